/*
 * Declares an empty class with no fields, methods or behavior of its own.
 */
package com.sap.platin.wdp.awt.calendar;

public class WdpHierarchicalCalendarMonthView 
{

}
