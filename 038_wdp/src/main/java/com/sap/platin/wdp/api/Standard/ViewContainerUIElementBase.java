package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.UIElement;

/**
 * Base impl of the ViewContainerUIElement element: its properties and events.
 */
public abstract class ViewContainerUIElementBase extends UIElement
{

  /**
   * Create a ViewContainerUIElement base element.
   */
  public ViewContainerUIElementBase()
  {
    // Adds no properties or events beyond those of UIElement.
    super();
  }

}
