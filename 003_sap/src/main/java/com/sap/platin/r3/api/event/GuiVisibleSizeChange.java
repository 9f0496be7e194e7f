/*
 * Value-change event with id 134 that adds the user-area width and then the height, both long, via
 * addParam and keeps them for the getters. The id-only constructor adds nothing and leaves both 0.
 */
package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiValueChangeEvent;

public class GuiVisibleSizeChange extends GuiValueChangeEvent {
  private long mUserAreaWidth;
  private long mUserAreaHeight;
  public GuiVisibleSizeChange(Object source, long userAreaWidth, long userAreaHeight) {
    super(134, source);
    addParam(userAreaWidth);
    mUserAreaWidth = userAreaWidth;
    addParam(userAreaHeight);
    mUserAreaHeight = userAreaHeight;
  }
  GuiVisibleSizeChange(int id, Object source) {
    super(id, source);
  }
  public long getUserAreaWidth() {
    return mUserAreaWidth;
  }
  public long getUserAreaHeight() {
    return mUserAreaHeight;
  }
  
}
