package com.sap.platin.base.awt.swing.treetable;

import com.sap.platin.base.awt.swing.treetable.util.QuickSortIndex;

import java.util.ArrayList;
import java.util.Comparator;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.TableModel;
import javax.swing.tree.TreeModel;

/**
 * FlatItemModel convert a tree model into a flat model. It contains
 * only the leafs from the tree and hide all groups from the root tree
 * node. 
 * The class implements {@link ListModel} and {@link TableModel}.
 * The model fire {@link ListDataListener} events to listen for changes in
 * the data and {@link TableModelListener} events for structure changes.
 * The model can be optional sorted with a {@link Comparator} given from
 * user of the model.
 */
public class FlatItemModel<E> implements ListModel<E>, TableModel  {
	
	/** The base tree model with the groups and items */
	private TreeModel mBaseModel;
	/** All items copy from the leafs in the tree model */
	private ArrayList<E> mItems = new ArrayList<E>();
	/** the comparator to use for sorting or null if no sorting should be done */
	private Comparator<E> mComparator;
	/** A cache for sorted index, rebuild only when needed */
	private int[] mCacheSortIndex;
	/** The events listener for changes */
	private ArrayList<ListDataListener> mListener;
	/** The events listener for changes */
	private ArrayList<TableModelListener> mListenerTable;
	/** Listener for the base model, to see of changes in the tree structure */
	private BaseModelListener mBaseModelListener;

	/**
	 * Constructor for flat list model
	 * @param model tree model to build the list of leafs from
	 */
	public FlatItemModel(TreeModel model) {
		// The listener for the tree model is created in setTreeModel, so a null model fails here
		// with an exception.
		setTreeModel(model);
	}

	/**
	 * Setting the tree model for the flat model to use.
	 * @param model The new model to refer to.
	 */
	public void setTreeModel(TreeModel model) {
 		// The base listener is created once and reused; on a later call it is first removed from
 		// the old model so the old tree no longer notifies this model.
 		if (mBaseModelListener == null) {
			mBaseModelListener = new BaseModelListener();
		} else {
			if (mBaseModel != null) {
				mBaseModel.removeTreeModelListener(mBaseModelListener);
			}
		}  
		mBaseModel = model;
		mBaseModel.addTreeModelListener(mBaseModelListener);
		// The list and table listeners are created once and kept across model changes, so
		// registered views see the rebuild of the items.
		if (mListener == null) mListener = new ArrayList<ListDataListener>();
		if (mListenerTable == null) mListenerTable = new ArrayList<TableModelListener>();
		updateItems();
	}

	/**
	 * Getting the tree model that is the base for this flat model.
	 * @return base tree model 
	 */
	public TreeModel getTreeModel() {
		return mBaseModel;
	}

	/** 
	 * Cleanup the listener and the references that can cause memory 
	 * leaks after model is not needed any more
	 */
	public void cleanup() {
		// Remove the local base model listener from the base model,
		// so that the the local reference has no more reference.
		mBaseModel.removeTreeModelListener(mBaseModelListener);
		// Also clear the local lists of listeners
		mListener.clear();
		// After cleanup the base model is null, so any later call that reads the tree fails until
		// setTreeModel is called again.
		mListenerTable.clear();
		// Free memory for the items
		mItems.clear();
		// Clean reference to model.
		mBaseModel = null;
	}

	// =========================================================================================
	// Internal functions for managing items in the flat list items  
 
	private void updateItems() {
		// A change in the structure, remove sort cache
		clearSortCache();
		// The old size must be read before clearing, so fireStructureChanged can tell which rows
		// were added or removed.
		int oldSize = getSize(); 
		mItems.clear();
		// Scan the base model and get all leaf objects and add to the lists
		Object root = mBaseModel.getRoot();
		updateItems(root);
		fireStructureChanged(oldSize);
	}

	/**
	 * Depth first walk, so leafs keep the tree order; groups themselves are never added, only
	 * their leafs at any depth.
	 */
	private void updateItems(Object parent) {

		int count = mBaseModel.getChildCount(parent);
		for (int i=0; i < count; i++) {
			// The unchecked cast assumes every node of the tree is of type E; a wrong type fails
			// only later, where the element is used.
			@SuppressWarnings("unchecked")
			E node = (E) mBaseModel.getChild(parent, i);
			if (mBaseModel.isLeaf(node)) {
				mItems.add(node);
			} else {
				updateItems(node);
			}
		}
	}

	// =========================================================================================
	// Implementation of ListModel interface


	@Override
	public int getSize() {
		return mItems.size();
	}

	/**
	 * Getting the element at the index, in sorted order if a comparator is set.
	 */
	@Override
	public E getElementAt(int index) { 

		E item = getSortedElementAt(index);
		return item;
	}
	
	/**
	 * Getting the sorted element, or the original at index.
	 * @param indexSort index in the sorted list
	 * @return element 
	 */
	private E getSortedElementAt(int indexSort) {
	
		// Get the sorted elements
		E child;
		if (mComparator == null) {
			child = mItems.get(indexSort); 
		} else {
			// Get the sort lists
			int[] sortIndexArr = getSortedIndex();
			// The sort index maps a sorted position to a position in mItems, e.g. index {2,0,1}
			// returns mItems[2] for row 0.
			indexSort = sortIndexArr[indexSort];
			child = mItems.get(indexSort);
		}
		return child;
	}

	// =========================================================================================
	// Internal code for sorting
	
	private int[] getSortedIndex() {

		// The index is built lazily on first access and kept until the items or the comparator
		// change.
		if (mCacheSortIndex == null) {
			@SuppressWarnings("unchecked")
			E[] items = (E[]) mItems.toArray();
			mCacheSortIndex = QuickSortIndex.sort(items, mComparator);
		}
		return mCacheSortIndex;
	}

	private void clearSortCache() {

		mCacheSortIndex = null;
	}
	
	/**
	 * Setting the sort comparator, to null no sorting will be done
	 * @param comparator to use for sorting the elements, list and table
	 */
	public void setComparator(Comparator<E> comparator) {

		mComparator = comparator;
		// The order changes, so the sort cache is outdated
		clearSortCache();
		// With no items this sends the range 0 to -1.
		fireContentChanged(0, getSize() - 1);
	}

	/**
	 * Return if the model is sorted or not.
	 * @return Return true if the model is sorted
	 */
	public boolean isSorting() {

		return mComparator != null;
	}

	// ===================================================================
	// Implementation of event for ListDataListener
	
	/**
	 * Send a list data event to each list to listener to this model.
	 */
	protected void fireIntervalAdded(int idx0, int idx1) {
		ListDataEvent event = null;
		for (ListDataListener listener : mListener) {
			if (event == null) {
				event = new ListDataEvent(this, ListDataEvent.INTERVAL_ADDED, idx0, idx1);
			}
			listener.intervalAdded(event);
		}
	}

	/**
	 * Send a list data event to each list to listener to this model.
	 */
	protected void fireIntervalRemoved(int idx0, int idx1) {
		ListDataEvent event = null;
		for (ListDataListener listener : mListener) {
			if (event == null) {
				event = new ListDataEvent(this, ListDataEvent.INTERVAL_REMOVED, idx0, idx1);
			}
			listener.intervalRemoved(event);
		}
	}

	/**
	 * Send a list data event to each list to listener to this model.
	 */
	protected void fireContentChanged(int idx0, int idx1) {
		ListDataEvent event = null;
		for (ListDataListener listener : mListener) {
			if (event == null) {
				event = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, idx0, idx1);
			}
			listener.contentsChanged(event);
		}
	}

	/**
	 * Send a table data event to each list to listener to this model.
	 */
	protected void fireTableEvent(TableModelEvent event) {
		for (TableModelListener listener : mListenerTable) {
			listener.tableChanged(event);
		}
	}

	/**
	 * Format a event and send fire method.
	 */
	protected void fireTableStructureChanged() {
		TableModelEvent tableEvent = new TableModelEvent(this);
		fireTableEvent(tableEvent);
	}

	/**
	 * Sends change events for the rows both sizes share, then an add or remove event for the rest;
	 * e.g. old 5, new 3 gives changed 0..2 and removed 3..4.
	 */
	protected void fireStructureChanged(int sizeOld) {
		// Content changed for the common range, then the rest is added or removed
		int sizeNew = getSize();
		if (sizeOld > sizeNew) {
			if (sizeNew > 0) {
				fireContentChanged(0, sizeNew - 1);
			}
			fireIntervalRemoved(sizeNew, sizeOld - 1);
		} else if (sizeOld < sizeNew) { 
			if (sizeOld > 0) {
				fireContentChanged(0, sizeOld - 1);
			}
			fireIntervalAdded(sizeOld, sizeNew - 1);
		} else {
			// With equal sizes of zero this sends the range 0 to -1.
			fireContentChanged(0, sizeNew - 1);
		}
		// Need to update the tables
		fireTableStructureChanged();

	}

	@Override
	public void addListDataListener(ListDataListener l) {
		// Duplicates are ignored, so a listener added twice is notified only once.
		if (!mListener.contains(l)) mListener.add(l);
	}

	@Override
	public void removeListDataListener(ListDataListener l) {
		if (mListener.contains(l)) mListener.remove(l);
	}

	/**
	 * Local implementation of the tree model listener to other events.
	 *
	 */
	class BaseModelListener implements TreeModelListener {

		/**
		 * Any change in the tree rebuilds the whole flat list and drops the sort cache, whatever
		 * part of the tree the event names.
		 */
		@Override
		public void treeNodesChanged(TreeModelEvent e) {
			updateItems();
		}

		@Override
		public void treeNodesInserted(TreeModelEvent e) {
			updateItems();
		}

		@Override
		public void treeNodesRemoved(TreeModelEvent e) {
			updateItems();
		}

		@Override
		public void treeStructureChanged(TreeModelEvent e) {
			updateItems();
		}

	}

	// ===================================================================
	// Implementation of TableModel interface
	
	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	@Override
	public int getRowCount() {
		return getSize();
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	@Override
	public int getColumnCount() {
		// The table shows one column holding the item itself.
		return 1;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	@Override
	public String getColumnName(int columnIndex) {
		return "Item";
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnClass(int)
	 */
	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return Object.class;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#isCellEditable(int, int)
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	/**
	 * For TableModel interface, delegate to the ListModel.
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// The column index is ignored; rows follow the same sorted order as the list.
		return getElementAt(rowIndex);
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
	 */
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		// Not editable, dummy method
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#addTableModelListener(javax.swing.event.TableModelListener)
	 */
	@Override
	public void addTableModelListener(TableModelListener l) {
		if (!mListenerTable.contains(l)) mListenerTable.add(l);
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#removeTableModelListener(javax.swing.event.TableModelListener)
	 */
	@Override
	public void removeTableModelListener(TableModelListener l) {
		if (mListenerTable.contains(l)) mListenerTable.remove(l);
	}

}
