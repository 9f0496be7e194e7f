package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.ViewElement;

/**
 * Base impl of the WebWidgetParameter element: its properties and events.
 */
public abstract class WebWidgetParameterBase extends ViewElement
{

  /**
   * Create a WebWidgetParameter base element.
   */
  public WebWidgetParameterBase()
  {
    // Adds no properties or events beyond those of ViewElement.
    super();
  }

}
