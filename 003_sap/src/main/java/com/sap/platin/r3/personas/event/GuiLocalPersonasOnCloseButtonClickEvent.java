/*
 * Wraps a close button click as the onCloseButtonClick Personas event. The constructors mirror
 * those of the onClick event: bare, with callback id and context, or additionally with a session.
 * No event parameters beyond the source entry are added.
 */
package com.sap.platin.r3.personas.event;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.r3.session.GuiSession;

public class GuiLocalPersonasOnCloseButtonClickEvent extends GuiLocalPersonasScriptEvent
{

  public GuiLocalPersonasOnCloseButtonClickEvent(BasicComponentI aEventSource,
                                            String aScriptId)
  {
    super("onCloseButtonClick", aEventSource, aScriptId);
  }

  /**
   * Callback id and context are set after the bare chain has initialised them to null.
   */
  public GuiLocalPersonasOnCloseButtonClickEvent(BasicComponentI aEventSource,
                                            String aScriptId,
                                            String aCallbackId,
                                            Object aContext)
  {
    super("onCloseButtonClick", aEventSource, aScriptId, aCallbackId, aContext);
  }

  /**
   * The session goes to the base class's session-aware constructor; callback id and context are
   * then stored as in the four-argument form.
   */
  public GuiLocalPersonasOnCloseButtonClickEvent(BasicComponentI aEventSource,
                                            String          aScriptId,
                                            String          aCallbackId,
                                            Object          aContext,
                                            GuiSession      aSession)
  {
    super("onCloseButtonClick", aEventSource, aScriptId, aCallbackId, aContext, aSession);
  }
}
