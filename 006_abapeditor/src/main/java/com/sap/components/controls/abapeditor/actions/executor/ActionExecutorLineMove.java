package com.sap.components.controls.abapeditor.actions.executor;

import com.sap.components.controls.abapeditor.actions.caretupdater.CaretUpdaterI;
import com.sap.components.controls.abapeditor.actions.changesetter.ChangeSetterI;
import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesE;
import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesFactoryI;
import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesI;
import com.sap.components.controls.abapeditor.editor.EditorPane;

import javax.swing.JEditorPane;

/**
 * Moves a selected line above or below current line.
 * 
 * @startuml
 * left to right direction
 * title ActionExecutorLineMove
 * class ActionExecutorLineMove {
 * -SelectedLinesFactoryI mSelectedLinesFactory
 * -ChangeSetterI mChangeSetter
 * -CaretUpdaterI mCaretUpdater
 * -ActionExecutorLineMoveE mType
 * }
 * @enduml
 * 
 */
public class ActionExecutorLineMove implements ActionExecutorI
{
  private SelectedLinesFactoryI mSelectedLinesFactory;
  private ChangeSetterI mChangeSetter;
  private CaretUpdaterI mCaretUpdater;
  private ActionExecutorLineMoveE mType;
  
  /**
   * Constructor.
   *
   * @param type of executor how to put up the text
   * @param selectedLinesFactory offers access to selected lines.
   * @param changeSetter to set change to the editor
   * @param caretUpdater to update caret after change on the text
   */
  public ActionExecutorLineMove(
      ActionExecutorLineMoveE type,
      SelectedLinesFactoryI selectedLinesFactory,
      ChangeSetterI changeSetter,
      CaretUpdaterI caretUpdater)
  {
    mType = type;
    mSelectedLinesFactory = selectedLinesFactory;
    mChangeSetter = changeSetter;
    mCaretUpdater = caretUpdater;
  }
  
  @Override
  public void execute(EditorPane pane)
  {
    SelectedLinesI selectedLines = getSelectedLines(pane, mType);
    String modifiedText = makeChange(selectedLines);
    
    // An unchanged text means there was no neighbouring line, so the document and caret are left
    // as they are.
    if (modifiedText.equals(selectedLines.getText()))
    {
      return;
    }
    
    mChangeSetter.set(selectedLines, modifiedText, pane);
    mCaretUpdater.update(selectedLines, modifiedText, pane);
  }
  
  /**
   * Obtains SelectedLines based on ActionExecutorLineMoveE
   *
   * @param pane where the text will be moved
   * @param type of ActionExecutorLineMoveE 
   * @return SelectedLinesI based on type parameter
   */
  private SelectedLinesI getSelectedLines(JEditorPane pane, ActionExecutorLineMoveE type)
  {
    // Down takes the caret line together with the line after it, Up takes the line before it
    // together with the caret line.
    if (type.equals(ActionExecutorLineMoveE.Down))
    {
      return mSelectedLinesFactory.make(pane, SelectedLinesE.LineAfterCaret);
    }
    
    return mSelectedLinesFactory.make(pane, SelectedLinesE.LineBeforeCaret);
  }
  
  /**
   * Swap text in given selected lines.
   * 
   * @param selectedLines to swap position
   * @return modified text with swapped position.
   */
  private String makeChange(SelectedLinesI selectedLines)
  {
    // A negative limit keeps trailing empty strings, so "a\n" gives two elements, "a" and "".
    String[] lines = selectedLines.getText().split("\n", -1);
    // Exactly two lines are needed; any other count returns the text unchanged and execute stops
    // there.
    if (lines.length != 2)
    {
      return selectedLines.getText();
    }
    
    StringBuilder modifiedText = new StringBuilder();
    // For example "a\nb" becomes "b\na".
    modifiedText.append(lines[1]);
    modifiedText.append("\n");
    modifiedText.append(lines[0]);
    
    return modifiedText.toString();
  }
}
