/*
 * Links a road map control to its view. Setup copies the start and end point designs, the selected
 * step and the accessible name onto the view. State changes that come back from the view are
 * turned into select or load-steps action events. Events that arrive while the control is firing
 * its own events are ignored.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.RoadMapBase;
import com.sap.platin.wdp.event.WdpActionEvent;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;

public class RoadMap extends RoadMapBase implements WdpStateChangedListener {
  
  // ------------------------------------------------------------------------
  // ---------------------- Constructor and Factory Methods -----------------
  // ------------------------------------------------------------------------
  
  /**
   * Creates a new instance of RoadMap.
   */
  public RoadMap( ) {
    // No delagte!
    setCacheDelegate(false);
  }
  
  @Override
  protected void setupComponentImpl(Object oComp) {
    if (oComp == null) {
      return;
    }
    if (T.race("ROADMAP")) {
      T.race("ROADMAP", "RoadMap.setupComponentImpl()");
    }
    super.setupComponentImpl(oComp);
    
    // set properties for design
    RoadMapViewI theView = (RoadMapViewI) oComp;
    
    // get wdpattributes from designer
    // and set the design
    
    theView.setStartPointDesign(getWdpStartPointDesign());
    theView.setEndPointDesign(getWdpEndPointDesign());
    
    theView.setSelectedStep(getWdpSelectedStep());
    
    theView.setWdpAccessibleName(getWdpAccessibilityDescription());
    
  }
  
  /**
   * 
   * Set selected step
   */
  @Override
  public void setWdpSelectedStep(String step) {
    super.setWdpSelectedStep(step);
  }
  
  @Override
  protected void processWdpStateChange(WdpStateChangedEvent ev) {
    // Returning here stops a state change raised during the control's own event firing from
    // producing a second action event.
    if (isChanging()) {
      return; // don't react in fireEvents process
    }
    super.processWdpStateChange(ev);
    
    WdpActionEvent actionEvent = null;
    int nTrigger = ev.getTrigger();
    
    switch (nTrigger) {
      
      // onselect
      case RoadMapViewI.RoadMapOnSelect:
        // fire select event
        Object[] object = ev.getParameters();
        // The first parameter names the selected step. A second parameter, if present, replaces
        // nodeElement: parameters {s1, n7} give a select event for s1 with nodeElement n7.
        actionEvent = new RoadMapBase.SelectEvent((String) object[0]);
        if (object.length > 1) {
          String id = (String) object[1];
          actionEvent.removeParameter("nodeElement");
          actionEvent.addParameter("nodeElement", id);
        }
        break;
        // load steps
      case RoadMapViewI.RoadMapOnLoadSteps:
        Object[] parameter = ev.getParameters();
        // The first parameter is a Boolean that the load-steps event carries as its refreshAll
        // flag.
        Boolean refreshAll = (Boolean) parameter[0];
        actionEvent = new RoadMapBase.LoadStepsEvent(refreshAll);
        break;
      default:
        break;
    }
    // Unknown trigger codes leave actionEvent null, so nothing is fired for them.
    if (actionEvent != null) {
      fireEvent(actionEvent);
    }
  }
  
}
