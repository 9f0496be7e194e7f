package com.sap.platin.wdp.control.ActiveComponent;

import com.sap.platin.wdp.api.ActiveComponent.NetworkBase;

/**
 * UI element with no behaviour beyond its base class.
 */
public class Network extends NetworkBase {
	/**
	 * Creates and initializes the UI Element.
	 */      
   public Network() {
      super();
   }
  
}
