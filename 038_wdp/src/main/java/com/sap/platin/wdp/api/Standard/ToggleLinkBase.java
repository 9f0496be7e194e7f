/*
 * Base for a toggle link adding a design, a hotkey and a text attribute. Setters store them via
 * setProperty, and getters read them back via getProperty with a default for a missing value.
 * Design and text, the bindable ones, also expose their BindingKey.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.api.Core.Hotkey;
import com.sap.platin.wdp.control.Standard.AbstractToggle;
import com.sap.platin.wdp.dmgr.BindingKey;

public abstract class ToggleLinkBase extends AbstractToggle {

   public static final String DESIGN = "design";
   public static final String HOTKEY = "hotkey";
   public static final String TEXT = "text";

   public ToggleLinkBase() {
      setAttributeProperty(DESIGN, "bindingMode", "BINDABLE");
      // Hotkey alone is NOT_BINDABLE and, unlike design and text, has no getKey accessor.
      setAttributeProperty(HOTKEY, "bindingMode", "NOT_BINDABLE");
      setAttributeProperty(TEXT, "bindingMode", "BINDABLE");
   }
   
   
   public void setWdpDesign(ToggleLinkDesign _wdpDesign) {
      setProperty(ToggleLinkDesign.class, DESIGN, _wdpDesign );
      
   }         

   public ToggleLinkDesign getWdpDesign() {
      // An unset design falls back to the STANDARD entry of ToggleLinkDesign, looked up on each
      // call.
      ToggleLinkDesign retVal = ToggleLinkDesign.valueOf("STANDARD"); 
      ToggleLinkDesign tmpVal = (ToggleLinkDesign) getProperty(ToggleLinkDesign.class, DESIGN);
      if (tmpVal != null) {
         retVal = tmpVal;
      }
      return retVal;
   }

   public BindingKey getKeyWdpDesign() {
      return getPropertyKey(DESIGN);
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

   
   public void setWdpText(String _wdpText) {
      setProperty(String.class, TEXT, _wdpText );
      
   }         

   public String getWdpText() {
      // Never returns null: missing text reads as an empty string.
      String retVal = ""; 
      String tmpVal = (String) getProperty(String.class, TEXT);
      if (tmpVal != null) {
         retVal = tmpVal;
      }
      return retVal;
   }

   public BindingKey getKeyWdpText() {
      return getPropertyKey(TEXT);
   }   
   
   
}
