/*
 * Holds one day's tooltip, custom text and color number; plain fields only.
 */
package com.sap.components.controls.calendar2;

public class DayInfo
{
	String mTooltip;
	String mCustomText;
	int mColor;
}
