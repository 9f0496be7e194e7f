/*
 * Action event for context menu actions; it adds no state or behaviour to WdpActionEvent.
 */
package com.sap.platin.wdp.event;

public class WdpContextMenuActionEvent extends WdpActionEvent{

  public WdpContextMenuActionEvent(int eventType, Object eventSource, String name, String view, String uiElement) {
    super(eventType, eventSource, name, view, uiElement);
  }

}
