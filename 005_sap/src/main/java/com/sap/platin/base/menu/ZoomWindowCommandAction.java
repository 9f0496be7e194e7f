/*
 * Toggles the focused frame between maximized and normal size.
 */
package com.sap.platin.base.menu;

import com.sap.platin.trace.T;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Action Handler for Window / Zoom
class ZoomWindowCommandAction implements ActionListener {

  public void actionPerformed(ActionEvent e) {
    if (T.race("MACMENU"))
      T.race("MACMENU", "Zoom window executed");
    // Only the first frame with a focus owner is toggled; the return stops the scan after it.
    Frame[] frames = Frame.getFrames();
    if (frames == null)
      return;
    // search for the active window
    for (int i = 0; i < frames.length; i++)
      if (frames[i].getFocusOwner() != null) {
        int state = frames[i].getExtendedState();
        // Either maximized bit, horizontal or vertical, counts as maximized, so a frame maximized
        // in one direction only goes back to NORMAL.
        if ((state & Frame.MAXIMIZED_BOTH) != 0) {
           frames[i].setExtendedState(Frame.NORMAL);
          frames[i].invalidate();
        } else {
          frames[i].setExtendedState(Frame.MAXIMIZED_BOTH);
          frames[i].invalidate();
        }
        return;
      }
  }
}
