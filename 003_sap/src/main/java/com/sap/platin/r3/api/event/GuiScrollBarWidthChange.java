/*
 * Value-change event with id 142 that adds the new width via addParam and stores it; the id-only
 * constructor leaves getWidth at 0.
 */
package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiValueChangeEvent;

public class GuiScrollBarWidthChange extends GuiValueChangeEvent {
  private int mWidth;
  public GuiScrollBarWidthChange(Object source, int width) {
    super(142, source);
    addParam(width);
    mWidth = width;
  }
  GuiScrollBarWidthChange(int id, Object source) {
    super(id, source);
  }
  public int getWidth() {
    return mWidth;
  }
  
}
