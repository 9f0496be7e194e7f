/*
 * Replaces the current selection with the text on the system clipboard, or inserts that text at
 * the caret when nothing is selected.
 */
package com.sap.components.controls.abapeditor.actions.executor;

import com.sap.components.controls.abapeditor.editor.EditorPane;
import com.sap.platin.trace.T;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.text.BadLocationException;

/**
 * Paste text from the clipboard.
 */
public class ActionExecutorPaste implements ActionExecutorI {

  @Override
  public void execute(EditorPane pEditor) {
    try {
      // Get text from the clipboard
      Clipboard vClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
      // getData throws UnsupportedFlavorException when the clipboard holds no text. That
      // exception, I/O errors and document errors are only traced.
      String vClipboardText = (String) vClipboard.getData(DataFlavor.stringFlavor);
      // An empty or missing clipboard text leaves the document and the selection untouched.
      if (vClipboardText == null || vClipboardText.isEmpty()) {
        return;
      }

      // Remove selected text
      pEditor.getDocument().remove(pEditor.getSelectionStart(), pEditor.getSelectionEnd() - pEditor.getSelectionStart());

      // Replace selected text by text from the clipboard
      pEditor.getDocument().insertString(pEditor.getSelectionStart(), vClipboardText, null);
      pEditor.setCaretPosition(pEditor.getSelectionStart());
      
    } catch (UnsupportedFlavorException | IOException | BadLocationException e) {
      T.raceError("ActionExecutorPaste.execute()", e);
    }
  }
}
