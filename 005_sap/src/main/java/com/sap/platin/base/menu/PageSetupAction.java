package com.sap.platin.base.menu;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.util.GuiPrint;
import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Action Handler for Page Setup
class PageSetupAction implements ActionListener {

  /**
   * Opens the page setup dialog for the active window; does nothing while the application is
   * quitting or another file menu action holds the lock.
   */
  public void actionPerformed(ActionEvent e) {
    Object theWindow = GuiWindowManager.getWindowManager().getActiveWindow();

    if (T.race("APP"))
      T.race("APP", "Showing the Page Setup dialog " + e);

    //Check if the application is being closed.
    if (GuiApplication.currentApplication().isQuitting())
      return;

    Component printComponent = null;

    if (theWindow instanceof GuiWindowMenuI) {
      // Use the frame of the menu window for the supported window types
      GuiWindowMenuI win = (GuiWindowMenuI) theWindow;
      int winType = win.getWindowType();
      if (winType == 1 || winType == 2 || winType == 0)
        printComponent = win.getMainWindowFrame();
    } else if (theWindow instanceof Window) {
      // Plain AWT windows are used directly
      printComponent = (Window) theWindow;
    }

    // continue only if a print component was found and the menu is not locked
    if (printComponent != null && !GuiFileMenu.lock()) {
      // Runs synchronously on the calling thread, so the lock is released only after the dialog
      // returns.
      GuiPrint.doPageSetup(printComponent, true);
      GuiFileMenu.unlock();
    }
  }
}
