/*
 * Edit menu listener that, after optional MACMENU tracing, asks the logon frame from
 * GuiLogonManager to target its filter field through fireTargetFilter.
 */
package com.sap.platin.base.menu;

import com.sap.platin.base.logon.GuiLogonManager;
import com.sap.platin.trace.T;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Action Handler for targeting the filter field in the ConnectionManager
class TargetFilterAction implements ActionListener {

  public void actionPerformed(ActionEvent e) {
    if (T.race("MACMENU")) {
      T.race("MACMENU", "GuiEditMenu.TargetFilter.actionPerformed() Targeting Filter Field");
    }
    GuiLogonManager.get().getLogonFrame().fireTargetFilter();
  }
}
