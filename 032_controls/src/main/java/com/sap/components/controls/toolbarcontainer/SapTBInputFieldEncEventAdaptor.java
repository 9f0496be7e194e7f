package com.sap.components.controls.toolbarcontainer;

import com.sap.components.controls.inputfield.SapInputField;
import com.sap.guiservices.events.GuiEncEventAdaptorBase;
import com.sap.guiservices.scripting.base.GuiScriptEntryI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;

import java.lang.reflect.Method;
import java.util.EventObject;

/**
 * simple encodable event adaptor for SapTBInputField to use in server scripting
 *
 */
public class SapTBInputFieldEncEventAdaptor extends GuiEncEventAdaptorBase
                                            implements SapTBInputFieldListener
{
    protected final static String kScriptText = "text";

    /**
     * create an adequate script entry if a script service is available
     * @param source the source of the entry. The source is asked for a scriptservice.
     * @param entryType the type of the entry to generate
     * @param entryId the id of the entry to generate
     * @return the created script entry or null
     */
    protected static GuiScriptEntryI createSriptEntry(Object source, int entryType, String entryId)
    {
        GuiScriptEntryI entry = null;
        // The source must implement GuiScriptServiceUserI or the cast throws; with no script
        // service the entry stays null.
        GuiScriptServiceI scriptService = ((GuiScriptServiceUserI)source).getGuiScriptService();
        if (scriptService != null)
        {
            entry = scriptService.createScriptEntry(entryType, entryId);
        }
        return entry;
    }

    /** handle the SubmitEvent in the script adaptor */
    public void handleSubmit (EventObject event)
    {
        // convert a plain submit event into a toolbar submit event
        if (event instanceof SapInputField.SubmitEvent &&
            !(event instanceof SapTBInputField.SubmitEventTB))
        {
            // A plain submit event is rewrapped so the fcode travels with it; an event that is
            // already SubmitEventTB is passed on as it is.
            SapTBInputField.SubmitEventTB se =
                new SapTBInputField.SubmitEventTB((SapTBInputField)event.getSource(),
                    (SapInputField.SubmitEvent)event,
                    ((SapTBInputField)event.getSource()).getFcode());
            event = se;
        }
        // The entry type 1 and the submit id are handed to the script service with the event.
        fire(event, kHANDLE_SUBMIT_STR, createSriptEntry(source, 1, kSCRIPT_SUBMIT_ID));
    }

    /** handle the SubmitEvent in the script adaptor */
    public void handleSubmit (SapTBInputField.SubmitEventTB event)
    {
        handleSubmit((EventObject)event);
    }

    /** handle the SubmitEvent in the script adaptor */
    public void handleSubmit (SapInputField.SubmitEvent event)
    {
        // The source must be a SapTBInputField, otherwise the cast fails.
        handleSubmit(new SapTBInputField.SubmitEventTB((SapTBInputField)event.getSource(),
                         event, ((SapTBInputField)event.getSource()).getFcode()));
    }

    /** get the internal listener id for SapTBInputFieldListener*/
    public int getListenerMethodID (Method lm)
    {
        // A null method maps to -1, and names other than handleSubmit go to the base class.
        if (lm == null) return -1;
        String s = lm.getName();
        if (s.equals(SapTBInputFieldListener.kHANDLE_SUBMIT_STR))
            return SapTBInputFieldListener.kHANDLE_SUBMIT_ID;
        else
            return super.getListenerMethodID(lm);
    }

    public void addAdaptorToSource ()
    {
        ((SapTBInputField)source).addSapTBInputFieldListener(this);
    }

    public void removeAdaptorFromSource ()
    {
        ((SapTBInputField)source).removeSapTBInputFieldListener(this);
    }

    /**
     * Toolbar submit events log text and fcode through getArgs; all other events use the base
     * arguments.
     */
    protected Object[] getEventArgs(Method listenerMethod, EventObject eventObject)
    {
        if (eventObject instanceof SapTBInputField.SubmitEventTB) {
            return ((SapTBInputField.SubmitEventTB)eventObject).getArgs();
        }
        return super.getEventArgs(listenerMethod, eventObject);
    }

}
