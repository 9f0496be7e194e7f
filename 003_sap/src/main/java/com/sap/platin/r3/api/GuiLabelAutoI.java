package com.sap.platin.r3.api;

/**
 * Automation interface of a label.
*/
public interface GuiLabelAutoI extends GuiTextComponentAutoI {
  /** Default value for the hotspot property */
  public boolean DEFAULT_HOTSPOT = false;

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
