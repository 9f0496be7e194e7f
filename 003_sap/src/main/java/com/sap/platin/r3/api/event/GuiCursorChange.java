package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiValueChangeEvent;

/***
 * GuiCursorChange is fired if the cursor position changes.
 */
public class GuiCursorChange extends GuiValueChangeEvent {

  private int mPosition;
  
  /**
   * @param source
   */
  public GuiCursorChange(Object source, int position) {
    // The position is the only parameter; its unit is whatever the source component reports.
    super(GuiEventType.GuiCursorChange, source);
    addParam(position);
    mPosition = position;
  }

  /**
   * Only used in deserialization
   * @param eventType
   * @param source
   */
  GuiCursorChange(int eventType, Object source) {
    super(eventType,source);
  }

    // internal
  /**
   * Get the current position of the cursor
   * @return <code>int</code> Current cursor position
   */
  public int getPosition() {
    return mPosition;
  }
  
  
}
