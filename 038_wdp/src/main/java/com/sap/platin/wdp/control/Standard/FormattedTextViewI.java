/*
 * View contract that displays a FormattedText value.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.control.Core.UIElementViewI;

public interface FormattedTextViewI
  extends  UIElementViewI
{
  public void setValue(FormattedText value);

}
