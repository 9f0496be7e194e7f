package com.sap.platin.base.cfw.event;

/**
 * <p>Title: Platin Presentation</p>
 * <p>Description: This is the interface of an administration class, which has
 * to be known by the GuiViewProvider instance. It provides an appropriate
 * GuiEventListHandlerI for this GuiViewProvider (and thereby for the connected
 * components), while a list of possible multiple handlers has to be managed
 * internal as an implementation issue. A single component will post events.
 * Because this component may be connected to different providers, it is
 * necessary to allow the connection of different eventlisthandlers to this
 * component, each of the used for a different connected provider-system.
 *</p>
 */

public interface GuiEventListHandlerPoolI
{
  /**
   * Identification string kept as a constant.
   */
  String        __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/cfw/event/GuiEventListHandlerPoolI.java#1 $";

  /**
   * Provides the EventListHandler that has to be used for the requested
   * viewprovider id.
   * @param glvpId The id of the view provider.
   * @return The requested handler.
   */
  public GuiEventListHandlerI   getEventListHandler(int glvpId);
}
