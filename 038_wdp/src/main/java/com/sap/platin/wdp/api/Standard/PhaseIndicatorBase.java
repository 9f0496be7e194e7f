package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.control.Standard.Phase;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * Phase indicator for displaying process phases to the end users. The current phase can be selected programmatically.
 */
public abstract class PhaseIndicatorBase extends UIElement {

  /**
   * Event name "onSelect" - triggered when a phase has been selected.
   */
  public static final String SELECT_EVENT = "onSelect";

  /**
   * Action event fired for a phase selection; it names the selected phase by its id in the "phase"
   * parameter.
   */
  public class SelectEvent extends WdpActionEvent {

    public SelectEvent(String phase) {
      // Uses the enclosing indicator as the source, together with its view id and element id, so
      // the event is routed to this indicator.
      super(1, PhaseIndicatorBase.this, SELECT_EVENT, PhaseIndicatorBase.this.getViewId(), PhaseIndicatorBase.this.getUIElementId());

      // Parameters:

      /**
       * The selected phase (the corresponding phase id).
       */
      this.addParameter("phase", phase);

    }
  }

  /**
   * Property key "accessibilityDescription" - the accessibility description provides more information on the functionality of the Phase
   * Indicator. The default value is an empty string.
   */
  public static final String ACCESSIBILITYDESCRIPTION = "accessibilityDescription";
  /**
   * Property key "backgroundDesign" - specifies the background design of the Phase Indicator. The valid value range is TRANSPARENT and EMPHASIZED.
   * The default value is EMPHASIZED.
   */
  public static final String BACKGROUNDDESIGN = "backgroundDesign";
  /**
   * Property key "firstVisiblePhase" - defines the first visible phase. The default value is an empty string.
   */
  public static final String FIRSTVISIBLEPHASE = "firstVisiblePhase";
  /**
   * Property key "selectedPhase" - defines the selected phase. The default value is an
   * empty string.
   */
  public static final String SELECTEDPHASE = "selectedPhase";

  /**
   * Registers the "phases" aggregation role read by getWdpPhases, and marks every property key of
   * this class as bindable.
   */
  public PhaseIndicatorBase() {
    addAggregationRole("phases");

    setAttributeProperty(ACCESSIBILITYDESCRIPTION, "bindingMode", "BINDABLE");
    setAttributeProperty(BACKGROUNDDESIGN, "bindingMode", "BINDABLE");
    setAttributeProperty(FIRSTVISIBLEPHASE, "bindingMode", "BINDABLE");
    setAttributeProperty(SELECTEDPHASE, "bindingMode", "BINDABLE");

  }

  /**
   * Set the value of wdpAccessibilityDescription
   */
  public void setWdpAccessibilityDescription(String _wdpAccessibilityDescription) {
    setProperty(String.class, ACCESSIBILITYDESCRIPTION, _wdpAccessibilityDescription);
  }

  /**
   * Retrieve the value of wdpAccessibilityDescription
   */
  public String getWdpAccessibilityDescription() {
    // The empty string is the fallback when nothing is stored, so callers never get null.
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, ACCESSIBILITYDESCRIPTION);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  public BindingKey getKeyWdpAccessibilityDescription() {
    return getPropertyKey(ACCESSIBILITYDESCRIPTION);
  }

  /**
   * Set the value of wdpBackgroundDesign
   */
  public void setWdpBackgroundDesign(PhaseIndicatorBackgroundDesign _wdpBackgroundDesign) {
    setProperty(PhaseIndicatorBackgroundDesign.class, BACKGROUNDDESIGN, _wdpBackgroundDesign);
  }

  /**
   * Retrieve the value of wdpBackgroundDesign
   */
  public PhaseIndicatorBackgroundDesign getWdpBackgroundDesign() {
    // An unset background design reads as EMPHASIZED, not TRANSPARENT, although TRANSPARENT has
    // the lower numeric code.
    PhaseIndicatorBackgroundDesign retVal = PhaseIndicatorBackgroundDesign.valueOf("EMPHASIZED");
    PhaseIndicatorBackgroundDesign tmpVal = (PhaseIndicatorBackgroundDesign)getProperty(PhaseIndicatorBackgroundDesign.class, BACKGROUNDDESIGN);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  public BindingKey getKeyWdpBackgroundDesign() {
    return getPropertyKey(BACKGROUNDDESIGN);
  }

  /**
   * Set the value of wdpFirstVisiblePhase
   */
  public void setWdpFirstVisiblePhase(String _wdpFirstVisiblePhase) {
    setProperty(String.class, FIRSTVISIBLEPHASE, _wdpFirstVisiblePhase);
  }

  /**
   * Retrieve the value of wdpFirstVisiblePhase
   */
  public String getWdpFirstVisiblePhase() {
    // An unset first visible phase reads as an empty string, not null.
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, FIRSTVISIBLEPHASE);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  public BindingKey getKeyWdpFirstVisiblePhase() {
    return getPropertyKey(FIRSTVISIBLEPHASE);
  }

  /**
   * Set the value of wdpSelectedPhase
   */
  public void setWdpSelectedPhase(String _wdpSelectedPhase) {
    setProperty(String.class, SELECTEDPHASE, _wdpSelectedPhase);
  }

  /**
   * Retrieve the value of wdpSelectedPhase
   */
  public String getWdpSelectedPhase() {
    // An unset selected phase reads as an empty string; the phase is identified by id, as in
    // SelectEvent.
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, SELECTEDPHASE);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  public BindingKey getKeyWdpSelectedPhase() {
    return getPropertyKey(SELECTEDPHASE);
  }

  /**
   * Get the elements of 'phases' aggregation.
   * 
   * @return The element(s) within this aggregated role.
   */
  public Phase[] getWdpPhases() {
    // An empty role yields an empty array, never null.
    BasicComponentI[] aggregation = this.getComponents("phases");
    Phase[] tmp = new Phase[aggregation.length];
    // Copies into a Phase-typed array; System.arraycopy throws ArrayStoreException if any
    // aggregated component is not a Phase.
    System.arraycopy(aggregation, 0, tmp, 0, aggregation.length);
    return tmp;
  }
}
