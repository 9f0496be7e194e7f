/*
 * Turns a row selection event on a table control into one entry chain per visible row, setting
 * each row's selected flag. Selected positions arrive as space-separated indices relative to the
 * first visible row. They are marked in a boolean array sized by the row count, then mapped to
 * absolute rows by adding the vertical scroll offset.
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

public class GuiTRSelectionScriptor {

  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/scriptor/GuiTRSelectionScriptor.java#3 $";

  public static void translateToScript(Vector<GuiScriptEntry> scriptVector, GuiExternalEvent event, int numElements, String selectionString) {
    int i;
    GuiTableControl table = (GuiTableControl)event.getEventSource();
    int numRows = table.getRowCount();
    // Offset of the first visible row. With offset 10, three rows and selection "1", the entries
    // are getAbsoluteRow(10) false, getAbsoluteRow(11) true and getAbsoluteRow(12) false.
    int verticalScrollValue = table.getOrigVerticalScrollValue();

    boolean[] selected = new boolean[numRows];

    StringTokenizer strTok = new StringTokenizer(selectionString, " ");

    while(strTok.hasMoreTokens()) {
      // An index at or beyond the row count throws ArrayIndexOutOfBoundsException, and a
      // non-numeric token throws NumberFormatException.
      selected[Integer.parseInt(strTok.nextToken())] = true;
    }

    for(i = 0; i < numRows; i++) {
      int absIndex = verticalScrollValue + i;
      
      GuiScriptEntry entry = new GuiScriptEntry(1, "getAbsoluteRow");
      entry.addParameter(absIndex);

      GuiScriptEntry entry2 = new GuiScriptEntry(2, "selected");
      entry2.addParameter(selected[i]);

      entry.setNextEntry(entry2);

      scriptVector.addElement(entry);
    }

  } // translateToScript()


}
