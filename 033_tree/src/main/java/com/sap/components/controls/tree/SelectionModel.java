/*
 * Tracks selection for a tree whose rows carry cells and sub items. It extends Swing's tree
 * selection model with a last selection made of a path, a column position and a sub-column
 * position, plus a separate list of selected header columns. Row changes in the base class come
 * back through valueChanged, because the model listens to itself; that method clears the column
 * selection and updates the last path. Keyboard moves enter through addSelectionUpDown and
 * addPrevNextSelection, compute a target by tree id (list or column layout) while skipping what
 * isSelectable rejects, and apply it with setSingleSelected for items or setSelectionPath for
 * rows. Item changes reach SingleTreeSelectionListener objects kept in the base class's
 * listenerList, and single-column adds or sets clear the row selection.
 */
package com.sap.components.controls.tree;

import com.sap.components.util.IntVector;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.EventObject;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

/** Selection model holding selections and providing ways to manipulate them.
 */
public class SelectionModel
    extends DefaultTreeSelectionModel
    implements TreeSelectionListener
{
    /** Holds the selection info as one structured object. */
    private SelectionInfo mLastSelection;
    /** Whether the selection is shown. */
    private boolean mShowSelection;
    /**
     * Single-item mode: setSingleSelected stores item selections only while this is true;
     * otherwise it just clears the column selection and returns.
     */
    private boolean mSingleItemSelectMode;
    /** Last (single) selection was made by shift press. */
    private boolean mLastSelectedByShift = false;
    /**
     * Column-selection mode; while false, isColumnSelected reports nothing selected, whatever
     * mSelectedColumns holds.
     */
    private boolean mColumnSelectionMode;
    /**
     * Entry indices, not view indices, of the selected header columns; the element at position 0
     * serves as the lead for range adds.
     */
    private IntVector mSelectedColumns;
    /**
     * Swing tree used for row and path lookups, path bounds, the lead path, scrolling and
     * repaints.
     */
    private ShiftableTree mJTree;
    /**
     * Owning component: supplies the tree id, column and scroll managers, renderer, header and
     * tracing.
     */
    private SapTree mSapTree;
    /**
     * When true, both isSelectable methods reject disabled nodes and items.
     */
    private boolean mEnabledSelectionOnly = false;

    /**
     * Returns true if only enabled items shall be selectable.
     */
    public boolean isEnabledSelectionOnly() {
        return mEnabledSelectionOnly;
    }

    /**
     * Indicates wether a node is selectable.
     * @param node The node to be queried.
     * @return true if node is selectable.
     */
    boolean isSelectable(TableTreeNode node) {
        // With the flag off every node counts, even null; with it on only a non-null enabled node
        // does.
        return !isEnabledSelectionOnly() || ((node != null) && node.isEnabled());
    }

    /**
     * Indicates wether a generic item is selectable.
     * @param genItem The item to be queried.
     * @return true if item is selectable.
     */
    boolean isSelectable(TreeGenericItem genItem) {
        // An item must be non-null and visible in every case; being enabled matters only with the
        // flag on.
        return (genItem != null) && genItem.isVisible() && (!isEnabledSelectionOnly() || genItem.isEnabled());
    }

    public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/SelectionModel.java#4 $";

    /**
     * Creates a SelectionModel and initializes some internal data.
     */
    public SelectionModel(SapTree tree){
        // The tree's JTree must already exist, since it is cached here for row lookups, path
        // bounds and lead-path changes.
        mSapTree = tree;
        mJTree = tree.getJTree();
        mLastSelection = SelectionInfo.createEmptySelection();
        mSelectedColumns = new IntVector();

        // Listening to itself routes base-class selection changes through valueChanged, which
        // keeps mLastSelection and the column selection in step with the rows.
        addTreeSelectionListener(this);
    }

    boolean getColumnSelectionMode(){
        return mColumnSelectionMode;
    }

    void setColumnSelectionMode(boolean columnSelection){
        // Any mode switch, on or off, drops the previously selected columns, so entries from one
        // mode do not carry into the next.
        mColumnSelectionMode = columnSelection;
        mSelectedColumns.removeAllElements();
    }

    /**
     * Tells handleColumnSelection how a header click changes the column set; any value other than
     * TOGGLE and ADDCONT is handled like SET.
     */
    public enum COLUMNSELECTIONWHAT{
        /** Toggles the column selection. */
        TOGGLE,
        /** Sets the column selection. */
        SET,
        /** Adds a contiguous range of columns to the selection. */
        ADDCONT
    }

    /**
     * process mouse clicked column selection
     *
     * @param   index the column index the mouse was clicked at
     * @param   what   the 'what' of changing the column selection
     */
    void handleColumnSelection(int index, COLUMNSELECTIONWHAT what){
        if(mSapTree.traceIsOn()){
            mSapTree.traceOutput("SelectionModel.handleColumnSelection(index: "+index+", "+what+")");
        }
        // TOGGLE flips the clicked column, ADDCONT adds the range from the lead column to the
        // clicked one, and everything else replaces the set with the clicked column alone.
        // Example: with {2} selected, ADDCONT on 4 adds every entry whose view position lies
        // between those of 2 and 4.
        if(what.equals(COLUMNSELECTIONWHAT.TOGGLE)){
            // toggle the selection state of the pressed column
            if(isColumnSelected(index)){
                // Removal passes the clicked index to IntVector.remove and leaves row selections
                // untouched, unlike adding.
                removeColumnSelection(index);
            }else{
                addColumnSelection(index);
            }
        }else if(what.equals(COLUMNSELECTIONWHAT.ADDCONT)){
            // add contigous range of column indices to selection
            addColumnSelection(getColumnLeadSelection(), index);
        }else{
            setColumnSelection(index);
        }
    }

    /**
     * The lead is the element at position 0; Integer.MIN_VALUE tells callers there is none.
     */
    protected int getColumnLeadSelection(){
        if(mSelectedColumns.size() > 0)
            return mSelectedColumns.valueAt(0);
        else
            return Integer.MIN_VALUE;
    }

    void addColumnSelection(int index){
        // Adding one column first removes all row selections and the last path, so rows and
        // columns are not selected together; an index already present is not added twice.
        clearAllSelections();

        if(!mSelectedColumns.contains(index))
            mSelectedColumns.add(index);
    }

    void removeColumnSelection(int index){
        mSelectedColumns.remove(index);
    }

    void addColumnSelection(int index0, int index1){
        // we get entry-idx, but add to a view-idx selection
        index0 = mSapTree.getColumnManager().convertEntryIdxToView(index0);
        index1 = mSapTree.getColumnManager().convertEntryIdxToView(index1);

        int start = Math.min(index0, index1);
        int end = Math.max(index0, index1);

        // A negative lower end collapses the range to the upper end alone; if both ends are
        // negative the loop adds nothing. Example: views 2 and 5 add four columns, views -1 and 5
        // add only view 5.
        if(start < 0)
            start = end;

        int eIdx;
        for(int i = start; i  <= end && i >=0; i++){
            eIdx = mSapTree.getColumnManager().convertViewIdxToEntry(i);
            // Columns already in the set are skipped, so overlapping ranges create no duplicates.
            if(!mSelectedColumns.contains(eIdx))
                mSelectedColumns.add(eIdx);
        }
    }

    void setColumnSelection(int index){
        // The view index and key are computed only for the trace text.
        if(mSapTree.traceIsOn()){
            ColumnManager cm = mSapTree.getColumnManager();
            int viewIdx = cm.convertEntryIdxToView(index);
            mSapTree.traceOutput("SelectionModel.setColumnSelection() entry-idx: " + index + " / "+viewIdx+"  <"+cm.getKeyForIndex(viewIdx)+">");
        }
        // Row selections and the last path go first, then the old columns, which also refreshes
        // the header. Only after that is the entry index stored as the sole, and therefore lead,
        // column.
        clearAllSelections();
        clearColumnSelection();
        mSelectedColumns.add(index);
    }

    void clearColumnSelection(){
        mSelectedColumns.removeAllElements();
        // The header is told to update its selection display after every clear.
        mSapTree.getHeader().updateSelection();
    }

    public boolean isColumnSelected(int index){
        // Outside column-selection mode stored entries are ignored and no column counts as
        // selected.
        if(!mColumnSelectionMode)
            return false;
        return mSelectedColumns.contains(index);
    }

    public boolean isColumnSelected(){
        // True only in column-selection mode with at least one stored entry.
        if(!mColumnSelectionMode)
            return false;
        return mSelectedColumns.size() > 0;
    }

    IntVector getSelectedColumns(){
        // The live vector is returned, so changes made by the caller alter the column selection
        // directly.
        return mSelectedColumns;
    }

    //TreeSelectionListener Interface
    public void valueChanged(TreeSelectionEvent e) {
        if(mSapTree.traceIsOn()){
            mSapTree.traceOutput("SelectionModel.valueChanged() "+e);
        }

        // deselect column selections
        clearColumnSelection();

        // The event's first path decides. If it was added, it becomes the last path. If it was
        // removed and was the last path, the current lead path takes over; removing any other path
        // leaves path null, so the last path is cleared. Example: rows A and B selected with B
        // last; removing B makes the lead the last path.
        TreePath path = null;
        // added path becomes the last selection; on removal of the last selection fall back to the lead path
        if(e.isAddedPath())
            path = e.getPath();
        else if(e.getPath().equals(mLastSelection.getPath())){
            TreePath leadPath = getLeadSelectionPath();
            path = leadPath;
        }

        // The path is written straight into mLastSelection, so changes coming from the base class
        // fire no SingleTreeSelectionEvent.
        mLastSelection.setPath(path);

        // a normal selection, not made by shift
        mLastSelectedByShift = false;
    }

    /**
     * Keeps only the paths whose node reports getEnabled() before handing them to the base class,
     * so this method adds no disabled node. Example: three paths with the middle node disabled add
     * the first and third; if none is enabled, an empty array is passed on.
     */
    public void addSelectionPaths(TreePath[] paths) {
        if(mSapTree.traceIsOn()){
            mSapTree.traceOutput("SelectionModel.addSelectionPaths() ");
            for(int i=0; i<paths.length; i++)
                mSapTree.traceOutput("   ["+i+"]: "+paths[i].getLastPathComponent());
        }
        // only enabled nodes are added
        ArrayList<TreePath> selEnabledPaths = new ArrayList<TreePath>();
        TableTreeNode node;
        for(int i=0; i<paths.length; i++) {
            node = (TableTreeNode)paths[i].getLastPathComponent();

            if(node.getEnabled()) {
                selEnabledPaths.add(paths[i]);
            }
        }
        TreePath[] newPaths = selEnabledPaths.toArray(new TreePath[selEnabledPaths.size()]);
        super.addSelectionPaths(newPaths);
    }

    /**
     * Records the path as the last selection first, which fires a SingleTreeSelectionEvent, then
     * changes the row selection. A null path clears the rows. A disabled node is not selected; it
     * only becomes the lead path in both the JTree and this model, so keyboard moves continue from
     * it while the existing row selection stays as it was. The whole tree repaints afterwards.
     */
    public void setSelectionPath(TreePath path) {
        if(mSapTree.traceIsOn()){
            mSapTree.traceOutput("SelectionModel.setSelectionPath(TreePath) "+(path!=null?path.getLastPathComponent() : "<null>"));
        }

        setLastSelectionPath(path);

        if (path == null) {
            super.setSelectionPath(null);
        }
        else {
            TableTreeNode node = (TableTreeNode) path.getLastPathComponent();
            if (node.isEnabled()) {
                super.setSelectionPath(path);
            }
            else {
                // disabled node: just set lead selection
                mJTree.setLeadSelectionPath(path);
                setLeadPath(path);
            }
        }
        mSapTree.repaint();
    }
    /**
     * Keeps only enabled paths, packed to the front of an array as long as the input, so slots
     * after the last kept path stay null. The last kept path becomes the last selection (null when
     * none is enabled) before the base class replaces the rows. Example: A (disabled), B, C give
     * [B, C, null] and make C the last selection.
     */
    public void setSelectionPaths(TreePath [] paths) {
        if(mSapTree.traceIsOn()){
            mSapTree.traceOutput("SelectionModel.setSelectionPaths(TreePath[] paths) ");
            for(int i=0; i<paths.length; i++) {
                TableTreeNode node = (TableTreeNode)paths[i].getLastPathComponent();
                mSapTree.traceOutput("        key = \"" + node.getKey() + "\" paths[" + i + "] = \"" + node  + "\"");
            }
        }
        // only enabled nodes are selected
        TreePath newPaths[] = new TreePath[paths.length];
        TableTreeNode node;
        int j = 0;
        for (int i = 0; i < paths.length; i++) {
            node = (TableTreeNode)paths[i].getLastPathComponent();
            if (node.getEnabled()) {
                newPaths[j++]  = paths[i];
            }
        }
        TreePath lastPath = null;
        if (j > 0) {
            lastPath = newPaths[j-1];
        }
        setLastSelectionPath (lastPath);

        super.setSelectionPaths(newPaths);
    }

    /**
     * valueChanged resets this flag to false on every base-class selection change, so a caller
     * marking a shift selection must set it after the change it belongs to.
     */
    boolean isLastSelectedByShift() {
        return mLastSelectedByShift;
    }

    void setLastSelectedByShift(boolean b) {
        mLastSelectedByShift = b;
    }

    /**
     * Returns only the path of the last selection; the column and sub-column positions are read
     * through getLastSelection.
     */
    public TreePath getLastSelectionPath() {
        return mLastSelection.getPath();
    }

    /**
     * Returns a clone, so callers cannot alter the stored last selection through the result.
     */
    public SelectionInfo getLastSelection() {
        return mLastSelection.clone();
    }

    /**
     * Copies selInfo into the stored last selection and then applies it. An item selection goes
     * through setSingleSelected, which fires a SingleTreeSelectionEvent; anything else becomes a
     * row selection of selInfo's path through setSelectionPath.
     */
    public void setLastSelection(SelectionInfo selInfo) {
        mLastSelection.set(selInfo);
        if(selInfo.isItem()){
            setSingleSelected(selInfo.getPath(), selInfo.getColumnPosition(), selInfo.getSubColumnPosition(), true);
        } else {
            setSelectionPath(selInfo.getPath());
        }
    }
    /**
     * After the base class removes the paths, the last path is kept if it is still selected;
     * otherwise the lead path replaces it. The lead is written only when it differs from the last
     * path, or when it is null, and each write fires a SingleTreeSelectionEvent.
     */
    public void removeSelectionPaths(TreePath[] paths) {
        super.removeSelectionPaths(paths);

        // if the last selection path has been removed, use the lead path instead
        TreePath[] selpaths = getSelectionPaths();
        boolean found = false;
        for(int i = 0; !found && i < selpaths.length; i++) {
            if(selpaths[i].equals(getLastSelectionPath())) {
                found = true;
            }
        }

        if(!found ){
            TreePath path = getLeadSelectionPath();
            if(path == null || !path.equals(getLastSelectionPath()))
                setLastSelectionPath(path);
        }
    }
    /**
     * Scrolls vertically so the path's row becomes visible; nothing happens when the path or the
     * viewport has no bounds, for example when the row is not showing.
     */
    protected void checkPathVisibility(TreePath path) {
        Rectangle pathBounds = mJTree.getPathBounds(path);
        Rectangle treeBounds = mSapTree.getViewport().getViewRect();

        if(pathBounds == null || treeBounds == null)
            return;

        // The row counts as hidden when its bottom lies below the view rectangle's height or its
        // top lies above the view's top. x is set to 0, so the requested rectangle starts at the
        // tree's left edge.
        if((pathBounds.y + pathBounds.height) > treeBounds.height || pathBounds.y < treeBounds.y) {
            pathBounds.x = 0;
            mJTree.scrollRectToVisible(pathBounds);
        }
    }

    /**
     * Replaces only the path of the last selection and fires a SingleTreeSelectionEvent with
     * clones of the state before and after, even when the path is unchanged.
     */
    public void setLastSelectionPath(TreePath lastSelectionPath) {
        SelectionInfo old = getLastSelection();
        mLastSelection.setPath(lastSelectionPath);
        fireValueChanged(new SingleTreeSelectionEvent(this, old, getLastSelection()));
    }
    /**
     * leadPath is the base class's protected field; updateLeadIndex recomputes the lead index from
     * the current selection, which would otherwise still refer to the previous lead.
     */
    void setLeadPath(TreePath leadPath){
        this.leadPath = leadPath;
        // update lead index
        updateLeadIndex();
    }
    /**
     * List layout, moving up: walks from the row of the last path toward row 0 and skips nodes
     * isSelectable rejects. On the first selectable row it picks the rightmost enabled visible
     * item at or left of the last column position, else the first enabled one to its right, else
     * the row itself. At row 0, or when the last path has no row (-1), nothing changes.
     */
    private void addListSelectionUp(){
        int row = getRowForPath(mLastSelection.getPath());
        if(row == 0)
            return;
        TreePath newPath;
        TableTreeNode node;
        Object[] items;
        int itemNumber, currentIndex;
        while(row > 0){
            row--;
            newPath = getPathForRow(row);
            node = (TableTreeNode)newPath.getLastPathComponent();
            if(!isSelectable(node))
                continue;
            items = node.getEntry().getObjects();
            itemNumber = countAndValidateGenerics(items);
            //coming from below, select the last genericItem
            currentIndex = itemNumber;
            for(int i = items.length - 1; i >= 0; i--){
                if(isVisible(items[i])){
                    --currentIndex;
                    if(currentIndex <= mLastSelection.getColumnPosition()){
                        if(isEnabled(items[i])){
                            setSingleSelected(newPath, currentIndex, -1, true, true);
                            return;
                        }
                    }
                }
            }
            //coming from above, select the next visible item
            currentIndex = -1;
            for(int i = 0; i < items.length; i++){
                if(isVisible(items[i])){
                    ++currentIndex;
                    if(currentIndex > mLastSelection.getColumnPosition()){
                        if(isEnabled(items[i])){
                            setSingleSelected(newPath, currentIndex, -1, true, true);
                            return;
                        }
                    }
                }
            }
            // no item found: select the row
            setSelectionPath(newPath);
            // The walk ends at the first selectable row, with an item or with the row itself.
            break;
        }
    }

    /**
     * A cell is an array whose element 0 is the item's TreeGenericItem. A null or one-element
     * array counts as disabled, while a cell that is not an array raises IllegalArgumentException.
     */
    private boolean isEnabled(Object item){
        if(item == null)
            return false;
        if(!(item instanceof Object[]))
            throw new IllegalArgumentException("illegal item");
        Object[] items = (Object[])item;
        if(items.length == 0 || items.length == 1)
            return false;
        return ((TreeGenericItem)items[0]).isEnabled();
    }
    /**
     * Queries the visible property of the specified item.
     * This method supports both simple and complex items.
     *
     * @param   item  the cell entry to query.
     * @return  true if the specified item is visible.
     */
    protected boolean isVisible(Object item){
        if(item == null)
            return false;
        if(!(item instanceof Object[]))
            throw new IllegalArgumentException("illegal item");

        Object[] items = (Object[])item;
        // Arrays of length 0 or 1 count as invisible, as in isEnabled.
        if(items.length == 0 || items.length == 1)
            return false;

        TreeGenericItem genItem = (TreeGenericItem)items[0];
        if(!genItem.isVisible())
            return false;

        // text shown as tooltip: only visible with a checkbox, an image or an icon button
        if(genItem.getTextIsTooltip()) {
            // Element 0 is the item itself, so the scan starts at 1. The first checkbox or image
            // makes the cell visible, but the first button decides alone: a button without an icon
            // hides the cell even if an image follows it. With no such element, tooltip-only text
            // leaves nothing shown.
            for (int i = 1; i < items.length; i++) {
                if(items[i] instanceof TreeCheckBox) {
                    return true;    // checkbox: visible, even when text as tooltip is used
                }
                if(items[i] instanceof TreeImage) {
                    return true;    // image: visible, even when text as tooltip is used
                }
                if(items[i] instanceof TreeButton) {
                    if(((TreeButton)items[i]).getIcon() != null) {
                        return true;    // button as icon: visible, even when text as tooltip is used.
                    } else {
                        return false;
                    }
                }
            }
            return false;
        }

        return true;
    }

    /**
     * Counts the non-hidden items among the cells while checking their shape. Null cells are
     * skipped; a cell that is not an array, or whose element 0 is not a TreeGenericItem, raises
     * IllegalArgumentException naming the last selected node. Example: [null, visible item, hidden
     * item] gives 1. The count seeds the right-to-left numbering in the list moves.
     */
    public int countAndValidateGenerics(Object[] items) {
        int itemNumber = 0;
        Object o;
        for(int i = 0; i < items.length; i++){
            if(items[i] == null)
                continue;
            if(!(items[i] instanceof Object[]))
                throw new IllegalArgumentException("invalid items in node: "+mLastSelection.getPath().getLastPathComponent());
            o = ((Object[])items[i])[0];
            if(!(o instanceof TreeGenericItem))
                throw new IllegalArgumentException("invalid items in node: "+mLastSelection.getPath().getLastPathComponent());
            if(!((TreeGenericItem)o).getHidden())
                itemNumber++;
        }
        return itemNumber;
    }

    /**
     * Column or simple tree, moving up. At row 0, a column tree in accessibility mode moves focus
     * to the header button of the selected column and clears all selections; otherwise nothing
     * changes. Above that, the walk depends on the last selection: a cell column (position > 0),
     * the first column as a whole (0, -1), or a sub item (sub-column not -1). A plain row
     * selection (-1, -1) matches none of these and stays unchanged.
     */
    private void addColumnTreeSimpleSelectionUp() {
        //first of all get the path belonging to the last entry
        int row = getRowForPath(mLastSelection.getPath());
        if(row == 0){
            if ((mSapTree.getID() == SapTree.COLUMN) && GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus()) {
                // move selection and focus to column header button
                int colIdx = mLastSelection.getColumnPosition();
                int viewCol = mSapTree.getColumnManager().convertEntryIdxToView(colIdx);
                if (viewCol >= 0) {
                    mSapTree.getHeader().focusHeaderButton(viewCol);
                    clearAllSelections();
                }
            }
            return;
        }
        //case1: non Nodes with columnpositions
        if(mLastSelection.getColumnPosition() > 0){
            TreePath newPath;
            TableTreeNode node;
            Object[] objects;
            // Walks up to the nearest selectable row whose cell in the same column is present and
            // selectable, keeping column and sub-column. A row with fewer cells than the column
            // index is accepted as it is. When no row qualifies, the selection stays.
            while(row > 0){
                row--;
                newPath = getPathForRow(row);
                node = (TableTreeNode)newPath.getLastPathComponent();
                if (!isSelectable(node))
                    continue;

                objects = node.getEntry().getObjects();
                if(mLastSelection.getColumnPosition() < objects.length){
                    if(objects[mLastSelection.getColumnPosition()] == null)
                        continue;
                    // Only a cell that is an array with a generic item in front is tested for
                    // selectability; other cell shapes are accepted.
                    if(objects[mLastSelection.getColumnPosition()] instanceof Object[]){
                        objects = (Object[])objects[mLastSelection.getColumnPosition()];
                        if(objects[0] instanceof TreeGenericItem){
                            if(!isSelectable((TreeGenericItem)objects[0]))
                                continue;
                        }
                    }
                }
                //now we have the selection
                setSingleSelected(newPath, mLastSelection.getColumnPosition(),
                                  mLastSelection.getSubColumnPosition(), true, true);
                return;
            }
        }
        //case2: row selected
        else{
            ColumnManager cM = mSapTree.getColumnManager();
            //if the lastSelection was "first visible column" then select
            //the first visible column
            if(mLastSelection.getColumnPosition() == 0 &&
                    mLastSelection.getSubColumnPosition() == -1){
                TreeGenericItem gItem;
                TreePath newPath;
                TableTreeNode node;
                Object[] objects;
                // First column as a whole: on the nearest selectable row above, takes the first
                // sub item that is selectable and whose column key is unknown (Integer.MIN_VALUE)
                // or focusable and visible. A row whose first cell holds no generic items keeps
                // column 0 without a sub item. A row with no qualifying sub item is passed, and
                // the walk goes on upward.
                while(row > 0){
                    row--;
                    newPath = getPathForRow(row);
                    node = (TableTreeNode)newPath.getLastPathComponent();
                    if (!isSelectable(node))
                        continue;

                    objects = node.getEntry().getObjects();
                    if(!(objects[0] instanceof Object[]) || !(((Object[])objects[0])[0] instanceof TreeGenericItem)){
                        setSingleSelected(newPath, mLastSelection.getColumnPosition(),
                                          mLastSelection.getSubColumnPosition(), true, true);
                        return;
                    }
                    objects = (Object[])objects[0];
                    int genericItemNumber  = -1;
                    // genericItemNumber counts every generic item in array order, selectable or
                    // not, so the stored sub-column is the item's position among all generic items
                    // of the cell. Example: items A (disabled) and B give B the number 1.
                    for(int i = 0; i < objects.length; i++){
                        if(objects[i] instanceof TreeGenericItem){
                            gItem = (TreeGenericItem)objects[i];
                            genericItemNumber++;
                            if(!isSelectable(gItem))
                                continue;
                            int subColumnIndex = cM.getIndexForKey(gItem.getName());
                            if(subColumnIndex == Integer.MIN_VALUE ||
                                    cM.getFocusRect(subColumnIndex) &&
                                    cM.getColumnVisible(subColumnIndex)){
                                ColumnRenderer r = (ColumnRenderer)mSapTree.getRenderer();
                                int subX = r.getSubItemPosition(node, genericItemNumber);
                                ScrollManager sM = mSapTree.getScrollManager();
                                // The hierarchy offset is set to subX when the sub item starts at
                                // or past cM.getColumnPosition() plus the current offset; items
                                // further left leave it alone.
                                if(subX >= cM.getColumnPosition() + sM.getHierarchyOffset())
                                    sM.setHierarchyOffset(subX);
                                setSingleSelected(newPath, 0, genericItemNumber, true, true);
                                return;
                            }
                        }
                    }
                }
            }
            //else select the last genericItem
            if(mLastSelection.getSubColumnPosition() != -1){
                TreeGenericItem gItem;
                TreePath newPath;
                TableTreeNode node;
                Object[] objects;
                while(row > 0){
                    row--;
                    newPath = getPathForRow(row);
                    node = (TableTreeNode)newPath.getLastPathComponent();
                    if (!isSelectable(node))
                        continue;

                    objects = node.getEntry().getObjects();
                    if(!(objects[0] instanceof Object[]) || !(((Object[])objects[0])[0] instanceof TreeGenericItem)){
                        setSingleSelected(newPath, 0, -1, true);
                        return;
                    }
                    objects = (Object[])objects[0];
                    int genericItemNumber  = -1;
                    int totalGenerics = node.getEntry().getSubItemNumber();
                    //first search forward from the current sub item position
                    if(totalGenerics > mLastSelection.getSubColumnPosition()){
                        for(int i = 0; i < objects.length; i++){
                            if(objects[i] instanceof TreeGenericItem){
                                gItem = (TreeGenericItem)objects[i];
                                genericItemNumber++;
                                if(!isSelectable(gItem))
                                    continue;
                                if(genericItemNumber < mLastSelection.getSubColumnPosition())
                                    continue;
                                int subColumnIndex = cM.getIndexForKey(gItem.getName());
                                if(subColumnIndex == Integer.MIN_VALUE ||
                                        cM.getFocusRect(subColumnIndex) &&
                                        cM.getColumnVisible(subColumnIndex)){
                                    ColumnRenderer r = (ColumnRenderer)mSapTree.getRenderer();
                                    int subX = r.getSubItemPosition(node, genericItemNumber);
                                    ScrollManager sM = mSapTree.getScrollManager();
                                    if(subX >= cM.getColumnPosition() + sM.getHierarchyOffset())
                                        sM.setHierarchyOffset(subX);
                                    setSingleSelected(newPath, 0, genericItemNumber, true, true);
                                    return;
                                }
                            }
                        }
                    }
                    //then search backwards from the last generic item
                    genericItemNumber = totalGenerics;
                    for(int i = totalGenerics; i >= 0; i--){
                        if(objects[i] instanceof TreeGenericItem){
                            gItem = (TreeGenericItem)objects[i];
                            genericItemNumber--;
                            if(!isSelectable(gItem))
                                continue;
                            int subColumnIndex = cM.getIndexForKey(gItem.getName());
                            if(subColumnIndex == Integer.MIN_VALUE ||
                                    cM.getFocusRect(subColumnIndex) &&
                                    cM.getColumnVisible(subColumnIndex)){
                                ColumnRenderer r = (ColumnRenderer)mSapTree.getRenderer();
                                int subX = r.getSubItemPosition(node, genericItemNumber);
                                ScrollManager sM = mSapTree.getScrollManager();
                                if(subX >= cM.getColumnPosition() + sM.getHierarchyOffset())
                                    sM.setHierarchyOffset(subX);
                                setSingleSelected(newPath, 0, genericItemNumber, true, true);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Routes Up and Down by tree id: ids 0 and 1 use the column-tree walk, id 2 the list walk, and
     * any other id leaves the selection unchanged.
     */
    void addSelectionUpDown(boolean up){
        switch(mSapTree.getID()){
        case 0:
        case 1:{
            if(up)
                addColumnTreeSimpleSelectionUp();
            else
                addColumnTreeSimpleSelectionDown();
            break;
        }
        case 2:{
            if(up)
                addListSelectionUp();
            else
                addListSelectionDown();
            break;
        }
        }
    }
    /**
     * List layout, moving down: mirrors addListSelectionUp, starting one row below the last path.
     * When the last path has no row, getRowForPath gives -1, so the search starts at row 0.
     * Rejected rows are skipped until getPathForRow returns null past the last row; the first
     * selectable row ends the loop with an item or a row selection.
     */
    private void addListSelectionDown(){
        int row = getRowForPath(mLastSelection.getPath());
        ++row;
        TreePath newPath = getPathForRow(row);
        if(newPath == null)
            return;
        TableTreeNode node;
        Object[] items;
        int itemNumber, currentIndex;
        while(newPath != null){
            node = (TableTreeNode)newPath.getLastPathComponent();
            if(!isSelectable(node)){
                ++row;
                newPath = getPathForRow(row);
                continue;
            }
            items = node.getEntry().getObjects();
            itemNumber = countAndValidateGenerics(items);
            //search backwards for an item at or before the last column position
            currentIndex = itemNumber;
            for(int i = items.length - 1; i >= 0; i--){
                if(isVisible(items[i])){
                    --currentIndex;
                    if(currentIndex <= mLastSelection.getColumnPosition()){
                        if(isEnabled(items[i])){
                            setSingleSelected(newPath, currentIndex, -1, true, true);
                            return;
                        }
                    }
                }
            }
            //otherwise select the next visible item
            currentIndex = -1;
            for(int i = 0; i < items.length; i++){
                if(isVisible(items[i])){
                    ++currentIndex;
                    if(currentIndex > mLastSelection.getColumnPosition()){
                        if(isEnabled(items[i])){
                            setSingleSelected(newPath, currentIndex, -1, true, true);
                            return;
                        }
                    }
                }
            }
            // no item found: select the row
            setSelectionPath(newPath);
            break;
        }
    }

    /**
     * Column or simple tree, moving down: mirrors addColumnTreeSimpleSelectionUp, starting one row
     * below the last path, with getPathForRow returning null past the last row to end each walk.
     * There is no special case for the last row; nothing changes when no row below qualifies.
     */
    private void addColumnTreeSimpleSelectionDown(){
        //first of all get the path belonging to the last entry
        int row = getRowForPath(mLastSelection.getPath());
        row++;
        TreePath newPath = getPathForRow(row);
        if(newPath == null)
            return;
        TreeGenericItem gItem;
        TableTreeNode node;
        Object[] objects;
        //case1: non Nodes with columnpositions
        if(mLastSelection.getColumnPosition() > 0){
            // Keeps the cell column and sub-column on the nearest row below whose node is
            // selectable and whose cell is present and selectable; rows with fewer cells than the
            // column index are accepted.
            while(newPath != null){
                node = (TableTreeNode)newPath.getLastPathComponent();
                if (!isSelectable(node))
                {
                    row++;
                    newPath = getPathForRow(row);
                    continue;
                }

                objects = node.getEntry().getObjects();
                if(mLastSelection.getColumnPosition() < objects.length){
                    if(objects[mLastSelection.getColumnPosition()] == null){
                        ++row;
                        newPath = getPathForRow(row);
                        continue;
                    }
                    if(objects[mLastSelection.getColumnPosition()] instanceof Object[]){
                        objects = (Object[])objects[mLastSelection.getColumnPosition()];
                        if(objects[0] instanceof TreeGenericItem){
                            if(!isSelectable((TreeGenericItem) objects[0])){
                                row++;
                                newPath = getPathForRow(row);
                                continue;
                            }
                        }
                    }
                }
                //now we have the selection
                setSingleSelected(newPath, mLastSelection.getColumnPosition(),
                                  mLastSelection.getSubColumnPosition(), true, true);
                return;
            }
        }
        //case2: row selected
        else{
            ColumnManager cM = mSapTree.getColumnManager();
            //if the lastSelection was "first visible column" then select
            //the first visible column
            if(mLastSelection.getColumnPosition() == 0 &&
                    mLastSelection.getSubColumnPosition() == -1){
                // Rows without a qualifying sub item advance at the bottom of the loop, so the
                // walk stops only at a selection or past the last row.
                while(newPath != null){
                    node = (TableTreeNode)newPath.getLastPathComponent();
                    if (!isSelectable(node))
                    {
                        row++;
                        newPath = getPathForRow(row);
                        continue;
                    }
                    objects = node.getEntry().getObjects();
                    if(!(objects[0] instanceof Object[]) || !(((Object[])objects[0])[0] instanceof TreeGenericItem)){
                        setSingleSelected(newPath, mLastSelection.getColumnPosition(),
                                          mLastSelection.getSubColumnPosition(), true, true);
                        return;
                    }
                    objects = (Object[])objects[0];
                    int genericItemNumber  = -1;
                    for(int i = 0; i < objects.length; i++){
                        if(objects[i] instanceof TreeGenericItem){
                            gItem = (TreeGenericItem)objects[i];
                            genericItemNumber++;
                            if(!isSelectable(gItem))
                                continue;
                            int subColumnIndex = cM.getIndexForKey(gItem.getName());
                            if(subColumnIndex == Integer.MIN_VALUE ||
                                    cM.getFocusRect(subColumnIndex) &&
                                    cM.getColumnVisible(subColumnIndex)){
                                ColumnRenderer r = (ColumnRenderer)mSapTree.getRenderer();
                                int subX = r.getSubItemPosition(node, genericItemNumber);
                                ScrollManager sM = mSapTree.getScrollManager();
                                if(subX >= cM.getColumnPosition() + sM.getHierarchyOffset())
                                    sM.setHierarchyOffset(subX);
                                setSingleSelected(newPath, 0, genericItemNumber, true, true);
                                return;
                            }
                        }
                    }
                    row++;
                    newPath = getPathForRow(row);
                }
            }
            //else select the last genericItem
            if(mLastSelection.getSubColumnPosition() != -1){
                while(newPath != null){
                    node = (TableTreeNode)newPath.getLastPathComponent();
                    if (!isSelectable(node))
                    {
                        row++;
                        newPath = getPathForRow(row);
                        continue;
                    }
                    objects = node.getEntry().getObjects();
                    if(!(objects[0] instanceof Object[]) || !(((Object[])objects[0])[0] instanceof TreeGenericItem)){
                        setSingleSelected(newPath, 0, -1, true);
                        return;
                    }
                    Object[] subItems = (Object[])objects[0];
                    int genericItemNumber  = -1;
                    // Unlike the move up, the forward pass here runs whatever the row's
                    // generic-item count.
                    int totalGenerics = node.getEntry().getSubItemNumber();
                    //first search forward from the current sub item position
                    for(int i = 0; i < subItems.length; i++){
                        if(subItems[i] instanceof TreeGenericItem){
                            gItem = (TreeGenericItem)subItems[i];
                            genericItemNumber++;
                            if(!isSelectable(gItem))
                                continue;
                            if(genericItemNumber < mLastSelection.getSubColumnPosition())
                                continue;
                            int subColumnIndex = cM.getIndexForKey(gItem.getName());
                            if(subColumnIndex == Integer.MIN_VALUE ||
                                    cM.getFocusRect(subColumnIndex) &&
                                    cM.getColumnVisible(subColumnIndex)){
                                ColumnRenderer r = (ColumnRenderer)mSapTree.getRenderer();
                                int subX = r.getSubItemPosition(node, genericItemNumber);
                                ScrollManager sM = mSapTree.getScrollManager();
                                if(subX >= cM.getColumnPosition() + sM.getHierarchyOffset())
                                    sM.setHierarchyOffset(subX);
                                setSingleSelected(newPath, 0, genericItemNumber, true, true);
                                return;
                            }
                        }
                    }
                    //then search backwards from the last generic item
                    genericItemNumber = totalGenerics;
                    for(int i = totalGenerics; i >= 0; i--){
                        if(subItems[i] instanceof TreeGenericItem){
                            gItem = (TreeGenericItem)subItems[i];
                            genericItemNumber--;
                            if(!isSelectable(gItem))
                                continue;
                            int subColumnIndex = cM.getIndexForKey(gItem.getName());
                            if(subColumnIndex == Integer.MIN_VALUE ||
                                    cM.getFocusRect(subColumnIndex) &&
                                    cM.getColumnVisible(subColumnIndex)){
                                ColumnRenderer r = (ColumnRenderer)mSapTree.getRenderer();
                                int subX = r.getSubItemPosition(node, genericItemNumber);
                                ScrollManager sM = mSapTree.getScrollManager();
                                if(subX >= cM.getColumnPosition() + sM.getHierarchyOffset())
                                    sM.setHierarchyOffset(subX);
                                // A match in the backward pass is selected without scrolling,
                                // while the forward pass scrolls.
                                setSingleSelected(newPath, 0, genericItemNumber, true);
                                return;
                            }
                        }
                    }
                    row++;
                    newPath = getPathForRow(row);
                }
            }
        }
    }
    /**
     * An empty selection info does not count as selected.
     */
    boolean isSingleSelected(SelectionInfo info){
        return !info.isEmpty() && isSingleSelected(info.getPath(), info.getColumnPosition(), info.getSubColumnPosition());
    }
    /**
     * Path and column must match the last selection. The sub-column is compared only for column 0,
     * so for a cell column any sub-column matches. Example: last (P, 2, 5) matches (P, 2, -1), but
     * last (P, 0, 1) does not match (P, 0, 2).
     */
    boolean isSingleSelected(TreePath path, int column, int subColumn){
        if(mLastSelection.getPath() == null)
            return false;
        if(!mLastSelection.getPath().equals(path))
            return false;
        if(mLastSelection.getColumnPosition() != column)
            return false;
        if(mLastSelection.getColumnPosition() == 0 &&
                mLastSelection.getSubColumnPosition() != subColumn)
            return false;

        return true;
    }
    /**
     * With -1 as sub-column, column 0 matches only when no sub item is selected.
     */
    boolean isSingleSelected(TreePath path, int column){
        return isSingleSelected(path, column, -1);
    }

    /**
     * Returns the last selection's sub-column for its own path; it returns -1 for another path,
     * when there is no last path, or when no sub item is selected.
     */
    int getSubSelection(TreePath path){
        if(mLastSelection.getPath() == null)
            return -1;

        if(!mLastSelection.getPath().equals(path))
            return -1;

        if(mLastSelection.getSubColumnPosition() == -1)
            return -1;

        return mLastSelection.getSubColumnPosition();
    }
    /**
     * Same as the five-argument form, without scrolling.
     */
    void setSingleSelected(TreePath path, int column, int subColumn, boolean select){
        setSingleSelected(path, column, subColumn, select, false);
    }
    /**
     * Stores an item selection as the last selection and fires a SingleTreeSelectionEvent. With
     * scrollTo, the cell column and the row are scrolled into view first. The column selection is
     * cleared in every case, and outside single-item mode the method stops there.
     */
    void setSingleSelected(TreePath path, int column, int subColumn, boolean select, boolean scrollTo){
        if(mSapTree.traceIsOn()){
            mSapTree.traceOutput("SelectionModel.setSingleSelected("+(path == null ? "null" : path.getLastPathComponent())+", "+column+", "+subColumn+", "+select+")");
        }
        if(scrollTo){
            checkColumnIdxVisibility(column);
            checkPathVisibility(path);
        }
        // deselect column selections
        clearColumnSelection();

        //check for selection mode to be single item only
        if(!mSingleItemSelectMode){
            return;
        }
        // only item selections (a column given) are handled
        if(!((column == 0 && subColumn != -1) || column != -1))
            return;

        //check for second call on the same item, if so clear the selection of the item
        if(!select){
            if(path == null)
                return;
            if(!path.equals(mLastSelection.getPath()))
                return;
            if( column != -1 )
                if(column == mLastSelection.getColumnPosition()){
                    clearSingleSelections();
                    return;
                }
            if( subColumn != -1 )
                if(subColumn == mLastSelection.getSubColumnPosition()){
                    mLastSelection.resetPositions();
                    return;
                }
        }
        // clear the lead path before changing the selection
        if(mJTree.getLeadSelectionPath() != null){
            mJTree.setLeadSelectionPath(null);
        }
        clearSelection();
        SelectionInfo old = getLastSelection();
        mLastSelection.set(path, column, subColumn);
        fireValueChanged(new SingleTreeSelectionEvent(this, old, getLastSelection()));
    }
    /**
     * Drops the column and sub-column of the last selection but keeps its path, then repaints just
     * that row's bounds; no SingleTreeSelectionEvent is fired.
     */
    protected void clearSingleSelections(){
        TreePath path = mLastSelection.getPath();
        mLastSelection.resetPositions();
        if (path != null) {
            Rectangle rect = mJTree.getPathBounds(path);
            if (rect != null)
                mJTree.repaint(rect.x, rect.y, rect.width, rect.height);
        }
    }

    void setSingleItemSelectionMode(boolean singleItemSelect){
        mSingleItemSelectMode = singleItemSelect;
    }

    /**
     * Returns true if selection is only on item level (column specified), not node level.
     * No row selections are possible in this mode
     */
    public boolean isSingleItemSelectionMode() {
        return mSingleItemSelectMode;
    }

    /**
     * Removes every selected row through the overriding removeSelectionPaths, then sets the last
     * path to null, which fires a SingleTreeSelectionEvent, and repaints the whole tree.
     */
    void clearAllSelections(){
        TreePath[] paths = getSelectionPaths();

        removeSelectionPaths(paths);

        setLastSelectionPath(null);

        // repaint all
        mJTree.repaint();
    }

    // without a last selection, derive one from the lead path
    private boolean checkLastSelection(boolean next) {
        // Returns true only when there was no last path and a new selection was built from the
        // lead path, so the caller skips its own step. In single-item mode getNextSelection finds
        // the neighbour of the lead; otherwise the row after or before the lead is used.
        boolean ret = false;
        if(mLastSelection.getPath() == null) {
            int row = -1;
            TreePath path = mJTree.getLeadSelectionPath();

            SelectionInfo sel = new SelectionInfo(path, -1, -1);
            if(isSingleItemSelectionMode()) {
                sel = getNextSelection(sel, next);
            } else {
                row = mJTree.getRowForPath(path);
                if(next) {
                    row++;
                } else {
                    row--;
                }

                // An out-of-range row falls back to the last row going forward and to row 0 going
                // backward. Example: in 10 rows with the lead on row 9, forward gives 10, which is
                // out of range, so row 9 again; backward from row 0 gives row 0.
                if(row < 0 || row >= mJTree.getRowCount()) {
                    row = 0;
                    if(next) {
                        row = mJTree.getRowCount() - 1;
                    }
                }
                path = getPathForRow(row);
                sel.setPath(path);
            }

            // An empty result leaves everything unchanged and returns false.
            if(!sel.isEmpty()) {
                setLastSelection(sel);
                ret = true;
            }
        }
        return ret;
    }

    boolean isSingleSelected() {
        return mLastSelection.isItem();
    }

    public boolean isRowSelected(int row) {
        return super.isRowSelected(row);
    }

    /**
     * Uses the base model's row mapper rather than the JTree; -1 means the mapper gave no row.
     */
    private int getRowForPath(TreePath path) {
        int row = -1;  // not found
        int[] rows = getRowMapper().getRowsForPaths(new TreePath[] { path });
        if(rows != null && rows.length > 0) {
            row = rows[0]; // Exact one path is expected always
        }
        return row;
    }
    private TreePath getPathForRow(int row) {
        return mJTree.getPathForRow(row);
    }

    /**
     * Event for changes of the item-level last selection. It holds clones of the old and new
     * state, so later model changes do not alter what listeners read; the old state may be null,
     * the new one must not be.
     */
    public class SingleTreeSelectionEvent extends EventObject {
        private SelectionInfo mOld;
        private SelectionInfo mNew;

        public SingleTreeSelectionEvent(Object source) {
            super(source);
        }

        public SingleTreeSelectionEvent(Object source, SelectionInfo oldSel, SelectionInfo newSel) {
            this(source);
            if(oldSel != null) {
                mOld = oldSel.clone();
            }
            mNew = newSel.clone();
        }

        public SelectionInfo getOld() {
            return mOld;
        }

        public SelectionInfo getNew() {
            return mNew;
        }
    }

    /**
     * Registered through addSingleTreeSelectionListener and called by fireValueChanged, separately
     * from Swing TreeSelectionListeners.
     */
    public interface SingleTreeSelectionListener extends EventListener {
        public void valueChanged(SingleTreeSelectionEvent e);
    }

    /**
     * listenerList stores class and listener in alternating slots, so the loop steps by two and
     * calls only entries registered under SingleTreeSelectionListener.class, passing over the
     * TreeSelectionListeners in the same list. Example: [TreeSelectionListener.class, this,
     * SingleTreeSelectionListener.class, L] calls L only.
     */
    protected void fireValueChanged(SingleTreeSelectionEvent e) {
        if(mSapTree.traceIsOn()){
            mSapTree.traceOutput("SelectionModel.fireValueChanged(SingleTreeSelectionEvent) "+e.getNew());
        }

        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for(int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i]==SingleTreeSelectionListener.class) {
                ((SingleTreeSelectionListener)listeners[i+1]).valueChanged(e);
            }
        }
    }

    public void addSingleTreeSelectionListener(SingleTreeSelectionListener listener) {
        listenerList.add(SingleTreeSelectionListener.class, listener);
    }

    public void removeSingleTreeSelectionListener(SingleTreeSelectionListener listener) {
        listenerList.remove(SingleTreeSelectionListener.class, listener);
    }

    /**
     * Chooses the forward or backward search by tree id: 1 uses the column layout and 2 the list
     * layout; any other id gives null.
     */
    private SelectionInfo getNextSelection(SelectionInfo selInfo, boolean next) {
        SelectionInfo ret = null;
        switch (mSapTree.getID()) {
        case 1:
            if(next) {
                ret = getNextColumnSelection(selInfo);
            } else {
                ret = getPrevColumnSelection(selInfo);
            }
        break;
        case 2:
            if(next) {
                ret = getNextListSelection(selInfo);
            } else {
                ret = getPrevListSelection(selInfo);
            }
        break;
        }
        return ret;
    }

    /**
     * Finds the item right of info in a column tree in three stages: the next sub item of the
     * first column, then the next focusable column of the same row, then the next selectable row
     * as a row selection. Returns null past the last row.
     */
    private SelectionInfo getNextColumnSelection(SelectionInfo info) {
        SelectionInfo rSel = null;
        //placeholder items for an empty selection
        Object[] items = {new Object()};
        int totalGenericItemNumber = 0;
        if(info.getPath() != null){
            TableTreeNode node = (TableTreeNode)info.getPath().getLastPathComponent();
            Entry e = node.getEntry();
            items = e.getObjects();
            totalGenericItemNumber = e.getSubItemNumber();
        }
        ColumnManager cM = mSapTree.getColumnManager();

        //first we have to look for another generic item
        if(info.getSubColumnPosition() == -1 && info.getColumnPosition() != -1 ||
                info.getSubColumnPosition() == totalGenericItemNumber - 1){
            //fall through to the to right movement
        }else if(items[0] instanceof Object[]){
            // The sub-item stage is skipped when a cell column or the last sub item is selected; a
            // row selection (-1, -1) enters it only when the row has generic items.
            Object[] subItems = (Object[])items[0];
            int genericItemNumber = -1;
            TableTreeNode node;
            for(int i = 0; i < subItems.length; i++){
                if(subItems[i] instanceof TreeGenericItem){
                    TreeGenericItem item = (TreeGenericItem)subItems[i];
                    genericItemNumber++;
                    if(item == null || item.getText() == null || !isSelectable(item)){
                        continue;
                    }
                    if(genericItemNumber > info.getSubColumnPosition()){
                        int subColumnIndex = cM.getIndexForKey(item.getName());
                        if(subColumnIndex == Integer.MIN_VALUE ||
                                cM.getFocusRect(subColumnIndex) &&
                                cM.getColumnVisible(subColumnIndex)){
                            // Of several generic items standing next to each other, only the last
                            // can be chosen. Example: generic items at array positions 1, 2 and 3
                            // offer only position 3.
                            if(i < subItems.length - 1 && subItems[i + 1] instanceof TreeGenericItem){
                                //only the last of consecutive generic items is taken
                                continue;
                            }
                            node = (TableTreeNode)info.getPath().getLastPathComponent();
                            ColumnRenderer r = (ColumnRenderer)mSapTree.getRenderer();
                            int subX = r.getSubItemPosition(node, genericItemNumber);
                            ScrollManager sM = mSapTree.getScrollManager();
                            // The hierarchy offset moves to subX when the item starts at or past
                            // cM.getColumnPosition() plus the offset, or when the item, or the one
                            // after it, lies at or left of the current offset.
                            if(subX >= cM.getColumnPosition() + sM.getHierarchyOffset())
                                sM.setHierarchyOffset(subX);
                            else if(genericItemNumber < totalGenericItemNumber - 1 && r.getSubItemPosition(node, genericItemNumber + 1) <= sM.getHierarchyOffset() ||
                                    subX + r.getSubItemWidth(node, genericItemNumber) <= sM.getHierarchyOffset())
                                sM.setHierarchyOffset(subX);
                            rSel = new SelectionInfo(info.getPath(), 0, genericItemNumber);
                            return rSel;
                        }
                    }
                }
            }
        }

        //a selected node starts the search at the first column
        int startSearchCol = info.getColumnPosition();
        // A row selection starts the column search from entry 0 when the row has a first cell.
        if(info.isNode() && (items[0] != null))
            startSearchCol = 0;

        //no further generic item: move to the next column to the right
        int columnNumber = cM.getColumnNumber();

        int oriIdx = cM.convertEntryIdxToView(startSearchCol);
        if(oriIdx != Integer.MIN_VALUE){
            // Leaving a sub item starts at view 1, the column after the first; otherwise the
            // search begins right of the start column.
            int viewIdx = info.getSubColumnPosition() != -1? 1 : oriIdx + 1;
            for(; viewIdx < columnNumber; viewIdx++){
                if(cM.getFocusRect(viewIdx) && cM.getColumnVisible(viewIdx) && cM.getColumnWidth(viewIdx) != 0){
                    TreeGenericItem genericItem = cM.getGenItemForCol(items, viewIdx);
                    if(isSelectable(genericItem)){
                        ScrollManager sM = mSapTree.getScrollManager();
                        if((viewIdx == 1) && (cM.getColumnPosition() >= mSapTree.getAvailableWidth())){
                            cM.setColumnWidth(0, mSapTree.getAvailableWidth() / 2); //so first column width is reduced and second enlarged
                            sM.changeScrollBars(); //also the scrollbars have to be new set otherwise the second column wouldn't be visible!
                        }
                        rSel = new SelectionInfo(info.getPath(), cM.convertViewIdxToEntry(viewIdx), -1);
                        return rSel;
                    }
                }
            }
        }

        // No column qualifies, so the next row whose node isSelectable accepts becomes a row
        // selection.
        int nextSelRow = getRowForPath(info.getPath()) + 1;
        TreePath nextPath = getPathForRow(nextSelRow);
        while (nextPath != null && !isSelectable((TableTreeNode)nextPath.getLastPathComponent()))
        {
            ++nextSelRow;
            nextPath = getPathForRow(nextSelRow);
        }

        if(nextPath == null)
          return rSel;

        rSel = new SelectionInfo(nextPath, -1, -1);
        return rSel;
    }

    /**
     * List layout: the first enabled visible item right of info's column position on the same row,
     * which from a row selection (-1) is the first such item. Without one, the next row becomes a
     * row selection whether or not it is selectable, and past the last row the result is null.
     * info must carry a path.
     */
    private SelectionInfo getNextListSelection(SelectionInfo info) {
        SelectionInfo rSel = null;
        TableTreeNode node = (TableTreeNode)info.getPath().getLastPathComponent();
        Entry e = node.getEntry();
        Object[] items = e.getObjects();
        int itemCounter = -1;
        for(int i = 0; i < items.length; i++){
            if(isVisible(items[i])){
                ++itemCounter;
                if(itemCounter > info.getColumnPosition()){
                    if(isEnabled( items[i])){
                        rSel = new SelectionInfo(info.getPath(), itemCounter, -1);
                        break;
                    }
                }
            }
        }
        //next selection not found, try next node
        if (rSel == null) {
            int nextRow = getRowForPath(info.getPath()) + 1;
            if(nextRow >= 0 && nextRow < mJTree.getRowCount()) {
                final TreePath nextPath = getPathForRow(nextRow);
                rSel = new SelectionInfo(nextPath, -1, -1);
            }
        }
        return rSel;
    }

    /**
     * Applies the next or previous selection. An item gets its cell column scrolled into view when
     * it lies right of column 0 and is selected without further scrolling; a row drops any
     * previous item positions before becoming the row selection. The row is then scrolled into
     * view, and a null or empty result changes nothing.
     */
    private void addTreeSelection(boolean next) {
        SelectionInfo selInfo = getNextSelection(mLastSelection, next);

        if(selInfo != null && !selInfo.isEmpty()) {
            if(selInfo.isItem()) {
                if(selInfo.getColumnPosition() > 0) {
                    checkColumnIdxVisibility(selInfo);
                }
                setSingleSelected(selInfo.getPath(), selInfo.getColumnPosition(), selInfo.getSubColumnPosition(), true);
            } else {
                if(mLastSelection.isItem()) {
                    clearSingleSelections();
                }
                setSelectionPath(selInfo.getPath());
            }
            checkPathVisibility(selInfo.getPath());
        }
    }

    /**
     * Computes the selection one step left by tree id without applying it, except that the list
     * search changes the row selection when a node is selected; other ids give null.
     */
    public SelectionInfo getSelectionLeft() {
        SelectionInfo selInfo = null;
        switch(mSapTree.getID()){
        case 1:{
            selInfo = getPrevColumnSelection(mLastSelection);
            break;
        }
        case 2:
            selInfo = getPrevListSelection(mLastSelection);
            break;
        }

        return selInfo;
    }

    /**
     * For a row selection, the previous row is selected at once, and null is returned at the top
     * or when info's node has no cells. The item search then runs on info's own path: from the
     * right it returns the first enabled visible item left of the column position, or the
     * rightmost when the column is -1; with none, a row selection of the same path. Example:
     * column 3 with enabled items 0 and 2 gives item 2.
     */
    private SelectionInfo getPrevListSelection(SelectionInfo info) {
        SelectionInfo prevSel = null;

        // special case: node selected
        if(info.isNode()) {
            int prevRow = getRowForPath(info.getPath()) - 1;
            if(prevRow < 0 || prevRow >= mJTree.getRowCount()) {
                return prevSel;
            }
            TreePath nextPath = getPathForRow(prevRow);
            setSelectionPath(nextPath);

            TableTreeNode node = (TableTreeNode)info.getPath().getLastPathComponent();
            Entry e = node.getEntry();
            Object[] items = e.getObjects();
            if(items == null || items.length == 0){
                return prevSel;
            }
        }

        TableTreeNode node = (TableTreeNode)info.getPath().getLastPathComponent();
        Entry e = node.getEntry();
        Object[] items = e.getObjects();

        int itemNumber = countAndValidateGenerics(items);
        int currentIndex = itemNumber;
        for(int i = items.length - 1; i >= 0; i--){
            if(isVisible(items[i])){
                --currentIndex;
                if(isEnabled( items[i]) && (currentIndex < info.getColumnPosition() || info.getColumnPosition() == -1)) {
                    prevSel = new SelectionInfo(info.getPath(), currentIndex, -1);
                    return prevSel;
                }
            }
        }
        // so use it for indicating that no column is selected
        prevSel = new SelectionInfo(info.getPath(), -1, -1);

        return prevSel;
    }

    /**
     * Finds the item left of info in a column tree: a column further left, then a sub item of the
     * first column, otherwise a row selection of the same path. For a row selection it moves to
     * the previous selectable row and starts from its last column, returning null at the top. It
     * works on a clone, so the stored last selection stays as it is.
     */
    private SelectionInfo getPrevColumnSelection(SelectionInfo info) {
        SelectionInfo prevSel = null;

        int toLeftIdx = 1;
        ColumnManager cM = mSapTree.getColumnManager();
        info = info.clone();
        Entry e = null;
        //make sure that we have an empty set of item structures
        Object[] items = {new Object()};
        int genericItemNumber = 0;

        if(info.isNode()){
            int prevRow = getRowForPath(info.getPath()) - 1;
            if(prevRow < 0)
                return prevSel;

            TreePath prevPath = getPathForRow(prevRow);
            while (prevPath != null && !isSelectable((TableTreeNode)prevPath.getLastPathComponent()))
            {
              --prevRow;
              prevPath = getPathForRow(prevRow);
            }
            if (prevPath == null)
              return prevSel;

            info.setPath(prevPath);
            TableTreeNode node = (TableTreeNode)info.getPath().getLastPathComponent();
            e = node.getEntry();
            items = e.getObjects();
            //on the previous row, start from the last column
            if(!(items == null || items.length <= 0 || items.length < 1)){
                // View index items.length - 1 is converted to an entry index; toLeftIdx 0 makes
                // that last column itself the first candidate.
                int swapIdx = cM.convertViewIdxToEntry(items.length  - 1);
                info.setPositions(swapIdx, -1);
                toLeftIdx = 0;
            }
        }else if(info.getPath() != null){
            TableTreeNode node = (TableTreeNode)info.getPath().getLastPathComponent();
            e = node.getEntry();
            items = e.getObjects();
        }

        if(e != null)
            genericItemNumber = e.getSubItemNumber();
        //allow movement the generic item left bound
        int totalGenericItemNumber = genericItemNumber;
        // When the row has generic sub items, the column walk stops at view 1 and leaves view 0 to
        // the sub-item search; otherwise view 0 is a candidate. Example: three generic items and
        // start view 3 test views 2 and 1 only.
        int leftBound = genericItemNumber == 0? 0 : 1;

        //look for a previous column
        if(info.getSubColumnPosition() == -1){
            int oriIdx = cM.convertEntryIdxToView(info.getColumnPosition());
            for(int viewIdx = oriIdx - toLeftIdx; viewIdx >= leftBound; viewIdx--){
                if(cM.getFocusRect(viewIdx) && cM.getColumnVisible(viewIdx) && cM.getColumnWidth(viewIdx) != 0){
                    TreeGenericItem item = cM.getGenItemForCol(items, viewIdx);
                    if(item != null){
                        if (isSelectable(item))
                        {
                            ScrollManager sM = mSapTree.getScrollManager();
                            // A column lying entirely left of the current column offset, other
                            // than view 0, moves the offset to that column's left tab measured
                            // from cM.getColumnPosition().
                            if((cM.getTab(viewIdx + 1) - cM.getColumnPosition() <= sM.getColumnOffset()) && (viewIdx != 0))
                                sM.setColumnOffset(cM.getTab(viewIdx) - cM.getColumnPosition());
                            prevSel = new SelectionInfo(info.getPath(), cM.convertViewIdxToEntry(viewIdx), -1);
                            return prevSel;
                        }
                    }
                }
            }
        }

        //then look for a previous generic item
        if(genericItemNumber != 0){
            // Sub items are walked from the end. When a sub item is selected only smaller numbers
            // qualify; otherwise the rightmost qualifying one wins. As when moving right, only the
            // last of adjacent generic items is a stop, and the offset test allows for the
            // renderer's left gap.
            Object[] subItems = (Object[])items[0];
            for(int i = subItems.length - 1; i >= 0; i--){
                if(subItems[i] instanceof TreeGenericItem){
                    --genericItemNumber;
                    //shift selection from one to the next
                    if(info.getSubColumnPosition() != -1 && genericItemNumber >= info.getSubColumnPosition())
                        continue;
                    TreeGenericItem item = (TreeGenericItem)subItems[i];
                    if(item != null){
                        if(isSelectable(item)){
                            int subColumnIndex = cM.getIndexForKey(item.getName());
                            if(subColumnIndex == Integer.MIN_VALUE ||
                                    cM.getFocusRect(subColumnIndex) &&
                                    cM.getColumnVisible(subColumnIndex)){
                                if(i == subItems.length - 1 || !(subItems[i + 1] instanceof TreeGenericItem)){
                                    ColumnRenderer r = (ColumnRenderer)mSapTree.getRenderer();
                                    TableTreeNode node = (TableTreeNode)info.getPath().getLastPathComponent();
                                    int subX = r.getSubItemPosition(node, genericItemNumber);
                                    ScrollManager sM = mSapTree.getScrollManager();
                                    if(subX >= cM.getColumnPosition() + sM.getHierarchyOffset() - r.getLeftGap()) // include the left gap
                                        sM.setHierarchyOffset(subX);
                                    else if(genericItemNumber < totalGenericItemNumber - 1 && r.getSubItemPosition(node, genericItemNumber + 1) <= sM.getHierarchyOffset() ||
                                            subX + r.getSubItemWidth(node, genericItemNumber) <= sM.getHierarchyOffset())
                                        sM.setHierarchyOffset(subX);
                                    prevSel = new SelectionInfo(info.getPath(), 0, genericItemNumber);
                                    return prevSel;
                                }
                            }
                        }
                    }
                }
            }
        }

        // No candidate was found: the row itself is returned, or null when info has no path.
        if(info.getPath() != null){
            // so use it for indicating that no column is selected
            prevSel = new SelectionInfo(info.getPath(), -1, -1);
        }

        return prevSel;
    }

    /**
     * For trees other than SIMPLE, a missing last selection is first derived from the lead path
     * and counts as the step; otherwise the next or previous selection is applied.
     */
    public void addPrevNextSelection(boolean next) {
        if(mSapTree.getID()!=SapTree.SIMPLE) {
            if(checkLastSelection(next))
                return;
        }

        addTreeSelection(next);
    }

    /**
     * Computes the selection one step right without applying it; null for tree ids other than 1
     * and 2.
     */
    public SelectionInfo getSelectionRight() {
        return getNextSelection(mLastSelection, true);
    }

    /**
     * Scrolls a column tree horizontally so the given entry column is visible; column 0 and
     * negative indices are ignored. Tab positions become a column offset by subtracting
     * cM.getColumnPosition(). Example: tab 500 with column position 200 gives offset 300. When
     * neither case applies, colOffset stays -1, turns negative and nothing scrolls.
     */
    private void checkColumnIdxVisibility(int entryIdx) {
        if(entryIdx <= 0)
            return;

        if(mSapTree.getID() == SapTree.COLUMN){ // for horizontal scrolling
            ColumnManager cM = mSapTree.getColumnManager();
            ScrollManager sM = mSapTree.getScrollManager();
            int viewIdx = cM.convertEntryIdxToView(entryIdx);
            int colOffset = -1;
            //if the length of the currently selected column is larger than
            //the entire available width scroll to show at least the column's
            //left border otherwise only scroll that much that the column
            //will be entirely visible
            if(mSapTree.getAvailableWidth() < cM.getTab(viewIdx + 1) - sM.getColumnOffset())
                colOffset = cM.getTab(viewIdx);
            //the width of the column belongs to the visible part
            //check if current or previous column has to be scrolled to the visible part
            else if(viewIdx != 0 && cM.getTab(viewIdx + 1) - cM.getColumnPosition() <= sM.getColumnOffset())
                colOffset = cM.getTab(viewIdx);
            // compute horizontal scroll offset
            colOffset -= cM.getColumnPosition();

            // set column offset in ScrollManager
            if(colOffset >= 0)
                sM.setColumnOffset(colOffset);
        }
    }
    /**
     * Only column trees scroll; a list tree or any other id leaves the view unchanged.
     */
    private void checkColumnIdxVisibility(SelectionInfo selInfo) {
        if(mSapTree.getID() == SapTree.COLUMN)
            checkColumnIdxVisibility(selInfo.getColumnPosition());
        else if(mSapTree.getID() == SapTree.LIST)
            ;// list: no effect
    }

    boolean getShowSelection() {
        return mShowSelection;
    }

    void setShowSelection(boolean showSelection) {
        mShowSelection = showSelection;
    }
}
