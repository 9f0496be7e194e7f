package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.UIElement;

/**
 * Base impl of the AbstractCaption element: its properties.
 */
public abstract class AbstractCaptionBase extends UIElement
{

  /**
   * Property activateAccessKey for the control.
   */
  public static final String ACTIVATEACCESSKEY = "activateAccessKey";
  /**
   * Property imageAlt for the control.
   */
  public static final String IMAGEALT = "imageAlt";
  /**
   * Property imageFirst for the control.
   */
  public static final String IMAGEFIRST = "imageFirst";
  /**
   * Property imageSource for the control.
   */
  public static final String IMAGESOURCE = "imageSource";
  /**
   * Property text for the control.
   */
  public static final String TEXT = "text";
  /**
   * Property textDirection for the control.
   */
  public static final String TEXTDIRECTION = "textDirection";

  /**
   * Create an AbstractCaption base element.
   */
  public AbstractCaptionBase()
  {
    super();
    // activateAccessKey is the only caption property marked NOT_BINDABLE; the other five can be
    // bound.
    setAttributeProperty(ACTIVATEACCESSKEY, "bindingMode", "NOT_BINDABLE");
    setAttributeProperty(IMAGEALT, "bindingMode", "BINDABLE");
    setAttributeProperty(IMAGEFIRST, "bindingMode", "BINDABLE");
    setAttributeProperty(IMAGESOURCE, "bindingMode", "BINDABLE");
    setAttributeProperty(TEXT, "bindingMode", "BINDABLE");
    setAttributeProperty(TEXTDIRECTION, "bindingMode", "BINDABLE");
  }

  /**
   * Get the value for the activateAccessKey attribute.
   *
   * @return The activateAccessKey value, false when unset.
   */
  public boolean isWdpActivateAccessKey()
  {
    // The null check guards the unboxing below, because assigning a null Boolean to a boolean
    // throws NullPointerException.
    boolean retVal = false;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, ACTIVATEACCESSKEY);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the imageAlt attribute.
   *
   * @return The imageAlt value, the empty string when unset.
   */
  public String getWdpImageAlt()
  {
    // The empty string stands for unset, so callers cannot tell an unset imageAlt from one set to
    // the empty string.
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, IMAGEALT);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the imageFirst attribute.
   *
   * @return The imageFirst value, true when unset.
   */
  public boolean isWdpImageFirst()
  {
    // Unlike activateAccessKey, imageFirst defaults to true.
    boolean retVal = true;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, IMAGEFIRST);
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
    // This uses the same empty-string fallback as imageAlt.
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, TEXT);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the textDirection attribute.
   *
   * @return The textDirection value, INHERIT when unset.
   */
  public TextDirection getWdpTextDirection()
  {
    // The stored value is cast to TextDirection, so a value stored under another type makes this
    // throw ClassCastException.
    TextDirection retVal = TextDirection.valueOf("INHERIT");
    TextDirection tmpVal = (TextDirection)this.getProperty(TextDirection.class, TEXTDIRECTION);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

}
