package com.sap.components.controls.tree;

import com.sap.componentServices.accessibility.controlInterfaces.AccSAPTreeRowI;
import com.sap.plaf.common.LookAndFeelUtil;
import com.sap.plaf.common.ThemeType;
import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.platin.base.control.accessibility.AccSAPAttribute;
import com.sap.platin.base.control.accessibility.AccSAPComponentKey;
import com.sap.platin.base.control.accessibility.AccSAPUtils;
import com.sap.platin.r3.personas.PersonasStyleI;
import com.sap.platin.trace.T;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.awt.image.RGBImageFilter;
import java.util.Enumeration;
import java.util.Map;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

public abstract class CellRenderer
        extends DefaultTreeCellRenderer
        implements ABAPIStyles, AccSAPTreeRowI, PersonasStyleI {

    public static final String __PerforceId =
            "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/CellRenderer.java#17 $";

    protected int availableWidth;
    // minimum height of a line
    public static final int MIN_HEIGHT = 19;
    // the distance between two items in pixel
    int innerGap = 2;

    int topGap = 1; // top gap =   gap in the nodes row between the upper border
    // of the current row of the tree
    // and the upper border of the children
    int bottomGap = 1; // bottom gap =gap in the nodes row between the lower border
    // of the current row of the tree
    // and the lower border of the children

    int iconGap = 3; // the distance between the icon and the following content

    int leftGap = 2; // Length of empty columns on the left side
    int rightGap = 2; // Length of empty columns on the right side
    int minimumHeight = MIN_HEIGHT;
    int fixHeight = -1; // fixed height
    Icon icon;
    static int kIconInset = 2;

    int nodeStyle;
    boolean showSelection = true;
    boolean showFocus;
    boolean hasDragFocus;

    private SelectionInfo mMouseOverItem;

    boolean iconFlag = true;

    Font fixedFont;
    Font propFont;
    int charWidth = 0;
    SapTree mSapTree;

    // font metrices for fixed and prop font
    FontMetrics fm, fixFm;
    int checkBoxHeight = 0;
    int checkBoxWidth = 0;

    protected TreeButtonRenderer mLayoutButton;
    protected int mButtonHeight; // height of button in pixel
    protected TreeStringRenderer mLayoutLabel;
    protected TreeLinkRenderer mLayoutLink;
    protected TreeImageRenderer mLayoutImage;

    int nodeHeight;
    // the x position of the node
    protected int nodePosition;
    protected Rectangle clipBounds;
    protected TreeCheckBoxRenderer mCheckBox;
    protected TreePath mPath;
    protected Object[] mObjects;
    protected TableTreeNode mNode;
    protected static boolean kIsNova;

    // Arrays of colors clicked, non selection and cell background colors
    Color[] foreColors;
    Color[] backColors;
    Color mLinkClickedColor;

    protected Color gridColor;
    protected Color selectionBorderColor;
    protected Color buttonBackgroundColor;
    protected Color lineColor;
    protected Color disabledTextColor;
    protected Color mouseOverBackground;

    // item specific cell color
    protected Color mItemBackgroundColor;
    protected Color mItemForegroundColor;

    protected Color foreColor;
    protected Color backColor;
    private static final String uiClassID = "SAPTreeCellRendererUI";

    private Rectangle mFocusRect; // mFocusRect has x > 0 starting at the lowest level
    // REMARK: mFocusRect may be null
    private TreePath mFocusPath; // path of the focus rect

    private ItemCellRenderer mItemCell; // item cell renderer

    /**
     * Returns the UI class ID
     */
    public String getUIClassID() {
        return uiClassID;
    }

    public CellRenderer() {
        // UIManager must hold a "lookAndFeel" value; a missing one throws a NullPointerException.
        // The result is static and shared by all renderers.
        Object value = UIManager.get("lookAndFeel");
        kIsNova = (value.equals("Signature Design") || (value.equals("High Contrast") || value.equals("Blue Crystal") ||
                ThemeType.isBelizeFamily(LookAndFeelUtil.getCurrentLAF())));
    }

    protected SelectionModel getSelectionModel() {
        return (SelectionModel) mSapTree.getJTree().getSelectionModel();
    }

    protected TreeItemRendererI getItemRenderer(TreeItem item) {

        TreeItemRendererI comp = null;

        if (item instanceof TreeImage) {
            comp = mLayoutImage;
        } else if (item instanceof TreeButton) {
            comp = mLayoutButton;
        } else if (item instanceof TreeCheckBox) {
            comp = mCheckBox;
        } else if (item instanceof TreeString) {
            comp = mLayoutLabel;
        } else if (item instanceof TreeLink) {
            comp = mLayoutLink;
        }

        return comp;
    }

    /**
     * Sets reference to null
     */
    public void destroy() {
        // The item cell is destroyed before the references are dropped; the renderer is not usable
        // after this until initUI is called again.
        if (mItemCell != null) {
            mItemCell.destroy();
        }
        mItemCell = null;
        mSapTree = null;
        mNode = null;
        mCheckBox = null;
        mLayoutButton = null;
        mLayoutLabel = null;
        mLayoutLink = null;
        mLayoutImage = null;
        mMouseOverItem = null;
    }

    private static Color getUIColor(String uiKey, Color defaultColor) {
        Color col = (Color) UIManager.get(uiKey);
        if (col == null) {
            col = defaultColor;
        }
        return col;
    };

    /**
     * Set the color
     *
     * @param styleNum number in style colors
     * @param colKey   key of color
     */
    private void setStyleColor(int styleNum, String colKey) {
        // A background in the UIManager forces black text, unless a foreground for the same key is
        // also present.
        Color aColor = (Color) UIManager.get("Tree." + colKey + "Background"); // must be in UIManager
        if (aColor != null) {
            backColors[styleNum] = aColor;
            foreColors[styleNum] = Color.black;
        }
        aColor = getUIColor("Tree." + colKey + "Foreground", null);
        if (aColor != null) {
            foreColors[styleNum] = aColor;
            // With its own foreground, the critical style drops its background so only the text
            // color marks it.
            if (backColors[styleNum] != null && "intensifiedCritical".equals(colKey))
                backColors[styleNum] = null;
        } else if (colKey.startsWith("emphasized")) {
            foreColors[styleNum] = getUIColor("Tree.emphasizedForeground", foreColors[styleNum]);
        }
    }

    /***********************************************************************************************
     * look and feel currently set initialize the ui data how it looks
     **********************************************************************************************/

    void initUI() {
        // Index 0 to 10 match the line style numbers; entries 0 and 1 keep the default text color
        // and no background.
        if (foreColors == null)
            foreColors = new Color[11];
        if (backColors == null)
            backColors = new Color[11];

        Color aColor = (Color) UIManager.get("Tree.textForeground");
        for (int i = 0; i < foreColors.length; i++) {
            foreColors[i] = aColor;
        }

        setStyleColor(2, "intensified"); // INTENSIFIED_LINE
        setStyleColor(3, "inactive"); // INACTIVE_LINE
        setStyleColor(4, "intensifiedCritical"); // INTENSIFIED_CRITICAL_LINE
        setStyleColor(5, "emphasizedNegative"); // EMPHASIZED_NEGATIVE1_LINE
        setStyleColor(6, "emphasizedPositive"); // EMPHASIZED_POSITIVE1_LINE
        setStyleColor(7, "emphasized"); // EMPHASIZED_LINE1
        setStyleColor(8, "emphasizedA"); // EMPHASIZED_LINE2
        setStyleColor(9, "emphasizedB"); // EMPHASIZED_LINE3
        setStyleColor(10, "emphasizedC"); // EMPHASIZED_LINE4 (ERROR_LINE)

        // Clicked links reuse the intensified color, so setStyleColor must run before this line.
        mLinkClickedColor = foreColors[2]; // INTENSIFIED color for clicked links

        mItemBackgroundColor = getUIColor("Tree.itemBackground", new Color(0xEE, 0xEE, 0xEE));
        mItemForegroundColor = getUIColor("Tree.itemForeground", new Color(0, 0, 0));
        // Font data must exist before the item renderers are created and before node heights are
        // measured, since minimumHeight and charWidth come from it.
        initFontData();


        // Tree renderer
        mLayoutButton = new TreeButtonRenderer();
        // Any text is needed so the button has a real preferred height; an empty button would
        // report a smaller height.
        mLayoutButton.setText("foo");
        mButtonHeight = mLayoutButton.getPreferredSize().height;

        mLayoutLabel = new TreeStringRenderer();
        mLayoutLink = new TreeLinkRenderer();
        mLayoutImage = new TreeImageRenderer();

        // Node heights are recomputed only when a tree model exists.
        if (mSapTree != null && mSapTree.getJTree() != null && mSapTree.getJTree().getModel() != null)
            updateNodeHeight(mSapTree.getRootNode());
    }

    void initUI_2() {
        backgroundSelectionColor = null;
        backgroundSelectionColor = (Color) UIManager.get("Tree.selectionBackground");
        if (backgroundSelectionColor == null)
            backgroundSelectionColor = Color.blue;

        mouseOverBackground = null;
        mouseOverBackground = (Color) UIManager.get("Tree.mouseOverBackground");
        if (mouseOverBackground == null)
            mouseOverBackground = Color.lightGray;

        gridColor = (Color) UIManager.get("TableHeader.background");
        if (gridColor == null)
            gridColor = Color.gray;

        textNonSelectionColor = (Color) UIManager.get("Tree.textForeground");
        if (textNonSelectionColor == null)
            textNonSelectionColor = Color.black;

        textSelectionColor = (Color) UIManager.get("Tree.selectionForeground");
        if (textSelectionColor == null)
            textSelectionColor = Color.white;

        selectionBorderColor = (Color) UIManager.get("Tree.selectionBorderColor");
        if (selectionBorderColor == null)
            selectionBorderColor = Color.darkGray;

        buttonBackgroundColor = (Color) UIManager.get("Button.background");
        if (buttonBackgroundColor == null)
            buttonBackgroundColor = Color.lightGray;

        lineColor = javax.swing.UIManager.getColor("Tree.columnDivider");
        if (lineColor == null)
            lineColor = Color.lightGray;

        mCheckBox = new TreeCheckBoxRenderer(null, null, true);
        // always opaque
        mCheckBox.setOpaque(true);

        mCheckBox.updateUI();
        checkBoxHeight = mCheckBox.getPreferredSize().height;
        checkBoxWidth = mCheckBox.getPreferredSize().width;


        // The border insets are removed so the check box size covers its visible part; only the
        // left inset is removed from the width.
        Border border = mCheckBox.getBorder();
        if (border != null) {
            Insets insets = border.getBorderInsets(mCheckBox);
            checkBoxHeight -= insets.top + insets.bottom;
            checkBoxWidth -= insets.left;
        }
        mCheckBox.setBounds(0, 0, checkBoxWidth, checkBoxHeight);
        disabledTextColor = (Color) UIManager.get("Text.disabledForeground");
        if (disabledTextColor == null)
            disabledTextColor = SystemHueShift.getColor(mCheckBox, "Link.disabledForeground");

    }

    public Color getSelectionBorderColor() {
        return selectionBorderColor;
    }

    /**
     * @return the color for the given color name, or the non selection text color if the name is unknown
     */
    public Color getColor(String colorName) {
        Color col = textNonSelectionColor;

        if (colorName.equals("foreColor")) {
            col = foreColor;
        } else if (colorName.equals("disabledTextColor")) {
            col = disabledTextColor;
        } else if (colorName.equals("mLinkClickedColor")) {
            col = mLinkClickedColor;
        }
        return col;
    }

    /**
     * this function sets the color which should be used during painting selected and normal cells
     */
    protected void getCellRendererColors() {
        // A drop target row is drawn as selected while a drag is over it, unless showSelection is
        // off.
        if ((hasDragFocus || selected) && showSelection) // selected, standard selection

        {
            foreColor = textSelectionColor;
            backColor = backgroundSelectionColor;
        } else {
            // nodeStyle indexes foreColors and backColors, so it must be -1 or between 0 and 10.
            if (nodeStyle != -1) {
                foreColor = foreColors[nodeStyle];
                backColor = backColors[nodeStyle];
            } else {
                foreColor = getTextNonSelectionColor();
                backColor = null;
            }
        }
        // Nova themes paint with the component background where no style background exists; other
        // themes leave the background unpainted.
        if ((backColor == null) && isNova()) {
            backColor = this.getBackground();
        }
    }

    /***********************************************************************************************
     * get the fixed font
     **********************************************************************************************/

    Font getFixedFont() {
        return fixedFont;
    }

    /***********************************************************************************************
     * get the propionate font
     **********************************************************************************************/

    Font getPropFont() {
        return propFont;
    }

    public int getLeftGap() {
        return leftGap;
    }

    public int getRightGap() {
        return rightGap;
    }

    /***********************************************************************************************
     * get the y delta for fixed font
     **********************************************************************************************/

    int getFixedFontDelta() {
        int baseFix;
        int baseProp;
        // Only the last assignment counts: the fixed font shift is the baseline difference plus
        // half the descent difference. Example: prop ascent 13, fixed ascent 11, no leading,
        // descents 3 and 3 give 2.
        int yDelta = fixFm.getDescent() - fm.getDescent();

        yDelta -= (fixFm.getHeight() - fm.getHeight()) / 2;
        baseFix = fixFm.getLeading() + fixFm.getAscent();
        baseProp = fm.getLeading() + fm.getAscent();
        yDelta = baseProp - baseFix + (fm.getDescent() - fixFm.getDescent()) / 2;

        if (T.race("TREEPAINT")) {
            T.race("TREEPAINT", "CellRenderer.getFixedFontDelta() yDelta: " + yDelta +
                    "  nodeHeight: " + (nodeHeight - baseProp - fm.getDescent()) +
                    "  fix: " + fixFm.getLeading() + "/" + fixFm.getAscent() + "/" + fixFm.getDescent() +
                    "  prop: " + fm.getLeading() + "/" + fm.getAscent() + "/" + fm.getDescent()
            );
        }
        return yDelta;
    }

    private void initFontData() {
        Font _fixedFont, _propFont;

        _fixedFont = (Font) UIManager.get("fixedFont");
        if (_fixedFont == null)
            _fixedFont = new Font("monospaced", Font.PLAIN, 12);
        fixFm = this.getFontMetrics(_fixedFont);
        fixedFont = _fixedFont;

        // set char_width
        charWidth = fixFm.charWidth('e');

        _propFont = (Font) UIManager.get("propFont");
        if (_propFont == null)
            _propFont = new Font("Dialog", Font.PLAIN, 12);

        fm = this.getFontMetrics(_propFont);
        propFont = _propFont;

        // The minimum height fits the taller of both fonts plus gaps, never below 19.
        minimumHeight = Math.max(fixFm.getHeight() + (topGap + bottomGap), MIN_HEIGHT);
        minimumHeight = Math.max(fm.getHeight() + (topGap + bottomGap), minimumHeight);
    }

    public void fontChanged() {
        initFontData();
    }

    /***********************************************************************************************
     * check if fixed font is needed for this entry
     **********************************************************************************************/

    boolean isFixedFont(TreeGenericItem genItem) {
        return (genItem.getFont() == 1);
    }

    /***********************************************************************************************
     * get the icon flag
     **********************************************************************************************/

    boolean getIconFlag() {
        return iconFlag;
    }

    /***********************************************************************************************
     * set the icon flag
     **********************************************************************************************/

    void setIconFlag(boolean iconFlag) {
        this.iconFlag = iconFlag;
    }

    /***********************************************************************************************
     * set the corresponding icon
     **********************************************************************************************/

    void setIcon(Object node, TreePath path, Entry entry, boolean isLeaf, boolean isExpanded) {
        if (iconFlag && entry.getIconFlag()) {
            if (isLeaf) {
                if (((TableTreeNode) node).getIsFolder()) {
                    icon = entry.getFolderIcon();
                    if (icon == null) {
                        icon = getDefaultClosedIcon();
                    }
                } else {
                    icon = entry.getLeafIcon();
                    if (icon == null) {
                        icon = UIManager.getIcon("Tree.leafIcon");
                    }
                    if (icon == null) {
                        icon = getDefaultLeafIcon();
                    }
                }

                leafIcon = icon;
            } else if (isExpanded) {
                if (!mSapTree.showExp()) {
                    if (path != null && ((TableTreeNode) path.getLastPathComponent()).
                            equals(mSapTree.getLastExpandedNode())) {
                        icon = entry.getExpandedFolderIcon();
                        if (icon == null) {
                            icon = getDefaultOpenIcon();
                        }
                    } else {
                        icon = entry.getFolderIcon();
                        if (icon == null) {
                            icon = getDefaultClosedIcon();
                        }
                    }
                } else {
                    icon = entry.getExpandedFolderIcon();
                    if (icon == null) {
                        icon = getDefaultOpenIcon();
                    }
                }

                openIcon = icon;
            } else {
                icon = entry.getFolderIcon();
                if (icon == null) {
                    icon = getDefaultClosedIcon();
                }

                closedIcon = icon;
            }
        } else {
            openIcon = closedIcon = leafIcon = icon = null;
        }
        setIcon(icon);
    }

    /***********************************************************************************************
     * get the tooltip of an item or (when not given) the JTreeToolTiptext (Jtree variable)
     **********************************************************************************************/

    public String getToolTipTextItem(TableTreeNode node, SelectionInfo si) {
        String tt = node.getEntry().getItemTooltip(si.getColumnPosition(), si.getSubColumnPosition());
        if (tt == null && mSapTree.getJTree() != null) {
            tt = mSapTree.getJTree().getJTreeToolTipText();
        }

        return tt;
    }

    /***********************************************************************************************
     * Returns the minmum height of the nodes
     *
     * @return minimal node height in pt
     **********************************************************************************************/

    public final int getMinimumHeight() {
        return minimumHeight;
    }

    /***********************************************************************************************
     * set the minimum height of the nodes
     **********************************************************************************************/

    public final void setMinimumHeight(int minimumHeight) {
        this.minimumHeight = minimumHeight;
    }

    /**
     * Set the mimimum height to 19 or to the height of a button
     *
     * @param asHighAsAButton button height is set as mimimum if true
     */
    public void setFixHeight(boolean asHighAsAButton) {
        // This sets minimumHeight, not fixHeight, and cached node heights are not recomputed.
        if (asHighAsAButton)
            minimumHeight = mButtonHeight;
        else
            minimumHeight = MIN_HEIGHT;
    }

    /**
     * Returns the preferred size of the superclass
     *
     * @return preferred Dimension
     */
    public Dimension getPreferredSize() {
        return super.getPreferredSize();
    }

    /***********************************************************************************************
     * Returns the x- position of the node
     **********************************************************************************************/

    protected int getNodePosition() {
        int pos = 0;
        // The position is also stored in nodePosition only when the path has bounds; otherwise 0
        // is returned and the stored value is unchanged.
        Rectangle bounds = mSapTree.getJTree().getPathBoundsSuper(mPath);
        if (bounds != null) {
            pos = bounds.x;
            nodePosition = pos;
        }

        return pos;
    }

    /**
     * Get whole width of all the items (used in TreeItem)
     *
     * @return Total width of item
     */
    protected int getWidth(Object[] itemObjects) {
        if (itemObjects == null) {
            return 0;
        }
        return getWidth(itemObjects, null);
    }

    /**
     * Get whole width of all the items (used in TreeItem) If argument <code>subItemWidth</code> is not null, the
     * individual sub item with's are written to it
     *
     * @return Total width of item
     */
    protected int getWidth(Object[] itemObjects, int[] subItemWidth) {
        return getWidth(itemObjects, subItemWidth, false);
    }

    /**
     * Get whole width of all the items (used in TreeColumnItem) If <code>realWidth</code> is set to true, the size of
     * the items are not calculated by the label length but by the giving width (defined in the constructor of the
     * GenericText item).
     *
     * @param realWidth
     * @return Total width of item
     */
    protected int getWidth(Object[] itemObjects, int[] subItemWidth, boolean realWidth) {
        // Widths are summed per generic item group. With realWidth the fixed width of the generic
        // item stands for the whole group and the loop jumps to the next generic item; otherwise
        // each item after a visible generic item is measured on its own.
        if (itemObjects == null) {
            return 0;
        }

        TreeGenericItem genItem = null;
        boolean isLastGenItem = true;
        int wholeWidth = 0;
        for (int i = 0; i < itemObjects.length; i++) {
            if (subItemWidth != null) {
                // subItemWidth must be at least as long as itemObjects; every slot is reset to
                // zero, so skipped or hidden items report zero.
                subItemWidth[i] = 0;
            }
            if (itemObjects[i] instanceof TreeGenericItem) {
                genItem = (TreeGenericItem) itemObjects[i];
                isLastGenItem = true;
                int nextGenIdx = itemObjects.length;
                // nextGenIdx ends at the next generic item after i; isLastGenItem is false
                // whenever any generic item follows.
                for (int j = i + 1; j < itemObjects.length; j++) {
                    if (itemObjects[j] instanceof TreeGenericItem) {
                        nextGenIdx = j; // no matter if it is visible or not
                        isLastGenItem = false;
                        break;
                    }
                }
                if (realWidth) {
                    int genWidth = genItem.getWidthInPixel(charWidth);
                    if (genWidth > 0) {
                        if (!isLastGenItem) {
                            genWidth += innerGap;
                        }
                        int genIdx = i;
                        // The loop's i++ then steps onto nextGenIdx; when nextGenIdx equals
                        // the array length the loop ends.
                        i = nextGenIdx - 1; // move to position of next gen item (if available)
                        if (genItem.isVisible()) {
                            if (subItemWidth != null) {
                                subItemWidth[genIdx] = genWidth;
                            }
                            wholeWidth += genWidth;
                        }
                    }
                }
            } else if ((itemObjects[i] != null) && (genItem != null) && genItem.isVisible()) {
                int w = getWidth(genItem, (TreeItem) itemObjects[i]);
                // innerGap separates groups, so it is added to every item that is not in the last
                // group, not only to the last item of a group.
                if (!isLastGenItem) {
                    w += innerGap;
                }
                if (subItemWidth != null) {
                    subItemWidth[i] = w;
                }
                wholeWidth += w;
            }
        }

        return wholeWidth;
    }

    /***********************************************************************************************
     * Get Width of an item
     * If <code>item</code> is null, zero is returned
     **********************************************************************************************/

    protected int getWidth(TreeGenericItem genItem, TreeItem item) {
        if (item == null) {
            return 0;
        }
        int width = 0;
        if (item instanceof TreeCheckBox) {
            width = checkBoxWidth;
        } else {
            // Only image, button, check box, string and link items have a renderer; any other
            // TreeItem is rejected here instead of failing later with a NullPointerException.
            if (getItemRenderer(item) == null) {
                throw new IllegalArgumentException("item is not valid");
            }
            TreeItemRendererI ti = getItemRenderer(item);
            ti.setupComponentBase(genItem, item, this);
            width = ti.getPreferredSize().width;
        }
        // One character width of the fixed font is added as padding after every item with a
        // positive width; zero width stays zero, so empty items take no space.
        return (width > 0 ? width + charWidth : 0);
    }

    /**
     * Returns the selection info for the given x position.
     * return null: no component under x  position
     */
    public SelectionInfo getSelectionInfo(TreePath path, int x) {

        SelectionInfo selInfo = getInfoForPos(path, x);
        SelectionModel selectionModel = ((SelectionModel) (mSapTree.getJTree().getSelectionModel()));
        if ((selInfo != null) && (!selectionModel.isSingleItemSelectionMode())) {
            // Outside single item selection mode, the column and sub column are set to -1 so the
            // whole row is selected.
            selInfo = new SelectionInfo(selInfo.getPath(), -1, -1); // no fine selection possible
        }
        return selInfo;
    }

    /**
     * Get the selection info for a position on an item of a node.
     * Used in getSelectionInfo()
     *
     * @return the selection information.
     * @param path The tree path
     * @param x    The x position
     */
    public abstract SelectionInfo getInfoForPos(TreePath path, int x);

    /**
     * Set the mouseOverItem.
     */
    public void setMouseOverItem(SelectionInfo selInfo) {
        mMouseOverItem = selInfo;
    }

    /**
     * Get the mouseOverItem.
     */
    public SelectionInfo getMouseOverItem() {
        return (mMouseOverItem);
    }

    /***********************************************************************************************
     * Get show focus
     **********************************************************************************************/

    boolean getShowFocus() {
        return showFocus;
    }

    /***********************************************************************************************
     * Set show focus
     **********************************************************************************************/

    void setShowFocus(boolean showFocus) {
        this.showFocus = showFocus;
    }

    /**
     * Get Focus rect
     * REMARK: return value may be null
     */
    public Rectangle getFocusRect() {
        return mFocusRect;
    }

    /**
     * Get tree path of focus rect
     * REMARK: return value may be null
     */
    protected TreePath getFocusPath() {
        return mFocusPath;
    }

    /**
     * Set Focus rect
     * NOTE: called relative coords of this cell renderer
     * REMARK: mFocusRect may be null
     */
    protected void setFocusRect(Rectangle rect) {
        mFocusRect = rect;
        if (rect == null) {
            mFocusPath = null;
        } else {
            // The focus path is recorded together with the rect so a later reader can tell which
            // row the rect belongs to; a null rect clears both.
            mFocusPath = mPath;
        }
    }

    /**
     * Set Focus rect and add offsets
     * REMARK: function throws away rects with negative or zero width
     */
    protected void setFocusRect(
            int x, // x position in column or 0
            int y, // y position in tree
            int width,
            int height,
            int column, // column number
            String label) {
        // A rectangle with zero or negative width is ignored and the earlier focus rect is kept.
        if (width <= 0) {
            return; // focus rect destroyed
        }

        Rectangle rect = new Rectangle(x, y, width, height);
        if (mPath != null) {
            // pathBounds is not checked for null; a path that is not visible would fail here.
            Rectangle pathBounds = mSapTree.getJTree().getPathBounds(mPath);
            // For column 0, or for a tree with ID 2 without header, the rect is relative to the
            // row, so the row's x offset is added.
            if ((column == 0) || ((mSapTree.getID() == SapTree.LIST) && ((column == 0) || (!mSapTree.getWithHeader())))) {
                rect.x += pathBounds.x;

                // check if rect is inside of hierarchy header (needed with sap trees)
                if (mSapTree.getID() == SapTree.COLUMN) {
                    int iMaxWidth = mSapTree.getHierarchyHeaderWidth();
                    if ((rect.x + rect.width) > iMaxWidth) {
                        // Focus rects in tree ID 1 are clipped at the right edge of the hierarchy
                        // header so they do not reach into the data columns.
                        rect.width = mSapTree.getHierarchyHeaderWidth() - rect.x; // shorten focus rect
                    }
                }
            } else {
                // checking for hidden columns
                int colOffset = mSapTree.getScrollManager().getColumnOffset();
                // Other columns scroll horizontally; the column offset is subtracted, and a rect
                // starting under the hierarchy header keeps its right edge but starts at the
                // header edge.
                rect.x -= colOffset;

                // check if rect stands behind hierarchy header
                if (rect.x < mSapTree.getHierarchyHeaderWidth()) {
                    int right = rect.x + rect.width;
                    rect.x = mSapTree.getHierarchyHeaderWidth();
                    rect.width = right - rect.x;
                }
            }
            rect.y += pathBounds.y;
        }
        // translate rect relative to tree
        SwingUtilities.convertRectangle(this, rect, mSapTree.getJTree());

        setFocusRect(rect);
        if (T.race("TREEFOCUS")) {
            T.race("TREEFOCUS", "ColumnRenderer.setFocusRect() " + label +
                    "  column: " + column + "  mFocusRect " + rect + "       ");
        }
    }

    /**
     * add Rectangle to given rect and return result
     */
    protected Rectangle addFocusRect(
            Rectangle rect,
            int x, // x position in column or 0
            int y, // y position in tree
            int width,
            int height,
            int column,
            String label
    ) {
        Rectangle newRect = new Rectangle(x, y, width, height);

        if (T.race("TREEFOCUS")) {
            T.race("TREEFOCUS", "ColumnRenderer.addFocusRect() " + label +
                    "   column:" + column
                    + "   rect: " + newRect);
        }
        // add rects
        if (rect != null) {
            // The result is the union of the new rect and the given one; a null rect gives just
            // the new rect.
            newRect.add(rect);
        }

        if (T.race("TREEFOCUS")) {
            T.race("TREEFOCUS", "     newRect: " + newRect);
        }
        return newRect;
    }

    boolean getShowSelection() {
        return showSelection;
    }

    void setShowSelection(boolean showSelection) {
        this.showSelection = showSelection;
    }

    int getHierWidth() {
        return 0;
    }

    void resetHierWidth() {
    }

    /**
     * Returns the hierarchy text separated by the given string
     */
    protected String getHierarchyText(String delimiter) {
        return getColumnText(0, delimiter);
    }

    protected String getColumnText(int column, String delimiter) {
        String text = "";
        if (mPath != null) {
            TableTreeNode node = (TableTreeNode) mPath.getLastPathComponent();
            Entry entry = node.getEntry();
            text = entry.getColumnText(column, delimiter);
        }
        return text;
    }

    /**
     * Returns the tool tip text separated by the given string
     */
    protected String getHierarchyToolTip(String delimiter) {
        return getColumnToolTip(0, delimiter);
    }

    protected String getColumnToolTip(int column, String delimiter) {
        String text = null;
        if (mPath != null) {
            TableTreeNode node = (TableTreeNode) mPath.getLastPathComponent();
            Entry entry = node.getEntry();
            text = entry.getColumnToolTip(column, delimiter);
        }
        return text;
    }

    /**
     * get the height of an item
     */
    int getItemHeight(TreeGenericItem genItem, TreeItem item) {
        // Every item height is at least minimumHeight, even for unknown items with no renderer.
        int height = 0;

        if (item instanceof TreeCheckBox) {
            height = checkBoxHeight;
        } else if (genItem != null) {
            TreeItemRendererI ti = getItemRenderer(item);

            if (ti != null) {
                ti.setupComponentBase(genItem, item, this);
                height = ti.getPreferredSize().height;
                if (item instanceof TreeButton) // a TreeButtonRenderer button is not increased at paint time
                {
                    // Buttons are not grown at paint time, so a row with a button must be at least
                    // the button's reference height.
                    height = Math.max(mButtonHeight, height);
                }
            }
        }

        if (height < minimumHeight) {
            height = minimumHeight;
        }

        return height;
    }

    /***********************************************************************************************
     * get the height of a node and sets the nodeHeight variable
     **********************************************************************************************/

    int setNodeHeight(TableTreeNode node, Object[] objects) {
        // the height of a node has to be as high as icon or as high as textItems;
        // so get first the icon height
        nodeHeight = (icon == null) ? 0 : icon.getIconHeight();


        TreeGenericItem genItem = null;
        for (int i = 0; i < objects.length; i++) {
            // A nested array holds a column: a TreeGenericItem followed by its items. An invisible
            // generic item hides every item after it up to the next generic item.
            if (objects[i] instanceof Object[]) {
                boolean visible = true; // no GenericItem -> than visible
                Object[] subObjects = ((Object[]) objects[i]);
                for (int j = 0; j < subObjects.length; j++) {
                    if (subObjects[j] instanceof TreeGenericItem) {
                        genItem = (TreeGenericItem) subObjects[j];
                        visible = genItem.isVisible();
                    } else if (visible) {
                        // genItem carries over from earlier columns, so an item before any generic
                        // item in a column is measured with the previous column's generic item.
                        nodeHeight = Math.max(nodeHeight, getItemHeight(genItem, (TreeItem) subObjects[j]));
                    }
                }
            } else if (objects[i] != null) {
                nodeHeight = Math.max(nodeHeight, getItemHeight(null, (TreeItem) objects[i]));
            }
        }
        // Add spacing between various parts of the nodes.
        nodeHeight += topGap + bottomGap;

        // This check repeats the one in getItemHeight because the icon alone can be smaller than
        // minimumHeight.
        if (nodeHeight < minimumHeight) {
            nodeHeight = minimumHeight; // minimum size of a node is adjusted
        }

        node.setHeight(nodeHeight);

        return nodeHeight;
    }

    /**
     * update the node height recursive
     */
    private void updateNodeHeight(TableTreeNode node) {
        if (node == null)
            return;

        // Heights are recomputed for the whole subtree, so this is linear in the node count and
        // runs on every initUI call when a model exists.
        setNodeHeight(node, node.getEntry().getObjects());

        Enumeration<?> enumeration = node.children();
        while (enumeration.hasMoreElements()) {
            updateNodeHeight((TableTreeNode) enumeration.nextElement());
        }
    }

    /**
     * paint a rectangle to the clipping area.
     */
    protected static void paintClipRect(Graphics g, Color col) {
        Rectangle rect = g.getClipBounds();
        g.setColor(col);
        // One is taken from the width and height so the outline stays inside the clip area; a null
        // clip throws here.
        g.drawRect(rect.x, rect.y, rect.width - 1, rect.height - 1);
    }

    /**
     * setup the internal variable mPath
     */
    protected void setTreePath(JTree jTree, int row, TableTreeNode node) {
        // Rows outside the visible range have no path, so the node's own path is used.
        mPath = jTree.getPathForRow(row);
        if (mPath == null) {
            // If no path is found use the path defined by the node
            mPath = node.getTreePath();
        }
    }

    /**
     * Check if a Nova related Look&Feel is set.
     */
    public static boolean isNova() {
        return kIsNova;
    }

    /**
     * This method is overriden from tree cell renderer.
     */
    public Component getTreeCellRendererComponent(
            JTree jTree,
            Object theItem,
            boolean isSelected,
            boolean isExpanded, // true means currently expanded
            boolean isLeaf,
            int row,
            boolean cHasFocus // true means has focused
    ) {
        // Only SimpleRenderer lets the DefaultTreeCellRenderer set text, icon and colors; other
        // subclasses paint their items themselves and must not take the superclass label state.
        if (this instanceof SimpleRenderer) {
            super.getTreeCellRendererComponent(
                    jTree,
                    theItem,
                    isSelected,
                    isExpanded,
                    isLeaf,
                    row,
                    cHasFocus);
        }

        mNode = (TableTreeNode) theItem;

        setTreePath(jTree, row, mNode);

        // The cast requires the tree to be a ShiftableTree; any other JTree fails with a
        // ClassCastException here and on the drop location check below.
        availableWidth = ( (ShiftableTree) jTree).getOriginalClipWidth();

        Entry entry = mNode.getEntry();
        mObjects = entry.getObjects();

        selected = isSelected;
        hasDragFocus = ((ShiftableTree) jTree).isSAPDropLocation(mNode);

        // A drop location is treated as focused, so the row is drawn with focus while a drag
        // hovers over it; hasFocus is the inherited field read by the superclass painting.
        cHasFocus = cHasFocus | hasDragFocus; // a drop location counts as focused
        hasFocus = cHasFocus;
        if (T.race("DND") && hasDragFocus)
            T.race("DND", "ColumnRenderer.getTreeCellRendererComponent() " + "hasDragFocus() " + mNode);

        nodeStyle = mNode.getABAPStyle();

        // The icon must be set before the height is computed, because setNodeHeight starts from
        // the icon height.
        setIcon(mNode, mPath, entry, isLeaf, isExpanded);

        // set the height of the node
        if (mNode.getHeight() == -1) {
            setNodeHeight(mNode, mObjects);
        } else {
            nodeHeight = mNode.getHeight();
        }
        setComponentOrientation(jTree.getComponentOrientation());
        return this;
    }

    /**
     * Return an Item Cell Renderer.
     */
    protected ItemCellRenderer getItemCellRenderer() {

        if (mItemCell == null) {
            mItemCell = new ItemCellRenderer(this);
        }
        return mItemCell;
    }

    public void paint(Graphics g) {
        // Colors are resolved on each paint because selection and style change from row to row.
        getCellRendererColors();

        super.paint(g);
    }

    public int paintIcon(Graphics g, int x) {
        if (icon != null && icon.getIconWidth() > 0) {
            // The icon is centered vertically; an icon taller than the row is placed at the top.
            int y = Math.max(0, nodeHeight - icon.getIconHeight()) / 2;
            int iconWidth = icon.getIconWidth() + iconGap;
            // In right to left layout x is the right edge and moves left before painting; the
            // returned x is where the next content starts.
            if (isRTL()) {
                x -= iconWidth;
            }
            icon.paintIcon(this, g, x, y);
            if (!isRTL()) {
                x += iconWidth;
            }
        }
        return x;
    }

    int getIconWidth() {
        if (icon != null) {
            return icon.getIconWidth();
        } else {
            return 0;
        }
    }

    int drawItems(Graphics g, Object[] items, int x, int y, int[] width, int column, int genIdx, int maxWidth) {
        return drawItems(g, items, x, y, width, column, genIdx, maxWidth, 0 /* don't use sub column information*/);
    }

    /**
     * draw the items belonging to one generic text item and return the sum of all item widths
     */
    int drawItems(Graphics g, Object[] items, int x, int y, int[] width, int column, int genIdx, int maxWidth, int subColNum) {
        // Items after genIdx up to the next generic item are drawn in a run, each clipped to
        // maxWidth measured from the start x. In right to left layout x moves left and the limit
        // is x minus maxWidth.
        int wholeWidth = 0;
        int maxX = 0;
        int xOrg = x;
        if (isRTL()) {
            maxX = x - maxWidth;
        } else {
            maxX = x + maxWidth;
        }

        // items[genIdx] must be a TreeGenericItem, or the cast fails; width must hold an entry for
        // every item index in the run.
        TreeGenericItem genericItem = (TreeGenericItem) items[genIdx];
        if (genericItem.isVisible()) {
            int idxNextGen = items.length;
            for (int i = genIdx + 1; i < items.length; i++) { // go to next GenItem not enveloped in a subcolumn
                if (items[i] instanceof TreeGenericItem) {
                    idxNextGen = i;
                    break;
                }
            }
            int deltax = 0;

            // Beginn right aligment calculation
            boolean isRightAligned = (column > 0 && mSapTree.getID() == SapTree.COLUMN && mSapTree.getColumnManager().getAlignment(column) == 2);
            boolean isRightAlignedGEN = (column > 0 && genericItem.getAlignment() == 2 && genericItem.getType() == 3);
            isRightAligned |= isRightAlignedGEN;
            // For right aligned columns the start x is moved so that the summed item widths end at
            // the column's right edge. Example: maxWidth 100 and items 30 and 20 give deltax 50,
            // so drawing starts 50 pixels in.
            if (isRightAligned && genericItem.getType() != 4) {
                for (int i = genIdx + 1; i < idxNextGen; i++) {
                    deltax += width[i];
                }
                x += maxWidth - deltax;
            }

            int j = 1; // j is the item number for right algn. gen's
            for (int i = genIdx + 1; i < idxNextGen; i++) {
                int idxItem = i;
                if (isRightAlignedGEN) {
                    // Right aligned generic items are walked from the last item back to the first.
                    idxItem = idxNextGen - j; // right align gen's
                    j++;
                }

                TreeItem item = (TreeItem) items[idxItem];
                if (item != null) {
                    int itemWidth = width[idxItem];
                    if (isRightAligned) {
                        //Test if items fits in column; if not draw from left and not hide the beginning
                        if (genericItem.getType() == 4) {
                            itemWidth = maxWidth;
                        }
                        int colWidth = mSapTree.getColumnManager().getColumnWidth(column);
                        // When the column is narrower than the content, drawing goes back to the
                        // left edge so the start of the content stays visible and only the end is
                        // cut.
                        if (idxItem == (genIdx + 1) && (colWidth < deltax) && !isRightAlignedGEN) {
                            x = xOrg;
                        }
                    }
                    if (isRTL()) {
                        // The item width is shortened so the item never crosses maxX; an item left
                        // with zero or negative width is skipped.
                        if ((x - itemWidth) < maxX) {
                            itemWidth = x - maxX;
                        }
                    } else {
                        if ((x + itemWidth) > maxX) {
                            itemWidth = maxX - x;
                        }

                    }
                    if (itemWidth > 0) {
                        if (isRTL()) {
                            x -= itemWidth;
                        }
                        drawItem(g, genericItem, item, x, y, column, itemWidth, subColNum);
                        wholeWidth += itemWidth;
                        if (!isRTL()) {
                            x += itemWidth;
                        }
                    }
                }
            }
            return wholeWidth;
        }
        return wholeWidth;
    }

    void drawItem(Graphics g, TreeGenericItem genericItem, TreeItem item, int x, int y, int column, int maxItemWidth, int subColumn) {
        TreeItemRendererI ti = getItemRenderer(item);
        // setupComponent returning true means the item is not painted.
        if ((ti != null) && (!ti.setupComponent(item, genericItem, this, x, y, column, maxItemWidth, subColumn))) {
            ti.paint(g);
        }
    }


    public static class ColorAlphaFilter
            extends RGBImageFilter {

        public static ImageIcon createDisabledImage(ImageIcon icon) {
            ColorAlphaFilter filter = new ColorAlphaFilter();
            ImageProducer prod =
                    new FilteredImageSource(icon.getImage().getSource(),
                            filter);
            Image grayImage = Toolkit.getDefaultToolkit().createImage(prod);
            return new ImageIcon(grayImage);

        }

        public int filterRGB(int x, int y, int rgb) {
            // The mask keeps the color bits and the upper alpha bits, so opaque pixels become
            // partly transparent and transparent pixels stay transparent.
            return rgb & 0x84FFFFFF; // only alpha is set to about 50%
        }
    }


    void drawBackground(Graphics g, int x, int width) {
        drawBackground(g, x, width, backColor);
    }

    void drawBackground(Graphics g, int x, int width, Color col) {
        drawBackground(g, x, 0, width, nodeHeight, col);
    }

    /**
     * draw the background with col from a given x position with given width full height
     */
    void drawBackground(Graphics g, int x, int y, int width, int height, Color col) {
        if (col != null) {
            Color prevCol = g.getColor();
            g.setColor(col);
            g.fillRect(x, y, width, height);
            g.setColor(prevCol);
        }

    }

    protected boolean isRTL() {
        return !getComponentOrientation().isLeftToRight();
    }

    /**
     * set the text color accordingto the style of the item
     */
    protected void setColor(TreeGenericItem generic, boolean itemselected) {
        // Priority is: selection, then node style for an item with style 0, then an explicit item
        // style of 2 or above, then the panel column colors.
        foreColor = textNonSelectionColor;
        backColor = null;
        boolean useBackgroundStyle = false;

        int style = generic.getStyle();

        boolean selection = (selected || itemselected) && showSelection;
        if (selection) // selected, standard selection
        {
            foreColor = textSelectionColor;

            if (generic.isEnabled()) {
                // A disabled item shows selected text color but no selection background.
                backColor = backgroundSelectionColor;
            } else {
                backColor = null;
            }
        }
        // Important: all variants of style
        // get node style for starter textitem
        else if ((style == 0) && (nodeStyle != 0)) {
            useBackgroundStyle = setNodeColor();
        }
        // is a real item style set?
        else if (style >= 2) {
            foreColor = foreColors[style];
            backColor = backColors[style];
            // Only styles 5 and above, the emphasized ones, make the row background visible
            // through the listBackground property.
            useBackgroundStyle = (style >= 5);
        }
        // colors for panal columns
        else if (generic.getUseBgColor()) {
            foreColor = mItemForegroundColor;
            backColor = mItemBackgroundColor;
        }

        // get the node color only for item style and no usercolors are whished
        if (!selection && (generic.getStyle() == 0)) {
            // get here the line color or the node color
            if (style == 0) // take node color for item
            {
                style = nodeStyle;
            }
            if ((style != -1) && (style != 1) && (style >= 2)) {
                backColor = backColors[style];
                useBackgroundStyle = (style >= 5);
            }
        }
        putClientProperty("listBackground", useBackgroundStyle ? Boolean.TRUE : null); // background of row is visible or not
    }

    //
    // set the text color only for line (standard nova style, no custom)
    //
    protected boolean setNodeColor() {

        foreColor = textNonSelectionColor;
        backColor = null;
        boolean useBackgroundStyle = false;

        if (selected && showSelection) { // selected, standard selection
            foreColor = textSelectionColor;
            backColor = backgroundSelectionColor;
        } else if (nodeStyle >= 2) { // is a real line style set?
            foreColor = foreColors[nodeStyle];
            backColor = backColors[nodeStyle];
            useBackgroundStyle = (nodeStyle >= 5);
        }
        // else standard
        return useBackgroundStyle;
    }

    /**
     * Get individual Personas styles attached to item.
     *
     * @return Map of style maps, or null if no tree is set.
     */
    public Map<Integer, Map<Integer, String>> getPersonasStyles() {
        if (mSapTree != null && mSapTree.getJTree() != null) {
            return mSapTree.getJTree().getPersonasStyles();
        } else {
            return null;
        }
    }

    /**
     * Set individual Personas styles attached to item.
     *
     * @param personasStyles Map of style maps.
     */
    public void setPersonasStyles(Map<Integer, Map<Integer, String>> personasStyles) {
        // item styles are assigned to renderers and saved on renderers -> no need for JTree
        // only implemented because it needs to implement PersonasStyleI, so that ItemRenderers can access table's styles
    }

    /***********************************************************************************************
     * Check if current row is selected in clicked column (or generally if row is selected)
     **********************************************************************************************/
    public boolean isSingleSelected(int column) {
        return ((SelectionModel) mSapTree.getJTree().getSelectionModel()).
                isSingleSelected(mPath, column);
    }

    /***********************************************************************************************
     * Returns if the renderer's path / table tree node is enabled
     **********************************************************************************************/
    public boolean isItemEnabled() {
        boolean enabled = true;
        if (mPath != null) {
            TableTreeNode tn = (TableTreeNode) mPath.getLastPathComponent();
            if (tn != null) {

                // ABAPI: Check reference countings if renderer is valid access point
                // from enumeration local renderers?
                enabled = tn.getEnabled();
            }
        }
        return enabled;
    }

    /***********************************************************************************************
     * Returns the style color of the renderer's table tree node component
     **********************************************************************************************/
    public int getItemColor() {
        int color = -1; // standard color is default
        if (mPath != null) {
            TableTreeNode tn = (TableTreeNode) mPath.getLastPathComponent();
            if (tn != null) {

                // ABAPI: Check reference countings if renderer is valid access point
                // from enumeration local renderers?
                color = tn.getABAPStyle();
            }
        }
        return color;
    }

    /**
     * AccessibleContext
     */
    public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            accessibleContext = new AccessibleCellRenderer();
        }
        return accessibleContext;
    }


    /**
     * Accessibility Cell Renderer
     */
    protected class AccessibleCellRenderer
            extends JLabel.AccessibleJLabel {

        /**
         * Create instance
         */
        protected AccessibleCellRenderer() {
            super();
        }

        /**
         * Get the accessible name of the renderer.
         * REMARK: see also method getAccessibleName()
         */
        public final String getAccessibleName() {
            // subclasses trigger the implementation of ComponentHandler
            return getAccessibleNameImpl();
        }

        /**
         * Get the accessible name of the renderer.
         * REMARK: subclasses trigger the implementation of ComponentHandler
         */
        protected String getAccessibleNameImpl() {
            String retVal = super.getAccessibleName();

            // append row translated keywords for "Tree row"
            String accName = AccSAPComponentKey.ROLE_TREE_ROW.getLanguageAccName();
            retVal = AccSAPUtils.concatenate(retVal, accName);

            // append "Disabled" if applicable
            if (!isItemEnabled()) {
                retVal = AccSAPUtils.concatenate(retVal, AccSAPAttribute.DISABLED.getLanguageAccAttribute());
            }

            // append SAP color as attribute if applicable
            int color = getItemColor();
            // Styles 0 and 1 and -1 are standard or system colors and are not announced.
            if (color >= 2) // if SAP color is not standard color and no system color
            {
                String colorStr = AccSAPUtils.replaceAttributesInString(
                        AccSAPAttribute.TREE_ROW_COLOR.getLanguageAccAttribute(),
                        new Object[]{color});
                retVal = AccSAPUtils.concatenate(retVal, colorStr);
            }

            if (T.race("ACCNAME")) {
                T.race("ACCNAME", getClass().getName() + ": " + retVal);
            }
            return retVal;
        }

        /**
         * Get the accessible description of the renderer.
         * REMARK: see also method getAccessibleName()
         */
        public final String getAccessibleDescription() {
            // subclasses trigger the implementation of ComponentHandler
            return getAccessibleDescriptionImpl();
        }

        /**
         * Get the accessible description of the renderer.
         * REMARK: subclasses trigger the implementation of ComponentHandler
         */
        protected String getAccessibleDescriptionImpl() {
            String retVal = super.getAccessibleDescription();

            // use translation from default keymap
            String accDesc = AccSAPComponentKey.ROLE_TREE_ROW.getLanguageAccDescription();
            // A translated description replaces the default one only when it is present and not
            // empty.
            if (accDesc != null && !accDesc.isEmpty()) {
                retVal = accDesc;
            }

            if (T.race("ACCDESC")) {
                T.race("ACCDESC", getClass().getName() + ": " + retVal);
            }
            return retVal;
        }

        /**
         * Get accessible role for cell renderer.
         */
        public AccessibleRole getAccessibleRole() {
            return AccessibleRole.LABEL;
        }
    }

}
