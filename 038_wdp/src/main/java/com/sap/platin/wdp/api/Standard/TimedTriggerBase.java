/*
 * Base for a trigger element whose single attribute, an integer delay, is its primary and bindable
 * attribute. setWdpDelay and getWdpDelay store and read it through the property methods, and
 * ActionEvent reports onAction with this element as source.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

public abstract class TimedTriggerBase extends UIElement {

   public static final String DELAY = "delay";

   public static final String ACTION_EVENT = "onAction";

   public TimedTriggerBase() {
      setPrimaryAttribute(DELAY);
      setAttributeProperty(DELAY, "bindingMode", "BINDABLE");
   }
   
   public class ActionEvent extends WdpActionEvent {
     public ActionEvent() {
         // The enclosing trigger supplies the view id and element id of the event.
         super(1, TimedTriggerBase.this, ACTION_EVENT, TimedTriggerBase.this.getViewId(), TimedTriggerBase.this.getUIElementId());        
      }
   }
   
   
   public void setWdpDelay(int _wdpDelay) {
      Integer tmpValue = new Integer(_wdpDelay);
      setProperty(Integer.class, DELAY, tmpValue);
      
   }         

   public int getWdpDelay() {
      // An unset delay reads as 0.
      int retVal = 0; 
      Integer tmpVal = (Integer) getProperty(Integer.class, DELAY);
      if (tmpVal != null) {
         retVal = tmpVal.intValue();
      }
      return retVal;
   }

   public BindingKey getKeyWdpDelay() {
      return getPropertyKey(DELAY);
   }   
   
   
}
