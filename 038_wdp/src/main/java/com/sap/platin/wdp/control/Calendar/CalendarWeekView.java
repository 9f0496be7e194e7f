/*
 * Adds no members; all behavior is inherited from CalendarWeekViewBase.
 */
package com.sap.platin.wdp.control.Calendar;

import com.sap.platin.wdp.api.Calendar.CalendarWeekViewBase;

public class CalendarWeekView extends CalendarWeekViewBase
{

}
