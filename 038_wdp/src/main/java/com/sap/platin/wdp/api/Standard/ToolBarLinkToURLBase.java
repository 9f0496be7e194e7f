package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.Link;

/**
 * Base impl of the ToolBarLinkToURL element: its properties.
 */
public abstract class ToolBarLinkToURLBase extends Link implements ToolBarItemI
{

  /**
   * Property collapsible for the control.
   */
  public static final String COLLAPSIBLE = "collapsible";
  /**
   * Property reference for the control.
   */
  public static final String REFERENCE = "reference";

  /**
   * Create a ToolBarLinkToURL base element.
   */
  public ToolBarLinkToURLBase()
  {
    super();
    // Both toolbar properties can be bound; the properties inherited from Link are registered by
    // its constructor.
    setAttributeProperty(COLLAPSIBLE, "bindingMode", "BINDABLE");
    setAttributeProperty(REFERENCE, "bindingMode", "BINDABLE");
  }

  /**
   * Get the value for the collapsible attribute.
   *
   * @return The collapsible value, false when unset.
   */
  public boolean isWdpCollapsible()
  {
    // Unset collapsible reads as false.
    boolean retVal = false;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, COLLAPSIBLE);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the reference attribute.
   *
   * @return The reference value, the empty string when unset.
   */
  public String getWdpReference()
  {
    // Unset reference reads as the empty string, never null.
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, REFERENCE);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

}
