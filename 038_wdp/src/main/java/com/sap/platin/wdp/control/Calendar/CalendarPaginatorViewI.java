/*
 * Declares view operations for reading the collected calendar id and setting collapsibility.
 */
package com.sap.platin.wdp.control.Calendar;

public interface CalendarPaginatorViewI
{
    public String getCollectedCalendarId();
    public void setCollapsible(boolean isCollapsed);
}
