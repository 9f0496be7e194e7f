package com.sap.platin.wdp.event;

/**
 * Shared Event object.
 * Associated WDP to Entry, which has raised this event.
 * 
 */
public class WdpWindowEvent extends WdpActionEvent {

   /**
    * Adds no state; it differs from its superclass only by type, so listeners can tell window
    * events apart.
    */
   public WdpWindowEvent(int type, Object source, String name, String view, String uiElement) {
      super(type, source, name, view, uiElement);
   }
}
