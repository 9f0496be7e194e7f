/*
 * Window subclass whose drawing areas are this package's JNcDrawingArea.
 */
package com.sap.jnet.apps.ss;

import com.sap.jnet.JNet;
import com.sap.jnet.u.xml.UDOMElement;

public class JNcAppWindow extends com.sap.jnet.clib.JNcAppWindow {

	public JNcAppWindow(JNet jni) {
		super(jni);
	}

	protected com.sap.jnet.clib.JNcDrawingArea createDrawingArea(JNet jni, int idx, UDOMElement xml) {
		JNcDrawingArea	da			= new JNcDrawingArea(jni);
		// The window passes itself three times: as owner and as both graph change listeners.
		da.initDrawingArea(jni, idx, this, this, this, xml);
		return da;
	}

}
