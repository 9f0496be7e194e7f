package com.sap.platin.base.session;

/**
 * This interface defines the public interface for Web Dynpro ABAP sessions.
 * 
 */
public interface GuiWdpSessionI
{
  /**
   * Switches the statistics mode on or off.
   */
  public void setStatisticsMode(boolean aStatisticsMode);

}
