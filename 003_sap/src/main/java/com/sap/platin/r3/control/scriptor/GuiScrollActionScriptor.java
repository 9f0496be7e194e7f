/*
 * Records a scroll action as a chained pair of entries. The head entry names the vertical or
 * horizontal scrollbar, and a linked "position" entry carries the new position. Only the head goes
 * into the vector; the position entry is reached through setNextEntry.
 */
package com.sap.platin.r3.control.scriptor;

import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.scripting.GuiScriptEntry;

import java.util.Vector;

/**
 * Converts GuiScrollAction class to scriptor entries
 * <br>
 * 
 */

public class GuiScrollActionScriptor {

  // Perforce version variable
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/scriptor/GuiScrollActionScriptor.java#2 $";
            	
  /**
   * Records the new scrollbar position
   */
  public static void translateToScript(Vector<GuiScriptEntry> scriptVector, GuiExternalEvent event, boolean vertical, int position) {
    // The two branches differ only in the scrollbar name on the head entry.
    if (vertical) {
      GuiScriptEntry entry = new GuiScriptEntry(3, "verticalScrollbar");
      GuiScriptEntry entry2 = new GuiScriptEntry(2, "position");
      entry2.addParameter(position);
      // The link makes the position entry follow the scrollbar entry.
      entry.setNextEntry(entry2);
      scriptVector.addElement(entry);
    } else {
      GuiScriptEntry entry = new GuiScriptEntry(3, "horizontalScrollbar");
      GuiScriptEntry entry2 = new GuiScriptEntry(2, "position");
      entry2.addParameter(position);
      entry.setNextEntry(entry2);
      scriptVector.addElement(entry);
    }
  }
}
