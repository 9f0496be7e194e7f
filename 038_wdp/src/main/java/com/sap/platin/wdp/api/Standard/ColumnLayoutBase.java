package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.Layout;

/**
 * Base impl of the ColumnLayout element: its properties.
 */
public abstract class ColumnLayoutBase extends Layout
{

  /**
   * Property colCount for the control.
   */
  public static final String COLCOUNT = "colCount";

  /**
   * Create a ColumnLayout base element.
   */
  public ColumnLayoutBase()
  {
    super();
    setAttributeProperty(COLCOUNT, "bindingMode", "BINDABLE");
  }

  /**
   * Get the value for the colCount attribute.
   *
   * @return The colCount value, ONE when unset.
   */
  public ColumnLayoutColCount getWdpColCount()
  {
    // The default is resolved by label. An unset colCount therefore yields ONE, whose intValue()
    // is 0, not 1.
    ColumnLayoutColCount retVal = ColumnLayoutColCount.valueOf("ONE");
    ColumnLayoutColCount tmpVal = (ColumnLayoutColCount)this.getProperty(ColumnLayoutColCount.class, COLCOUNT);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

}
