package com.sap.platin.wdp.awt;

import com.sap.platin.trace.T;

import java.util.EventListener;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Tree model of the WDP tree, built on WdpTreeNode objects.
 */
public class WdpTreeModel implements TreeModel {

    /** Handle for the root node */
    private WdpTreeNode mRoot = null;
    /** the tree model listener list */
    private EventListenerList listenerList = new EventListenerList();

    /**
     * Typed setter for root
     */
    public void setRoot(Object root) {
        if (T.race("TREE")) {
            T.race("TREE", "WdpTreeModel.setRoot() : " + root);
        }
        // Throws ClassCastException if the root is not a WdpTreeNode; null is accepted and clears
        // the root. No listener is notified of the new root.
        mRoot = (WdpTreeNode) root;
    }

    /**
     * Return the root of the tree
     *
     * @return the root node
     */
    public Object getRoot() {
        return mRoot;
    }

    /**
     * Return the child of parent Object.
     *
     * @param parent the parent node
     * @param index int; 0 and greater; child index
     *
     * @return the child node at the given index
     */
    public Object getChild(Object parent, int index) {
        // Both parent and child must be WdpTreeNode; a null parent is not checked here and fails.
        return (WdpTreeNode)((WdpTreeNode)parent).getChildAt(index);
    }

    /**
     * Number of children
     *
     * @param parent the parent node
     * @return number of children at that node
     */
    public int getChildCount(Object parent) {
        int childCount = 0;
        // A null parent counts as having no children.
        if (parent != null) {
           childCount = ((WdpTreeNode)parent).getChildCount();
        }
        return childCount;
    }

    /**
     * Looking for a leaf,means looking up whether it has a child
     *
     * @param node the node
     * @return true: if it is a leaf
     */
    public boolean isLeaf(Object node) {
        if (node == null) {
            // A null node is reported as not a leaf, while getChildCount reports zero children for
            // it.
            return false;
        }
        return  ((WdpTreeNode)node).isLeaf();
    }

    /**
     * Informs the listeners that the nodes have changed.
     *
     * @param path the path of the changed value
     * @param newValue different structures depending on underlying tree
     */
    public void valueForPathChanged(TreePath path, Object newValue) {
        // The trace text is built only when this trace level is on.
        if (T.race("TREE2")) {
            // path must not be null, since its last component is read for the trace.
            T.race("TREE2", "WdpTreeModel.valueForPathChanged(path,newValue) " +
                   path.getLastPathComponent() + " newValue: " + newValue);
        }
        EventListener[] listeners =  listenerList.getListeners(TreeModelListener.class);
        for (int i = 0; i < listeners.length; i++) {
            // A new event per listener carries newValue as its source and the given path;
            // listeners get treeNodesChanged, same as fireTreeNodesChanged.
            TreeModelEvent event =  new TreeModelEvent(newValue, path);
            ((TreeModelListener)listeners[i]).treeNodesChanged(event);
        }
    }

    /**
     * The internal structure has changed.
     * Inform the Tree that it requires repainting.
     *
     * @param path different structures depending on underlying tree
     * @param newValue different structures depending on underlying tree
     */
    public void fireTreeStructureChanged(TreePath path, Object newValue) {
        EventListener[] listeners =  listenerList.getListeners(TreeModelListener.class);
        for (int i = 0; i < listeners.length; i++) {
            // Each listener receives its own event with newValue as source; with no listeners
            // nothing is created.
            TreeModelEvent event =  new TreeModelEvent(newValue, path);
            ((TreeModelListener)listeners[i]).treeStructureChanged(event);
        }
    }

    /**
     * Inform the Tree that nodes have changed.
     * Inform the Tree that it requires repainting.
     *
     * @param path different structures depending on underlying tree
     * @param newValue different structures depending on underlying tree
     */
    public void fireTreeNodesChanged(TreePath path, Object newValue) {
        EventListener[] listeners =  listenerList.getListeners(TreeModelListener.class);
        for (int i = 0; i < listeners.length; i++) {
            TreeModelEvent event =  new TreeModelEvent(newValue, path);
            ((TreeModelListener)listeners[i]).treeNodesChanged(event);
        }
    }

    /**
     * Returns the index of a child ob its item.
     * Returns -1 if not present
     *
     * @param parent parent item
     * @param child  child item
     *
     * @return the index  >= -1
     */
    public int getIndexOfChild(Object parent, Object child) {
        // Both arguments must be WdpTreeNode and the parent not null; the result is -1 when the
        // child is not under the parent.
        return ((WdpTreeNode)parent).getIndex((WdpTreeNode)child);
    }

    /**
     * Allows the model to inform the viewer about updated values.
     *
     * @param l Listener
    */
    public void addTreeModelListener(TreeModelListener l) {
        // Adding the same listener twice registers it twice, and it is then notified twice per
        // event.
        listenerList.add(TreeModelListener.class, l);
    }

    /**
     * Removes a listener informed about updated values.
     *
     * @param l Listener
     */
    public void removeTreeModelListener(TreeModelListener l) {
        listenerList.remove(TreeModelListener.class, l);
    }
}
