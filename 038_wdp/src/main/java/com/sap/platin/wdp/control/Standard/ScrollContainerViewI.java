package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.ScrollingMode;
import com.sap.platin.wdp.control.Core.HotKeyCatcherViewI;
import com.sap.platin.wdp.control.Core.UIElementContainerViewI;

/**
 * Interface to the corresponding View.
 */
public interface ScrollContainerViewI extends UIElementContainerViewI, HotKeyCatcherViewI {

  /**
   * Set scrolling mode
   * @param scrollingMode scrolling mode to use
   */
  public void setScrollingMode(ScrollingMode scrollingMode);
  /**
   * Set accessible name (used for screen reader)
   * @param accessibleName accessible name
   */
  public void setWdpAccessibleName(String accessibleName);
}
