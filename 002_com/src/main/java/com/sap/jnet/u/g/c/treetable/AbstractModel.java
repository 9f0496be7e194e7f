/*
 * Backs a tree table: it holds the root node, a map from each node's key to the node, and separate
 * tree and table listener lists. Every tree event is followed by a table data change, and
 * expanding or collapsing the attached InnerTree also refreshes the table, so table rows follow
 * the tree's visible rows. nodeForRow resolves rows through that tree, while nodeForKey uses the
 * map filled by setRoot. updateModel reissues the tree structure and reopens the rows that were
 * expanded before.
 */
package com.sap.jnet.u.g.c.treetable;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

public abstract class AbstractModel implements ITreeTableModel {

    private ITreeTableNode root;
    private InnerTree tree;
    private List treeModelListeners;
    protected List tableModelListeners;
    /**
     * Key-to-node index; setRoot fills it in a depth-first walk, so of two nodes with equal keys
     * only the one visited last remains.
     */
    protected HashMap map = new HashMap();
    protected IUserObject headerValue;
        
    public AbstractModel() {
        super();
        treeModelListeners = new ArrayList();
        tableModelListeners = new ArrayList();
    }
        
    public void setRoot(ITreeTableNode root) {
        // detach the previous root and forget its nodes
        if (this.root != null) {
            // Only the old root's nodes are dropped from the map before the new ones go in, and
            // the old root is unlinked from this model.
            Enumeration en = this.root.depthFirstEnumeration();
            if (en != null) {
                while (en.hasMoreElements()) {
                    ITreeTableNode node = (ITreeTableNode) en.nextElement();
                    map.remove(node.getKey());
                }
            }
            this.root.setModel(null);
        }
        this.root = root;
        // The root must not be null, since it is linked to this model before its nodes are
        // indexed.
        root.setModel(this);
        Enumeration en = root.depthFirstEnumeration();
        if (en != null) {
            while (en.hasMoreElements()) {
                ITreeTableNode node = (ITreeTableNode) en.nextElement();
                map.put(node.getKey(), node);
            }
        }
    }

    public void setTree(InnerTree tree) {
        this.tree = tree;
        // Each call adds another expansion listener to the given tree; expanding or collapsing
        // changes the visible rows, so the whole table is told to refresh.
        tree.addTreeExpansionListener(new TreeExpansionListener() {
            public void treeExpanded(TreeExpansionEvent event) {
                fireTableDataChanged();
            }
            public void treeCollapsed(TreeExpansionEvent event) {
                fireTableDataChanged();
            }
        });
    }

    public InnerTree getTree() {
        return tree;
    }

    /**
     * Registers a tree model listener.
     */
    public void addTreeModelListener(TreeModelListener l) {
        treeModelListeners.add(l);
    }

    /**
     * Unregisters a tree model listener.
     */
    public void removeTreeModelListener(TreeModelListener l) {
        treeModelListeners.remove(l);
    }

    /**
     * Fire treeNodesChanged to all registered listeners
     */
    protected void fireTreeNodesChanged(Object source, Object[] path, int[] childIndices, Object[] children) {
        TreeModelEvent e = new TreeModelEvent(source, path, childIndices, children);

        // Null entries are skipped, and table listeners are notified only after every tree
        // listener has handled the event.
        for (Iterator it = treeModelListeners.iterator(); it.hasNext();) {
            TreeModelListener listener = (TreeModelListener) it.next();
            if (listener != null)
                listener.treeNodesChanged(e);
        }
        fireTableDataChanged();
    }

    /**
     * Fire treeNodesInserted to all registered listeners
     */
    protected void fireTreeNodesInserted(Object source, Object[] path, int[] childIndices, Object[] children) {
        TreeModelEvent e = new TreeModelEvent(source, path, childIndices, children);

        for (Iterator it = treeModelListeners.iterator(); it.hasNext();) {
            TreeModelListener listener = (TreeModelListener) it.next();
            if (listener != null)
                listener.treeNodesInserted(e);
        }
        fireTableDataChanged();
    }

    /**
     * Fire treeNodesRemoved to all registered listeners
     */
    protected void fireTreeNodesRemoved(Object source, Object[] path, int[] childIndices, Object[] children) {
        TreeModelEvent e = new TreeModelEvent(source, path, childIndices, children);

        for (Iterator it = treeModelListeners.iterator(); it.hasNext();) {
            TreeModelListener listener = (TreeModelListener) it.next();
            if (listener != null)
                listener.treeNodesRemoved(e);
        }
        fireTableDataChanged();
    }

    /**
     * Fire treeStructureChanged to all registered listeners
     */
    protected void fireTreeStructureChanged(Object source, Object[] path, int[] childIndices, Object[] children) {
        TreeModelEvent e = new TreeModelEvent(source, path, childIndices, children);

        for (Iterator it = treeModelListeners.iterator(); it.hasNext();) {
            TreeModelListener listener = (TreeModelListener) it.next();
            if (listener != null)
                listener.treeStructureChanged(e);
        }
        fireTableDataChanged();
    }

    /**
     * Fires table changed events to all listeners
     */
    public void fireTableDataChanged() {
        // A fresh TableModelEvent with only this model as source is built per listener, which
        // marks all rows as possibly changed.
        for (Iterator it = tableModelListeners.iterator(); it.hasNext();) {
            TableModelListener listener = (TableModelListener) it.next();
            if (listener != null)
                listener.tableChanged(new TableModelEvent(this));
        }
    }

    /**
     * Registers a table model listener.
     */
    public void addTableModelListener(TableModelListener l) {
        tableModelListeners.add(l);
    }

    /**
     * Unregisters a table model listener.
     */
    public void removeTableModelListener(TableModelListener l) {
        tableModelListeners.remove(l);
    }

    /**
     * Returns the root node.
     */
    public Object getRoot() {
        return root;
    }

    public void setHeaderName(String s) {
        headerValue = new DefaultUserObject(s);
    }

    public void setHeaderValue(IUserObject o) {
        headerValue = o;
    }

    public IUserObject getHeaderValue() {
        return headerValue;
    }

    /**
     * Returns the ITreeTableNode for row.  Null is returned if no ITreeTableNode
     * exists for row.  This may happen if the tree is not expanded for
     * row.
     *
     * @param row should be an integer not less than 0 and less than the number of rows as
     * returned by getRowCount(), otherwise null is returned.
     */
    public ITreeTableNode nodeForRow(int row) {
        ITreeTableNode result = null;
        // Null comes back when no tree is set, when the row has no path, such as a row out of
        // range, or when the path's last component is not an ITreeTableNode.
        if (tree != null) {
            TreePath path = getTree().getPathForRow(row);
            if (path != null && path.getLastPathComponent() instanceof ITreeTableNode)
                result = (ITreeTableNode) path.getLastPathComponent();
        }
        return result;
    }

    public ITreeTableNode nodeForKey(Object key) {
        return (ITreeTableNode) map.get(key);
    }

    /**
     * Returns true if the ITreeTableNode at row2 is row1 or a descendant of it
     */
    public boolean rowIsDescendant(int row1, int row2) {
        ITreeTableNode node1 = nodeForRow(row1);
        ITreeTableNode node2 = nodeForRow(row2);
        if (node1 != null && node2 != null) {
            // True when node1 is node2 or an ancestor of it; RowHeaderMouseHandler relies on this.
            return node2.isNodeAncestor(node1);
        } else {
            // Either row lacking a node, such as a row outside the visible range, gives false.
            return false;
        }
    }

    public void updateModel() {
        // Records the expanded flag of each currently visible row, keyed by its TreePath; rows
        // hidden under collapsed nodes are not recorded.
        Hashtable expanded = new Hashtable();
        if (tree != null) {
            for (int i=0; i < tree.getRowCount(); i++) {
                expanded.put(tree.getPathForRow(i), new Boolean(tree.isExpanded(i)));
            }
        }
        // The event names only the root as the changed path, with no child indices, and itself
        // triggers one table refresh.
        fireTreeStructureChanged(this, new TreePath(root).getPath(), null, null);
        if (tree != null) {
            Enumeration en = expanded.keys();
            // The re-expansion loop runs between setThrowExpansionEvents(false) and
            // setThrowExpansionEvents(true), and the fireTableDataChanged call after it follows
            // once the whole loop is done.
            tree.setThrowExpansionEvents(false);
            while (en.hasMoreElements()) {
                TreePath path = (TreePath)en.nextElement();
                // Only paths stored as expanded are reopened, and a stored path opens only if it
                // matches the new structure; Hashtable key order is unspecified, so paths open in
                // no fixed order.
                if (((Boolean) expanded.get(path)).booleanValue()) {
                    tree.expandPath(path);
                }
            }
            tree.setThrowExpansionEvents(true);
        }
        fireTableDataChanged();
    }
}
