/*
 * Wraps a GuiApiTableI as a table with 1-based row and column indices, taking the column layout
 * and the starting row count from its metadata once, at construction. Reads and writes pass
 * through to the wrapped table, and writes throw IOException once the table is read-only. The
 * wrapper registers itself as the wrapped table's change listener. tableChange routes each event
 * by its kind code to a protected hook, a row-count update and every registered
 * DPTableChangeListener. Row counts therefore follow the events the wrapped table sends, not the
 * calls made here.
 */
package com.sap.guiservices.dataprovider;

import com.sap.platin.r3.dataprovider.GuiApiTableChangeEvent;
import com.sap.platin.r3.dataprovider.GuiApiTableChangeListener;
import com.sap.platin.r3.dataprovider.GuiApiTableI;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class DPTableBase implements GuiApiTableChangeListener {
	protected GuiApiTableI mGuiTable;
	
	protected DPTableInfo mMeta;
	
	protected String mTableName;
	
	protected DPColumnInfo[] mColumnInfo;
	
	/**
	 * Maps each column name to its 1-based column number; interpretMetaData fills it, and a
	 * repeated name keeps the number of its last column.
	 */
	protected Hashtable<String, Integer> mColumnNumbers = new Hashtable<String, Integer>();
	
	/**
	 * Starts from the metadata row count and later changes only through insert and delete events
	 * in fireTableChange, so a createRow or deleteRow call shows up here only after the wrapped
	 * table reports it.
	 */
	protected int mRowCount;
	
	protected int mColumnCount;
	
	private Vector<DPTableChangeListener> mListeners = new Vector<DPTableChangeListener>();
	
	/**
	 * Set to true by a stream write event; nothing in this class sets it back to false, and each
	 * mutating method tests it first.
	 */
	protected boolean mReadOnly = false;
	
	public DPTableBase(GuiApiTableI guiTable) {
		// Metadata is interpreted before the listener is registered, so counts and column maps are
		// in place before this object is registered for change events.
		mGuiTable = guiTable;
		mMeta = new DPTableInfo(mGuiTable.getMetaData());
		interpretMetaData();
		mGuiTable.addGuiApiTableChangeListener(this);
	}
	
	public int getRowCount() {
		return mRowCount;
	}
	
	public int getColumnCount() {
		return mColumnCount;
	}
	
	public DPColumnInfo[] getColumnInfos() {
		return mColumnInfo;
	}
	
	public void clear() throws IOException {
		// delete from the last row backwards so the remaining indices stay valid
		for(int i = mRowCount; i > 0; i--) {
			deleteRow(i);
		}
	}
	
	public String getMimeType() {
		return mGuiTable.getMimeType();
	}
	
	protected int createRow(int index) throws IOException {
		if(mReadOnly) throw new IOException("ReadOnly Table");
		// An index below 1 throws an IOException with no message; an index above the row count is
		// clamped to append, so with 3 rows, index 10 becomes 4, and the returned value is the
		// index passed to newRow.
		if(index < 1) {
			throw new IOException();
		}
		if(index > mRowCount) {
			index = mRowCount + 1;
		}
		mGuiTable.newRow(index);
		return index;
	}
	
	public void deleteRow(int index) throws IOException {
		if(mReadOnly) throw new IOException("ReadOnly Table");
		// Valid indices run from 1 to mRowCount; with zero rows every index is rejected.
		if(index < 1 || index > mRowCount) {
			throw new IOException();
		}
		mGuiTable.deleteRow(index);
	}
	
	public void copyRowContents(int fromIndex, int toIndex) throws IOException {
		// Here and in updateRow the indices go to the wrapped table unchecked; only the read-only
		// flag is tested.
		if(mReadOnly) throw new IOException("ReadOnly Table");
		mGuiTable.copyRowContents(fromIndex, toIndex);
	}
	
	public void updateRow(int rowIndex) throws IOException {
		if(mReadOnly) throw new IOException("ReadOnly Table");
		mGuiTable.updateRow(rowIndex);		
	}
	
	// Column Methods
	
	public DPColumnInfo getColumnInfo(int index) {
		// Column numbers are 1-based: number 1 reads mColumnInfo[0], while 0, negatives and
		// numbers above mColumnCount give null.
		if(index <= 0 || index > mColumnCount) {
			return null;
		}
		else {
			return mColumnInfo[index - 1];
		}
	}
	
	public DPColumnInfo getColumnInfo(String columnName) {
		Integer lIndex = mColumnNumbers.get(columnName);
		if(lIndex == null) {
			return null;
		}
		else {
			return getColumnInfo(lIndex.intValue());
		}
	}
	
	public String getColumnName(int index) {
		if(index < 1 || index > mColumnCount) {
			return null;
		}
		else {
			return mColumnInfo[index - 1].getName();
		}
	}
	
	public int getColumnIndex(String columnName) {
		Integer lIndex = mColumnNumbers.get(columnName);
		if(lIndex == null) {
			// -1 marks an unknown name; the int-based getters treat it as out of range.
			return -1;
		}
		else {
			return lIndex.intValue();
		}
	}
	
	public Class<?> getColumnType(int columnNo) {
		if(columnNo < 1 || columnNo > mColumnCount) {
			return null;
		}
		else {
			return mColumnInfo[columnNo - 1].getType();
		}
	}
	
	public Class<?> getColumnType(String columnName) {
		// An unknown name yields -1, which getColumnType(int) rejects, so the result is null.
		return getColumnType(getColumnIndex(columnName));
	}
	
	// cell methods
	
	public Object getCellValue(int rowIndex, int columnIndex) {
		// Only the row is range-checked here; any exception from the wrapped table, including one
		// for a bad column, becomes null, so null alone does not tell an empty cell from a failed
		// read.
		if(rowIndex < 1 || rowIndex > mRowCount) {
			return null;
		}
		try {
			Object o = mGuiTable.getCellValue(rowIndex, columnIndex);
			return o;
		} catch (Exception e) {
			return null;
		}
	}
	
	public Object getCellValue(int rowIndex, String columnName) {
		Integer lIndex = mColumnNumbers.get(columnName);
		if(lIndex == null) {
			return null;
		}
		else {
			return getCellValue(rowIndex, lIndex.intValue());
		}
	}
	
	public void setCellValue(int rowIndex, int columnIndex, Object value) throws IOException {
		if(mReadOnly) throw new IOException("ReadOnly Table");
		mGuiTable.setCellValue(rowIndex, columnIndex, value);
	}
	
	public void setCellValue(int rowIndex, String columnName, Object value) throws IOException {
		setCellValue(rowIndex, mColumnNumbers.get(columnName).intValue(), value);
	}
	
	/**
	 * Copies the table name, counts and column array from mMeta and numbers the columns i + 1 in
	 * the map, to match the 1-based getters.
	 */
	private void interpretMetaData() {
		mTableName = mMeta.getTableName();
		mRowCount = mMeta.getRowCount();
		mColumnCount = mMeta.getColumnCount();
		mColumnInfo = mMeta.getColumnInfos();
		for(int i = 0; i < mColumnCount; i++) {
			mColumnNumbers.put(mColumnInfo[i].getName(), new Integer(i+1));
		}
	}
	
	public void addDPTableChangeListener(DPTableChangeListener l) {
		mListeners.addElement(l);
	}
	
	public void removeDPTableChangeListener(DPTableChangeListener l) {
		mListeners.removeElement(l);
	}
	
	/**
	 * The table on which the API is called broadcasts the
	 * event as a DPTableChangeListener.
	 */
	@Override
	public void tableChange(GuiApiTableChangeEvent e) {
		// a stream write makes the table read only
		if(e.getEventKind() == 5) {
			mReadOnly = true;
		}
		// The flag is set before dispatch, so listeners handling the stream write already see a
		// read-only table.
		fireTableChange(this, e);
	}
	
	protected void fireTableChange(Object source, GuiApiTableChangeEvent e) {
		// A kind outside 1 to 5 matches no case, so no hook runs and no listener hears of it. For
		// each handled kind the protected hook runs before the listeners; for inserts and deletes
		// mRowCount is adjusted between the two, so hooks see the old count and listeners the new
		// one.
		switch(e.getEventKind()) {
			case 1: { // cell change
				cellChange(e.getIndex1(), e.getIndex2());
				fireCellChange(new DPTableCellChangeEvent(source, e.getIndex1(), e.getIndex2(), e.getOldValue(), e.getNewValue()));
				break;
			}
			case 2: { // row insert
				rowInsert(e.getIndex1());
				mRowCount++;
				fireRowInsert(new DPTableRowInsertEvent(source, e.getIndex1()));
				break;
			}
			case 3: { // row delete
				rowDelete(e.getIndex1());
				mRowCount--;
				fireRowDelete(new DPTableRowDeleteEvent(source, e.getIndex1()));
				break;
			}
			case 4: { // row change
				rowChange(e.getIndex2());
				fireRowChange(new DPTableRowChangeEvent(source, e.getIndex1()));
				break;
			}
			case 5: { // stream write
				fireOutputStreamWrite(new DPTableStreamWriteEvent(source));
				break;
			}
		}
	}
	
	protected void fireCellChange(DPTableCellChangeEvent e) {
		// The vector is cloned before the monitor is taken, so a listener may add or remove
		// listeners during dispatch without disturbing this loop.
		Vector<DPTableChangeListener> copy = (Vector<DPTableChangeListener>) mListeners.clone();
		synchronized(this) {
			for(int i = 0; i < copy.size(); i++) {
				// An exception from one listener is dropped so the remaining listeners are still
				// notified; the four fire methods below follow the same pattern.
				try {
					copy.elementAt(i).cellChange(e);
				} catch(Exception ex) {
					continue;
				}
			}
		}		
	}
	protected void fireRowInsert(DPTableRowInsertEvent e) {
		Vector<DPTableChangeListener> copy = (Vector<DPTableChangeListener>) mListeners.clone();
		synchronized(this) {
			for(int i = 0; i < copy.size(); i++) {
				try {
					copy.elementAt(i).rowInsert(e);
				} catch(Exception ex) {
					continue;
				}
			}
		}		
	}
	protected void fireRowDelete(DPTableRowDeleteEvent e) {
		Vector<DPTableChangeListener> copy = (Vector<DPTableChangeListener>) mListeners.clone();
		synchronized(this) {
			for(int i = 0; i < copy.size(); i++) {
				try {
					copy.elementAt(i).rowDelete(e);
				} catch(Exception ex) {
					continue;
				}
			}
		}		
	}
	protected void fireRowChange(DPTableRowChangeEvent e) {
		Vector<DPTableChangeListener> copy = (Vector<DPTableChangeListener>) mListeners.clone();
		synchronized(this) {
			for(int i = 0; i < copy.size(); i++) {
				try {
					copy.elementAt(i).rowChange(e);
				} catch(Exception ex) {
					continue;
				}
			}
		}		
	}
	protected void fireOutputStreamWrite(DPTableStreamWriteEvent e) {
		Vector<DPTableChangeListener> copy = (Vector<DPTableChangeListener>) mListeners.clone();
		synchronized(this) {
			for(int i = 0; i < copy.size(); i++) {
				try {
					copy.elementAt(i).outputStreamWrite(e);
				} catch(Exception ex) {
					continue;
				}
			}
		}		
	}
	
	/**
	 * Empty hooks for subclasses; fireTableChange calls them before notifying listeners and, for
	 * inserts and deletes, before mRowCount changes.
	 */
	protected void rowInsert(int index) {
	}
	
	protected void rowDelete(int index) {
	}
	
	protected void rowChange(int index) {
	}
	
	protected void cellChange(int rowIndex, int ColumnIndex) {
	}
	
	/**
	 * checks row and column coordinates incl. range order for borders and location
	 * @param rowFrom
	 * @param rowTo
	 * @param columnFrom
	 * @param columnTo
	 * @return true if and only if rowFrom >= 1 && rowFrom <= mRowCount
	 * 								&& rowTo >= 1   && rowTo <= mRowCount
	 * 								&& rowFrom <= rowTo
	 * 								&& columnFrom >= 1 && columnFrom <= mColumnCount
	 * 								&& columnTo >= 1   && columnTo <= mColumnCount
	 * 								&& columnFrom <= columnTo
	 */
	protected boolean legalCoordinates(int rowFrom, int rowTo, int columnFrom, int columnTo) {
		// With 5 rows and 3 columns, (2, 4, 1, 3) passes, (4, 2, 1, 3) fails because rowFrom
		// exceeds rowTo, and any coordinate of 0 fails.
		return    rowFrom >= 1 && rowFrom <= mRowCount
				&& rowTo >= 1   && rowTo <= mRowCount
				&& rowFrom <= rowTo 
				&& columnFrom >= 1 && columnFrom <= mColumnCount
				&& columnTo >= 1   && columnTo <= mColumnCount
				&& columnFrom <= columnTo;
	}
}
