/*
 * Turns a button action event into one parameterless "press" script entry. This happens only when
 * the event source is a GuiButton; any other source is traced as an error and nothing is added.
 */
package com.sap.platin.r3.control.scriptor;

import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.scripting.GuiScriptEntry;
import com.sap.platin.r3.control.GuiButton;
import com.sap.platin.trace.T;

import java.util.Vector;

/**
 * Converts GuiButtonAction class to scriptor entries
 * <br>
 * 
 */

public class GuiButtonActionScriptor {

  // Perforce version variable
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/scriptor/GuiButtonActionScriptor.java#2 $";

  /**
   * Appends to the caller's vector. For a source that is not a button, the vector is left
   * unchanged.
   */
  public static void translateToScript(Vector<GuiScriptEntry> scriptVector, GuiExternalEvent event) {

    if (event.getEventSource() instanceof GuiButton) {
      GuiScriptEntry entry = new GuiScriptEntry(1, "press");
      scriptVector.addElement(entry);
    } else {
      T.raceError("GuiButtonActionScriptor.translateToScript: unknown GuiButtonAction source " + event.getEventSource());
    }
  }
}
