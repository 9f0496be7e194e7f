/*
 * Turns a column reorder event on a table into a single reorderTable entry.
 */
package com.sap.platin.r3.control.scriptor;

import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.scripting.GuiScriptEntry;

import java.util.Vector;

/* 
* Untersttzte Aktionen sind:
*      1. Reihenfolge der Spalten nderungsereignis
*
* Dieses Elemente hat entsprechend keine Eigenschaften
*
 */

public class GuiTPermChangeScriptor {

  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/scriptor/GuiTPermChangeScriptor.java#2 $";

  public static void translateToScript(Vector<GuiScriptEntry> scriptVector, GuiExternalEvent event, int numElements, String permutationString) {

    GuiScriptEntry entry = new GuiScriptEntry(1, "reorderTable");
    // The permutation string is passed on unchanged as the only parameter. Nothing here parses it
    // or checks it against the table's columns, so its format is whatever the event delivered.
    entry.addParameter(permutationString);
    scriptVector.addElement(entry);

  } // translateToScript()


}
