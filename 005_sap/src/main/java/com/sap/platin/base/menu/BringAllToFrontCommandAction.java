/*
 * Menu action that hands each main window listed by GuiMenuBarManager to
 * GuiWindowMenu.windowToFront, one at a time.
 */
package com.sap.platin.base.menu;

import com.sap.platin.trace.T;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

class BringAllToFrontCommandAction implements ActionListener {

  public void actionPerformed(ActionEvent e) {
    if (T.race("MACMENU"))
        T.race ("MACMENU", "Bring All Windows to front");

    // An empty list leaves the loop with nothing to do.
    ArrayList<GuiWindowMenuI> theWindows = GuiMenuBarManager.getAllMainWindows();
    for (int i=0; i < theWindows.size(); i ++){
        GuiWindowMenu.windowToFront(theWindows.get(i));
    }
  }
}
