package com.sap.platin.r3.control.scriptor;

import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.scripting.GuiScriptEntry;

import java.util.Vector;

/**
 * Converts GuiCurTabChange class to scriptor entries
 * <br>
 * 
 */

public class GuiCurTabChangeScriptor {

   // Perforce version variable
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/scriptor/GuiCurTabChangeScriptor.java#2 $";
            	
  /**
   * Records a select call when the tab became selected
   */
  static public void translateToScript(Vector<GuiScriptEntry> scriptVector, GuiExternalEvent event, boolean selected) {
      // Deselection adds nothing to the script, so only a tab becoming selected is recorded.
      if (selected) {
          GuiScriptEntry entry = new GuiScriptEntry(1, "select");
          scriptVector.addElement(entry);
      }
  }
}
