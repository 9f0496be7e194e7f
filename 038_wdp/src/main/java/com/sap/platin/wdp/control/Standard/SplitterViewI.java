package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.SashPositionMode;
import com.sap.platin.wdp.api.Standard.SplitterBorder;
import com.sap.platin.wdp.api.Standard.SplitterCollapseDirection;
import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.util.WdpSize;

/**
 * Interface to corresponding view.
 *
 */
public interface SplitterViewI extends UIElementViewI {


  /** first elt */
  public static final String kFirst = "FIRST";
  /** second elt */
  public static final String kSecond = "SECOND";
  /** collapse state changed */
  public static final int kCollapsedEvent = 1;
  /** sash position changed */
  public static final int kSashPosition = 2;


  /** Set the splitter border */
  public void setBorder(SplitterBorder splitterBorder);

  /** Set the splitter collapsed state */
  public void setCollapsed(boolean collapsed);

  /** Set the collapsed direction */
  public void setCollapsedDirection(SplitterCollapseDirection direction);

  /** Set the height */
  public void setLocalHeight(WdpSize height);

  /** Set the width */
  public void setLocalWidth(WdpSize width);

  /** Set the sash position */
  public void setSashPosition(int sashPosition);

  /** Set the sash position mode */
  public void setSashPositionMode(SashPositionMode mode);

  /** Set if the splitter is vertical or not (horizontal) */
  public void setSplitterVertical(boolean vertical);

  /** Invalidate the sash position */
  public void invalidateSashPosition();

  /** Set the (awt) tooltip for the splitter */
  public void setTooltip(String toolTip);
}
