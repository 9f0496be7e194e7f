package com.sap.components.controls.toolbarcontainer;

import java.util.EventListener;
import java.util.EventObject;

/**
 * This interface defines Listener methods of the Gui Item Class
 * whenever an Component generates an event the Item Implemtation
 * Fires appropriate action event. In case of receving this event 
 * the Application that implements the interface is notified.
 */

public interface SapTBMenuButtonListener extends EventListener
{
    /**
     * These numeric IDs are what getListenerMethodID returns; the STR names are the listener
     * method names and the SCRIPT names are the recorded script commands.
     */
    public static final int kHANDLE_MENUFCODE_ID = 3;
    public static final String  kHANDLE_MENUFCODE_STR = "handleMenuFcode";
    public static final String  kSCRIPT_MENUFCODE_ID = "menuFcode";
    public static final int kHANDLE_DROPDOWNCLICK_ID = 2;
    public static final String  kHANDLE_DROPDOWNCLICK_STR = "handleDropdownclick";
    public static final String  kSCRIPT_DROPDOWNCLICK_ID = "dropdownclick";
    void handleMenuFcode(EventObject event);
    void handleDropdownclick(EventObject event);
}
