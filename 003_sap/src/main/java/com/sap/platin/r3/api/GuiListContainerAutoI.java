package com.sap.platin.r3.api;

/**
 *
 * GuiListContainer interface.
 *
 */
public interface GuiListContainerAutoI extends GuiScrollContainerAutoI
{
  /**
   * List mode starts off. GuiListContainerImplInfo.initDefaultProperties sets it after the scroll
   * container defaults.
   */
  public static final boolean DEFAULT_LISTMODE = false;
	  
  boolean isListMode();
  void setListMode(boolean inVal);

  // Methods of the interface
  /**
   * Signals that the content update of the list container is finished.
   */
  void endUpdateContent();
}
