package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.Layout;

/**
 * Base impl of the GridLayout element: its properties.
 */
public abstract class GridLayoutBase extends Layout
{

  /**
   * Property cellPadding for the control.
   */
  public static final String CELLPADDING = "cellPadding";
  /**
   * Property cellSpacing for the control.
   */
  public static final String CELLSPACING = "cellSpacing";
  /**
   * Property colCount for the control.
   */
  public static final String COLCOUNT = "colCount";
  /**
   * Property stretchedHorizontally for the control.
   */
  public static final String STRETCHEDHORIZONTALLY = "stretchedHorizontally";
  /**
   * Property stretchedVertically for the control.
   */
  public static final String STRETCHEDVERTICALLY = "stretchedVertically";

  /**
   * Create a GridLayout base element.
   */
  public GridLayoutBase()
  {
    // All five layout properties are registered as BINDABLE. A property constant added to this
    // class needs its own line here.
    super();
    setAttributeProperty(CELLPADDING, "bindingMode", "BINDABLE");
    setAttributeProperty(CELLSPACING, "bindingMode", "BINDABLE");
    setAttributeProperty(COLCOUNT, "bindingMode", "BINDABLE");
    setAttributeProperty(STRETCHEDHORIZONTALLY, "bindingMode", "BINDABLE");
    setAttributeProperty(STRETCHEDVERTICALLY, "bindingMode", "BINDABLE");
  }

  /**
   * Get the value for the cellPadding attribute.
   *
   * @return The cellPadding value, 0 when unset.
   */
  public int getWdpCellPadding()
  {
    // Cell padding and spacing read as 0 when unset. The null check guards the Integer unboxing.
    int retVal = 0;
    Integer tmpVal = (Integer)this.getProperty(Integer.class, CELLPADDING);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the cellSpacing attribute.
   *
   * @return The cellSpacing value, 0 when unset.
   */
  public int getWdpCellSpacing()
  {
    int retVal = 0;
    Integer tmpVal = (Integer)this.getProperty(Integer.class, CELLSPACING);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the colCount attribute.
   *
   * @return The colCount value, 1 when unset.
   */
  public int getWdpColCount()
  {
    // An unset colCount reads as 1 rather than 0. An explicitly stored 0 or negative value is
    // still returned unchanged.
    int retVal = 1;
    Integer tmpVal = (Integer)this.getProperty(Integer.class, COLCOUNT);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the stretchedHorizontally attribute.
   *
   * @return The stretchedHorizontally value, true when unset.
   */
  public boolean isWdpStretchedHorizontally()
  {
    // Both stretch flags default to true, unlike the other boolean properties in these classes,
    // which default to false.
    boolean retVal = true;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, STRETCHEDHORIZONTALLY);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the stretchedVertically attribute.
   *
   * @return The stretchedVertically value, true when unset.
   */
  public boolean isWdpStretchedVertically()
  {
    boolean retVal = true;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, STRETCHEDVERTICALLY);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

}
