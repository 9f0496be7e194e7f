/*
 * Value-change event with id 103 that adds a text value via addParam and stores it; the id-only
 * constructor leaves getValue returning null.
 */
package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiValueChangeEvent;

public class GuiTextFieldChange extends GuiValueChangeEvent {
  private String mValue;
  public GuiTextFieldChange(Object source, String value) {
    super(103, source);
    addParam(value);
    mValue = value;
  }
  GuiTextFieldChange(int id, Object source) {
    super(id, source);
  }
  public String getValue() {
    return mValue;
  }
  
}
