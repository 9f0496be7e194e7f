/*
 * Acts only when the action command starts with the ESC character (27). It then sets the return
 * code to 0, as Cancel does, and disposes the dialog.
 */
package com.sap.jnet.clib;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class JNcDialogFrameEscapeAction
extends AbstractAction
{

  private final JNcDialogFrame frame;

  JNcDialogFrameEscapeAction(JNcDialogFrame dlg)
  {
    frame = dlg;
  }

  public void actionPerformed(ActionEvent event)
  {
    char c = event.getActionCommand().charAt( 0 );
    switch( c )
    {
      case 27: // ESC
        frame.rc_ = 0; // act as if cancel button was pressed
        frame.dispose();
        break;
    }
  }

}
