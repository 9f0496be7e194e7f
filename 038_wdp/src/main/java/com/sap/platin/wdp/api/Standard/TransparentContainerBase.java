package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.ScrollContainer;

/**
 * Base impl of the TransparentContainer element: its properties.
 */
public abstract class TransparentContainerBase extends ScrollContainer
{

  /**
   * Property activateAccessKey for the control.
   */
  public static final String ACTIVATEACCESSKEY = "activateAccessKey";
  /**
   * Property isLayoutContainer for the control.
   */
  public static final String ISLAYOUTCONTAINER = "isLayoutContainer";
  /**
   * Property labeledBy for the control.
   */
  public static final String LABELEDBY = "labeledBy";

  /**
   * Create a TransparentContainer base element.
   */
  public TransparentContainerBase()
  {
    super();
    // activateAccessKey is the only property here marked NOT_BINDABLE, so it cannot come from a
    // data binding.
    setAttributeProperty(ACTIVATEACCESSKEY, "bindingMode", "NOT_BINDABLE");
    setAttributeProperty(ISLAYOUTCONTAINER, "bindingMode", "BINDABLE");
    setAttributeProperty(LABELEDBY, "bindingMode", "BINDABLE");
  }

  /**
   * Get the value for the activateAccessKey attribute.
   *
   * @return The activateAccessKey value, false when unset.
   */
  public boolean isWdpActivateAccessKey()
  {
    // Unset reads as false.
    boolean retVal = false;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, ACTIVATEACCESSKEY);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the isLayoutContainer attribute.
   *
   * @return The isLayoutContainer value, false when unset.
   */
  public boolean isWdpIsLayoutContainer()
  {
    // Unset reads as false, so the container is not treated as a layout container unless set.
    boolean retVal = false;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, ISLAYOUTCONTAINER);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the labeledBy attribute.
   *
   * @return The labeledBy value, the empty string when unset.
   */
  public String getWdpLabeledBy()
  {
    // Unset labeledBy reads as the empty string, never null.
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, LABELEDBY);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

}
