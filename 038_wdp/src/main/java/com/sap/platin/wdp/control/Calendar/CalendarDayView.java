/*
 * Adds no members; its behavior is exactly that of CalendarDayViewBase.
 */
package com.sap.platin.wdp.control.Calendar;

import com.sap.platin.wdp.api.Calendar.CalendarDayViewBase;

public class CalendarDayView extends CalendarDayViewBase
{

}
