/*
 * Contract for resettable menu items: a default-function flag, the owning GuiMenu host, and
 * enabled and selected queries.
 */
package com.sap.platin.r3.control.sapawt;

import com.sap.platin.r3.control.GuiMenu;

public interface SAPMenuItemI extends SAPResetI
{
  void setDefaultFunction(boolean defaultItem);

  boolean isDefaultFunction();

  GuiMenu getHostComponent();

  boolean isEnabled();

  boolean isSelected();

}
