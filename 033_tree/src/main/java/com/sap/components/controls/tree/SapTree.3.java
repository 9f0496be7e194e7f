package com.sap.components.controls.tree;
import com.sap.componentServices.contextMenu.SapContextMenuUserI;
import com.sap.guiservices.GuiDumpStateI;
import com.sap.guiservices.GuiHostComponentServiceConsumerI;
import com.sap.guiservices.GuiHostComponentServiceI;
import com.sap.guiservices.GuiPersonasBeanContainerI;
import com.sap.guiservices.GuiPersonasDelegateI;
import com.sap.guiservices.GuiPersonasUserI;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.GuiSpyModeI;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiDataProviderException;
import com.sap.guiservices.dataprovider.GuiRowSet;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class SapTree
        extends JPanel
        implements ABAPISelectModes,
                   ABAPIScrollTypes,
                   ABAPIErrorIDs,
                   GuiServiceUserI,
                   SapContextMenuUserI,
                   GuiAmbiPropsChangeListener,
                   GuiScriptServiceUserI,
                   GuiDumpStateI,
                   GuiSpyModeI,
                   GuiPersonasUserI,
                   GuiPersonasDelegateI,
                   PersonasScriptCallbackI,
                   GuiPersonasBeanContainerI,
                   GuiHostComponentServiceConsumerI {

    /**
     * This represents the GUI Service of the SapTree.
     */
    private GuiServiceI mGuiService;

    private GuiHostComponentServiceI mGuiHostComponentService;

    private DPDataI colWidthData;

    /**
     * A queued command with positional parameters. The typed getters only cast, so reading an
     * index with the wrong type throws ClassCastException. The (c, node, l) constructor stores the
     * string at index 0 and the boxed int at index 1.
     */
    private static class SapTreeEvent {
        enum COM {ABAPExpandNodes, autoWidthEx2}
        private COM com;
        private ArrayList<Object> mParams;
        private SapTreeEvent(COM c, String node, int l) {
            this(c);
            addParam(node);
            addParam(l);
        }
        private SapTreeEvent(COM c) {
            com = c;
            mParams = new ArrayList<>();
        }
        private void addParam(Object obj) {
            mParams.add(obj);
        }
        public Object getParam(int idx) {
            return mParams.get(idx);
        }
        public String getParamString(int idx) {
            return (String)getParam(idx);
        }
        public Integer getParamInt(int idx) {
            return (Integer)getParam(idx);
        }
        public Boolean getParamBool(int idx) {
            return (Boolean)getParam(idx);
        }
    }

    public GuiServiceI getGuiService() {
        return mGuiService;
    }

    public void setGuiService(GuiServiceI guiService) {
        mGuiService = guiService;
        // guiService must not be null; it is used right away.
        guiService.registerForDragDropService(this);
        // initializing the proportional character width
        propCharWidth = guiService.getCellWidth() * 5 / 7;
        traceOutput("SapTree.setGuiService called");
        traceOutput("press \"t\" to dump a trace of all tree nodes");
        traceOutput("press \"p\" to dump a trace of all currently visible tree nodes");
    }

    private boolean withHeader;
    
    public void setGuiHostComponentService(GuiHostComponentServiceI service) {
        mGuiHostComponentService = service;
    }

    public GuiHostComponentServiceI getGuiHostComponentService() {
        return mGuiHostComponentService;
    }

    /**
     * The real ABAP-ID.
     */
    private int mId = -1;

    /**
     * @return <code>mId</code>
     */
    public int getID() {
        return mId;
    }
    /**
     * This returns whether this {@link SapTree} is a Simple-Tree.
     * @return <code>mId == 0</code>
     */
    public boolean isSimpleTree() { return (mId == 0); }

    /**
     * Set once the column width of a list tree has been set up.
     */
    boolean mListTreeSetup;

    /**
     * The content of the <code>SapTree</code>.
     */
    private ShiftableTree mJTree; 

    /**
     * Sets the model of the <code>mJTree</code>.
     * @see ShiftableTree#setModel
     */
    public void setModel(TreeModel model) {
        mJTree.setModel(model);
    }

    void adaptItem(TreePath path, TreeItem target, TreeGenericItem generic, String itemKey) {
        defaultMouseListener.adaptTreeItem(null, path, target, generic, itemKey, true);
        repaint();
    }

    void reAdaptItem() {
        defaultMouseListener.reAdaptTreeItem();
        getJTree().repaint();
    }

    TreeMouseListener getTreeMouseListener() {
        return defaultMouseListener;
    }

    /**
     * Column headers of the <code>SapTree</code>
     */
    private Header mHeader;

    /**
     * @see NodeFactory
     */
    private NodeFactory mNodeFactory;

    /**
     * The scroll pane holding the tree.
     */
    private JScrollPane mScrollPane;

    /**
     * Scrollbar for the hierarchy.
     * @see #mScrollBarColumn
     */
    private JScrollBar mScrollBarHier;

    /**
     * Scrollbar for the columns.
     * @see #mScrollBarHier
     */
    private JScrollBar mScrollBarColumn;

    /**
     * Vertical scrollbar.
     * @see #getVertOffset
     */
    private JScrollBar mScrollBarVert;

    /**
     * Column management.
     * @see #getColumnManager
     */
    private ColumnManager cM;

    /**
     * ScrollManager
     * @link ScrollManager
     * @see #getScrollManager
     */
    private ScrollManager sM;

    /**
     * @see #getRenderer
     */
    private CellRenderer mRenderer;

    /**
     * Holds the optional background image and the background color.
     */
    private ImagePane imagePane;

    /**
     * Column structure mapping.
     */
    private ABAPStructures structures;

    private String mABAPName;
    
    /**
     * Vector of listeners to tree events.
     */
    private Vector<ITreeEventListener> mTreeListeners = new Vector<>();
    /**
     * Whether a double click expands a node.
     */
    private boolean expandOnDblClick;

    /**
     * Set to true if the customer has set a nonstandard background color.
     */
    private boolean customColor;

    /**
     * Whether the tree is revalidated after the row height changed.
     * @see #setRowHeight
     */
    private boolean screenUpdate;

    /**
     * Fix Characterwidth.
     * @see #getFixCharWidth
     */
    private int fixCharWidth = -1;

    /**
     * variable Characterwidth.
     * @see #getPropCharWidth
     */
    private int propCharWidth = -1;

    /**
     * Lower pane of the tree.
     */
    private JPanel mLayLowerPane;

    /**
     * Stack pane of the tree.
     */
    private JPanel mLayStackPane;

    private Rectangle clipRect;

    // mouse and key events...

    private TreeMouseListener defaultMouseListener;

    public int getMinimumHeight() {
        return mRenderer.getMinimumHeight();
    }

    /**
     * Sets the minimum height in the {@link CellRenderer}.
     */
    public void setMinimumHeight(int minHeight) {
        mRenderer.setMinimumHeight(minHeight);
    }

    /**
     * With usePixel, bit 2 of min switches the fix row-height
     * in the {@link CellRenderer} on, otherwise off.
     */
    public void setMinMaxHeight(int min, int max, boolean usePixel) {
        if (usePixel) {
            // Only bit value 4 of min is tested, and max is never read. Without usePixel the
            // current fix height setting stays unchanged.
            if ((min & 0x4) == 0x4) {
                mRenderer.setFixHeight(true);
            }
            else {
                mRenderer.setFixHeight(false);
            }
        }

    }

    /**
     * @return mScrollPane.getViewport().getSize().width,
     *         or -1 if there is no scroll pane yet
     */
    int getAvailableWidth() {
        // -1 stands for "no viewport yet"; doLayout requires a value above 0.
        if (mScrollPane == null) {
            return -1;
        }
        return mScrollPane.getViewport().getSize().width;
    }

    /**
     * Simple accessor method
     */
    int getFixCharWidth() {
        // -1 means the font widths are not known yet. Throwing keeps a bogus width out of column
        // calculations.
        if (fixCharWidth < 0) {
            throw new IllegalStateException("fix and prop font not set yet");
        }
        return fixCharWidth;
    }
 
    /**
     * Simple accessor method
     */
    int getPropCharWidth() {
        if (propCharWidth < 0) {
            throw new IllegalStateException("fix and prop font not set yet");
        }
        return propCharWidth;
    }

    public void setRowHeight(int rowHeight) {
        mJTree.setCustomRowHeight(rowHeight);
        if (screenUpdate) {
            revalidate();
        }
    }

    public int getBackColor() {
        traceOutput("SapTree.getBackColor called");
        Color c = imagePane.getBackground();
        // Builds the OLE BGR value with red in the low byte, the reverse of setBackColor: a
        // background of (0x11, 0x22, 0x33) gives 0x332211. Alpha is not carried over.
        int oleColor = c.getRed();
        oleColor |= c.getGreen() << 8;
        oleColor |= c.getBlue() << 16;
        return oleColor;
    }

    /**
     * Sets the color for our background,<br>
     * generating the right java color order
     * (rgb instead of ole bgr)
     */
    public void setBackColor(int oleColor) {
        traceOutput("SapTree.setBackColor called");
        // Swaps the OLE byte order (blue in the high byte) into Java RGB order (red in the high
        // byte): 0x00332211 becomes 0x112233. Bits above the low 24 are dropped.
        int rgb = (oleColor & 0xff) << 16;
        rgb |= (oleColor & 0xff00);
        rgb |= (oleColor & 0xff0000) >> 16;
        setBackgroundColor(new Color(rgb));
    }

    public void setBackgroundColor(Color backgroundColor) {
        traceOutput("SapTree.setBackgroundColor called");
        customColor = true;
        imagePane.setBackground(backgroundColor);
    }

    public void setBackgroundImage(Image image) {
        traceOutput("SapTree.setBackgroundImage called");
        // assign the image to the image displayer
        mJTree.setOpaque(false);
        imagePane.setImage(image);
    }

    public Image getBackgroundImage() {
        return imagePane.getImage();
    }

    int getBorderOffset() {
        Border border = mScrollPane.getBorder();
        if (border != null) {
            // Only the left inset counts as the offset.
            return border.getBorderInsets(mScrollPane).left;
        } else {
            return 0;
        }
    }

    JScrollBar getHierarchyScrollBar() {
        return mScrollBarHier;
    }

    JScrollBar getColumnScrollBar() {
        return mScrollBarColumn;
    }

    JPanel getLowerPane() {
        return mLayLowerPane;
    }

    /**
     * This is a shortcut to the selection model of
     * the dependent mJTree
     * @return (SelectionModel)mJTree.getSelectionModel()
     */
    private SelectionModel getSelectionModel() {
         return (SelectionModel)mJTree.getSelectionModel();
    }

    private void dumpVisibleNode(Enumeration<?> e, String tab, TreePath path) {
        if (e == null) {
            return;
        }
        while (e.hasMoreElements()) {
            TableTreeNode node = (TableTreeNode)e.nextElement();
            // A node is listed only if it is visible and its parent path is expanded. Its children
            // are listed only if it has real children.
            if ((node.getVisible()) && (! mJTree.isCollapsed(path))) {
                traceOutput(tab + "- " + node);
                if (node.getRealChildCount() > 0)
                    dumpVisibleNode(node.children(),
                                    tab + "-",
                                    path.pathByAddingChild(node));
            }
        }
    }

    private void dumpNode(Enumeration<?> e, String tab) {
        if (e == null) {
            return;
        }
        while (e.hasMoreElements()) {
            TableTreeNode node = (TableTreeNode)e.nextElement();
            traceOutput(tab
                        + " " + node
                        + " visible:" + node.getVisible()
                        + " children:" + node.getRealChildCount()
                        + " enabled: " + node.getEnabled());
            dumpNode(node.children(), tab + "-");
        }
    }

    /**
     * Debugging and testing tool...
     */
    protected void dumpVisibleNodes() {
        traceOutput("Listing of visible " + mABAPName + " nodes");
        if ((mJTree.getModel() == null)
            || (mJTree.getModel().getRoot() == null)) {
            return;
        }
        traceOutput("TreeType = " + getTreeTypeName());
        Enumeration<?> e = ((TableTreeNode)mJTree.getModel().getRoot()).children();
        TreePath tPath = new TreePath(mJTree.getModel().getRoot());
        dumpVisibleNode(e, "", tPath);
    }

    /**
     * Debugging and testing tool...
     */
    protected void dumpNodes() {
        traceOutput("Complete listing of " + mABAPName + " nodes");
        if ((mJTree.getModel() == null)
            || (mJTree.getModel().getRoot() == null)) {
            return;
        }
        traceOutput("TreeType           = " + getTreeTypeName());
        traceOutput("getScrollsOnExpand =" + mJTree.getScrollsOnExpand());
        ColumnManager cm = getColumnManager();
        int cols = cm.getColumnNumber();
        for (int index = 0; index < cols; index++) {
            traceOutput("  Header: "+ index
                        + " key <" + cm.getKeyForIndex(index) + ">"
                        + " <" + getHeader().getHeaderText(index) + "> "
                        + "width:" + cm.getColumnWidth(index)
                        + " fix:" + cm.getColumnFix(index)
                        + " visible:" + cm.getColumnVisible(index)
                       );
        }
        Enumeration<?> e = ((TableTreeNode)mJTree.getModel().getRoot()).children();
        dumpNode(e, "");
    }

    private String getTreeTypeName() {
        String str = "Simple";
        // Id -1, the value before setID, reports as "Error in Type".
        switch (getID()) {
            case 0: str = "Simple"; break;
            case 1: str = "Column"; break;
            case 2: str = "List"; break;
            default: str = "Error in Type"; break;
        }
        return str + "-Tree";
    }


    /**
     * This defaults to the exact same functional call
     * on the JScrollPane...
     * @return mScrollPane.getViewport()
     */
    protected JViewport getViewport() {
        return mScrollPane.getViewport();
    }


    CellRenderer getRenderer() {
        return mRenderer;
    }

    /**
     * Access to the inner tree.
     */
    public ShiftableTree getJTree() {
        return mJTree;
    }

    public ColumnManager getColumnManager() {
        return cM;
    }

    public ScrollManager getScrollManager() {
        return sM;
    }

    Header getHeader() {
        return mHeader;
    }

    public Columns getColumns() {
        // Asking for columns turns the tree into a column tree (id 1) as a side effect. Each call
        // returns a new Columns object.
        if (mId != 1)
            setID(1);
        return new Columns(this);
    }
    
    /**
     * Whether a double click on a node expands it.
     * @return expandOnDblClick
     */
    public boolean getExpandOnDblClick() {
        return expandOnDblClick;
    }

    public void setExpandOnDblClick(boolean expandOnDblClick) {
        this.expandOnDblClick = expandOnDblClick;
    }

    /**
     * Retrieve the node with the given key.
     */
    public TableTreeNode getNode(Object key) {
         return mJTree.getTableTreeModel().getNode(key);
    }

    public TableTreeNode getRootNode() {
        return (TableTreeNode)mJTree.getModel().getRoot();
    }

    public void addTreeEventListener(ITreeEventListener treeListener) {
        mTreeListeners.addElement(treeListener);
    }

    public void removeTreeEventListener(ITreeEventListener treeListener) {
        mTreeListeners.removeElement(treeListener);
    }

    public Rectangle getClipShift() {
        // r is the stored clipRect itself, not a copy. Adding the offset here therefore also
        // changes what getClipRect returns, and each call shifts x again until paint records a new
        // clip.
        Rectangle r = clipRect;
        if (sM != null 
            && r != null) {
            r.x += sM.getHierarchyOffset();
            r.width = mJTree.getOriginalClipWidth()
                    + sM.getHierarchyOffset();
            return r;
        } else {
            // Before the first paint, or without a scroll manager, callers get an empty rectangle
            // rather than null.
            return new Rectangle(0, 0, 0, 0);
        }
    }

    NodeFactory getNodeFactory() {
        return mNodeFactory;
    }


    public void setDrawCells(boolean b) {
        // Ignored unless this is a column tree, because only then is the renderer cast to
        // ColumnRenderer.
        if (mId != 1) {
            return;
        } else {
            ((ColumnRenderer)mRenderer).setVerticalDivider(b);
            ((ColumnRenderer)mRenderer).setHorizontalDivider(b);
        }
    }

    public void updateUI() {
        super.updateUI();
        if (mRenderer != null)
            mRenderer.initUI();
        // JPanel's constructor calls updateUI before this class's fields are initialised, so the
        // renderer and image pane may still be null here. A color set by the user is kept across
        // look-and-feel changes.
        if (!customColor)  {
            Color color;
            if ("SAP_LF".equals(UIManager.getLookAndFeel().getID())) {
                color = (Color) UIManager.get("Tree.background1");
            } else {
                color = (Color) UIManager.get("Tree.background");
            }
            // The copy is a plain opaque Color rather than a UIResource, so the stored background
            // is not treated as a look-and-feel default.
            color = new Color(color.getRGB());
            if (imagePane != null)
                imagePane.setBackground(color);
        }
    }

    private void updateFontSettings() {
        // Falls back to 12 point fonts when the look and feel does not supply them. Setting these
        // widths is what makes the two accessors below stop throwing.
        Font fixedFont = (Font) UIManager.get("fixedFont");
        if (fixedFont == null)
            fixedFont = new Font("monospaced", Font.PLAIN, 12);

        Font propFont = (Font) UIManager.get("propFont");
        if (propFont == null)
            propFont = new Font("Dialog", Font.PLAIN, 12);

        fixCharWidth =
                getFontMetrics(fixedFont).charWidth('e');
        propCharWidth =
                getFontMetrics(propFont).charWidth('x');

    }

    public void doLayout() {
        super.doLayout();
        if (mHeader != null)
            mHeader.doLayout();
        // Only a list tree with a header, more than one column, column 1 still at width 0 and a
        // known viewport width gets its second column stretched. Each condition keeps this
        // one-time setup from running early or overriding a width already set.
        if (!mListTreeSetup
            && getID() == 2
            && getWithHeader()
            && getColumnManager().getColumnNumber() > 1
            && getColumnManager().getColumnWidth(1) == 0
            && getAvailableWidth() > 0) {
                // set the width later, outside of doLayout...
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    mListTreeSetup = true;
                    // Column 1 fills the rest of the viewport minus one pixel. A viewport of 400
                    // and column 0 at 150 gives 249. A result of 0 or less leaves the width
                    // unchanged.
                    int width = getAvailableWidth() - getColumnManager().getColumnWidth(0) - 1;
                    if (width > 0) {
                        getColumnManager().setColumnWidth(1, width);
                    }
                }
            });
        }

        if (traceIsOn2()) {
            traceOutput2("SapTree.doLayout: Bounds= " +
                           mScrollPane.getViewport().getBounds());
            traceOutput2("                  tree.getSize= " + mJTree.getSize());
        }
    }

    int getJTreeXPos() {
        int x = 0;
        // In right-to-left orientation the tree is shifted by its overflow: a tree 500 wide in a
        // 300 wide viewport gives 200. Otherwise, or without overflow, the result is 0.
        if (!getComponentOrientation().isLeftToRight()) {
            Rectangle visRect = mScrollPane.getViewport().getBounds();
            Rectangle treeB = mJTree.getBounds();
            if (treeB.width > visRect.width) {
                x = treeB.width - visRect.width;
            }
        }
        return x;
    }

    public void validate() {
        super.validate();
        if (mHeader != null)
            mHeader.validate();
        if (traceIsOn2()) {
            traceOutput2("SapTree.validate: Bounds= " +
                           mScrollPane.getViewport().getBounds());
            traceOutput2("                  tree.getSize= " + mJTree.getSize());
        }
    }

    public void setMoveHeaders(boolean moveHeaders) {
        traceOutput("SapTree.setMoveHeaders called, moveHeaders: " + moveHeaders);
        this.moveHeaders = moveHeaders;
    }

    public boolean getMoveHeaders() {
        traceOutput("SapTree.getMoveHeaders called, moveHeaders: " + moveHeaders);
        return moveHeaders;
    }
    private boolean moveHeaders = true;

    /**
     * Sets the data that receives the column width table.
     * @see #getABAPColWidthTab
     */
    public void setABAPColWidthTab2(DPDataI colWidthData) {
        traceOutput("SapTree.setABAPColWidthTab2 called");
        this.colWidthData = colWidthData;
    }

    /**
     * Fills the column width table with key, width and width in
     * characters of every column.
     * @return the filled table, or null if none is set or it fails
     */
    public DPDataI getABAPColWidthTab() {
        traceOutput("SapTree.getABAPColWidthTab called");

        if (colWidthData == null) {
            return null;
        }

        GuiRowSet rowSet;

        // A provider failure yields null. After an IOException, rows already written stay in the
        // row set, but null is still returned.
        try {
            rowSet = colWidthData.getDataAsRowSet();
        } catch (GuiDataProviderException e) {
            e.printStackTrace();
            return null;
        }

        rowSet.next();

        try {
            // we always return the current column layout
            for (int i = 0; i < cM.getColumnNumber(); i++) {
                rowSet.newRow();
                // The key is padded with spaces to the full row length.
                rowSet.setColumnValue(1, padRight(cM.getKeyForIndex(i), ' ', rowSet.getRowLength())); // padding right
                rowSet.setColumnValue(2, cM.getColumnWidth(i));
                rowSet.setColumnValue(3, cM.getColumnWidthInChar(i));
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        dumpRowSet(rowSet);
        return colWidthData;
    }

    void clipChanged() {
        // Runs the autoWidth that was postponed while the tree waited for its first paint, then
        // clears the flag. Its arguments are only traced; autoWidth always sizes column 0 and, for
        // column trees, every further column.
        if (autoWidth) {
            autoWidth(1,1);
            autoWidth = false;
        }
        // List trees with a header realign the header to the new clip.
        if (mId == 2 && withHeader) {
            mHeader.doLayout();
        }
        sM.changeScrollBars();
    }

    /**
     * Set when autoWidth had to wait for the tree to be painted;
     * it is then done in clipChanged().
     */
    private boolean autoWidth = false;

    public void autoWidth(int startColumn,
                          int endColumn) {
        traceOutput("SapTree.autoWidth called, startColumn: " + startColumn + " endColumn: " + endColumn);

        if (mId == 0) {
            return;
        }

        if (!withHeader)
            return;

        // Widths depend on renderer measurements that exist only after painting. The request is
        // remembered and carried out by clipChanged.
        if (mJTree.getWaitingForPaint()) {
            // wait until the tree has been painted
            autoWidth = true;
            return;
        }

        // calculate the width of the hierarchy column
        cM.setColumnWidth(0,
                          Math.min(mRenderer.getHierWidth(),
                                   mJTree.getOriginalClipWidth() - 1
                          )
        );

        // A list tree has only the hierarchy column to size.
        if (mId == 2) {
            return;
        }

        // Reached for any id other than 0 and 2. The cast assumes the renderer is a
        // ColumnRenderer.
        for (int i = 1; i < cM.getColumnNumber(); i++) {
            cM.setColumnWidth(i, ((ColumnRenderer)mRenderer).getFullWidth(i));
        }
        mHeader.doLayout();
        mJTree.repaint();
        sM.changeScrollBars();
    }

    public void setHas3DFrame(boolean b) {

    }


    public void autoWidthEx(String startColumnKey, String endColumnKey) {
        if (traceIsOn()) {
            traceOutput("SapTree.autoWidthEx called, startColumnKey: <" + startColumnKey + "> endColumnKey: <" + endColumnKey + ">");
        }
        autoWidthEx2(startColumnKey, endColumnKey, false, false);
    }

    public void autoWidthEx2(String startColumnKey,
                             String endColumnKey,
                             boolean includeHeaders,
                             boolean allHeaders) {
        // The work is not done here. The parameters are queued at indices 0 to 3 in this order
        // (start key, end key, includeHeaders, allHeaders). Whatever reads the event must use the
        // same indices and types.
        SapTreeEvent se = new SapTreeEvent(SapTreeEvent.COM.autoWidthEx2);
        se.addParam(startColumnKey);
        se.addParam(endColumnKey);
        se.addParam(includeHeaders);
        se.addParam(allHeaders);
        addPostEvent(se);
    }

    private void autoWidthEx2AWT(String startColumnKey,
                                 String endColumnKey,
                                 boolean includeHeaders,
                                 boolean allHeaders) {
        if (traceIsOn()) {
            traceOutput("SapTree.autoWidthEx2AWT called, startColumnKey: <" + startColumnKey + "> endColumnKey: <" + endColumnKey + ">");
            traceOutput("                        includeHeaders: " + includeHeaders + " allHeaders: " + allHeaders);
        }

        int firstI;
        int lastI;
        int newWidth;

 
        if (mId == 0) {
            return;
        }

        // For a list tree the column keys and allHeaders are ignored; only column 0 is resized.
        if (mId == 2) {
            ListRenderer listRenderer = (ListRenderer)mRenderer;

            if (!withHeader) {
                return;
            }

            newWidth = listRenderer.getHierWidth();

            newWidth = Math.min(newWidth, mJTree.getOriginalClipWidth() - 1);

            // If the clip is 1 pixel or less, or nothing has been measured, the capped width is
            // not positive and the renderer's column width is used instead.
            if (newWidth <= 0)
                newWidth = listRenderer.getWidthOfColumn();

            // Column 0 is widened, never narrowed, so that the header text fits.
            if (includeHeaders)
                newWidth = Math.max(newWidth, mHeader.getPreferredSize(0).width);

            cM.setColumnWidth(0, newWidth);
            return;
        }

        // calculate width of each column.

        if (allHeaders) {
            firstI = 0;
            lastI = cM.getColumnNumber() - 1;
        } else {
            firstI = cM.getIndexForKey(startColumnKey);
            lastI = cM.getIndexForKey(endColumnKey);

            // An unknown key is rejected. A start key that lies after the end key is not rejected;
            // the loop then simply sizes nothing.
            if ((firstI < 0) || (lastI < 0)) {
                throw new IllegalArgumentException("illegal column key");
            }
        }

        for (int i = firstI; i <= lastI; i++) {
            // Uses the initial full width here, whereas autoWidth uses getFullWidth.
            newWidth = ((ColumnRenderer)mRenderer).getInitialFullWidth(i);

            if (traceIsOn3()) {
                traceOutput3("SapTree.autoWidthEx2(" + i + ") : getInitialFullWidth(i) = " + newWidth);
            }

            if (includeHeaders) {
                newWidth = Math.max(mHeader.getPreferredSize(i).width, newWidth);

                if (traceIsOn3()) {
                    traceOutput3("SapTree.autoWidthEx2(" + i + ")          includeHeaders  = " +
                                 newWidth);
                }
            }

            cM.setColumnWidth(i, newWidth);
        }

        // The header, the tree and the scrollbars are all refreshed so they agree with the new
        // widths.
        mHeader.doLayout();

        mJTree.repaint();
        sM.changeScrollBars();

    }

    public ABAPStructures getStructures() {
        traceOutput("SapTree.getStructures called");
        return structures;
    }

    /** Accessor-methods: */
    String getStructuresKey(String key) {
        return getStructures().structureGet(key) ;
    }

    boolean getStructuresContainsKey(String key) {
        return getStructures().structureContainsKey(key);
    }

    String getStructuresPut(String key) {
        return getStructures().structurePut(key, key);
    }

    void getStructuresRemove(String key) {
        getStructures().structureRemove(key);
    }

    void getStructuresReplaceVal(String oldName, String newName) {
        getStructures().structureReplaceVal(oldName, newName);
    }

    public void setStructures(ABAPStructures str) {
        traceOutput("SapTree.setStructures called");
        structures = str;
    }

    Rectangle getClipRect() {
        return clipRect;
    }

    int getHeaderHeight() {
        if (mHeader == null) {
            return 0;
        } else {
            return mHeader.getSize().height;
        }
    }

    int getVertOffset() {
        return mScrollBarVert.getValue();
    }

    // paint remembers the clip and validates the tree before painting

    public void paint(Graphics g) {
        // The clip is recorded for getClipRect and getClipShift before any painting happens.
        clipRect = g.getClipBounds();

            // we now need to validate the tree...
        if (!isValid() && mLayStackPane.isValid()) {
            validate();
        }

        super.paint(g);
    }

}
