/*
 * Menu action that asks the logon manager to open a new connection of the type given at
 * construction, deferring that request to the Swing event thread.
 */
package com.sap.platin.base.menu;

import com.sap.platin.base.logon.GuiLogonI;
import com.sap.platin.base.logon.GuiLogonManager;
import com.sap.platin.trace.T;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * Class NewConnectionAction
 * <p/>
 */
class NewConnectionAction implements ActionListener {

  /*****************************************************************************
   * Class instance data.
   ****************************************************************************/
  GuiLogonI.NEWCONNECTIONTYPE mType;

  /*****************************************************************************
   * Constructor
   ****************************************************************************/
  public NewConnectionAction(GuiLogonI.NEWCONNECTIONTYPE type) {
    // Stored as given and passed unchanged to newConnection on every click.
    mType = type;
  }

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
      T.race("APP", "New Connection connection <" + mType + "> " + e);
    }

      // The request is queued rather than run inline, so it starts only after the current event,
      // including the menu's own handling, has finished.
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          GuiLogonManager.get().newConnection(mType);
        }
      });
  }
}
