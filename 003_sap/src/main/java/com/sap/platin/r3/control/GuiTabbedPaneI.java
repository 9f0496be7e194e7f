package com.sap.platin.r3.control;

/**
 * The GuiTabStrip needs access to these non-AutoI methods on GuiTabbedPane.
 */

public interface GuiTabbedPaneI {

  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiTabbedPaneI.java#1 $";

  /**
   * Pass updateDelegate as false when the change comes from the AWT component itself.
   */
  public void setCurrentSelectedTab(GuiTab currentSeletedTab, boolean updateDelegate);

  public boolean isRemoving();

  public void setFiringAction(boolean val);
}
