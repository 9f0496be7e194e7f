/*
 * Turns a column selection event on a table control into script entries that set the selected flag
 * of every column. The space-separated index list is first marked in a boolean array sized by the
 * column count. Then one chain of columns, elementAt(i) and selected is appended per column, so
 * unselected columns are written out as false.
 */
package com.sap.platin.r3.control.scriptor;

import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.scripting.GuiScriptEntry;
import com.sap.platin.r3.control.GuiTableControl;

import java.util.StringTokenizer;
import java.util.Vector;

/* 
* Untersttzte Aktionen sind:
*      1. Auswahl ndern
*
* An diesem Element sind fogende Element-Eigenschaften verfgbar:
*      1. selected
*
 */

public class GuiTCSelectionScriptor {

  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/scriptor/GuiTCSelectionScriptor.java#2 $";

  public static void translateToScript(Vector<GuiScriptEntry> scriptVector, GuiExternalEvent event, int numElements, String selectionString) {
    int i;
    // The event source must be a GuiTableControl, or the cast throws ClassCastException.
    int numColumns = ((GuiTableControl)event.getEventSource()).getColumnCount();

    boolean[] selected = new boolean[numColumns];

    StringTokenizer strTok = new StringTokenizer(selectionString, " ");

    // Each token is a zero-based column index: "0 2" with four columns yields true, false, true,
    // false. A non-numeric token throws NumberFormatException, and an index at or beyond the
    // column count throws ArrayIndexOutOfBoundsException.
    while(strTok.hasMoreTokens()) {
      selected[Integer.parseInt(strTok.nextToken())] = true;
    }

    for(i = 0; i < numColumns; i++) {
      GuiScriptEntry entry = new GuiScriptEntry(3, "columns");

      GuiScriptEntry entry2 = new GuiScriptEntry(1, "elementAt");
      entry2.addParameter(i);

      GuiScriptEntry entry3 = new GuiScriptEntry(2, "selected");
      entry3.addParameter(selected[i]);

      entry.setNextEntry(entry2);
      entry2.setNextEntry(entry3);

      scriptVector.addElement(entry);
    }

  } // translateToScript()


}
