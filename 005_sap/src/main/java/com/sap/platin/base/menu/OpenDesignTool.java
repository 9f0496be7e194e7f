/*
 * Opens the designer tool for the frame of the active main window, which the window manager
 * reports as an object cast to GuiWindowMenuI.
 */
package com.sap.platin.base.menu;

import com.sap.plaf.common.designer.DesignerTool;
import com.sap.platin.base.util.GuiWindowManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

/**
 * Class OpenDesignTool.
 * <p/>
 */
class OpenDesignTool implements ActionListener {

  /*****************************************************************************
   * Constructor
   ****************************************************************************/
  /**
   * Standard Constructor
   *
   */
  OpenDesignTool() {
  }

  /*****************************************************************************
   * Event Handling
   ****************************************************************************/

  /**
   * Invoked when an action occurs. See {@link java.awt.event.ActionListener}
   *
   * @param e  the triggered ActionEvent
   */
  public void actionPerformed(ActionEvent e) {
    // The active main window is cast to GuiWindowMenuI so that its frame can be asked for below.
    GuiWindowMenuI theWindow = (GuiWindowMenuI) GuiWindowManager.getWindowManager().getActiveMainWindow();

    // Only a JFrame can host the designer. If getMainWindowFrame returns any other component,
    // nothing is opened.
    if (theWindow.getMainWindowFrame() instanceof JFrame) {
      JFrame frame = (JFrame) theWindow.getMainWindowFrame();
      DesignerTool.createAndShowGUI(frame);
    }
  }
}
