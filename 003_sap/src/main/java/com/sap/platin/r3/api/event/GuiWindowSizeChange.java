/*
 * Value-change event with id 133 that adds the window width and then the height, both long, via
 * addParam and stores them. The id-only constructor leaves both getters returning 0.
 */
package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiValueChangeEvent;

public class GuiWindowSizeChange extends GuiValueChangeEvent {
  private long mWindowWidth;
  private long mWindowHeight;
  public GuiWindowSizeChange(Object source, long windowWidth, long windowHeight) {
    super(133, source);
    addParam(windowWidth);
    mWindowWidth = windowWidth;
    addParam(windowHeight);
    mWindowHeight = windowHeight;
  }
  GuiWindowSizeChange(int id, Object source) {
    super(id, source);
  }
  public long getWindowWidth() {
    return mWindowWidth;
  }
  public long getWindowHeight() {
    return mWindowHeight;
  }
  
}
