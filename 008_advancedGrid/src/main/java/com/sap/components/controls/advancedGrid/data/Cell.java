/*
 * Identifies one grid cell by row id, sub-row id and column id, and orders cells by row, then
 * sub-row, then column.
 */
package com.sap.components.controls.advancedGrid.data;

/**
 * A data structure for managing the cells of a grid
 */
public class Cell
	implements Comparable<Cell>
{
	
	public RowID m_oRowID;
	public ColID m_oColID;
	
	
	public Cell(RowID oRowID, ColID oColID)
	{
		// Copies the ids, so later changes to the caller's objects do not change this cell.
		m_oRowID = new RowID(oRowID.m_nRowID, oRowID.m_nRowIDSub);
		m_oColID = new ColID(oColID.m_nColID);
	}

	public boolean equals(Object item)
	{
		if (item instanceof Cell)
			return m_oRowID.equals(((Cell) item).m_oRowID) && m_oColID.equals(((Cell) item).m_oColID);

		return false;
	}
	
	public int hashCode()
	{
		return m_oRowID.hashCode()^2 + m_oColID.hashCode()^2;
	}
	
	
	public int compareTo(Cell o)
	{
		// Example: rows 3 and 5 give -2; sub-rows, then columns, are compared only when the
		// earlier fields are equal.
		int res = m_oRowID.m_nRowID - o.m_oRowID.m_nRowID;
		if (res == 0)
			res = m_oRowID.m_nRowIDSub - o.m_oRowID.m_nRowIDSub;
		
		if (res == 0)
			res = m_oColID.m_nColID - o.m_oColID.m_nColID;
		
		return res;
	}
}
