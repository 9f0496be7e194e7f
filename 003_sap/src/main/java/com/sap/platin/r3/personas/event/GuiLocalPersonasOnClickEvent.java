/*
 * Wraps a click as the onClick Personas event, with three constructor forms: bare, with callback
 * id and context, and with a session as well. No parameters beyond the source entry are added.
 */
package com.sap.platin.r3.personas.event;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.r3.session.GuiSession;

public class GuiLocalPersonasOnClickEvent extends GuiLocalPersonasScriptEvent
{
  public GuiLocalPersonasOnClickEvent(BasicComponentI aEventSource,
                                      String aScriptId)
  {
    super("onClick", aEventSource, aScriptId);
  }
  
  /**
   * The callback id and context are assigned after the chained bare constructor has first set both
   * to null.
   */
  public GuiLocalPersonasOnClickEvent(BasicComponentI aEventSource,
                                      String aScriptId,
                                      String aCallbackId,
                                      Object aContext)
  {
	super("onClick", aEventSource, aScriptId, aCallbackId, aContext);
  } 
  
  /**
   * The session is handed on through the base class's session-aware constructor chain, and
   * callback id and context are then set as in the four-argument form.
   */
  public GuiLocalPersonasOnClickEvent(BasicComponentI aEventSource,   
                                      String          aScriptId, 
                                      String          aCallbackId, 
                                      Object          aContext,
                                      GuiSession      aSession)
  {
    super("onClick", aEventSource, aScriptId, aCallbackId, aContext, aSession);
  }
}
