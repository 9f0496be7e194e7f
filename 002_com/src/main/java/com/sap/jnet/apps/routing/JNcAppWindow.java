/*
 * Application window that gives each tab the routing drawing area, initialising it with this
 * window as owner and as both graph change listeners.
 */
package com.sap.jnet.apps.routing;

import com.sap.jnet.JNet;
import com.sap.jnet.u.xml.UDOMElement;

/**
 * An AppWindow that uses the routing JNcDrawingArea.
 */
public class JNcAppWindow extends com.sap.jnet.clib.JNcAppWindow
{
	public JNcAppWindow(JNet inet)
	{super(inet);}

	protected com.sap.jnet.clib.JNcDrawingArea createDrawingArea(JNet inet, int tab, UDOMElement ele) {
		JNcDrawingArea da=new JNcDrawingArea(inet);
		da.initDrawingArea(inet, tab, this, this, this, ele);
		return da;
	}

}
