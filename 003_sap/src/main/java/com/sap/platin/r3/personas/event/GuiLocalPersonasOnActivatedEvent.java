package com.sap.platin.r3.personas.event;

import com.sap.platin.base.cfw.BasicComponentI;

/**
 * <code>GuiLocalPersonasOnActivatedEvent<code> is used as a wrapper for
 * events, which start application scripting functions.
 *
 */
public class GuiLocalPersonasOnActivatedEvent extends GuiLocalPersonasScriptEvent
{
  /**
   * Builds an "onActivated" event with no callback id and no context, so both getters return null.
   */
  public GuiLocalPersonasOnActivatedEvent(BasicComponentI aEventSource,
                                            String aScriptId)
  {
    super("onActivated", aEventSource, aScriptId);
  }
}
