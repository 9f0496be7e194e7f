package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.RoadMapStepBase;
import com.sap.platin.wdp.api.Standard.RoadMapStepDesign;
import com.sap.platin.wdp.event.WdpStateChangedListener;

/**
 * RoadMapStep can contain other RoadMapSteps as children.
 */
public class RoadMapStep extends RoadMapStepBase implements WdpStateChangedListener {
  
  /**
   * Creates a new instance of RoadMapStep.
   */
  public RoadMapStep( ) {
    // add constraints for child elements in XML
    addChildConstraints("steps", kRoadMapStep);
    // Like the other controls here, no cached delegate.
    setCacheDelegate(false);
  }
  
  // Utility Method for Creation in WebDynpro
  public void setWdpStep(RoadMapStep _wdpRoadMapStep) {
    // Steps added here carry the same constraint the constructor registers for "steps" children,
    // so they count as child steps.
    _wdpRoadMapStep.setConstraints(kRoadMapStep);
    add(_wdpRoadMapStep);
  }
  
  // local constants to be used with setConstraints
  private static final String kRoadMapStep = "RoadMapStep";
  
  public RoadMapStepDesign getDesign() {
    return super.getWdpDesign();
  }
  
  public void setDesign(RoadMapStepDesign design) {
    super.setWdpDesign(design);
  }

  @Override
  protected void setupComponentImpl(Object oComp) {
    if (oComp == null) {
      return;
    }
    super.setupComponentImpl(oComp);
    // set properties for design derive these from the WdpAttributes
    // from the Designer to these from the AWT Component and call the methods
    // as described in the AWT Component
    RoadMapStepViewI theView = (RoadMapStepViewI) oComp;
    
    // The view keeps a back reference to this step.
    theView.setHost(this);
    
    theView.setDesign(getWdpDesign());
    theView.setToolTipText(getWdpTooltip());
    theView.setStepText(getWdpName());
    theView.setStepDescription(getWdpDescription());
    theView.setStepType(getWdpType());
    
    // we need this already here if I want to select a step.
    // can't wait for an event --> we'll need enabled now.
    theView.setEnabled(isWdpEnabled());
    // Enabled and visible are set during setup, not through a later event, so a step can be
    // selected at once.
    theView.setVisible(isWdpVisible());
    
  }
  
}
