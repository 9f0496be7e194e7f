/*
 * Abap-facing contract of the toolbar menu button: text, icon, tooltip and function-code
 * properties, menu delivery at a position, the overflow-only flag, and the listener registration
 * used by the event adaptor.
 */
package com.sap.components.controls.toolbarcontainer;

import com.sap.guiservices.dataprovider.DPDataI;

public interface SapTBMenuButtonAbapI
{
  public String getTextAbap();

  public void setTextAbap(String text);

  public String getIconAbap();

  public void setIconAbap(String icon);

  public String getTooltipAbap();

  public void setTooltipAbap(String tooltip);

  public String getFcode();

  public void setFcode(String fcode);

  /**
   * The data becomes a context menu placed at (x, y).
   */
  public void setToolBarMenu(DPDataI dpData, int x, int y);
  
  void setTextOverflowOnly(boolean state);

  public void addSapTBMenuButtonListener(SapTBMenuButtonListener listeners);

  public void removeSapTBMenuButtonListener(SapTBMenuButtonListener listeners);
}
