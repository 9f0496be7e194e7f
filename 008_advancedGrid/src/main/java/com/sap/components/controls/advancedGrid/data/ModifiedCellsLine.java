package com.sap.components.controls.advancedGrid.data;

public class ModifiedCellsLine
{
	
	/**
	 * Defaults to row 0, sub 0, column 0 until set.
	 */
	public RowColID m_oRowColID = new RowColID(new RowID(0, 0), new ColID(0));		//RowId and Column reference
	/**
	 * Unlike DataTableLine this buffer is not blank-filled and starts as '\0' chars.
	 */
	public char[] m_strValue = new char[DataConstants.cellValueLength];				//Cell value
	public int m_nStyle;	//Bit sequence for the style, e.g. bold, italic, frame etc.
	public int m_nStyle2;	//2nd bit sequence for the style
	public int m_nStyle3;	//3rd bit sequence for the style
	public int m_nStyle4;	//4th bit sequence for the style
	public int m_nMaxLength;	//Maximum length of the cell input
	
}
