/*
 * Turns a table layout configuration event into a single configureLayout entry with no parameters,
 * appended to the script vector.
 */
package com.sap.platin.r3.control.scriptor;

import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.scripting.GuiScriptEntry;

import java.util.Vector;

/* 
* Untersttzte Aktionen sind:
*      1. Layout konfigurieren
*
* Fr dieses Element sind keine Element-Eigenschaften verfgbar
*
 */

public class GuiTableConfActionScriptor {

  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/scriptor/GuiTableConfActionScriptor.java#2 $";

  public static void translateToScript(Vector<GuiScriptEntry> scriptVector, GuiExternalEvent event) {
    // The event argument is not read, and every call appends exactly one entry, so repeated events
    // give repeated entries.
    GuiScriptEntry entry = new GuiScriptEntry(1, "configureLayout");
    scriptVector.addElement(entry);

  } // translateToScript()


}
