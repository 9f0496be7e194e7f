/*
 * Wraps a selection change as the onSelectionChange Personas event. The selected item name and its
 * node key, plus collections of selected columns and nodes, are passed on as parameters together
 * with the callback id and context.
 */
package com.sap.platin.r3.personas.event;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.util.GuiCollection;

public class GuiLocalPersonasOnSelectionChangeEvent extends GuiLocalPersonasScriptEvent
{
  public GuiLocalPersonasOnSelectionChangeEvent(BasicComponentI aEventSource,
                                                String aScriptId,
                                                String aCallbackId,
                                                String aSelectedItemName,
                                                String aSelectedItemNodeKey,
                                                GuiCollection aSelectedColumns,
                                                GuiCollection aSelectedNodes,
                                                Object aContext)
  {
    // The base class creates the parameter map holding the source entry; the four selection values
    // are then added to it.
    super("onSelectionChange", aEventSource, aScriptId, aCallbackId, aContext);
    addEventParam("selectedItemName", aSelectedItemName);
    addEventParam("selectedItemNodeKey", aSelectedItemNodeKey);
    // The collections are stored by reference, so later changes to them are visible through the
    // event parameters.
    addEventParam("selectedColumns", aSelectedColumns);
    addEventParam("selectedNodes", aSelectedNodes);
  }


}
