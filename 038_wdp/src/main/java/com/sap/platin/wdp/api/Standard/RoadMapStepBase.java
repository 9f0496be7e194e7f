package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Core.ViewElement;
import com.sap.platin.wdp.control.Standard.RoadMap;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Base class for a RoadMapStep.
 */
public abstract class RoadMapStepBase extends ViewElement {

  public static final String DESIGN="design";
  public static final String NAME="name";
  public static final String DESCRIPTION="description";
  public static final String TOOLTIP="tooltip";
  public static final String TYPE="type";
  public static final String ENABLED="enabled";
  public static final String TEXTDIRECTION="textDirection";
  public static final String VISIBLE="visible";



  public RoadMapStepBase () {
    super();
    // Registers the "roadMap" role that getWdpRoadMap reads back.
    addAggregationRole ("roadMap");
    setAttributeProperty ("design", "bindingMode",  "BINDABLE");
    setAttributeProperty ("name", "bindingMode",  "BINDABLE");
    setAttributeProperty ("description", "bindingMode",  "BINDABLE");
    setAttributeProperty ("tooltip", "bindingMode",  "BINDABLE");
    setAttributeProperty ("type", "bindingMode",  "BINDABLE");
    setAttributeProperty ("enabled", "bindingMode",  "BINDABLE");
    setAttributeProperty ("textDirection", "bindingMode",  "BINDABLE");
    setAttributeProperty ("visible", "bindingMode",  "BINDABLE");
  }


  /**
   * Sets the value of the property design.
   */
  public void setWdpDesign (final RoadMapStepDesign _wdpDesign) {
    setProperty (RoadMapStepDesign.class , DESIGN, _wdpDesign);
    }

  /**
   * Returns the value of the property design.
   */
  public RoadMapStepDesign getWdpDesign () {
    // Falls back to STANDARD when no design is stored.
    RoadMapStepDesign retVal = RoadMapStepDesign.valueOf ("STANDARD");

    final RoadMapStepDesign tmpVal = (RoadMapStepDesign) getProperty (RoadMapStepDesign.class , DESIGN);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Returns the binding key of the property design.
   */
  public BindingKey getKeyWdpDesign () {
    return getPropertyKey (DESIGN);
  }



  /**
   * Sets the value of the property name.
   */
  public void setWdpName (final String _wdpName) {
    setProperty (String.class , NAME, _wdpName);
    }

  /**
   * Returns the value of the property name.
   */
  public String getWdpName () {
    // Unset text properties (name, description, tooltip) read back as an empty string rather than
    // null.
    String retVal = "";

    final String tmpVal = (String) getProperty (String.class , NAME);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Returns the binding key of the property name.
   */
  public BindingKey getKeyWdpName () {
    return getPropertyKey (NAME);
  }



  /**
   * Sets the value of the property description.
   */
  public void setWdpDescription (final String _wdpDescription) {
    setProperty (String.class , DESCRIPTION, _wdpDescription);
    }

  /**
   * Returns the value of the property description.
   */
  public String getWdpDescription () {
    String retVal = "";

    final String tmpVal = (String) getProperty (String.class , DESCRIPTION);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Returns the binding key of the property description.
   */
  public BindingKey getKeyWdpDescription () {
    return getPropertyKey (DESCRIPTION);
  }



  /**
   * Sets the value of the property tooltip.
   */
  public void setWdpTooltip (final String _wdpTooltip) {
    setProperty (String.class , TOOLTIP, _wdpTooltip);
    }

  /**
   * Returns the value of the property tooltip.
   */
  public String getWdpTooltip () {
    String retVal = "";

    final String tmpVal = (String) getProperty (String.class , TOOLTIP);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Returns the binding key of the property tooltip.
   */
  public BindingKey getKeyWdpTooltip () {
    return getPropertyKey (TOOLTIP);
  }



  /**
   * Sets the value of the property type.
   */
  public void setWdpType (final RoadMapStepType _wdpType) {
    setProperty (RoadMapStepType.class , TYPE, _wdpType);
    }

  /**
   * Returns the value of the property type.
   */
  public RoadMapStepType getWdpType () {
    // Falls back to the STANDARD step type when nothing is stored.
    RoadMapStepType retVal = RoadMapStepType.valueOf ("STANDARD");

    final RoadMapStepType tmpVal = (RoadMapStepType) getProperty (RoadMapStepType.class , TYPE);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Returns the binding key of the property type.
   */
  public BindingKey getKeyWdpType () {
    return getPropertyKey (TYPE);
  }



  /**
   * Sets the value of the property enabled.
   */
  public void setWdpEnabled (final boolean _wdpEnabled) {
    final Boolean tmpValue  = Boolean.valueOf (_wdpEnabled);
    setProperty (Boolean.class , ENABLED, tmpValue);
    }

  /**
   * Returns the value of the property enabled.
   */
  public boolean isWdpEnabled () {
    // Steps are enabled unless explicitly set to false.
    boolean retVal = true;

    final Boolean tmpVal = (Boolean) getProperty (Boolean.class , ENABLED);
    if (tmpVal != null) {
      retVal = tmpVal.booleanValue ();
    }
    return retVal;
  }

  /**
   * Returns the binding key of the property enabled.
   */
  public BindingKey getKeyWdpEnabled () {
    return getPropertyKey (ENABLED);
  }



  /**
   * Sets the value of the property textDirection.
   */
  public void setWdpTextDirection (final TextDirection _wdpTextDirection) {
    setProperty (TextDirection.class , TEXTDIRECTION, _wdpTextDirection);
    }

  /**
   * Returns the value of the property textDirection.
   */
  public TextDirection getWdpTextDirection () {
    // Defaults to INHERIT, taking the direction from the surrounding element.
    TextDirection retVal = TextDirection.valueOf ("INHERIT");

    final TextDirection tmpVal = (TextDirection) getProperty (TextDirection.class , TEXTDIRECTION);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Returns the binding key of the property textDirection.
   */
  public BindingKey getKeyWdpTextDirection () {
    return getPropertyKey (TEXTDIRECTION);
  }



  /**
   * Sets the value of the property visible.
   */
  public void setWdpVisible (final boolean _wdpVisible) {
    final Boolean tmpValue  = Boolean.valueOf (_wdpVisible);
    setProperty (Boolean.class , VISIBLE, tmpValue);
    }

  /**
   * Returns the value of the property visible.
   */
  public boolean isWdpVisible () {
    // Steps are visible unless explicitly set to false.
    boolean retVal = true;

    final Boolean tmpVal = (Boolean) getProperty (Boolean.class , VISIBLE);
    if (tmpVal != null) {
      retVal = tmpVal.booleanValue ();
    }
    return retVal;
  }

  /**
   * Returns the binding key of the property visible.
   */
  public BindingKey getKeyWdpVisible () {
    return getPropertyKey (VISIBLE);
  }



  /**
   * Returns the road map this step belongs to, or null if there is none.
   */
  public RoadMap getWdpRoadMap () {
    final BasicComponentI[] aggregation = getComponents ("roadMap");
    // A step not yet aggregated into a road map has an empty role, so null is returned instead of
    // indexing out of bounds.
    if (aggregation.length == 0) {
      return null;
    }
    // Only the first entry is used; the cast fails if that entry is not a RoadMap.
    return (RoadMap) aggregation[0];
  }

}
