package com.sap.platin.wdp.control.ActiveComponent;

import com.sap.platin.wdp.api.ActiveComponent.AbstractAppletBase;

/**
 * UI element with no behaviour beyond its base class.
 */
public class AbstractApplet extends AbstractAppletBase {
	/**
	 * Creates and initializes the UI Element.
	 */      
   public AbstractApplet() {
      super();
   }
  
}
