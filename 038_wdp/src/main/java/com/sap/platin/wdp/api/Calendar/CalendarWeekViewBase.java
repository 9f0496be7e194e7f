package com.sap.platin.wdp.api.Calendar;

import com.sap.platin.wdp.control.Calendar.AbstractDayView;

/**
 * Base impl of the CalendarWeekView element: its properties and events.
 */
public abstract class CalendarWeekViewBase extends AbstractDayView
{

  /**
   * Create a CalendarWeekView base element.
   */
  public CalendarWeekViewBase()
  {
    // Adds no properties, events or aggregation roles beyond those of AbstractDayView.
    super();
  }

}
