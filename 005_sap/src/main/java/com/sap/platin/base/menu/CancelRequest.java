package com.sap.platin.base.menu;

import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.micro.Dynamic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * To cancel server request.
 */
 class CancelRequest implements ActionListener {


    /**
     * This menu item handle the kill server menu item.
     * @param e The event (not used)
     */
    public void actionPerformed(ActionEvent e) {
        // Nothing happens when there is no active main window or it has no session.
        GuiWindowMenuI theWindow =
                (GuiWindowMenuI) GuiWindowManager.getWindowManager().
                getActiveMainWindow();
        if (theWindow != null) {
            // cancelRequest is called by reflection with no arguments, so the session type does
            // not need to be known here.
            Object sess = GuiFileMenu.getSession(theWindow);
            if (sess != null)
                Dynamic.callMethod(sess, "cancelRequest", new Class[0],
                        new Object[0]);
        }
    }
}
