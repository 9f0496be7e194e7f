package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiValueChangeEvent;

/***
 * GuiCurrentControlFocus is fired if the visual focus (i.e. blue/yellow) has moved to a
 * new Control.
 */
public class GuiCurrentControlFocus extends GuiValueChangeEvent {

  /**
   * Passed to the scripting translation as the shell id when the type is GuiCurrentControlFocus.
   */
  private int mShellId;

  /**
   * @param source
   */
  public GuiCurrentControlFocus(Object source, int shellId) {
    super(GuiEventType.GuiCurrentControlFocus, source);
    addParam(shellId);
    mShellId = shellId; 
  }

  /**
   * Only used in deserialization
   * @param eventType
   * @param source
   */
  GuiCurrentControlFocus(int eventType, Object source) {
    super(eventType,source);
  }

  /**
   * Get Current ShellId
   * @return <code>int</code> Current ShellId
   */
  public int getShellId() {
    return mShellId;
  }
  
}
