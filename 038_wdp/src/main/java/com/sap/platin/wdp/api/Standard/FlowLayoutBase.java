package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.Layout;

/**
 * Base impl of the FlowLayout element: its properties.
 */
public abstract class FlowLayoutBase extends Layout
{

  /**
   * Property defaultPaddingBottom for the control.
   */
  public static final String DEFAULTPADDINGBOTTOM = "defaultPaddingBottom";
  /**
   * Property defaultPaddingLeft for the control.
   */
  public static final String DEFAULTPADDINGLEFT = "defaultPaddingLeft";
  /**
   * Property defaultPaddingRight for the control.
   */
  public static final String DEFAULTPADDINGRIGHT = "defaultPaddingRight";
  /**
   * Property defaultPaddingTop for the control.
   */
  public static final String DEFAULTPADDINGTOP = "defaultPaddingTop";
  /**
   * Property wrapping for the control.
   */
  public static final String WRAPPING = "wrapping";

  /**
   * Create a FlowLayout base element.
   */
  public FlowLayoutBase()
  {
    super();
    // All five properties are registered as bindable, and none has a setter in this class.
    setAttributeProperty(DEFAULTPADDINGBOTTOM, "bindingMode", "BINDABLE");
    setAttributeProperty(DEFAULTPADDINGLEFT, "bindingMode", "BINDABLE");
    setAttributeProperty(DEFAULTPADDINGRIGHT, "bindingMode", "BINDABLE");
    setAttributeProperty(DEFAULTPADDINGTOP, "bindingMode", "BINDABLE");
    setAttributeProperty(WRAPPING, "bindingMode", "BINDABLE");
  }

  /**
   * Get the value for the defaultPaddingBottom attribute.
   *
   * @return The defaultPaddingBottom value, the empty string when unset.
   */
  public String getWdpDefaultPaddingBottom()
  {
    // Default paddings are kept as unparsed strings and read as the empty string when unset. The
    // other three sides behave the same way.
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, DEFAULTPADDINGBOTTOM);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the defaultPaddingLeft attribute.
   *
   * @return The defaultPaddingLeft value, the empty string when unset.
   */
  public String getWdpDefaultPaddingLeft()
  {
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, DEFAULTPADDINGLEFT);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the defaultPaddingRight attribute.
   *
   * @return The defaultPaddingRight value, the empty string when unset.
   */
  public String getWdpDefaultPaddingRight()
  {
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, DEFAULTPADDINGRIGHT);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the defaultPaddingTop attribute.
   *
   * @return The defaultPaddingTop value, the empty string when unset.
   */
  public String getWdpDefaultPaddingTop()
  {
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, DEFAULTPADDINGTOP);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the wrapping attribute.
   *
   * @return The wrapping value, true when unset.
   */
  public boolean isWdpWrapping()
  {
    // wrapping is the only boolean property in these classes that defaults to true. Unset and
    // explicit true read alike, so turning wrapping off requires an explicit false.
    boolean retVal = true;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, WRAPPING);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

}
