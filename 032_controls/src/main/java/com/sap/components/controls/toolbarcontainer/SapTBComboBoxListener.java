package com.sap.components.controls.toolbarcontainer;

import java.util.EventListener;
import java.util.EventObject;

/**
 *
 * Extended listener interface (regarding custom selection events) for SapTBComboBox.
 *
 */
public interface SapTBComboBoxListener extends EventListener {

    /**
     * The ID and method name are paired: the adaptor maps the name to this ID, and the bean info
     * uses the name.
     */
    public static final int kHANDLE_SELECTED_ID = 1;
    public static final String kHANDLE_SELECTED_STR = "handleSelected";
    /**
     * This is the script entry name the adaptor gives to selection events.
     */
    public static final String kSCRIPT_SELECTED_ID = "selected";

    /**
     * Selection changed event
     */
   public void handleSelected(EventObject event);

}
