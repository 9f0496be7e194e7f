package com.sap.components.controls.advancedGrid.data;

/**
 *Range table with row or column numbers
 */
public class RowColumnTableLineRange
{
	/**
	 * The same type serves for row ranges and column ranges.
	 */
	public int m_nRowColFrom;	//	Row from or column from
	public int m_nRowColTo;		//	Row to or column to

}
