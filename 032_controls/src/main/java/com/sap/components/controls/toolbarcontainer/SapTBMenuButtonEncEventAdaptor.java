/*
 * Relays menu button events to the GUI event framework. addAdaptorToSource registers the adaptor
 * as a listener on the button. For each ClickEvent or FCodeEvent it takes the event's argument
 * array, builds a script entry from it, and passes both to the inherited fire method under the
 * listener method name. getListenerMethodID maps those names to the numeric ids declared in
 * SapTBMenuButtonListener.
 */
package com.sap.components.controls.toolbarcontainer;

import com.sap.guiservices.events.GuiEncEventAdaptorBase;
import com.sap.guiservices.events.GuiEncEventSourceI;
import com.sap.guiservices.scripting.base.GuiScriptEntryI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.trace.T;

import java.lang.reflect.Method;
import java.util.EventObject;

/**
 * Component specific adaptor class. Catches Gui-provided events.
 */
public class SapTBMenuButtonEncEventAdaptor extends GuiEncEventAdaptorBase implements SapTBMenuButtonListener,
        GuiEncEventSourceI
{

    /**
     * Creates a GuiScriptEntryI object used to fire script command.
     */
    protected static GuiScriptEntryI createSriptEntry(Object source, int type, String name, Object[] args)
    {
        // Stays null when the source has no script service; in that case the arguments are not
        // examined at all.
        GuiScriptEntryI entry = null;

        GuiScriptServiceI scriptService = ((GuiScriptServiceUserI)source).getGuiScriptService();
        if (scriptService != null)
        {
            entry = scriptService.createScriptEntry(type, name);

            // Parameters keep the array order: Integer values become int parameters, Strings
            // become string parameters, and any other type is traced and skipped. For {"F1", 0,
            // 22} the entry gets one string followed by two ints.
            for (int i = 0; i < args.length; i++)
            {
                if (args[i] instanceof Integer)
                {
                    entry.addParameter(((Integer)args[i]).intValue());
                }
                else if (args[i] instanceof String)
                {
                    entry.addParameter((String)args[i]);
                }
                else
                { // other argument types are ignored
                    T.raceError("SapTBMenuButtonEncEventAdaptor.createSriptEntry() GuiScriptEntryI argument ignored: "
                            + args[i]);
                }
            }
        }
        return entry;
    }

    // methods specfied by listeners
    /**
     * Event handler implementation: handles dropdown click event
     */
    public void handleDropdownclick(EventObject event)
    {
        // The script entry uses the name "dropdownclick"; the event's arguments come from
        // getEventArgs.
        fire(event, kHANDLE_DROPDOWNCLICK_STR, createSriptEntry(source, 1,
                kSCRIPT_DROPDOWNCLICK_ID, getEventArgs(null, event)));
    }

    /**
     * This overload for the concrete event type forwards to the EventObject version, so both paths
     * build the same entry.
     */
    public void handleDropdownclick(com.sap.components.controls.toolbarcontainer.SapTBMenuButton.ClickEvent event)
    {
        handleDropdownclick((EventObject)event);
    }

    public void handleMenuFcode(EventObject event)
    {
        // Same as the dropdown path, but the script entry is named "menuFcode".
        fire(event, kHANDLE_MENUFCODE_STR, createSriptEntry(source, 1, kSCRIPT_MENUFCODE_ID,
                getEventArgs(null, event)));
    }

    public void handleMenuFcode(com.sap.components.controls.toolbarcontainer.SapTBMenuButton.FCodeEvent event)
    {
        handleMenuFcode((EventObject)event);
    }

    protected Object[] getEventArgs(Method listenerMethod, java.util.EventObject eventObject)
    {
        // The listener method is not consulted; events that are neither ClickEvent nor FCodeEvent
        // yield null.
        Object[] result = null;

        if (eventObject instanceof com.sap.components.controls.toolbarcontainer.SapTBMenuButton.ClickEvent)
        {
            result = ((com.sap.components.controls.toolbarcontainer.SapTBMenuButton.ClickEvent)eventObject).getArgs();
        }
        else if (eventObject instanceof com.sap.components.controls.toolbarcontainer.SapTBMenuButton.FCodeEvent)
        {
            result = ((com.sap.components.controls.toolbarcontainer.SapTBMenuButton.FCodeEvent)eventObject).getArgs();
        }

        return result;
    }

    public int getListenerMethodID(Method lm)
    {
        // A null method maps to -1; names other than the two handlers fall back to the base class
        // mapping.
        if (lm == null)
        {
            return -1;
        }
        else
        {
            String s = lm.getName();
            if (s.equals(kHANDLE_DROPDOWNCLICK_STR))
            {
                return kHANDLE_DROPDOWNCLICK_ID;
            }
            if (s.equals(kHANDLE_MENUFCODE_STR))
            {
                return kHANDLE_MENUFCODE_ID;
            }
        }

        return super.getListenerMethodID(lm);
    }

    /**
     * Add the listener to the component.
     */
    public void addAdaptorToSource()
    {
        ((SapTBMenuButtonAbapI)source).addSapTBMenuButtonListener(this);
    }

    /**
     * Remove the listener to the component.
     */
    public void removeAdaptorFromSource()
    {
        ((SapTBMenuButtonAbapI)source).removeSapTBMenuButtonListener(this);
    }
}
