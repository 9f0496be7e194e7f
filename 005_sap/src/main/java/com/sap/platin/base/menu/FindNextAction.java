/*
 * Menu action that calls fireNextConnection on the logon frame held by GuiLogonManager, tracing
 * under MACMENU first.
 */
package com.sap.platin.base.menu;

import com.sap.platin.base.logon.GuiLogonManager;
import com.sap.platin.trace.T;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FindNextAction implements ActionListener {

  public void actionPerformed(ActionEvent e) {    
    if (T.race("MACMENU"))
        T.race ("MACMENU", "GuiEditMenu.FindNextAction.actionPerformed() Find Next Connection");

    GuiLogonManager.get().getLogonFrame().fireNextConnection();
  }
}
