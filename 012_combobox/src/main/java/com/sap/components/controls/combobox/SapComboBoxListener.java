/*
 * Declares the selection callback for combo-box listeners and the identifiers used to register it
 * for GUI scripting.
 */
package com.sap.components.controls.combobox;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Constants for GUI script registering.
 */
public interface SapComboBoxListener extends EventListener {
	
    public static final int kHANDLE_SELECTED_ID = -600;
    /**
     * Must equal the callback's method name, because the bean info looks the method up by this
     * string.
     */
    public static final String kHANDLE_SELECTED_STR = "handleSelected";
	


	
	public static final String kSCRIPT_SELECTED_ID = "selected";
	void handleSelected(EventObject anEvent);
	
	

}
