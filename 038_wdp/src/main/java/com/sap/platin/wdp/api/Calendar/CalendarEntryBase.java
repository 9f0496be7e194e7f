package com.sap.platin.wdp.api.Calendar;

import com.sap.platin.wdp.control.Core.ViewElement;

/**
 * Base impl of the CalendarEntry element: its properties and events.
 */
public abstract class CalendarEntryBase extends ViewElement
{

  /**
   * Create a CalendarEntry base element.
   */
  public CalendarEntryBase()
  {
    // Adds no properties, events or aggregation roles beyond those of ViewElement.
    super();
  }

}
