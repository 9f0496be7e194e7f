package com.sap.guiservices.dataprovider;

/**
 * This event reports that multiple cells have been modified in a row.
 */
public class DPTableRowChangeEvent extends DPTableChangeEvent {
	private int rowIndex;
	/**
	 * Constructs DPTableRowChangeEvent with source and row index.
	 * @param source
	 * @param rowIndex
	 */
	public DPTableRowChangeEvent(Object source, int rowIndex) {
		super(source);
		this.rowIndex = rowIndex;
	}
	
	public int getRowIndex() {
		return rowIndex;
	}
}
