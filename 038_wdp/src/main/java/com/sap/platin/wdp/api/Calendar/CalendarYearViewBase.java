package com.sap.platin.wdp.api.Calendar;

import com.sap.platin.wdp.control.Core.ViewElement;

/**
 * Base impl of the CalendarYearView element: its properties and events.
 */
public abstract class CalendarYearViewBase extends ViewElement
{

  /**
   * Create a CalendarYearView base element.
   */
  public CalendarYearViewBase()
  {
    // Adds no properties, events or aggregation roles beyond those of ViewElement.
    super();
  }

}
