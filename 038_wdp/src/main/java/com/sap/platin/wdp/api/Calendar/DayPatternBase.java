package com.sap.platin.wdp.api.Calendar;

import com.sap.platin.wdp.control.Core.ViewElement;

/**
 * Base impl of the DayPattern element: its properties and events.
 */
public abstract class DayPatternBase extends ViewElement
{

  /**
   * Create a DayPattern base element.
   */
  public DayPatternBase()
  {
    // Adds no properties, events or aggregation roles beyond those of ViewElement.
    super();
  }

}
