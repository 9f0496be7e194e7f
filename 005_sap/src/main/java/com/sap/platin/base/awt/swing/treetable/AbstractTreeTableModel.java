package com.sap.platin.base.awt.swing.treetable;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * Base of the tree table models: keeps the root and the tree model listeners
 * and fires the tree model events. The tree structure comes from
 * getChild/getChildCount of the subclass.
 */
public abstract class AbstractTreeTableModel implements TreeTableModelI
{
	/**
	 * Null until setRoot; while it is null, getPath always returns null.
	 */
	private Object mRoot;
	private EventListenerList mListenerList = new EventListenerList();

	public Object getRoot()
	{
		return mRoot;
	}

	/**
	 * Sets a new root and tells the listeners that the whole tree changed.
	 */
	public void setRoot(Object root)
	{
		Object oldRoot = mRoot;
		mRoot = root;
		// No event when the root stays null or when nobody listens.
		if ((root != null || oldRoot != null) && mListenerList.getListenerCount() > 0)
		{
			// The event path is the new root alone, or null when the root is cleared.
			fireTreeStructureChanged(this, (root != null) ? new Object[] { root } : null, null, null);
		}
	}

	public boolean isLeaf(Object node)
	{
		// A node is a leaf exactly when getChildCount returns 0.
		return getChildCount(node) == 0;
	}

	public int getIndexOfChild(Object parent, Object child)
	{
		if (parent == null || child == null)
		{
			return -1;
		}
		int count = getChildCount(parent);
		for (int i = 0; i < count; i++)
		{
			// Matching uses equals, so with equal children the first index is returned.
			if (child.equals(getChild(parent, i)))
			{
				return i;
			}
		}
		return -1;
	}

	public boolean isCellEditable(Object node, int column)
	{
		return false;
	}

	/**
	 * An edit in the tree (column 0) is stored through setValueAt.
	 */
	public void valueForPathChanged(TreePath path, Object newValue)
	{
		// path must not be null; the edited node is its last component and the value goes to
		// column 0.
		setValueAt(newValue, path.getLastPathComponent(), 0);
	}

	public void addTreeModelListener(TreeModelListener l)
	{
		mListenerList.add(TreeModelListener.class, l);
	}

	public void removeTreeModelListener(TreeModelListener l)
	{
		mListenerList.remove(TreeModelListener.class, l);
	}

	/**
	 * Releases the root and the listeners; the model is not used afterwards.
	 */
	public void cleanUp()
	{
		// getListeners returns a new array, so removing listeners inside this loop is allowed.
		for (TreeModelListener l : mListenerList.getListeners(TreeModelListener.class))
		{
			mListenerList.remove(TreeModelListener.class, l);
		}
		mRoot = null;
	}

	/**
	 * Returns the nodes from the root down to node, or null if node is not in
	 * the tree.
	 */
	protected Object[] getPath(Object node)
	{
		if (mRoot == null || node == null)
		{
			return null;
		}
		java.util.ArrayList<Object> path = new java.util.ArrayList<Object>();
		path.add(mRoot);
		// The root is already in the path, so a match at the root gives a path of length 1.
		if (!findPath(mRoot, node, path))
		{
			return null;
		}
		return path.toArray();
	}

	/* Depth-first search; path holds the nodes from the root to current. */
	private boolean findPath(Object current, Object node, java.util.ArrayList<Object> path)
	{
		// Nodes match by equals, so the first equal node in depth-first order is found; the tree
		// must have no cycles, or the search never ends.
		if (current.equals(node))
		{
			return true;
		}
		int count = getChildCount(current);
		for (int i = 0; i < count; i++)
		{
			Object child = getChild(current, i);
			path.add(child);
			if (findPath(child, node, path))
			{
				return true;
			}
			// Backtrack: the child leaves the path when its subtree does not hold the node.
			path.remove(path.size() - 1);
		}
		return false;
	}

	protected void fireTreeNodesChanged(Object source, Object[] path, int[] childIndices, Object[] children)
	{
		TreeModelEvent e = null;
		Object[] listeners = mListenerList.getListenerList();
		// The list holds pairs (class, listener); walking from the end notifies the most recently
		// added listener first.
		for (int i = listeners.length - 2; i >= 0; i -= 2)
		{
			if (listeners[i] == TreeModelListener.class)
			{
				if (e == null)
				{
					// The event is built only once a listener is found and is shared by all
					// listeners.
					e = new TreeModelEvent(source, path, childIndices, children);
				}
				((TreeModelListener)listeners[i + 1]).treeNodesChanged(e);
			}
		}
	}

	protected void fireTreeNodesInserted(Object source, Object[] path, int[] childIndices, Object[] children)
	{
		TreeModelEvent e = null;
		Object[] listeners = mListenerList.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2)
		{
			if (listeners[i] == TreeModelListener.class)
			{
				if (e == null)
				{
					e = new TreeModelEvent(source, path, childIndices, children);
				}
				((TreeModelListener)listeners[i + 1]).treeNodesInserted(e);
			}
		}
	}

	protected void fireTreeNodesRemoved(Object source, Object[] path, int[] childIndices, Object[] children)
	{
		TreeModelEvent e = null;
		Object[] listeners = mListenerList.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2)
		{
			if (listeners[i] == TreeModelListener.class)
			{
				if (e == null)
				{
					e = new TreeModelEvent(source, path, childIndices, children);
				}
				((TreeModelListener)listeners[i + 1]).treeNodesRemoved(e);
			}
		}
	}

	protected void fireTreeStructureChanged(Object source, Object[] path, int[] childIndices, Object[] children)
	{
		TreeModelEvent e = null;
		Object[] listeners = mListenerList.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2)
		{
			if (listeners[i] == TreeModelListener.class)
			{
				if (e == null)
				{
					e = new TreeModelEvent(source, path, childIndices, children);
				}
				((TreeModelListener)listeners[i + 1]).treeStructureChanged(e);
			}
		}
	}
}
