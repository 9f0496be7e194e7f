package com.sap.components.controls.abapeditor.actions.executor;

import com.sap.components.controls.abapeditor.actions.caretupdater.CaretUpdaterI;
import com.sap.components.controls.abapeditor.actions.changesetter.ChangeSetterI;
import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesE;
import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesFactoryI;
import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesI;
import com.sap.components.controls.abapeditor.editor.EditorPane;

/**
 * Comments selected rows with star sign. Comments always whole rows.
 * 
 *
 */
public class ActionExecutorLinesComment implements ActionExecutorI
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
  public ActionExecutorLinesComment(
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
    SelectedLinesI selectedLines = mSelectedLinesFactory.make(pane, SelectedLinesE.LineAtCaret);
    String modifiedText = makeChange(selectedLines);
    
    mChangeSetter.set(selectedLines, modifiedText, pane);
    mCaretUpdater.update(selectedLines, modifiedText, pane);
  }
  
  /**
   * Comment text of selected lines.
   * 
   * @param selectedLines SelectedLines where all lines should be commented
   * @return modified text.
   */
  private String makeChange(SelectedLinesI selectedLines)
  {
    // An empty line gets a single star; this also keeps shouldAppendNewLine from reading the last
    // character of an empty text.
    if (selectedLines.getText().isEmpty())
    {
      return "*";
    }
    
    // The final "\n" is left out of the lines and added back by shouldAppendNewLine; empty lines
    // before it are kept.
    String[] textSplit = selectedLines.getText().split("\n", -1);
    int lineCount = selectedLines.getText().endsWith("\n") ? textSplit.length - 1 : textSplit.length;
    
    StringBuilder modifiedText = new StringBuilder();
    for (int i = 0; i < lineCount; i++)
    {
      // Each line gets a star at its very start, ahead of any indentation.
      modifiedText.append("*");
      modifiedText.append(textSplit[i]);
      
      // For example "a\nb" becomes "*a\n*b", and "a\nb\n" becomes "*a\n*b\n".
      if (shouldAppendNewLine(i, lineCount, selectedLines))
      {
        modifiedText.append("\n");
      }
    }
    
    return modifiedText.toString();
  }
  
  /**
   * Checks if a line break should be appended after the given line.
   * 
   * @param i index of a line being under tests
   * @param length and length of array string split
   * @param selectedLines to check the last character if the selected text contains new line
   * @return false for the last line when the selected text does not end with a line break
   */
  private boolean shouldAppendNewLine(int i, int length, SelectedLinesI selectedLines)
  {
    // Only the last line can skip the break, and only when the selected text does not end with
    // one.
    if (i >= length - 1 && selectedLines.getText().charAt(selectedLines.getText().length() - 1) != '\n')
    {
      return false;
    }
    
    return true;
  }
}
