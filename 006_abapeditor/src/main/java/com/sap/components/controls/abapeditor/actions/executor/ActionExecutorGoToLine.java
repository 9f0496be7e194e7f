package com.sap.components.controls.abapeditor.actions.executor;

import com.sap.components.controls.abapeditor.editor.EditorPane;
import com.sap.components.controls.abapeditor.gotoline.GoToLineDisplayerI;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Displays the go to line dialog, from a key action or a mouse click.
 * 
 */
public class ActionExecutorGoToLine  extends MouseAdapter implements ActionExecutorI
{
  private GoToLineDisplayerI mDisplayer;
  
  /**
   * Constructor for ActionExecutorGoToLine
   *
   * @param displayer for display go to line dialog
   */
  public ActionExecutorGoToLine(GoToLineDisplayerI displayer)
  {
    mDisplayer = displayer;
  }
  
  @Override
  public void execute(EditorPane pane)
  {
    // The pane is not used; the displayer already knows where to show the dialog.
    mDisplayer.display();
  }
  
  @Override
  public void mouseClicked(MouseEvent e)
  {
    // Any mouse click opens the dialog, whatever the button or click count.
    mDisplayer.display();
  }
}
