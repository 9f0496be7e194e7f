/*
 * Wraps the expansion of a tree node as the onExpand Personas event, with a callback id, context
 * and the node key.
 */
package com.sap.platin.r3.personas.event;

import com.sap.platin.base.cfw.BasicComponentI;

public class GuiLocalPersonasOnExpandEvent extends GuiLocalPersonasScriptEvent
{
  public GuiLocalPersonasOnExpandEvent(BasicComponentI aEventSource,
                                       String aScriptId,
                                       String aCallbackId,
                                       String aNodeKey,
                                       Object aContext)
  {
    super("onExpand", aEventSource, aScriptId, aCallbackId, aContext);
    // Stored under nodeKey, the same key the collapse event uses for its node.
    addEventParam("nodeKey", aNodeKey);
  }
}
