/*
 * Keeps a single statistics view as static state and passes server and client statistics XML to it
 * only while that view exists. showStatisticsFrame creates a StatisticsDialog the first time it is
 * called. enableStatisticsMenu discards the view and turns statistics mode off. Both methods then
 * refresh the statistics menu items.
 */
package com.sap.platin.base.util;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.awt.StatisticsDialog;
import com.sap.platin.base.menu.GuiMenuBarManager;
import com.sap.platin.trace.T;
import com.sap.xml.XMLNode;

import java.util.Enumeration;

import javax.swing.JMenu;
import javax.swing.JMenuItem;


public class Statistics {
  private static StatisticsViewI mView = null;

  public static void showStatisticsFrame() {
    if (mView == null) {
      mView = new StatisticsDialog();
    }
    updateStaticMenuItem(); 
  }
  
  public static void clear() {
    if (mView != null) {
      mView.clear();
    }
  }

  public static void handleServerStatistics(XMLNode serverStatistics) {
    if (mView != null) {
      mView.setServerStatistics(serverStatistics);
    }
  }

  public static void handleClientStatistics(XMLNode clientStatistics) {
    if (mView != null) {
      mView.setClientStatistics(clientStatistics);
    }
  }

  /**
   * True from showStatisticsFrame until enableStatisticsMenu clears the view.
   */
  public static boolean isActive() {
    return mView != null;
  }

  public static void enableStatisticsMenu() {
    mView = null;
    GuiApplication.setStatisticsMode(false);
    updateStaticMenuItem();
  }

  /**
   * Enables the statistics item in every File menu unless profiling is on; any failure is
   * swallowed and traced under MACMENU.
   */
  private static void updateStaticMenuItem() {
    try {
      Enumeration<JMenu> e = GuiMenuBarManager.getAllMenus("m_GMB_FILE");
      while (e.hasMoreElements()) {
        JMenu fileMenu = e.nextElement();
        JMenuItem statisticsMenuItem = GuiMenuBarManager.getMenuItem(fileMenu, "mi_GuiFileMenu_STATISTIC");
        statisticsMenuItem.setEnabled(!GuiApplication.isProfiling());
      }
    } catch (Throwable tr) {
      if (T.race("MACMENU")) {
        T.race("MACMENU", "Problem with enabling the statistics menu item");
      }
    }
  }
    
}
