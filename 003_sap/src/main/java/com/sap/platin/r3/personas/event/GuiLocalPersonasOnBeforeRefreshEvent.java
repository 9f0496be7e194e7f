/*
 * Wraps the onBeforeRefresh Personas event. One form carries only source and script id, the other
 * also a callback id and context that the base class stores for later reading.
 */
package com.sap.platin.r3.personas.event;

import com.sap.platin.base.cfw.BasicComponentI;

public class GuiLocalPersonasOnBeforeRefreshEvent extends GuiLocalPersonasScriptEvent
{
  public GuiLocalPersonasOnBeforeRefreshEvent(BasicComponentI aEventSource,
                                              String aScriptId)
  {
    super("onBeforeRefresh", aEventSource, aScriptId);
  }
  
  /**
   * Use this form when a callback must be reported; the short form leaves both callback id and
   * context null.
   */
  public GuiLocalPersonasOnBeforeRefreshEvent(BasicComponentI aEventSource,
                                              String aScriptId,
                                              String aCallbackId,
                                              Object aContext)
  {
    super("onBeforeRefresh", aEventSource, aScriptId, aCallbackId, aContext);
  }
}
