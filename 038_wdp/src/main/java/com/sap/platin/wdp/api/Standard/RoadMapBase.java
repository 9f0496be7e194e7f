package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.control.Standard.RoadMapStep;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * Base class for a RoadMap.
 */
public abstract class RoadMapBase extends UIElement {


  public static final String STARTPOINTDESIGN="startPointDesign";
  public static final String ENDPOINTDESIGN="endPointDesign";
  public static final String ACCESSIBILITYDESCRIPTION="accessibilityDescription";
  public static final String SELECTEDSTEP="selectedStep";
  public static final String FIRSTVISIBLEINDEX="firstVisibleIndex";
  public static final String SELECT_EVENT="onSelect";
  public static final String LOADSTEPS_EVENT="onLoadSteps";

  public RoadMapBase () {
    super();
    // Registers the "steps" role so getComponents("steps") in getWdpSteps has something to return.
    addAggregationRole ("steps");
    setAttributeProperty ("startPointDesign", "bindingMode",  "BINDABLE");
    setAttributeProperty ("endPointDesign", "bindingMode",  "BINDABLE");
    setAttributeProperty ("accessibilityDescription", "bindingMode",  "BINDABLE");
    setAttributeProperty ("selectedStep", "bindingMode",  "BINDABLE");
    // firstVisibleIndex is the only RoadMap property that cannot be bound to context data.
    setAttributeProperty ("firstVisibleIndex", "bindingMode",  "NOT_BINDABLE");
  }

  /**
   * Sets the value of the property startPointDesign.
   */
  public void setWdpStartPointDesign (final RoadMapEdgeDesign _wdpStartPointDesign) {
    setProperty (RoadMapEdgeDesign.class , STARTPOINTDESIGN, _wdpStartPointDesign);
    }

  /**
   * Returns the value of the property startPointDesign.
   */
  public RoadMapEdgeDesign getWdpStartPointDesign () {
    // Falls back to STANDARD when no value is stored, so callers never get null here unless the
    // lookup table lacks that label.
    RoadMapEdgeDesign retVal = RoadMapEdgeDesign.valueOf ("STANDARD");

    // A stored null, or no entry at all, keeps the default above.
    final RoadMapEdgeDesign tmpVal = (RoadMapEdgeDesign) getProperty (RoadMapEdgeDesign.class , STARTPOINTDESIGN);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Returns the binding key of the property startPointDesign.
   */
  public BindingKey getKeyWdpStartPointDesign () {
    return getPropertyKey (STARTPOINTDESIGN);
  }


  /**
   * Sets the value of the property endPointDesign.
   */
  public void setWdpEndPointDesign (final RoadMapEdgeDesign _wdpEndPointDesign) {
    setProperty (RoadMapEdgeDesign.class , ENDPOINTDESIGN, _wdpEndPointDesign);
    }

  /**
   * Returns the value of the property endPointDesign.
   */
  public RoadMapEdgeDesign getWdpEndPointDesign () {
    RoadMapEdgeDesign retVal = RoadMapEdgeDesign.valueOf ("STANDARD");

    final RoadMapEdgeDesign tmpVal = (RoadMapEdgeDesign) getProperty (RoadMapEdgeDesign.class , ENDPOINTDESIGN);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Returns the binding key of the property endPointDesign.
   */
  public BindingKey getKeyWdpEndPointDesign () {
    return getPropertyKey (ENDPOINTDESIGN);
  }


  /**
   * Sets the value of the property accessibilityDescription.
   */
  public void setWdpAccessibilityDescription (final String _wdpAccessibilityDescription) {
    setProperty (String.class , ACCESSIBILITYDESCRIPTION, _wdpAccessibilityDescription);
    }

  /**
   * Returns the value of the property accessibilityDescription.
   */
  public String getWdpAccessibilityDescription () {
    // An unset description reads back as an empty string, never null.
    String retVal = "";

    final String tmpVal = (String) getProperty (String.class , ACCESSIBILITYDESCRIPTION);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Returns the binding key of the property accessibilityDescription.
   */
  public BindingKey getKeyWdpAccessibilityDescription () {
    return getPropertyKey (ACCESSIBILITYDESCRIPTION);
  }


  /**
   * Sets the value of the property selectedStep.
   */
  public void setWdpSelectedStep (final String _wdpSelectedStep) {
    setProperty (String.class , SELECTEDSTEP, _wdpSelectedStep);
    }

  /**
   * Returns the value of the property selectedStep.
   */
  public String getWdpSelectedStep () {
    // No selection reads back as an empty string, so callers cannot tell "unset" from an
    // explicitly empty step id.
    String retVal = "";

    final String tmpVal = (String) getProperty (String.class , SELECTEDSTEP);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Returns the binding key of the property selectedStep.
   */
  public BindingKey getKeyWdpSelectedStep () {
    return getPropertyKey (SELECTEDSTEP);
  }


  /**
   * Sets the value of the property firstVisibleIndex.
   */
  public void setWdpFirstVisibleIndex (final int _wdpFirstVisibleIndex) {
    // Boxed because the property store holds objects, and the getter casts back to Integer.
    final Integer tmpValue  = Integer.valueOf (_wdpFirstVisibleIndex);
    setProperty (Integer.class , FIRSTVISIBLEINDEX, tmpValue);
    }

  /**
   * Returns the value of the property firstVisibleIndex.
   */
  public int getWdpFirstVisibleIndex () {
    // An unset index reads back as 0, the first step.
    int retVal = 0;

    final Integer tmpVal = (Integer) getProperty (Integer.class , FIRSTVISIBLEINDEX);
    if (tmpVal != null) {
      retVal = tmpVal.intValue ();
    }
    return retVal;
  }


  /**
   * Returns the steps of this road map.
   */
  public RoadMapStep[] getWdpSteps () {
    // Copies into a new array typed RoadMapStep; System.arraycopy throws ArrayStoreException if
    // any aggregated child is not a RoadMapStep.
    final BasicComponentI[] aggregation = getComponents ("steps");
    // An empty aggregation gives a zero-length array, not null.
    final RoadMapStep[] tmp = new RoadMapStep [aggregation.length];
    System.arraycopy (aggregation, 0, tmp, 0, aggregation.length);
    return tmp;
  }


  /**
   * Typed event class for the onSelect event.
   */
  public class SelectEvent extends WdpActionEvent {
    public SelectEvent (final String step) {
      // The event is bound to the enclosing RoadMap instance, which supplies source, view id and
      // element id.
      super (1, RoadMapBase.this, RoadMapBase.SELECT_EVENT, RoadMapBase.this.getViewId(), RoadMapBase.this.getUIElementId());
      // The selected step is passed as the "step" parameter under that exact name.
      addParameter ("step", step);
    }
    }


  /**
   * Typed event class for the onLoadSteps event.
   */
  public class LoadStepsEvent extends WdpActionEvent {
    public LoadStepsEvent (final boolean atEnd) {
      super (1, RoadMapBase.this, RoadMapBase.LOADSTEPS_EVENT, RoadMapBase.this.getViewId(), RoadMapBase.this.getUIElementId());
      // The flag travels as the string "true" or "false" under the parameter name "atEnd".
      addParameter ("atEnd", Boolean.valueOf (atEnd).toString());
    }
    }

}
