package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.control.Standard.FormattedText;

/**
 * Base impl of the FormattedTextView element: its properties.
 */
public abstract class FormattedTextViewBase extends UIElement
{

  /**
   * Property text for the control.
   */
  public static final String TEXT = "text";

  /**
   * Create a FormattedTextView base element.
   */
  public FormattedTextViewBase()
  {
    super();
    setAttributeProperty(TEXT, "bindingMode", "BINDABLE");
  }

  /**
   * Get the value for the text attribute.
   *
   * @return The text value.
   */
  public FormattedText getWdpText()
  {
    // There is no default and no setter in this class. The getter returns null whenever text is
    // unset, so callers must check for null.
    FormattedText retVal = null;
    FormattedText tmpVal = (FormattedText)this.getProperty(FormattedText.class, TEXT);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

}
