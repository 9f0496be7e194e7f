package com.sap.platin.base.menu;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.trace.T;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Class OpenTraceWindow.
 * <p/>
 */
class OpenTraceWindow implements ActionListener {

  /*****************************************************************************
   * Constructor
   ****************************************************************************/
  /**
   * Standard Constructor
   */
  OpenTraceWindow() {
  }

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
      T.race("APP", "Showing the Trace window " + e);
    }

    // Opens the trace window through the current application; this action has no other behaviour.
    GuiApplication.currentApplication().openTraceWindow();
  }
}
