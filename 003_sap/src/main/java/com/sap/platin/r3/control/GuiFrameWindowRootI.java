package com.sap.platin.r3.control;

import java.awt.Cursor;

/**
 * Callback definitions for the rendering framework to control the windows
 * which are contained by it.
 * @internal
 *
 */
public interface GuiFrameWindowRootI {

  /**
   * Implemented by the rendering framework. Windows use it to read the program and dynpro names,
   * set the cursor, and query the active and resize-unlock state.
   */
  String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiFrameWindowRootI.java#2 $";

  /**
   * Returns the current program name
   * @return current program name
   */
   String getProgramName();

    /**
     * Returns the current dynpro name
     * @return current dynpro name
     */
    String getDynproName();

  /**
   * Set the cursor
   * @param cursor current cursor
   */
  void setCursor(Cursor cursor);

  /**
   * Returns if this window is active
   * @return <code>true</code> if this window is currently the active window.
   */
  boolean isActive();

/**
 * Returns if the resize is unlocked
 * @return <code>true</code> if the resize is unlocked
 */
  boolean isResizeUnlocked();
}
