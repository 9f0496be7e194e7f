package com.sap.platin.wdp.control.Calendar;

import com.sap.platin.wdp.api.Calendar.WorkingTimeBase;

/**
 * Adds no members; every property comes from WorkingTimeBase unchanged.
 */
public class WorkingTime extends WorkingTimeBase
{

}
