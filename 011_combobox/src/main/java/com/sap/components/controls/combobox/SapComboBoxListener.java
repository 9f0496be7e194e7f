package com.sap.components.controls.combobox;

import java.util.EventListener;
import java.util.EventObject;

public interface SapComboBoxListener extends EventListener {

    /** ID for the selected event
     */
    public static final int kHANDLE_SELECTED_ID = -600;

    /**
     * A listener which is notified when an item is selected
     * @param event EventObject
     */
     public void handleSelected(EventObject event);

}
