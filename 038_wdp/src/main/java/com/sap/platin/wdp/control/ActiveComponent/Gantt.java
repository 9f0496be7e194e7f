package com.sap.platin.wdp.control.ActiveComponent;

import com.sap.platin.wdp.api.ActiveComponent.GanttBase;

/**
 * UI element with no behaviour beyond its base class.
 */
public class Gantt extends GanttBase {
	/**
	 * Creates and initializes the UI Element.
	 */      
   public Gantt() {
      super();
   }
  
}
