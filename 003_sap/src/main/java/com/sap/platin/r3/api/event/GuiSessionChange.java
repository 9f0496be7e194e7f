/*
 * Value-change event with id 111 carrying a long test tool mode, added via addParam and stored for
 * its getter; the id-only constructor leaves it 0.
 */
package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiValueChangeEvent;

public class GuiSessionChange extends GuiValueChangeEvent {
  private long mTestToolMode;
  public GuiSessionChange(Object source, long testToolMode) {
    super(111, source);
    addParam(testToolMode);
    mTestToolMode = testToolMode;
  }
  GuiSessionChange(int id, Object source) {
    super(id, source);
  }
  public long getTestToolMode() {
    return mTestToolMode;
  }
  
}
