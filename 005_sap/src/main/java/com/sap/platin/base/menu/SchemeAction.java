/*
 * Handles the scheme menu item. When the active main window has type 1, it collects that window's
 * system info from GuiFileMenu and passes it to the application as a local-menu event tagged
 * mi_GuiFileMenu_SCEME. Other window types do nothing.
 */
package com.sap.platin.base.menu;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.event.GuiLocalMenuEvent;
import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.trace.T;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Actionhandler for SCEME in GuiFileMenu
class SchemeAction implements ActionListener {

  public void actionPerformed(ActionEvent e) {
    if (T.race("APP"))
      T.race("APP", "SchemeAction.actionPerformed(ActionEvent) " + e);

    // Get active windows - session OR normal
    GuiWindowMenuI theWindow = (GuiWindowMenuI) GuiWindowManager.getWindowManager().getActiveMainWindow();

    // The active main window must be non-null here, because it is cast and used without a check
    // before this test.
    if (theWindow.getWindowType() == 1) {
      try {
        // Retrieve data for session from window object
        String[] info = GuiFileMenu.getSystemInfo(theWindow);
          //call the local-menu-selection event
          GuiLocalMenuEvent localMenuEvent = new GuiLocalMenuEvent((BasicComponentI) theWindow, "mi_GuiFileMenu_SCEME");
          localMenuEvent.setAdditionalInfo(info);
          GuiApplication.currentApplication().guiEventOccurred(localMenuEvent);
      } catch (Exception ex) {
        // A failure while reading the info or dispatching the event is only traced, and the action
        // ends with no other effect.
        T.raceError("SchemeAction.actionPerformed(ActionEvent)" + ex);
      }
    }
  }
}
