package com.sap.platin.r3.control.scriptor;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.scripting.GuiScriptEntry;
import com.sap.platin.r3.api.event.GuiCurrentControlFocus;
import com.sap.platin.r3.cet.GuiShell;
import com.sap.platin.r3.session.GuiSession;

import java.util.Vector;

/** 
 * Class to translate GuiCurrentControlFocus to script 
 * <br>
 */

public class GuiCurrentControlFocusScriptor {
  // Perforce version variable
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/scriptor/GuiCurrentControlFocusScriptor.java#1 $";

  /**
   * Translate GuiCurrentControlFocus to script
   * @param scriptVector the vector to add scriptor entries to
   * @param event the GuiCurrentControlFocus event
   * @param shellId the id of the control shell that gets the focus
   */
  static public void translateToScript(Vector<GuiScriptEntry> scriptVector, GuiExternalEvent event, int shellId) {
      // Records only when the event is a GuiCurrentControlFocus and its source is a GuiSession.
      // Otherwise nothing is added.
      if (event instanceof GuiCurrentControlFocus) {
          BasicComponentI source = event.getEventSource();
          if (source instanceof GuiSession) {
              GuiSession session = (GuiSession)source;
              GuiShell shell = session.getControlShell(shellId);
              // The entry names the shell found by shellId, not the event source.
              GuiScriptEntry entry = new GuiScriptEntry(shell, 1, "setFocus");
              scriptVector.addElement(entry);
          }
      }
  }
}
