package com.sap.platin.wdp.api.Pattern;

import com.sap.platin.wdp.control.Core.UIElement;

/**
 * Base impl of the FreeContextualArea element: its properties.
 */
public abstract class FreeContextualAreaBase extends UIElement
{

  /**
   * Property contentHeight for the control.
   */
  public static final String CONTENTHEIGHT = "contentHeight";
  /**
   * Property design for the control.
   */
  public static final String DESIGN = "design";

  /**
   * Create a FreeContextualArea base element.
   */
  public FreeContextualAreaBase()
  {
    super();
    // Registers two aggregation roles, content and header, before the attributes.
    addAggregationRole("content");
    addAggregationRole("header");
    setAttributeProperty(CONTENTHEIGHT, "bindingMode", "BINDABLE");
    setAttributeProperty(DESIGN, "bindingMode", "BINDABLE");
  }

  /**
   * Get the value for the contentHeight attribute.
   *
   * @return The contentHeight value, 0 when unset.
   */
  public int getWdpContentHeight()
  {
    // An unset content height reads as 0.
    int retVal = 0;
    Integer tmpVal = (Integer)this.getProperty(Integer.class, CONTENTHEIGHT);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the design attribute.
   *
   * @return The design value, PLAIN when unset.
   */
  public FreeContextualAreaDesign getWdpDesign()
  {
    // The label lookup returns the same instance as FreeContextualAreaDesign.PLAIN.
    FreeContextualAreaDesign retVal = FreeContextualAreaDesign.valueOf("PLAIN");
    FreeContextualAreaDesign tmpVal = (FreeContextualAreaDesign)this.getProperty(FreeContextualAreaDesign.class, DESIGN);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

}
