/*
 * Wraps a click on a control area as the onClickControlArea Personas event, storing the click
 * position as integer parameters x and y.
 */
package com.sap.platin.r3.personas.event;

import com.sap.platin.base.cfw.BasicComponentI;

public class GuiLocalPersonasOnClickControlAreaEvent extends GuiLocalPersonasScriptEvent
{
  public GuiLocalPersonasOnClickControlAreaEvent(BasicComponentI aEventSource,
                                                 String aScriptId, int aX, int aY)
  {
    super("onClickControlArea", aEventSource, aScriptId);
    // The coordinates are boxed to Integer and stored under the keys x and y. The map was created
    // by super, so the calls come after it.
    addEventParam("x", aX);
    addEventParam("y", aY);
  }

  public GuiLocalPersonasOnClickControlAreaEvent(BasicComponentI aEventSource,
                                                 String aScriptId, String aCallbackId, Object aContext,
                                                 int aX, int aY)
  {
    // Same coordinate parameters as the short form, with a callback id and context recorded as
    // well.
    super("onClickControlArea", aEventSource, aScriptId, aCallbackId, aContext);
    addEventParam("x", aX);
    addEventParam("y", aY);
  }
}
