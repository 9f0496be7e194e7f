/*
 * Turns toolbar button clicks into encoded events. Once addAdaptorToSource registers the adaptor
 * on the button, each handleClick call goes to the base class fire method under the name
 * handleClick, together with a script entry for the click. getListenerMethodID supplies the
 * numeric ID for that method and leaves other methods to the base class.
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
 * Event-Adaptor for the ToolBar-Button
 * <br>Fires up the necessary encoded events
 */
public class SapTBButtonEncEventAdaptor extends GuiEncEventAdaptorBase implements SapTBButtonListener, GuiEncEventSourceI  {

    /**
     * Returns null when the source has no script service, so the event is still fired, just
     * without a script entry; the source must implement GuiScriptServiceUserI or the cast fails.
     */
    protected static GuiScriptEntryI createSriptEntry(Object source, int type, String name) {
        GuiScriptEntryI entry = null;
        GuiScriptServiceI scriptService = ((GuiScriptServiceUserI)source).getGuiScriptService();
        if (scriptService != null) {
            entry = scriptService.createScriptEntry(type, name);
        }
        return entry;
    }

    /** fire ClickAction events */
    public void handleClick(EventObject event) {
        fire(event, SapTBButtonListener.kHANDLE_CLICK_STR,
              createSriptEntry(source, 1,
                               SapTBButtonListener.kSCRIPT_CLICK_ID));   
    }
    
    /**
     * Typed overload that forwards to the EventObject version, so both paths fire the same event.
     */
    public void handleClick(SapTBButton.ClickEvent event) {
        handleClick((EventObject)event);
    }
  
    /** 
     * Get the ID of the method.
     * Method-IDs help to generate unique handleXXX methods in encoded event class
     * 
     * @param lm the java.lang.reflect.Method
     * @return the method ID
     */
    public int getListenerMethodID(Method lm) {
        if (lm == null) {
            return -1;
        }
        String s = lm.getName();

        // Example: a Method named handleClick yields 20, and null yields -1.
        if (s.equals(SapTBButtonListener.kHANDLE_CLICK_STR)) {
            return SapTBButtonListener.kHANDLE_CLICK_ID;
        }
        
        return super.getListenerMethodID(lm);
    }
    
    public void addAdaptorToSource() {
        ((SapTBButtonAbapI)source).addSapTBButtonListener(this);
    }

    public void removeAdaptorFromSource() {
        ((SapTBButtonAbapI)source).removeSapTBButtonListener(this);
    }


}
