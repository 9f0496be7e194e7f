package com.sap.platin.r3.api;

/**
 *
 * GuiMenuBar interface.
 *
 */
public interface GuiMenuBarAutoI extends GuiVContainerAutoI
{
  // Methods of the interface
  void addAt(GuiMenuAutoI Menu, int Position);
  
  /**
   * The position is passed through unchanged. Its range is not checked in this interface.
   */
  void showLocalMenuAt(int position);
}
