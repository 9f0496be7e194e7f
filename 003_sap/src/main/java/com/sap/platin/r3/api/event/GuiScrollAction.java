/*
 * Scroll action event with id 125; the direction flag and then the position go to addParam in that
 * order and are also kept in fields for the getters.
 */
package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiActionEvent;

public class GuiScrollAction extends GuiActionEvent {
  private boolean mVertical;
  private int mPosition;
  public GuiScrollAction(Object source, boolean vertical, int position) {
    super(125, source);
    addParam(vertical);
    mVertical = vertical;
    addParam(position);
    mPosition = position;
  }
  /**
   * Takes any id and adds no parameters, so isVertical returns false and getPosition returns 0.
   */
  GuiScrollAction(int id, Object source) {
    super(id, source);
  }
  public boolean isVertical() {
    return mVertical;
  }
  public int getPosition() {
    return mPosition;
  }
  
}
