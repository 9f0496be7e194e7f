/*
 * Records a combo box action as one "key" entry, whose parameter is the key currently held by the
 * source combo box.
 */
package com.sap.platin.r3.control.scriptor;

import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.scripting.GuiScriptEntry;
import com.sap.platin.r3.control.GuiComboBox;

import java.util.Vector;

/**
 * Converts GuiComboBoxAction class to scriptor entries
 * <br>
 * 
 */

public class GuiComboBoxActionScriptor {

  // Perforce version variable
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/scriptor/GuiComboBoxActionScriptor.java#2 $";

  /**
   * value is ignored. The event source must be a GuiComboBox, or the cast throws
   * ClassCastException.
   */
  static public void translateToScript(Vector<GuiScriptEntry> scriptVector, GuiExternalEvent event, String value) {
    GuiScriptEntry entry = new GuiScriptEntry(2, "key");
    entry.addParameter(((GuiComboBox)event.getEventSource()).getKey());
    scriptVector.addElement(entry);
	}
}
