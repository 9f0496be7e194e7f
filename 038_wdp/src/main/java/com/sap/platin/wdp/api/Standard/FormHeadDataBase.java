package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.FormData;

/**
 * Base impl of the FormHeadData element: its properties and events.
 */
public abstract class FormHeadDataBase extends FormData
{

  /**
   * Create a FormHeadData base element.
   */
  public FormHeadDataBase()
  {
    // This class adds no properties; everything comes from FormData.
    super();
  }

}
