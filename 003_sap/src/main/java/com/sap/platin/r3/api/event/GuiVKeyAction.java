/*
 * Action event with id 112 that adds an int vkey via addParam and stores it; otherwise it stays 0.
 */
package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiActionEvent;

public class GuiVKeyAction extends GuiActionEvent {
  private int mVkey;
  public GuiVKeyAction(Object source, int vkey) {
    super(112, source);
    addParam(vkey);
    mVkey = vkey;
  }
  GuiVKeyAction(int id, Object source) {
    super(id, source);
  }
  public int getVkey() {
    return mVkey;
  }
  
}
