package com.sap.platin.base.menu;

import com.sap.platin.base.util.GuiWindowManager;

import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

//Listener for managing the Windows-Menu
class WinMenuListener implements MenuListener {

  public void menuCanceled(MenuEvent e) {}

  /**
   * Recomputes the previous/next state when the menu closes.
   */
  public void menuDeselected(MenuEvent e) {
    JMenu theWindowMenu = (JMenu) e.getSource();
    GuiWindowMenu.updatePrevNextState(theWindowMenu, true);
  }

  /**
   * Rebuilds the generated window list each time the menu opens.
   */
  public void menuSelected(MenuEvent e) {
    // Called if the menu is selected, e.g. jGuiWindowMenu.
    JMenu theWindowMenu = (JMenu) e.getSource();
    // remove the generated window list items
    JMenuItem mi = GuiMenuBarManager.getMenuItem(theWindowMenu, "mi_GWM_WINLIST");
    // Counts the fixed items that come before the first generated entry. If there is none, every
    // item counts as fixed and nothing is removed.
    int anzOtherItems = 0;
    if (mi == null)
      anzOtherItems = theWindowMenu.getMenuComponentCount();
    else
      while (!mi.equals(theWindowMenu.getMenuComponent(anzOtherItems))) {
        anzOtherItems++;
      }
    int theMenuItemCount = theWindowMenu.getMenuComponentCount() - anzOtherItems;
    // Removing at the same index repeatedly deletes every item from the first generated one to the
    // end.
    for (int i = theMenuItemCount; i > 0; i--)
      theWindowMenu.remove(anzOtherItems);

    // Add entries for all currently opened main windows
    Object theActiveWindow = GuiWindowManager.getWindowManager().getActiveMainWindow();
    ArrayList<GuiWindowMenuI> theWindows = GuiMenuBarManager.getAllMainWindows();

    for (int i = 0; i < theWindows.size(); i++) {
      String atitle = null;
      Object curWin = theWindows.get(i);
      // Depending on the fact whether it is a delegate or a JFrame, we have to get the title in different ways
      if (curWin instanceof JFrame) {
        atitle = ((JFrame) curWin).getTitle();
      } else {
        atitle = ((GuiWindowMenuI) curWin).getDelegateTitle();
      }
      // Mark active window with '*'
      if (theActiveWindow != null && theActiveWindow.equals(curWin))
        atitle = "* " + atitle;

      // Create new menu entry
      JMenuItem theMI = GuiMenuBarManager.createItem(theWindowMenu, atitle,
          new SwitchToWindowCommandAction(curWin));
      // Tag the item so the generated entries can be identified later
      theMI.setActionCommand("mi_GWM_WINLIST");
    }
    // Update Previous / Next state
    GuiWindowMenu.updatePrevNextState(theWindowMenu, false);
  }
}
