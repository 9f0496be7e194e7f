/*
 * Records a splitter action as one "sashPosition" entry holding the given value.
 */
package com.sap.platin.r3.control.scriptor;

import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.scripting.GuiScriptEntry;

import java.util.Vector;

/**
 * Converts GuiDynproSplitterAction class to scriptor entries
 * <br>
 * 
 */

public class GuiDynproSplitterActionScriptor {
  /**
   * The event is not read; only value reaches the entry.
   */
  public static void translateToScript(Vector<GuiScriptEntry> scriptVector, GuiExternalEvent event, int value) {
    GuiScriptEntry entry = new GuiScriptEntry(2, "sashPosition");
    entry.addParameter(value);
    scriptVector.addElement(entry);
	}
}
