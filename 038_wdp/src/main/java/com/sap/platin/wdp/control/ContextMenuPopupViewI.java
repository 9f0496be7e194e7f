/*
 * A view that shows a popup menu for an invoker at given coordinates.
 */
package com.sap.platin.wdp.control;

public interface ContextMenuPopupViewI extends WdpComponentViewI
{
  public void showPopupMenu(Object invoker, int x, int y);
}
