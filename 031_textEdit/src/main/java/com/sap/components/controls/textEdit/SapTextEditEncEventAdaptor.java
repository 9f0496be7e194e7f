/*
 * Bridges SapTextEdit listener callbacks to the scripting layer. Once addAdaptorToSource registers
 * this object with the SapTextEdit held in the inherited source field, each of the eight
 * SapTextEditListener callbacks builds a script entry named after the user action. It then passes
 * the event, its own listener method name and that entry to the inherited fire.
 * getListenerMethodID maps a listener Method to a numeric ID by its name, and getEventArgs pulls
 * argument arrays out of four event types; both defer to the base class for anything else. The
 * three createScriptEntry overloads look up the script service on the source at each call, so
 * entries exist only while a service is present.
 */
package com.sap.components.controls.textEdit;

import com.sap.components.controls.textEdit.event.BooleanEvent;
import com.sap.components.controls.textEdit.event.ContextMenuEvent;
import com.sap.components.controls.textEdit.event.EmptyEvent;
import com.sap.components.controls.textEdit.event.FileEvent;
import com.sap.components.controls.textEdit.event.FunctionCodeEvent;
import com.sap.guiservices.events.GuiEncEventAdaptorBase;
import com.sap.guiservices.events.GuiEncEventSourceI;
import com.sap.guiservices.scripting.base.GuiScriptEntryI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;

import java.lang.reflect.Method;
import java.util.EventObject;

/**
 * Event adaptor class for the SapTextEdit class.
 */
public class SapTextEditEncEventAdaptor
               extends GuiEncEventAdaptorBase
               implements GuiEncEventSourceI, SapTextEditListener {


  public static final String __PerforceId =
                             "$Id: //javagui/740_REL/src/java_r3/com/sap/components/controls/textEdit/SapTextEditEncEventAdaptor.java#1 $";

  /**
   * Listener method IDs returned by getListenerMethodID; they are static but not final, and the
   * double-click ID is the only negative one, distinct from the -1 used for a null method.
   */
  static int MID_DBLCLICK                = -601;
  static int MID_SINGLEFILEDROPPED       = 1;
  static int MID_MULTIPLEFILESDROPPED    = 2;
  static int MID_F1                      = 3;
  static int MID_F4                      = 4;
  static int MID_CONTEXTMENU             = 5;
  static int MID_CONTEXTMENUSELECTED     = 6;
  static int MID_MODIFIEDSTATUSCHANGED   = 7;

  /**
   * Does no setup; the inherited source must already be a SapTextEdit before addAdaptorToSource,
   * removeAdaptorFromSource or any handler runs, because each of them casts it.
   */
  public SapTextEditEncEventAdaptor()
               throws Exception {
  }


  public void addAdaptorToSource()
  {
    ((SapTextEdit) source).addSapTextEditListener(this);
  }

    public void removeAdaptorFromSource()
    {
        ((SapTextEdit) source).removeSapTextEditListener(this);
    }

  public int getListenerMethodID(Method listenerMethod)
  {
      // A null method maps to -1 without reaching the base class.
      if (listenerMethod == null) {
          return -1;
      }
      // Matching uses the simple name only, so overloads sharing a name get the same ID; for
      // example, handleF4 yields 4.
      String methodName = listenerMethod.getName();
      if      (methodName.equals("handleDblClick")) {
          return MID_DBLCLICK;
      }
      else if (methodName.equals("handleSingleFileDropped")) {
          return MID_SINGLEFILEDROPPED;
      }
      else if (methodName.equals("handleMultipleFilesDropped")) {
          return MID_MULTIPLEFILESDROPPED;
      }
      else if (methodName.equals("handleF1")) {
          return MID_F1;
      }
      else if (methodName.equals("handleF4")) {
          return MID_F4;
      }
      else if (methodName.equals("handleContextMenu")) {
          return MID_CONTEXTMENU;
      }
      else if (methodName.equals("handleContextMenuSelected")) {
          return MID_CONTEXTMENUSELECTED;
      }
      else if (methodName.equals("handleModifiedStatusChanged")) {
          return MID_MODIFIEDSTATUSCHANGED;
      }

      // Names not listed above fall back to the base class mapping.
      return super.getListenerMethodID(listenerMethod);
  }


  public void handleDblClick(EmptyEvent evt)
  {
    // The entry is built before fire so it travels with the event; it is null when the source has
    // no script service, and the second argument to fire is this handler's own listener method
    // name.
    GuiScriptEntryI entry = createScriptEntry("doubleClick");
    fire(evt, "handleDblClick", entry);
  }


  public void handleSingleFileDropped(FileEvent evt)
  {
    // The dropped file name becomes the entry's single parameter.
    GuiScriptEntryI entry = createScriptEntry("singleFileDropped",
                                              evt.getFileName());
    fire(evt, "handleSingleFileDropped", entry);
  }


  public void handleMultipleFilesDropped(EmptyEvent evt)
  {
    GuiScriptEntryI entry = createScriptEntry("multipleFilesDropped");
    fire(evt, "handleMultipleFilesDropped", entry);
  }


  public void handleF1(EmptyEvent evt)
  {
    GuiScriptEntryI entry = createScriptEntry("pressF1");
    fire(evt, "handleF1", entry);
  }


  public void handleF4(EmptyEvent evt)
  {
    GuiScriptEntryI entry = createScriptEntry("pressF4");
    fire(evt, "handleF4", entry);
  }


  /**
   * ContextMenuEvent has no case in getEventArgs, so its arguments come from the base class.
   */
  public void handleContextMenu(ContextMenuEvent evt)
  {
    GuiScriptEntryI entry = createScriptEntry("contextMenu");
    fire(evt, "handleContextMenu", entry);
  }


  public void handleContextMenuSelected(FunctionCodeEvent evt)
  {
    // The selected function code is recorded as the entry's parameter.
    GuiScriptEntryI entry = createScriptEntry( "selectContextMenu",
                                               evt.getFunctionCode() );
    fire(evt, "handleContextMenuSelected", entry);
  }


  public void handleModifiedStatusChanged(BooleanEvent evt)
  {
    // The new modified flag is recorded as a boolean parameter.
    GuiScriptEntryI entry = createScriptEntry( "modifiedStatusChanged",
                                               evt.getBoolean() );
    fire(evt, "handleModifiedStatusChanged", entry);
  }


  /**
   * Each of the four listed event types supplies its own argument array through getArgs; any other
   * event goes to the base class.
   */
  protected Object[] getEventArgs(Method listenerMethod, EventObject evt) {
    if (evt instanceof EmptyEvent) {
      return ((EmptyEvent) evt).getArgs();
    } else
    if (evt instanceof FileEvent) {
      return ((FileEvent) evt).getArgs();
    } else
    if (evt instanceof FunctionCodeEvent) {
      return ((FunctionCodeEvent) evt).getArgs();
    } else
    if (evt instanceof BooleanEvent) {
      return ((BooleanEvent) evt).getArgs();
    }
    return super.getEventArgs(listenerMethod, evt);
  }


  /**
   * Returns null when the source has no script service; the service is fetched anew on every call
   * rather than cached.
   */
  private GuiScriptEntryI createScriptEntry(String eventMethod) {
    GuiScriptEntryI entry = null;
    GuiScriptServiceI scriptService =
      ((SapTextEdit) source).getGuiScriptService();
    if (scriptService != null) {
      entry = scriptService.createScriptEntry(1, eventMethod);
    }
    return entry;
  }

  private GuiScriptEntryI createScriptEntry(String eventMethod, 
                                            String stringParam) {
    GuiScriptEntryI entry = null;
    GuiScriptServiceI scriptService =
      ((SapTextEdit) source).getGuiScriptService();
    if (scriptService != null) {
      entry = scriptService.createScriptEntry(1, eventMethod);
      // Attaches the string as the entry's one parameter, only after a service was found.
      entry.addParameter(stringParam);
    }
    return entry;
  }


  private GuiScriptEntryI createScriptEntry( String eventMethod, 
                                             boolean booleanParam ) {
    GuiScriptEntryI entry = null;
    GuiScriptServiceI scriptService =
      ((SapTextEdit) source).getGuiScriptService();
    if (scriptService != null) {
      entry = scriptService.createScriptEntry(1, eventMethod);
      entry.addParameter(booleanParam);
    }
    return entry;
  }


}
