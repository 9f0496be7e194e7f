package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.LayoutData;

/**
 * Base impl of the FormData element: its properties and events.
 */
public abstract class FormDataBase extends LayoutData
{

  /**
   * Create a FormData base element.
   */
  public FormDataBase()
  {
    // This class adds no properties; everything comes from LayoutData.
    super();
  }

}
