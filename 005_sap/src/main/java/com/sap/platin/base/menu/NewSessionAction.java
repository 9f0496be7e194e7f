package com.sap.platin.base.menu;

import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.trace.T;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

/**
 * Class NewSessionAction
 * <p/>
 */
class NewSessionAction implements ActionListener {

  /*****************************************************************************
   * Event Handling
   ****************************************************************************/

  /**
   * Invoked when an action occurs. See {@link java.awt.event.ActionListener}
   *
   * @param e  the triggered ActionEvent
   */
  public void actionPerformed(ActionEvent e) {
    if (T.race("APP")) {
      T.race("APP", "Open new Server connection " + e);
    }

    final Object theWindow = GuiWindowManager.getWindowManager().getActiveMainWindow();

    if (theWindow != null) {
      // The active main window must implement GuiWindowMenuI or this cast throws.
      int wtype = ((GuiWindowMenuI) theWindow).getWindowType();

      // Only R3 main and modal windows have a session to open from.
      if ((wtype == GuiWindowMenuI.R3_MAIN_WINDOW) || (wtype == GuiWindowMenuI.R3_MODAL_WINDOW)) {
        final Object sess = GuiFileMenu.getSession((GuiWindowMenuI) theWindow);

        /*
         * try to open a new session using the new API
         */
        Thread t = new Thread() {
          public void run() {
            try {
              Method method = sess.getClass().getMethod("newSession");
              method.invoke(sess);
            }
            catch (Exception e) {
              // if nothing works, try the old command
              if (T.race("APP")) {T.raceError("GuiFileMenu.NewSessionAction using old fallback for 'new session'!");}
              // Any failure of the reflective newSession call, including a null session, falls
              // back to sending the session command string.
              SessionCommand.executeCommand("/o0");
            }
          }
        };
        t.start();
      }
    }
  }
}
