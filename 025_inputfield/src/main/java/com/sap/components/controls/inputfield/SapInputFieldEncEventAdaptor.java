/*
 * Bridges SapInputField submit events into the GuiEncEventAdaptorBase event machinery.
 * addAdaptorToSource registers the adaptor as a listener on the field, and removeAdaptorFromSource
 * detaches it. On each submit, the event goes to fire together with a "submit" script entry built
 * from the field's script service. getListenerMethodID maps handleSubmit to kHANDLE_SUBMIT_ID, and
 * getEventArgs takes the arguments from the SubmitEvent itself.
 */
package com.sap.components.controls.inputfield;

import com.sap.guiservices.events.GuiEncEventAdaptorBase;
import com.sap.guiservices.events.GuiEncEventSourceI;
import com.sap.guiservices.scripting.base.GuiScriptEntryI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;

import java.lang.reflect.Method;
import java.util.EventObject;

public class SapInputFieldEncEventAdaptor extends GuiEncEventAdaptorBase
        implements SapInputFieldListener, GuiEncEventSourceI
{
   protected static final String kScriptSubmit = "submit";
   protected static final String kScriptText = "text";

   /**
    * The source must implement GuiScriptServiceUserI, or the cast throws ClassCastException.
    * Returns null when the source has no script service, so fire can receive a null entry.
    */
   protected static GuiScriptEntryI createSriptEntry(Object source, int type, String name)
   {
      GuiScriptEntryI entry = null;
      GuiScriptServiceI scriptService = ((GuiScriptServiceUserI) source).getGuiScriptService();
      if (scriptService != null)
         entry = scriptService.createScriptEntry(type, name);
      return entry;
   }

   public void handleSubmit(EventObject evt)
   {
      // Passes the listener method name and a type-1 "submit" script entry, which may be null, to
      // fire.
      fire(evt, "handleSubmit", createSriptEntry(source, 1, kScriptSubmit));
   }

   public void handleSubmit(SapInputField.SubmitEvent evt)
   {
      // The typed overload routes to the EventObject version, so both signatures share one path.
      handleSubmit((EventObject) evt);
   }

   public int getListenerMethodID(Method listenerMethod)
   {
      // A null method yields -1. Only handleSubmit is mapped here; every other name is left to the
      // base class.
      if (listenerMethod == null)
         return -1;
      String name = listenerMethod.getName();
      if (name.equals("handleSubmit"))
         return kHANDLE_SUBMIT_ID;
      return super.getListenerMethodID(listenerMethod);
   }

   public void addAdaptorToSource()
   {
      ((SapInputField) source).addSapInputFieldListener(this);
   }

   public void removeAdaptorFromSource()
   {
      ((SapInputField) source).removeSapInputFieldListener(this);
   }

   protected Object[] getEventArgs(Method listenerMethod, EventObject evt)
   {
      // A SubmitEvent supplies its own argument array; any other event falls back to the base
      // class's arguments.
      if (evt instanceof SapInputField.SubmitEvent)
      {
         return ((SapInputField.SubmitEvent) evt).getArgs();
      }
      else
      {
         return super.getEventArgs(listenerMethod, evt);
      }
   }
}
