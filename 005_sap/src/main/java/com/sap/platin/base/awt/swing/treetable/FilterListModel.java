/*
 * Presents the children of one node of a DefaultTreeModel as a Swing ListModel. It keeps only the
 * children that every element of the nested Filter accepts and, when a comparator is set, lists
 * them in comparator order. getSize and getElementAt walk the parent's children on each call. In
 * sorted mode getElementAt reads index arrays that getSortedIndex caches for the current parent.
 * setParent, setComparator and each Filter change clear that cache and notify the registered
 * ListDataListeners.
 */
package com.sap.platin.base.awt.swing.treetable;

import com.sap.platin.base.awt.swing.treetable.util.QuickSortIndex;
import com.sap.platin.trace.T;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultTreeModel;

public class FilterListModel<E> implements ListModel<E>
{
	private Filter mFilter;
	private java.util.Comparator<? super E> mComparator;
	private DefaultTreeModel mBaseModel;
	private ArrayList<ListDataListener> mListener;
	/**
	 * Node whose children are listed; while it is null the list is empty and getElementAt returns
	 * null.
	 */
	private Object mParent;
	/**
	 * Parent for which the two cache arrays below were built; null means no cache exists.
	 */
	private Object mCacheParent;
	/**
	 * Base child indices in comparator order: entry i is the base index of the i-th child after
	 * sorting.
	 */
	private int[] mCacheSortIndex;
	/**
	 * Same order as mCacheSortIndex, but -1 for children the filter rejected when the cache was
	 * built, so later filter results are not seen until the cache is cleared.
	 */
	private int[] mCacheSortFilterIndex;

	public FilterListModel(DefaultTreeModel treeModel)
	{
		mBaseModel = treeModel;
		mParent = mBaseModel.getRoot();
		mFilter = new Filter();
		mListener = new ArrayList<ListDataListener>();
	}

	public Filter getFilter()
	{
		return mFilter;
	}

	protected DefaultTreeModel getBaseModel()
	{
		return mBaseModel;
	}

	/**
	 * Fires events that turn a list of sizeOld rows into one of getSize() rows. Shrinking from 5
	 * to 3 fires removed 3..4, then changed 0..2. Growing from 2 to 4 fires added 2..3, then
	 * changed 0..1. Equal sizes fire changed over all rows, which is 0..-1 when both are 0.
	 */
	protected void fireStructureChanged(int sizeOld)
	{
		int sizeNew = getSize();

		if(sizeOld > sizeNew)
		{

			fireIntervalRemoved(sizeNew, sizeOld -1);

			if(sizeNew > 0)
			{
				fireContentChanged(0, sizeNew - 1);
			}
		}
		else if(sizeOld < sizeNew)
		{
		   fireIntervalAdded(sizeOld, sizeNew-1);
		   if(sizeOld > 0)
		   {
		      fireContentChanged(0, sizeOld - 1);
		   }
		}
		else
		{
			fireContentChanged(0, sizeNew - 1);
		}
	}

	public void setParent(Object parent)
	{
		// The cache is cleared before the old size is read; getSize itself never uses the cache,
		// so the count is unaffected.
		clearSortCache();
		int sizeOld = getSize();
		mParent = parent;
		fireStructureChanged(sizeOld);
	}


	public Object getParent()
	{
		return mParent;
	}

	/**
	 * Drops the cached sort indices and fires a change event.
	 */
	public void setComparator(java.util.Comparator<Object> comparator)
	{
		// Passing null turns sorting off: getSortedIndex is then never reached, the cache stays
		// null and getElementAt falls back to base order.
		mComparator = comparator;
		clearSortCache();
		fireContentChanged(0, getSize() - 1);
	}

	public boolean isSorting()
	{
		return mComparator != null;
	}

	/**
	 * Runs the filter over every child of mParent, so each call costs one pass over the base
	 * children.
	 */
	public int getSize()
	{
		if( mParent == null )
		{
			return(0);
		}

		int countSuper =  mBaseModel.getChildCount(mParent);
		int count = 0;

		for (int i = 0; i < countSuper; i++)
		{
			Object child = mBaseModel.getChild(mParent, i);

			if(mFilter.accept(child))
			{
				count++;
			}
		}

		return(count);
	}

	public E getElementAt(int index)
	{
		if( mParent == null )
		{
			return null;
		}

		int countBase =  mBaseModel.getChildCount(mParent);
		int count = 0;

		// This array exists only after getSortedIndex ran with a comparator. It skips -1 entries
		// and returns the index-th accepted child in sorted order; for example, a cache of
		// [2,-1,0] with index 1 returns base child 0.
		if( mCacheSortFilterIndex != null )
		{
			for (int i = 0; i < countBase; i++)
			{
				int indexSort = mCacheSortFilterIndex[i];
				if( indexSort >= 0 )
				{
					if(count == index)
					{
		   	    return((E)mBaseModel.getChild(mParent, indexSort));
					}
	
					count++;
				}
			}
		}
		else
		{
			// Without a cache, each position is mapped through getSortedChild, which builds the
			// cache when sorting is on, and is filtered live.
			for (int i = 0; i < countBase; i++)
			{
				E child = getSortedChild(i);

				if(mFilter.accept(child))
				{
					if(count == index)
					{
		   	    return(child);
					}

					count++;
				}
			}
	  }

		return(null);
	}

	public int indexOf(Object elem)
	{
	 	// Each getElementAt call is itself a linear walk, so this search is quadratic in the child
	 	// count.
	 	int count = getSize(); 
	 	for(int i=0;i<count; i++)
  	{
  		Object obj = getElementAt(i);
     	if(obj.equals(elem))
     	{
        return(i);
     	}
  	}
    return(-1);
	}

	public void addListDataListener(ListDataListener l)
	{
		// A listener already registered is not added twice, so it receives each event once.
		if(!mListener.contains(l))
		{
			mListener.add(l);
		}
	}

	public void removeListDataListener(ListDataListener l)
	{
		if(mListener.contains(l))
		{
			mListener.remove(l);
		}
	}

	protected void fireIntervalAdded(int idx0, int idx1)
	{
        if(T.race("GLF2"))T.race("GLF2", "FilterListModel.fireIntervalAdded() " + idx0 + " - " + idx1 + "     " + ((mParent == null) ? "parent==null" : mParent.getClass().getSimpleName()));

		ListDataEvent event = new ListDataEvent(this, ListDataEvent.INTERVAL_ADDED, idx0, idx1);

		for(ListDataListener listener : mListener)
		{
			listener.intervalAdded(event);
		}
	}

	protected void fireIntervalRemoved(int idx0, int idx1)
	{
        if(T.race("GLF2"))T.race("GLF2", "FilterListModel.fireIntervalRemoved() " + idx0 + " - " + idx1 + "     " + ((mParent == null) ? "parent==null" : mParent.getClass().getSimpleName()));

		ListDataEvent event = new ListDataEvent(this, ListDataEvent.INTERVAL_REMOVED, idx0, idx1);

		for(ListDataListener listener : mListener)
		{
			listener.intervalRemoved(event);
		}
	}

	protected void fireContentChanged(int idx0, int idx1)
	{
        if(T.race("GLF2"))T.race("GLF2", "FilterListModel.fireContentChanged() " + idx0 + " - " + idx1 + "     " + ((mParent == null) ? "parent==null" : mParent.getClass().getSimpleName()));

		ListDataEvent event = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, idx0, idx1);

		for(ListDataListener listener : mListener)
		{
			listener.contentsChanged(event);
		}
	}

	class BaseModelListener implements TreeModelListener
	{
		/**
		 * Refires as if the list had grown from 0 rows; with 3 accepted children this fires added
		 * 0..2 and nothing else. Insert and remove events are ignored.
		 */
		public void treeNodesChanged(TreeModelEvent e)
		{
				fireStructureChanged(0);
		}

		public void treeNodesInserted(TreeModelEvent e)
		{
		}
		public void treeNodesRemoved(TreeModelEvent e)
		{
		}
		public void treeStructureChanged(TreeModelEvent e)
		{
        fireStructureChanged(0);
		}
	}

	public class Filter
	{
		private Vector<FilterElementI> mFilter;

		private Filter()
		{
			mFilter = new Vector<FilterElementI>();
		}

		public void update()
		{
			fireStructureChanged();
		}

		private void fireStructureChanged()
		{
			// Re-announces the same parent, which clears the sort cache and fires list events for
			// the new filter result.
			FilterListModel.this.setParent(mParent);
		}

		public boolean contains(FilterElementI filterElem)
		{
			return(mFilter.contains(filterElem));
		}

		public void add(int index, FilterElementI filterElem)
		{
			// An index past the end is clamped so the element is appended; a negative index makes
			// Vector throw ArrayIndexOutOfBoundsException.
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

		public void removeAllElements()
		{
			mFilter.removeAllElements();
			fireStructureChanged();
		}

		/**
		 * Logical AND over all elements that stops at the first rejection; with no elements, every
		 * object is accepted.
		 */
		private boolean accept(Object obj)
		{
			Iterator<FilterElementI> it = mFilter.iterator();

			while(it.hasNext())
			{
				FilterElementI filter = it.next();

				if(!filter.accept(obj))
				{
					return(false);
				}
			}

			return(true);
		}
	}

	/**
	 * Maps a display position to a base child. Without a comparator the position is used
	 * unchanged. Otherwise it goes through the sorted index of mParent, which this call builds if
	 * needed.
	 */
	private E getSortedChild(int indexSort)
	{
		if( mParent == null )
		{
			return null;
		}

		E child = null;
		if(mComparator == null)
		{
			child = (E)mBaseModel.getChild(mParent, indexSort);
		}
		else
		{
			int[] sortIndexArr = getSortedIndex(mParent);
			indexSort = sortIndexArr[indexSort];
			child = (E)mBaseModel.getChild(mParent, indexSort);
		}

		return(child);
	}

	private int[] getSortedIndex(Object parent)
	{
		// The cache is rebuilt only when the parent differs, so a changed comparator or filter
		// does not show until setComparator or setParent clears it.
		if(	(mCacheParent == null)||
				(!mCacheParent.equals(parent)))
		{
			int countBase = mBaseModel.getChildCount(parent);
			// E erases to Object, so this cast does not fail at run time.
			E[] tmpChildren = (E[])new java.lang.Object[countBase];
			for(int i = 0; i<countBase; i++)
			{
				tmpChildren[i] = (E)mBaseModel.getChild(parent, i);
			}

			mCacheParent = parent;
			// The result is used as a permutation: entry i is the position in tmpChildren of the
			// i-th element in comparator order.
			mCacheSortIndex = QuickSortIndex.sort(tmpChildren, mComparator);
			mCacheSortFilterIndex = new int[mCacheSortIndex.length];
			// Filter results are fixed here, in sorted order. For example, children [B,C,A] sort
			// to [2,0,1], and with A rejected this gives [-1,0,1].
			for(int i = 0; i<mCacheSortIndex.length; i++)
			{
				int indexSort = mCacheSortIndex[i];
				Object child = tmpChildren[indexSort];
				if(mFilter.accept(child))
				{
					mCacheSortFilterIndex[i] = indexSort;
				}
				else
				{
					mCacheSortFilterIndex[i] = -1;
				}
			}
		}
		return(mCacheSortIndex);
	}

	private void clearSortCache()
	{
		mCacheParent = null;
		mCacheSortIndex = null;
		mCacheSortFilterIndex = null;
	}
}
