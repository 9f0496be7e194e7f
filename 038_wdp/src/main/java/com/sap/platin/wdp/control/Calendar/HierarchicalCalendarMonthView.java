/*
 * Adds no members; behavior is exactly that of HierarchicalCalendarMonthViewBase.
 */
package com.sap.platin.wdp.control.Calendar;

import com.sap.platin.wdp.api.Calendar.HierarchicalCalendarMonthViewBase;

public class HierarchicalCalendarMonthView extends HierarchicalCalendarMonthViewBase
{

}
