package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.InputFieldBase;

/**
 * An input field: the common input field with its size and value suggestion.
 */
public class InputField extends InputFieldBase
{

  /**
   * Setup the input field view.
   *
   * @param c the view of the input field
   */
  protected void setupComponentImpl(Object c)
  {
    // A null view gets nothing, not even the base setup.
    if (c == null)
    {
      return;
    }
    super.setupComponentImpl(c);
    // Views that are not an InputFieldViewI get only the base setup.
    if (c instanceof InputFieldViewI)
    {
      InputFieldViewI view = (InputFieldViewI) c;
      view.setSize(getWdpSize());
      view.setWdpSuggestValues(isWdpSuggestValues());
    }
  }

}
