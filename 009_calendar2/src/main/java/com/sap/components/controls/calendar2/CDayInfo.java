/*
 * Plain data holder that pairs a date string with a text and a color value.
 */
package com.sap.components.controls.calendar2;

public class CDayInfo{
	String date;
	String text;
	int color;
}
