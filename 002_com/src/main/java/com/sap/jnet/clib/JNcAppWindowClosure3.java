/*
 * Runs the window's _layoutGraph with the given layout type and event flag on its own thread.
 */
package com.sap.jnet.clib;

class JNcAppWindowClosure3 extends Thread
{

  private final JNcAppWindow window;
  private final String type;
  private final boolean sendEvent;

  JNcAppWindowClosure3(JNcAppWindow win, String lt, boolean fe)
  {
    window = win;
    type = lt;
    sendEvent = fe;
  }

  public void run()
  {
    window._layoutGraph(type, sendEvent);
  }

}
