/*
 * Form head layout data that adds nothing to its base class.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.FormHeadDataBase;

public class FormHeadData extends FormHeadDataBase
{
  public FormHeadData()
  {
  }
}
