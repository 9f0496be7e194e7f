/*
 * When the window closes, stores the current bounds of naFrame_ in naBounds_ if that frame exists.
 */
package com.sap.jnet.clib;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class JNcAppWindowClosure2 extends WindowAdapter
{

  private final JNcAppWindow window;

  JNcAppWindowClosure2(JNcAppWindow win)
  {
    window = win;
  }

  public void windowClosing(WindowEvent event)
  {
    if (window.naFrame_ != null)
    {
      window.naBounds_ = window.naFrame_.getBounds();
    }
  }

}
