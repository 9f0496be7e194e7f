/*
 * Wraps the onEnter Personas event, either bare or with a callback id and context stored in the
 * base class.
 */
package com.sap.platin.r3.personas.event;

import com.sap.platin.base.cfw.BasicComponentI;

public class GuiLocalPersonasOnEnterEvent extends GuiLocalPersonasScriptEvent
{
  public GuiLocalPersonasOnEnterEvent(BasicComponentI aEventSource,
                                      String aScriptId)
  {
    super("onEnter", aEventSource, aScriptId);
  }
  
  /**
   * The callback id and context are passed to the base class, which returns them unchanged through
   * getCallBackId and getContext.
   */
  public GuiLocalPersonasOnEnterEvent(BasicComponentI aEventSource,
                                      String aScriptId,
                                      String aCallbackId,
                                      Object aContext)
  {
    super("onEnter", aEventSource, aScriptId, aCallbackId, aContext);
  }
}
