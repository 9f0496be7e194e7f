/*
 * Minimizes whichever window the window manager reports as active. A JFrame is iconified directly;
 * any other object is iconified only if it is an instance of GuiFrameWindow, which is loaded by
 * name and called through reflection.
 */
package com.sap.platin.base.menu;

import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.trace.T;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

import javax.swing.JFrame;

/**
 * Class MinimizeWindowCommandAction
 * <p/>
 */
class MinimizeWindowCommandAction implements ActionListener {

  /*****************************************************************************
   * Event Handling
   ****************************************************************************/

  /**
   * Invoked when an action occurs. See {@link java.awt.event.ActionListener}
   *
   * @param e the triggered ActionEvent
   */

  public void actionPerformed(ActionEvent e) {
    GuiWindowManager wm = GuiWindowManager.getWindowManager();
    Object theWindow = wm.getActiveWindow();

    if (T.race("MACMENU")) {
      T.race("MACMENU", "Minimize window " + theWindow);
    }

    // With no active window the action does nothing.
    if (theWindow != null) {
      if (theWindow instanceof JFrame) {
        ((JFrame) theWindow).setState(JFrame.ICONIFIED);
      }
      else {
        // GuiFrameWindow is reached by reflection.
        try {
          // If this class cannot be loaded, the exception is caught below and only traced, so
          // nothing is minimized.
          Class<?> gfw = Class.forName("com.sap.platin.r3.control.GuiFrameWindow");

          // Active windows that are neither a JFrame nor a GuiFrameWindow are left untouched.
          if (gfw.isInstance(theWindow)) {
            Method sfi = gfw.getMethod("setFrameIconified", new Class[]{boolean.class});

            // Method.invoke unwraps the Boolean into the primitive boolean parameter that was
            // looked up above.
            sfi.invoke(theWindow, new Boolean(true));
          }
        }
        catch (Exception e1) {
          T.raceError("MinimizeWindowCommandAction.actionPerformed() " + e1);
        }
      }
    }
  }
}
