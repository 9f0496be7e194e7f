/*
 * Wraps the onLoad Personas event for a component and script id, without callback or extra
 * parameters.
 */
package com.sap.platin.r3.personas.event;

import com.sap.platin.base.cfw.BasicComponentI;

public class GuiLocalPersonasOnLoadEvent extends GuiLocalPersonasScriptEvent
{
  public GuiLocalPersonasOnLoadEvent(BasicComponentI aEventSource,
                                     String aScriptId)
  {
    super("onLoad", aEventSource, aScriptId);
  }
}
