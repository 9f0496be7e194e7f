/*
 * Bridges selection events from a toolbar combo box to the scripting layer. The adaptor registers
 * itself as a listener on its source through addAdaptorToSource, and each handleSelected call is
 * passed to fire along with a script entry built from the source's script service. Listener
 * methods are mapped to numeric ids by name, and combo box selection events supply their own
 * argument array.
 */
package com.sap.components.controls.toolbarcontainer;

import com.sap.components.controls.combobox.SapComboBox;
import com.sap.guiservices.events.GuiEncEventAdaptorBase;
import com.sap.guiservices.events.GuiEncEventSourceI;
import com.sap.guiservices.scripting.base.GuiScriptEntryI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;

import java.lang.reflect.Method;
import java.util.EventObject;

/**
 *
 * Class to translate interesting GUI events from requesting Gui
 * elements to Gui script abstraction of those.
 *
 */
public class SapTBComboBoxEncEventAdaptor extends GuiEncEventAdaptorBase
                                            implements SapTBComboBoxListener, GuiEncEventSourceI {

    protected static final String kScriptSelectionID = SapTBComboBoxListener.kSCRIPT_SELECTED_ID;

    /**
     * Casts the source to a script-service user, so a source of any other type raises
     * ClassCastException. Returns null when the source has no script service, and fire then
     * receives that null entry.
     */
    protected static GuiScriptEntryI createSriptEntry(Object source, int type, String name) {

        GuiScriptEntryI entry = null;
        GuiScriptServiceI scriptService = ((GuiScriptServiceUserI)source).getGuiScriptService();
        if (scriptService != null) {
            entry = scriptService.createScriptEntry(type, name);
        }
        return entry;
    }

    // implementing events

    public void handleSelected(EventObject event) {
        fire(event, kHANDLE_SELECTED_STR, createSriptEntry(source,
                                        1, kScriptSelectionID));
    }

    public void handleSelected(SapComboBox.CurSelEvent event) {
        // The cast makes the call resolve to the EventObject overload; without it this method
        // would call itself endlessly.
        handleSelected((EventObject)event);
    }

    public int getListenerMethodID(Method lm) {

        if (lm == null) {
            return -1;
        }

        String s;
        s = lm.getName();
        if (s.equals(kHANDLE_SELECTED_STR)) {
            return kHANDLE_SELECTED_ID;
        }
        return super.getListenerMethodID(lm);

    }

    public void addAdaptorToSource() {
        ((SapTBComboBox)source).addSapTBComboBoxListener(this);

    }

    public void removeAdaptorFromSource() {
        ((SapTBComboBox)source).removeSapTBComboBoxListener(this);

    }

    protected Object[] getEventArgs(Method listenerMethod, EventObject eventObject) {
        if (eventObject instanceof SapComboBox.CurSelEvent) {
            return ((SapComboBox.CurSelEvent)eventObject).getArgs();
        }
        return super.getEventArgs(listenerMethod, eventObject);
    }
}
