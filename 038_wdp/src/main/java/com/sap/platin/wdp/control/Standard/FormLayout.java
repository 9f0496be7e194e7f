/*
 * Form layout that adds nothing to its base class.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.FormLayoutBase;

public class FormLayout extends FormLayoutBase
{
  public FormLayout()
  {
  }
}
