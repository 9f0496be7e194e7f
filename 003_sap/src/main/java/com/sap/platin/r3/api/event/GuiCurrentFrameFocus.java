package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiValueChangeEvent;

/***
 * GuiCurrentFrameFocus is fired if the visual focus (i.e. blue/yellow) has moved to a
 * new Frame.
 */
public class GuiCurrentFrameFocus extends GuiValueChangeEvent {
    
  /**
   * @param source
   */
  public GuiCurrentFrameFocus(Object source) {
    // Carries no parameters; the type code alone identifies the frame focus move.
    super(GuiEventType.GuiCurrentFrameFocus, source);
  }

  /**
   * Only used in deserialization
   * @param eventType
   * @param source
   */
  GuiCurrentFrameFocus(int eventType, Object source) {
    super(eventType,source);
  }

}
