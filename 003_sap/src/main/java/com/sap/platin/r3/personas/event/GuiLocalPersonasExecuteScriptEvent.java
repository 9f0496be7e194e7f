package com.sap.platin.r3.personas.event;

import com.sap.platin.base.cfw.BasicComponentI;

/**
 * <code>GuiLocalPersonasExecuteScriptEvent</code> is used as a wrapper for
 * scripts which should be executed on an application.
 */
public class GuiLocalPersonasExecuteScriptEvent extends GuiLocalPersonasScriptEvent
{
  /**
   * Builds an "executeScript" event with no callback id and no context, so both getters return
   * null.
   */
  public GuiLocalPersonasExecuteScriptEvent(BasicComponentI aEventSource, 
                                            String aScriptId)
  {
    super("executeScript", aEventSource, aScriptId);
  }
}
