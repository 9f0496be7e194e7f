package com.sap.platin.r3.api;

/**
* <code>GuiGroupContainerProxyI</code> is the proxy interface of a group container.
*/
public interface GuiGroupContainerProxyI extends GuiVContainerProxyI {

  /** Get value for framevisible
  * @return the value
  */
  public boolean isFrameVisible();

  /** Set value for framevisible
  * @param value the frame is visible or not
  */
  public void setFrameVisible(boolean value);

}
