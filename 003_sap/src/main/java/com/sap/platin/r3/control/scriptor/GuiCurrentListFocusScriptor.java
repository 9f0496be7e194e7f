package com.sap.platin.r3.control.scriptor;

import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.scripting.GuiScriptEntry;

import java.util.Vector;

/**
 * GuiCurrentListFocusScriptor
 * <br>
 * 
 */

public class GuiCurrentListFocusScriptor {

  // Perforce version variable
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/scriptor/GuiCurrentListFocusScriptor.java#2 $";
            	
  /**
   * List focus changes are not recorded
   */
  static public void translateToScript(Vector<GuiScriptEntry> scriptVector, GuiExternalEvent event, int x, int y) {
	}
}
