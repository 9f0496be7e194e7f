/*
 * Plain data holder that pairs a date string with a hijriDate string.
 */
package com.sap.components.controls.calendar2;

public class CHijriDayInfo{
	String date;
	String hijriDate; 
}
