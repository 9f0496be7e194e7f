package com.sap.platin.r3.cet.event;

import com.sap.guiservices.scripting.base.DoNotScriptI;
import com.sap.guiservices.scripting.base.GuiScriptEntryI;
import com.sap.guiservices.scripting.r3.GuiScriptEventI;
import com.sap.platin.base.api.event.GuiValueChangeEvent;
import com.sap.platin.base.scripting.GuiScriptEntry;
import com.sap.platin.trace.T;

import java.util.Vector;

/**
 *
 * This class is extending the GuiValueChangeEvent to provide
 * ScriptingEventI functionality. The implementation wrapps all added GuiScriptEntries
 * into a scriptList (a java.util.Vector).
 */
public class GuiCetValueChangeEvent extends GuiValueChangeEvent
  implements GuiScriptEventI, DoNotScriptI  {

  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/cet/event/GuiCetValueChangeEvent.java#2 $";
  /**
   * Constructs a GuiCetValueChangeEvent object.
   * @param  source  The object where the event occured.
   */
  public GuiCetValueChangeEvent(Object source) {
    super(source);
    // Every event starts with its own empty list so addScriptEntry never sees a null list.
    Vector<GuiScriptEntry> scriptList = new Vector<GuiScriptEntry>();
    setScriptList(scriptList);
  }

  /**
   * Adds the ScriptEntry to the scriptList (a java.util.Vector).
   * @param  scriptEntry
   */
  public void addScriptEntry(GuiScriptEntryI scriptEntry) {
    if (T.race("SCRIPT"))
      T.race("SCRIPT", "GuiCetValueChangeEvent.addScriptEntry: " + scriptEntry);

    Vector<GuiScriptEntry> sl = getScriptList();
    // The cast requires entries to be GuiScriptEntry instances; any other GuiScriptEntryI
    // implementation throws ClassCastException.
    sl.addElement((GuiScriptEntry)scriptEntry);


  }
}
