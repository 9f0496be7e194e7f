/*
 * Base for a threshold view element with four attributes: whether a marker shows, an integer
 * value, a tooltip and a color. Each setter boxes or passes its value to setProperty under the
 * attribute's name. Each getter reads it back through getProperty and falls back to a fixed
 * default when nothing is stored. The getKey methods return the BindingKey for the same name.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.ViewElement;
import com.sap.platin.wdp.dmgr.BindingKey;

public abstract class ThresholdBase extends ViewElement {

   public static final String SHOWMARKER = "showMarker";
   public static final String VALUE = "value";
   public static final String TOOLTIP = "tooltip";
   public static final String COLOR = "color";

   public ThresholdBase() {
      // Each attribute is registered with bindingMode BINDABLE in the constructor, before any
      // value is set.
      setAttributeProperty(SHOWMARKER, "bindingMode", "BINDABLE");
      setAttributeProperty(VALUE, "bindingMode", "BINDABLE");
      setAttributeProperty(TOOLTIP, "bindingMode", "BINDABLE");
      setAttributeProperty(COLOR, "bindingMode", "BINDABLE");
   }
   
   
   public void setWdpShowMarker(boolean _wdpShowMarker) {
      Boolean tmpValue = new Boolean(_wdpShowMarker);
      setProperty(Boolean.class, SHOWMARKER, tmpValue);
      
   }         

   public boolean isWdpShowMarker() {
      // No stored value reads as false.
      boolean retVal = false; 
      Boolean tmpVal = (Boolean) getProperty(Boolean.class, SHOWMARKER);
      if (tmpVal != null) {
         retVal = tmpVal.booleanValue();
      }
      return retVal;
   }

   public BindingKey getKeyWdpShowMarker() {
      return getPropertyKey(SHOWMARKER);
   }   
   
   
   public void setWdpValue(int _wdpValue) {
      Integer tmpValue = new Integer(_wdpValue);
      setProperty(Integer.class, VALUE, tmpValue);
      
   }         

   public int getWdpValue() {
      // An unset value reads as 0.
      int retVal = 0; 
      Integer tmpVal = (Integer) getProperty(Integer.class, VALUE);
      if (tmpVal != null) {
         retVal = tmpVal.intValue();
      }
      return retVal;
   }

   public BindingKey getKeyWdpValue() {
      return getPropertyKey(VALUE);
   }   
   
   
   public void setWdpTooltip(String _wdpTooltip) {
      setProperty(String.class, TOOLTIP, _wdpTooltip );
      
   }         

   public String getWdpTooltip() {
      // An unset tooltip reads as an empty string, never null.
      String retVal = ""; 
      String tmpVal = (String) getProperty(String.class, TOOLTIP);
      if (tmpVal != null) {
         retVal = tmpVal;
      }
      return retVal;
   }

   public BindingKey getKeyWdpTooltip() {
      return getPropertyKey(TOOLTIP);
   }   
   
   
   public void setWdpColor(TableCellDesign _wdpColor) {
      setProperty(TableCellDesign.class, COLOR, _wdpColor );
      
   }         

   public TableCellDesign getWdpColor() {
      // The fallback is looked up on each call via TableCellDesign.valueOf, so an unset color
      // reads as the GOODVALUE_DARK entry.
      TableCellDesign retVal = TableCellDesign.valueOf("GOODVALUE_DARK"); 
      TableCellDesign tmpVal = (TableCellDesign) getProperty(TableCellDesign.class, COLOR);
      if (tmpVal != null) {
         retVal = tmpVal;
      }
      return retVal;
   }

   public BindingKey getKeyWdpColor() {
      return getPropertyKey(COLOR);
   }   
   
   
}
