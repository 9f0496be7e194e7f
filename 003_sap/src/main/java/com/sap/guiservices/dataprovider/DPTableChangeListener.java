/*
 * Receives the five notifications DPTableBase sends, one per event kind, each with its own event
 * type.
 */
package com.sap.guiservices.dataprovider;

public interface DPTableChangeListener {
	public void cellChange(DPTableCellChangeEvent e);
	public void rowInsert(DPTableRowInsertEvent e);
	public void rowDelete(DPTableRowDeleteEvent e);
	public void rowChange(DPTableRowChangeEvent e);
	public void outputStreamWrite(DPTableStreamWriteEvent e);
}
