/*
 * Menu action that closes the active main window through its closeWindow, tracing the event under
 * the APP key.
 */
package com.sap.platin.base.menu;

import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.trace.T;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseConnectionAction implements ActionListener {

  public void actionPerformed(ActionEvent e) {
    
    if (T.race("APP"))
        T.race ("APP", "Close Server connection " + e);

      GuiWindowMenuI theWindow = 
      (GuiWindowMenuI)GuiWindowManager.getWindowManager().getActiveMainWindow();
      // With no active main window the command does nothing.
      if (theWindow != null)
        theWindow.closeWindow();
  }
}
