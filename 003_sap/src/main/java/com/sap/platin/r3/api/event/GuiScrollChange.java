/*
 * Value-change counterpart of the scroll action, using id 126: the direction flag and then the
 * position go to addParam and into fields.
 */
package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiValueChangeEvent;

public class GuiScrollChange extends GuiValueChangeEvent {
  private boolean mVertical;
  private int mPosition;
  public GuiScrollChange(Object source, boolean vertical, int position) {
    super(126, source);
    addParam(vertical);
    mVertical = vertical;
    addParam(position);
    mPosition = position;
  }
  /**
   * Adds nothing, leaving the direction false and the position 0.
   */
  GuiScrollChange(int id, Object source) {
    super(id, source);
  }
  public boolean isVertical() {
    return mVertical;
  }
  public int getPosition() {
    return mPosition;
  }
  
}
