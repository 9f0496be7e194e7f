/*
 * Adds no members; everything is inherited from AbstractCalendarBase as is.
 */
package com.sap.platin.wdp.control.Calendar;

import com.sap.platin.wdp.api.Calendar.AbstractCalendarBase;

public class AbstractCalendar extends AbstractCalendarBase
{

}
