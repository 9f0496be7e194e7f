package com.sap.platin.base.menu;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

//Listener for managing the Edit-Menu
class EditMenuListener implements MenuListener {

  private GuiWindowMenuI mWindow;

  EditMenuListener(GuiWindowMenuI inWindow) {
    mWindow = inWindow;
  }

  public void menuCanceled(MenuEvent e) {}

  /**
   * Restores the initial item states when the menu closes, so the accelerators of items disabled
   * while the menu was open work again.
   */
  public void menuDeselected(MenuEvent e) {
    GuiEditMenu.initMenuState(mWindow, (JMenu) e.getSource());
  }

  /**
   * Cut, copy and paste follow the actions of the current focus owner while the menu is open.
   */
  public void menuSelected(MenuEvent e) {
    GuiEditMenu.enableCCP((JMenu) e.getSource());
  }
}
