package com.sap.platin.base.menu;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.util.GuiPrint;
import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

// Action Handler for printing
class PrintAction implements ActionListener {

  public void actionPerformed(ActionEvent e) {
    //Check if the application is being closed.
    if (GuiApplication.currentApplication().isQuitting())
      return;
    Object theWindow = GuiWindowManager.getWindowManager().getActiveWindow();
    if (T.race("APP"))
      T.race("APP", "Showing the Print dialog " + e);
    Component printComponent = null;
    if (theWindow instanceof GuiWindowMenuI) {
      // Use the frame of the menu window for the supported window types
      GuiWindowMenuI win = (GuiWindowMenuI) theWindow;
      int winType = win.getWindowType();

      if (winType == 1 || winType == 2 || winType == 0) {
        printComponent = win.getMainWindowFrame();
      }
    } else if (theWindow instanceof Window) {
      // Plain AWT windows are used directly
      printComponent = (Window) theWindow;
    }

    // continue only if a print component was found and the menu is not locked
    if (printComponent != null && !GuiFileMenu.lock()) {

      // The component is copied into a final local so the anonymous Runnable can capture it.
      final Component pc = printComponent;
      // Page setup and print run later on the event thread; the file menu lock stays held until
      // that Runnable finishes and unlocks it.
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {

          GuiPrint.doPageSetup(pc, false);
          GuiPrint.doPrint(pc);
          GuiFileMenu.unlock();
        }
      });
    }
  }
}
