/*
 * Renders one tree row as a list: the node icon followed by its item groups. When the tree has a
 * header, groups up to the node's hierarchy index fill the hierarchy part, and later groups are
 * drawn as columns shifted by the scroll manager's offsets. getTreeCellRendererComponent refreshes
 * the header flag for the row, and paintComponent draws through paintIcon, paintObjects and
 * paintGeneric. getInfoForPos maps an x position back to an item index using the same width
 * arithmetic. Painting accumulates the widest hierarchy and column extents, and accessibility text
 * is built from the hierarchy items' text and tool tips.
 */
package com.sap.components.controls.tree;

import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Enumeration;

import javax.accessibility.AccessibleContext;
import javax.swing.JTree;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.TreePath;

/**
 * The Renderer for a simple List
 */
public class ListRenderer extends com.sap.components.controls.tree.CellRenderer {
    public final static String __PerforceId
            = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/ListRenderer.java#7 $";

    /**
     * Refreshed from the tree on every getTreeCellRendererComponent call; when false, all groups
     * count as hierarchy and no column split is made.
     */
    private boolean withHeader;
    private ColumnManager cM;
    private ScrollManager sM;
    /**
     * Largest right edge of the hierarchy part seen while painting rows (nodePosition plus x
     * left-to-right, summed item widths in RTL); it only grows until resetHierWidth.
     */
    private int hierWidth = 0;
    /**
     * Largest column extent seen while painting rows, also cumulative across rows until
     * resetHierWidth.
     */
    private int columnWidth = 0;

    /**
     * Constructor
     */
   public ListRenderer(SapTree tree) {
       super();
       setOpaque(false);
       setFont(getPropFont());
       mSapTree = tree;
       // The column and scroll managers are fetched once here, so later measurements use these
       // instances.
       cM = tree.getColumnManager();
       sM = tree.getScrollManager();
       iconFlag = tree.getIconFlag();
        initUI();
    }

    void initUI()
    {
        super.initUI();
        initUI_2();
    }

    boolean isFixedFont(TreeGenericItem genItem)
    {
        // An item counts as fixed-font when it has a fixed character width or its font code is 0
        // or 1.
        boolean genFixed = (genItem.getWidth() > 0);
        return genFixed || (genItem.getFont() == 1)
                                || (genItem.getFont() == 0);
    }

    int getItemPosition(TableTreeNode node, int column)
    {
        // Always -1 for this renderer, whatever node and column are passed.
        return -1;
    }

    /**
     * Returns the 1-based position of the first group whose leading TreeGenericItem has the given
     * name, so it can serve as an exclusive column bound; a match at index 2 gives 3. Returns -1
     * when entry or key is null or no name matches.
     */
    private int getIndexForKey(Entry entry, String key) {
        int itemCounter = -1;
        if (entry != null && key != null) {
            Object [] items = entry.getObjects();
            for (int i = 0; i < items.length; i++) {
                if (items[i] != null && items[i] instanceof Object [])
                {
                    Object [] colItems = (Object [])items[i];
                    if(colItems != null && colItems.length > 0 && colItems[0] instanceof TreeGenericItem)
                    {
                        TreeGenericItem genItem = (TreeGenericItem)colItems[0];
                        if (genItem.getName().equals(key)) {
                            itemCounter = i + 1;  // n'th item is the n+1'th possible position
                            break;
                        }
                    }
                }
            }
        }
        return itemCounter;
    }

    /**
     * Calls getTreeCellRendererComponent first so icon, withHeader and the node position reflect
     * this row before measuring. With a header and a valid hierarchy index, a hit right of the
     * hierarchy width is moved into column coordinates and resolved by scanItems, while a hit
     * inside the hierarchy walks the hierarchy items here. Returns null when the node has no
     * entry; item index -1 means the node itself is hit.
     */
    public SelectionInfo getInfoForPos(TreePath path, int x)
    {
        TableTreeNode node = (TableTreeNode)path.getLastPathComponent();
        JTree  jTree = mSapTree.getJTree();
        Entry entry = node.getEntry();
        if (entry == null)
            return null;
        Object [] items = entry.getObjects();
        getTreeCellRendererComponent(jTree,
                                     node,
                                     false,
                                     jTree.isCollapsed(path),
                                     node.isLeaf(),
                                     jTree.getRowForPath(path),
                                     false);

        if(isRTL()) {
           int width = mSapTree.getJTree().getWidth();
           // RTL positions are mirrored against the tree width: with width 500, a click at 120 is
           // measured as 380.
           x = width - x;
        }
        int itemCounter = 0;
        int lastHierObjIndex = node.getValidHierarchyObjIndex();
        boolean column = false;
        int checkX;

        if (withHeader && lastHierObjIndex >= 0) {
            if (x - sM.getHierarchyOffset() >= cM.getHierarchyWidth()) {
                // Columns begin after the last hierarchy group, so scanning starts at that group's
                // successor, with checkX at the hierarchy's right edge.
                itemCounter = lastHierObjIndex + 1;
                checkX = cM.getHierarchyWidth();
                // always add the column offset
                x = (x - sM.getHierarchyOffset()) + sM.getColumnOffset();
                column = true;
            }
            else {
                checkX = getNodePosition();
                // The icon plus its gap sits between the node position and the first item, so it
                // is skipped before items are tested.
                int iconWidth = (icon == null) ? 0 : icon.getIconWidth() + iconGap;
                int genericWidth = 0;

                // if x < nodePosition then we are in the left offset and nothing is to select
                // node icons should be clickable, too, therefore adjust this border calculation!
                if(x <= checkX) {
                    // outside of Nova a hit left of the node selects nothing
                    if(!isNova() && (x < checkX))
                        return SelectionInfo.createEmptySelection();
                    else
                        // hit on the node but not on its items: select the node itself
                        return new SelectionInfo(path, -1, -1);
                }
                checkX += iconWidth;

                // Each non-null group is hit when x is within its right edge. Non-zero groups
                // advance checkX by their width plus one character width as a separator. Example:
                // checkX 40, widths 30 and 50, charWidth 7: x=65 hits item 0, because 70 >= 65.
                // x=100 is past it, so checkX becomes 77, and since 127 >= 100 it hits item 1.
                for (int i = 0; i < items.length; i++){
                    if (items[i] != null){
                        Object [] colItems = (Object [])items[i];
                        TreeGenericItem generic = (TreeGenericItem)colItems[0];
                        genericWidth = getWidth(colItems);
                        if (checkX + genericWidth >= x){
                            if(generic.isEnabled())
                                return new SelectionInfo(path, itemCounter, 0);
                            else
                                return new SelectionInfo(path, -1, -1);
                        }
                        if ( genericWidth != 0){
                            checkX += genericWidth + charWidth;
                            itemCounter++;
                        }
                        // break loop, if we have checked all items or
                        // the single column model is reached
                        if (i >= items.length-1 || i == lastHierObjIndex){
                            // Past the last group or the last hierarchy group, the last counted
                            // item is reported, so a click right of the hierarchy text still
                            // selects that item, if it is enabled.
                            if(generic.isEnabled())
                                return new SelectionInfo(path, itemCounter-1, 0);
                            else
                                return new SelectionInfo(path, -1, -1);
                        }
                    }
                }
            }
        }
        else {
            // Without a header split, a hit left of the node is empty. With a header, a hit beyond
            // the hierarchy width is empty too, and a hit on the icon selects the node; anything
            // else is resolved by scanItems from group 0.
            checkX = getNodePosition();

            if (x < checkX)
                return SelectionInfo.createEmptySelection();
            if(withHeader && (x - sM.getHierarchyOffset() > cM.getHierarchyWidth()))
                return SelectionInfo.createEmptySelection();

            if (icon != null)
                checkX += icon.getIconWidth() + iconGap;
            if (checkX  >= x)
                return new SelectionInfo(path, -1, -1);
        }

        return scanItems(path, items, itemCounter, x, checkX, column);
    }

    /**
     * Walks groups from itemCounter, adding each width to checkX with no separator, until x falls
     * inside a group. That group's position is returned when it is enabled, and an empty selection
     * otherwise. In column mode the reported index is itemCounter-1: starting at 3, a hit on the
     * first column reports 2. A null group that is reached is passed over without moving checkX.
     */
    private SelectionInfo scanItems(TreePath path,
                                    Object [] items,
                                    int itemCounter,
                                    int x,
                                    int checkX,
                                    boolean column) {
        if (items == null)
            return SelectionInfo.createEmptySelection();

        // start search with first after hierarchy
        for (int i = itemCounter; i < items.length; i++){
            int genericWidth = getWidth((Object[])items[i], null, true);
            if (checkX + genericWidth >= x){
                if (items[i] != null){
                    // Reusing items for the hit group is harmless here because every path below
                    // returns.
                    items = (Object [])items[i];
                    TreeGenericItem generic = (TreeGenericItem)items[0];
                    if(generic.isEnabled()) {
                        if (column)
                            return new SelectionInfo(path, itemCounter-1, 0);
                        else
                            return new SelectionInfo(path, itemCounter, 0);
                    } else {
                        return SelectionInfo.createEmptySelection();
                    }
                }
            }
            else {
                if ( genericWidth != 0){
                    checkX += genericWidth;
                    itemCounter++;
                }
            }
        }
        return SelectionInfo.createEmptySelection();
    }


    /**
     * Width is the icon plus the sum of all group widths, except that the running total is raised
     * to at least the hierarchy width once the last hierarchy group is added. Example: icon 16
     * plus gap 4, groups 40 and 30 ending the hierarchy, hierarchy width 150, then a 60-pixel
     * column: 90 is raised to 150, giving 210. Returns 0x0 when the row has no objects.
     */
    public Dimension getPreferredSize() {
        if (mObjects == null)
            return new Dimension(0, 0);

        int lastHierKeyIxd = -1;
        if (withHeader)
            lastHierKeyIxd = mNode.getValidHierarchyObjIndex();

        int width = 0;
        if (icon != null)
            width += icon.getIconWidth() + iconGap;

        for (int i = 0; i < mObjects.length; i++) {
            width += getWidth((Object [])mObjects[i], null, true);
            if (i == lastHierKeyIxd) {
                // This local shadows the hierWidth field, which is not changed here.
                int hierWidth = cM.getHierarchyWidth();
                if (hierWidth > width)
                    width = hierWidth;
            }
        }
        return new Dimension(width, nodeHeight);
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    /**
     * Widest hierarchy part among all rows shown below the root, computed by recursing from the
     * root; the root row itself is not measured. Returns 0 when there is no model or root.
     */
    public int getWidthOfColumn() {
        int width = 0;
        if (mSapTree.getJTree().getModel() == null
            || mSapTree.getJTree().getModel().getRoot() == null)
            return 0;

        TableTreeNode root = (TableTreeNode)mSapTree.getJTree().getModel().getRoot();
        // start with root node and compute path
        TreePath rootPath = new TreePath(root);
        // scan Nodes
        width = Math.max(width, getWidthOfColumn(0, rootPath));
        return width;
    }

    /**
     * For each visible child of an expanded parent, sums group widths up to the node's hierarchy
     * index, or all groups when the index is negative. It adds one open-icon width plus gap per
     * depth level, then takes the maximum with its children. Example: level 2, icon 16, gap 4,
     * groups 50 and 30 give 80+40=120.
     */
    private int getWidthOfColumn(int level, TreePath path) {
        int colWidth = 0;
        TableTreeNode parentNode = (TableTreeNode)path.getLastPathComponent();
        Enumeration<?> e = parentNode.children();

        while (e.hasMoreElements()) {
            TableTreeNode node = (TableTreeNode)e.nextElement();
            // don't recurse, if node isn't visible or its parent is collapsed.
            if(!node.getVisible() || mSapTree.getJTree().isCollapsed(path)) {
                continue;
            }

            int width = 0;

            Object[] theObjects = node.getEntry().getObjects();
            int valObjIdx = node.getValidHierarchyObjIndex();
            if(valObjIdx < 0)          // e.g. in case of an invalid index
                valObjIdx = theObjects.length - 1;
            for(int i = 0; i <= valObjIdx; i++)
            {
                width += getWidth((Object [])theObjects[i]);
            }
            width += (level * (getDefaultOpenIcon().getIconWidth() + iconGap));

            if (node.getRealChildCount() > 0)
                width = Math.max(width, getWidthOfColumn(level+1, path.pathByAddingChild(node)));

            colWidth = Math.max(width, colWidth);
        }
        return colWidth;
    }

    /**
     * This method will draw a generic-item on the appropriate position.
     * With the column-information the drawing color is determined, if the
     * items is already selected.
     *
     * @param g       the graphics context.
     * @param x       the current x-position in pixel, only second part of items.
     * @param items  the item to paint.
     * @param column  the column-number.
     * @param drawColumns boolean showing if we are drawing columns
     */
    private int paintGeneric(Graphics g, int x, Object[] items, int column, boolean drawColumns) {
        // Draws nothing and returns 0 for groups with fewer than two entries, a
        // non-TreeGenericItem head or an invisible item. Otherwise it returns the width the caller
        // moves x by.
        if (items.length < 2)
            return 0;
        if(!(items[0] instanceof TreeGenericItem))
            return 0;

        TreeGenericItem generic = (TreeGenericItem)items[0];
        if(!generic.isVisible())
            return 0;

        int genWidth = generic.getWidthInPixel(charWidth);

        // now draw the text with possible seperators
        int [] realItemWidth = new int[items.length];
        // realItemWidth receives each element's width, which drawItems uses; realWidth is their
        // total.
        int realWidth = getWidth(items, realItemWidth, false);
        boolean isSingleSelected = (showSelection
                    && getSelectionModel().isSingleSelected(mPath, column));
        setColor(generic, isSingleSelected);

        int rtlDelta = 0; // the delta for RTL
        int offset = 0;
        int width = 0;
        int retWidth = 0;

        // A fixed-width item always occupies genWidth. Shorter text is centered for alignment 1
        // and right-aligned for alignment 2: genWidth 100 and realWidth 60 give offset 20 or 40.
        // Longer text gets no offset.
        if (genWidth > 0) {
            // if drawing a fixed width item then we will expand/shrink the items to this width
            int alignment = generic.getAlignment();
            if (realWidth < genWidth) {
                if (alignment == 1)
                    offset = (genWidth - realWidth)/2;
                else if (alignment == 2)
                    offset = genWidth - realWidth;
            }

            if(isRTL()) {
                rtlDelta = genWidth;
            }
            width = genWidth;
            retWidth = genWidth;
        } else {
            // x is already final position of item(s), therefore loads of math is needed
            int clipWidth = clipBounds.width - x + sM.getHierarchyOffset() + clipBounds.x;
            // In the hierarchy part of a header tree, the focus width is also capped at the
            // hierarchy width minus the node position and a 2-pixel margin, so focus does not
            // reach into the columns.
            if ((drawColumns == false && withHeader)
                    && mNode.getValidHierarchyIndex() != null) {
                int widthCheck = cM.getHierarchyWidth() - x
                                    + sM.getHierarchyOffset() + clipBounds.x - nodePosition - 2;
                if (clipWidth > widthCheck && cM.getHierarchyWidth() > 0)
                    clipWidth = widthCheck;
            }

            // clipWidth is used for focus-drawing
            // up to end of last generic
            clipWidth = Math.min(realWidth, clipWidth);

            if(isRTL()) {
                rtlDelta = realWidth;
            }
            width = clipWidth;
            retWidth = realWidth;
        }

        if(isRTL()) {
            // in RTL we must set this to be the same as retWidth!
            // otherwise our items are painted at a wrong start position!
            rtlDelta = retWidth;
        }

        // highlighting the entry is done over generic width (at least if specified)
        drawBackground(g, x - rtlDelta, retWidth);
        // Text starts at x plus the alignment offset, while in RTL the background and focus start
        // at x minus retWidth, because x marks the item's right edge.
        drawItems(g, items, x + offset, 0, realItemWidth, column, 0, retWidth);
        drawFocus(g, isSingleSelected, x - rtlDelta, width, column, drawColumns);
        return retWidth;
    }

    /**
     * This method draws the focus-rect.
     *
     */
    private void drawFocus(Graphics g, boolean isSingleSelected, int x,
                                int width, int index, boolean drawColumns) {
       // Draws focus only when selection and focus display are on and the item is single-selected
       // or the row has focus. In column mode x is shifted by the hierarchy width, and hierarchy
       // items in a header tree report column 0.
       if(  (isSingleSelected || hasFocus) && showSelection && showFocus)
       {
            if (withHeader && drawColumns) {
                int offset = cM.getHierarchyWidth();
                x += offset;
            }
            if (withHeader && !drawColumns)
                index = 0;
            setFocusRect(x, 0, width - 1, nodeHeight, index, "ListRenderer.drawFocus()");
       }
    }


    /**
     * This method will paint all items.
     */
    private int paintObjects(Graphics g, Object[] paintObjects, int x) {
        // Paints each group via paintGeneric and moves x right, or left in RTL. After the last
        // hierarchy group of a header tree it switches to column mode by translating and clipping
        // the graphics for the columns, then restores them at the end. Returns nodePosition plus
        // the final x.
        boolean drawColumns = false;
        int itemCounter = -1;
        int trans = 0;

        int lastHierKeyIxd = -1;
        if (withHeader)
            lastHierKeyIxd = mNode.getValidHierarchyObjIndex();

        int mRTLWidth = 0;    // RTL for total list width (i.e. including rowWidth) and list column width
        int mRTLColWidth = 0;

        for (int i = 0; i < paintObjects.length; i++) {
            if ((paintObjects[i] instanceof Object [])) {
                // itemCounter counts only array entries and is the column index passed to
                // selection and focus checks.
                itemCounter++;
                Object [] itemObjects = (Object [])paintObjects[i];

                if (itemObjects.length >= 2 || itemObjects[0] instanceof TreeGenericItem) {
                    int singleItemWidth = paintGeneric(g, x, itemObjects, itemCounter, drawColumns);
                    if(isRTL()) {
                        x -= singleItemWidth;
                    } else {
                        x += singleItemWidth;
                    }

                    if(!drawColumns) {
                        if(isRTL()) { // compute total width for List column when drawing without column (i.e. a rough list only)
                            mRTLWidth += singleItemWidth;
                        } else {
                            // nodePosition plus x gives the hierarchy end in tree coordinates.
                            hierWidth = Math.max(hierWidth, nodePosition + x);
                        }
                    } else {
                        mRTLColWidth += singleItemWidth;
                    }

                    if (!drawColumns && lastHierKeyIxd == i){
                        // draw already filled values now covered by columns
                        drawColumns = true;

                        // clip area shift for horizontal scrolling
                        if (!selected && nodeStyle != -1 && nodeStyle != 0) {
                            int theWidth = cM.getHierarchyWidth() + sM.getHierarchyOffset() - x;
                            drawBackground(g, x, theWidth, backColors[nodeStyle]);
                        }

                        // the trans-shift value for horizontal scrolling
                        trans = cM.getHierarchyWidth() - nodePosition + sM.getHierarchyOffset() - sM.getColumnOffset();

                        // In RTL the value computed above is replaced: trans only undoes the row's
                        // x position in the tree, and x restarts at the column part width plus the
                        // column offset, from which items are drawn leftwards.
                        if(isRTL()) {
                            trans = 0;
                            trans -= sM.getHierarchyOffset();
                            trans += sM.getColumnOffset();
                            Rectangle pathBounds = ((BasicTreeUI)mSapTree.getJTree().getUI()).getPathBounds(mSapTree.getJTree(), mPath);

                            // reset the translation by paths X-position to move it to (0,0) again like in the initial state
                            trans = -pathBounds.x;

                            x = cM.getColumnPartWidth() + sM.getColumnOffset();
                        } else
                            x = 0;


                        // The column clip starts at the column offset plus trans, spans the column
                        // part width and is trimmed to the original clip's right edge; with trans
                        // 0 neither clip nor translation changes.
                        if(trans != 0) {
                            Rectangle newClip = new Rectangle(clipBounds);
                            int clipMaxX = newClip.x + newClip.width;
                            newClip.x = sM.getColumnOffset() + trans;
                            newClip.width = cM.getColumnPartWidth();
                            if(newClip.x + newClip.width > clipMaxX)
                                // check if right clipping point is still within view
                                newClip.width = clipMaxX - newClip.x;
                            g.setClip(newClip);
                            // adjust clipBounds offset
                            g.translate(trans, 0);
                        }
                    }
                }
            }
            else {
                if (paintObjects[i] != null) {
                    // Null entries are skipped without counting, but any other non-array entry
                    // aborts painting.
                    throw new IllegalArgumentException("invalid items in node: " + paintObjects[i]);
                }
            }
        }

        // back to unscrolled area
        if(trans != 0) {
            // Restores the stored clip and translation so that later drawing uses unshifted row
            // coordinates.
            g.setClip(clipBounds);
            // reset clipBounds offset !!
            g.translate(-trans, 0);
        }

        // standard column-width does not cover scrolled areas, only inside view
        if(withHeader && !isRTL()) {
            // In LTR, columnWidth grows to the final x, which in column mode is the column extent
            // measured from 0.
            columnWidth = Math.max(x, columnWidth);
        }

        if(isRTL() == true) {
            hierWidth   = Math.max(hierWidth, mRTLWidth);
            columnWidth = Math.max(columnWidth, mRTLColWidth);
        }

        return nodePosition + x;
    }

    public void paint(Graphics g){
        // Painting is skipped entirely when the trace check for "TREE4" returns true.
        if (T.race("TREE4"))	return;
        super.paint(g);
    }

    /**
     * This method will paint a list-row.
     * The row includes the hirarchy and all additional columns.
     */
    public void paintComponent(Graphics g) {
        if(T.race("TREE4")) return;
        // The steps run in order: colors, focus reset, storing the clip used by paintGeneric and
        // paintObjects, and computing nodePosition before any background is drawn.
        getCellRendererColors();
        // reset the focus rect when there is no single selection
        if(  !getSelectionModel().isSingleSelected() ){
          setFocusRect(null);
        }

        clipBounds = g.getClipBounds();
        getNodePosition(); 			// compute the nodePosition

        Rectangle pathBounds = ((BasicTreeUI)mSapTree.getJTree().getUI()).getPathBounds(mSapTree.getJTree(), mPath);

        // Drag targets and, outside Nova, selected rows get a background over availableWidth,
        // starting at the hierarchy offset minus the node position.
        if( backColor != null && (hasDragFocus || (selected && (!isNova())) )) {
            int clipWidth = availableWidth;
            int x = sM.getHierarchyOffset() - this.nodePosition;
            drawBackground(g, x, clipWidth);
        }

        int xPosOffset = 0;
        // RTL painting starts at the path's right edge because items are drawn right to left.
        if(isRTL()) { // we have to translate the position for RTL support to be used in other
                        // methods
            xPosOffset = pathBounds.width;
        }

        // paintIcon returns the x position after the icon, where the items begin.
        xPosOffset  =  paintIcon(g, xPosOffset);
        paintObjects(g, mObjects, xPosOffset);
    }

    int getColumnWidth() {
        return columnWidth;
    }
    int getHierWidth() {
        return hierWidth;
    }

    /**
     * Both measures only grow while painting, so between resets they reflect the widest rows
     * painted.
     */
    void resetHierWidth() {
        hierWidth = 0;
        columnWidth = 0;
    }

    /**
     * @see CellRenderer#getHierarchyText(String)
     */
    protected String getHierarchyText(String delimiter) {
        // Joins the non-empty column texts of groups up to the node's hierarchy item, or all
        // groups without a header or index, separated by the delimiter. Yields an empty string
        // when there is no path, no objects or an unknown hierarchy key.
        StringBuffer text = new StringBuffer();
        if(mPath != null) {
            TableTreeNode node = (TableTreeNode)mPath.getLastPathComponent();
            Entry entry = node.getEntry();
            int itemCounter = -1;
            if (entry.getObjects() != null) {
                String lastHierIndex = node.getValidHierarchyIndex();
                if (withHeader && lastHierIndex != null) {
                    itemCounter = getIndexForKey(entry, lastHierIndex);
                }
                else {
                    itemCounter = entry.getObjects().length;
                }
            }
            for(int column = 0; column < itemCounter; column++)	{
                String colText = entry.getColumnText(column, delimiter);
                if(colText != null && colText.length() > 0) {
                    if(text.length() > 0) text.append(delimiter);
                    text.append(colText);
                }
            }
        }
        return text.toString();
    }

    /**
     * @see CellRenderer#getHierarchyToolTip(String)
     */
    protected String getHierarchyToolTip(String delimiter) {
        // Built like getHierarchyText, but returns null instead of an empty string when no column
        // has a tool tip.
        StringBuffer text = new StringBuffer();
        boolean ttIsSet = false;
        if(mPath != null) {
            TableTreeNode node = (TableTreeNode)mPath.getLastPathComponent();
            Entry entry = node.getEntry();
            int itemCounter = -1;
            if (entry.getObjects() != null) {
                String lastHierIndex = node.getValidHierarchyIndex();
                if (withHeader && lastHierIndex != null) {
                    itemCounter = getIndexForKey(entry, lastHierIndex);
                }
                else {
                    itemCounter = entry.getObjects().length;
                }
            }
            for(int column = 0; column < itemCounter; column++)	{
                String colToolTip = entry.getColumnToolTip(column, delimiter);
                if(colToolTip != null && colToolTip.length() > 0) {
                    if(text.length() > 0) text.append(delimiter);
                    text.append(colToolTip);
                    ttIsSet = true;
                }
            }
        }

        if(ttIsSet)
            return text.toString();
        else
            return null;
    }

    public Component getTreeCellRendererComponent(JTree jTree,
                                              Object theItem,
                                              boolean isSelected,
                                              boolean isExpanded,
                                              boolean isLeaf,
                                              int row,
                                              boolean hasFocus) {
        super.getTreeCellRendererComponent(jTree, theItem, isSelected, isExpanded, isLeaf, row, hasFocus);
        // Every hit test and paint of a row goes through this call, so the header flag is
        // refreshed here for each row.
        withHeader = mSapTree.getWithHeader();
        return this;
    }

    @Override
	public AccessibleContext getAccessibleContext()
    {
        // Created on first request and reused afterwards.
        if (accessibleContext == null )
            accessibleContext = new AccessibleListRenderer();

        return accessibleContext;
    }

    /**
     * Gives screen readers the hierarchy text as the name and the hierarchy tool tips as the
     * description, both joined with " - ".
     */
    protected class AccessibleListRenderer extends CellRenderer.AccessibleCellRenderer {

        protected AccessibleListRenderer() {
            super();
        }

        protected String getAccessibleNameImpl() {
            return getHierarchyText(" - ");
        }
        protected String getAccessibleDescriptionImpl() {
            return getHierarchyToolTip(" - ");
        }
     }
}
