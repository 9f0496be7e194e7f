package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.Link;

/**
 * Base impl of the LinkToURL element: its properties.
 */
public abstract class LinkToURLBase extends Link
{

  /**
   * Property reference for the control.
   */
  public static final String REFERENCE = "reference";

  /**
   * Create a LinkToURL base element.
   */
  public LinkToURLBase()
  {
    super();
    setAttributeProperty(REFERENCE, "bindingMode", "BINDABLE");
  }

  /**
   * Get the value for the reference attribute.
   *
   * @return The reference value, the empty string when unset.
   */
  public String getWdpReference()
  {
    // An unset reference reads as "" and never as null.
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, REFERENCE);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

}
