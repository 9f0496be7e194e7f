package com.sap.components.controls.combobox;

import com.sap.guiservices.events.GuiEncEventAdaptorBase;
import com.sap.guiservices.events.GuiEncEventSourceI;
import com.sap.guiservices.scripting.base.GuiScriptEntryI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;

import java.lang.reflect.Method;
import java.util.EventObject;

/**
 * This class is the adaptor between the Combo Box EncEvent Listener
 * and the Combo Box Listener
 */
public class SapComboBoxEncEventAdaptor extends GuiEncEventAdaptorBase implements SapComboBoxListener, GuiEncEventSourceI {
    /**
     * Script name for the selection, used for both event entries and value-change entries.
     */
    protected static final String kScriptSelectionID   = "selected"; //$NON-NLS-1$
//
//  helper method to create a script entry, null if no scripting service is set
//
    protected static GuiScriptEntryI createSriptEntry(Object source, int type, String name) {
        GuiScriptEntryI entry = null;
        // source must implement GuiScriptServiceUserI or this cast throws ClassCastException.
        GuiScriptServiceI scriptService = ((GuiScriptServiceUserI)source).getGuiScriptService();
        if (scriptService != null) {
            entry = scriptService.createScriptEntry(type, name);
        }
        return entry;
    }

//
//  forwards the selection event to gui scripting
//
    public void handleSelected(EventObject event){
        // Type 1 tags this as an event entry; entry is null when no script service is set.
        fire(event, "handleSelected", createSriptEntry(source, 1, kScriptSelectionID));
    }

    /**
     * Overload for CurSelEvent that delegates, so both paths record the same entry.
     */
    public void handleSelected(SapComboBox.CurSelEvent event){
        handleSelected((EventObject)event);
    }

    public int getListenerMethodID(Method lm) {
        if (lm == null) {
            return -1;
        }
        String s = lm.getName();
        if (s.equals("handleSelected")) {
            // Maps the listener method by name to its fixed ID; other names go to the base class.
            return kHANDLE_SELECTED_ID;
        }
        return super.getListenerMethodID(lm);
    }
//
//  this adaptor handles back references from the event source
//
    public void addAdaptorToSource() {
        ((SapComboBox)source).addSapComboBoxListener(this);
    }

    public void removeAdaptorFromSource() {
        ((SapComboBox)source).removeSapComboBoxListener(this);
    }

    protected Object[] getEventArgs(Method listenerMethod, EventObject eventObject) {
    	// For a CurSelEvent the selected key is the only argument passed on.
    	if( eventObject instanceof SapComboBox.CurSelEvent ) {
    		return ((SapComboBox.CurSelEvent)eventObject).getArgs();
    	}
    	else {
    		return super.getEventArgs(listenerMethod, eventObject);
    	}
    }
}
