/*
 * Wraps a resize as the onResize Personas event, carrying the new width and height along with a
 * callback id and context.
 */
package com.sap.platin.r3.personas.event;

import com.sap.platin.base.cfw.BasicComponentI;

public class GuiLocalPersonasOnResizeEvent extends GuiLocalPersonasScriptEvent
{
  public GuiLocalPersonasOnResizeEvent(BasicComponentI aEventSource,
                                       String aScriptId,
                                       String aCallbackId,
                                       long aWidth,
                                       long aHeight,
                                       Object aContext)
  {
    super("onResize", aEventSource, aScriptId, aCallbackId, aContext);
    // The long width and height are boxed to Long, not Integer, so a reader of the map must expect
    // Long values.
    addEventParam("width", aWidth);
    addEventParam("height", aHeight );
  }
}
