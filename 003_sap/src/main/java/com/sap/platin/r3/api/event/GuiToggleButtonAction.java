/*
 * Action event with id 105 that adds a boolean value via addParam and stores it; the id-only
 * constructor leaves isValue returning false.
 */
package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiActionEvent;

public class GuiToggleButtonAction extends GuiActionEvent {
  private boolean mValue;
  public GuiToggleButtonAction(Object source, boolean value) {
    super(105, source);
    addParam(value);
    mValue = value;
  }
  GuiToggleButtonAction(int id, Object source) {
    super(id, source);
  }
  public boolean isValue() {
    return mValue;
  }
  
}
