/*
 * Plain data holder for one calendar cell: its date, grid row and column, texts, colors and
 * weekend flag.
 */
package com.sap.components.controls.calendar2;

public class CCellData {
	long mDate; 	
	int  mRow; 
	int	 mCol;
	String mStrDayText;
	String mStrKeyText;
	String mStrDate; 
	int	 mBgColorIndex; 
	int  mColor;
	boolean  mbWeekend;
}
