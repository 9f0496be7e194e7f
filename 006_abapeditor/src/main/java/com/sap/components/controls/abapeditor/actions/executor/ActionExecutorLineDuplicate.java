package com.sap.components.controls.abapeditor.actions.executor;

import com.sap.components.controls.abapeditor.actions.caretupdater.CaretUpdaterI;
import com.sap.components.controls.abapeditor.actions.changesetter.ChangeSetterI;
import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesE;
import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesFactoryI;
import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesI;
import com.sap.components.controls.abapeditor.editor.EditorPane;

/**
 * Duplicates the current line.
 * 
 *
 */
public class ActionExecutorLineDuplicate implements ActionExecutorI
{
  private SelectedLinesFactoryI mSelectedLinesFactory;
  private ChangeSetterI mChangeSetter;
  private CaretUpdaterI mCaretUpdater;
  
  /**
   * Constructor.
   * 
   * @param selectedLinesFactory offers access to selected lines.
   * @param changeSetter to set change to the editor
   * @param caretUpdater to update caret after change on the text
   */
  public ActionExecutorLineDuplicate(
      SelectedLinesFactoryI selectedLinesFactory,
      ChangeSetterI changeSetter,
      CaretUpdaterI caretUpdater)
  {
    mSelectedLinesFactory = selectedLinesFactory;
    mChangeSetter = changeSetter;
    mCaretUpdater = caretUpdater;
  }
  
  @Override
  public void execute(EditorPane pane)
  {
    // Only the text of the line is taken; the break between the two copies is added in makeChange.
    SelectedLinesI selectedLines = mSelectedLinesFactory.make(pane, SelectedLinesE.LineAtCaret);
    String modifiedText = makeChange(selectedLines);
    
    mChangeSetter.set(selectedLines, modifiedText, pane);
    mCaretUpdater.update(selectedLines, modifiedText, pane);
  }
  
  /**
   * Duplicates text.
   * 
   * @param selectedLines lines to duplicate
   * @return modified text.
   */
  private String makeChange(SelectedLinesI selectedLines)
  {
    StringBuilder modifiedText = new StringBuilder();
    modifiedText.append(selectedLines.getText());
    // For example "abc" becomes "abc\nabc", so the duplicate follows the original on the next
    // line.
    modifiedText.append("\n");
    modifiedText.append(selectedLines.getText());
    
    return modifiedText.toString();
  }
}
