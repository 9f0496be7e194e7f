package com.sap.components.controls.tree;

import com.sap.components.util.StringUtil;
import com.sap.guiservices.dataprovider.GuiRowSet;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * <code>TableTreeModel</code> extends the functionality of the <code>DefaultTreeModel</code>.
 * Important addition to the <code>DefaultTreeModel</code> is the use of Hashtable as a cache for
 * the tree nodes. The Hashtable is used to provide faster access to the nodes of the tree by
 * using the <code>getNode</code> method.
 */
public final class TableTreeModel extends DefaultTreeModel {

    public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/TableTreeModel.java#2 $";

    /**
     * Maps node key to node. Keys must be unique, and nodes with a null key are not cached.
     */
    private Hashtable<String, TreeNode> nodeTable = new Hashtable<String, TreeNode>();


    /**
     * Root key of the tree
     */
    public final static String ROOT = "invisibleSAP";

    /**
     * Constructor
     *
     * @param root <code>DefaultMutableTreeNode</code> of the new tree.
     */
    public TableTreeModel(DefaultMutableTreeNode root) {
        super(root);
        // The cache is filled from the root, so the root must carry the key ROOT for getNode and
        // removeAll to work.
        insertNodes(root);
    }

    /**
     * Fills the node cache with the nodes
     *
     * @param node <code>TreeNode</code> from which recursive descent the tree.
     */
    private void insertNodes(DefaultMutableTreeNode node) {
        // The walk is breadth-first and stops at the first duplicate key. The table keeps the
        // nodes added before it, so a failed rebuild leaves the table partly filled.
        Enumeration e = node.breadthFirstEnumeration();
        while (e.hasMoreElements()) {
            Object o = e.nextElement();
            if (o instanceof TableTreeNode) {
                String key = ((TableTreeNode)o).getKey();
                if (key != null) {
                    if (nodeTable.containsKey(key)) {
                        throw new IllegalArgumentException("duplicate key: \"" + key + "\"");
                    }
                    nodeTable.put(key, (TreeNode)o);
                }
            }
        }
    }

    /**
     * Inserts any node in the key-hashtable.
     */
    public Object insertNodeIntoTable(TableTreeNode node, Object key) {
        // Unlike nodesWereInserted, this silently replaces an existing node with the same key.
        // Non-String keys throw ClassCastException.
        return nodeTable.put((String)key,node);

    }

    /**
     * Removes any node in the key-hashtable
     */
    public Object removeNodeFromTable(Object key) {
        return nodeTable.remove(key);
    }

    public int getRealChildCount(Object parent) {
        return ((TableTreeNode)parent).getRealChildCount();
    }

    /**
     * Returns the <code>TableTreeNode</code> with the given key. A blank key stands for the root.
     *
     * @param key Key of the <code>TableTreeNode</code>
     * @throws IllegalArgumentException if no such node exists
     */
    public TableTreeNode getNode(Object key) {
        // A null, blank or empty key means the root. Non-String keys throw ClassCastException.
        if (key  ==  null
            ||  StringUtil.isBlank((String)key)
            ||  "".equals(key)) {
            key = ROOT;
        }
        TableTreeNode node = (TableTreeNode)nodeTable.get(key);
        if(node  ==  null) {
            throw new IllegalArgumentException("no node with key <" + key + "> in tree.");
        }
        return node;
    }

    public void removeAll() {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode)nodeTable.get(ROOT);
        // Throws NullPointerException if no root was cached under ROOT.
        root.removeAllChildren();

        nodeTableRebuild();

        nodeStructureChanged(root);
    }

    /**
     * Overrides superclass implementation to ensure
     * caching of the inserted nodes.
     *
     * @see DefaultTreeModel
     */
    public void nodesWereInserted(TreeNode node, int[] childIndices) {

        super.nodesWereInserted(node, childIndices);
        // Listeners are notified before the keys are cached, and a duplicate key throws after the
        // notification. Every child must be a TableTreeNode.
        for(int i = 0; i < childIndices.length; i++) {
            TableTreeNode child = (TableTreeNode)node.getChildAt(childIndices[i]);
            String key = child.getKey();
            if (key != null) {
                if (nodeTable.containsKey(key)) {
                    throw new IllegalArgumentException("duplicate key");
                }
                nodeTable.put(key, child);
            }
        }
    }

    /**
     * Removes the nodes from the cache, too.
     *
     * @see DefaultTreeModel
     */
    public void nodesWereRemoved(TreeNode node, int[] childIndices, Object[] removedChildren) {
        super.nodesWereRemoved(node, childIndices, removedChildren);
        for(int i = 0; i < removedChildren.length; i++) {
            TableTreeNode child = (TableTreeNode)removedChildren[i];
            removeSubtreeKeys(child);
        }
    }

    /** Removes the keys of the node and all its descendants from the cache. */
    private void removeSubtreeKeys(TableTreeNode node) {
        Enumeration e = node.breadthFirstEnumeration();
        while (e.hasMoreElements()) {
            Object o = e.nextElement();
            if (o instanceof TableTreeNode) {
                String key = ((TableTreeNode)o).getKey();
                if (key != null) {
                    nodeTable.remove(key);
                }
            }
        }
    }

    /** Removes the nodes whose keys are listed in the row set from the tree */
    void removeNodes(GuiRowSet rowSet, SapTree tree) {

        // If the node selected last is removed, the last selection path is cleared.
        Object lastSelectedNode = tree.getABAPSelNodeKey();

        // Remove the nodes
        rowSet.setIndex(0);
        try {
            while (rowSet.next()) {
                Object nodeKey = rowSet.getColumnItem(1);
                if(lastSelectedNode != null && lastSelectedNode.equals(nodeKey)) {
                    SelectionModel selectionModel = (SelectionModel)tree.getJTree().getSelectionModel();
                    selectionModel.setLastSelectionPath(null);
                    lastSelectedNode = null;
                }
                // Remove node
                TableTreeNode node;
                try {
                    node = getNode(nodeKey);
                } catch (IllegalArgumentException e) {
                    // An unknown key records error 4617 and the next row is processed.
                    tree.setABAPLastErrorID(4617);
                    tree.setABAPLastErrorNodeKey(nodeKey);
                    continue;
                }
                TableTreeNode parent = (TableTreeNode)node.getParent();

                parent.remove(node);
                // The event is fired for the parent. The removed node's keys are dropped from
                // nodeTable.
                removeSubtreeKeys(node);
                nodeStructureChanged(parent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to the superclass implementation.
     *
     * @see DefaultTreeModel
     */
    public void nodeStructureChanged(TreeNode node) {
        super.nodeStructureChanged(node);
    }

    /**
     * Clean up the nodeTable
     */
    public void nodeTableReset() {
        nodeTable.clear();
    }

    /**
     * Refill the table
     */
    public void nodeTableRebuild() {
        nodeTable.clear();
        insertNodes((TableTreeNode)getRoot());
    }

    /**
     * Removes a columnKey (and its value for all items of all nodes). It doesn't generate any events and doesn't
     * call <CODE>nodeStructureChanged</CODE>
     *
     * @param key
     */
    public void removeColumnKey(String key) {
        if(key == null) {
            return;
        }
        TableTreeNode root = (TableTreeNode)getRoot(); 
        removeColumnKey(root, key);
    }

    private void removeColumnKey(TableTreeNode node, String key) {
        Entry entry = node.getEntry();
        Object[] objects = entry.getObjects();
        Object[] tmp;
        if(objects != null) {
            // Index 0 is never checked. Only the first item matching the key is removed, and the
            // array shrinks by one; e.g. with length 4 and a match at 2, the new length is 3.
            for(int i = 1; i < objects.length; i++) {
                Object[] colObj  =  (Object[])objects[i];
                if(colObj != null && colObj[0] != null 
                    && colObj[0] instanceof TreeGenericItem) {
                    TreeGenericItem genItem = (TreeGenericItem)colObj[0];
                    String itemName = genItem.getName();
                    if(itemName.equals(key)) {
                        objects[i] = null;
                        
                        tmp = new Object[objects.length - 1];
                        if(i > 0) {
                            System.arraycopy(objects, 0, tmp, 0, i);
                        }
                        if(i < objects.length - 1) {
                            System.arraycopy(objects, i + 1, tmp, i, objects.length - i - 1);
                        }
                        entry.setObjects(tmp);
                        break;
                    }
                }
            }
        }
        // All children are visited recursively; getEntry must not be null on any node.
        Enumeration children = node.children();
        while(children.hasMoreElements()) {
            TableTreeNode childNode = (TableTreeNode)children.nextElement();
            removeColumnKey(childNode, key);
        }
    }


}
