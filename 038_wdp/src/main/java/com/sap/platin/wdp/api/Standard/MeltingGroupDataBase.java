package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Core.LayoutData;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Layout data for a melting group, holding an items aggregation and bindable gutter and width.
 */
public abstract class MeltingGroupDataBase extends LayoutData
{

  //---------------------------------------------------------
  // Constants for access to properties and events
  //---------------------------------------------------------

  /**
   *  The attribute VGUTTER.
   */
  public final static String VGUTTER = "vGutter";

  /**
   *  The attribute WIDTH.
   */
  public final static String WIDTH = "width";


  /**
   *  Constructor of the melting group data.
   */
  public MeltingGroupDataBase()
  {
    addAggregationRole("items");
    setAttributeProperty(VGUTTER, "bindingMode", "BINDABLE");
    setAttributeProperty(WIDTH, "bindingMode", "BINDABLE");
  }

  /**
   *  Gets the aggregated items.
   */
  public MeltingGroupItemI[] getWdpItems()
  {
    // The components are copied into a typed array; ArrayStoreException is thrown if any item does
    // not implement MeltingGroupItemI.
    BasicComponentI[] aggregation = getComponents("items");
    MeltingGroupItemI[] tmp = new MeltingGroupItemI[aggregation.length];
    System.arraycopy(aggregation, 0, tmp, 0, aggregation.length);
    return tmp;
  }

  /**
   *  Sets attribute VGUTTER.
   */
  public void setWdpVGutter(LayoutCellSeparator _wdpVGutter)
  {
    setProperty(LayoutCellSeparator.class, VGUTTER, _wdpVGutter);
  }

  /**
   *  Gets attribute VGUTTER, defaulting to NONE.
   */
  public LayoutCellSeparator getWdpVGutter()
  {
    // Unset gutter falls back to NONE.
    LayoutCellSeparator retVal = LayoutCellSeparator.valueOf("NONE");
    LayoutCellSeparator tmpVal = (LayoutCellSeparator)getProperty(LayoutCellSeparator.class, VGUTTER);
    if(tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   *  Gets key for attribute VGUTTER.
   */
  public BindingKey getKeyWdpVGutter()
  {
    return getPropertyKey(VGUTTER);
  }

  /**
   *  Sets attribute WIDTH.
   */
  public void setWdpWidth(String _wdpWidth)
  {
    setProperty(String.class, WIDTH, _wdpWidth);
  }

  /**
   *  Gets attribute WIDTH, or an empty string if it is not set.
   */
  public String getWdpWidth()
  {
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, WIDTH);
    if(tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   *  Gets key for attribute WIDTH.
   */
  public BindingKey getKeyWdpWidth()
  {
    return getPropertyKey(WIDTH);
  }

}
