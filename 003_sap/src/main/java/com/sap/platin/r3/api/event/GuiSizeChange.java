/*
 * Value-change event with id 132 that adds width then height, both long, via addParam and keeps
 * them for the getters; the id-only constructor leaves both 0.
 */
package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiValueChangeEvent;

public class GuiSizeChange extends GuiValueChangeEvent {
  private long mWidth;
  private long mHeight;
  public GuiSizeChange(Object source, long width, long height) {
    super(132, source);
    addParam(width);
    mWidth = width;
    addParam(height);
    mHeight = height;
  }
  GuiSizeChange(int id, Object source) {
    super(id, source);
  }
  public long getWidth() {
    return mWidth;
  }
  public long getHeight() {
    return mHeight;
  }
  
}
