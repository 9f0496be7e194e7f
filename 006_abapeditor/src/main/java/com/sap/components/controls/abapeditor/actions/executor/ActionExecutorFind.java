/*
 * Shows the pane's find dialog, and the find next and find previous actions click buttons on that
 * same dialog.
 */
package com.sap.components.controls.abapeditor.actions.executor;

import com.sap.components.controls.abapeditor.editor.EditorPane;

/**
 * Shows dialog with find function.
 * 
 *
 */
public class ActionExecutorFind implements ActionExecutorI
{
  @Override
  public void execute(EditorPane pane)
  {
    pane.getFindDialog().setVisible(true);
  }
}
