package com.sap.platin.base.menu;

import java.awt.Component;

/**
 * GuiWindowMenuI
 * <p/>
 * Windows and frames that want to use GuiWindowMenu must implement this interface.
 */
public interface GuiWindowMenuI {

  /** Window type constants */
  final static int UNSUPPORTED      = -1;       // Window type used by clients that does not use GuiIView
  /**
   * Values are compared by identity in the menu classes, so changing a number changes which menus
   * a window gets.
   */
  final static int WDP_FRAME        = 0;        // WDP frames
  final static int R3_MAIN_WINDOW   = 1;        // Normal R/3 window
  final static int R3_MODAL_WINDOW  = 2;        // Modal window in R/3 world
  final static int LOGON_WINDOW     = 3;        // Normal Logon window
  /**
   * The phantom frame disables window-handling items but still allows bringing all to front.
   */
  final static int PHANTOM_FRAME    = 4;        // Not visible frame used separately for some menu items
  final static int PREFERENCES_FRAME = 5;       // Preferences frame
  final static int STANDARD         = 6;        // Standard window type
  final static int SCRIPT_WINDOW    = 7;        // Script editor window

  /**
   * Returns the window type, one of the window type constants above.
   *
   * @return window type
   */
  int getWindowType();

  /**
   * Returns the language of the development language of this object.
   * The return value corresponds to the value returned by
   * GuiSys#getDevelopmentLanguage().
   *
   * @return language (I,G,L,..)
   */
  String getWindowLanguage();

  /**
   * Set up the main window to the standard size set.
   */
  void setDefaultSize();

  /**
   * Returns the main window frame to read size, position etc.
   *
   * @return window to read from
   */
  Component getMainWindowFrame();

  /**
   * Returns the delegate title that shows in the dock (Mac).
   *
   * @return title
   */
  String getDelegateTitle();

  /**
   * Bring this object to the front.
   */
  void toFront();

  /**
   * Simulate system close button
   */
  void closeWindow();

  /**
   * MACMENU
   * see GuiWindowMenuDelegate.getTitle()
   * @return title
   */
  String getName();

}
