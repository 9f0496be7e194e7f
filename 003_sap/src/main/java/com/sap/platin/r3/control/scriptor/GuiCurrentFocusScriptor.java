/*
 * Records a focus event as one parameterless "setFocus" entry.
 */
package com.sap.platin.r3.control.scriptor;

import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.scripting.GuiScriptEntry;

import java.util.Vector;

/**
 * GuiCurrentFocusScriptor
 * <br>
 * 
 */

public class GuiCurrentFocusScriptor {

  // Perforce version variable
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/scriptor/GuiCurrentFocusScriptor.java#2 $";
            	
  /**
   * Records a setFocus call
   */
  static public void translateToScript(Vector<GuiScriptEntry> scriptVector, GuiExternalEvent event) {
    // The event is not inspected, so every call appends exactly one entry, whatever its source.
    GuiScriptEntry entry = new GuiScriptEntry(1, "setFocus");
    scriptVector.addElement(entry);
	}
}
