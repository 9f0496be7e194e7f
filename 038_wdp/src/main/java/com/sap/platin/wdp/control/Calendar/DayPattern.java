/*
 * Adds no members; every property comes from DayPatternBase unchanged.
 */
package com.sap.platin.wdp.control.Calendar;

import com.sap.platin.wdp.api.Calendar.DayPatternBase;

public class DayPattern extends DayPatternBase
{
}
