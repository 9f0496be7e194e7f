package com.sap.platin.wdp.api.Calendar;

import com.sap.platin.wdp.control.Calendar.AbstractDayView;

/**
 * Base impl of the CalendarDayView element: its properties and events.
 */
public abstract class CalendarDayViewBase extends AbstractDayView
{

  /**
   * Create a CalendarDayView base element.
   */
  public CalendarDayViewBase()
  {
    // Adds no properties, events or aggregation roles beyond those of AbstractDayView.
    super();
  }

}
