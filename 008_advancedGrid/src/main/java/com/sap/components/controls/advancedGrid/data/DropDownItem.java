package com.sap.components.controls.advancedGrid.data;

/**
 * List with entries for the dropdown list
 */
public class DropDownItem
{
	/**
	 * Links entries to the list named by m_nHDropDown in cell and column lines.
	 */
	public int m_nHandle;								/* Handle of the list */
	public String m_strText;							/* Text for the dropdown list */

}
