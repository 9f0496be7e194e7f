package com.sap.platin.wdp.api.Calendar;

import com.sap.platin.wdp.control.Core.ViewElement;

/**
 * Base impl of the CalendarMonthView element: its properties and events.
 */
public abstract class CalendarMonthViewBase extends ViewElement
{

  /**
   * Create a CalendarMonthView base element.
   */
  public CalendarMonthViewBase()
  {
    // Adds no properties, events or aggregation roles beyond those of ViewElement.
    super();
  }

}
