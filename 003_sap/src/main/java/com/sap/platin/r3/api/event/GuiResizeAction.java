package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiActionEvent;

/***
 * GuiResizeAction is fired when the user releases the mouse from a resize
 * operation.
 */
public class GuiResizeAction extends GuiActionEvent {

  /**
   * true means the resize was only horizontal; the value is passed to scripting unchanged.
   */
  private boolean mHorizontalOnly;

  /**
   * @param source
   */
  public GuiResizeAction(Object source, boolean horizontalOnly) {
    super(GuiEventType.GuiResizeAction, source);
    addParam(horizontalOnly);
    mHorizontalOnly = horizontalOnly; 
  }

  /**
   * Only used in deserialization
   * @param eventType
   * @param source
   */
  GuiResizeAction(int eventType, Object source) {
    super(eventType,source);
  }

  // Internal
  /**
   * Find out the resize mode
   * @return <code>boolean</code> if the resize was resized horizontally only.
   */
  public boolean isHorizontalOnly() {
    return mHorizontalOnly;
  }

}
