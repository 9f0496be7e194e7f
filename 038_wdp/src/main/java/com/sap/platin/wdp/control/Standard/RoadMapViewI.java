package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.RoadMapEdgeDesign;
import com.sap.platin.wdp.control.Core.UIElementViewI;

public interface RoadMapViewI extends UIElementViewI {

  // trigger codes for passing events from AWT to WdpElement
  public static final int RoadMapOnSelect = 0;
  public static final int RoadMapOnLoadSteps = 1;

  /**
   * Define design of startpoint
   */
  public void setStartPointDesign(RoadMapEdgeDesign roadmapEdgeDesign);

  /**
   * Define design of endpoint
   */
  public void setEndPointDesign(RoadMapEdgeDesign roadmapEdgeDesign);

  /**
   * Selected step
   */
  public void setSelectedStep(String selectedStep);

  /**
   * Sets the 'AccessibleName' property which is used by the screen reader to notify its user about
   * the UI element.
   */
  void setWdpAccessibleName(String additionalDescription);
  
}
