/*
 * Window listener for a frame that shows a JNcAppWindow outside its owner: when the window closes,
 * it reattaches the frame to its previous owner, clears the content's frame link, re-enables
 * whatever the controller had disabled, reports a FRAME_SWITCHED event with EMBEDDED through the
 * JNet event manager and unregisters itself. With dontClose set, a close request alone does
 * nothing, and only a real windowClosed triggers this.
 */
package com.sap.jnet;

import com.sap.jnet.clib.JNcAppWindow;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.RootPaneContainer;

class JNetControllerImplClosure5 extends WindowAdapter {

  private final JNetControllerImpl.JNetFrame frame;
  private final boolean dontClose;
  private final JNetControllerImpl controller;

  JNetControllerImplClosure5(JNetControllerImpl controller, JNetControllerImpl.JNetFrame frame, boolean dontClose) {
    this.controller = controller;
    this.frame = frame;
    this.dontClose = dontClose;
  }

  /**
   * Requires the window's content pane to be a JNcAppWindow, otherwise the cast throws; the event
   * is dispatched only after reattaching and re-enabling.
   */
  private void reAttachWin(RootPaneContainer win) {
    JNcAppWindow jNcApp = (JNcAppWindow) win.getContentPane();
    frame.attachToOldOwner();
    jNcApp.setFrame(null);

    if (controller.fdis_ != null) {
      controller.fdis_.setEnabled();
    }

    if (controller.btnDisabled_ != null) {  // enable the disabled button again
      controller.btnDisabled_.setEnabled(true);
    }

    // report the embedded state
    JNet jNet = jNcApp.getJNet();
    JNetEvent ev = new JNetEvent(jNet, JNetEvent.FRAME_SWITCHED, null, new String[] {"EMBEDDED"});
    jNet.getEventManager().dispatchEvent(jNet, ev);
    // Unregistering here means a windowClosed that follows a windowClosing already handled does
    // not reach this listener and run the reattach a second time.
    frame.removeWindowListener(this);
  }

  public void windowClosing(WindowEvent e) {
    if (!dontClose) {
      reAttachWin((RootPaneContainer)e.getSource());
    }
  }

  public void windowClosed(WindowEvent e) {
    reAttachWin((RootPaneContainer)e.getSource());
  }
}
