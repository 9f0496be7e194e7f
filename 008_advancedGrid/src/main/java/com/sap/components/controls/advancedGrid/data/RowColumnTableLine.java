package com.sap.components.controls.advancedGrid.data;

public class RowColumnTableLine
{
	
	/**
	 * Holds a single row or column number as text.
	 */
	public String mStrRowCol; /* Row number/column number */

}
