package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Core.DropTargetInfo;
import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * Base implementation of the DropTarget element.
 */
public abstract class DropTargetBase extends UIElement {

  public static final String DROP_EVENT = "onDrop";

  /**
   * Creates the component and adds roles for the aggregation of subcomponents
   */
  public DropTargetBase() {
    addAggregationRole("content");
    addAggregationRole("dropTargetInfo");
  }

  /**
   * Gets the value of the content aggregation
   */
  public UIElement getWdpContent() {
    // Only the first aggregated component is used; an empty aggregation gives null, never an
    // exception.
    BasicComponentI[] aggregation = getComponents("content");
    if (aggregation.length == 0) {
      return null;
    } else {
      // Cast fails with ClassCastException if something other than a UIElement was aggregated
      // under content.
      return (UIElement) aggregation[0];
    }
  }

  /**
   * Gets the value of the dropTargetInfo aggregation
   */
  public DropTargetInfo getWdpDropTargetInfo() {
    BasicComponentI[] aggregation = getComponents("dropTargetInfo");
    if (aggregation.length == 0) {
      return null;
    } else {
      return (DropTargetInfo) aggregation[0];
    }
  }

  /**
   * Event fired when data is dropped onto this target
   */
  public class DropEvent extends WdpActionEvent {
    public DropEvent(String data, String mimeType, String tags) {
      super(1, DropTargetBase.this,
        DropTargetBase.DROP_EVENT, DropTargetBase.this.getViewId(), DropTargetBase.this.getUIElementId());
      // The three drop values travel as named parameters data, mimeType and tags; null values are
      // passed on as given.
      addParameter("data", data);
      addParameter("mimeType", mimeType);
      addParameter("tags", tags);
    }
  }
}
