/*
 * Form top layout data that adds nothing to its base class.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.FormTopDataBase;

public class FormTopData extends FormTopDataBase
{
  public FormTopData()
  {
  }
}
