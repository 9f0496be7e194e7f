package com.sap.guiservices.dataprovider;

import java.io.IOException;

/**
 * Column view onto a DPTableI; every cell access delegates to the table with this column's index.
 */
public class DPBaseColumn implements DPColumnI {
	
	/**
	 * mTable is the table the columun belongs to
	 */
	private DPTableI mTable;

	/**
	 * mInfo contains info about the column
	 */
	private DPColumnInfo mInfo;
	
	/**
	 * mIndex contains the column index
	 */
	private int mIndex;

	/**
	 * mName contains the column name
	 */
	private String mName;


	/**
	 * Standard constructor
	 * 
	 * @param table	Current table
	 * @param info	Table column info
	 */
	public DPBaseColumn(DPTableI table, DPColumnInfo info) {
		mTable = table;
		mInfo = info;
		// Index and name are read once from info, which must be non-null here; getters return
		// these copies.
		mIndex = mInfo.getIndex();
		mName = mInfo.getName();
	}



	public DPTableI getTable() {
		return mTable;
	}
	
	public int getIndex() {
		return mIndex;
	}
	
	public String getName() {
		return mName;
	}
	
	public DPColumnInfo getInfo() {
		return mInfo;
	}

	public Object getCellValue(int rowIndex) {
		return mTable.getCellValue(rowIndex, mIndex);
	}

	public void setCellValue(int rowIndex, Object value) throws IOException {
		mTable.setCellValue(rowIndex, mIndex, value);
	}
	
}
