/*
 * Turns a window size change into a resizeWorkingPane entry, but only for a main window that is
 * not modal. Any other window leaves the script vector unchanged.
 */
package com.sap.platin.r3.control.scriptor;

import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.scripting.GuiScriptEntry;
import com.sap.platin.r3.control.GuiMainWindow;
import com.sap.platin.r3.control.GuiModalWindow;

import java.util.Vector;

/* 
* output:
*      obj.resizeWorkingPane width,height,false
*
*
 */

public class GuiWindowSizeChgScriptor {

  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/scriptor/GuiWindowSizeChgScriptor.java#2 $";

  public static void translateToScript(Vector<GuiScriptEntry> scriptVector, GuiExternalEvent event, long windowWidth, long windowHeight) {

    // act only on the main window and only if it is a non-modal window
    if(event.getEventSource() instanceof GuiMainWindow && !(event.getEventSource() instanceof GuiModalWindow)) {

      // The size written is read from this window's working pane at translation time, not taken
      // from the windowWidth and windowHeight arguments.
      GuiMainWindow mainWindow = (GuiMainWindow)event.getEventSource();

      GuiScriptEntry entry = new GuiScriptEntry(1, "resizeWorkingPane");
      // Parameters go in the order width, height, then false, matching the resizeWorkingPane
      // output shown in the header comment.
      entry.addParameter(mainWindow.getWorkingPaneWidth());
      entry.addParameter(mainWindow.getWorkingPaneHeight());
      entry.addParameter(false);
      scriptVector.addElement(entry);
    }

  } // translateToScript()


}
