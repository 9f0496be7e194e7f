/*
 * Wraps a column position; equality and hash both use only that number, so equal ids hash alike.
 */
package com.sap.components.controls.advancedGrid.data;

/**
 * Column ID
 */
public class ColID
{
	
	/**
	 * Column position
	 */
	public int m_nColID;

	public ColID(int nColID)
	{
		m_nColID = nColID;
	}

	public int hashCode()
	{
		return m_nColID;
	}

	public boolean equals(Object item)
	{
		if (item instanceof ColID)
			return m_nColID == ((ColID) item).m_nColID;

		return false;
	}
	
}
