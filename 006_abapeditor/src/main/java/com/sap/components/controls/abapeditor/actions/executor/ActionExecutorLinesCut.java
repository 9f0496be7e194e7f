package com.sap.components.controls.abapeditor.actions.executor;

import com.sap.components.controls.abapeditor.actions.changesetter.ChangeSetterI;
import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLines;
import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesE;
import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesFactoryI;
import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesI;
import com.sap.components.controls.abapeditor.editor.EditorPane;
import com.sap.components.controls.abapeditor.editor.PositionHandlerI;
import com.sap.platin.trace.T;

import javax.swing.JEditorPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * Copy the selected lines into system buffer and removes text from editor.
 * 
 * @startuml
 *
 * left to right direction
 * title ActionExecutorLinesCut
 * class ActionExecutorLinesCut {
 * -SelectedLinesFactoryI mSelectedLinesFactory
 * -ChangeSetterI mChangeSetter
 * -PositionHandlerI mPositionHandler
 * }
 * 
 * @enduml
 *
 */
public class ActionExecutorLinesCut extends ActionExecutorLinesCopy
{
  private SelectedLinesFactoryI mSelectedLinesFactory;
  private ChangeSetterI mChangeSetter;
  private PositionHandlerI mPositionHandler;
  
  /**
   * Constructor for class ActionExecutorLinesCut.
   * 
   * @param selectedLinesFactory gets selected text
   * @param changeSetter does the setting of the text into the editor
   * @param positionHandler get line based on position in the text
   */
  public ActionExecutorLinesCut(
      SelectedLinesFactoryI selectedLinesFactory,
      ChangeSetterI changeSetter,
      PositionHandlerI positionHandler)
  {
    // The same factory is given to the parent, so copying and cutting take the same lines.
    super(selectedLinesFactory);
    mSelectedLinesFactory = selectedLinesFactory;
    mChangeSetter = changeSetter;
    mPositionHandler = positionHandler;
  }
  
  @Override
  public void execute(EditorPane pane)
  {
    // We need to add copied content into system buffer, so parent class implementation is used.
    super.execute(pane);
    
    try
    {
      // SelectedLinesE.LineAtCaret means that whole row is cut. Selection does not matter.
      SelectedLinesI selectedLines = mSelectedLinesFactory.make(pane, SelectedLinesE.LineAtCaret);

      boolean isLastLineChanged = false;
      // When the selection ends on the last line, there is no line break after it to remove.
      if (mPositionHandler.getLine(selectedLines.getOffsetEnd()) == mPositionHandler.getLineCount())
      {
        // The end of the selected lines is on the last line of the text.
        isLastLineChanged = true;
      }
      else if (pane.getText().charAt(selectedLines.getOffsetEnd()) == '\n')
      {
        // Not the last line, so the line break ending the selection is removed as well,
        // otherwise only the text of the rows would be removed.
        selectedLines = new SelectedLines(
            selectedLines.getOffsetBegin(),
            selectedLines.getOffsetEnd() + 1, // '\n' is selected
            selectedLines.getSelectionBegin(),
            selectedLines.getSelectionEnd(),
            selectedLines.getText() + "\n");
      }        
      // The caret is not updated here; it is left to the document after the removal.
      mChangeSetter.set(selectedLines, "", pane);
      // Cutting the last line leaves the break of the line before it, which is removed here.
      adjustLastCharacter(isLastLineChanged, pane);
    }
    catch (BadLocationException e)
    {
      T.raceError("ActionExecutorLinesCut.execute(): ", e);
    }
  }
  
  /**
   * If the last line was cut, the line break left at the end of the text is removed.
   *  
   * @param isLastLineChanged should check it last line was modified by removing
   * @param pane used for manipulation with its document
   */
  private void adjustLastCharacter(boolean isLastLineChanged, JEditorPane pane)
  {
    try
    {
      if (!isLastLineChanged || !pane.getText().endsWith("\n"))
      {
        return;
      }
      Document document = pane.getDocument();
      // For example "a\nb\n" of length 4 loses offset 3 and becomes "a\nb".
      document.remove(pane.getText().length() - 1, 1);
    } catch (BadLocationException e)
    {
      T.raceError("ActionExecutorLinesCut.adjustLastCharacter(): ", e);
    }
  }
}
