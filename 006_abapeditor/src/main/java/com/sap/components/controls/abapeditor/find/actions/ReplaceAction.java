package com.sap.components.controls.abapeditor.find.actions;

import com.sap.components.controls.abapeditor.editor.EditorPane;
import com.sap.components.controls.abapeditor.find.FindDialogI;
import com.sap.components.controls.abapeditor.find.ReplacerI;
import com.sap.components.controls.abapeditor.pane.DestructableI;

import java.awt.event.ActionEvent;

import javax.swing.text.TextAction;

/**
 * Replaces selected text with the replacement text
 * from a find dialog.
 */
public class ReplaceAction extends TextAction implements DestructableI {

  private EditorPane mPane;
  private ReplacerI mReplacer;
  private FindDialogI mDialog;

  /**
   * Constructor.
   * @param aAction Name of this action.
   * @param aReplacer Replacer implementation.
   * @param aDialog Find dialog (with the replacement text).
   * @param aPane The text editor.
   */
  public ReplaceAction(String aAction, ReplacerI aReplacer, FindDialogI aDialog, EditorPane aPane) {
    super(aAction);
    mReplacer = aReplacer;
    mDialog = aDialog;
    mPane = aPane;
  }

  /**
   * Executes action.
   */
  public void actionPerformed(ActionEvent aEvent) {
    // Read-only panes ignore the action, so the replacer is never called for them.
    if (mPane.isChangeable())
      mReplacer.replace(mDialog);
  }

  /**
   * Memory cleanup.
   */
  public void destroy() {
    mPane = null;
    mReplacer = null;
    mDialog = null;
  }
}
