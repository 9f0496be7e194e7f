/*
 * Records a frame focus event as one parameterless "setFrameFocus" entry.
 */
package com.sap.platin.r3.control.scriptor;

import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.scripting.GuiScriptEntry;

import java.util.Vector;

/** <br>
 * 
 */

public class GuiCurrentFrameFocusScriptor {

  /**
   * The event is ignored, and each call appends one entry.
   */
  static public void translateToScript(Vector<GuiScriptEntry> scriptVector, GuiExternalEvent event) {
    GuiScriptEntry entry = new GuiScriptEntry(1, "setFrameFocus");
    scriptVector.addElement(entry);
  }
}
