/*
 * Bridges toggle button clicks into the generic event encoding. Registered as a
 * SapTBToggleButtonListener on its source, it turns each ClickEvent into a fire call named
 * handleClick. When the source has a script service, that call also carries a script entry holding
 * the selected flag. getEventArgs and getListenerMethodID supply the argument array and the
 * numeric id (20 for handleClick) that the base class asks for.
 */
package com.sap.components.controls.toolbarcontainer;

import com.sap.guiservices.events.GuiEncEventAdaptorBase;
import com.sap.guiservices.events.GuiEncEventSourceI;
import com.sap.guiservices.scripting.base.GuiScriptEntryI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;

import java.lang.reflect.Method;
import java.util.EventObject;

/**
 * Wrapper for abapdynpro valueChange/roundTrip
 * method toggleButton.click(true/false) and toggleButton.select
 * Listener-Implementation
 * 
 *   
 */
public class SapTBToggleButtonEncEventAdaptor 
               extends GuiEncEventAdaptorBase 
               implements SapTBToggleButtonListener,
                          GuiEncEventSourceI

{
  
  /**
   * Creates a script entry carrying the selection state, or null without a script service.
   */
  protected static GuiScriptEntryI createSriptEntry(Object source, int type, String name, boolean selected) {
    GuiScriptEntryI entry = null;
    // The source must implement GuiScriptServiceUserI or this cast throws; without a script
    // service the entry stays null and the click is fired without one.
    GuiScriptServiceI scriptService = ((GuiScriptServiceUserI)source).getGuiScriptService();
    if(scriptService!=null) {
      entry = scriptService.createScriptEntry(type, name);
      entry.addParameter(selected);
    }
    return entry;
  }
  
	protected Object[] getEventArgs(Method listenerMethod, EventObject eventObject) {
		// Assumes a ClickEvent; any other event type throws ClassCastException here.
		Object result[] = {((SapTBToggleButton.ClickEvent) eventObject).isSelected()};
	    return result;
	}	
	
    public void handleClick(EventObject event){
        // Events that are not ClickEvents are reported as unselected.
        boolean selected = false;
        if (event instanceof SapTBToggleButton.ClickEvent) {
          selected = ((SapTBToggleButton.ClickEvent) event).isSelected();
        }
		fire(event, "handleClick", createSriptEntry(source, 1, kSCRIPT_CLICK_ID, selected));
    }

    /**
     * Chosen when the caller's static type is ClickEvent; widening to EventObject sends both paths
     * through the same code.
     */
    public void handleClick(SapTBToggleButton.ClickEvent event){
		handleClick((EventObject) event);
    }
    
    public int getListenerMethodID(Method lm) {
        // Returns -1 for a null method rather than asking the base class.
        if (lm == null) {
            return -1;
        }
		String s = lm.getName();
		if(s.equals(kHANDLE_CLICK_STR)) {
		  return kHANDLE_CLICK_ID;
		}
		return super.getListenerMethodID(lm);
    }    
	
    /**
     * The source must implement SapTBToggleButtonAbapI, since it is cast on both registration and
     * removal.
     */
    public void addAdaptorToSource() {
		((SapTBToggleButtonAbapI)source).addSapTBToggleButtonListener(this);
    }

    public void removeAdaptorFromSource() {
		((SapTBToggleButtonAbapI)source).removeSapTBToggleButtonListener(this);
    }
       
}
