/*
 * Wraps a toggle as the onToggle Personas event, storing the new selection state as the parameter
 * selected.
 */
package com.sap.platin.r3.personas.event;

import com.sap.platin.base.cfw.BasicComponentI;

public class GuiLocalPersonasOnToggleEvent extends GuiLocalPersonasScriptEvent
{
  public GuiLocalPersonasOnToggleEvent(BasicComponentI aEventSource,
                                       String aScriptId,
                                       Boolean aSelected)
  {
    super("onToggle", aEventSource, aScriptId);
    // The boxed Boolean is stored as given, so a null state ends up as a null entry.
    addEventParam("selected", aSelected);
  }

  /**
   * In this form the selection flag comes last, after the callback id and context, unlike the
   * short form.
   */
  public GuiLocalPersonasOnToggleEvent(BasicComponentI aEventSource,
                                       String aScriptId,
                                       String aCallbackId,
                                       Object aContext,
                                       Boolean aSelected)
  {
    super("onToggle", aEventSource, aScriptId, aCallbackId, aContext);
    addEventParam("selected", aSelected);
  }
}
