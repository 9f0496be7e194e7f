package com.sap.components.controls.toolBar;

import com.sap.guiservices.events.GuiEncEvent;
import com.sap.guiservices.events.GuiEncEventAdaptorBase;
import com.sap.guiservices.events.GuiEncEventSourceI;
import com.sap.guiservices.scripting.base.GuiScriptEntryI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;

import java.lang.reflect.Method;
import java.util.EventObject;

/**
 * Forwards tool bar events as ENC events, together with the matching
 * scripting entries.
 */
public class SapToolBarEncEventAdaptor 
  extends GuiEncEventAdaptorBase
  implements GuiEncEventSourceI, SapToolBarListener {
    
  public final static String __PerforceId =
    "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/toolBar/SapToolBarEncEventAdaptor.java#1 $";

  /**
   * Constructor.
   * @throws Exception any kind of exception
   */
  public SapToolBarEncEventAdaptor() throws Exception {
    super();
  }
  /**
   * Registers this adaptor as listener at the source tool bar.
   */
  public void addAdaptorToSource() {
    ((SapToolBar) source).addSapToolBarListener(this);
  }
  
  /**
   * Removes this adaptor as listener from the source tool bar.
   */
  public void removeAdaptorFromSource() {
    ((SapToolBar) source).removeSapToolBarListener(this);
  }

  /**
   * @return enc event id for the method called lm, -1 if lm is null.
   */
  public int getListenerMethodID(Method lm) {
    // A null method maps to -1 instead of throwing, so callers can treat it as no id.
    if (lm == null) {
      return -1;
    }

    String s = lm.getName();

    // Ids 1 and 2 are specific to this tool bar; any other name is resolved by the base class, so
    // new listener methods need either an id here or base support.
    if (s.equals("functionSelected")) {
      return 1;
    }
    if (s.equals("dropDownClicked")) {
      return 2;
    }
    
    // default
    return super.getListenerMethodID(lm);
  }

  /**
   * Fires the function selected event, recording a menu item selection
   * or a button press for scripting.
   * @param e the event
   */
  public void functionSelected(FunctionSelectedEvent e) {
    // The script entry stays null when no scripting service is attached; the event is still fired,
    // only without a recording.
    GuiScriptEntryI entry = null;
    GuiScriptServiceI scriptService = ((SapToolBar) source).getGuiScriptService();
    int trigger = e.getTrigger(); 
    // trigger 2: menu item selected
    if (trigger == 2) { 
      if (scriptService != null) {
        entry = scriptService.createScriptEntry(1, "selectMenuItem");
        entry.addParameter(e.getFCode());
      }
      fire(e, "functionSelected", entry);
    } 
    else {//trigger button pressed  
      if (scriptService != null) {
        entry = scriptService.createScriptEntry(1, "pressButton");
        entry.addParameter(e.getFCode());
      }
      fire(e, "functionSelected", entry);
    } 
  }
  
  /**
   * Creates the enc event for a function selection.
   * @param e the event
   * @return corresponding event with its scripting counterpart, if any
   */
  public GuiEncEvent getEventFunctionSelected(FunctionSelectedEvent e) {
    // Builds the same event and script entry as functionSelected but returns it instead of firing;
    // the two methods must stay in step.
    GuiScriptEntryI entry = null;
    GuiScriptServiceI scriptService = ((SapToolBar) source).getGuiScriptService();
    int trigger = e.getTrigger(); 
    // trigger 2: menu item selected
    if (trigger == 2) { 
      if (scriptService != null) {
        entry = scriptService.createScriptEntry(1, "selectMenuItem");
        entry.addParameter(e.getFCode());
      }
    } 
    else {//trigger button pressed  
      if (scriptService != null) {
        entry = scriptService.createScriptEntry(1, "pressButton");
        entry.addParameter(e.getFCode());
      }
    } 
    return createGuiEncEvent(e, "functionSelected", entry);
  }

  /**
   * A drop-down click is recorded as pressContextButton with the function code, so replaying it
   * reopens the same context menu.
   */
  public void dropDownClicked(DropDownClickedEvent e) {
    GuiScriptEntryI entry = null;
    GuiScriptServiceI scriptService = ((SapToolBar) source).getGuiScriptService();
    if (scriptService != null) {
      entry = scriptService.createScriptEntry(1, "pressContextButton");
      entry.addParameter(e.getFCode());
    }
    fire(e, "dropDownClicked", entry);
  }

  /**
   * Creates the enc event for a drop down click.
   * @param e the event
   * @return corresponding event with its scripting counterpart, if any
   */
  public GuiEncEvent getEventDropDownClicked(DropDownClickedEvent e) {
    // Mirrors dropDownClicked but returns the event instead of firing it.
    GuiScriptEntryI entry = null;
    GuiScriptServiceI scriptService = ((SapToolBar) source).getGuiScriptService();
    if (scriptService != null) {
      entry = scriptService.createScriptEntry(1, "pressContextButton");
      entry.addParameter(e.getFCode());
    }
    return createGuiEncEvent(e, "dropDownClicked", entry);
  }

  /**
   * Provide event information
   * @param listenerMethod the listener method
   * @param evt the event
   * @return the arguments of the event
   */
  protected Object[] getEventArgs(Method listenerMethod, EventObject evt) {
    // Event-specific arguments come from the event itself; unknown event types fall back to the
    // base class.
    if (evt instanceof FunctionSelectedEvent) {
      return ((FunctionSelectedEvent)evt).getArgs();
    }
    if (evt instanceof DropDownClickedEvent) {
      return ((DropDownClickedEvent)evt).getArgs();
    }
    
    // default
    return super.getEventArgs(listenerMethod, evt);
  }
  
}
