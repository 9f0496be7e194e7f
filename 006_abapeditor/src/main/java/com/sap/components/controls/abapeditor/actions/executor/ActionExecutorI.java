package com.sap.components.controls.abapeditor.actions.executor;

import com.sap.components.controls.abapeditor.editor.EditorPane;

/**
 * Executor of a functionality of the editor.
 * 
 */
public interface ActionExecutorI
{  
  /**
   * Executes an action based on a current state of the editor.
   *
   * @param pane uses editor element.
   */
  public void execute(EditorPane pane);
}
