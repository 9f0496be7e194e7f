package com.sap.platin.base.menu;

import com.sap.platin.base.util.GuiSystem;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Class GuiWindowMenu
 * <p/>
 */
public class GuiWindowMenu {


  /*****************************************************************************
   * Class instance data.
   ****************************************************************************/
  // Command strings for menu items
  private static final String kMINIMIZEWINDOW  = "mi_GWM_MIN";
  /**
   * Command strings must match the ids passed to createItem below; enableMenuItem finds items by
   * these.
   */
  private static final String kZOOMWINDOW      = "mi_GWM_ZOOM";
  private static final String kSTANDARDSIZE    = "mi_GWM_STD";
  private static final String kSWITCHTONEXT    = "mi_GWM_NEXT";
  private static final String kSWITCHTOPREV    = "mi_GWM_PREV";
  private static final String kBRINGALL        = "mi_GWM_ALL";

  protected static final String kWINDOWLIST = "mi_GWM_WINLIST";

  /*****************************************************************************
   * Constructor
   ****************************************************************************/

  private GuiWindowMenu() {
  }

  /*****************************************************************************
   * Menu building methods
   ****************************************************************************/

  /**
   * Create Window menu and its items
   *
   * @param inWindow is who want a menu built
   * @return new menu
   */
  public static JMenu createMenu(GuiWindowMenuI inWindow) {
    // This menu only exists in standalone mode.
    if (!GuiSystem.isStandalone()) {
      // Non-standalone callers receive null and must handle it.
      return null;
    }
    // Determine key modifier mask
    Toolkit tk = Toolkit.getDefaultToolkit();

    int shortcutKeyMask = tk.getMenuShortcutKeyMask();

    JMenu theWindowMenu = GuiMenuBarManager.createMenu(inWindow, "Window", "Window");

    theWindowMenu.setActionCommand("m_GMB_WIN");

    //
    // First add the basic menu items
    //
    GuiMenuBarManager.createItem(inWindow, theWindowMenu, "mi_GWM_MIN", "Minimize", "Minimize", new MinimizeWindowCommandAction(), KeyEvent.VK_M, shortcutKeyMask);
    GuiMenuBarManager.createItem(inWindow, theWindowMenu, "mi_GWM_ZOOM", "Zoom", "Zoom", new ZoomWindowCommandAction(), 0, 0);
    theWindowMenu.addSeparator();

    GuiMenuBarManager.createItem(inWindow, theWindowMenu, "mi_GWM_STD", "StandardSize", "StandardSize", new AdjustToWinSizeCommandAction(), 0, 0);

    GuiMenuBarManager.createItem(inWindow, theWindowMenu, "mi_GWM_NEXT", "ToNextWindow", "ToNextWindow", new SwitchToAnotherSession(true), KeyEvent.VK_E, shortcutKeyMask);
    // Same key as next-window, with Shift added for the reverse direction.
    GuiMenuBarManager.createItem(inWindow, theWindowMenu, "mi_GWM_PREV", "ToPrevWindow", "ToPrevWindow", new SwitchToAnotherSession(false), KeyEvent.VK_E, shortcutKeyMask | KeyEvent.SHIFT_MASK);
    theWindowMenu.addSeparator();

    GuiMenuBarManager.createItem(inWindow, theWindowMenu, "mi_GWM_ALL", "AllToFront", "AllToFront", new BringAllToFrontCommandAction(), 0, 0);
    theWindowMenu.addSeparator();

    // Add dynamic listener
    theWindowMenu.addMenuListener(new WinMenuListener());

    // Go, init menu item states based on current window
    initMenuState(inWindow, theWindowMenu);

    // MACMENU: Test Name
    theWindowMenu.setName(inWindow.getName() + "_windowMenu");
    return theWindowMenu;
  }

  /**
   * Reset menu to first state
   *
   * @param inWindow  which this menu works for
   * @param inWindowMenu to be updated
   */
  public static void initMenuState(GuiWindowMenuI inWindow, JMenu inWindowMenu) {
    if (GuiSystem.isStandalone()) {
      // Only logon and phantom windows are set here; other window types keep whatever state the
      // items were created with.
      if (inWindow.getWindowType() == GuiWindowMenuI.LOGON_WINDOW) {
        enableMenuItem(inWindowMenu, kZOOMWINDOW, true);
        enableMenuItem(inWindowMenu, kMINIMIZEWINDOW, true);
        enableMenuItem(inWindowMenu, kSTANDARDSIZE, false);
        // Passing true always enables prev and next for the logon window, whatever the window
        // count.
        updatePrevNextState(inWindowMenu, true);
        enableMenuItem(inWindowMenu, kBRINGALL, true);
      }
      if (inWindow.getWindowType() == GuiWindowMenuI.PHANTOM_FRAME) {
        enableMenuItem(inWindowMenu, kZOOMWINDOW, false);
        enableMenuItem(inWindowMenu, kMINIMIZEWINDOW, false);
        enableMenuItem(inWindowMenu, kSTANDARDSIZE, false);
        enableMenuItem(inWindowMenu, kSWITCHTONEXT, false);
        enableMenuItem(inWindowMenu, kSWITCHTOPREV, false);
        enableMenuItem(inWindowMenu, kBRINGALL, true);
      }
    }
    else {
      // Outside standalone mode the whole menu and each item are disabled; getItem returns null
      // for separators, hence the check.
      inWindowMenu.setEnabled(false);

      for (int i = 0; i < inWindowMenu.getItemCount(); i++) {
        if (inWindowMenu.getItem(i) != null) {
          inWindowMenu.getItem(i).setEnabled(false);
        }
      }
    }
  }

  /**
   * Update the command in question
   *
   * @param inFileMenu to work on
   * @param itemCommand   command to update
   * @param enable   flag to indicate state of item
   */
  private static void enableMenuItem(JMenu inFileMenu, String itemCommand, boolean enable) {
    if (itemCommand != null && itemCommand.length() > 0) {
      JMenuItem mi = GuiMenuBarManager.getMenuItem(inFileMenu, itemCommand);

      if (mi != null) {
        mi.setEnabled(enable);
      }
      else {
        // A missing item is only traced, not thrown, so a renamed command string fails silently at
        // run time.
        T.raceError("GuiFileMenu.enableMenuItem(): com not found: " + itemCommand);
      }
    }
  }

  /**
   * Whether to enable or disable the Prev & Next menu items
   * @param inWindowMenu to work on
   * @param deselect     set to true to always enable
   */
  protected static void updatePrevNextState(JMenu inWindowMenu, boolean deselect) {
    // Enabled when forced or when more than one main window exists; for example two windows enable
    // switching, one window disables it.
    boolean enable = deselect | (GuiMenuBarManager.getAllMainWindows().size() > 1);
    enableMenuItem(inWindowMenu, kSWITCHTONEXT, enable);
    enableMenuItem(inWindowMenu, kSWITCHTOPREV, enable);
  }

  /**
   * Bring any frame or window to front.
   *
   * @param theDestW a JFrame or object that implements GuiWindowMenuI (JDialog).
   */
  public static void windowToFront(final Object theDestW) {
    // A null target is ignored.
    if (theDestW == null) {
      return;
    }

    if (theDestW instanceof JFrame) {
      JFrame jframe = (JFrame) theDestW;
      jframe.toFront();
    }
    else {
      // Non-JFrame targets must implement GuiWindowMenuI or this cast throws; only R3 main and WDP
      // frames are raised.
      int winType = ((GuiWindowMenuI) theDestW).getWindowType();
      if ((winType == GuiWindowMenuI.R3_MAIN_WINDOW) ||
          (winType == GuiWindowMenuI.WDP_FRAME)) {
        ((GuiWindowMenuI) theDestW).toFront();
      }
    }
  }

  /**
   * Restores an iconified frame to its normal state.
   */
  public static void fixIconifiedToNormal(Object activeMainWindow) {
    if (activeMainWindow == null) {
      return;
    }

    JFrame jframe = null;

    // Plain frames are used directly; menu windows are resolved to their main frame, and anything
    // else is ignored.
    if (activeMainWindow instanceof JFrame) {
      jframe = (JFrame) activeMainWindow;
    }
    else if (activeMainWindow instanceof GuiWindowMenuI) {
      GuiWindowMenuI gwm = (GuiWindowMenuI) activeMainWindow;
      Component comp = gwm.getMainWindowFrame();

      if (comp instanceof JFrame) {
        jframe = (JFrame) comp;
      }
    }

    if (jframe != null) {
      if (jframe.getState() == JFrame.ICONIFIED) {
        if (T.race("MACMENU")) {
          T.race("MACMENU", "GuiWindowMenu.fixIconifiedToNormal2() FIX frame state! ***");
        }

        // Only iconified frames are changed; maximized or normal frames are left as they are.
        jframe.setState(JFrame.NORMAL);
      }
    }
  }

}
