/*
 * Action event with id 118 and no parameters; the second constructor accepts any id.
 */
package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiActionEvent;

public class GuiTabAction extends GuiActionEvent {
  public GuiTabAction(Object source) {
    super(118, source);
  }
  GuiTabAction(int id, Object source) {
    super(id, source);
  }
  
}
