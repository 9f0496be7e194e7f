package com.sap.components.controls.advancedGrid.data;

/**
 * List containing the mapping ColID -> Column position
 */
public class ColIDToPosTableLine
{
	
	/**
	 * Same fixed 33-char buffer as other row and column ID fields.
	 */
	public char[] m_strColID = new char[DataConstants.rowColIDLength];		/* Column ID as a string           */
	public int m_nColPos;		/* Corresponding column position     */
	public int m_nOutputLength;	/* Output length of the column      */

}
