package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.ScrollContainer;

/**
 * Base impl of the Group element: its properties.
 */
public abstract class GroupBase extends ScrollContainer
{

  /**
   * Property activateAccessKey for the control.
   */
  public static final String ACTIVATEACCESSKEY = "activateAccessKey";
  /**
   * Property design for the control.
   */
  public static final String DESIGN = "design";
  /**
   * Property hasContentPadding for the control.
   */
  public static final String HASCONTENTPADDING = "hasContentPadding";

  /**
   * Create a Group base element.
   */
  public GroupBase()
  {
    // The header and toolBar aggregation roles are registered here next to the properties.
    // activateAccessKey is the one property marked NOT_BINDABLE.
    super();
    addAggregationRole("header");
    addAggregationRole("toolBar");
    setAttributeProperty(ACTIVATEACCESSKEY, "bindingMode", "NOT_BINDABLE");
    setAttributeProperty(DESIGN, "bindingMode", "BINDABLE");
    setAttributeProperty(HASCONTENTPADDING, "bindingMode", "BINDABLE");
  }

  /**
   * Get the value for the activateAccessKey attribute.
   *
   * @return The activateAccessKey value, false when unset.
   */
  public boolean isWdpActivateAccessKey()
  {
    boolean retVal = false;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, ACTIVATEACCESSKEY);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the design attribute.
   *
   * @return The design value, PRIMARYCOLOR when unset.
   */
  public GroupDesign getWdpDesign()
  {
    // The default resolves through the GroupDesign table by label, giving the value with intValue
    // 1. If the label were not a table key, an unset design would read as null.
    GroupDesign retVal = GroupDesign.valueOf("PRIMARYCOLOR");
    GroupDesign tmpVal = (GroupDesign)this.getProperty(GroupDesign.class, DESIGN);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the hasContentPadding attribute.
   *
   * @return The hasContentPadding value, true when unset.
   */
  public boolean isWdpHasContentPadding()
  {
    boolean retVal = true;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, HASCONTENTPADDING);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

}
