package com.sap.platin.wdp.control.ActiveComponent;

import com.sap.platin.wdp.api.ActiveComponent.AcfExecuteBase;

/**
 * UI element with no behaviour beyond its base class.
 */
public class AcfExecute extends AcfExecuteBase {
	/**
	 * Creates and initializes the UI Element.
	 */      
   public AcfExecute() {
      super();
   }
  
}
