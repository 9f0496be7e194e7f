package com.sap.platin.wdp.awt.table;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.TableSelectionMode;
import com.sap.platin.wdp.awt.WdpTableControl;
import com.sap.platin.wdp.control.Standard.Table;
import com.sap.platin.wdp.dmgr.NodeKey;
import com.sap.platin.wdp.dmgr.WdpDataManager;
import com.sap.platin.wdp.dmgr.WdpDataManagerI;
import com.sap.platin.wdp.dmgr.WdpDmgrNodeI;

import java.util.Enumeration;

import javax.swing.ListSelectionModel;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/*
 * implementation of ListSelectionModel, which is used for row selection. This class' job is to
 * implement the row selection Swing model interface by delegating the actual selection logic to the
 * hosting WDP control. Here we just forward the calls to the described source DataManagerNode.
 * Since the mapping from Swing-Models to Wdp instances is done in the hosting WdpTableControl
 * component, we have to store the reference to it here.
 */
public class WdpTableRowSelectionModel implements ListSelectionModel {
	public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/table/WdpTableRowSelectionModel.java#1 $";

	/**
	 * valueIsAdjusting property required by the ListSelectionModel interface.
	 */
	private boolean mValueIsAdjusting = false;

	/**
	 * the host WDP table control to which this class is delegating it's events etc.:
	 */
	private WdpTableControl mTableControl = null;

	/**
	 * the current WDP selection mode of the table.
	 */
	private TableSelectionMode mSelectionMode = TableSelectionMode.SINGLE;

	/**
	 * List for all the ListSelectionRowModel listeners
	 */
	protected EventListenerList listenerList = new EventListenerList();

	/**
	 * Running range of indices changed by the current operation, -1 meaning none; used to fire one
	 * event for the whole range.
	 */
	private int mFirstIndexChanged = -1;
	private int mLastIndexChanged = -1;
	
	/**
	* Variable to hold the anchor index which has been set for a multi mode. Needed by
	* extendSelection().
	*/
	private int mWdpAnchorSelection = -1;
	

	// ------------------------------------------------------------------------------------------------------------
	// PUBLIC METHODS

	public WdpTableRowSelectionModel(WdpTableControl tc) {
		mTableControl = tc;
	}

	/**
	 * get the data manager node which is the source of the selection.
	 * @return the datamanager if available else null is returned.
	 */
	public WdpDmgrNodeI getDataSource() {
		Table tc = mTableControl.getTableAdapter();
		// Null when the table control has no adapter yet; callers treat null as an empty
		// selection.
		return tc != null ? (WdpDmgrNodeI) tc.getWdpDataSource() : null;
	}

	/**
	 * @return Returns the anchor selection index. Currently not used so do nothing.
	 */
	public int getAnchorSelectionIndex() {
		return -1;
	}

	/**
	 * @return Returns the lead selection index.
	 */
	public int getLeadSelectionIndex() {
		int retVal = -1;

		if (getDataSource() != null) {
			// The lead selection is kept as a string; a value that is not an integer throws
			// NumberFormatException.
			retVal = Integer.parseInt(getDataSource().getLeadSelection());
		}

		return retVal;
	}

	/**
	 * @return Returns the maximum selected index.
	 */
	public int getMaxSelectionIndex() {
		int retVal = -1;

		if (getDataSource() != null) {
			Enumeration<WdpDataManager.Element> en = getDataSource().getAvailableElements();
			// Walks all available elements and keeps the last selected index found, so the result
			// assumes enumeration in ascending index order.
			while (en.hasMoreElements()) {
				WdpDataManager.Element element = en.nextElement();
				if (element.isSelected()) {
					retVal = element.getIndex();
				}
			}
		}
		return retVal;
	}

	/**
	 * @return Returns the minimum selected index.
	 */
	public int getMinSelectionIndex() {
		int retVal = -1;

		// Stops at the first selected element, so like getMaxSelectionIndex() it relies on
		// ascending enumeration order.
		if (getDataSource() != null) {
			Enumeration<WdpDataManager.Element> en = getDataSource().getAvailableElements();
			while (en.hasMoreElements()) {
				WdpDataManager.Element element = en.nextElement();
				if (element != null) {
					if (element.isSelected()) {
						retVal = element.getIndex();
						break;
					}
				}
			}
		}
		return retVal;
	}

	/**
	 * @return Returns the selectionMode.
	 */
	public int getSelectionMode() {
		return convertSelectionMode(mSelectionMode);
	}

	/**
	 * Resets the range of changed indices. The selection of the data source is left untouched. If mode is set to
	 * none then nothing happens.
	 */
	public void clearSelection() {
		if (mSelectionMode == TableSelectionMode.NONE) {
			return;
		}
		
		// Only the tracking range is reset; the selection flags in the data node stay as they are.
		mFirstIndexChanged = -1;
		mLastIndexChanged = -1;

		// The range was just reset to -1, so this condition is false and no event is fired here.
		if (mFirstIndexChanged >= 0 && mLastIndexChanged >= 0) {
			fireValueChanged(mFirstIndexChanged, mLastIndexChanged, getValueIsAdjusting());
		}
	}

	/**
	 * set selection state of data node elements to false in the multi selection modes.
	 */
	private void internalClearSelection() {
		// In the single modes the selection is carried by the lead selection alone, so no element
		// flags are cleared.
		if ((getDataSource() != null) && (mSelectionMode == TableSelectionMode.MULTI || mSelectionMode == TableSelectionMode.MULTINOLEAD)) {
			Enumeration<WdpDataManager.Element> en = getDataSource().getAvailableElements();
			while (en.hasMoreElements()) {
				WdpDataManager.Element element = en.nextElement();
				if (element.isSelected()) {
					// track the range of changed indices
					updateFirstAndLastIndex(element);
					if (element.isSelected()) {
						element.setSelected(false);
						// Marks the element after changing its selected flag.
						element.mark();
					}
				}
			}
		}	
		// The range is not reset here, so indices left over from an earlier operation widen the
		// fired range.
		if (mFirstIndexChanged >= 0 && mLastIndexChanged >= 0) {
			fireValueChanged(mFirstIndexChanged, mLastIndexChanged, getValueIsAdjusting());
		}
	}

	/**
	 * widens the range of changed indices to include the index of the given element.
	 */
	private void updateFirstAndLastIndex(WdpDataManager.Element element) {
		// A negative bound means nothing was tracked yet, so the first element sets both ends;
		// e.g. indices 5 then 2 give the range 2..5.
		if (mFirstIndexChanged < 0 || element.getIndex() <= mFirstIndexChanged) {
			mFirstIndexChanged = element.getIndex();
		}

		if (mLastIndexChanged < 0 || element.getIndex() >= mLastIndexChanged) {
			mLastIndexChanged = element.getIndex();
		}
	}

	/**
	 * @return the valueIsAdjusting() of the swing selection model.
	 */
	public boolean getValueIsAdjusting() {
		return mValueIsAdjusting;
	}

	/**
	 * @return true if no row is selected
	 */
	public boolean isSelectionEmpty() {
		boolean retVal = true;
		if (getDataSource() != null) {
			Enumeration<WdpDataManager.Element> en = getDataSource().getAvailableElements();

			while (en.hasMoreElements()) {
				WdpDataManager.Element element = en.nextElement();
				if (element.isSelected()) {
					retVal = false;
					break;
				}
			}
		}
		return retVal;
	}

	public void setAnchorSelectionIndex(int index) {
	}

	/**
	 * Does nothing; use setWdpLeadSelectionIndex() instead.
	 */
	public void setLeadSelectionIndex(int index) {
	}

	/**
	 * Set the lead selection index of the hosted table adapter by firing a lead selection action.
	 * 
	 * @param index
	 */
	public void setWdpLeadSelectionIndex(int index) {
		setWdpLeadSelectionIndex(index, true);
	}

	/**
	 * Set the lead selection index of the hosted table adapter. If the index differs from the current lead selection,
	 * the table control is notified and value changed events are fired for the old and the new index.
	 * 
	 * @param index
	 * @param fireAction determines whether, a lead selection action is fired (if true, this is default) or a plain lead
	 *            selection change is fired
	 */
	public void setWdpLeadSelectionIndex(int index, boolean fireAction) {
		Table tbl = mTableControl.getTableAdapter();
		if (tbl != null) {
			int oldLeadSelection = tbl.getLeadSelection();
			// No events when the index is already the lead, which avoids firing a lead selection
			// action again for the same row.
			if (oldLeadSelection != index) {
				if (fireAction) {
					mTableControl.fireLeadSelectionAction(index, oldLeadSelection);
				} else {
					mTableControl.fireLeadSelectionChange(index);
				}

				// Two separate single-row events repaint only the old and the new lead row instead
				// of everything between them.
				fireValueChanged(oldLeadSelection, oldLeadSelection, getValueIsAdjusting());
				fireValueChanged(index, index, getValueIsAdjusting());
			}
		}
	}

	public void setWdpSelectionMode(TableSelectionMode selectionMode) {
		mSelectionMode = selectionMode;
	}

 /**
  * Not supported; reports an error. Use setWdpSelectionMode() instead.
  */
	public void setSelectionMode(int selectionMode) {

		T.raceError(
			"WdpTableRowSelectionModel.setSelectionMode(): "
				+ "don't call setSelectionMode() but call setWdpSelectionMode()");
		Thread.dumpStack();
	}

	/**
	 * Checks if this index is the lead index in MULTI or SINGLE mode.
	 * @param index
	 * @return true if the index is the lead selection index
	 */
	public boolean isLeadSelectedIndex(int index) {
		boolean retVal;
		retVal = false;
		if ((mSelectionMode == TableSelectionMode.MULTI) ||  
			(mSelectionMode == TableSelectionMode.SINGLE) )
		{
			retVal = (index >= 0) && (index == getLeadSelectionIndex());
		}
		return retVal;
	}
	/**
	 * @return true if specified index is selected.
	 * @param index
	 */
	public boolean isSelectedIndex(int index) {
		boolean retVal = false;
		// Indices outside 0..rowCount-1 and mode NONE always report false.
		if (index >= 0  && (index < mTableControl.getRowCount()) && (mSelectionMode != TableSelectionMode.NONE)) {
			if ((mSelectionMode == TableSelectionMode.MULTI) || (mSelectionMode == TableSelectionMode.MULTINOLEAD)) {
				if (getDataSource() != null) {
					WdpDataManager.Element element = (WdpDataManager.Element) getDataSource().getElementAt(index);
					if (element != null) {
						retVal = element.isSelected();
					}
				}
			} else {
				// In the single modes a row counts as selected only if it is the lead selected
				// row.
				retVal = mTableControl.isRowLeadSelected(index);
			}
		}
		return retVal;
	}

	/**
	 * Not implemented; only reports the call.
	 */
	public void selectAll() {
		System.err.println("WdpTableRowSelectionModel.selectAll(): " + "called but no implemented.");
	}

	/**
	 * selects a single index.
	 */
	public void selectSingleIndex(int index) {
		// Clearing first leaves index as the only selected row in the multi modes.
		internalClearSelection();
		
		setSelectionInterval(index, index);
		
		// In the multi modes the lead selection is re-marked after the selection was cleared,
		// if the table's feature version supports it.
		 
		if ( (mSelectionMode == TableSelectionMode.MULTI) || (mSelectionMode == TableSelectionMode.MULTINOLEAD)) {

			int featureVersion = mTableControl.getTableAdapter().getWdpVersion();
			// For feature version 0, addSelectionInterval() already moved the lead in MULTI mode,
			// so only later versions need it set here.
			if (featureVersion > 0) {
				int ls  =  getLeadSelectionIndex();
				if (ls != index ) {
					setWdpLeadSelectionIndex(index);
					fireValueChanged(ls, ls, getValueIsAdjusting());
					fireValueChanged(index, index, getValueIsAdjusting()); 
				}
			}
		}
	}

	/**
	 * Extends the current selection interval form the anchor selection to the interval given by anchor and the new
	 * argument index
	 * 
	 * @param index param for the selection interval, which is added to the anchor selection.
	 */
	public void extendSelection(int index) {
		// Before any add or remove call the anchor is -1, so the interval starts at index -1,
		// whose element lookup is expected to return null.
		addSelectionInterval (mWdpAnchorSelection, index);
	}

	/**
	 * Toggles the selection state of the given index. In the single modes the index is selected instead.
	 * 
	 * @param index the index which is put in the selected state or not depending on the state before the call.
	 */
	public void toggleSelection(int index) {
		// The single modes cannot toggle off; a click always makes the row the lead selection.
		if ((mSelectionMode == TableSelectionMode.SINGLE) || (mSelectionMode == TableSelectionMode.SINGLENOLEAD)) {
			internalClearSelection();
			setSelectionInterval(index, index);
		} else {
			if (isSelectedIndex(index)) {
				removeSelectionInterval(index, index);
			} else {
				addSelectionInterval(index, index);
			}
		}
	}

	/**
	 * Selects the given interval indexes from index0 to index1. Be carefull: The index order is not important!
	 * 
	 * @param index0 1st index of interval
	 * @param index1 2nd index of interval
	 */
	public void addSelectionInterval(int index0, int index1) {
		if (mSelectionMode == TableSelectionMode.NONE) {
			return;
		}
		
		// The second index becomes the anchor even if it is the smaller one, so extendSelection()
		// extends from where the user last clicked.
		mWdpAnchorSelection  =  index1;
		int minIndex = Math.min(index0, index1);
		int maxIndex = Math.max(index0, index1);
		if (getDataSource() != null) {
			WdpDataManagerI dm = mTableControl.getTableAdapter().getDataManager();
			// In the single modes only index1 matters; it becomes the lead and index0 is ignored.
			if ((mSelectionMode == TableSelectionMode.SINGLE || mSelectionMode == TableSelectionMode.SINGLENOLEAD)) {
				int ls = getLeadSelectionIndex();
				if (ls != index1) {
					setWdpLeadSelectionIndex(index1);
					fireValueChanged(ls, ls, getValueIsAdjusting());
					fireValueChanged(index1, index1, getValueIsAdjusting());    
				}
			} else {
				// Guards the shared range fields while they are recomputed for this interval.
				synchronized (this) {
					mFirstIndexChanged = -1;
					mLastIndexChanged = -1;

					for (int rowIndex = minIndex; rowIndex <= maxIndex; rowIndex++) {
						WdpDataManager.Element element = (WdpDataManager.Element) getDataSource().getElementAt(rowIndex);
						if (element != null) {
							NodeKey nodeKey = (NodeKey) getDataSource().getKey();
							// Rows already selected are skipped, so the fired range covers only
							// rows that actually changed; e.g. adding 2..6 with 3 and 4 already
							// selected fires 2..6 but updates only 2, 5 and 6.
							if (!element.isSelected()) {
								if (mFirstIndexChanged < 0) {
									mFirstIndexChanged = rowIndex;
								}

								mLastIndexChanged = rowIndex;
								// The selection is changed through the data manager instead of the
								// element, unlike internalClearSelection().
								dm.setElementSelected(nodeKey, null, rowIndex, true);
							}
						}
					}
				}

				if (mFirstIndexChanged >= 0 && mLastIndexChanged >= 0) {
					fireValueChanged(mFirstIndexChanged, mLastIndexChanged, getValueIsAdjusting());
				}

				// set the lead selection here only for feature version 0
				int featureVersion  = mTableControl.getTableAdapter().getWdpVersion();
				// Only MULTI with feature version 0 moves the lead here; MULTINOLEAD never does.
				if (mSelectionMode == TableSelectionMode.MULTI  && featureVersion  == 0)  {
					setWdpLeadSelectionIndex(index1);
					}
			}
		}
	}

	public void removeIndexInterval(int index0, int index1) {
		T.raceError(
			"WdpTableRowSelectionModel.removeIndexInterval(): "
				+ "don't call removeIndexInterval()");
		Thread.dumpStack();
	}

	/**
	 * remove the given interval indexes from index0 to index1. Be carefull: The index order is not important!
	 * 
	 * @param index0 1st index of interval
	 * @param index1 2nd index of interval
	 */
	public void removeSelectionInterval(int index0, int index1) {
		if (mSelectionMode == TableSelectionMode.NONE) {
			return;
		}

		mWdpAnchorSelection  =  index1;
		int rmMinIndex = Math.min(index0, index1);
		int rmMaxIndex = Math.max(index0, index1);
		if (getDataSource() != null) {
			WdpDataManagerI dm = mTableControl.getTableAdapter().getDataManager();
			// In the single modes a row cannot be deselected, so the call only updates the anchor.
			if ((mSelectionMode != TableSelectionMode.SINGLE && mSelectionMode != TableSelectionMode.SINGLENOLEAD)) {
				synchronized (this) {
					// Unlike addSelectionInterval(), the range is not reset first, so it also
					// includes indices tracked by earlier operations.
					for (int rowIndex = rmMinIndex; rowIndex <= rmMaxIndex; rowIndex++) {
						WdpDataManager.Element element = (WdpDataManager.Element) getDataSource().getElementAt(rowIndex);
						if (element != null) {
							if (element.isSelected()) {
								NodeKey nodeKey = (NodeKey) getDataSource().getKey();
								updateFirstAndLastIndex(element);
								dm.setElementSelected(nodeKey, null, rowIndex, false);
							}
						}
					}
				}

				if (mFirstIndexChanged >= 0 && mLastIndexChanged >= 0) {
					fireValueChanged(mFirstIndexChanged, mLastIndexChanged, getValueIsAdjusting());
				}

				// set the lead selection here only for feature version 0
				int featureVersion  = mTableControl.getTableAdapter().getWdpVersion();
				if (mSelectionMode == TableSelectionMode.MULTI  && featureVersion  == 0)       
					setWdpLeadSelectionIndex(index1);
			}
		}
	}

	public void setSelectionInterval(int index0, int index1) {
		// In the single modes nothing is cleared, since setting the lead replaces the old
		// selection.
		if ((mSelectionMode == TableSelectionMode.MULTI) || (mSelectionMode == TableSelectionMode.MULTINOLEAD ) ) {
			internalClearSelection();
		}
		addSelectionInterval(index0, index1);

	}

	public void insertIndexInterval(int index, int length, boolean before) {
		T.raceError("WdpTableRowSelectionModel.insertIndexInterval(): don't call insertIndexInterval()");
		Thread.dumpStack();
	}

	/**
	 * Sets the value of the <code>valueIsAdjusting</code> property. The value is passed on with the fired
	 * selection events.
	 * 
	 * @param valueIsAdjusting the new value of the <code>valueIsAdjusting</code> property
	 * @see #getValueIsAdjusting
	 */
	public void setValueIsAdjusting(boolean valueIsAdjusting) {
		mValueIsAdjusting = valueIsAdjusting;
	}

	/**
	 * Add a listener to the list that's notified each time a change to the selection occurs.
	 * 
	 * @param l the ListSelectionListener
	 */
	@Override
	public void addListSelectionListener(ListSelectionListener l) {
		listenerList.add(ListSelectionListener.class, l);
	}

	/**
	 * Remove a listener from the list that's notified each time a change to the selection occurs.
	 * 
	 * @param l the ListSelectionListener
	 */
	@Override
	public void removeListSelectionListener(ListSelectionListener l) {
		listenerList.remove(ListSelectionListener.class, l);
	}

	/**
	 * Notify listeners that the selection in the given range has changed.
	 */
	protected void fireValueChanged(int firstIndex, int lastIndex, boolean isAdjusting) {
		Object[] listeners = listenerList.getListenerList();
		ListSelectionEvent e = null;
		// The listener list alternates class and listener, so the loop steps by 2 from the end and
		// notifies the most recently added listener first.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ListSelectionListener.class) {
				// The event is created once and only if a listener exists.
				if (e == null) {
					e = new ListSelectionEvent(this, firstIndex, lastIndex, isAdjusting);
				}

				((ListSelectionListener) listeners[i + 1]).valueChanged(e);
			}
		}
	}

	/* ------------------------------------------------------------------------------------------------------------- */
	/*  PRIVATE METHODS */
	/* ------------------------------------------------------------------------------------------------------------- */
	private int convertSelectionMode(TableSelectionMode selectionMode) {
		int retVal = ListSelectionModel.SINGLE_SELECTION;
		// Switches on the field, not the parameter; values 2 and 7 map to single selection, 4 and
		// 8 to multiple intervals, anything else to single selection.
		switch (mSelectionMode.intValue()) {
		case 2:
			retVal = ListSelectionModel.SINGLE_SELECTION;
			break;
		case 7:
			retVal = ListSelectionModel.SINGLE_SELECTION;
			break;
		case 4:
			retVal = ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
			break;
		case 8:
			retVal = ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
			break;
		}
		return retVal;
	}

	public String toString() {
		// Throws NullPointerException when there is no data source.
		String retVal =
		 "WdpTableRowSelectionModel" 
		 + " on node: " + getDataSource().getKey().dumpQualifiedKey() + "\n"; 

		Enumeration<WdpDataManager.Element> en = getDataSource().getAvailableElements();
		while (en.hasMoreElements()) {
			WdpDataManager.Element element = en.nextElement();
			retVal += (Integer.toString(element.getIndex()) + " : " + element.isSelected()) + "\n"; 
		}
		return retVal;
	}
}
