/*
 * Menu action that sends the /i command through SessionCommand when the active main window has
 * window type 1.
 */
package com.sap.platin.base.menu;

import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.trace.T;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseSessionAction implements ActionListener {

    public void actionPerformed(ActionEvent e) {

        if (T.race("APP")) {
            T.race("APP", "Close Server session " + e);
        }
        
        // Nothing happens when there is no active main window or when the window has any other
        // type.
        Object theWindow = GuiWindowManager.getWindowManager().getActiveMainWindow();
        if (theWindow != null && ((GuiWindowMenuI)theWindow).getWindowType() == 1) {
            SessionCommand.executeCommand("/i");
        }
    }
}
