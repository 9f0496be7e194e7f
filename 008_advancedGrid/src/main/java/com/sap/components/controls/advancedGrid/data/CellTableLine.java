package com.sap.components.controls.advancedGrid.data;

/**
 * Structure for a cell value entry
 */
public class CellTableLine
{
	/**
	 * All three parts are kept as text, including row and column.
	 */
	public String mStrRow;
	public String mStrCol;
	public String mStrValue;
}
