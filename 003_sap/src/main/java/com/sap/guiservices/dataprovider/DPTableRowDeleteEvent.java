package com.sap.guiservices.dataprovider;

/**
 * This event reports that a row has been deleted.
 */
public class DPTableRowDeleteEvent extends DPTableChangeEvent {
	private int rowIndex;
	/**
	 * Constructs DPTableRowDeleteEvent with source and row index.
	 * @param source
	 * @param rowIndex
	 */
	public DPTableRowDeleteEvent(Object source, int rowIndex) {
		super(source);
		this.rowIndex = rowIndex;
	}
	
	public int getRowIndex() {
		return rowIndex;
	}
}
