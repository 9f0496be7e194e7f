package com.sap.components.controls.advancedGrid.data;

/**
 * List containing the mapping ColID -> Column position
 */
public class ColIDToPosTableLine2
{
	/**
	 * Holds a ColID object instead of the char buffer used by ColIDToPosTableLine.
	 */
	public ColID m_oColID;																/* Column ID */
	public int m_nOutputLength;														/* Output length of the column      */

}
