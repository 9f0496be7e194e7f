package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiValueChangeEvent;

/***
 * GuiCurrentFocus is fired if the visual focus (i.e. blue/yellow) has moved to a
 * new Control within a Tabstrip or a List 
 */
public class GuiCurrentFocus extends GuiValueChangeEvent {
    
  /**
   * @param source
   */
  public GuiCurrentFocus(Object source) {
    // Carries no parameters; scripting records only the event and its source.
    super(GuiEventType.GuiCurrentFocus, source);
  }

  /**
   * Only used in deserialization
   * @param eventType
   * @param source
   */
  GuiCurrentFocus(int eventType, Object source) {
    super(eventType,source);
  }

}
