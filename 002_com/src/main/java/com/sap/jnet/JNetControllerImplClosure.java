/*
 * Runnable that calls initJNetApplet on the controller it was built with, each time it runs.
 */
package com.sap.jnet;

class JNetControllerImplClosure implements Runnable {
  private final JNetControllerImpl controller;

  JNetControllerImplClosure(JNetControllerImpl controller) {
    this.controller = controller;
  }

  public void run() {
    controller.initJNetApplet();
  }
}
