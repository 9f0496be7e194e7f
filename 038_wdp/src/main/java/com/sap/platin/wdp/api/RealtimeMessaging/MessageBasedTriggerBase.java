package com.sap.platin.wdp.api.RealtimeMessaging;

import com.sap.platin.wdp.control.Core.UIElement;

/**
 * Base impl of the MessageBasedTrigger element: its properties and events.
 */
public abstract class MessageBasedTriggerBase extends UIElement
{

  /**
   * Create a MessageBasedTrigger base element.
   */
  public MessageBasedTriggerBase()
  {
    // Adds no properties, events or aggregation roles beyond those of UIElement.
    super();
  }

}
