/*
 * Action event for console actions, adding nothing to WdpActionEvent beyond its own type.
 */
package com.sap.platin.wdp.event;

/**
 * 
 * Simple console action event
 *
 */
public class WdpConsoleEvent extends WdpActionEvent{

  public WdpConsoleEvent(int eventType, Object eventSource, String name, String view, String uiElement) {
    super(eventType, eventSource, name, view, uiElement);
  }
  
}
