package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.AbstractLegendItem;

/**
 * Base impl of the FrameworkLegendItem element: its properties.
 */
public abstract class FrameworkLegendItemBase extends AbstractLegendItem
{

  /**
   * Property frameworkSemantics for the control.
   */
  public static final String FRAMEWORKSEMANTICS = "frameworkSemantics";

  /**
   * Create a FrameworkLegendItem base element.
   */
  public FrameworkLegendItemBase()
  {
    super();
    setAttributeProperty(FRAMEWORKSEMANTICS, "bindingMode", "BINDABLE");
  }

  /**
   * Get the value for the frameworkSemantics attribute.
   *
   * @return The frameworkSemantics value, TODAY when unset.
   */
  public LegendItemSemantic getWdpFrameworkSemantics()
  {
    // TODAY is resolved by label on every call, so the string must match a LegendItemSemantic
    // label. An unset frameworkSemantics reads as that value.
    LegendItemSemantic retVal = LegendItemSemantic.valueOf("TODAY");
    LegendItemSemantic tmpVal = (LegendItemSemantic)this.getProperty(LegendItemSemantic.class, FRAMEWORKSEMANTICS);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

}
