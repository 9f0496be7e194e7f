/*
 * Menu action that makes the logon window visible, on the Swing event thread, unless the
 * application is quitting.
 */
package com.sap.platin.base.menu;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.logon.GuiLogonManager;
import com.sap.platin.trace.T;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * Class OpenLogonWindowAction
 * <p/>
 */
class OpenLogonWindowAction implements ActionListener {

  /*****************************************************************************
   * Event Handling
   ****************************************************************************/

  /**
   * Invoked when an action occurs. See {@link java.awt.event.ActionListener}
   *
   * @param e  the triggered ActionEvent
   */
  public void actionPerformed(ActionEvent e) {
    if (T.race("APP")) {
      T.race("APP", "Open SAP logon window " + e);
    }

    // While the application quits, the click is ignored so that no logon frame is brought up
    // again.
    if (!GuiApplication.currentApplication().isQuitting()) {
      // The quitting state is checked at click time, not when the queued runnable finally runs.
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          GuiLogonManager.get().setVisibleLogonFrame(true);
        }
      });
    }
  }

}
