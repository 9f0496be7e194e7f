package com.sap.components.controls.advancedGrid.data;

/**
 * RowId and Column reference
 */
public class RowColID
{
	
	public RowID m_oRowID;
	/**
	 * Column id
	 */
	public ColID m_oColID;

	/**
	 * Stores the given objects without copying them, so changes by the caller show through.
	 */
	public RowColID(RowID oRowID, ColID oColID)
	{
		m_oRowID = oRowID;
		m_oColID = oColID;
	}

}
