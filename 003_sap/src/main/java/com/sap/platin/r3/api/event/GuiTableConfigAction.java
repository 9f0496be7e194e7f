/*
 * Action event with id 124 and no parameters; the second constructor accepts any id.
 */
package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiActionEvent;

public class GuiTableConfigAction extends GuiActionEvent {
  public GuiTableConfigAction(Object source) {
    super(124, source);
  }
  GuiTableConfigAction(int id, Object source) {
    super(id, source);
  }
  
}
