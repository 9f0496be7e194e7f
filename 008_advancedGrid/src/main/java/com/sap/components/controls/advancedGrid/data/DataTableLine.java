package com.sap.components.controls.advancedGrid.data;

import java.util.Arrays;

/**
 * A data structure for saving a GridModel cell line
 */
public class DataTableLine
{
	
	/**
	 * Fixed 128-char buffer; a value longer than this cannot fit without truncation.
	 */
	public char[] m_strValue = new char[DataConstants.cellValueLength];		/* Cell value                   */
	/**
	 * Starts at row 0, sub row 0, column 0 so the reference is never null.
	 */
	public RowColID m_oRowColID = new RowColID(new RowID(0, 0), new ColID(0));
	/*RowID and column reference   */
	public int m_nCol;																				/* Col                          */
	public int m_nRow;																				/* Row                          */
	public int m_nStyle;																				/* Bit sequence for the style,  */
	/*  e.g. bold, italic, frame etc.*/
	public int m_nStyle2;																		/* 2nd bit sequence for the     */
	/*               style                        */
	public int m_nStyle3;																		/* 3rd bit sequence for the     */
	/*               style                        */
	public int m_nStyle4;																		/* 4th bit sequence for the     */
	/*               style                        */
	public int m_nMergeHoriz;																/* Horizontal cell merge        */
	public int m_nMergeVert;																	/* Vertical cell merge          */
	public int m_nHandleURL;																	/* Handle of the hyperlink list */
	public char m_chType;																				/* Cell type (text/numeric/     */
	/*  checkbox/ pushbutton etc.)   */
	public int m_nHDropDown;																	/* Handle of the dropdown list  */
	public int m_hDragDrop;																		/* Identifier for Drag & Drop   */
	public int m_nMaxLength;																	/* Maximum length of the cell   */

	/**
	 * Blank padding makes unused value positions spaces rather than the default '\0', unlike
	 * ModifiedCellsLine, whose value buffer keeps '\0'.
	 */
	public DataTableLine()
	{
		// Cell value starts out blank-padded
		Arrays.fill(m_strValue, ' ');
	}
}
