/*
 * Thread whose run creates a JToolTip with HTML tip text and keeps neither, so only the side
 * effects of building it remain.
 */
package com.sap.jnet;

import javax.swing.JToolTip;

class JNetControllerImplClosure2 extends Thread {
  private final JNetControllerImpl controller;

  JNetControllerImplClosure2(JNetControllerImpl controller) {
    this.controller = controller;
  }

  public void run() {
    JToolTip p = new JToolTip();
    p.setTipText("<html>Hallo</html>");
  }
}
