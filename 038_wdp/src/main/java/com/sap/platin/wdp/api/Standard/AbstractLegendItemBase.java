package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.ViewElement;

/**
 * Base impl of the AbstractLegendItem element: its properties.
 */
public abstract class AbstractLegendItemBase extends ViewElement
{

  /**
   * Property text for the control.
   */
  public static final String TEXT = "text";
  /**
   * Property tooltip for the control.
   */
  public static final String TOOLTIP = "tooltip";
  /**
   * Property visible for the control.
   */
  public static final String VISIBLE = "visible";

  /**
   * Create an AbstractLegendItem base element.
   */
  public AbstractLegendItemBase()
  {
    super();
    // This class declares text, tooltip and visible itself; all three can be bound, but none has a
    // setter or BindingKey accessor here.
    setAttributeProperty(TEXT, "bindingMode", "BINDABLE");
    setAttributeProperty(TOOLTIP, "bindingMode", "BINDABLE");
    setAttributeProperty(VISIBLE, "bindingMode", "BINDABLE");
  }

  /**
   * Get the value for the text attribute.
   *
   * @return The text value, the empty string when unset.
   */
  public String getWdpText()
  {
    // The empty string stands for no text.
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, TEXT);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the tooltip attribute.
   *
   * @return The tooltip value, the empty string when unset.
   */
  public String getWdpTooltip()
  {
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, TOOLTIP);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the visible attribute.
   *
   * @return The visible value, true when unset.
   */
  public boolean isWdpVisible()
  {
    // visible is a plain boolean here, defaulting to true, while table columns use a Visibility
    // value for the same property name.
    boolean retVal = true;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, VISIBLE);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

}
