package com.sap.platin.wdp.control.ActiveComponent;

import com.sap.platin.wdp.api.ActiveComponent.AcfUpDownloadBase;

/**
 * UI element with no behaviour beyond its base class.
 */
public class AcfUpDownload extends AcfUpDownloadBase {
	/**
	 * Creates and initializes the UI Element.
	 */      
   public AcfUpDownload() {
      super();
   }
  
}
