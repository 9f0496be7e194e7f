package com.sap.platin.r3.personas.event;

import com.sap.platin.base.cfw.BasicComponentI;

/**
 * <code>GuiLocalPersonasOnF4Event<code> is used as a wrapper for the F4
 * event. The call back mechanism is not used with this event.
 */
public class GuiLocalPersonasOnF4Event extends GuiLocalPersonasScriptEvent
{
  public GuiLocalPersonasOnF4Event(BasicComponentI aEventSource,
                                   String aScriptId)
  {
    // Only the base constructor without a callback is offered for this event.
    super("onF4", aEventSource, aScriptId);
  }
}
