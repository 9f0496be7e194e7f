package com.sap.components.controls.abapeditor.actions.executor;

/**
 * Type of line where the text should be moved.
 * 
 */
public enum ActionExecutorLineMoveE
{
  /**
   * Down moves the caret line below the next line, Up moves it above the previous line.
   */
  Down,
  Up
}
