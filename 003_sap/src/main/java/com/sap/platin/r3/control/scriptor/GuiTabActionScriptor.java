/*
 * Turns a tab selection event into a single select entry with no parameters, appended to the
 * script vector. The event is never inspected.
 */
package com.sap.platin.r3.control.scriptor;

import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.scripting.GuiScriptEntry;

import java.util.Vector;

/* 
* Untersttzte Aktionen sind:
*      1. Reiter auswhlen
*
* Fr dieses Element sind keine Element-Eigenschaften verfgbar
*
 */

public class GuiTabActionScriptor {

  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/scriptor/GuiTabActionScriptor.java#2 $";

  public static void translateToScript(Vector<GuiScriptEntry> scriptVector, GuiExternalEvent event) {
    // One entry is appended per call, so repeated selections of the same tab produce repeated
    // select entries.
    GuiScriptEntry entry = new GuiScriptEntry(1, "select");
    scriptVector.addElement(entry);

  } // translateToScript()


}
