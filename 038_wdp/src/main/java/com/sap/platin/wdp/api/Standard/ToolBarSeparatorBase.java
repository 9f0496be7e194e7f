package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.UIElement;

/**
 * Base impl of the ToolBarSeparator element: its properties.
 */
public abstract class ToolBarSeparatorBase extends UIElement implements ToolBarItemI
{

  /**
   * Property collapsible for the control.
   */
  public static final String COLLAPSIBLE = "collapsible";

  /**
   * Create a ToolBarSeparator base element.
   */
  public ToolBarSeparatorBase()
  {
    super();
    // Collapsible is the only property this separator adds, and it is bindable.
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
