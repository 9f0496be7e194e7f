/*
 * Replaces the editor's selected text with the find dialog's replacement text, then selects the
 * inserted text. The pane and document come from the editor at construction and are cleared by
 * destroy, so replace needs to run before destroy.
 */
package com.sap.components.controls.abapeditor.find;

import com.sap.components.controls.abapeditor.editor.EditorDocument;
import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.editor.EditorPane;

import javax.swing.text.BadLocationException;

/**
 * Replacer. Does the actual replace in the editor.
 */
public class Replacer implements ReplacerI {

  private EditorPane mPane;
  private EditorDocument mDocument;

  /**
   * Constructor.
   */
  public Replacer (EditorI aEditor) {
    mPane = aEditor.getPane();
    mDocument = aEditor.getDocument();
  }

  /**
   * Memory cleanup.
   */
  public void destroy() {
    mPane = null;
    mDocument = null;
  }

  /**
   * Does the actual replace.
   * @param aFindDialog Find dialog (with search data).
   */
  public void replace(FindDialogI aFindDialog) {
    if (aFindDialog == null || mPane.getSelectionStart() == mPane.getSelectionEnd())
      return;

    try {
      int start = mPane.getSelectionStart();
      int length = mPane.getSelectionEnd() - start;
      mDocument.replace(start, length, aFindDialog.getReplaceText(), null);
      // Reselects only the new text. For example, a selection from 10 to 15 replaced by "abc"
      // becomes a selection from 10 to 13.
      mPane.setSelectionStart(start);
      mPane.setSelectionEnd(start + aFindDialog.getReplaceText().length());
    } catch (BadLocationException ble) {
    }
  }
}
