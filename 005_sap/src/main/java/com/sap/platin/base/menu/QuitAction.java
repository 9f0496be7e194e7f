/*
 * Menu listener that traces the quit event when APP tracing is on, then leaves shutdown to
 * GuiFileMenu.doQuit.
 */
package com.sap.platin.base.menu;

import com.sap.platin.trace.T;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//Action handler for Quit
class QuitAction implements ActionListener {
  public void actionPerformed(ActionEvent e) {
    if (T.race("APP"))
      T.race("APP", "Quit Application " + e);
		GuiFileMenu.doQuit();
  }
}
