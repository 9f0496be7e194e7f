package com.sap.platin.r3.control.scriptor;

import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.scripting.GuiScriptEntry;

import java.util.Vector;

/**
 * Converts GuiResize class to scriptor entries
 * <br>
 * 
 */

public class GuiResizeActionScriptor {

  // Perforce version variable
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/scriptor/GuiResizeActionScriptor.java#3 $";
            	
  /**
   * Resize actions are not recorded
   */
  public static void translateToScript(Vector<GuiScriptEntry> scriptVector, GuiExternalEvent event, boolean horizontalOnly) {
  }
}
