/*
 * Adds a hotkey attribute to the toggle button, stored through setProperty and read back with
 * Hotkey.valueOf("NONE") as the fallback when unset.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.api.Core.Hotkey;
import com.sap.platin.wdp.control.Standard.AbstractToggleButton;

public abstract class ToggleButtonBase extends AbstractToggleButton implements ButtonRowItemI, TableCellEditorI, MeltingGroupItemI {

   public static final String HOTKEY = "hotkey";

   public ToggleButtonBase() {
      // Marked NOT_BINDABLE, and no BindingKey accessor exists for it.
      setAttributeProperty(HOTKEY, "bindingMode", "NOT_BINDABLE");
   }
   
   
   public void setWdpHotkey(Hotkey _wdpHotkey) {
      setProperty(Hotkey.class, HOTKEY, _wdpHotkey );
      
   }         

   public Hotkey getWdpHotkey() {
      Hotkey retVal = Hotkey.valueOf("NONE"); 
      Hotkey tmpVal = (Hotkey) getProperty(Hotkey.class, HOTKEY);
      if (tmpVal != null) {
         retVal = tmpVal;
      }
      return retVal;
   }

   
}
