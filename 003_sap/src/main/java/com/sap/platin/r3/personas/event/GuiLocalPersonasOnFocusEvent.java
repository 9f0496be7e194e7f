/*
 * Wraps the onFocus Personas event for a component and script id, without callback or extra
 * parameters.
 */
package com.sap.platin.r3.personas.event;

import com.sap.platin.base.cfw.BasicComponentI;

public class GuiLocalPersonasOnFocusEvent extends GuiLocalPersonasScriptEvent
{
  public GuiLocalPersonasOnFocusEvent(BasicComponentI aEventSource,
                                      String aScriptId)
  {
    super("onFocus", aEventSource, aScriptId);
  }
}
