/*
 * Cut runs the inherited copy action and then deletes the selected range from the editor's
 * document. A failure to delete is sent to the trace and is not thrown.
 */
package com.sap.components.controls.abapeditor.actions.executor;

import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesFactoryI;
import com.sap.components.controls.abapeditor.editor.EditorPane;
import com.sap.platin.trace.T;

import javax.swing.text.BadLocationException;

/**
 * Cut selected text from the editor.
 */
public class ActionExecutorCut extends ActionExecutorCopy {

  public ActionExecutorCut(SelectedLinesFactoryI pSelectedLines) {
    super(pSelectedLines);
  }

  @Override
  public void execute(EditorPane pEditor) {
    // The parent's execute runs first, while the selection is still present in the document.
    super.execute(pEditor);

    // Remove selected text
    try {
      // Start and end come from the current selection, so with nothing selected the removed length
      // is zero.
      int selectionLength = pEditor.getSelectionEnd() - pEditor.getSelectionStart();
      pEditor.getDocument().remove(pEditor.getSelectionStart(), selectionLength);
    } catch (BadLocationException lEx) {
      T.raceError("ActionExecutorCut.execute()", lEx);
    }
  }
}
