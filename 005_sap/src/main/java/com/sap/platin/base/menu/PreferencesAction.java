/*
 * Menu listener that traces the event when APP tracing is on, then hands the Preferences request
 * to GuiFileMenu.doPreferences.
 */
package com.sap.platin.base.menu;

import com.sap.platin.trace.T;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//Action handler for Preferences
class PreferencesAction implements ActionListener {
  public void actionPerformed(ActionEvent e) {
    if (T.race("APP"))
      T.race("APP", "PreferencesAction.actionPerformed(ActionEvent) " + e);
    GuiFileMenu.doPreferences();
  }
}
