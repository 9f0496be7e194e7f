/*
 * Base for a slider element that holds an integer value, tick mark settings, a unit width, a
 * read-only flag and an aggregation of thresholds. The constructor registers the thresholds role,
 * makes value the primary attribute and sets the binding mode of each attribute. The typed setters
 * and getters then store and read those attributes through setProperty and getProperty, each
 * getter substituting its own default for a missing value. Inner ActionEvent and ChangeEvent
 * classes wrap this element as the source of onAction and onChange events.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.control.Standard.Threshold;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

public abstract class ThresholdSliderBase extends UIElement implements TableCellEditorI {

   public static final String SHOWTICKMARKS = "showTickMarks";
   public static final String MAXTICKMARKS = "maxTickMarks";
   public static final String TICKMARKSPACING = "tickMarkSpacing";
   public static final String UNITWIDTH = "unitWidth";
   public static final String VALUE = "value";
   public static final String READONLY = "readOnly";
   
   public static final String ACTION_EVENT = "onAction";

   public ThresholdSliderBase() {
      // Registers "thresholds", the same role name getWdpThresholds reads.
      addAggregationRole("thresholds");
      setPrimaryAttribute(VALUE);
      setAttributeProperty(SHOWTICKMARKS, "bindingMode", "BINDABLE");
      setAttributeProperty(MAXTICKMARKS, "bindingMode", "BINDABLE");
      setAttributeProperty(TICKMARKSPACING, "bindingMode", "BINDABLE");
      setAttributeProperty(UNITWIDTH, "bindingMode", "BINDABLE");
      // Value alone is BINDABLE_MANDATORY; the other five attributes are plain BINDABLE.
      setAttributeProperty(VALUE, "bindingMode", "BINDABLE_MANDATORY");
      setAttributeProperty(READONLY, "bindingMode", "BINDABLE");
   }
   
   /**
    * Built as an inner instance, so it needs an enclosing slider, whose view id and element id go
    * into the event along with the onAction name.
    */
   public class ActionEvent extends WdpActionEvent {
     public ActionEvent() {
         super(1, ThresholdSliderBase.this, ACTION_EVENT, ThresholdSliderBase.this.getViewId(), ThresholdSliderBase.this.getUIElementId());        
      }
   }
   
   public void setWdpShowTickMarks(boolean _wdpShowTickMarks) {
      Boolean tmpValue = new Boolean(_wdpShowTickMarks);
      setProperty(Boolean.class, SHOWTICKMARKS, tmpValue);
      
   }         

   public boolean isWdpShowTickMarks() {
      // Tick marks default to shown: a missing value reads as true, unlike readOnly.
      boolean retVal = true; 
      Boolean tmpVal = (Boolean) getProperty(Boolean.class, SHOWTICKMARKS);
      if (tmpVal != null) {
         retVal = tmpVal.booleanValue();
      }
      return retVal;
   }

   public BindingKey getKeyWdpShowTickMarks() {
      return getPropertyKey(SHOWTICKMARKS);
   }   
   
   
   public void setWdpMaxTickMarks(int _wdpMaxTickMarks) {
      Integer tmpValue = new Integer(_wdpMaxTickMarks);
      setProperty(Integer.class, MAXTICKMARKS, tmpValue);
      
   }         

   public int getWdpMaxTickMarks() {
      int retVal = 0; 
      Integer tmpVal = (Integer) getProperty(Integer.class, MAXTICKMARKS);
      if (tmpVal != null) {
         retVal = tmpVal.intValue();
      }
      return retVal;
   }

   public BindingKey getKeyWdpMaxTickMarks() {
      return getPropertyKey(MAXTICKMARKS);
   }   
   
   
   public void setWdpTickMarkSpacing(int _wdpTickMarkSpacing) {
      Integer tmpValue = new Integer(_wdpTickMarkSpacing);
      setProperty(Integer.class, TICKMARKSPACING, tmpValue);
      
   }         

   public int getWdpTickMarkSpacing() {
      // Defaults differ per attribute: spacing 1 here, unit width 5, max tick marks and value 0.
      int retVal = 1; 
      Integer tmpVal = (Integer) getProperty(Integer.class, TICKMARKSPACING);
      if (tmpVal != null) {
         retVal = tmpVal.intValue();
      }
      return retVal;
   }

   public BindingKey getKeyWdpTickMarkSpacing() {
      return getPropertyKey(TICKMARKSPACING);
   }   
   
   
   public void setWdpUnitWidth(int _wdpUnitWidth) {
      Integer tmpValue = new Integer(_wdpUnitWidth);
      setProperty(Integer.class, UNITWIDTH, tmpValue);
      
   }         

   public int getWdpUnitWidth() {
      int retVal = 5; 
      Integer tmpVal = (Integer) getProperty(Integer.class, UNITWIDTH);
      if (tmpVal != null) {
         retVal = tmpVal.intValue();
      }
      return retVal;
   }

   public BindingKey getKeyWdpUnitWidth() {
      return getPropertyKey(UNITWIDTH);
   }   
   
   
   public void setWdpValue(int _wdpValue) {
      Integer tmpValue = new Integer(_wdpValue);
      setProperty(Integer.class, VALUE, tmpValue);
      
   }         

   public int getWdpValue() {
      // With nothing stored the value reads as 0, even though value is the mandatory bound
      // attribute.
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
   
   
   public void setWdpReadOnly(boolean _wdpReadOnly) {
      Boolean tmpValue = new Boolean(_wdpReadOnly);
      setProperty(Boolean.class, READONLY, tmpValue);
      
   }         

   public boolean isWdpReadOnly() {
      boolean retVal = false; 
      Boolean tmpVal = (Boolean) getProperty(Boolean.class, READONLY);
      if (tmpVal != null) {
         retVal = tmpVal.booleanValue();
      }
      return retVal;
   }

   public BindingKey getKeyWdpReadOnly() {
      return getPropertyKey(READONLY);
   }   
   
   

   public Threshold[] getWdpThresholds() {
      // Copies the aggregated components into a new Threshold array of the same length; every
      // component in the role must be a Threshold, or System.arraycopy throws ArrayStoreException.
      // Changing the returned array leaves the aggregation as it was.
      final BasicComponentI[] aggregation = getComponents("thresholds");
      final Threshold[] tmp = new Threshold[aggregation.length];
      System.arraycopy(aggregation, 0, tmp, 0, aggregation.length);
      return tmp;
   }

   
   public class ChangeEvent extends WdpActionEvent {
     public ChangeEvent() {
         // CHANGE_EVENT is declared further down, but as a compile-time constant its value is
         // available here.
         super(1, ThresholdSliderBase.this, CHANGE_EVENT, ThresholdSliderBase.this.getViewId(), ThresholdSliderBase.this.getUIElementId());        
      }
   }
   
   public static final String CHANGE_EVENT = "onChange";
}
