package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.control.Core.WdpElementSizesI;

/**
 * View side of IFrame: the embedded page and its scroll bars.
 */
public interface IFrameViewI extends UIElementViewI, WdpElementSizesI
{
  /**
   * Show the URL.
   *
   * @param urlString the URL
   * @param urltype the kind of content, a Statics URL type (kWDPURL or kANYURL)
   */
  public void setUrl(String urlString, int urltype);

  /**
   * @param wdpScrollingMode the int value of the ScrollingMode
   */
  public void setScrollingMode(int wdpScrollingMode);
}
