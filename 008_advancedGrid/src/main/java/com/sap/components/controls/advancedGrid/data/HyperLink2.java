package com.sap.components.controls.advancedGrid.data;

/**
 * List with URLs
 */
public class HyperLink2
{
	/**
	 * Not allocated here, unlike the other fixed-length buffers; null until assigned.
	 */
	public char[] m_strURL;																/* URL */
	public int m_nHandle;																/* Handle of the list */

}
