package com.sap.platin.base.cfw.event;

/**
 * <p>Title: Platin Presentation</p>
 * <p>Description: This is an interface of all, who might be interested in an
 * event list. So far this is the communication layer, which will take the
 * event list and send it to the appserver.</p>
 * 
 */


public interface GuiEventListHandlerI
{

  /**
   * Identification string kept as a constant.
   */
  String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/cfw/event/GuiEventListHandlerI.java#1 $";

  /**
   * The implementer of this method may historize the events, log them,
   * buffer them or do whatever this implementer wants with an event list.
   *
   * The provided event list should be mainly handled (or communicated) synchronously,
   * because subsequent requests depend on the current request.
   *
   * @param eventList The event list to be handled somehow.
   */
  public void handleEventList(GuiEventList eventList);
}
