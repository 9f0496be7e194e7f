/*
 * Wraps the onAfterRefresh Personas event for a component and script id; the base class leaves
 * callback id and context null.
 */
package com.sap.platin.r3.personas.event;

import com.sap.platin.base.cfw.BasicComponentI;

public class GuiLocalPersonasOnAfterRefreshEvent extends GuiLocalPersonasScriptEvent
{
  public GuiLocalPersonasOnAfterRefreshEvent(BasicComponentI aEventSource,
                                             String aScriptId)
  {
    super("onAfterRefresh", aEventSource, aScriptId);
  }
}
