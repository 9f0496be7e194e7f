package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Core.ViewElement;
import com.sap.platin.wdp.control.Standard.PhaseIndicator;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * A phase of a phase indicator, containing specifications of how the phase should be displayed in the phase indicator (e.g.
 * texts).
 */
public abstract class PhaseBase extends ViewElement {

  /**
   * Property key "description" - sets a description for the phase. The default value is an empty string.
   */
  public static final String DESCRIPTION = "description";
  /**
   * Property key "enabled" - Indicates whether the phase is enabled. The default value is "true".
   */
  public static final String ENABLED = "enabled";
  /**
   * Property key "status" - the status of the phase. The valid value range are NORMAL, COMPLETED, WARNING, UNAVAILABLE. The
   * default value is "NORMAL".
   */
  public static final String STATUS = "status";
  /**
   * Property key "tooltip" - sets a tooltip for the phase. The default value is an empty string.
   */
  public static final String TOOLTIP = "tooltip";
  /**
   * Property key "textDirection" - defines the text direction of all texts of the phase. The default value is INHERIT.
   */
  public static final String TEXTDIRECTION = "textDirection";
  /**
   * Property key "visible" - controls the visibility of the phase. The default is value is "true".
   */
  public static final String VISIBLE = "visible";

  /**
   * Registers the "phaseIndicator" aggregation role so getWdpPhaseIndicator can look up the owning
   * indicator, and marks every property key of this class as bindable.
   */
  public PhaseBase() {
    addAggregationRole("phaseIndicator");

    setAttributeProperty(DESCRIPTION, "bindingMode", "BINDABLE");
    setAttributeProperty(ENABLED, "bindingMode", "BINDABLE");
    setAttributeProperty(STATUS, "bindingMode", "BINDABLE");
    setAttributeProperty(TOOLTIP, "bindingMode", "BINDABLE");
    setAttributeProperty(TEXTDIRECTION, "bindingMode", "BINDABLE");
    setAttributeProperty(VISIBLE, "bindingMode", "BINDABLE");

  }

  /**
   * Set the value of wdpDescription
   */
  public void setWdpDescription(String _wdpDescription) {
    // A null argument is passed through unchanged; getWdpDescription then reads it back as an
    // empty string.
    setProperty(String.class, DESCRIPTION, _wdpDescription);
  }

  /**
   * Retrieve the value of wdpDescription
   */
  public String getWdpDescription() {
    // The empty string is the fallback when no value is stored, so callers never get null from
    // this getter.
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, DESCRIPTION);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  public BindingKey getKeyWdpDescription() {
    return getPropertyKey(DESCRIPTION);
  }

  /**
   * Set the value of wdpEnabled
   */
  public void setWdpEnabled(boolean _wdpEnabled) {
    // The primitive is boxed because the property store holds objects; a stored Boolean is always
    // non-null, so only an unset property falls back to true.
    Boolean tmpValue = new Boolean(_wdpEnabled);
    setProperty(Boolean.class, ENABLED, tmpValue);
  }

  /**
   * Retrieve the value of wdpEnabled
   */
  public boolean isWdpEnabled() {
    // Starts at true so that an unset "enabled" property reads as enabled.
    boolean retVal = true;
    Boolean tmpVal = (Boolean)getProperty(Boolean.class, ENABLED);
    if (tmpVal != null) {
      retVal = tmpVal.booleanValue();
    }
    return retVal;
  }

  public BindingKey getKeyWdpEnabled() {
    return getPropertyKey(ENABLED);
  }

  /**
   * Set the value of wdpStatus
   */
  public void setWdpStatus(PhaseStatus _wdpStatus) {
    setProperty(PhaseStatus.class, STATUS, _wdpStatus);
  }

  /**
   * Retrieve the value of wdpStatus
   */
  public PhaseStatus getWdpStatus() {
    // Falls back to NORMAL when no status is stored; valueOf is case-insensitive, so the literal
    // only has to match the table key.
    PhaseStatus retVal = PhaseStatus.valueOf("NORMAL");
    PhaseStatus tmpVal = (PhaseStatus)getProperty(PhaseStatus.class, STATUS);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  public BindingKey getKeyWdpStatus() {
    return getPropertyKey(STATUS);
  }

  /**
   * Set the value of wdpTooltip
   */
  public void setWdpTooltip(String _wdpTooltip) {
    setProperty(String.class, TOOLTIP, _wdpTooltip);
  }

  /**
   * Retrieve the value of wdpTooltip
   */
  public String getWdpTooltip() {
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, TOOLTIP);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  public BindingKey getKeyWdpTooltip() {
    return getPropertyKey(TOOLTIP);
  }

  /**
   * Set the value of wdpTextDirection
   */
  public void setWdpTextDirection(TextDirection _wdpTextDirection) {
    setProperty(TextDirection.class, TEXTDIRECTION, _wdpTextDirection);
  }

  /**
   * Retrieve the value of wdpTextDirection
   */
  public TextDirection getWdpTextDirection() {
    // Falls back to INHERIT when no text direction is stored.
    TextDirection retVal = TextDirection.valueOf("INHERIT");
    TextDirection tmpVal = (TextDirection)getProperty(TextDirection.class, TEXTDIRECTION);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  public BindingKey getKeyWdpTextDirection() {
    return getPropertyKey(TEXTDIRECTION);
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

  /**
   * Get the element.
   * 
   * @return The element within this aggregated role.
   */
  public PhaseIndicator getWdpPhaseIndicator() {
    // Only the first component in the role is returned; any further entries are ignored, and an
    // empty role yields null.
    PhaseIndicator retVal = null;
    BasicComponentI[] aggregation = this.getComponents("phaseIndicator");
    if (aggregation.length == 0) {
      return null;
    }
    retVal = (PhaseIndicator)aggregation[0];
    return retVal;
  }
}
