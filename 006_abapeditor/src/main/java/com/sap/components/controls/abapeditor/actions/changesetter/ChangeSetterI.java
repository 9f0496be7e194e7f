package com.sap.components.controls.abapeditor.actions.changesetter;

import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesI;
import com.sap.components.controls.abapeditor.editor.EditorPane;

/**
 * Action changes the text in the editor based on the SelectedLinesI and the new text.
 * 
 */
public interface ChangeSetterI
{  
  /**
   * Replaces the text of the selected lines in the editor.
   *
   * @param selectedLines text to change.
   * @param textChange text to be set
   * @param editorPane where the text should be changed
   */
  void set(SelectedLinesI selectedLines, String textChange, EditorPane editorPane);
}
