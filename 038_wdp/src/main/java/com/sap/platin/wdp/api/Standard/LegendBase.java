package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.control.Standard.AbstractLegendItem;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Interface Legend defines the legend to display legend items.
 */                                           
public abstract class LegendBase extends UIElement {

  // Uses the following property ids
  public final static String COLCOUNT = "colCount";
  public final static String WIDTH = "width";

  /**
   * Constructor for abstract class Legend.
   */
  public LegendBase() {
    // Registers the "items" aggregation role that getWdpItems reads from.
    addAggregationRole("items");
    setAttributeProperty(COLCOUNT, "bindingMode", "BINDABLE");
    setAttributeProperty(WIDTH, "bindingMode", "BINDABLE");
  }

  /**
   * Defines the number of columns in the legend.
   * @param _wdpColCount int
   */
  public void setWdpColCount(int _wdpColCount) {
    // Boxed because setProperty stores objects keyed by the property's class.
    Integer tmpValue = new Integer(_wdpColCount);
    setProperty(Integer.class, COLCOUNT, tmpValue);
  }

  /**
   * Defines the number of columns in the legend.
   */
  public int getWdpColCount() {
    // An unset column count reads as 1, not 0.
    int retVal = 1;
    Integer tmpVal = (Integer) getProperty(Integer.class, COLCOUNT);
    if (tmpVal != null) {
      retVal = tmpVal.intValue();
    }
    return retVal;
  }

  /**
   * Get BindingKey for property COLCOUNT
   */
  public BindingKey getKeyWdpColCount() {
    return getPropertyKey(COLCOUNT);
  }

  /**
   * Defines the width of the legend. 
   * It is defined as string in order to be able to enter the unit that shall be used (e.g. em, px, %).
   * @param _wdpWidth String
   */      
  public void setWdpWidth(String _wdpWidth) {
    setProperty(String.class, WIDTH, _wdpWidth);
  }

  /**
   * Defines the width of the legend. 
   * It is defined as string in order to be able to enter the unit that shall be used (e.g. em, px, %).
   */      
  public String getWdpWidth() {
    String retVal = "";
    String tmpVal = (String) getProperty(String.class, WIDTH);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get BindingKey for property WIDTH
   */
  public BindingKey getKeyWdpWidth() {
    return getPropertyKey(WIDTH);
  }

  /**
   * @return The aggregation: items
   */
  public AbstractLegendItem[] getWdpItems() {
    // The components are copied into a new AbstractLegendItem array; an element of another type
    // would throw ArrayStoreException.
    BasicComponentI[] aggregation  = getComponents("items");  
    // An empty aggregation yields an empty array, so the result has no gaps.
    AbstractLegendItem[] tmp = new AbstractLegendItem[ aggregation.length ];
    System.arraycopy(aggregation, 0, tmp, 0, aggregation.length);
    return tmp;
  }

}
