/*
 * Wraps a DefaultTreeModel as a second tree model over the same root. It shows only children
 * accepted by every element of the nested Filter and, when a comparator is set, shows them in
 * comparator order. Child counts, children and indices are recomputed from the base model on each
 * query. Sort orders are cached per parent in mSortHash and dropped by the overridden fire methods
 * before listeners are told. Changes to the base model arrive through BaseModelListener, which
 * converts base child indices to filtered ones and refires them; insertNodeInto and
 * removeNodeFromParent change the base model and then send the filtered events themselves.
 */
package com.sap.platin.base.awt.swing.treetable;

import com.sap.platin.base.awt.swing.treetable.util.QuickSortIndex;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class FilterTreeModel extends DefaultTreeModel
{
	private Filter mFilter;
	private java.util.Comparator<java.lang.Object> mComparator;
	private DefaultTreeModel mBaseModel;
	/**
	 * Sort index per parent node, looked up with equals and hashCode; entry i of an array is the
	 * base index of that parent's i-th child in comparator order.
	 */
	private HashMap<Object, int[]> mSortHash;
	private BaseModelListener mBaseModelListener;

	public FilterTreeModel(DefaultTreeModel baseModel)
	{
		// Both models share the base root node, which must be a TreeNode or the cast fails.
		super((TreeNode)baseModel.getRoot());

		mBaseModel = baseModel;
		mFilter = new Filter();
		mBaseModelListener = new BaseModelListener();
		// The base model holds this listener, and through it this model, until cleanUp removes it.
		mBaseModel.addTreeModelListener(mBaseModelListener);
		mSortHash = new HashMap<Object, int[]>();
	}

	/**
	 * Afterwards the base model reference is null and every query dereferences it, so the model
	 * must not be used again.
	 */
	public void cleanUp()
	{
		mBaseModel.removeTreeModelListener(mBaseModelListener);
		mBaseModel = null;
		mFilter.mFilter.clear();

		mSortHash.clear();
	}

	public Filter getFilter()
	{
		return(mFilter);
	}

	public DefaultTreeModel getBaseModel()
	{
		return(mBaseModel);
	}

	public void setComparator(java.util.Comparator<java.lang.Object> comparator)
	{
		mComparator = comparator;
		// nodeStructureChanged on the root fires with a path of length one, so the clearSortCache
		// override empties the whole sort cache before listeners re-read the tree.
		nodeStructureChanged((TreeNode)getRoot());
	}

	public boolean isSorting()
	{
		return(mComparator != null);
	}

	/**
	 * Counts in base order, because sorting never changes how many children pass the filter.
	 */
	public int getChildCount(Object parent)
	{
		int countBase =  mBaseModel.getChildCount(parent);
		int count = 0;

		for (int i = 0; i < countBase; i++)
		{
			Object child = mBaseModel.getChild(parent, i);

			if(mFilter.accept(child))
			{
				count++;
			}
		}

		return(count);
	}

	public Object getChild(Object parent, int index)
	{
		int countBase =  mBaseModel.getChildCount(parent);
		int count = 0;

		for (int i = 0; i < countBase; i++)
		{
			// Walks children in sorted order and returns the index-th accepted one. A null comes
			// back when the cached sort array is shorter than the base child count, and such gaps
			// are skipped.
			Object child = getSortedChild(parent, i);

			if(child == null)
			{
				continue;
			}

			if(mFilter.accept(child))
			{
		    if(count == index)
		    {
		    	return(child);
		    }

				count++;
			}
		}

		return(null);
	}

	protected void fireTreeNodesChanged(Object source, Object[] path, int[] childIndices, Object[] children)
	{
		// Clearing before the super call lets listeners that query the tree during the event see
		// the new order.
		clearSortCache( path );
		super.fireTreeNodesChanged(source, path, childIndices, children);
	}

	protected void fireTreeStructureChanged(Object source, Object[] path,	int[] childIndices,	Object[] children)
	{
		clearSortCache( path );
		super.fireTreeStructureChanged(source, path, childIndices, children);
	}

	protected void fireTreeNodesInserted(Object source, Object[] path, int[] childIndices, Object[] children)
	{
		clearSortCache( path );
		super.fireTreeNodesInserted(source, path, childIndices, children);
	}

	protected void fireTreeNodesRemoved(Object source, Object[] path, int[] childIndices, Object[] children)
	{
		clearSortCache( path );
		super.fireTreeNodesRemoved(source, path, childIndices, children);
	}

	class BaseModelListener implements TreeModelListener
	{
		public void treeNodesChanged(TreeModelEvent e)
		{
			TreePath path = e.getTreePath();
			Object parent = path.getLastPathComponent();
			// Base indices become filtered ones, so children hidden by the filter appear as -1 in
			// the refired event.
			int[] childIndices = getFilterIndex(parent, e.getChildIndices());
			fireTreeNodesChanged(e.getSource(), path.getPath(), childIndices, e.getChildren());
		}

		public void treeNodesInserted(TreeModelEvent e)
		{
		}
		public void treeNodesRemoved(TreeModelEvent e)
		{
		}
		public void treeStructureChanged(TreeModelEvent e)
		{
			TreePath path = e.getTreePath();
			Object parent = path.getLastPathComponent();
			int[] childIndices = getFilterIndex(parent, e.getChildIndices());
			fireTreeStructureChanged(e.getSource(), path.getPath(), childIndices, e.getChildren());

		}
	}

	public class Filter
	{
		private ArrayList<FilterElementI> mFilter;
		/**
		 * While false, filter changes notify no one; setting it back to true fires one structure
		 * change covering all of them.
		 */
		private boolean mFireStructureChanged;

		private Filter()
		{
			mFilter = new ArrayList<FilterElementI>();
			mFireStructureChanged = true;
		}

		public void setFireStructureChanged(boolean fire)
		{
			mFireStructureChanged = fire;
			if(mFireStructureChanged)
			{
				fireStructureChanged();
			}
		}

		public boolean isFireStructureChanged()
		{
			return(mFireStructureChanged);
		}

		public void fireFilterChanged()
		{
			fireStructureChanged();
		}

		private void fireStructureChanged()
		{
			if(mFireStructureChanged)
			{
				FilterTreeModel.this.nodeStructureChanged((TreeNode)getRoot());
			}
		}

		public boolean contains(FilterElementI filterElem)
		{
			return(mFilter.contains(filterElem));
		}

		public void add(int index, FilterElementI filterElem)
		{
			// An index past the end is clamped so the element is appended; a negative index makes
			// ArrayList throw IndexOutOfBoundsException.
			if(index > mFilter.size())
			{
				index = mFilter.size();
			}

			mFilter.add(index, filterElem);
			fireStructureChanged();
		}

		public void add(FilterElementI filterElem)
		{
			int index = mFilter.size();

			add(index, filterElem);
		}

		public void remove(FilterElementI filterElem)
		{
			mFilter.remove(filterElem);
			fireStructureChanged();
		}

		public void clear()
		{
			mFilter.clear();
			fireStructureChanged();
		}

		private boolean accept(Object obj)
		{
			// The root is always accepted, so filter elements are never asked about it.
			if( obj.equals( getRoot() ) )
			{
				return(true);
			}

			// Logical AND over all elements; with none, every object is accepted.
			for(FilterElementI filter : mFilter )
			{
				if(!filter.accept(obj))
				{
					return(false);
				}
			}

			return(true);
		}
	}

	private Object getSortedChild(Object parent, int indexSort)
	{
		Object child = null;
		if(mComparator == null)
		{
			child = mBaseModel.getChild(parent, indexSort);
		}
		else
		{
		   int[] sortIndexArr = getSortedIndex(parent);
		   // For a parent that gained children since its order was cached, the extra positions
		   // yield null here instead of an out-of-range read.
		   if(indexSort < sortIndexArr.length)
		   {
		      indexSort = sortIndexArr[indexSort];
		      child = mBaseModel.getChild(parent, indexSort);
		   }
		}

		return(child);
	}

	private int[] getSortedIndex(Object parent)
	{
		int[] sortIndex = null;
		// Built once per parent and kept until clearSortCacheFromParent drops it.
		if( mSortHash.containsKey( parent ) )
		{
			sortIndex = mSortHash.get( parent );
		}
		else
		{
			int countBase = mBaseModel.getChildCount(parent);
			Object[] tmpChildren = new Object[countBase];
			for(int i = 0; i<countBase; i++)
			{
				tmpChildren[i] = mBaseModel.getChild(parent, i);
			}

			sortIndex = QuickSortIndex.sort(tmpChildren, mComparator);
			mSortHash.put( parent, sortIndex );
		}
		return(sortIndex);
	}

	private void clearSortCache( Object[] path )
	{
		// With a comparator set, a path below the root drops only the last node's entry. Without a
		// comparator, with a null path, or with a path holding only the root, the whole cache is
		// cleared.
		if( (mComparator != null)&&(path != null)&&(path.length > 1) )
		{
			Object parent = path[path.length-1];
			clearSortCacheFromParent( parent );
		}
		else
		{
			clearSortCacheFromParent( null );
		}
	}

	private void clearSortCacheFromParent( Object parent )
	{
		// A change under one parent only reorders that parent's children, so removing its own
		// entry is enough; the root or null clears everything.
		if( (parent == null)||(parent.equals(getRoot())) )
		{
			mSortHash.clear();
		}
		else if( mSortHash.containsKey( parent ) )
		{
			mSortHash.remove( parent );
		}
	}

	public void removeNodeFromParent(MutableTreeNode node)
	{
		MutableTreeNode parent = (MutableTreeNode)node.getParent();
		if (parent == null)
			throw new IllegalArgumentException("node does not have a parent.");

		int[] childIndex = new int[1];
		Object[] removedArray = new Object[1];

		// The filtered index must be read before the base removal, since afterwards the node is no
		// longer found; -1 means it was hidden, and then no event is sent.
		childIndex[0] = getIndexOfChild(parent, node);
		// The base model fires its own removal event, but BaseModelListener ignores removals, so
		// this method sends the filtered one.
		mBaseModel.removeNodeFromParent(node);
		clearSortCacheFromParent( parent );
		removedArray[0] = node;

		if(childIndex[0] >= 0)
		{
		  nodesWereRemoved(parent, childIndex, removedArray);
		}
	}


	public void insertNodeInto(MutableTreeNode newChild, MutableTreeNode parent, int index)
	{
		// index is a position in the filtered view and is converted to the base position of the
		// child currently there; when none exists the node goes last in the base model.
		int indexBase = getBaseIndex(parent, index);
		// For example, with base children [A,B,C] and B hidden, filtered index 1 is C at base
		// index 2, so the node goes before C. Filtered index 2 has no child, so the node is
		// appended.
		if(indexBase < 0)
		{
			indexBase = mBaseModel.getChildCount(parent);
		}

		mBaseModel.insertNodeInto(newChild, parent, indexBase);

		int[] newIndexs = new int[1];

		// The cache is dropped after the base insert so getIndexOfChild finds the new child in its
		// sorted place; rejected children send no event.
		clearSortCacheFromParent(parent);

		if(mFilter.accept(newChild))
		{
	    newIndexs[0] = getIndexOfChild(parent, newChild);
	    if(newIndexs[0] >= 0)
	    {
	       nodesWereInserted(parent, newIndexs);
	    }
		}
	}

	/**
	 * Reports the change at the node's filtered index. A hidden node sends nothing, and the root,
	 * which has no parent, is reported with null indices.
	 */
	public void nodeChanged(TreeNode node)
	{
		if (listenerList != null && node != null)
		{
			TreeNode parent = node.getParent();
			if (parent != null)
			{
	      int anIndex = getIndexOfChild(parent, node);
	      if(anIndex != -1)
	      {
		  			int[] cIndexs = new int[1];

	      	cIndexs[0] = anIndex;
	      	nodesChanged(parent, cIndexs);

	      }
			}
			else if (node == getRoot())
			{
				nodesChanged(node, null);
			}
		}
  }

	/**
	 * Linear search over filtered positions in which each getChild is itself a walk, so the cost
	 * is quadratic in the child count; returns -1 when the child is hidden or absent.
	 */
	public int getIndexOfChild(Object parent, Object childBase)
	{
	 	int count = getChildCount(parent);
	 	for(int i=0;i<count; i++)
	 	{
	 		Object child = getChild(parent, i);
	    if(child != null)
	    {
		    if(child.equals(childBase))
		    {
		    	return(i);
		    }
	    }
	 	}
	  return(-1);
	}

	/**
	 * A null array stays null. For example, with base [A,B,C] and B hidden, base index 2 maps to C
	 * at filtered 1, and base index 1 maps to -1.
	 */
	private int[] getFilterIndex(Object parent, int[] indexBase)
	{
		int[] filterIndex = null;
		if(indexBase != null)
		{
			filterIndex = new int[indexBase.length];
			for(int i = 0; i<indexBase.length; i++)
			{
				Object childBase = mBaseModel.getChild(parent, indexBase[i]);
	      filterIndex[i] = getIndexOfChild(parent, childBase);
			}
		}

		return(filterIndex);
	}

	/**
	 * Maps a filtered position to the base position of the same child by equals. A position with
	 * no filtered child gets null from getChild, matches nothing and returns -1.
	 */
	private int getBaseIndex(Object parent, int indexFilter)
	{
		Object childFilter = getChild(parent, indexFilter);

		int count = mBaseModel.getChildCount(parent);
		for(int i = 0; i<count; i++)
		{
			Object childBase = mBaseModel.getChild(parent, i);
			if(childBase.equals(childFilter))
			{
				return(i);
			}
		}

		return(-1);
	}
}
