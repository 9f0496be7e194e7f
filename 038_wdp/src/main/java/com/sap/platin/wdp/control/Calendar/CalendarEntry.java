/*
 * Adds no members; its behavior is exactly that of CalendarEntryBase.
 */
package com.sap.platin.wdp.control.Calendar;

import com.sap.platin.wdp.api.Calendar.CalendarEntryBase;

public class CalendarEntry extends CalendarEntryBase
{

}
