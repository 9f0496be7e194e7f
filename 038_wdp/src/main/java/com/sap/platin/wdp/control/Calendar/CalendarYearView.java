/*
 * Adds no members; all behavior is inherited from CalendarYearViewBase.
 */
package com.sap.platin.wdp.control.Calendar;

import com.sap.platin.wdp.api.Calendar.CalendarYearViewBase;

public class CalendarYearView extends CalendarYearViewBase
{

}
