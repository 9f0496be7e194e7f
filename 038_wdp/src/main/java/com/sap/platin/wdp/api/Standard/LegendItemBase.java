package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.AbstractLegendItem;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Interface LegendItem defines a single legend item of a certain color 
 * together with the descriptive text.
 */                                           
public abstract class LegendItemBase extends AbstractLegendItem {

  // Uses the following property ids
  public final static String SEMANTICS = "semantics";
  public final static String STRIPED = "striped";
  public final static String IMAGESOURCE = "imageSource";

  /**
   * Constructor for abstract class LegendItem.
   */
  public LegendItemBase() {
    // All three properties are BINDABLE, and each has a getKey accessor below.
    setAttributeProperty(SEMANTICS, "bindingMode", "BINDABLE");
    setAttributeProperty(STRIPED, "bindingMode", "BINDABLE");
    setAttributeProperty(IMAGESOURCE, "bindingMode", "BINDABLE");
  }

  /**
   * Specifies the semantic cell design of the legend item.
   * @param _wdpSemantics TableCellDesign
   */      
  public void setWdpSemantics(TableCellDesign _wdpSemantics) {
    setProperty(TableCellDesign.class, SEMANTICS, _wdpSemantics);
  }

  /**
   * Specifies the semantic cell design of the legend item.
   */      
  public TableCellDesign getWdpSemantics() {
    // Falls back to TableCellDesign STANDARD when nothing is stored.
    TableCellDesign retVal = TableCellDesign.valueOf("STANDARD");
    TableCellDesign tmpVal = (TableCellDesign) getProperty(TableCellDesign.class, SEMANTICS);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get BindingKey for property SEMANTICS
   */
  public BindingKey getKeyWdpSemantics() {
    return getPropertyKey(SEMANTICS);
  }

  /**
   * Defines if the legend item is striped.
   * @param _wdpStriped boolean
   */
  public void setWdpStriped(boolean _wdpStriped) {
    // Boxed because properties are stored as objects keyed by their class.
    Boolean tmpValue = new Boolean(_wdpStriped);
    setProperty(Boolean.class, STRIPED, tmpValue);
  }

  /**
   * Defines if the legend item is striped.
   */
  public boolean isWdpStriped() {
    // An unset striped flag reads as false.
    boolean retVal = false;
    Boolean tmpVal = (Boolean) getProperty(Boolean.class, STRIPED);
    if (tmpVal != null) {
      retVal = tmpVal.booleanValue();
    }
    return retVal;
  }

  /**
   * Get BindingKey for property STRIPED
   */
  public BindingKey getKeyWdpStriped() {
    return getPropertyKey(STRIPED);
  }

  /**
   * Specifies the image source.
   * @param _wdpImageSource String
   */      
  public void setWdpImageSource(String _wdpImageSource) {
    setProperty(String.class, IMAGESOURCE, _wdpImageSource);
  }

  /**
   * Specifies the image source.
   */      
  public String getWdpImageSource() {
    // An unset image source reads as an empty string, never null.
    String retVal = "";
    String tmpVal = (String) getProperty(String.class, IMAGESOURCE);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get BindingKey for property IMAGESOURCE
   */
  public BindingKey getKeyWdpImageSource() {
    return getPropertyKey(IMAGESOURCE);
  }

}
