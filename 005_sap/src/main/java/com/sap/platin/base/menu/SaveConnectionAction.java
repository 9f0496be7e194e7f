package com.sap.platin.base.menu;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.logon.ConnectionDocumentSaver;
import com.sap.platin.base.logon.GuiLogonManager;
import com.sap.platin.base.session.WdpSessionMenuI;
import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.trace.T;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Action Handler for Saving a SAP Connection-Document file
class SaveConnectionAction implements ActionListener {

  /**
   * Saves the active main window's connection; the path depends on window type 3, 1 or 0.
   */
  public void actionPerformed(ActionEvent e) {
    //Check if the application is being closed.
    if (GuiApplication.currentApplication().isQuitting())
      return;

    if (T.race("APP"))
      T.race("APP", "Save connection as document " + e);

    // Get active windows - session OR normal
    Object theWindow = GuiWindowManager.getWindowManager().getActiveMainWindow();

    // The lock is taken here and every branch below must release it, either directly or in a
    // worker thread's finally block.
    if (theWindow != null && !GuiFileMenu.lock()) {

      // For any type other than 3, 1 or 0 nothing is saved and the lock is released directly.
      if (((GuiWindowMenuI) theWindow).getWindowType() == 3) {
        //On the logon screen we simulate an "fileToSave" action so the action from the SAPLogonFrame is called.
        //This action will open a SAP Connection saving dialog.
        ActionEvent glfEvent = new ActionEvent(e.getSource(), e.getID(),
            "glf_savetoFile", e.getModifiers());
        // The logon frame handles the save itself, so the lock is released right after firing the
        // event.
        GuiLogonManager.get().getLogonFrame().fireActionEvent(glfEvent);
        GuiFileMenu.unlock();
      } else if (((GuiWindowMenuI) theWindow).getWindowType() == 1) {
        // If fetching the session throws, no thread is started and the lock is released in the
        // catch below.
        try {
          // Retrieve session from window object
          final Object sess = GuiFileMenu.getSession((GuiWindowMenuI) theWindow);
          (new Thread() {
            public void run() {
              try {
                ConnectionDocumentSaver.saveConnection(sess);
              } catch (Exception e) {
                T.raceError("SaveConnectionAction.actionPerformed(): SAPConnectionSaver.saveConnection() ", e);
              } finally {
                // Releases the lock even when saving fails, because the saving thread owns it now.
                GuiFileMenu.unlock();
              }
            }
          }).start();
        } catch (Exception e1) {
          T.raceError("SaveConnectionAction.actionPerformed() " + e1);
          GuiFileMenu.unlock();
        }
      } else if (((GuiWindowMenuI) theWindow).getWindowType() == 0) {
        // The window is cast to WdpSessionMenuI inside the thread; a failed cast is caught there
        // and still unlocks.
        final Object wdpWin = theWindow;
        (new Thread() {
          public void run() {
            try {
              ((WdpSessionMenuI) wdpWin).saveConnectionDocument();
            } catch (Exception e) {
              T.raceError("SaveConnectionAction.actionPerformed(): WdpSessionMenuI.saveConnectionDocument() " + e);
            } finally {
              GuiFileMenu.unlock();
            }
          }
        }).start();
      } else {
        GuiFileMenu.unlock();
      }
    }
  }
}
