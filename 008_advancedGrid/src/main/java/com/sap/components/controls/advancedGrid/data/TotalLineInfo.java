package com.sap.components.controls.advancedGrid.data;

/**
 * Additional information for a total row
 */
public class TotalLineInfo
{
	
	/**
	 * Flags and counts describing one total row of the hierarchy.
	 */
	public boolean bFirstLine;
	public boolean bEndTotal;
	/**
	 * One + sign per total level shown before the line.
	 */
	public int nTotalSigns; // Number of + signs before a total line
	public boolean bHiddenColTotal;
	public boolean bExpanded;
	public boolean bGroupLine;
	public int nLevel;          // The corresponding column level

}
