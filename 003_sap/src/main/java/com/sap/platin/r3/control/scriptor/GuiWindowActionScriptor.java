/*
 * Turns a window close event into a single close entry with no parameters, appended to the script
 * vector.
 */
package com.sap.platin.r3.control.scriptor;

import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.scripting.GuiScriptEntry;

import java.util.Vector;

/* 
* Untersttzte Aktionen sind:
*      1. Fenster schlieen
*
* Fr dieses Element sind keine Element-Eigenschaften verfgbar
*
 */

public class GuiWindowActionScriptor {

  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/scriptor/GuiWindowActionScriptor.java#2 $";

  public static void translateToScript(Vector<GuiScriptEntry> scriptVector, GuiExternalEvent event) {
    // The event is not inspected, so every call appends one entry whatever kind of window raised
    // it.
    GuiScriptEntry entry = new GuiScriptEntry(1, "close");
    scriptVector.addElement(entry);

  } // translateToScript()


}
