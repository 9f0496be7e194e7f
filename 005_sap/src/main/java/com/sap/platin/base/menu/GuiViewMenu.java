package com.sap.platin.base.menu;

import com.sap.platin.base.logon.GuiLogonI;
import com.sap.platin.base.logon.GuiLogonManager;
import com.sap.platin.base.util.GuiSystem;
import com.sap.platin.micro.Version;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * GuiViewMenu
 * Builds the 'View' menu in the menubar.
 *
 */
public class GuiViewMenu implements MenuListener, ActionListener {
  /**
   * Window type given at construction, one of the GuiWindowMenuI constants; menuSelected uses it
   * to decide whether the items may be enabled.
   */
  int mWinType;

  GuiViewMenu(int winType) {
    mWinType = winType;
  }

  /**
   * Returns true if the window has a menu
   *
   * @param inWindow is who to be queried
   * @return true if has menu
   */
  protected static boolean hasMenu(GuiWindowMenuI inWindow) {
    boolean hasMenu = false;

    if (inWindow != null) {
      int winType = inWindow.getWindowType();

      // Product type 5 never gets a View menu; otherwise the logon window always has one and other
      // windows only on a standalone Mac.
      if (!Version.CURRENT.isOfSameType(5)) {
        if (winType == GuiWindowMenuI.LOGON_WINDOW) {
          hasMenu = true;
        }
        else {
          // For non-logon windows the menu is built but enableMenu keeps it disabled, since only
          // LOGON_WINDOW passes that check.
          hasMenu = GuiSystem.isMacAndStandalone();
        }
      }
    }
    return hasMenu;
  }

  /**
   * Returns true if needed preconditions are ok
   *
   * @param inWindow is who to be queried
   * @return true if should be enabled
   */
  protected static boolean enableMenu(GuiWindowMenuI inWindow) {
    boolean enableMenu = false;
    if (inWindow != null) {
      enableMenu = enableMenu(inWindow.getWindowType());
    }
    return enableMenu;
  }

  /**
   * Returns true if needed preconditions are ok
   *
   * @param winType type of window requested
   * @return true if should be enabled
   */
  protected static boolean enableMenu(int winType) {
    boolean enableMenu = false;
    // Only the logon window enables this menu; every other type, including UNSUPPORTED, yields
    // false.
    if (winType == GuiWindowMenuI.LOGON_WINDOW) {
      enableMenu = true;
    }
    return enableMenu;
  }

  /*****************************************************************************
   * Menu building methods
   ****************************************************************************/
  /**
   * Create View menu and its items
   *
   * @param inWindow is who want a menu built
   * @return new menu
   */
  public static JMenu createMenu(GuiWindowMenuI inWindow) {
    JMenu theViewMenu = null;
    // inWindow must not be null here, unlike hasMenu and enableMenu, which accept null.
    int winType = inWindow.getWindowType();

    // Returns null when the window gets no View menu, so callers must check before adding it to a
    // menubar.
    if (hasMenu(inWindow)) {
      Toolkit tk = Toolkit.getDefaultToolkit();
      int menuKey = tk.getMenuShortcutKeyMask();

      theViewMenu = GuiMenuBarManager.createMenu(inWindow, "glf_ViewSubMenu", "View");
      theViewMenu.setActionCommand("m_GMB_VIEW");

      GuiViewMenu menuHandler = new GuiViewMenu(winType);

      GuiMenuBarManager.createToggleItem(inWindow, theViewMenu, "glf_listTree", "glf_listTree", "as Hierarchy", menuHandler, 0, 0);
      GuiMenuBarManager.createToggleItem(inWindow, theViewMenu, "glf_listCombi", "glf_listCombi", "as Explorerview", menuHandler, 0, 0);
      GuiMenuBarManager.createToggleItem(inWindow, theViewMenu, "glf_listFlat", "glf_listFlat", "as List", menuHandler, 0, 0);

      theViewMenu.addSeparator();

      GuiMenuBarManager.createToggleItem(inWindow, theViewMenu, "glf_flatTypebox", "glf_flatTypebox", "List with Tiles", menuHandler, 0, 0);
      GuiMenuBarManager.createToggleItem(inWindow, theViewMenu, "glf_flatTypetable", "glf_flatTypetable", "List with Columns", menuHandler, 0, 0);

      theViewMenu.addSeparator();

      GuiMenuBarManager.createItem(inWindow, theViewMenu, "glf_editdesc", //NLS_MASSHUNT
                                   "glf_memo", "Memo", menuHandler, KeyEvent.VK_M, KeyEvent.ALT_DOWN_MASK|menuKey);

      // The hidden-entry and workspace items exist only in the newer logon frame, and the
      // invalid-entry filter is added only when admin mode is allowed.
      if (GuiLogonManager.get().isNewGLF()) {
        GuiMenuBarManager.createItem(inWindow, theViewMenu, "glf_showhidden", "glf_hiddenentry", "Hidden Entries", menuHandler, KeyEvent.VK_H, KeyEvent.ALT_DOWN_MASK|KeyEvent.CTRL_DOWN_MASK|menuKey);
        if (GuiLogonManager.get().isAllowAdminMode()) {
          GuiMenuBarManager.createToggleItem(inWindow, theViewMenu, "glf_onlyinvalid", "glf_onlyinvalid", "Show Only Invalid Entries", menuHandler, 0, 0);
        }

        GuiMenuBarManager.createToggleItem(inWindow, theViewMenu, "glf_showAllWorkspaces", "glf_showAllWorkspaces", "Show All Workspaces", menuHandler, KeyEvent.VK_A, KeyEvent.ALT_DOWN_MASK|KeyEvent.CTRL_DOWN_MASK|menuKey);
      }

      // The listener is added after all items exist so the first selection can enable or disable
      // the full set.
      theViewMenu.addMenuListener(menuHandler);

      boolean enable = initMenuState(inWindow, theViewMenu);

      theViewMenu.setEnabled(enable);
      theViewMenu.setName(inWindow.getName() + "_viewMenu");
    }

    return theViewMenu;
  }

  /**
   * Reset menu to first state
   *
   * @param inWindow which this menu works for
   * @param inMenu   to be updated
   * @return true if the menu is enabled
   */
  public static boolean initMenuState(GuiWindowMenuI inWindow, JMenu inMenu) {
    // Set enabled state
    boolean enabled = (inMenu != null)
                      && hasMenu(inWindow)
                      && enableMenu(inWindow);

    // When enabled, item states are left to the logon frame; otherwise every item is disabled
    // here.
    setEnabled(enabled, inMenu);

    return enabled;
  }

  /**
   * Update all the items
   *
   * @param enabled boolean state to set
   * @param inMenu  to be updated
   */
  private static void setEnabled(boolean enabled, JMenu inMenu) {
    /*
     * Either let the logon frame update the items or disable all of them
     */
    if (enabled) {
      /*
       * Get handle to current view
       */
      if (GuiLogonManager.get().getLogonFrameInstance() != null) {
        // Only reached after the instance check so that asking for the frame does not create one
        // while just refreshing a menu.
        GuiLogonI glf = GuiLogonManager.get().getLogonFrame();

        /*
         * Ask the logon frame to update the state of the menu
         */
        glf.updateViewMenu();
      }
    }
    else if (inMenu != null) {
      // Uses menu components rather than items, so separators are also disabled; this does no
      // harm.
      for (int i = 0; i < inMenu.getMenuComponentCount(); i++) {
        Component comp = inMenu.getMenuComponent(i);

        comp.setEnabled(false);
      }
    }
  }

  /*****************************************************************************
   * MenuListener methods
   ****************************************************************************/
  /**
   * Called when this menu is canceled.
   * See {@link javax.swing.event.MenuListener}
   *
   * @param e the menu event
   */
  public void menuCanceled(MenuEvent e) {
  }

  /**
   * Called when this menu is deselected.
   * See {@link javax.swing.event.MenuListener}
   *
   * @param e the menu event
   */
  public void menuDeselected(MenuEvent e) {
  }

  /**
   * Called when this menu is selected.
   * See {@link javax.swing.event.MenuListener}
   *
   * @param e the menu event
   */
  public void menuSelected(MenuEvent e) {
    // Item state is re-evaluated every time the menu opens, because the logon frame state may have
    // changed since creation.
    setEnabled(enableMenu(mWinType), (JMenu) e.getSource());
  }

  /*****************************************************************************
   * ActionListener methods
   ****************************************************************************/
  /**
   * Invoked when a menu command is sent from one of the menus
   * See {@link java.awt.event.ActionListener}
   *
   * @param e the action event
   */
  public void actionPerformed(ActionEvent e) {
    if (T.race("MACMENU")) {
      T.race("MACMENU", "GuiViewMenu.actionPerformed() command: " + e);
    }

    /*
     * Get handle to logon frame
     */
    if (GuiLogonManager.get().getLogonFrameInstance() != null) {
      // The menu state is refreshed before the event is forwarded, so the logon frame handles the
      // command with current toggles. With no logon frame instance the command is dropped.
      GuiLogonI glf = GuiLogonManager.get().getLogonFrame();

      /*
       * Ask the logon frame to update the menu state
       */
      glf.updateViewMenu();

      /*
       * Pass the event on to the logon frame
       */
      glf.fireActionEvent(e);
    }
  }
}
