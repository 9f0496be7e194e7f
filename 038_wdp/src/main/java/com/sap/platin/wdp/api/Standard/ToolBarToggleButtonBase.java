package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.AbstractToggleButton;

/**
 * Base impl of the ToolBarToggleButton element: its properties.
 */
public abstract class ToolBarToggleButtonBase extends AbstractToggleButton implements ToolBarItemI
{

  /**
   * Property collapsible for the control.
   */
  public static final String COLLAPSIBLE = "collapsible";

  /**
   * Create a ToolBarToggleButton base element.
   */
  public ToolBarToggleButtonBase()
  {
    super();
    // Adds only collapsible on top of the properties of AbstractToggleButton.
    setAttributeProperty(COLLAPSIBLE, "bindingMode", "BINDABLE");
  }

  /**
   * Get the value for the collapsible attribute.
   *
   * @return The collapsible value, false when unset.
   */
  public boolean isWdpCollapsible()
  {
    // An unset property returns null, and the getter then reports false.
    boolean retVal = false;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, COLLAPSIBLE);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

}
