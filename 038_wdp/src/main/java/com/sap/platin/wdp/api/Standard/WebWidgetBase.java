package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.UIElement;

/**
 * Base impl of the WebWidget element: its properties and events.
 */
public abstract class WebWidgetBase extends UIElement
{

  /**
   * Create a WebWidget base element.
   */
  public WebWidgetBase()
  {
    // Adds no properties or events beyond those of UIElement.
    super();
  }

}
