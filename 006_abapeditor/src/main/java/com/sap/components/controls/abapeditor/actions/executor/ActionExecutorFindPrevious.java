package com.sap.components.controls.abapeditor.actions.executor;

import com.sap.components.controls.abapeditor.editor.EditorPane;

/**
 * Executes find previous button on a FindDialog.
 * 
 *
 */
public class ActionExecutorFindPrevious implements ActionExecutorI
{
  @Override
  public void execute(EditorPane pane)
  {
    // Clicking the dialog button runs the same search the user would start by hand.
    pane.getFindDialog().getFindPreviousButton().doClick();
  }
}
