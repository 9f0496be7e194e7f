package com.sap.platin.base.control.grid;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Control embedded in a grid cell that can receive key bindings and focus.
 */
public interface GridCellControl
{
  /**
   * Relay keystroke dispatching to cellControl.
   */
  public boolean processControlKeyBinding(KeyStroke theKeyStroke, KeyEvent theKeyEvent, int theFocusCondition,
                                          boolean pressed);

  /**
   * Request focus for the cell control component.
   */
  public void requestCellControlFocus();
  
  /**
   * Part of the cell control contract; what it resets is left to each implementation.
   */
  public void clear();
}
