/*
 * Adds no members; everything is inherited from AbstractDayViewBase as is.
 */
package com.sap.platin.wdp.control.Calendar;

import com.sap.platin.wdp.api.Calendar.AbstractDayViewBase;

public class AbstractDayView extends AbstractDayViewBase
{

}
