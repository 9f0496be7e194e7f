package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.UIElement;

/**
 * Base impl of the AbstractActionChoice element: its properties.
 */
public abstract class AbstractActionChoiceBase extends UIElement
{

  /**
   * Property activateAccessKey for the control.
   */
  public static final String ACTIVATEACCESSKEY = "activateAccessKey";
  /**
   * Property imageSource for the control.
   */
  public static final String IMAGESOURCE = "imageSource";
  /**
   * Property text for the control.
   */
  public static final String TEXT = "text";

  /**
   * Create an AbstractActionChoice base element.
   */
  public AbstractActionChoiceBase()
  {
    super();
    // The choices role is registered before the attributes.
    addAggregationRole("choices");
    // Only activateAccessKey is not bindable, while imageSource and text are bindable.
    setAttributeProperty(ACTIVATEACCESSKEY, "bindingMode", "NOT_BINDABLE");
    setAttributeProperty(IMAGESOURCE, "bindingMode", "BINDABLE");
    setAttributeProperty(TEXT, "bindingMode", "BINDABLE");
  }

  /**
   * Get the value for the activateAccessKey attribute.
   *
   * @return The activateAccessKey value, false when unset.
   */
  public boolean isWdpActivateAccessKey()
  {
    // An unset access key flag reads as false, and the string attributes read as the empty string.
    boolean retVal = false;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, ACTIVATEACCESSKEY);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the imageSource attribute.
   *
   * @return The imageSource value, the empty string when unset.
   */
  public String getWdpImageSource()
  {
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, IMAGESOURCE);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the text attribute.
   *
   * @return The text value, the empty string when unset.
   */
  public String getWdpText()
  {
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, TEXT);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

}
