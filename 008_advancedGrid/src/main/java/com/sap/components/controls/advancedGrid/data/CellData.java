package com.sap.components.controls.advancedGrid.data;

/**
 * This structure contains the value of a cell including style information 
 */
public class CellData
{
	
	public String m_strValue;
	public int m_nStyle;
	public int m_nStyle2;
	public int m_nStyle3;
	public int m_nStyle4;
	
	/**
	 * Value only; all four style bit sequences start at 0.
	 */
	public CellData(String strValue)
	{
		this(strValue, 0, 0, 0, 0);
	}

	public CellData(String strValue, int nStyle, int nStyle2, int nStyle3, int nStyle4)
	{
		m_strValue = strValue;
		m_nStyle = nStyle;
		m_nStyle2 = nStyle2;
		m_nStyle3 = nStyle3;
		m_nStyle4 = nStyle4;
	}
	
}
