package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.ViewElement;

/**
 * Base impl of the Resource element: its properties and events.
 */
public abstract class ResourceBase extends ViewElement
{

  /**
   * Create a Resource base element.
   */
  public ResourceBase()
  {
    // Extends ViewElement rather than UIElement and declares no properties, roles or events.
    super();
  }

}
