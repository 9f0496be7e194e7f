package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.control.Standard.Menu;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * <p>
 * Progress bar as a graphical progress indicator. 
 * </p>
 */
public abstract class ProgressIndicatorBase extends UIElement implements TableCellEditorI {

  /**
   * <p>
   * Property Key "barColor" - color of the progress.
   * </p>
   */
  public static final String BARCOLOR = "barColor";
  /**
   * <p>
   * Property Key "displayValue" - value to be displayed as text.
   * </p>
   */
  public static final String DISPLAYVALUE = "displayValue";
  /**
   * <p>
   * Property Key "percentValue" - progress bar value (in percent).
   * </p>
   */
  public static final String PERCENTVALUE = "percentValue";
  /**
   * <p>
   * Property Key "showValue" - indicates whether value should be displayed. The default value is true.
   * </p>
   */
  public static final String SHOWVALUE = "showValue";
  /**
   * <p>
   * Property Key "width" - sets the width of the ProgressIndicator.
   * </p>
   */
  public static final String WIDTH = "width";

  /**
   * Registers the "menu" aggregation role used by getWdpMenu, and marks every property key of this
   * class as bindable.
   */
  public ProgressIndicatorBase() {
    addAggregationRole("menu");

    setAttributeProperty(BARCOLOR, "bindingMode", "BINDABLE");
    setAttributeProperty(DISPLAYVALUE, "bindingMode", "BINDABLE");
    setAttributeProperty(PERCENTVALUE, "bindingMode", "BINDABLE");
    setAttributeProperty(SHOWVALUE, "bindingMode", "BINDABLE");
    setAttributeProperty(WIDTH, "bindingMode", "BINDABLE");

  }

  /**
   * Set the value of wdpBarColor
   */
  public void setWdpBarColor(ProgressIndicatorBarColor _wdpBarColor) {
    setProperty(ProgressIndicatorBarColor.class, BARCOLOR, _wdpBarColor);
  }

  /**
   * Retrieve the value of wdpBarColor
   */
  public ProgressIndicatorBarColor getWdpBarColor() {
    // An unset bar color falls back to NEUTRAL.
    ProgressIndicatorBarColor retVal = ProgressIndicatorBarColor.valueOf("NEUTRAL");
    ProgressIndicatorBarColor tmpVal = (ProgressIndicatorBarColor)getProperty(ProgressIndicatorBarColor.class, BARCOLOR);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  public BindingKey getKeyWdpBarColor() {
    return getPropertyKey(BARCOLOR);
  }

  /**
   * Set the value of wdpDisplayValue
   */
  public void setWdpDisplayValue(String _wdpDisplayValue) {
    setProperty(String.class, DISPLAYVALUE, _wdpDisplayValue);
  }

  /**
   * Retrieve the value of wdpDisplayValue
   */
  public String getWdpDisplayValue() {
    // An unset display value reads as an empty string, not null.
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, DISPLAYVALUE);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  public BindingKey getKeyWdpDisplayValue() {
    return getPropertyKey(DISPLAYVALUE);
  }

  /**
   * Set the value of wdpPercentValue
   */
  public void setWdpPercentValue(int _wdpPercentValue) {
    // No range check is made here, so values outside 0 to 100 are stored as given.
    Integer tmpValue = new Integer(_wdpPercentValue);
    setProperty(Integer.class, PERCENTVALUE, tmpValue);
  }

  /**
   * Retrieve the value of wdpPercentValue
   */
  public int getWdpPercentValue() {
    // An unset percent value reads as 0.
    int retVal = 0;
    Integer tmpVal = (Integer)getProperty(Integer.class, PERCENTVALUE);
    if (tmpVal != null) {
      retVal = tmpVal.intValue();
    }
    return retVal;
  }

  public BindingKey getKeyWdpPercentValue() {
    return getPropertyKey(PERCENTVALUE);
  }

  /**
   * Set the value of wdpShowValue
   */
  public void setWdpShowValue(boolean _wdpShowValue) {
    Boolean tmpValue = new Boolean(_wdpShowValue);
    setProperty(Boolean.class, SHOWVALUE, tmpValue);
  }

  /**
   * Retrieve the value of wdpShowValue
   */
  public boolean isWdpShowValue() {
    // Starts at true so that an unset "showValue" property reads as showing the value.
    boolean retVal = true;
    Boolean tmpVal = (Boolean)getProperty(Boolean.class, SHOWVALUE);
    if (tmpVal != null) {
      retVal = tmpVal.booleanValue();
    }
    return retVal;
  }

  public BindingKey getKeyWdpShowValue() {
    return getPropertyKey(SHOWVALUE);
  }

  /**
   * Set the value of wdpWidth
   */
  public void setWdpWidth(String _wdpWidth) {
    setProperty(String.class, WIDTH, _wdpWidth);
  }

  /**
   * Retrieve the value of wdpWidth
   */
  public String getWdpWidth() {
    // An unset width reads as an empty string, not null.
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, WIDTH);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  public BindingKey getKeyWdpWidth() {
    return getPropertyKey(WIDTH);
  }

  /**
   * Get the element.
   * 
   * @return The element within this aggregated role.
   */
  public Menu getWdpMenu() {
    // Only the first component in the "menu" role is returned, and an empty role yields null.
    Menu retVal = null;
    BasicComponentI[] aggregation = this.getComponents("menu");
    if (aggregation.length == 0) {
      return null;
    }
    retVal = (Menu)aggregation[0];
    return retVal;
  }
}
