package com.sap.platin.base.menu;

import com.sap.platin.trace.T;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//Action Handler for switching to another Window
class SwitchToWindowCommandAction implements ActionListener {
  private Object mWindowId = null;

  /**
   * Holds the window object that this menu entry brings to front.
   */
  public SwitchToWindowCommandAction(Object inWindowId) {
    mWindowId = inWindowId;
  }

  public void actionPerformed(ActionEvent e) {
    if (T.race("MACMENU")) {
      T.race("MACMENU", "Switching to another window : " + mWindowId);
    }
    // Bring this window to the front
    GuiWindowMenu.windowToFront(mWindowId);
  }
}
