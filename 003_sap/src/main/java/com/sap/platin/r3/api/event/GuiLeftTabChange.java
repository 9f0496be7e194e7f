package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiValueChangeEvent;

/***
 * GuiLeftTabChange is only used in the Visual Designer to indicate
 * that another tab was selected.
 */
public class GuiLeftTabChange extends GuiValueChangeEvent {
    
  /**
   * @param source
   */
  public GuiLeftTabChange(Object source) {
    // Carries no parameters; scripting records only the event.
    super(GuiEventType.GuiLeftTabChange, source);
  }

  /**
   * Only used in deserialization
   * @param eventType
   * @param source
   */
  GuiLeftTabChange(int eventType, Object source) {
    super(eventType,source);
  }

}
