package com.sap.platin.wdp.protocol;

import com.sap.platin.base.protocol.GuiCloseRequest;

/**
 * The GUI Close Request
 *
 */
public class WdpCloseRequest extends GuiCloseRequest
  implements WdpCloseRequestI {

  /**
   * Null until setCloseRequestUrl is called; the value is stored and returned as given.
   */
  private String mCloseRequestUrl = null;

  /**
   * Set server close request URL
   * @param aUrl URL for close request
   */
  public void setCloseRequestUrl(String aUrl) {
    mCloseRequestUrl = aUrl;
  }

  /**
   * Get server close request URL
   * @return URL for close request
   */
  public String getCloseRequestUrl() {
    return mCloseRequestUrl;
  }
}
