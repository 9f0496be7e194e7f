/*
 * Adds no members; its behavior is exactly that of CalendarMonthViewBase.
 */
package com.sap.platin.wdp.control.Calendar;

import com.sap.platin.wdp.api.Calendar.CalendarMonthViewBase;

public class CalendarMonthView extends CalendarMonthViewBase
{

}
