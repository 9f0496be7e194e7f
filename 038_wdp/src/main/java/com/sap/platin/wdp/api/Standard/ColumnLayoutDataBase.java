package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.LayoutData;

/**
 * Base impl of the ColumnLayoutData element: its properties.
 */
public abstract class ColumnLayoutDataBase extends LayoutData
{

  /**
   * Property colSpan for the control.
   */
  public static final String COLSPAN = "colSpan";
  /**
   * Property interlineSpacing for the control.
   */
  public static final String INTERLINESPACING = "interlineSpacing";
  /**
   * Property rowSpan for the control.
   */
  public static final String ROWSPAN = "rowSpan";

  /**
   * Create a ColumnLayoutData base element.
   */
  public ColumnLayoutDataBase()
  {
    super();
    setAttributeProperty(COLSPAN, "bindingMode", "BINDABLE");
    setAttributeProperty(INTERLINESPACING, "bindingMode", "BINDABLE");
    setAttributeProperty(ROWSPAN, "bindingMode", "BINDABLE");
  }

  /**
   * Get the value for the colSpan attribute.
   *
   * @return The colSpan value, 1 when unset.
   */
  public int getWdpColSpan()
  {
    int retVal = 1;
    Integer tmpVal = (Integer)this.getProperty(Integer.class, COLSPAN);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the interlineSpacing attribute.
   *
   * @return The interlineSpacing value, false when unset.
   */
  public boolean isWdpInterlineSpacing()
  {
    boolean retVal = false;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, INTERLINESPACING);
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
    int retVal = 1;
    Integer tmpVal = (Integer)this.getProperty(Integer.class, ROWSPAN);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

}
