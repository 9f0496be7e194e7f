package com.sap.platin.wdp.api.SapHome;

import com.sap.platin.wdp.control.Core.UIElement;

/**
 * Base impl of the SAPGUIControlContainer element: its properties and events.
 */
public abstract class SAPGUIControlContainerBase extends UIElement
{

  /**
   * Create a SAPGUIControlContainer base element.
   */
  public SAPGUIControlContainerBase()
  {
    // Adds no properties, events or aggregation roles beyond those of UIElement.
    super();
  }

}
