/*
 * Wraps a click on a picture as an event named onClickPictureArea, not onClickPicture, carrying
 * the click coordinates as x and y parameters.
 */
package com.sap.platin.r3.personas.event;

import com.sap.platin.base.cfw.BasicComponentI;

public class GuiLocalPersonasOnClickPictureEvent extends GuiLocalPersonasScriptEvent
{
  public GuiLocalPersonasOnClickPictureEvent(BasicComponentI aEventSource,
                                             String aScriptId, int aX, int aY)
  {
    super("onClickPictureArea", aEventSource, aScriptId);
    // Coordinates are boxed to Integer and put under fixed keys; a later put with the same key
    // would replace them.
    addEventParam("x", aX);
    addEventParam("y", aY);
  }

  public GuiLocalPersonasOnClickPictureEvent(BasicComponentI aEventSource,
                                             String aScriptId, String aCallbackId, Object aContext,
                                             int aX, int aY)
  {
    // Same x and y parameters, plus a stored callback id and context.
    super("onClickPictureArea", aEventSource, aScriptId, aCallbackId, aContext);
    addEventParam("x", aX);
    addEventParam("y", aY);
  }
}
