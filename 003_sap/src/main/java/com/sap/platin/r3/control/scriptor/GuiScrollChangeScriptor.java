/*
 * Records a scroll change as the scroll action scriptor does, with a head entry naming the
 * scrollbar and a chained "position" entry holding the value.
 */
package com.sap.platin.r3.control.scriptor;

import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.scripting.GuiScriptEntry;

import java.util.Vector;

/**
 * Converts GuiScrollChange class to scriptor entries
 * <br>
 * 
 */

public class GuiScrollChangeScriptor {

  // Perforce version variable
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/scriptor/GuiScrollChangeScriptor.java#2 $";
            	
  /**
   * Records the new scrollbar position
   */
  public static void translateToScript(Vector<GuiScriptEntry> scriptVector, GuiExternalEvent event, boolean vertical, int position) {
    // true selects "verticalScrollbar" and false selects "horizontalScrollbar".
    GuiScriptEntry entry = new GuiScriptEntry(3, vertical ? "verticalScrollbar" : "horizontalScrollbar");
    GuiScriptEntry entry2 = new GuiScriptEntry(2, "position");
    entry2.addParameter(position);
    entry.setNextEntry(entry2);
    // Only the head is added; the position entry travels with it through the link.
    scriptVector.addElement(entry);
  }
}
