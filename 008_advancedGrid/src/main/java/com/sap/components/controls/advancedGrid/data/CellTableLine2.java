package com.sap.components.controls.advancedGrid.data;

/**
 * Structure for a cell item
 */
public class CellTableLine2
{
		
	/**
	 * Fixed buffer of rowColIDLength (33) chars; shorter IDs leave trailing '\0' chars.
	 */
	public char[] m_strCol = new char[DataConstants.rowColIDLength];				/* Column                       */
	public int m_nRowFrom;		/* Row from                     */
	public int m_nRowTo;			/* Row to                       */
	
	
}
