/*
 * Action event with id 136 carrying one int request type, added via addParam and stored; built
 * with the id-only constructor it reports 0.
 */
package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiActionEvent;

public class GuiStatusBarAction extends GuiActionEvent {
  private int mRequestType;
  public GuiStatusBarAction(Object source, int requestType) {
    super(136, source);
    addParam(requestType);
    mRequestType = requestType;
  }
  GuiStatusBarAction(int id, Object source) {
    super(id, source);
  }
  public int getRequestType() {
    return mRequestType;
  }
  
}
