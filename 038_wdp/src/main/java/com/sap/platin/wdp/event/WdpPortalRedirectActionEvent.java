/*
 * Action event for portal redirects; it only passes its arguments to WdpActionEvent.
 */
package com.sap.platin.wdp.event;

/**
 * 
 * Portal redirect action event
 *
 */
public class WdpPortalRedirectActionEvent extends WdpActionEvent{

  public WdpPortalRedirectActionEvent(int eventType, Object eventSource, String name, String view, String uiElement) {
    super(eventType, eventSource, name, view, uiElement);
  }
  
}
