/*
 * Wraps the onChange Personas event; the two constructors differ only in whether a callback id and
 * context are recorded.
 */
package com.sap.platin.r3.personas.event;

import com.sap.platin.base.cfw.BasicComponentI;

public class GuiLocalPersonasOnChangeEvent extends GuiLocalPersonasScriptEvent
{
  public GuiLocalPersonasOnChangeEvent(BasicComponentI aEventSource,
                                       String aScriptId)
  {
    super("onChange", aEventSource, aScriptId);
  }

  /**
   * Context is kept as an opaque object and returned unchanged by getContext; the callback id is
   * returned by getCallBackId.
   */
  public GuiLocalPersonasOnChangeEvent(BasicComponentI aEventSource,
                                       String aScriptId,
                                       String aCallbackId,
                                       Object aContext)
  {
    super("onChange", aEventSource, aScriptId, aCallbackId, aContext);
  }
}
