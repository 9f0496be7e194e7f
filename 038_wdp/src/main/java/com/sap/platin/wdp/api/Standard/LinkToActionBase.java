package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.Link;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * Base impl of the LinkToAction element: its properties and events.
 */
public abstract class LinkToActionBase extends Link
{

  /**
   * Name of the onAction event.
   */
  public static final String ACTION_EVENT = "onAction";

  /**
   * Create a LinkToAction base element.
   */
  public LinkToActionBase()
  {
    super();

  }

  /**
   * Typed event class for the onAction event.
   */
  public class ActionEvent extends WdpActionEvent
  {
    public ActionEvent()
    {
      // ActionEvent is an inner class, so it needs an enclosing LinkToActionBase. The view id and
      // element id are read once, when the event is created.
      super(1, LinkToActionBase.this, ACTION_EVENT, LinkToActionBase.this.getViewId(), LinkToActionBase.this.getUIElementId());

    }
  }

}
