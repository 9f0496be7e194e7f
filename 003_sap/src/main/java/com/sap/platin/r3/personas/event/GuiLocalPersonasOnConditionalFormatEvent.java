/*
 * Wraps the onConditionalFormat Personas event for a component and script id, without callback id,
 * context or extra parameters.
 */
package com.sap.platin.r3.personas.event;

import com.sap.platin.base.cfw.BasicComponentI;

public class GuiLocalPersonasOnConditionalFormatEvent extends GuiLocalPersonasScriptEvent
{

  public GuiLocalPersonasOnConditionalFormatEvent(BasicComponentI aEventSource,
                                                  String aScriptId)
  {
    super("onConditionalFormat", aEventSource, aScriptId);
  }

}
