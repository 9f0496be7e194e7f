package com.sap.platin.r3.control;

import com.sap.platin.base.util.GuiPoint;

import java.awt.Insets;

//--------------- Class declarations ---------------

/**
 * Interface for <code>GuiMainWindow</code>
 *
 */
public interface GuiMainWindowRootI extends GuiFrameWindowRootI {
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiMainWindowRootI.java#1 $";
  
  /**
   * Get size of working pane, related to the total size of the window, and the 
   * insets of the main window.
   *
   * @param width Width of the window
   * @param insets Insets of the main window
   * @return Size of the working pane
   */
  public GuiPoint getWorkingPaneSize(int width, Insets insets);
  
} // interface GuiMainWindowRootI
