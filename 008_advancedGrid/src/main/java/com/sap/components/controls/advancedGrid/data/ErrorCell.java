package com.sap.components.controls.advancedGrid.data;

/**
 *A data structure for buffering the messages for a cell
 */
public class ErrorCell
{
	
	/**
	 * Not initialised; stays null until assigned.
	 */
	public RowColID m_oRowColID;											/* RowId and Column reference   */
	public int m_nType;										/* Message Id                   */

}
