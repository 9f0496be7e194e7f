/*
 * Lists the ABAP-facing operations of a toolbar button: accessors for text, icon, tooltip and
 * function code, the overflow flag setter, and click-listener registration.
 */
package com.sap.components.controls.toolbarcontainer;

public interface SapTBButtonAbapI {
  
  String getTextAbap();
  void setTextAbap(String text);

  String getIconAbap();
  void setIconAbap(String icon);

  String getTooltipAbap();
  void setTooltipAbap(String tooltip);

  String getFcode();
  void setFcode(String fcode);

  void setTextOverflowOnly(boolean _TextOverflowOnly);

  void addSapTBButtonListener(SapTBButtonListener listener);
  void removeSapTBButtonListener(SapTBButtonListener listener);
}
