package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.Layout;

/**
 * Base impl of the FormLayout element: its properties and events.
 */
public abstract class FormLayoutBase extends Layout
{

  /**
   * Create a FormLayout base element.
   */
  public FormLayoutBase()
  {
    // This class adds no properties; everything comes from Layout.
    super();
  }

}
