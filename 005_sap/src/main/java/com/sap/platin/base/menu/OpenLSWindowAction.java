/*
 * Routes logon-window menu commands. The open-landscape command makes the logon manager prompt for
 * a landscape, and every other command is passed to the logon frame as it stands.
 */
package com.sap.platin.base.menu;

import com.sap.platin.base.logon.GuiLogonManager;
import com.sap.platin.trace.T;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Class OpenLSWindowAction
 * <p/>
 */
class OpenLSWindowAction implements ActionListener {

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
      T.race("APP", "OpenLSWindowAction.actionPerformed() command: " + e);
    }

    // The action command is compared exactly, with case counting.
    if (e.getActionCommand().equals("glf_openlandscape")) {
      GuiLogonManager.get().chooseLandscape();
    }
    else {
      // Commands other than open-landscape are dropped when getLogonFrame returns null.
      if (GuiLogonManager.get().getLogonFrame() != null) {
        GuiLogonManager.get().getLogonFrame().fireActionEvent(e);
      }
    }
  }
}
