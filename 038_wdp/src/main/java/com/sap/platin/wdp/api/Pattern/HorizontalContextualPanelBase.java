package com.sap.platin.wdp.api.Pattern;

import com.sap.platin.wdp.control.Pattern.ContextualPanel;

/**
 * Base impl of the HorizontalContextualPanel element: its properties and events.
 */
public abstract class HorizontalContextualPanelBase extends ContextualPanel
{

  /**
   * Create a HorizontalContextualPanel base element.
   */
  public HorizontalContextualPanelBase()
  {
    // Adds no properties, events or aggregation roles beyond those of ContextualPanel.
    super();
  }

}
