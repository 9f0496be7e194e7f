package com.sap.guiservices.dataprovider;

/**
 * This event reports that one cell of a table has been modified.
 */
public class DPTableCellChangeEvent extends DPTableChangeEvent {

	private int rowIndex;
	private int columnIndex;
	private Object oldValue;
	private Object newValue;

	/**
	 * Constructs DPTableCellChangeEvent with source, cell position and the values before and
	 * after the change.
	 */
	public DPTableCellChangeEvent(Object source, int rowIndex, int columnIndex, Object oldValue, Object newValue) {
		// Indexes and values are stored as given, without checks; the values are the same objects
		// the caller passed.
		super(source);
		this.rowIndex = rowIndex;
		this.columnIndex = columnIndex;
		this.oldValue = oldValue;
		this.newValue = newValue;
	}

	public int getRowIndex() {
		return rowIndex;
	}

	public int getColumnIndex() {
		return columnIndex;
	}

	public Object getOldValue() {
		return oldValue;
	}

	public Object getNewValue() {
		return newValue;
	}
}
