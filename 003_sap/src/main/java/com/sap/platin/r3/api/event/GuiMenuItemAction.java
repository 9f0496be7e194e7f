package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiActionEvent;

/***
 * GuiMenuItemAction is generated when the user activates a PopupMenuItem. It first will
 * set the state of all components to be the same as the users view and then
 * a roundtrip to the VBC-Server is issued.
 */
public class GuiMenuItemAction extends GuiActionEvent {

  /**
   * @param source
   */
  public GuiMenuItemAction(Object source) {
    // Carries no parameters; the menu item is identified only through the source.
    super(GuiEventType.GuiMenuItemAction, source);
  }

  /**
   * Only used in deserialization
   * @param eventType
   * @param source
   */
  GuiMenuItemAction(int eventType, Object source) {
    super(eventType,source);
  }
}
