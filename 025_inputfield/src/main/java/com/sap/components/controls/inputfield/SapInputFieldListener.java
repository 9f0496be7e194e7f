/*
 * Listener for the input field's submit event, plus the name and ID constants the event adaptor
 * uses.
 */
package com.sap.components.controls.inputfield;

import java.util.EventListener;
import java.util.EventObject;

public interface SapInputFieldListener extends EventListener {
	
	static final String kHANDLE_SUBMIT_STR = "handleSubmit";
	static final String kSCRIPT_SUBMIT_ID = "submit";
	static final int kHANDLE_SUBMIT_ID = -600;
	
	public void handleSubmit(EventObject evt);
}
