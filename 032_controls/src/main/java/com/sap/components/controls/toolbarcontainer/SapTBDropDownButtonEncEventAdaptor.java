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
 * Class SapTBDropDownButtonEncEventAdaptor forwards the events of a
 * SapTBDropDownButton together with their script entries.
 *
 */
public class SapTBDropDownButtonEncEventAdaptor extends GuiEncEventAdaptorBase implements
                                                                               SapTBDropDownButtonListener,
                                                                               GuiEncEventSourceI {
  
  /**
   * Creates a GuiScriptEntry for the used method call
   * @param source      the event source
   * @param type        the method type
   * @param name        the method name
   * @param args        the method arguments
   * @return            the GuiScriptEntry
   */
  protected static GuiScriptEntryI createSriptEntry(Object source, int type, String name, Object[] args) {
    GuiScriptEntryI entry = null;
    // The source must implement GuiScriptServiceUserI or a ClassCastException is thrown. Without a
    // script service the result is null and no entry is recorded.
    GuiScriptServiceI scriptService = ((GuiScriptServiceUserI)source).getGuiScriptService();
    if (scriptService != null) {
      entry = scriptService.createScriptEntry(type, name);
      // Only Integer and String arguments are supported; anything else is traced as an error and
      // skipped, so later parameters move up one position.
      for(int i=0; i < args.length; i++) {
        if (args[i] instanceof Integer) {
          entry.addParameter( ((Integer)args[i]).intValue() );
        } else if (args[i] instanceof String) {
          entry.addParameter( (String)args[i]);
        } else {
          T.raceError("SapTBDropDownButtonEncEventAdaptor.createSriptEntry()"
            + " GuiScriptEntryI argument ignored: " + args[i]);
        }
      }
    }
    return entry;
  }
  
  public void handleDropdownclick(EventObject event) {
    fire(event, "handleDropdownclick", 
      createSriptEntry(source, 1, "dropdownclick", getEventArgs(null,event)));
  }

  /**
   * This typed overload forwards to the EventObject version so both event types build their entry
   * in the same way.
   */
  public void handleDropdownclick(SapTBDropDownButton.ClickEvent event) {
    this.handleDropdownclick((EventObject)event);
  }

  public void handleMenuFcode(EventObject event) {
    fire(event, "handleMenuFcode", 
      createSriptEntry(source, 1, "menuFcode", getEventArgs(null,event)));
  }

  public void handleMenuFcode(SapTBDropDownButton.FCodeEvent event) {
    this.handleMenuFcode((EventObject)event);
  }

  /**
   * Returns the arguments of the corresponding componentevent object.
   *
   * @param listenerMethod the listener method which is triggered.
   * @param eventObject    the object with the information about which event was fired.
   * @return the parameters of the corresponding componentevent.
   */
  protected Object[] getEventArgs(Method listenerMethod, EventObject eventObject) {
    Object[] result = null;
    // For events that are neither ClickEvent nor FCodeEvent the result is null, and
    // createSriptEntry would then fail on args.length when a script service is present.
    if (eventObject instanceof SapTBDropDownButton.ClickEvent) {
      result = ((SapTBDropDownButton.ClickEvent)eventObject).getArgs();
    } else if (eventObject instanceof SapTBDropDownButton.FCodeEvent) {
      result = ((SapTBDropDownButton.FCodeEvent)eventObject).getArgs();
    }
    return result;
  }

  /**********************************************************************
   *
   * Methods for the GuiEncEventSourceI
   *
   **************************************************************/

  /** @return the ID for this listener method */
  public int getListenerMethodID(Method lm) {
    // The IDs 2 and 3 must match kHANDLE_DROPDOWNCLICK_ID and kHANDLE_MENUFCODE_ID in
    // SapTBDropDownButtonListener.
    if (lm == null) { return -1; }

    String s = lm.getName();
    if (s.equals("handleDropdownclick")) return 2;
    if (s.equals("handleMenuFcode")) return 3;
    return super.getListenerMethodID(lm);
  }

  /** Register this adaptor with the source of events */
  public void addAdaptorToSource() {
    ((SapTBDropDownButtonAbapI)source).addSapTBDropDownButtonListener(this);
  }

  /** Remove this adaptor from the source of events */
  public void removeAdaptorFromSource() {
    ((SapTBDropDownButtonAbapI)source).removeSapTBDropDownButtonListener(this);
  }
  
}
