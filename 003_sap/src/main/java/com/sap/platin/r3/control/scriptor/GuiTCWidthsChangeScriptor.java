/*
 * Turns a column width change on a table control into one entry chain per width, in the order the
 * widths are given. Widths arrive as a space-separated string and are copied as strings, not
 * parsed as numbers.
 */
package com.sap.platin.r3.control.scriptor;

import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.scripting.GuiScriptEntry;

import java.util.StringTokenizer;
import java.util.Vector;

public class GuiTCWidthsChangeScriptor {

  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/scriptor/GuiTCWidthsChangeScriptor.java#2 $";

  public static void translateToScript(Vector<GuiScriptEntry> scriptVector, GuiExternalEvent event, int numElements, String widthString) {
    // Position of the width within the string, used as the column index.
    int idx = 0; // index

    StringTokenizer strTok = new StringTokenizer(widthString, " ");

    // For example "80 120" yields columns.elementAt(0).width "80" and columns.elementAt(1).width
    // "120". An empty or all-space string appends nothing.
    while(strTok.hasMoreTokens()) {
      String widthStr = strTok.nextToken();
      GuiScriptEntry entry = new GuiScriptEntry(3, "columns");

      GuiScriptEntry entry2 = new GuiScriptEntry(1, "elementAt");
      entry2.addParameter(idx++);

      GuiScriptEntry entry3 = new GuiScriptEntry(2, "width");
      entry3.addParameter(widthStr);

      entry.setNextEntry(entry2);
      entry2.setNextEntry(entry3);

      scriptVector.addElement(entry);
    }

  } // translateToScript()


}
