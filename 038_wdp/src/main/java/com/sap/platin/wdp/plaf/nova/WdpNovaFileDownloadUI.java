/*
 * Supplies the link look and feel for file-download controls, handing every component one shared
 * delegate and taking the link type from the component's download view.
 */
package com.sap.platin.wdp.plaf.nova;

import com.sap.platin.wdp.api.Standard.LinkType;
import com.sap.platin.wdp.control.Standard.FileDownloadViewI;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * LookAndFeel for FileDownload
 */
public class WdpNovaFileDownloadUI extends WdpNovaAbstractLinkUI {

    private static WdpNovaFileDownloadUI uiInstance = new WdpNovaFileDownloadUI();

    /**
	   * Returns the shared UI object.
	   */
	  public static ComponentUI createUI(JComponent c) {
	  	return uiInstance;
	  }

      protected LinkType getType(JComponent c) {
	    // Each component using this delegate must implement FileDownloadViewI, or this cast throws
	    // ClassCastException.
	    FileDownloadViewI downloadview = (FileDownloadViewI)c;
	 	return downloadview.getType();
	  }
}
