package com.sap.components.controls.toolbarcontainer;

import java.util.EventListener;
import java.util.EventObject;

public interface SapTBToggleButtonListener extends EventListener {


	/**
	 * Id returned by the event adaptor for handleClick in getListenerMethodID.
	 */
	public static final int				   kHANDLE_CLICK_ID = 20;
	public static final String			   kHANDLE_CLICK_STR = ("handleClick");
	/**
	 * Script entry name recorded for clicks by the event adaptor.
	 */
	public static final String	           kSCRIPT_CLICK_ID = ("click");

	/**
	 * Gets called when the model data has been changed by the
	 * client application or the button was just clicked.
	 */
	public void handleClick(EventObject event);
	
}
