/*
 * Resource bundle giving the display texts for the zoom-in and zoom-out command keys, kept in one
 * static array.
 */
package com.sap.jnet.apps.ppc;

import java.util.ListResourceBundle;

public class JNetTexts extends ListResourceBundle {
	static final Object[][] contents = new String[][] {
    
      { "CMD.ZOOM_IN", "ZOOM-IN" },
      { "CMD.ZOOM_OUT", "ZOOM-OUT" } };

  
	public JNetTexts() {
	}

	public Object[][] getContents() {
		return contents;
	}
}
