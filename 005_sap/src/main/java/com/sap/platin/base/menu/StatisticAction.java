package com.sap.platin.base.menu;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.trace.T;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

//Action Handler for Statistic Flag
class StatisticAction implements ActionListener {

  private JMenuItem mStatisticsMenuItem;

  /**
   * The menu item is kept so it can be disabled after the first activation.
   */
  public StatisticAction(JMenuItem mi) {
    mStatisticsMenuItem = mi;
  }

  /**
   * Turns statistics mode on once; there is no path that switches it off again.
   */
  public void actionPerformed(ActionEvent e) {
    // Check if the application is being closed.
    if (GuiApplication.currentApplication().isQuitting())
      return;
    if (T.race("APP"))
      T.race("APP", "Statistic activated " + e);
    // set the statistics flag
    GuiApplication.setStatisticsMode(true);
    // Statistics can only be switched on once
    mStatisticsMenuItem.setEnabled(false);
  }
}
