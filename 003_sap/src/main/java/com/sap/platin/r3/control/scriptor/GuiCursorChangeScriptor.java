/*
 * Records a caret move as one "caretPosition" entry, whose parameter is the new position.
 */
package com.sap.platin.r3.control.scriptor;

import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.scripting.GuiScriptEntry;

import java.util.Vector;

/**
 * GuiCursorChangeScriptor
 * <br>
 * 
 */

public class GuiCursorChangeScriptor {

  // Perforce version variable
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/scriptor/GuiCursorChangeScriptor.java#2 $";
            	
  /**
   * Records the caret position
   */
  public static void translateToScript(Vector<GuiScriptEntry> scriptVector, GuiExternalEvent event, int position) {
    GuiScriptEntry entry = new GuiScriptEntry(2, "caretPosition");
    // The position is passed through unchanged, and the event is never consulted.
    entry.addParameter(position);
    scriptVector.addElement(entry);
	}
}
