package com.sap.components.controls.tree;

import com.sap.components.util.IntVector;
import com.sap.platin.trace.T;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Enumeration;

import javax.accessibility.AccessibleContext;
import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.TreePath;

/**
 * The renderer class for the SapTree
 */
public final class ColumnRenderer extends CellRenderer {

    
    // RCS ID
    public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/ColumnRenderer.java#9 $";
    
    /**
     * flag for divider visibility for vertical divider
     */
    private boolean vertDiVisible = true;
    /**
     * flag for divider visibility for horizontal divider
     */
    private boolean horiDiVisible = true;
    /**
     * vector for maximum width for all columns 
     * the "hierarchy column" has index 0
     */
    private IntVector fullWidths;
    /**
     * column manager for this tree view
     */
    private ColumnManager cM;
    /**
     * scrollmanager for this tree view
     */
    private ScrollManager sM;
    /**
     * hierarchy offset for this tree view
     */
    private int hierarchyOffset;
    /**
     * column offset for this tree view
     */
    private int columnOffset;
    /**
     * column position for this tree view
     */
    private int columnPosition;

    /**
    * ColumnRenderer constructor comment.
    */
    public ColumnRenderer(SapTree tree) {
        super();
        mSapTree = tree;
        // Index 0 always holds the hierarchy column width; the resets below keep that entry and
        // set it to 0.
        fullWidths = new IntVector(10);
        fullWidths.add(0);
        // The constructor ends by switching both dividers off, which overrides the true values the
        // fields start with.
        setDoubleBuffered(false);
        cM = tree.getColumnManager();
        sM = tree.getScrollManager();
        iconFlag = tree.getIconFlag();
        initUI();
        setOpaque(true);
        setVerticalDivider(false);
        setHorizontalDivider(false);
    }
    
    /**
    * access to get full width of the hierarchy column
    */
    int getHierWidth() {
        return fullWidths.valueAt(0);
    }

    void resetHierWidth() {
        fullWidths.setValueAt(0, 0);
    }

    /**
    * read text of cell from given maximum column index
    */
    protected String getColumnText(int x, String delimiter) {
        int column = cM.convertViewIdxToEntry(x);
        return super.getColumnText(column, delimiter);
    }

    /**
    * read tooltip string of cell from given maximum column index
    */
    protected String getColumnToolTip(int x, String delimiter) {
        int column = cM.convertViewIdxToEntry(x);
        return super.getColumnToolTip(column, delimiter);
    }

    /**
    * access to get full width of the desired column
    */
    int getFullWidth(int columnIndex) {
        if (columnIndex >= fullWidths.size()) {
            return 0;
        }

        return fullWidths.valueAt(columnIndex);
    }

    void resetFullWidths() {
        fullWidths.removeAllElements();
        fullWidths.add(0);
    }

    /**
    * The method initializes the UI (needed after changing to another L&F).
    */
    void initUI() {
        super.initUI();
        initUI_2();
    }

    /**
     * Sets the gap between the left border and the text in the hierarchy column
     */
    public void setLeftGap(int leftGap) {
        this.leftGap = leftGap;
    }

    /**
     * Sets the gap between the right border and the text in the hierarchy column
     */
    public void setRightGap(int rightGap) {
        this.rightGap = rightGap;
    }

    /**
     * Set the flag if the vertical divider is visible
     */
    public void setVerticalDivider(boolean vertDiVisible) {
        this.vertDiVisible = vertDiVisible;
    }

    /**
     * Set the flag if the horizontal divider is visible
     */
    public void setHorizontalDivider(boolean horiDiVisible) {
        this.horiDiVisible = horiDiVisible;
    }

    /**
     * Determines the column and the subitem of the row of the given path that lie
     * at the given x position.
     */
    public SelectionInfo getInfoForPos(
        TreePath path,
        int x) {

        SelectionInfo selInfo;
        TableTreeNode node = (TableTreeNode) path.getLastPathComponent();
        JTree jTree = mSapTree.getJTree();
        Entry entry = node.getEntry();

        Object[] objects = entry.getObjects();

        //for getting the height, icon, sizes
        getTreeCellRendererComponent(
            jTree,
            node,
            false,
            jTree.isCollapsed(path),
            node.isLeaf(),
            jTree.getRowForPath(path),
            false);
            
        if (isRTL()) {
            // In right-to-left mode the x position is mirrored against the tree width, so the hit
            // test below works in left-to-right coordinates, the same ones the column manager
            // uses.
            x = mSapTree.getJTree().getWidth() - x + mSapTree.getJTree().getX();
        }

        int columnViewIdx;
        int columnEntryIdx;
        
        // Positions right of the column start are in the scrolled column part, so the column
        // scroll offset is added; positions left of it are in the hierarchy column, which has its
        // own scroll offset.
        if (x > cM.getColumnPosition()) {
            x += columnOffset;
            columnViewIdx = cM.columnAt(x);
            // Both -1 and Integer.MIN_VALUE from columnAt mean no column was hit.
            if (columnViewIdx == -1 || columnViewIdx == Integer.MIN_VALUE) {
                return SelectionInfo.createEmptySelection();
            }
            columnEntryIdx = cM.convertViewIdxToEntry(columnViewIdx);
        }
        else {
            columnViewIdx = 0;
            columnEntryIdx = 0;
            x += hierarchyOffset;
        }

        // A missing or null cell gives a selection of the row only, with no column and no subitem.
        if ((columnEntryIdx >= objects.length) || (objects[columnEntryIdx] == null)) {
            selInfo = new SelectionInfo(path, -1, -1);
            return selInfo;
        }

        //no subitems
        if (!(objects[columnEntryIdx] instanceof Object[]))
            return new SelectionInfo(path, columnEntryIdx, -1);

        //there are subitems
        //first in column 0: node position, icon and icon gap
        int position;
        int fullWidth = 0;
        Object[] checkObjects = null;
        int[] subItemWidth = null;

        if (columnEntryIdx == 0) {
            position = getNodePosition();

            // A click left of the node's start position, for example on the expand handle, selects
            // nothing, except in Nova mode.
            if ((x < position) && !isNova()) {
                return SelectionInfo.createEmptySelection();
            }

            setIcon(
                node,
                path,
                entry,
                node.isLeaf(),
                mSapTree.getJTree().isExpanded(path));
            // The icon and the gap after it move the start of the subitems; without an icon they
            // add nothing.
            position += (icon == null) ? 0 : icon.getIconWidth() + iconGap; //position after icon

            //no hit on one of the subitems so select the hierarchy item
            if (x < position) {
                return new SelectionInfo(path, -1, -1);
            }
        }
        else {
            position = cM.getTab(columnViewIdx) + rightGap;
        }
        checkObjects = (Object[]) objects[columnEntryIdx];
        subItemWidth = new int[checkObjects.length];
        fullWidth = getWidth(checkObjects, subItemWidth);
        // Right and center alignment only shift the start when the content is narrower than the
        // column. For example, with a column 100 wide, content 60 wide and a left gap of 4, right
        // alignment adds 36 and center alignment adds 20.
        if (  columnEntryIdx > 0
            && cM.getAlignment(columnViewIdx) != 0) { // not left aligned
            if (fullWidth < cM.getColumnWidth(columnViewIdx)) {
                if (cM.getAlignment(columnViewIdx) == 2) { //right alignment: position at right corner
                    position += (cM.getColumnWidth(columnViewIdx) - fullWidth) - leftGap;
                }
                else { //center alignment, so it uses the whole free space beside...
                    position += (cM.getColumnWidth(columnViewIdx) - fullWidth) / 2;
                }
            }
        }
        int subColumnIndex = -1;
        boolean isGeneric;
        // Only the hierarchy column counts generic items, so in other columns the subitem index
        // stays -1 and the whole cell is the hit. The loop stops at the first item whose right
        // edge passes x; if no item reaches x, the last index counted is kept.
        for (int i = 0; i < subItemWidth.length; ++i) {
            isGeneric = checkObjects[i] instanceof TreeGenericItem;
            if (isGeneric && columnEntryIdx == 0) {
                subColumnIndex++;
            }
            position += subItemWidth[i];

            if (x < position) {
                break;
            }
        }

        selInfo = new SelectionInfo(path, columnEntryIdx, subColumnIndex);
        return selInfo;
    }

    /**
     * for the given node, get the given subitem's width
     */
    public int getSubItemWidth(TableTreeNode node, int subColIndex) {
        Entry entry = node.getEntry();
        Object[] objects = entry.getObjects();

        //no subitems
        if (!(objects[0] instanceof Object[]))
            throw new IllegalArgumentException("node has no subitems");

        //there are subitems
        Object[] itemObjects = (Object[]) objects[0];
        int width = 0;
        int[] subItemWidth = new int[itemObjects.length];
        getWidth(itemObjects, subItemWidth);

        int currSubColIdx = -1;
        // The loop adds up the widths of every item in the group whose generic index equals
        // subColIndex, including the generic item itself, and stops once the index passes it. An
        // index that never occurs gives 0.
        for (int i = 0; i < itemObjects.length && currSubColIdx <= subColIndex; ++i) {
            if (itemObjects[i] instanceof TreeGenericItem) {
                currSubColIdx++;
            }
            if (currSubColIdx == subColIndex) {
                width += subItemWidth[i];
            }
        }

        return width;
    }

    /**
     * for the given node, get the given subitem's position (relative to the node start)
     */
    public int getSubItemPosition(TableTreeNode node, int subItemIndex) {
        Entry entry = node.getEntry();
        Object[] objects = entry.getObjects();

        //no subitems
        if (!(objects[0] instanceof Object[]))
            throw new IllegalArgumentException("node has no subitems");

        //there are subitems
        Object[] subObjects = (Object[]) objects[0];
        int x = 0;

        // With no current path, positions are measured from 0 and not from the node's position in
        // the tree.
        if (mPath != null) {
            //pixel position of the first column (hierarchy)
            x = ((BasicTreeUI) mSapTree.getJTree().getUI()).getPathBounds(mSapTree.getJTree(), mPath).x;
        }

        Icon nodeIcon = null;
        if (entry.getIconFlag()) {
            if (node.isLeaf()) {
                nodeIcon = entry.getLeafIcon();
                if (nodeIcon == null) {
                    nodeIcon = leafIcon;
                }
            }
            else {
                // This uses the renderer's current path (mPath), not the node passed in, to choose
                // between the expanded and collapsed icon.
                if (mSapTree.getJTree().isExpanded(mPath)) {
                    nodeIcon = entry.getExpandedFolderIcon();
                    if (nodeIcon == null) {
                        nodeIcon = openIcon;
                    }
                }
                else {
                    nodeIcon = entry.getFolderIcon();
                    if (nodeIcon == null) {
                        nodeIcon = closedIcon;
                    }
                }
            }
        }

        x += (nodeIcon == null) ? 0 : nodeIcon.getIconWidth() + iconGap; //position after icon

        int genericItemIndex = -1;
        TreeGenericItem genItem = null;
        // Only the items of visible generic groups add their width plus the inner gap. The return
        // value is the x where the requested generic item starts; -1 means the index was not
        // found.
        for (int i = 0; i < subObjects.length; ++i) {
            if (subObjects[i] instanceof TreeGenericItem) {
                if (++genericItemIndex == subItemIndex) {
                    return x; // subItemIndex valid && index found => return current x
                }
                else {
                    genItem = (TreeGenericItem) subObjects[i]; // cache reference to TreeGenericItem
                }
            }
            else {
                if (genItem != null && genItem.isVisible()) { // skip non-visible items
                    x += getWidth(genItem, (TreeItem) subObjects[i]) + innerGap;
                }
            }
        }

        return -1;
    }

    /**
     * Paints the information for default and left aligned subcolumn parts. This method is
     * direction-dependent. The return value represents the size of the drawn part.
     * <p>
     * @param g The actual graphics
     * @param offset Offset for drawn part to start drawing.
     * @param colObjects The objects to be drawn
     * @param selected Column part is selected
     * @param selectedGeneric The selected generic item (only set in hierarchy column)
     * @param column The actual column 
     * @return The size of the drawn part
     */
    private int drawLeftAligned(
        Graphics g,
        int offset,
        Object[] colObjects,
        boolean selected,
        int selectedGeneric,
        int column) {

        // A null object list returns -1, not a width of 0.
        if (colObjects == null) {
            return -1;
        }

        int x = offset;
        Color itemForeColor = foreColor;

        Rectangle focusRect = null;
        int[] realItemWidth = new int[colObjects.length];
        getWidth(colObjects, realItemWidth);
        boolean visible = true;
        boolean genericFocus = false;
        boolean itemSelected = false;
        int genericItemNumber = -1;
        int genericItemIdx = -1;
        TreeGenericItem genericItem = null;
        for (int i = 0; i < colObjects.length; i++) {
            //Start of normal generic item set -> separate with innerGap
            if (colObjects[i] instanceof TreeGenericItem) {
                itemForeColor = foreColor;
                genericItemIdx = i;
                genericItem = (TreeGenericItem) colObjects[i];
                //count generic items:
                //This number is used to compare with selectedGeneric
                genericItemNumber++;
                if (genericItem.getName() != null) {
                    if (genericItemNumber > 0) {
                        if (isRTL()) {
                            x -= innerGap;
                        }
                        else {
                            x += innerGap;
                        }
                    }
                    visible = genericItem.isVisible();

                    if (visible) {
                        //disable focus if column part is selected
                        if (genericFocus && showFocus) {
                            genericFocus = false;
                        }
                        itemSelected = (selectedGeneric == genericItemNumber);
                        if (!selected || !showSelection) {
                            genericFocus = itemSelected && showSelection;
                        }
                        setColor(genericItem, itemSelected);

                        // The generic item's own background is cleared when the item background
                        // style does not apply or the cell is selected, so it does not cover the
                        // selection color.
                        if (!isPaintItemBackgroundStyle(false, column) ||
                            selected) {
                            backColor = null; //otherwise generic background color interferes with selection or subselection
                        }
                        g.setColor(itemForeColor);
                    }
                }
            } //end of generic item set
            else if (visible) {
                int subItemWidth = 0;
                // The plain items up to the next generic item are measured together. i is moved to
                // the last one, so the outer loop resumes at the next generic item.
                for (int j = i; j < colObjects.length; j++) {
                    if (colObjects[j] instanceof TreeGenericItem) {
                        break;
                    }
                    subItemWidth += realItemWidth[j];
                    i = j;
                }

                // Non-hierarchy columns are cropped to the column width less both gaps, and
                // right-aligned content is always given that full width. The hierarchy column is
                // never cropped.
                if (column > 0) { //no cropping allowed in hier column!
                    int colWidth = cM.getColumnWidth(column);
                    if (subItemWidth > (colWidth - leftGap - rightGap)) {
                        subItemWidth = (colWidth - leftGap - rightGap);
                    }
                    else if (cM.getAlignment(column) == 2) { // right alignment
                        subItemWidth = (colWidth - leftGap - rightGap);
                    }
                }

                // Subtracting the left gap here, and later shifting the item start by it, keeps
                // the text off the border. If nothing is left after this, the group is not drawn
                // and x does not move.
                subItemWidth -= leftGap;
                int rtlDelta = 0;
                // In right-to-left mode x is the right edge, so background and focus start one
                // width further left.
                if (isRTL() && subItemWidth > 0) {
                    rtlDelta = subItemWidth;
                }

                if (subItemWidth > 0) {
                    int xItem = x;
                    if (isRTL()) {
                        xItem -= leftGap;
                    }
                    else {
                        xItem += leftGap;
                    }

                    drawBackground(g, x - rtlDelta, subItemWidth);

                    drawItems(
                        g,
                        colObjects,
                        xItem,
                        0,
                        realItemWidth,
                        column,
                        genericItemIdx,
                        subItemWidth,
                        genericItemNumber);

                    if (genericFocus && showFocus) {
                        focusRect = 
                            addFocusRect(
                                focusRect, 
                                x - rtlDelta, 
                                0,
                                subItemWidth, 
                                nodeHeight,
                                column,
                                "drawLeftAligned "
                                );
                    }
                    
                    if (isRTL()) {
                        x -= subItemWidth;
                    }
                    else {
                        x += subItemWidth;
                    }
                }
                
            }
        }//for each colObject
        
        //disable focusing if column part is selected
        if (genericFocus && showFocus) {
            genericFocus = false;
        }

        if (focusRect != null) {
            setFocusRect(focusRect.x, focusRect.y, focusRect.width, focusRect.height, column, "drawLeftAligned");
        }

        // The width drawn is the distance x moved, measured leftward in right-to-left mode.
        if(isRTL()){
            return offset - x;
        }
        return x - offset;
    }

    /**
     * Paints the portion of an item that is in the hierarchy column. If this item has the focus,
     * then this method paints also the focus.
     *
     * @param g <code>Graphics</code> object
     * @param x the pixel position, where to paint
     */
    private void drawHierarchy(Graphics g, int x) {
        int subSelection = getSelectionModel().getSubSelection(mPath);
        Color originalForeColor = foreColor;
        boolean inheritedStyle = false;
        
        // The style of the first generic item (inheritedStyle) is used unless the hierarchy column
        // is selected as a whole; in that case the text takes the selection color and the subitem
        // selection is dropped.
        if (getSelectionModel().isSingleSelected(mPath, 0, subSelection) && showSelection) {
            inheritedStyle = true;
        }
        else {
            if (getSelectionModel().isColumnSelected(0) && showSelection) {
                foreColor = textSelectionColor;
                subSelection = -1;
            }
            else {
                inheritedStyle = true;
            }
        }

        //set color of the first generic item (important for nova)
        if (inheritedStyle && !selected) {

            //no selection and no cursor, color is coming from object 0 [0] subobjects
            if (!selected
                && mObjects != null
                && mObjects.length > 0
                && mObjects[0] != null) {
                // This assumes the hierarchy cell holds an Object[] whose first element is a
                // TreeGenericItem; any other content fails the cast.
                Object[] itemObjects = (Object[]) mObjects[0];
                if (itemObjects.length > 0) {
                    TreeGenericItem genItem = (TreeGenericItem) itemObjects[0];
                    int itemStyle = -1;
                    if (nodeStyle != itemStyle) {
                        itemStyle = genItem.getStyle();
                    }
                    // A generic style of 0 takes the node style; any other style that differs from
                    // the node style gives -1, and no background is drawn for it. Only styles of 2
                    // or more paint a background.
                    if (nodeStyle != itemStyle) {
                        if (itemStyle == 0) {
                            itemStyle = nodeStyle;
                        }
                        else {
                            itemStyle = -1;
                        }
                    }
                    if (  itemStyle != -1 
                        && itemStyle != 1
                        && itemStyle >= 2) {
                        setColor(genItem, false);

                        drawBackground(
                            g,
                            0,
                            cM.getHierarchyWidth()
                                - innerGap
                                + sM.getHierarchyOffset());
                    }
                }
            }
        }
        else if (!isNova() && selected && showSelection) {
            foreColor = textSelectionColor;
            backColor = backgroundSelectionColor;
            
            drawBackground(
                g,
                0,
                cM.getHierarchyWidth()
                    - innerGap
                    + sM.getHierarchyOffset());
        }

        // paintIcon returns the x position after the icon, and the subitems start there.
        x = paintIcon(g, x);

        int cellWidth =
            drawLeftAligned(
                g,
                x,
                (Object[]) mObjects[0],
                selected,
                subSelection,
                0);
        // The foreground color is put back so that colors changed for the hierarchy selection do
        // not carry over into the columns.
        foreColor = originalForeColor;

        // The hierarchy width kept is the largest seen so far. It only grows until resetHierWidth
        // sets it back to 0.
        fullWidths.setValueAt(
            0,
            Math.max(
                fullWidths.valueAt(0),
                cellWidth + nodePosition + leftGap + x));

        if (getSelectionModel().isSingleSelected(mPath, 0, subSelection)
            && showFocus
            && subSelection == -1) {
            // The focus covers the whole hierarchy cell only when the row is selected without a
            // subitem selection.
            setFocusRect(x, 0, columnPosition - x - nodePosition, nodeHeight, 0, "drawHierarchy  (subSelection == -1)");
        }
    }

    /**
     * This method returns the maximum of the real width of the objects in this column from
     * this node and his subnodes (recursive).
     *
     * @param column the column in which the maximum of the renderer width have to be searched
     * @param e the <code>Enumeration</code> object
     * @param level this value equals the depth of this subtree, where to search begins
     * @param path the path to this subtree
     */
    private int getWidthOfColumn(
        int column,
        Enumeration<?> e,
        int level,
        TreePath path) {
        int width = 0;
        TableTreeNode node;
        int widthNode;

        // level is the depth of the children being listed: 1 for children of the root.
        level++;
        Object[] theObjects;

        if (e == null) {
            return width;
        }

        int leftChildIndent =
            ((BasicTreeUI) mSapTree.getJTree().getUI()).getLeftChildIndent();

        while (e.hasMoreElements()) {
            node = (TableTreeNode) e.nextElement();

            // if the node is visible, then calculate the width of this node
            if (node.getVisible() && mSapTree.getJTree().isExpanded(path)) {
                theObjects = node.getEntry().getObjects();
                widthNode = (column < theObjects.length) ? getWidth((Object[]) theObjects[column]) : 0;

                if (column == 0) {
                    widthNode += leftChildIndent;

                    // Indentation is estimated from the depth times the default open icon width,
                    // plus one icon gap. The left gap is added only at the first level.
                    if (level > 1) {
                        widthNode +=
                            (level - 1)
                                * getDefaultOpenIcon().getIconWidth()
                                + iconGap;
                    }
                    else {
                        widthNode += leftGap;
                    }

                    Icon icon = null;

                    if (node.isLeaf()) {
                        if (getLeafIcon() != null) {
                            icon = getLeafIcon();
                        }
                    }
                    else {
                        if (getOpenIcon() != null) {
                            icon = getOpenIcon();
                        }
                    }

                    if (icon == null) {
                        icon = getDefaultOpenIcon();
                    }

                    widthNode += icon.getIconWidth() + iconGap;
                    widthNode += 2 * (leftGap + rightGap);

                    if (mSapTree.traceIsOn3()) {
                        mSapTree.traceOutput3(
                            "ColumnRenderer.getWidthOfColumn() column: "
                                + column
                                + " widthNode: "
                                + widthNode);
                    }
                }

                // if this node has children, then calculate the width of this subtree
                if (node.getRealChildCount() > 0) {
                    // Children are searched recursively and the widest descendant wins, so the
                    // recursion goes as deep as the expanded part of the tree.
                    widthNode =
                        Math.max(
                            widthNode,
                            getWidthOfColumn(
                                column,
                                node.children(),
                                level,
                                path.pathByAddingChild(node)));
                }

                width = Math.max(widthNode, width);
            }
        }

        return width;
    }

    /** 
     * returns the maximum width of all visible cells in the specified column
     */
    private int getWidthOfColumn(int column) {
        int width = 0;

        if (mSapTree.getJTree().getModel() != null
            && mSapTree.getJTree().getModel().getRoot() != null) {
            Enumeration<?> e =
                ((TableTreeNode) mSapTree
                    .getJTree()
                    .getModel()
                    .getRoot())
                    .children();

            width =
                Math.max(
                    width,
                    getWidthOfColumn(
                        column,
                        e,
                        0,
                        new TreePath(
                            mSapTree.getJTree().getModel().getRoot())));
        }
        else {
            return 0;
        }

        return width;
    }

    public int getInitialFullWidth(int column) {
        int fullWidth = 0;

        if (column < 0
            || column >= cM.getColumnNumber()
            || null == mObjects) {
            return 0;
        }
        if (!cM.getColumnVisible(column)) {
            return 0;
        }
        int swappedColumn = cM.convertViewIdxToEntry(column);
        if (swappedColumn >= mObjects.length) {
            return 0;
        }

        fullWidth = getWidthOfColumn(swappedColumn);

        // The fullWidths entry is widened to at least this width but never narrowed here. Missing
        // entries for earlier columns are filled with 0 before the append.
        fullWidth += leftGap + rightGap + innerGap;

        if (fullWidths.size() < column) {
            fullWidths.setSize(column);
        }
        if (fullWidths.size() <= column) {
            fullWidths.add(fullWidth);
        }
        else {
            fullWidths.setValueAt(
                column,
                Math.max(fullWidths.valueAt(column), fullWidth));
        }

        return fullWidth;
    }

    /**
     * Draws the information for all columns but not the first column.
     * <p>
     * @param g The actual graphics
     */
    private void drawColumns(Graphics g, int totalColumnWidth) {

        // draw horizontal grid line
        if (horiDiVisible) {
            g.setColor(gridColor);
            g.drawLine(
                columnPosition + columnOffset,
                nodeHeight - 1,
                cM.getTreeWidth() + columnOffset,
                nodeHeight - 1);
        }

        // and set color for rest
        g.setColor(foreColor);

        int fullWidth = 0;

        // for all columns but not the first respectively the hierarchy column
        // the width of each column is calculated
        int column;
        int columnWidth;
        // View index 0 is the hierarchy column and is skipped here. column is the view index, used
        // for layout; swappedColumn is the entry index, used for the data and the selection model.
        for (int swappedColumn, i = 1; i < cM.getColumnNumber(); i++) {
            column = i;
            swappedColumn = cM.convertViewIdxToEntry(i);

            // if the current column is not visible, then do not paint this column
            if (!cM.getColumnVisible(column)) {
                continue;
            }

            columnWidth = cM.getColumnWidth(column);
            int tabI = cM.getTab(column);
            // In right-to-left mode the tab position is mirrored within the column part, after the
            // hierarchy width is taken off.
            if (isRTL()) {
                tabI -= cM.getHierarchyWidth();
                tabI = totalColumnWidth - tabI;
            }

            if (setClipForColumnPart(g, column, totalColumnWidth)) {

                Object[] itemObjects = null;
                // if an object in this column exists, then paint it
                if (swappedColumn < mObjects.length && mObjects[swappedColumn] != null) {
                    itemObjects = (Object[]) mObjects[swappedColumn];
                    int position = tabI;

                    int alignX = 0;
                    switch (cM.getAlignment(column)) {
                        default : // left alignment
                            break; // leave position at left corner
                        case 2 : //right alignment
                            // The left gap is added before comparing with the column width and
                            // subtracted again from the shift. For example, with content 50 wide,
                            // a gap of 4 and a column 100 wide, fullWidth is 54 and right
                            // alignment shifts by 42.
                            fullWidth = getWidth(itemObjects) + leftGap;
                            if (fullWidth < columnWidth) {
                                alignX = columnWidth - fullWidth - leftGap;
                            }
                            break;

                        case 1 : // center alignment, so it uses the whole free space beside...
                            fullWidth = getWidth(itemObjects) + leftGap;
                            if (fullWidth < columnWidth) {
                                alignX = (columnWidth - fullWidth) / 2;
                            }
                            break;
                    }
                    
                    // The alignment shift is only applied in right-to-left mode; in left-to-right
                    // mode the position stays at the tab.
                    if(isRTL()){
                        position -= alignX;
                    }
                    
                    // first generic item of the column
                    TreeGenericItem genItem =
                        (TreeGenericItem) itemObjects[0];

                    if (!selected
                        && isSingleSelected(swappedColumn)
                        && showSelection) {
                        if (T.race("TREEPAINT")) {
                            T.race(
                                "TREEPAINT",
                                "ColumnRenderer.drawColumns() selectedCol: "
                                    + swappedColumn);
                        }

                        if (genItem.isEnabled()) {
                            drawBackground(
                                g,
                                tabI,
                                columnWidth,
                                backgroundSelectionColor);
                        }

                        fullWidth = drawLeftAligned(
                            g,
                            position,
                            itemObjects,
                            true,
                            -1,
                            column);
                        if (showFocus) {
                            setFocusRect(
                                tabI,
                                0,
                                columnWidth - 1,
                                nodeHeight,
                                column,
                                "drawColumns()");
                        }
                    }
                    else {
                        int itemStyle = -1;
                        if (genItem != null) {
                            itemStyle = genItem.getStyle();
                        }

                        if (itemStyle == 0) {
                            itemStyle = nodeStyle;
                        }

                        if (  (  (selected && !isNova())
                               || getSelectionModel().isColumnSelected(swappedColumn)) 
                            && showSelection) {
                            if (genItem.isEnabled()) {
                                drawBackground(
                                    g,
                                    tabI,
                                    columnWidth,
                                    backgroundSelectionColor);
                            }
                        }
                        else if (  (isPaintItemBackgroundStyle(true, column)
                                    || (   genItem != null 
                                        && genItem.getStyle() == 0 
                                        && !selected))
                                && itemStyle != -1 
                                && itemStyle != 1
                                && itemStyle >= 2) {

                            if (genItem.isEnabled()) {
                                drawBackground(
                                    g,
                                    tabI,
                                    columnWidth,
                                    backColors[itemStyle]);
                            }
                        } // end else if itemStyle
                        fullWidth =
                            drawLeftAligned(
                                g,
                                position,
                                itemObjects,
                                (selected || getSelectionModel().isColumnSelected(swappedColumn)) 
                                    && showSelection,
                                -1,
                                column);
                    }
                }// end if mObjects[swappedColumn] != null
                else {
                    // if item is selected, paint a selection background
                    if (!selected
                        && showSelection
                        && (getSelectionModel().isSingleSelected(mPath, swappedColumn)
                            || getSelectionModel().isColumnSelected(swappedColumn))) {
                        setFocusRect(
                            tabI,
                            0,
                            columnWidth,
                            nodeHeight,
                            column,
                            "drawColumns() itemObject==null");
                        drawBackground(
                            g,
                            tabI,
                            columnWidth,
                            backgroundSelectionColor);
                        if (!isNova()) {
                            g.setColor(selectionBorderColor);
                            g.drawRect(tabI, 0, columnWidth, nodeHeight);
                        }
                    }
                }// end else

                // A width of 0 is stored as 0 without gaps, so an empty cell does not widen the
                // column. Missing entries for earlier columns are filled with 0 before the append.
                if (fullWidths.size() < column) {
                    fullWidths.setSize(column);
                }
                if (fullWidths.size() <= column) {
                    fullWidths.add((fullWidth == 0) ? 0 : fullWidth + leftGap + rightGap);
                }
                else {
                    fullWidths.setValueAt(
                        column,
                        Math.max(
                            fullWidths.valueAt(column),
                            (fullWidth == 0) ? 0 : fullWidth + leftGap + rightGap));
                }

                // draw the vertical divider (horizontal is drawn before)
                if (vertDiVisible) {
                    g.setColor(gridColor);
                    g.drawLine(tabI, 0, tabI, nodeHeight - 1);
                }
            }// endif setClipForColumnPart
        }// end for column

        // draw vertical divider at the right end of the columns if there is space left
        if (vertDiVisible && availableWidth > cM.getTreeWidth()) {
            // The last grid line is drawn only when there is space to the right of all columns,
            // using a clip of its own.
            int rightBorder = availableWidth - columnPosition;
            g.setClip(
                cM.getTreeWidth(),
                clipBounds.y,
                rightBorder,
                clipBounds.height);

            g.setColor(gridColor);
            g.drawLine(
                cM.getTreeWidth(),
                0,
                cM.getTreeWidth(),
                clipBounds.height - 1);
        }

        g.setColor(foreColor);
    }

    private boolean setClipForColumnPart(
        Graphics g,
        int column,
        int totalColumnWidth) {

        // clip the column to the visible column part

        // left border for clip
        int minX = cM.getHierarchyWidth() + columnOffset;
        int maxX = minX + totalColumnWidth;

        int colX = cM.getTab(column);
        int colXmax = colX + cM.getColumnWidth(column);

        // The column is cut to the visible column part. When it lies fully outside, the width is
        // 0, nothing is clipped or painted, and false is returned.
        if (colXmax > maxX) {
            colXmax = maxX;
        }
        if (colX < minX) {
            colX = minX;
        }
        if (colX > colXmax) {
            colX = colXmax;
        }

        int width = colXmax - colX;
        if (width <= 0) {
            width = 0;
            return false;
        }

        g.setClip(colX, clipBounds.y, width, clipBounds.height);

        return true;
    }

    private boolean isPaintItemBackgroundStyle(boolean drawColumn, int column) {
        boolean ret = false;

        // Item backgrounds only apply to rows that are not selected while selection is shown. In
        // the columns pass this is only for right-aligned columns. In the group pass it is for the
        // hierarchy column, or for columns that are not right-aligned and not selected as a whole.
        if (!selected && showSelection) {
            if (drawColumn) {
                ret = (cM.getAlignment(column) == 2); // right alignment
            }
            else {
                ret = ((column < 1) || (cM.getAlignment(column) != 2));
                if (ret && column >= 1) {
                    int swappedColumn = cM.convertViewIdxToEntry(column);
                    ret = ret && !getSelectionModel().isColumnSelected(swappedColumn);
                }
            }
        }
        return ret;
    }

    /** 
     * Paints the renderer with hasFocus temporarily cleared and restores it afterwards.
     **/
    public void paint(Graphics g) {
        // hasFocus is cleared only while the superclass paints, then restored, so the value read
        // by other code stays the same after painting.
        boolean foc = hasFocus;
        hasFocus = false;
        super.paint(g);
        hasFocus = foc;
    }
    /**
    * Paints the component.
    * <p>
    * @param g The actual graphics
    */
    public void paintComponent(Graphics g) {

        // first, retrieve the colors of the current row
        getCellRendererColors();

        // if there is no selected row then RemoveFocusRect
        if (!getSelectionModel().isSingleSelected()) {
            setFocusRect(null);
        }

        // set clip drawing area to the width of the clip area of the graphics object
        clipBounds = g.getClipBounds();
        // An empty clip height means there is nothing to paint, so all layout and focus work is
        // skipped.
        if (clipBounds.height <= 0) {
            return;
        }

        T.race("TREE4", "paintComponent()");

        // for painting text setting font and fontmetric is necessary
        getNodePosition();

        if (isRTL()) {
        }

        // When the column part starts inside the available width, the clip is narrowed to the
        // hierarchy column so its content cannot paint over the columns, which are drawn later
        // under their own clip.
        if (cM.getColumnPosition() < availableWidth) { // draw only local scrollbar
            clipBounds.width =
                cM.getHierarchyWidth()
                    + sM.getHierarchyOffset()
                    - clipBounds.x
                    - nodePosition;
            g.setClip(
                clipBounds.x,
                clipBounds.y,
                clipBounds.width,
                clipBounds.height);
        }

        // set height of row for this renderer
        Rectangle pathBounds = ((BasicTreeUI) mSapTree.getJTree().getUI()).getPathBounds(mSapTree.getJTree(), mPath);
        // The row height comes from the tree UI's path bounds, so grid lines and focus rectangles
        // match the height the tree actually gives this row.
        if (nodeHeight != pathBounds.height) {
            nodeHeight = pathBounds.height;
        }

        int x = 0;
        if (isRTL()) {
            x = pathBounds.width;
        }

        // paint the background if there is a different background
        if (backColor != null && hasDragFocus) {
            int width = clipBounds.width;
            // correct the clip offset if condition is false
            if (  cM.getColumnNumber() > 1 
                && width > cM.getHierarchyWidth()) {
                // With more than one column, the drag-focus background is limited to the visible
                // part of the hierarchy column: its width, less the node position, plus the
                // hierarchy scroll offset.
                width = cM.getHierarchyWidth() - nodePosition + hierarchyOffset;
            }

            if (isRTL()) {
                drawBackground(g, x - width, width);
            }
            else {
                drawBackground(g, x, width);
            }
        }

        // draw hierarchy column
        drawHierarchy(g, x);

        // draw all columns
        int columnWidth =
            Math.min(
                cM.getColumnPartWidth(),
                availableWidth - columnPosition);

        if (columnWidth > 0 && cM.getColumnNumber() > 1) {
            int trans = 0;

            if (isRTL()) {
                trans = columnOffset - hierarchyOffset;
            }
            else {
                // Shifting by the hierarchy offset minus the column offset makes the columns
                // scroll on their own, separately from the hierarchy column; in right-to-left mode
                // the sign is reversed and the node position is not subtracted.
                trans = hierarchyOffset - columnOffset - nodePosition;
            }
            g.translate(trans, 0);

            drawColumns(g, columnWidth);
            // The translation is undone before the clip is restored, so the final clip below is
            // set in the untranslated coordinates it was read in.
            g.translate(-trans, 0);
        }
        // The clip is put back to the bounds read at the start, because drawColumns leaves the
        // clip set to its last column part.
        g.setClip(
            clipBounds.x,
            clipBounds.y,
            clipBounds.width,
            clipBounds.height);
    }

    /**
     * returns the width of the hierarchy and the column part and the node height
     */
    public Dimension getPreferredSize() {
        int widthNode = 0;

        widthNode = cM.getHierarchyWidth();
        // The column part's width is only added when there are columns besides the hierarchy
        // column.
        if (cM.getColumnNumber() > 1) { //only Columns, fixed part scrolls too!
            widthNode += cM.getColumnPartWidth();
        }

        return new Dimension(widthNode, nodeHeight);
    }

    /**
     * returns the width of the objects in the given column and the node height
     */
    public Dimension getPreferredColSize(int column) {
        int widthColumn = 0;

        // column is used as an entry index here, with no conversion from the view index.
        if (column < mObjects.length) {
            widthColumn += getWidth((Object[]) mObjects[column]);
        }
        return new Dimension(widthColumn, nodeHeight);
    }

    /**
     * Method determines the cell renderer component for the item.
     * It resets all flags and layout vars and reads all the preconditions which are true in this
     * moment. After it has set all values it gets all information out of the item. So now
     * the tree has a frame for (re)drawing.
     * <p>
     */
    public Component getTreeCellRendererComponent(
        JTree jTree,
        Object theItem,
        boolean isSelected,
        boolean isExpanded,
        boolean isLeaf,
        int row,
        boolean hasFocus) {

        super.getTreeCellRendererComponent(
            jTree,
            theItem,
            isSelected,
            isExpanded,
            isLeaf,
            row,
            hasFocus);

        // The scroll offsets and the column position are copied for each row, so painting and hit
        // testing use the values from the time the row was configured.
        hierarchyOffset = sM.getHierarchyOffset();
        columnOffset = sM.getColumnOffset();
        columnPosition = cM.getColumnPosition();

        return this;
    }

    /*
    * Create new <code>AccessibleContext</code>
    * for this table tree node representation.
    */
    public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            accessibleContext = new AccessibleColumnRenderer();
        }
        return accessibleContext;
    }

    /** 
     * Protected class to provide accessibility information
     */
    protected class AccessibleColumnRenderer extends AccessibleCellRenderer {

        protected AccessibleColumnRenderer() {
            super();
        }
        /*
         * returns the accessible name of the node
         * this is the text of the node concatenated with the text
         * of its subnodes
         */
        protected String getAccessibleNameImpl() {
            return ColumnRenderer.this.getHierarchyText(" - ");
        }

        protected String getAccessibleDescriptionImpl() {
            return ColumnRenderer.this.getHierarchyToolTip(" - ");
        }

    }
}
