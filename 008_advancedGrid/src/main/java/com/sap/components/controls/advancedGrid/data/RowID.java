package com.sap.components.controls.advancedGrid.data;

/**
 * An Id for the grid rows
 */
public class RowID
{
	
	/**
	 * Main row id
	 */
	public int m_nRowID;
	/**
	 * Sub row id
	 */
	public int m_nRowIDSub;

	/**
	 * Two rows are equal only if both main and sub IDs match.
	 */
	public RowID(int nRowID, int nRowIDSub)
	{
		m_nRowID = nRowID;
		m_nRowIDSub = nRowIDSub;
	}

	public boolean equals(Object item)
	{
		if (item instanceof RowID)
		{
			return m_nRowID == ((RowID) item).m_nRowID && m_nRowIDSub == ((RowID) item).m_nRowIDSub;
		}

		return false;
	}

	public int hashCode()
	{
		// Parsed as m_nRowID ^ (2 + m_nRowIDSub) ^ 2 since + binds tighter than XOR; equal IDs
		// still give equal hashes.
		return m_nRowID ^ 2 + m_nRowIDSub ^ 2;
	}

}
