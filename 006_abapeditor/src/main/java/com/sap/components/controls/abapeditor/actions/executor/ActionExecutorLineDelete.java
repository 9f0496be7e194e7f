package com.sap.components.controls.abapeditor.actions.executor;

import com.sap.components.controls.abapeditor.actions.caretupdater.CaretUpdaterI;
import com.sap.components.controls.abapeditor.actions.changesetter.ChangeSetterI;
import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesE;
import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesFactoryI;
import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesI;
import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.editor.EditorPane;
import com.sap.components.controls.abapeditor.editor.PositionHandlerI;
import com.sap.platin.trace.T;

import javax.swing.JEditorPane;
import javax.swing.text.BadLocationException;

/**
 * Delete selected line from the editor.
 * 
 *
 */
public class ActionExecutorLineDelete implements ActionExecutorI
{
  private SelectedLinesFactoryI mSelectedLinesFactory;
  private ChangeSetterI mChangeSetter;
  private CaretUpdaterI mCaretUpdater;
  private PositionHandlerI mPositionHandler;
  private EditorPane mPane;
  
  /**
   * Constructor for action executor which deletes the selected lines.
   * 
   * @param selectedLinesFactory to access selected lines
   * @param changeSetter to change text in editor
   * @param caretUpdater to accommodate caret position based on editor text
   * @param editor where the the text will be changed
   */
  public ActionExecutorLineDelete(
      SelectedLinesFactoryI selectedLinesFactory,
      ChangeSetterI changeSetter,
      CaretUpdaterI caretUpdater,
      EditorI editor)
  {
    mSelectedLinesFactory = selectedLinesFactory;
    mChangeSetter = changeSetter;
    mCaretUpdater = caretUpdater;
    mPositionHandler = editor.getPositionHandler();
    // The pane is stored here, so the last line check uses this editor's caret and not the pane
    // passed to execute.
    mPane = editor.getPane();
  }
  
  @Override
  public void execute(EditorPane pane)
  {
    // The selection includes the line break, so the whole line is removed.
    SelectedLinesI selectedLines = mSelectedLinesFactory.make(
        pane, SelectedLinesE.LineAtCaretWithBreakLine);

    // This is checked before the change, because deleting the line moves the caret and alters the
    // line count.
    boolean isChangeInLastLine = isChangeInLastLine();
    // An empty replacement removes the selected lines together with their line break.
    mChangeSetter.set(selectedLines, "", pane);
    mCaretUpdater.update(selectedLines, "", pane);
    
    // Deleting the last line leaves the line break of the line before it at the end of the text.
    adjustLastChar(isChangeInLastLine, pane);
  }
  
  /**
   * Deleting the last line means that you have to remove last new line char as well.
   * 
   * @return true when the caret is on the last line
   */
  private boolean isChangeInLastLine()
  {
    try
    {
      // The last line check compares the caret line with the line count, so getLine is taken to be
      // counted from 1.
      if (mPositionHandler.getLine(mPane.getCaretPosition()) != mPositionHandler.getLineCount())
      {
        return false;
      }
    } catch (BadLocationException e)
    {
      T.raceError("ActionExecutorLineDelete.isChangeInLastLine(): ", e);
      // If the position cannot be resolved, the line is treated as not being the last one.
      return false;
    }    
    return true;
  }
  
  /**
   * If the last line was deleted, removes the line break that is left at the end of the text.
   *  
   * @param isChangeInLastLine boolean value if a change in last line was done
   * @param pane where the text was changing and where context of a document is known
   */
  private void adjustLastChar(boolean isChangeInLastLine, JEditorPane pane)
  {
    try
    {
      String text = pane.getText();
      if (!isChangeInLastLine || !isLastCharOfFileNewLine(text))
      {
        return;
      }

      // Only the last character is removed, for example "a\nb\n" of length 4 loses offset 3 and
      // becomes "a\nb".
      pane.getDocument().remove(text.length() - 1, 1);
    } catch (BadLocationException e)
    {
      T.raceError("ActionExecutorLineDelete.adjustLastChar(): ", e);
    }
  }
  
  /**
   *  Checks if last char of text is new line.
   *  
   * @param text to check
   * @return true of last character is new line
   */
  private boolean isLastCharOfFileNewLine(String text)
  {
    // The length check keeps charAt from failing on an empty text.
    if (text.length() > 0 && text.charAt(text.length() - 1) == '\n')
    {
      return true;
    }
    return false;
  }
}
