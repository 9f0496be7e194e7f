package com.sap.platin.wdp.api.Calendar;

import com.sap.platin.wdp.control.Core.ViewElement;

/**
 * Base impl of the HierarchicalCalendarMonthView element: its properties and events.
 */
public abstract class HierarchicalCalendarMonthViewBase extends ViewElement
{

  /**
   * Create a HierarchicalCalendarMonthView base element.
   */
  public HierarchicalCalendarMonthViewBase()
  {
    // Adds no properties, events or aggregation roles beyond those of ViewElement.
    super();
  }

}
