package com.sap.platin.base.menu;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

//Listener for managing the Edit-Menu
class EditMenuListener implements MenuListener {

  private static final String[] kCCP = {GuiEditMenu.kCUT, GuiEditMenu.kCOPY, GuiEditMenu.kPASTE};

  private GuiWindowMenuI mWindow;
  /**
   * Cut, copy and paste states saved by menuSelected, in the same order as kCCP.
   */
  private boolean[] mCCPEnabled = new boolean[kCCP.length];

  EditMenuListener(GuiWindowMenuI inWindow) {
    mWindow = inWindow;
  }

  public void menuCanceled(MenuEvent e) {}

  /**
   * Restores the cut, copy and paste states from before the menu opened, so the accelerators of
   * items disabled while the menu was open work again; the other items keep the states their
   * window set.
   */
  public void menuDeselected(MenuEvent e) {
    for (int i = 0; i < kCCP.length; i++) {
      GuiMenuBarManager.setEnabled((JMenu) e.getSource(), kCCP[i], mCCPEnabled[i]);
    }
  }

  /**
   * Cut, copy and paste follow the actions of the current focus owner while the menu is open.
   */
  public void menuSelected(MenuEvent e) {
    for (int i = 0; i < kCCP.length; i++) {
      // Saved before enableCCP changes the states, so menuDeselected can restore them.
      mCCPEnabled[i] = GuiMenuBarManager.getMenuItem((JMenu) e.getSource(), kCCP[i]).isEnabled();
    }
    GuiEditMenu.enableCCP((JMenu) e.getSource());
  }
}
