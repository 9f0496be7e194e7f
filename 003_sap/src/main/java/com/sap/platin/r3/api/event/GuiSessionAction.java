/*
 * Action event with id 109 that passes an okcode string to addParam and stores it; the id-only
 * constructor leaves getOkcode returning null.
 */
package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiActionEvent;

public class GuiSessionAction extends GuiActionEvent {
  private String mOkcode;
  public GuiSessionAction(Object source, String okcode) {
    super(109, source);
    addParam(okcode);
    mOkcode = okcode;
  }
  GuiSessionAction(int id, Object source) {
    super(id, source);
  }
  public String getOkcode() {
    return mOkcode;
  }
  
}
