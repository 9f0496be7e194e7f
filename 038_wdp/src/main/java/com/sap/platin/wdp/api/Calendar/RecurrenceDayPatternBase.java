package com.sap.platin.wdp.api.Calendar;

import com.sap.platin.wdp.control.Calendar.DayPattern;

/**
 * Base impl of the RecurrenceDayPattern element: its properties and events.
 */
public abstract class RecurrenceDayPatternBase extends DayPattern
{

  /**
   * Create a RecurrenceDayPattern base element.
   */
  public RecurrenceDayPatternBase()
  {
    // Adds no properties, events or aggregation roles beyond those of DayPattern.
    super();
  }

}
