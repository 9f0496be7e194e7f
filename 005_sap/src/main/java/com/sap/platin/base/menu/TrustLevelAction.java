/*
 * Opens a trust-level editing panel for the system of the active main window, but only when that
 * window has type 1 and its system info yields a name.
 */
package com.sap.platin.base.menu;

import com.sap.platin.base.connection.GuiConnection;
import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.base.util.Language;
import com.sap.platin.trace.T;

import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TrustLevelAction implements ActionListener {

  public TrustLevelAction() {
  }

  public void actionPerformed(ActionEvent e) {
    if (T.race("APP"))
      T.race("APP", "TrustLevelAction.actionPerformed(ActionEvent) " + e);

    // Get active windows - session OR normal
    GuiWindowMenuI theWindow = (GuiWindowMenuI) GuiWindowManager.getWindowManager().getActiveMainWindow();

    if (theWindow.getWindowType() == 1) {
      try {
        // Index 4 of the system info array holds the system name for the panel; a null array or a
        // null entry means no panel is shown.
        String[] info = GuiFileMenu.getSystemInfo(theWindow);
        String sysName = null;
        if (info != null)
          sysName = info[4];
        if (sysName != null) {
          // The panel's owner is the active window when that window is a Frame, otherwise null;
          // the prompt falls back to the English text with the name placed in {0}.
          Window w = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
          String dText = Language.getLanguageString("tlcd_edit",
                  "Please edit the trust level for {0}.", sysName);
          new GuiConnection.TrustLevelPanel(w instanceof Frame?(Frame)w:null, sysName, dText);
				}
			} catch (Exception ex) {
        T.raceError("TrustLevelAction.actionPerformed(ActionEvent)" + ex);
			}
		}
	}
}
