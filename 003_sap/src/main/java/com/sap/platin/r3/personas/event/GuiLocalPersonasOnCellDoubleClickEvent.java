/*
 * Wraps a double click on a table cell as the onCellDoubleClick Personas event. The row index,
 * column name and cell value go into the parameter map next to the source entry.
 */
package com.sap.platin.r3.personas.event;

import com.sap.platin.base.cfw.BasicComponentI;

public class GuiLocalPersonasOnCellDoubleClickEvent extends GuiLocalPersonasScriptEvent
{
  public GuiLocalPersonasOnCellDoubleClickEvent(BasicComponentI aEventSource,
                                                String aScriptId,
                                                String aCallbackId,
                                                int aRowIndex,
                                                String aColumnName,
                                                String aCellValue,
                                                Object aContext)
  {
    super("onCellDoubleClick", aEventSource, aScriptId, aCallbackId, aContext);
    // Keys are fixed names that a script reads. The int row index is boxed to Integer, and a null
    // column name or value is stored as a null entry.
    addEventParam("columnName", aColumnName);
    addEventParam("rowIndex", aRowIndex);
    addEventParam("cellValue", aCellValue);
  }
}
