package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Base for a melting group element whose accessibility description can be bound.
 */
public abstract class MeltingGroupBase extends UIElement
{

  //---------------------------------------------------------
  // Constants for access to properties and events
  //---------------------------------------------------------

  /**
   * Attribute ACCESSIBILITYDESCRIPTION is used for accessibility purposes.
   */
  public final static String ACCESSIBILITYDESCRIPTION = "accessibilityDescription";


  /**
   * Constructor of the melting group.
   */
  public MeltingGroupBase()
  {
    // BINDABLE here, unlike the layout data classes, which is why a binding key accessor exists.
    setAttributeProperty(ACCESSIBILITYDESCRIPTION, "bindingMode", "BINDABLE");
  }

  /**
   * Sets attribute ACCESSIBILITYDESCRIPTION.
   */
  public void setWdpAccessibilityDescription(String _wdpAccessibilityDescription)
  {
    setProperty(String.class, ACCESSIBILITYDESCRIPTION, _wdpAccessibilityDescription);
  }

  /**
   * Gets attribute ACCESSIBILITYDESCRIPTION, or an empty string if it is not set.
   */
  public String getWdpAccessibilityDescription()
  {
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, ACCESSIBILITYDESCRIPTION);
    if(tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Gets key for attribute ACCESSIBILITYDESCRIPTION.
   */
  public BindingKey getKeyWdpAccessibilityDescription()
  {
    // Key used to bind the accessibility description attribute.
    return getPropertyKey(ACCESSIBILITYDESCRIPTION);
  }

}
