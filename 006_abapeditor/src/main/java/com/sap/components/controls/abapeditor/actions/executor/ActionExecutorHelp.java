package com.sap.components.controls.abapeditor.actions.executor;

import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.editor.EditorPane;
import com.sap.components.controls.abapeditor.editor.EventTriggerI;

/**
 * Raise information to editor that on current element help should be shown.
 * 
 */
public class ActionExecutorHelp implements ActionExecutorI
{
  private EventTriggerI mEventTrigger;
  
  /**
   * Constructor for ActionExecutorHelp
   *
   * @param editor where help will be requested
   */
  public ActionExecutorHelp(EditorI editor)
  {
    mEventTrigger = editor.getEventTrigger();
  }
  
  @Override
  public void execute(EditorPane pane)
  {
    // The request carries no parameters; the receiver decides what the current element is.
    mEventTrigger.fireHelpRequest();
  }
}
