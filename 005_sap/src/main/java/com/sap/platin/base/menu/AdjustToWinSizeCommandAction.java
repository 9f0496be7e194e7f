/*
 * Menu action that resets the active main window to its default size through setDefaultSize.
 */
package com.sap.platin.base.menu;

import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.trace.T;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AdjustToWinSizeCommandAction implements ActionListener {

  public void actionPerformed(ActionEvent e) {
    // The active main window must implement GuiWindowMenuI for the cast below.
    Object inWindow = GuiWindowManager.getWindowManager().getActiveMainWindow();

    if (T.race("MACMENU"))
        T.race ("MACMENU", "Adjusting window size to standard size" + inWindow);

    ((GuiWindowMenuI) inWindow).setDefaultSize();
  }
}
