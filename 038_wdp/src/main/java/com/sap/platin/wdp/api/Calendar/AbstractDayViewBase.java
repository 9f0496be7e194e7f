package com.sap.platin.wdp.api.Calendar;

import com.sap.platin.wdp.control.Core.ViewElement;

/**
 * Base impl of the AbstractDayView element: its properties and events.
 */
public abstract class AbstractDayViewBase extends ViewElement
{

  /**
   * Create a AbstractDayView base element.
   */
  public AbstractDayViewBase()
  {
    // Adds no properties, events or aggregation roles beyond those of ViewElement.
    super();
  }

}
