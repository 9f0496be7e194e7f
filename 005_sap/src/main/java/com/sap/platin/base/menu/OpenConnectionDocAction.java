/*
 * Opens a connection document on a new background thread, started only when GuiFileMenu.lock()
 * returns false. Errors while opening are traced, and unlock is always called at the end.
 */
package com.sap.platin.base.menu;

import com.sap.platin.base.logon.ConnectionDocumentSaver;
import com.sap.platin.trace.T;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Class OpenConnectionDocAction
 * <p/>
 */
class OpenConnectionDocAction implements ActionListener {


  /*****************************************************************************
   * Event Handling
   ****************************************************************************/

  /**
   * Invoked when an action occurs. See {@link java.awt.event.ActionListener}
   *
   * @param e the triggered ActionEvent
   */
  public void actionPerformed(ActionEvent e) {
    if (T.race("APP")) {
      T.race("APP", "Open connection document " + e);
    }

    // When lock() returns true, the click is dropped without any message.
    if (!GuiFileMenu.lock()) {
      Thread t = new Thread() {
        public void run() {
          try {
            ConnectionDocumentSaver.openConnectionDocument();
          }
          catch (Exception e) {
            T.raceError("OpenConnectionDocAction.actionPerformed(): GuiSession.sendCommand() ", e);
          }
          finally {
            // Pairs with lock() above; because it sits in finally, it runs even when opening the
            // document throws.
            GuiFileMenu.unlock();
          }
        }
      };
      t.start();
    }
  }
}
