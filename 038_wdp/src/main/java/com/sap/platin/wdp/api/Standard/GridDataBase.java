package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.LayoutData;

/**
 * Base impl of the GridData element: its properties.
 */
public abstract class GridDataBase extends LayoutData
{

  /**
   * Property cellBackgroundDesign for the control.
   */
  public static final String CELLBACKGROUNDDESIGN = "cellBackgroundDesign";
  /**
   * Property colSpan for the control.
   */
  public static final String COLSPAN = "colSpan";
  /**
   * Property hAlign for the control.
   */
  public static final String HALIGN = "hAlign";
  /**
   * Property height for the control.
   */
  public static final String HEIGHT = "height";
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
   * Property rowSpan for the control.
   */
  public static final String ROWSPAN = "rowSpan";
  /**
   * Property vAlign for the control.
   */
  public static final String VALIGN = "vAlign";
  /**
   * Property width for the control.
   */
  public static final String WIDTH = "width";

  /**
   * Create a GridData base element.
   */
  public GridDataBase()
  {
    // Each property constant above gets bindingMode BINDABLE here. A new property constant needs
    // its own line here to carry that mode.
    super();
    setAttributeProperty(CELLBACKGROUNDDESIGN, "bindingMode", "BINDABLE");
    setAttributeProperty(COLSPAN, "bindingMode", "BINDABLE");
    setAttributeProperty(HALIGN, "bindingMode", "BINDABLE");
    setAttributeProperty(HEIGHT, "bindingMode", "BINDABLE");
    setAttributeProperty(PADDINGBOTTOM, "bindingMode", "BINDABLE");
    setAttributeProperty(PADDINGLEFT, "bindingMode", "BINDABLE");
    setAttributeProperty(PADDINGRIGHT, "bindingMode", "BINDABLE");
    setAttributeProperty(PADDINGTOP, "bindingMode", "BINDABLE");
    setAttributeProperty(ROWSPAN, "bindingMode", "BINDABLE");
    setAttributeProperty(VALIGN, "bindingMode", "BINDABLE");
    setAttributeProperty(WIDTH, "bindingMode", "BINDABLE");
  }

  /**
   * Get the value for the cellBackgroundDesign attribute.
   *
   * @return The cellBackgroundDesign value, TRANSPARENT when unset.
   */
  public CellBackgroundDesign getWdpCellBackgroundDesign()
  {
    // The default comes first and is replaced only when getProperty returns a non-null value. A
    // stored value always wins over TRANSPARENT.
    CellBackgroundDesign retVal = CellBackgroundDesign.valueOf("TRANSPARENT");
    CellBackgroundDesign tmpVal = (CellBackgroundDesign)this.getProperty(CellBackgroundDesign.class, CELLBACKGROUNDDESIGN);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the colSpan attribute.
   *
   * @return The colSpan value, 1 when unset.
   */
  public int getWdpColSpan()
  {
    // An unset colSpan reads as 1. The null check also guards the unboxing below, which would
    // throw a NullPointerException on a null Integer.
    int retVal = 1;
    Integer tmpVal = (Integer)this.getProperty(Integer.class, COLSPAN);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the hAlign attribute.
   *
   * @return The hAlign value, BEGINOFLINE when unset.
   */
  public CellHAlign getWdpHAlign()
  {
    CellHAlign retVal = CellHAlign.valueOf("BEGINOFLINE");
    CellHAlign tmpVal = (CellHAlign)this.getProperty(CellHAlign.class, HALIGN);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the height attribute.
   *
   * @return The height value, the empty string when unset.
   */
  public String getWdpHeight()
  {
    // When unset, this returns "" and never null, so callers can use string methods without a null
    // check. The padding and width getters follow the same rule.
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, HEIGHT);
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
   * Get the value for the rowSpan attribute.
   *
   * @return The rowSpan value, 1 when unset.
   */
  public int getWdpRowSpan()
  {
    // With both span defaults at 1, an unset cell covers 1 × 1 grid positions. Stored values,
    // including 0 or negatives, pass through unchecked.
    int retVal = 1;
    Integer tmpVal = (Integer)this.getProperty(Integer.class, ROWSPAN);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the vAlign attribute.
   *
   * @return The vAlign value, BASELINE when unset.
   */
  public CellVAlign getWdpVAlign()
  {
    // A stored vAlign always replaces the BASELINE default. Only a null from getProperty leaves
    // the default in place.
    CellVAlign retVal = CellVAlign.valueOf("BASELINE");
    CellVAlign tmpVal = (CellVAlign)this.getProperty(CellVAlign.class, VALIGN);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the width attribute.
   *
   * @return The width value, the empty string when unset.
   */
  public String getWdpWidth()
  {
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, WIDTH);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

}
