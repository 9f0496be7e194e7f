package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.control.Standard.AbstractPopin;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Non modal Popin. The default visibility of the popin is VISIBLE.
 */
public abstract class PopinBase extends AbstractPopin {

  /**
   * Property key "visibility" - defines the visibility of the popin. The default value is VISIBLE.
   */
  public static final String VISIBILITY = "visibility";
  /**
   * Property key "visible" - controls visibility of the popin. The default value is true. Use property 'visibility' to query the visibility
   * of the popin.
   */
  public static final String VISIBLE = "visible";

  /**
   * Both keys are made bindable; "visibility" and "visible" are stored as separate properties and
   * are not synchronized here.
   */
  public PopinBase() {
    setAttributeProperty(VISIBILITY, "bindingMode", "BINDABLE");
    setAttributeProperty(VISIBLE, "bindingMode", "BINDABLE");

  }

  /**
   * Set the value of wdpVisibility
   */
  public void setWdpVisibility(Visibility _wdpVisibility) {
    setProperty(Visibility.class, VISIBILITY, _wdpVisibility);
  }

  /**
   * Retrieve the value of wdpVisibility
   */
  public Visibility getWdpVisibility() {
    // An unset visibility falls back to VISIBLE.
    Visibility retVal = Visibility.valueOf("VISIBLE");
    Visibility tmpVal = (Visibility)getProperty(Visibility.class, VISIBILITY);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  public BindingKey getKeyWdpVisibility() {
    return getPropertyKey(VISIBILITY);
  }

  /**
   * Set the value of wdpVisible
   */
  public void setWdpVisible(boolean _wdpVisible) {
    Boolean tmpValue = new Boolean(_wdpVisible);
    setProperty(Boolean.class, VISIBLE, tmpValue);
  }

  /**
   * Retrieve the value of wdpVisible
   */
  public boolean isWdpVisible() {
    // Starts at true so that an unset "visible" property reads as visible.
    boolean retVal = true;
    Boolean tmpVal = (Boolean)getProperty(Boolean.class, VISIBLE);
    if (tmpVal != null) {
      retVal = tmpVal.booleanValue();
    }
    return retVal;
  }

  public BindingKey getKeyWdpVisible() {
    return getPropertyKey(VISIBLE);
  }
}
