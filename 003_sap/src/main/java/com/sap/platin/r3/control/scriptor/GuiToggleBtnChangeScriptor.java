/*
 * Turns a toggle control change into exactly one script entry, treating radio buttons differently
 * from every other source.
 */
package com.sap.platin.r3.control.scriptor;

import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.scripting.GuiScriptEntry;
import com.sap.platin.r3.control.GuiRadioButton;

import java.util.Vector;

/* 
* Untersttzte Aktionen sind:
*      1. changed
*
* An diesem Element sind folgende Element-Eigenschaften verfgbar:
*      1. selected
*
 */

public class GuiToggleBtnChangeScriptor {

  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/scriptor/GuiToggleBtnChangeScriptor.java#2 $";

  public static void translateToScript(Vector<GuiScriptEntry> scriptVector, GuiExternalEvent event, boolean value) {
    if(event.getEventSource() instanceof GuiRadioButton) {
      // For a radio button only a true value gives a select call. A false value gives a comment
      // entry, because the script cannot clear a radio button directly.
      if (value == true) {
        GuiScriptEntry entry = new GuiScriptEntry(1, "select");
        scriptVector.addElement(entry);
      }
      else {
        GuiScriptEntry entry = new GuiScriptEntry(0, "ignored (cannot unselect radio button)");
        scriptVector.addElement(entry);
      }
    }
    else {
      // Sources other than radio buttons get a selected property assignment that carries the
      // boolean unchanged, whether true or false.
      GuiScriptEntry entry = new GuiScriptEntry(2, "selected");
      entry.addParameter(value);
      scriptVector.addElement(entry);
    }

  } // translateToScript()


}
