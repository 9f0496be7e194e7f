/*
 * Represents a table row as a handle that keeps its table and an administrative slot number, not a
 * fixed position. Each cell read or write first asks the table for the row's current index through
 * getRowIndex, so the handle follows inserts and deletes the table records. When the collector
 * finalizes a row, it tells the table, which lowers the slot's use count and can reclaim the slot.
 */
package com.sap.guiservices.dataprovider;

import com.sap.platin.trace.T;

import java.io.IOException;

public class DPBaseRow implements DPRowI {

	/**
	 * Reference to the current table
	 */
	private DPTableI mTable;

	/**
	 * Number of columns in the current table
	 */
	private int mColumnCount;
	
	/**
	 * Current row administrative index
	 */
	private int mRowAdm;
	
	
	/**
	 * Standard constructor
	 * 
	 * @param table	Current DPTable
	 */
	public DPBaseRow(DPTableI table, int rowAdm) {
		mTable = table;
		mRowAdm = rowAdm;
		// The column count is read once here; asArray and the getColumnType bounds check use this
		// snapshot, while getColumnCount asks the table on every call.
		mColumnCount = mTable.getColumnCount();
	}

	
	// standards
	public DPTableI getTable() {
		return mTable;
	}
	
	public int getIndex() {
		return getIndex(mTable);
	}

	public int getIndex(DPTableI table) {
		try {
			return table.getRowIndex(this);
		} catch (DPTableException e) {
			// The table throws when the row belongs to another table, which is reported as -1.
			return -1;
		}
	}

	public boolean isValid() {
		try {
			// The cast requires the table to be a DPBaseTable; a ClassCastException is not caught
			// here, unlike in getUseCount.
			return ((DPBaseTable)mTable).isValidRow(this);
		} catch (DPTableException e) {
			return false;
		}
	}
	
	// simple column info 
	
	public int getColumnCount() {
		return mTable.getColumnCount();
	}

	public String getColumnName(int columnIndex) {
		return mTable.getColumnName(columnIndex);
	}

	public int getColumnIndex(String columnName) {
		return mTable.getColumnIndex(columnName);
	}

	public Class<?> getColumnType(int columnIndex) {
		// Column indices are 1-based: column 3 reads column info entry 2, and anything outside
		// 1..count yields null.
		if((columnIndex < 1) || (columnIndex > mColumnCount)) {
			// out of bounds
			return null;
		}
		else return mTable.getColumnInfo(columnIndex - 1).getType();
	}

	public Class<?> getColumnType(String columnName) {
		return getColumnType(getColumnIndex(columnName));
	}

	
	// cell operations

	public Object getCellValue(int columnIndex) {
		// The index is resolved again on every call, so the row reads from wherever its slot
		// currently points.
		return mTable.getCellValue(getIndex(), columnIndex);
	}

	public Object getCellValue(String columnName) {
		return mTable.getCellValue(getIndex(), columnName);
	}

	public void setCellValue(int columnIndex, Object value) throws IOException {
		mTable.setCellValue(getIndex(), columnIndex, value);
	}

	public void setCellValue(String columnName, Object value) throws IOException {
		mTable.setCellValue(getIndex(), columnName, value);
	}
	

	// conversion
	
	public Object[] asArray() {
		// convert row to simple object array
		Object[]lObj = new Object[mColumnCount];
		// j runs from 1 to the column count and is stored at j-1.
		for(int j=1; j<=mColumnCount; j++) {
			lObj[j-1] = getCellValue(j);
		}
		return lObj;
	}
	

	// internals

	protected int getUseCount() {
		try {
			return ((DPBaseTable)mTable).getUseCount(this);
		}
		catch(Exception e) {
			// Any failure, including a table that is not a DPBaseTable, gives -1.
			return -1;
		}
	}
	
	protected int getAdm() {
		return mRowAdm;
	}
	

	// clean up
	
	/**
	 * finalize
	 * 
	 * will be called by GC
	 */
	protected void finalize() {
		((DPBaseTable)mTable).notifyRowFinalize(this);
		try {  
			super.finalize();
		}
		catch (Throwable e) {
			T.raceError("DPBaseRow.finalize() exception while calling super: "+e);
			e.printStackTrace();
		}
	}
	
}
