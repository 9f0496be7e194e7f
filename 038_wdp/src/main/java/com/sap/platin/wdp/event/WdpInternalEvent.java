/*
 * Action event whose command cannot be set: setCommand is overridden to do nothing, so getCommand
 * stays null.
 */
package com.sap.platin.wdp.event;

/**
 * 
 * Internal action event
 *
 */
public class WdpInternalEvent extends WdpActionEvent{

  public WdpInternalEvent(int eventType, Object eventSource, String name, String view, String uiElement) {
    super(eventType, eventSource, name, view, uiElement);
  }
  
  // internal events ignore commands
  public void setCommand(String command) {
  }
  
}
