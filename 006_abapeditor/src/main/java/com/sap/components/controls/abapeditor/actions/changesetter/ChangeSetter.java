/*
 * Replaces the document text between the selected lines' begin and end offsets with new text, and
 * does nothing unless the pane holds a DefaultStyledDocument.
 */
package com.sap.components.controls.abapeditor.actions.changesetter;

import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesI;
import com.sap.components.controls.abapeditor.editor.EditorPane;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

/**
 * Action changes the text in the editor based on the SelectedLinesI and the new text.
 * 
 *
 */
public class ChangeSetter implements ChangeSetterI
{  
  @Override
  public void set(SelectedLinesI selectedLines, String textChange, EditorPane pane)
  {
    if (!(pane.getDocument() instanceof DefaultStyledDocument))
    {
      return;
    }
    
    DefaultStyledDocument document = (DefaultStyledDocument)pane.getDocument();
    try
    {
     // The length is end minus begin, so offsets 10 and 25 replace 15 characters, and an empty
     // textChange simply deletes them.
     document.replace(
         selectedLines.getOffsetBegin(),
         selectedLines.getOffsetEnd() - selectedLines.getOffsetBegin(),
         textChange,
         null);
    } catch (BadLocationException e)
    {
      e.printStackTrace();
    }
  }
}
