/*
 * Records a combo box change as one "key" entry, whose parameter is the value passed in.
 */
package com.sap.platin.r3.control.scriptor;

import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.scripting.GuiScriptEntry;

import java.util.Vector;

/**
 * Converts GuiComboBoxChange class to scriptor entries
 * <br>
 * 
 */

public class GuiComboBoxChangeScriptor {

  // Perforce version variable
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/scriptor/GuiComboBoxChangeScriptor.java#2 $";

  /**
   * Unlike the action scriptor, the key comes from value rather than from the event source, which
   * is never read.
   */
  public static void translateToScript(Vector<GuiScriptEntry> scriptVector, GuiExternalEvent event, String value) {

    GuiScriptEntry entry = new GuiScriptEntry(2, "key");
    entry.addParameter(value);
    scriptVector.addElement(entry);
	 }
}
