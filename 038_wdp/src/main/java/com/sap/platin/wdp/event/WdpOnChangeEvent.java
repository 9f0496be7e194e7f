/*
 * An onChange event can hold another action event and copies its own command into it when that
 * event is fetched. createDummyEvent builds one from an action event's fields but keeps no wrapped
 * event, so getActionEvent then returns null.
 */
package com.sap.platin.wdp.event;

/**
 * onChange event that wraps the action event it belongs to.
 */
public class WdpOnChangeEvent extends WdpActionEvent {
  private WdpActionEvent mActionEvent;
  
  public static int ONCHANGE_WAIT = 200;
  
  public WdpOnChangeEvent(WdpActionEvent actionEvent) {
    super(actionEvent.getEventType(), actionEvent.getEventSource(), actionEvent.getName(), 
          actionEvent.getView(), actionEvent.getUIElement());
    mActionEvent = actionEvent;
  }
  
  public WdpOnChangeEvent(int eventType, Object eventSource, String name, String view, String uiElement) {
    super(eventType, eventSource, name, view, uiElement);
  }
  
  public WdpActionEvent getActionEvent() {
    // The copy happens on each get, so a command set on this event after wrapping still reaches
    // the wrapped one; a null command leaves the wrapped event's own command as it was.
    if (mActionEvent != null && getCommand() != null) {
      mActionEvent.setCommand(getCommand());  // propagate the command attribute to the wrapped event
    }
    return mActionEvent;
  }
  
  public void setActionEvent(WdpActionEvent actionEvent) {
    mActionEvent = actionEvent;
  }
  
  public static WdpOnChangeEvent createDummyEvent(WdpActionEvent actionEvent) {
    WdpOnChangeEvent event = new WdpOnChangeEvent(actionEvent);
    event.setActionEvent(null);
    return event;
  }
  
}
