package com.sap.platin.wdp.api.Calendar;

import com.sap.platin.wdp.control.Core.UIElement;

/**
 * Base impl of the AbstractCalendar element: its properties and events.
 */
public abstract class AbstractCalendarBase extends UIElement
{

  /**
   * Create a AbstractCalendar base element.
   */
  public AbstractCalendarBase()
  {
    // Adds no properties, events or aggregation roles beyond those of UIElement.
    super();
  }

}
