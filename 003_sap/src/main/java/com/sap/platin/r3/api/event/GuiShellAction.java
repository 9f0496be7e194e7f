/*
 * Action event with id 108 that adds an okcode and then an int trigger type via addParam, storing
 * both for the getters.
 */
package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiActionEvent;

public class GuiShellAction extends GuiActionEvent {
  private String mOkcode;
  private int mPersonasTriggerType;
  public GuiShellAction(Object source, String okcode, int personasTriggerType) {
    super(108, source);
    addParam(okcode);
    mOkcode = okcode;
    addParam(personasTriggerType);
    mPersonasTriggerType = personasTriggerType;
  }
  GuiShellAction(int id, Object source) {
    super(id, source);
  }
  /**
   * Reports false for every instance, whichever constructor built it.
   */
  @Override
  public boolean needsAutomationSource() { return false;}
  public String getOkcode() {
    return mOkcode;
  }
  public int getPersonasTriggerType() {
    return mPersonasTriggerType;
  }
  
}
