package com.sap.platin.r3.control.scriptor;

import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.scripting.GuiScriptEntry;

import java.util.Vector;

/**
 * Converts GuiLeftTabChange class to scriptor entries
 * <br>
 * 
 */

public class GuiLeftTabChangeScriptor {

  // Perforce version variable
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/scriptor/GuiLeftTabChangeScriptor.java#2 $";
            	
  /**
   * Records a scrollToLeft call
   */
  public static void translateToScript(Vector<GuiScriptEntry> scriptVector, GuiExternalEvent event) {
    // The event is not read. Each call appends one scrollToLeft entry.
    GuiScriptEntry entry = new GuiScriptEntry(1, "scrollToLeft");
    scriptVector.addElement(entry);
  }
}
