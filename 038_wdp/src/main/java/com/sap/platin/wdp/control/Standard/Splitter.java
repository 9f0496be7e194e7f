package com.sap.platin.wdp.control.Standard;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.SplitterBase;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.util.WdpSize;

/**
 * Splitter Element
 */
public class Splitter extends SplitterBase implements WdpStateChangedListener {

  /**
   * Constructor sets the state depending attributes
   */
  public Splitter() {
    super();
    // Marks the splitter as a block element and keeps its view uncached so each setup reapplies
    // state.
    mIsBlockElement = true;
    setCacheDelegate(false);
    // The child role names "first" and "second" map to the view constants kFirst and kSecond.
    addChildConstraints("first", SplitterViewI.kFirst);
    addChildConstraints("second", SplitterViewI.kSecond);
  }

  /**
   * Helper method to set up the view element
   */
  protected void setupComponentImpl(Object c) {
    super.setupComponentImpl(c);
    if (c instanceof SplitterViewI) {
      SplitterViewI splitter = (SplitterViewI)c;
      splitter.setTooltip(getWdpTooltip());
      splitter.setBorder(getWdpBorder());
      splitter.setCollapsed(isWdpCollapsed());
      splitter.setCollapsedDirection(getWdpCollapseDirection());
      splitter.setSashPosition(getWdpSashPosition());
      splitter.setSashPositionMode(getWdpSashPositionMode());
      splitter.setSplitterVertical(isWdpVertical());
      splitter.setLocalWidth(WdpSize.valueOf(getWdpWidth()));
      splitter.setLocalHeight(WdpSize.valueOf(getWdpHeight()));
      // Invalidated after the position, mode, orientation and size are all set, so the sash is
      // recomputed from the final values.
      splitter.invalidateSashPosition();
    }
  } // setupComponentImpl


  /**
   * {@inheritDoc}
   * External code has changed component state of the view (either directly at the JavaGUI or via the WDP).
   * This method should apply the change to the controller of the component.
   */
  protected void processWdpStateChange(WdpStateChangedEvent e) {
    Object params[] = e.getParameters();
    // The trigger is parsed as a decimal int; a non-numeric trigger throws NumberFormatException.
    int trigger = Integer.valueOf(e.getTrigger()).intValue();
    if (T.race("WDPSPLITTER")) {
      String eventName = trigger == SplitterViewI.kCollapsedEvent ? "Collapsed" : "SashPosition";
      // Trace only; any trigger other than kCollapsedEvent is labelled "SashPosition".
      T.race("WDPSPLITTER", "Splitter.processWdpStateChange() "+eventName+", value: " + e.getParameters()[0]);
    }
    switch (trigger) {
      case SplitterViewI.kCollapsedEvent:
        // Events without exactly one parameter are ignored, and the parameter must be a Boolean.
        if (params != null && params.length == 1) {
          Boolean tmp = (Boolean)e.getParameters()[0];
          boolean newValue = tmp.booleanValue();
          setWdpCollapsed(newValue);
        }
        break;
      case SplitterViewI.kSashPosition:
        // The single parameter must be an Integer; other lengths are ignored.
        if (params != null && params.length == 1) {
          Integer tmp = (Integer)e.getParameters()[0];
          int newValue = tmp.intValue();
          setWdpSashPosition(newValue);
        }
        break;
      default:
        break;
    }
  } // processWdpStateChange
}
