/*
 * Records a menu item action as one parameterless "select" entry.
 */
package com.sap.platin.r3.control.scriptor;

import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.scripting.GuiScriptEntry;

import java.util.Vector;

/**
 * Converts GuiMenuItemAction class to scriptor entries
 * <br>
 * 
 */

public class GuiMenuItemActionScriptor {

  // Perforce version variable
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/scriptor/GuiMenuItemActionScriptor.java#2 $";
            	
  /**
   * GuiMenuItemAction
   */
  public static void translateToScript(Vector<GuiScriptEntry> scriptVector, GuiExternalEvent event) {
    // The event is not inspected, so each call adds exactly one entry, whatever the menu item.
    GuiScriptEntry entry = new GuiScriptEntry(1, "select");
    scriptVector.addElement(entry);
  }
}
