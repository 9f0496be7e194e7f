/*
 * Value-change event with id 104 that adds a boolean value via addParam and stores it; the id-only
 * constructor leaves it false.
 */
package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiValueChangeEvent;

public class GuiToggleButtonChange extends GuiValueChangeEvent {
  private boolean mValue;
  public GuiToggleButtonChange(Object source, boolean value) {
    super(104, source);
    addParam(value);
    mValue = value;
  }
  GuiToggleButtonChange(int id, Object source) {
    super(id, source);
  }
  public boolean isValue() {
    return mValue;
  }
  
}
