/*
 * Wraps a selection as the onSelect Personas event. The newly selected key becomes a parameter
 * only when one is given.
 */
package com.sap.platin.r3.personas.event;

import com.sap.platin.base.cfw.BasicComponentI;

public class GuiLocalPersonasOnSelectEvent extends GuiLocalPersonasScriptEvent
{   
  public GuiLocalPersonasOnSelectEvent(BasicComponentI aEventSource,
                                       String aScriptId,
                                       String aNewKey)
  {
    super("onSelect", aEventSource, aScriptId);
    // With a null key the map holds only the source entry, so a reader sees the absence of newKey
    // rather than a null value.
    if (aNewKey != null)
      addEventParam("newKey", aNewKey);
  }

  /**
   * The parameter order differs from the other events: the new key comes before the callback id
   * and context.
   */
  public GuiLocalPersonasOnSelectEvent(BasicComponentI aEventSource,
                                       String aScriptId,
                                       String aNewKey,
                                       String aCallbackId,
                                       Object aContext)
  {
    super("onSelect", aEventSource, aScriptId, aCallbackId, aContext);
    if (aNewKey != null)
      addEventParam("newKey", aNewKey);
  }
}
