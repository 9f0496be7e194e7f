/*
 * Adds no members; every property comes from RecurrenceDayPatternBase unchanged.
 */
package com.sap.platin.wdp.control.Calendar;

import com.sap.platin.wdp.api.Calendar.RecurrenceDayPatternBase;

public class RecurrenceDayPattern extends RecurrenceDayPatternBase
{
}
