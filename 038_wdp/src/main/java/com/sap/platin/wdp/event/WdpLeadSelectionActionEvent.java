/*
 * Action event type for lead selection; it only passes its arguments to WdpActionEvent.
 */
package com.sap.platin.wdp.event;

/**
 * 
 * Lead Selection event 
 *
 */
public class WdpLeadSelectionActionEvent extends WdpActionEvent {

  public WdpLeadSelectionActionEvent(int eventType, Object eventSource, String name, String view, String uiElement) {
    super(eventType, eventSource, name, view, uiElement);
  }

}
