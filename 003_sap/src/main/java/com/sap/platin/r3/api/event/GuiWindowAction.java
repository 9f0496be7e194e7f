/*
 * Action event with id 123 and no parameters; the second constructor accepts any id.
 */
package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiActionEvent;

public class GuiWindowAction extends GuiActionEvent {
  public GuiWindowAction(Object source) {
    super(123, source);
  }
  GuiWindowAction(int id, Object source) {
    super(id, source);
  }
  
}
