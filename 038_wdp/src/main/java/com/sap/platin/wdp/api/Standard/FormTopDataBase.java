package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.FormData;

/**
 * Base impl of the FormTopData element: its properties and events.
 */
public abstract class FormTopDataBase extends FormData
{

  /**
   * Create a FormTopData base element.
   */
  public FormTopDataBase()
  {
    // This class adds no properties; everything comes from FormData.
    super();
  }

}
