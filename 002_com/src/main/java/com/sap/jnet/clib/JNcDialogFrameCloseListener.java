/*
 * Treats closing the window like Cancel: the return code is set to 0 and the dialog is disposed,
 * which also unregisters it.
 */
package com.sap.jnet.clib;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class JNcDialogFrameCloseListener extends WindowAdapter
{

  private final JNcDialogFrame frame;

  JNcDialogFrameCloseListener(JNcDialogFrame dlg) {
    frame = dlg;
  }

  public void windowClosing(WindowEvent event)
  {
    frame.rc_ = 0; // act as if cancel button was pressed
    frame.dispose();
  }

}
