/*
 * Action event for page requests; it only hands its arguments to WdpActionEvent.
 */
package com.sap.platin.wdp.event;

/**
 * 
 * Page Request Action event 
 *
 */
public class WdpPageRequestActionEvent extends WdpActionEvent {

  public WdpPageRequestActionEvent(int eventType, Object eventSource, String name, String view, String uiElement) {
    super(eventType, eventSource, name, view, uiElement);
  }

}
