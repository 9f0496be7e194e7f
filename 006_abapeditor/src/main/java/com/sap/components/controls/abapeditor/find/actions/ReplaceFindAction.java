package com.sap.components.controls.abapeditor.find.actions;

import com.sap.components.controls.abapeditor.editor.EditorPane;
import com.sap.components.controls.abapeditor.pane.DestructableI;

import java.awt.event.ActionEvent;

import javax.swing.text.TextAction;

/**
 * Used to replace the currently selected string with
 * the replacement string and finding next occurance of
 * the string to find.
 */
public class ReplaceFindAction extends TextAction implements DestructableI {

  private FindAction mFindAction;
  private ReplaceAction mReplaceAction;
  private EditorPane mPane;

  /**
   * Constructor.
   * @param aAction Name of this action.
   * @param aFindAction Used to find string.
   * @param aReplaceAction Used to replace currently selected string.
   * @param aPane Text editor.
   */
  public ReplaceFindAction(String aAction, FindAction aFindAction, ReplaceAction aReplaceAction, EditorPane aPane) {
    super(aAction);

    mFindAction = aFindAction;
    mReplaceAction = aReplaceAction;
    mPane = aPane;
  }

  /**
   * Executes the action.
   */
  public void actionPerformed(ActionEvent aEvent) {
    // After destroy() the references are null and the action does nothing.
    if (mFindAction == null || mReplaceAction == null)
      return;

    if (!mPane.isChangeable())
      return;

    // An empty selection means there is no current match, so neither replace nor find runs.
    if (mPane.getSelectionStart() == mPane.getSelectionEnd())
      return;

    // Replace must come before find, because find moves the selection that replace acts on; the
    // null events are not read by either action.
    mReplaceAction.actionPerformed(null);
    mFindAction.actionPerformed(null);
  }

  /**
   * Memory cleanup.
   */
  public void destroy() {
    mFindAction = null;
    mReplaceAction = null;
    mPane = null;
  }
}
