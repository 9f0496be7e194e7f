package com.sap.components.controls.toolbarcontainer;

import java.util.EventListener;
import java.util.EventObject;

/**
 * This interface defines a listener for drop down button events.
 */
public interface SapTBDropDownButtonListener extends EventListener {

  /**
   * The IDs must match what getListenerMethodID returns in the event adaptor; the script names
   * match the automation methods on the button.
   */
  int    kHANDLE_MENUFCODE_ID = 3;
  String kHANDLE_MENUFCODE_STR = "handleMenuFcode";
  String kSCRIPT_MENUFCODE_ID = "menuFcode";
  int    kHANDLE_DROPDOWNCLICK_ID = 2;
  String kHANDLE_DROPDOWNCLICK_STR = "handleDropdownclick";
  String kSCRIPT_DROPDOWNCLICK_ID = "dropdownclick";

  /**
   * Invoked when a function code is triggered by the button or its menu.
   * @param inEvent the event.
   */
  public void handleMenuFcode (EventObject inEvent);
  
  /**
   * Invoked when the drop down part of the button is clicked.
   * @param inEvent the event.
   */
  public void handleDropdownclick (EventObject inEvent);
  
}
