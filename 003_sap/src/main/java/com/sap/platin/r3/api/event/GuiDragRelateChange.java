package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiValueChangeEvent;

/***
 * GuiDragRelateChange is generated internally by the GUI Enigine when it has
 * detected a context menu entry selection and needs to inform special components
 * of the event. The special components use a DragStateHandler to monitor and deal
 * with the events.
 */
public class GuiDragRelateChange extends GuiValueChangeEvent {

  /**
   * Held as a long and added as a long parameter; it is not narrowed to int.
   */
  private long mDragAndRelateMode;

  /**
   * @param source
   */
  public GuiDragRelateChange(Object source, long dragAndRelateMode) {
    super(GuiEventType.GuiDragRelateChange, source);
    addParam(dragAndRelateMode);
    mDragAndRelateMode = dragAndRelateMode; 
  }

  /**
   * Only used in deserialization
   * @param eventType
   * @param source
   */
  GuiDragRelateChange(int eventType, Object source) {
    super(eventType,source);
  }

  // Internal
  /**
   * Get Current DragAndRelateMode
   * @return <code>long </code> Current DragAndRelateMode
   */
  public long getDragAndRelateMode() {
    return mDragAndRelateMode;
  }
  
}
