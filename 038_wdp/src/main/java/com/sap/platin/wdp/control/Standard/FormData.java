/*
 * Form layout data that adds nothing to its base class.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.FormDataBase;

public class FormData extends FormDataBase
{
  public FormData()
  {
  }
}
