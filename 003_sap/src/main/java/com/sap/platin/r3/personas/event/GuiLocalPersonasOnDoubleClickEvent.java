/*
 * Wraps a double click on a node or item as the onDoubleClick Personas event. The event type, node
 * key and item name are passed on as parameters.
 */
package com.sap.platin.r3.personas.event;

import com.sap.platin.base.cfw.BasicComponentI;

public class GuiLocalPersonasOnDoubleClickEvent extends GuiLocalPersonasScriptEvent
{
  public GuiLocalPersonasOnDoubleClickEvent(BasicComponentI aEventSource,
                                            String aScriptId,
                                            String aCallbackId,
                                            String aEventType,
                                            String aNodeKey,
                                            String aItemName,
                                            Object aContext)
  {
    super("onDoubleClick", aEventSource, aScriptId, aCallbackId, aContext);
    // All three values are stored as given, including null, under the keys eventType, nodeKey and
    // itemName.
    addEventParam("eventType", aEventType);
    addEventParam("nodeKey", aNodeKey);
    addEventParam("itemName", aItemName);
  }

}
