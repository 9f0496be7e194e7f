package com.sap.components.controls.advancedGrid.data;

/**
 * Constants are defined for the grid data structures
 */
public class DataConstants
{
	/**
	 * Size of fixed char buffers for row and column IDs.
	 */
	public static final int rowColIDLength = 33;
	/**
	 * Size of fixed char buffers for cell values.
	 */
	public static final int cellValueLength = 128;
	
	public static final int totalExpanderImageSize = 17;
}
