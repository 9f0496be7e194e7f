/*
 * Action event with id 146 that adds an okcode via addParam and stores it for getOkcode.
 */
package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiActionEvent;

public class GuiSystemAction extends GuiActionEvent {
  private String mOkcode;
  public GuiSystemAction(Object source, String okcode) {
    super(146, source);
    addParam(okcode);
    mOkcode = okcode;
  }
  GuiSystemAction(int id, Object source) {
    super(id, source);
  }
  /**
   * Reports false for every instance, including ones built with the id-only constructor.
   */
  @Override
  public boolean needsAutomationSource() { return false;}
  public String getOkcode() {
    return mOkcode;
  }
  
}
