package com.sap.jnet.apps.procmon;

import com.sap.jnet.JNet;

/**
 *  Provider of GUI and interaction layer of the application.
 */
public class JNcAppWindow extends com.sap.jnet.clib.JNcAppWindow
{
	/**
	 * Create the object.
	 * @param jnet the provider of all data and the root of the inheritance tree
	 */
	public JNcAppWindow (JNet jnet)
	{
		super (jnet);
		// The bundle is loaded after the base window is built, so the application texts are
		// available to the window from here on.
		jnet.loadResourceBundle ("apps.procmon.JNetTexts", null);
	}
}
