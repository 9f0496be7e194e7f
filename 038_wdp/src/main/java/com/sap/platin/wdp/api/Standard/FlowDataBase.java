package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.LayoutData;

/**
 * Base impl of the FlowData element: its properties.
 */
public abstract class FlowDataBase extends LayoutData
{

  /**
   * Property cellDesign for the control.
   */
  public static final String CELLDESIGN = "cellDesign";
  /**
   * Property paddingBottom for the control.
   */
  public static final String PADDINGBOTTOM = "paddingBottom";
  /**
   * Property paddingLeft for the control.
   */
  public static final String PADDINGLEFT = "paddingLeft";
  /**
   * Property paddingRight for the control.
   */
  public static final String PADDINGRIGHT = "paddingRight";
  /**
   * Property paddingTop for the control.
   */
  public static final String PADDINGTOP = "paddingTop";
  /**
   * Property vGutter for the control.
   */
  public static final String VGUTTER = "vGutter";

  /**
   * Create a FlowData base element.
   */
  public FlowDataBase()
  {
    super();
    // All six layout-data properties are registered as bindable, and none has a setter in this
    // class.
    setAttributeProperty(CELLDESIGN, "bindingMode", "BINDABLE");
    setAttributeProperty(PADDINGBOTTOM, "bindingMode", "BINDABLE");
    setAttributeProperty(PADDINGLEFT, "bindingMode", "BINDABLE");
    setAttributeProperty(PADDINGRIGHT, "bindingMode", "BINDABLE");
    setAttributeProperty(PADDINGTOP, "bindingMode", "BINDABLE");
    setAttributeProperty(VGUTTER, "bindingMode", "BINDABLE");
  }

  /**
   * Get the value for the cellDesign attribute.
   *
   * @return The cellDesign value, RPAD when unset.
   */
  public LayoutCellDesign getWdpCellDesign()
  {
    // RPAD is resolved by label on every call, so the string must match a LayoutCellDesign label.
    LayoutCellDesign retVal = LayoutCellDesign.valueOf("RPAD");
    LayoutCellDesign tmpVal = (LayoutCellDesign)this.getProperty(LayoutCellDesign.class, CELLDESIGN);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the paddingBottom attribute.
   *
   * @return The paddingBottom value, the empty string when unset.
   */
  public String getWdpPaddingBottom()
  {
    // Padding values are kept as unparsed strings. An unset padding reads as the empty string, the
    // same as one explicitly set empty. paddingLeft, paddingRight and paddingTop follow the same
    // rule.
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, PADDINGBOTTOM);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the paddingLeft attribute.
   *
   * @return The paddingLeft value, the empty string when unset.
   */
  public String getWdpPaddingLeft()
  {
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, PADDINGLEFT);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the paddingRight attribute.
   *
   * @return The paddingRight value, the empty string when unset.
   */
  public String getWdpPaddingRight()
  {
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, PADDINGRIGHT);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the paddingTop attribute.
   *
   * @return The paddingTop value, the empty string when unset.
   */
  public String getWdpPaddingTop()
  {
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, PADDINGTOP);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the vGutter attribute.
   *
   * @return The vGutter value, NONE when unset.
   */
  public LayoutCellSeparator getWdpVGutter()
  {
    // An unset vGutter reads as the NONE separator, resolved by label on each call.
    LayoutCellSeparator retVal = LayoutCellSeparator.valueOf("NONE");
    LayoutCellSeparator tmpVal = (LayoutCellSeparator)this.getProperty(LayoutCellSeparator.class, VGUTTER);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

}
