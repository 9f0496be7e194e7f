package com.sap.components.controls.html;

import com.sap.guiservices.scripting.base.GuiScriptEntryI;

import java.util.EventObject;

public class SapBrowserEvent extends EventObject {

  /**
   * 
   * @serial
   */
  Object[] mArgs;
  GuiScriptEntryI mScriptEntry;
  
  /**
   * Constructs a SapBrowserEvent.
   * @param source  the Object itself
   * @param se      the ScriptEntry Object representing any script code to be executed
   * @param args    the event object's arguments
   */
  public SapBrowserEvent(final Object source, final GuiScriptEntryI se, final Object... args) {
    // EventObject rejects a null source with IllegalArgumentException.
    super(source);
    mScriptEntry = se;
    // The varargs array is stored as given, so an empty call yields a zero-length array.
    mArgs = args;
  }
  
  /**
   * 
   * @return the GuiScriptEntryI
   */
  public GuiScriptEntryI getScriptEntry() {
    return mScriptEntry;
  }
  
  /**
   * 
   * @return the Object[] holding the arguments
   */
  public Object[] getArgs() {
    return mArgs;
  }
}
