package com.sap.platin.r3.api;

/**
* <code>GuiLabelProxyI</code> is the proxy interface of a label.
*/
public interface GuiLabelProxyI extends GuiTextComponentProxyI {

  /**
   * Identifies this label as a hotspot
   * @return True if the content is a hotspot
   */
  public boolean isHotspot();

  /**
   * Set hotspot content
   * @param content hotspot content 
   */
  public void setHotspot(boolean content);

}
