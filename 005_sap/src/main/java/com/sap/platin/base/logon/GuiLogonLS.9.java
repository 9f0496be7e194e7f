package com.sap.platin.base.logon;
import com.sap.platin.base.logon.landscape.LandscapeItem;
import com.sap.platin.base.logon.landscape.LandscapeService;
import com.sap.platin.base.logon.landscape.LandscapeWorkspace;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceRoot;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceTreeNode;
import com.sap.platin.base.logon.util.WorkspaceFilterTreeModel;
import com.sap.platin.base.logon.util.WorkspaceItemModel;
import com.sap.platin.trace.T;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import javax.swing.JComponent;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

// SelectionManager handles selecting, scrolling to and navigating landscape items
// across the tree, table and tile views.
public class GuiLogonLS implements GuiLogonI
{

    private enum ViewType
    {
        Tree,
        Combi,
        Flat;

        /**
         * Any string that is not exactly a constant name, including null, makes valueOf throw and
         * falls back to Tree; the result is never null.
         */
        static ViewType getType(String val)
        {
            ViewType type = null;
            try
            {
                type = valueOf(val);
            } catch (Exception ex)
            {
                type = Tree;
            }
            return type;
        }
    }

    private ViewType mViewType;

    private enum FlatType
    {
        Table,
        Tile;

        /**
         * Same rule as ViewType.getType, with Table as the fallback.
         */
        static FlatType getType(String val) {
            FlatType type = null;
            try
            {
                type = valueOf(val);
            } catch (Exception ex)
            {
                type = Table;
            }
            return type;
        }
    }

    private FlatType mFlatType;

    private HashMap<String, String> mSelected;
    private WorkspaceItemModel<LandscapeWorkspaceTreeNode> mItemModel;

    public class SelectionManager implements TreeSelectionListener, ListSelectionListener {


        /**
         * Selects the original item for a link.
         * @param slelement LandscapeItem instance that must be a LandscapeService of
         * Type Link.
         * @return The original item that this link points to, or null if the
         * element is no link or the original could not be found.
         */
        public LandscapeItem setSelectedLinkOriginal(LandscapeWorkspaceTreeNode slelement) {
            // Take the link's target service (second entry of the service path if present)
            // and look it up in the current workspace. Select it if found.
            if (slelement != null && slelement.isLeaf())
            {
                LandscapeItem lnk = (LandscapeItem)slelement;
                if (lnk.getServiceType(getLandscape()) != LandscapeService.ServiceType.Link)
                    return null;

                // The second entry of the service path is preferred. With fewer than two entries
                // the link's direct target service is used instead.
                ArrayList<LandscapeService> path = lnk.getServicePath(getLandscape());
                LandscapeService serv = null;
                if (path != null && path.size() >= 2)
                    serv = path.get(1);
                else
                    serv = lnk.getTargetService(getLandscape());

                LandscapeItem orgItem = null;
                if (serv != null) {
                    // Only a hit in the current workspace gets selected.
                    orgItem = getLinkOriginal(getCurrentWorkSpace(), serv.getID());
                    if (orgItem != null)
                        setSelectedElement(orgItem);
                }

                if (orgItem == null) {
                    String message = "Original item not found";
                    String techMsg = "Technical ID <" + slelement.getID() + ">" +
                            (serv == null ? "" : "\n  Link to service: <" + serv.getID() + ">");
                    // This wider search across all workspaces only enriches the error message. An
                    // item found there is returned to the caller but is not selected.
                    if (!mShowAllWS && serv != null) {
                        orgItem = getLinkOriginal(getLandscape().getWorkspacesRoot(), serv.getID());
                        if (orgItem != null) {
                            TreeNode node = orgItem.getParent();
                            LandscapeWorkspace ws = null;
                            // Walk up the ancestors to the nearest enclosing workspace.
                            while (node != null && ws == null) {
                                if (node instanceof LandscapeWorkspace) {
                                    ws = (LandscapeWorkspace) node;
                                }
                                node = node.getParent();
                            }
                            if (ws != null) {
                                message += " in current workspace\n  Item is workspace: <" + ws.getName() + ">";
                            } else {
                                message += "\n  Item is in another workspace.";
                            }
                        }
                    }
                    T.raceError(message + "\n  " + techMsg);
                } else // orgItem != null
                {
                    // A hidden original stays selected and is returned; the condition is only
                    // traced.
                    if (orgItem.isHidden() && !mShowHidden)
                    {
                        String message = "Original item is hidden!";
                        T.raceError(message);
                    }
                }
                return orgItem;
            } else
            {
                return null;
            }
        }

        /**
         * Depth-first search by service ID over the subtree. Leaves are compared, folders are
         * searched recursively, and the first match in child order ends the search. Returns null
         * when nothing matches.
         */
        private LandscapeItem getLinkOriginal(LandscapeWorkspaceTreeNode parent, String uuid) {
            LandscapeItem item = null;
            Enumeration<LandscapeWorkspaceTreeNode> children = parent.children();
            while (item == null && children.hasMoreElements()) {
                LandscapeWorkspaceTreeNode child = children.nextElement();
                if (child.isLeaf()) {
                    LandscapeItem childItem = (LandscapeItem) child;
                    if (childItem.getServiceId().equals(uuid))
                        item = childItem;
                } else {
                    item = getLinkOriginal(child, uuid);
                }
            }
            return item;
        }

        /**
         * False only while the folder path is set programmatically in Combi view below, and set
         * back to true right after.
         */
        private boolean mUseTreeSelchange = true;
        private WorkspaceItemModel<LandscapeWorkspaceTreeNode> tmpWSItemModel;

        private void setSelectedElementAWT(LandscapeWorkspaceTreeNode sle, boolean add) {
            if (mViewType == ViewType.Tree) {
                if (sle == null) {
                    mTree.clearSelection();
                } else {
                    TreePath path = mTree.getTreePath(sle);
                    if (add) {
                        mTree.addSelectionPath(path);
                    } else {
                        mTree.setSelectionPath(path);
                    }
                }
            } else {
                // Outside Tree view a leaf is selected within its parent folder, while a folder is
                // selected as the folder alone with no flat row.
                LandscapeWorkspaceTreeNode leafElem;
                LandscapeWorkspaceTreeNode folder;
                if (sle.isLeaf()) {
                    leafElem = sle;
                    folder = (LandscapeWorkspaceTreeNode) sle.getParent();
                } else {
                    leafElem = null;
                    folder = sle;
                }
                if (mViewType == ViewType.Combi) {
                    TreePath path = mTree.getTreePath(folder);
                    mUseTreeSelchange = false;
                    if (add) {
                        mTree.addSelectionPath(path);
                    } else {
                        mTree.setSelectionPath(path);
                    }
                    mUseTreeSelchange = true;
                    // The item model is pointed at the folder before the flat view is searched for
                    // the leaf.
                    if (mItemModel != null)
                        mItemModel.updateParent(folder);
                }
                int row;
                if (leafElem != null) {
                    if (mFlatType == FlatType.Table) {
                        row = -1;
                        for (int i = 0; i < mTable.getRowCount(); i++) {
                            if (mTable.getValueAt(i, -1).equals(sle))
                                row = i;
                        }
                        if (add) {
                            mTable.getSelectionModel().addSelectionInterval(row, row);
                        } else {
                            mTable.getSelectionModel().setSelectionInterval(row, row);
                        }

                    } else if (mFlatType == FlatType.Tile) {
                        if (add) {
                            row = -1;
                            for (int i = 0; i < mList.getModel().getSize(); i++) {
                                if (mList.getModel().getElementAt(i).equals(sle)) {
                                    row = i;
                                    break;
                                }
                            }
                            mList.addSelectionInterval(row, row);
                        } else {
                            // Clearing first matters because setSelectedValue leaves the old
                            // selection in place when the value is not in the list. The true
                            // argument scrolls the value into view.
                            mList.clearSelection();
                            mList.setSelectedValue(sle, true);
                        }
                    }
                } else {
                    // A folder has no flat row, so the enable state is recomputed with no item.
                    updateEnableState(null);
                }
            }
        }

        /**
         * Scrolls the element into view without changing the selection, except that Tree view with
         * null clears it. In Tile view it scrolls to the current selection rather than to sle, so
         * call it after selecting.
         */
        private void ensureVisibility(LandscapeWorkspaceTreeNode sle) {
            if (mViewType == ViewType.Tree) {
                if (sle == null) {
                    mTree.clearSelection();
                } else {
                    TreePath path = mTree.getTreePath(sle);
                    mTree.scrollPathToVisible(path);
                }
            } else {
                LandscapeWorkspaceTreeNode leafElem;
                LandscapeWorkspaceTreeNode folder;
                if (sle.isLeaf()) {
                    leafElem = sle;
                    folder = (LandscapeWorkspaceTreeNode) sle.getParent();
                } else {
                    leafElem = null;
                    folder = sle;
                }
                if (mViewType == ViewType.Combi) {
                    TreePath path = mTree.getTreePath(folder);
                    mTree.scrollPathToVisible(path);
                }
                int row;
                if (leafElem != null) {
                    if (mFlatType == FlatType.Table) {
                        row = -1;
                        for (int i = 0; i < mTable.getRowCount(); i++) {
                            if (mTable.getValueAt(i, -1).equals(sle)) {
                                row = i;
                                break;
                            }
                        }
                        Rectangle rect = mTable.getCellRect(row, 0, false);
                        mTable.scrollRectToVisible(rect);
                    } else if (mFlatType == FlatType.Tile) {
                        int index0 = mList.getSelectedIndex();
                        if (index0 >= 0) {
                            Rectangle rect = mList.getCellBounds(index0, index0);
                            if (rect != null) {
                                mList.scrollRectToVisible(rect);
                            }
                        }
                    }
                }
            }
        }

        private void setItemModelParent(final LandscapeWorkspaceTreeNode parent) {
            if (mItemModel != null) {
                mItemModel.setParent(parent);
            }
        }

        LandscapeWorkspaceTreeNode getElementAtPoint(final JComponent component, Point p) {
            LandscapeWorkspaceTreeNode sle = null;
            if (component == mTree) {
                TreePath path = mTree.getClosestPathForLocation(p.x, p.y);
                int rowC = mTree.getRowCount() - 1;
                if (rowC >= 0) {
                    Rectangle rect = mTree.getRowBounds(rowC);
                    // getClosestPathForLocation snaps to the nearest row even below the last one,
                    // so points under the last row's bottom edge count as empty space. Example:
                    // last row at y=80 with height 20 gives null for p.y 101, while p.y 100 still
                    // hits that row.
                    if (p.y > rect.y + rect.height) {
                        path = null;
                    }
                }
                if (path != null) {
                    sle = (LandscapeWorkspaceTreeNode)path.getLastPathComponent();
                }
            } else if (component == mList) {
                sle = mList.getElementAtPoint(p);
            } else if (component == mTable) {
                sle = mTable.getElementAtPoint(p);
            }
            return sle;
        }

        LandscapeWorkspaceTreeNode getSelectedElement() {
            return getSelectedElement(mViewType);
        }
        LandscapeItem getSelectedConnection(boolean followLink){
            LandscapeWorkspaceTreeNode sle = getSelectedElement(mViewType);
            if(followLink && isLink(sle)){
            }
            if(sle != null && isConnection(sle)){
                return (LandscapeItem)sle;
            }
            return null;
        }

        LandscapeWorkspaceTreeNode getSelectedElement(ViewType type)
        {
            LandscapeWorkspaceTreeNode[] selected = getSelectedElements(type);
            if (selected.length > 0)
            {
                return selected[0];
            }
            return null;
        }

        LandscapeWorkspaceTreeNode getSelectedElement(JComponent comp)
        {
            LandscapeWorkspaceTreeNode[] selected = getSelectedElements(comp);
            if (selected.length > 0)
            {
                return selected[0];
            }
            return null;
        }

        /**
         * Flat views are asked first. In Combi view an empty flat selection falls back to the
         * tree's selected folder, while Flat view has no fallback. Never returns null.
         */
        LandscapeWorkspaceTreeNode[] getSelectedElements(ViewType type)
        {
            LandscapeWorkspaceTreeNode[] sle = null;
            if (type != ViewType.Tree)
            {
                if (mFlatType == FlatType.Table)
                {
                    sle = getSelectedElements(mTable);
                } else if (mFlatType == FlatType.Tile)
                {
                    sle = getSelectedElements(mList);
                }
            }
            if ((sle == null || sle.length == 0) && (type == ViewType.Tree || type == ViewType.Combi))
            {
                sle = getSelectedElements(mTree);
            }
            if (sle == null) {
                sle = new LandscapeWorkspaceTreeNode[0];
            }
            return sle;
        }

        /**
         * The focused component wins, checked in the order list, table, tree. Without focus the
         * current view type decides.
         */
        LandscapeWorkspaceTreeNode[] getSelectedElements()
        {
            LandscapeWorkspaceTreeNode[] nodes = null;
            JComponent comp = null;

            if (mList != null && mList.hasFocus())
            {
                comp = mList;
            } else
            if (mTable != null && mTable.hasFocus())
            {
                comp = mTable;
            } else
            if (mTree != null && mTree.hasFocus())
            {
                comp = mTree;
            }

            if (comp != null)
            {
                nodes = getSelectedElements(comp);
            } else
            {
                nodes = getSelectedElements(mViewType);
            }

            return nodes;
        }

        LandscapeWorkspaceTreeNode[] getSelectedElements(JComponent comp)
        {
            // Must always return at least empty array, never null
            LandscapeWorkspaceTreeNode[] sle = null;
            if (comp != null)
            {
                if (comp == mList)
                {
                    List<?> list = mList.getSelectedValuesList();
                    sle = new LandscapeWorkspaceTreeNode[list.size()];
                    sle = list.toArray(sle);
                } else if (comp == mTable)
                {
                    int[] row = mTable.getSelectedRows();
                    sle = new LandscapeWorkspaceTreeNode[row.length];
                    for (int i = 0; i < row.length; i++) {
                        // Column -1 yields the row's node itself rather than a cell value.
                        sle[i] = (LandscapeWorkspaceTreeNode) mTable.getValueAt(row[i], -1);
                    }
                } else if (comp == mTree)
                {
                    TreePath[] path = mTree.getSelectionPaths();
                    if (path != null) {
                        sle = new LandscapeWorkspaceTreeNode[path.length];
                        for (int i = 0; i < path.length; i++) {
                            sle[i] = (LandscapeWorkspaceTreeNode)path[i].getLastPathComponent();
                        }
                    }
                }
            }

            // A tree with no selection returns null paths, and a single null entry also counts as
            // no selection; both become an empty array.
            if (sle == null || (sle.length == 1 && sle[0] == null))
                sle = new LandscapeWorkspaceTreeNode[0];

            return sle;
        }

        Vector<MutableTreeNode> getSelectedElementsVector(final JComponent comp) {
            Vector<MutableTreeNode> vector = new Vector<MutableTreeNode>();
            LandscapeWorkspaceTreeNode[] elements =
                    getSelectedElements(comp);
            if (elements != null && elements.length >= 0) {
                for (int i = 0; i < elements.length; i++) {
                    vector.add(elements[i]);
                }
            }
            return vector;

        }

        protected void selectInitial()
        {
            selectFirstOrSaved();
            // Focus is requested in a later event so it follows the selection made above. Combi
            // and Flat views focus the table unless the flat type is Tile.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    if (mViewType == ViewType.Tree)
                    {
                        mTree.requestFocusInWindow();
                    } else if (mFlatType == FlatType.Tile)
                    {
                        mList.requestFocusInWindow();
                    } else
                    {
                        mTable.requestFocusInWindow();
                    }
                }
            });
        }

        /**
         * Select the saved item of the current workspace, or the first connection.
         */
        protected void selectFirstOrSaved()
        {
            String selectedId = mSelected.get(mCurrentWS.getID());
            LandscapeWorkspaceTreeNode selNode = null;
            if (selectedId != null) {
                selNode = mCurrentWS.getTreeNode(selectedId);
            }

            if (selNode != null) {
                setSelectedElement(selNode);
            } else {
                selectFirstConnection();
            }
        }

        protected void selectFirstConnection() {
            // Starting from the model root makes the "next" connection the first one in the view.
            LandscapeWorkspaceTreeNode current = (LandscapeWorkspaceTreeNode)mTreeModel.getRoot();
            selectNextConnection(mViewType, current);
        }

        protected void selectNextConnection() {
            LandscapeWorkspaceTreeNode current = getSelectedElement();
            selectNextConnection(mViewType, current);
        }

        protected void selectNextConnection(final LandscapeWorkspaceTreeNode current) {
            selectNextConnection(mViewType, current);
        }

        /**
         * Leaves the selection unchanged when no next connection exists.
         */
        protected void selectNextConnection(ViewType viewType, final LandscapeWorkspaceTreeNode current) {
            LandscapeWorkspaceTreeNode sle = null;
            if (viewType == ViewType.Flat) {
                sle = getNextConnection(mFlatType, current);
                if (sle != null) {
                    setSelectedElement(sle);
                }
            } else if (viewType == ViewType.Tree) {
                sle = (LandscapeWorkspaceTreeNode) getNextConnectionTree(current);
                if (sle != null) {
                    setSelectedElement(sle);
                }
            } else if (viewType == ViewType.Combi) {
                sle = getNextConnectionCombi(current);
                if (sle != null) {
                    setSelectedElement(sle);
                }
            }
        }

        /**
         * Wraps around: with 5 rows and current at row 4 the result is (4 + 1) % 5 = 0. A null or
         * absent current starts at row 0. With an empty view siz is 0, curRow stays -1 so the
         * modulo never runs, and the range check yields null. If current appears more than once,
         * the last matching index is used.
         */
        private LandscapeWorkspaceTreeNode getNextConnection(FlatType flatType, final LandscapeWorkspaceTreeNode current) {
            LandscapeWorkspaceTreeNode sle = null;
            if (flatType == FlatType.Table) {
                int row = 0;
                int siz = mTable.getRowCount();
                if (current != null) {
                    int curRow = -1;
                    for (int i = 0; i < siz; i++) {
                        if (current.equals(mTable.getValueAt(i, -1))) {
                            curRow = i;
                        }
                    }
                    if (curRow >= 0) {
                        row = (curRow + 1) % siz;
                    }
                }
                if (row >= 0 && row < siz) {
                    sle = (LandscapeWorkspaceTreeNode)mTable.getValueAt(row, -1);
                }
            } else if (flatType == FlatType.Tile) {
                ListModel<LandscapeWorkspaceTreeNode> model = mList.getModel();
                int siz = model.getSize();
                int row = 0;
                if (current != null) {
                    int curRow = -1;
                    for (int i = 0; i < siz; i++) {
                        if (current.equals(model.getElementAt(i))) {
                            curRow = i;
                        }
                    }
                    if (curRow >= 0) {
                        row = (curRow + 1) % siz;
                    }
                }
                if (row >= 0 && row < siz) {
                    sle = (LandscapeWorkspaceTreeNode) model.getElementAt(row);
                }
            }
            return sle;
        }

        /**
         * Returns the connection after current in tree order, or null when there is none; unlike
         * the flat views this never wraps to the top. For a folder it first descends along first
         * children to reach the first leaf.
         */
        TreeNode getNextConnectionTree(TreeNode current) {
            if (current == null)
                return null;
            if (!current.isLeaf()) {
                TreeNode node;
                TreeNode child = current;
                node = (TreeNode) mTreeModel.getChild(child, 0);
                while (node != null && !node.isLeaf()) {
                    child = node;
                    node = (TreeNode) mTreeModel.getChild(child, 0);
                }
                if (node != null && node.isLeaf())
                    child = node;
                if (child.isLeaf())
                    return child;
                // The descent ended on a folder without children, so the search continues from
                // that folder's next sibling.
                current = child;
            }

            TreeNode parent = current.getParent();
            // The walk stops below the workspace root unless all workspaces are shown, so stepping
            // past the last item never moves into another workspace.
            if (parent != null &&
                    (mShowAllWS || !(parent instanceof LandscapeWorkspaceRoot))) {
                int nextIdx = mTreeModel.getIndexOfChild(parent, current) + 1;
                TreeNode nextNode = getNextConnectionTree(parent, nextIdx);
                return nextNode;
            } else {
                return null;
            }
        }

        /**
         * Finds the first leaf at or after child index nextIdx of parent, in depth-first order. A
         * null child means the index is past the end, so the search climbs to the grandparent and
         * resumes at the sibling after parent. A folder subtree holding no leaf yields null and is
         * skipped by retrying at nextIdx + 1.
         */
        TreeNode getNextConnectionTree(TreeNode parent, int nextIdx) {
            if (parent == null)
                return null;
            TreeNode nextNode = (TreeNode) mTreeModel.getChild(parent, nextIdx);
            if (nextNode != null) {
                if (!nextNode.isLeaf()) {
                    nextNode = getNextConnectionTree(nextNode, 0);
                    if (nextNode == null) {
                        nextNode = getNextConnectionTree(parent, nextIdx + 1);
                    }
                }
            } else {
                TreeNode grandPa = parent.getParent();
                if (grandPa != null) {
                    nextIdx = mTreeModel.getIndexOfChild(grandPa, parent) + 1;
                    nextNode = getNextConnectionTree(grandPa, nextIdx);
                }
            }
            return nextNode;
        }

    }

    private SytemListTree mTree;
    private SytemListTable mTable;
    private SytemListTile<LandscapeWorkspaceTreeNode> mList;
    private boolean mShowHidden;
    private LandscapeWorkspaceTreeNode mCurrentWS;
    private boolean mShowAllWS;
    private WorkspaceFilterTreeModel mTreeModel;
}
