/*
 * Action event for service actions; it adds nothing to WdpActionEvent.
 */
package com.sap.platin.wdp.event;

/**
 * 
 * Service action event
 *
 */
public class WdpServiceEvent extends WdpActionEvent{

  public WdpServiceEvent(int eventType, Object eventSource, String name, String view, String uiElement) {
    super(eventType, eventSource, name, view, uiElement);
  }
  
}
