package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.InputFieldSize;

/**
 * View side of InputField: the input field view with its size and value suggestion.
 */
public interface InputFieldViewI extends AbstractInputFieldViewI
{
  /**
   * Size of the field as the element gives it.
   */
  public void setSize(InputFieldSize size);

  /**
   * Whether the view is to suggest values.
   */
  public void setWdpSuggestValues(boolean wdpSuggestValues);
}
