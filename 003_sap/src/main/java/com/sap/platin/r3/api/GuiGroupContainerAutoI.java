package com.sap.platin.r3.api;

/**
 * This is one of the GuiComponent interfaces. It represents a group container
 * with an optionally visible frame.
*/
public interface GuiGroupContainerAutoI extends GuiVContainerAutoI {
  /** the default visibility of the frame of the group container  */
  public boolean DEFAULT_FRAMEVISIBLE = true;

  /** Get value for framevisible
  * @return the value
  */
  public boolean isFrameVisible();

  /** Set value for framevisible
  * @param value the frame is visible or not
  */
  public void setFrameVisible(boolean value);

}
