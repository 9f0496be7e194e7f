package com.sap.guiservices.dataprovider;

/**
 * This event reports that a new row has been inserted.
 */
public class DPTableRowInsertEvent extends DPTableChangeEvent {
	private int rowIndex;
	/**
	 * Constructs DPTableRowInsertEvent with source and row index.
	 * @param source
	 * @param rowIndex
	 */
	public DPTableRowInsertEvent(Object source, int rowIndex) {
		super(source);
		this.rowIndex = rowIndex;
	}
	public int getRowIndex() {
		return rowIndex;
	}
}
