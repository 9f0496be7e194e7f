package com.sap.platin.wdp.api.Pattern;

import com.sap.platin.wdp.control.Pattern.AbstractPatternContainer;

/**
 * Base impl of the PatternTab element: its properties.
 */
public abstract class PatternTabBase extends AbstractPatternContainer
{

  /**
   * Property title for the control.
   */
  public static final String TITLE = "title";

  /**
   * Create a PatternTab base element.
   */
  public PatternTabBase()
  {
    super();
    // title is the only attribute added on top of AbstractPatternContainer.
    setAttributeProperty(TITLE, "bindingMode", "BINDABLE");
  }

  /**
   * Get the value for the title attribute.
   *
   * @return The title value, the empty string when unset.
   */
  public String getWdpTitle()
  {
    // An unset title reads as the empty string.
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, TITLE);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

}
