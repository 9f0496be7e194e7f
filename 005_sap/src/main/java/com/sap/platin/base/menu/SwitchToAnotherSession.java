/*
 * Cycles through the open main windows in list order, forward or backward, wrapping at either end,
 * and brings the chosen window to the front. With one window or none it does nothing.
 */
package com.sap.platin.base.menu;

import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.trace.T;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

// Action Handler for switching to another, next or previous the current, Window
class SwitchToAnotherSession implements ActionListener {

  /**
   * True steps to the following window and false to the preceding one; the value is set once, in
   * the constructor.
   */
  private boolean mSwitchNext = true;

  public SwitchToAnotherSession(boolean next) {
    mSwitchNext = next;
  }

  public void actionPerformed(ActionEvent e) {
    if (T.race("MACMENU")) {
      T.race("MACMENU", "Switching to " + (mSwitchNext ? "next" : "previous") + "window");
    }
    ArrayList<GuiWindowMenuI> theWindows = GuiMenuBarManager.getAllMainWindows();
    if (theWindows.size() <= 1)
      return;

    Object theCurWindow = GuiWindowManager.getWindowManager().getActiveMainWindow();
    Object theDestW = null;
    Object theFirstW = theWindows.get(0);
    Object theLastW = theWindows.get(theWindows.size() - 1);
    // Wrapping cases: with windows [A,B,C], going back from A picks C, and going forward from C
    // picks A.
    if (theFirstW.equals(theCurWindow) && !mSwitchNext) {
      theDestW = theLastW;
    } else if (theLastW.equals(theCurWindow) && mSwitchNext) {
      theDestW = theFirstW;
    } else {
      Object thePrevW = null, theCurW = null;
      // Find the next window
      for (int i = 0; i < theWindows.size(); i++) {
        // The scan continues after the match, and thePrevW holds the entry before index i, so a
        // backward step from B yields A.
        theCurW = theWindows.get(i);
        if (theCurW.equals(theCurWindow)) {
          if (mSwitchNext) {
            if (i + 1 < theWindows.size())
              theDestW = theWindows.get(i + 1);
            else
              theDestW = null;
          } else
            theDestW = thePrevW;
        }
        thePrevW = theCurW;
      }
    }
    // Bring the destination window to front.
    GuiWindowMenu.windowToFront(theDestW);
  }
}
