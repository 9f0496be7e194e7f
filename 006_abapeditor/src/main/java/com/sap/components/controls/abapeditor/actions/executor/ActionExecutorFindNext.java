package com.sap.components.controls.abapeditor.actions.executor;

import com.sap.components.controls.abapeditor.editor.EditorPane;

/**
 * Executes find next button on a FindDialog.
 * 
 *
 */
public class ActionExecutorFindNext implements ActionExecutorI
{
  @Override
  public void execute(EditorPane pane)
  {
    // Clicking the dialog button runs the same search the user would start by hand.
    pane.getFindDialog().getFindNextButton().doClick();
  }
}
