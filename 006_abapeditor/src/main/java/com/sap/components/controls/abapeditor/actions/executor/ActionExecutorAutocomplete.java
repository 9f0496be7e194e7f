package com.sap.components.controls.abapeditor.actions.executor;

import com.sap.components.controls.abapeditor.autocomplete.AutocompleteParametersGetterI;
import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.editor.EditorPane;
import com.sap.components.controls.abapeditor.editor.EventTriggerI;

/**
 * Raise information to editor that auto complete should be fired on current editor state.
 * 
 */
public class ActionExecutorAutocomplete implements ActionExecutorI
{
  private EventTriggerI mEventTrigger;
  private AutocompleteParametersGetterI mParametersGetter;
  
  /**
   * Constructor for ActionExecutorAutocomplete
   *
   * @param editor that should raise the auto completeness
   * @param parametersGetter to get the parameters for auto complete
   */
  public ActionExecutorAutocomplete(EditorI editor, AutocompleteParametersGetterI parametersGetter)
  {
    // The event trigger is taken once from the editor here, so later calls always fire on this
    // editor.
    mEventTrigger = editor.getEventTrigger();
    mParametersGetter = parametersGetter;
  }
  
  @Override
  public void execute(EditorPane pane)
  {
    // The parameters are fetched at the time of the call, so each completion request sees the
    // current editor state.
    mEventTrigger.fireCompletionRequest(mParametersGetter.get());
  }
}
