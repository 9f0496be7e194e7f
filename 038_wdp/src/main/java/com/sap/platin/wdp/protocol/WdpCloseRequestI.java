package com.sap.platin.wdp.protocol;

import com.sap.platin.base.protocol.GuiCloseRequestI;

/**
 * The GUI Close Request
 *
 */
public interface WdpCloseRequestI extends GuiCloseRequestI {

  /**
   * Set server close request URL
   * @param aUrl URL for close request
   */
  public void setCloseRequestUrl(String aUrl);

  /**
   * Get server close request URL
   * @return URL for close request
   */
  public String getCloseRequestUrl();
}
