package com.sap.platin.wdp.api.Calendar;

import com.sap.platin.wdp.control.Core.ViewElement;

/**
 * Base impl of the WorkingTime element: its properties and events.
 */
public abstract class WorkingTimeBase extends ViewElement
{

  /**
   * Create a WorkingTime base element.
   */
  public WorkingTimeBase()
  {
    // Adds no properties, events or aggregation roles beyond those of ViewElement.
    super();
  }

}
