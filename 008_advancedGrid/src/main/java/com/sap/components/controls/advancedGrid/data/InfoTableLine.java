package com.sap.components.controls.advancedGrid.data;

/**
 * A data structure for grid columns
 */
public class InfoTableLine
{
	/**
	 * m_nStyle through m_nStyle4 are numbered one higher in their comments than the same names in
	 * DataTableLine, because m_nColStyle counts as the first.
	 */
	public String m_strColText;	 /* Column text                  */
	
	public int m_nOutputLength;	/* Output length of the column  */
	public int m_nColStyle;			/* Bit sequence for the style,  */
	/* e.g. bold, italic, frame etc.*/
	public int m_nStyle;				/* 2. bit sequence for the style*/
	public int m_nStyle2;				/* 3. bit sequency for the style*/
	public int m_nStyle3;				/* 4. bit sequency for the style*/
	public int m_nStyle4;				/* 5. bit sequency for the style*/
	public int m_nStyleHeader;	/* Bit sequence for the header  */
	/*  style                       */
	public int m_nHandleURL;		/* Handle of the hyperlink list */
	/**
	 * A char field, though named like an int.
	 */
	public char m_nMerge;				/* Cell separator (real C-thing)*/
	public char m_chType;				/* Column type (text/numeric/   */
	/* checkbox/ pushbutton etc.)   */
	public int m_nHDropDown;		/* Handle of the dropdown list  */
	public int m_hDragDrop;			/* Identifier for Drag & drop   */
	public int m_nCol;					/* column                       */
	public int m_nMaxLength;		/* maximum length of the cell   */
	public int m_nLevel;				/* Level shift of the column    */
	/**
	 * Column ID as text; m_nColID below holds a numeric form of it.
	 */
	public String mStrColID;					/* Column ID                    */
	
	public String m_strColText2;			/* Column text for Hierarchy   */
	public String m_strColText3;			/* Total text for Hierarchy    */
	public String m_strColText4;			/* Description for Hierarchy   */

	/**
	 * Kept separately from mStrColID; nothing here keeps the two in step.
	 */
	public int m_nColID;				/* Column ID (coded in accord.to descr.) */
	public String m_strToolTipText;		/* Tooltip (Header field)       */
	public String m_strToolTipTextLong;		/* Tooltip (Data fields) */
	/**
	 * Number of header cells this header spans horizontally.
	 */
	public int m_nMergeHeaderHoriz;		/* Use colspan */
	public int m_nWidthRelative;		/* The relative column width */
}
