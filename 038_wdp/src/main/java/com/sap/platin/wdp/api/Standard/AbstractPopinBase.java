package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.UIElementContainer;

/**
 * Base impl of the AbstractPopin element: its properties and events.
 */
public abstract class AbstractPopinBase extends UIElementContainer
{

  /**
   * Create a AbstractPopin base element.
   */
  public AbstractPopinBase()
  {
    // This class adds no properties or events beyond UIElementContainer.
    super();
  }

}
