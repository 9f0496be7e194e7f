package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiActionEvent;

/***
 * GuiButtonAction is generated when the user activates a PushButton, ...
 * to request a VBC-Server roundtrip
 */
public class GuiButtonAction extends GuiActionEvent {

  /**
   * @param source
   */
  public GuiButtonAction(Object source) {
    // Public constructor; the type code is always GuiEventType.GuiButtonAction, and no parameters
    // are added.
    super(GuiEventType.GuiButtonAction, source);
  }

  /**
   * Takes the type code from the caller instead of fixing it, so a deserializer in this package
   * can rebuild the event.
   */
  GuiButtonAction(int eventType, Object source) {
    super(eventType,source);
  }
}
