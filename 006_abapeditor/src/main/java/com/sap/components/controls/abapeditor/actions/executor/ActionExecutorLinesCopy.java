package com.sap.components.controls.abapeditor.actions.executor;

import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesE;
import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesFactoryI;
import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesI;
import com.sap.components.controls.abapeditor.editor.EditorPane;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;

/**
 * Takes the whole lines at the caret and adds them into system buffer for pasting.
 * The copied text always ends with a line break.
 * 
 *
 */
public class ActionExecutorLinesCopy implements ActionExecutorI
{
  private SelectedLinesFactoryI mSelectedLinesFactory;
    
  /**
   * Constructor for class ActionExecutorLinesCopy
   * 
   * @param selectedLinesFactory gets SelectedLines
   */
  public ActionExecutorLinesCopy(SelectedLinesFactoryI selectedLinesFactory)
  {
    mSelectedLinesFactory = selectedLinesFactory;
  }
  
  @Override
  public void execute(EditorPane pane)
  {
    // We don't check if there is selection, there will be the caret and line at position.
    SelectedLinesI selectedLines = mSelectedLinesFactory.make(pane, SelectedLinesE.LineAtCaret);
    makeChange(selectedLines);
  }
  
  /**
   * Copy lines into system buffer. Adds next row in textBuilder if needed.
   * 
   * @param selectedLines to copy
   */
  private void makeChange(SelectedLinesI selectedLines)
  {
    StringBuilder textBuilder = new StringBuilder();
    textBuilder.append(selectedLines.getText());
    
    // For example "abc" is copied as "abc\n" and "abc\n" as it is, so pasting always inserts whole
    // lines.
    if (!selectedLines.getText().endsWith("\n"))
    {
      // Add line break to the last row in the selection.
      textBuilder.append("\n");
    }
    
    StringSelection selection = new StringSelection(textBuilder.toString());
    Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
    // A null owner means no notice is sent when another program replaces the clipboard content.
    clipboard.setContents(selection, null);
  }
}
