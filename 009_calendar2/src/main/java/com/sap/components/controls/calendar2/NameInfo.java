package com.sap.components.controls.calendar2;

/**
 * Information for name day.
 */
public class NameInfo
{
	int nr;
	String stext;
	String ltext;
}
