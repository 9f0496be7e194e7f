/*
 * Declares the proxy view of a scroll container, adding host-scrolling flags and scroll positions
 * to GuiVContainerProxyI. GuiScrollContainerImplInfo.copyProxyProperties copies all four values.
 */
package com.sap.platin.r3.api;

/**
 * Description: Representation of a Gui Scroll Container
 */

public interface GuiScrollContainerProxyI extends GuiVContainerProxyI
{
  public boolean isHHostScrolling();
  public void setHHostScrolling(boolean hostScrolling);

  public boolean isVHostScrolling();
  public void setVHostScrolling(boolean hostScrolling);

  /**
   * Positions are plain ints, copied unchanged after both host-scrolling flags.
   */
  public int getHScrollPosition();
  public void setHScrollPosition(int value);

  public int getVScrollPosition();
  public void setVScrollPosition(int value);

} //--- GuiScrollContainerProxyI ---
