/*
 * Copies the selected text to the system clipboard, not the whole line. It asks the factory for
 * the lines at the caret. When there is a selection, it reads the document from the selection
 * begin to the selection end and places that string on the clipboard. With no selection or with
 * invalid offsets, nothing changes.
 */
package com.sap.components.controls.abapeditor.actions.executor;

import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesE;
import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesFactoryI;
import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesI;
import com.sap.components.controls.abapeditor.editor.EditorPane;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;

import javax.swing.text.BadLocationException;

/**
 * Takes the selected text and sets it into system buffer for pasting.
 * 
 *
 */
public class ActionExecutorCopy implements ActionExecutorI
{
  private SelectedLinesFactoryI mSelectedLinesFactory;
    
  /**
   * Constructor for class ActionExecutorCopy
   * 
   * @param selectedLinesFactory gets SelectedLines
   */
  public ActionExecutorCopy(SelectedLinesFactoryI selectedLinesFactory)
  {
    mSelectedLinesFactory = selectedLinesFactory;
  }
  
  
  @Override
  public void execute(EditorPane pane)
  {
    SelectedLinesI selectedLines = mSelectedLinesFactory.make(pane, SelectedLinesE.LineAtCaret);
    // Returning early when nothing is selected leaves the clipboard with its previous contents
    // instead of the caret line.
    if (!selectedLines.isSelection())
    {
      return;
    }
    
    try
    {
      String clipboardText = pane.getDocument().getText(
          selectedLines.getSelectionBegin(),
          selectedLines.getSelectionEnd() - selectedLines.getSelectionBegin());
      
      StringSelection selection = new StringSelection(clipboardText);
      Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
      // A null owner means no callback is made when other content later replaces these contents.
      clipboard.setContents(selection, null);
    } catch (BadLocationException e)
    {
      // An invalid selection is ignored and nothing is copied.
    }
  }
}
