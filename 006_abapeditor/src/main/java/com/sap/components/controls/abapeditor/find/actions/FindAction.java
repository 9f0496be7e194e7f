package com.sap.components.controls.abapeditor.find.actions;

import com.sap.components.controls.abapeditor.editor.EditorPane;
import com.sap.components.controls.abapeditor.find.FindDialogI;
import com.sap.components.controls.abapeditor.find.FindResultI;
import com.sap.components.controls.abapeditor.find.FindTypeE;
import com.sap.components.controls.abapeditor.find.FinderI;
import com.sap.components.controls.abapeditor.pane.DestructableI;
import com.sap.components.controls.abapeditor.sound.EditorBeepI;

import java.awt.event.ActionEvent;

import javax.swing.text.TextAction;

/**
 * Used to find specified string in a document.
 */
public class FindAction extends TextAction implements DestructableI {

  private FindTypeE mType;
  private EditorPane mPane;
  private FindDialogI mDialog;
  private FinderI mFinder;
  private EditorBeepI mBeep;

  /**
   * Constructor.
   * @param aAction Name of this action.
   * @param aType Type of find.
   * @param aPane Text editor.
   * @param aDialog Find dialog.
   * @param aFinder Item doing the actual find.
   * @param aBeep Item doing beeping.
   */
  public FindAction(String aAction, FindTypeE aType, EditorPane aPane, FindDialogI aDialog, FinderI aFinder, EditorBeepI aBeep) {
    super(aAction);
    mPane = aPane;
    mDialog = aDialog;
    mFinder = aFinder;
    mBeep = aBeep;
    mType = aType;
  }

  /**
   * Executes search.
   */
  public void actionPerformed(ActionEvent aEvent) {
    // A null result means nothing was found; the user hears a beep and the selection is left as it
    // was.
    FindResultI result = mFinder.find(mType, mDialog);

    if (result == null) {
      mBeep.beep();
      return;
    }

    // The match is selected, which is what a following replace acts on.
    mPane.selectAndCenterText(result.getOffset(), result.getOffset() + result.getLength());
    // Replace buttons are enabled only on editable panes and only after a successful find; nothing
    // here disables them again.
    if (mPane.isChangeable()) {
      mDialog.getReplaceButton().setChangeable(true);
      mDialog.getReplaceAllButton().setChangeable(true);
      mDialog.getReplaceFindButton().setChangeable(true);
    }
  }

  /**
   * Memory cleanup.
   */
  public void destroy() {
    mType = null;
    mPane = null;
    mDialog = null;
    mFinder = null;
    mBeep = null;
  }
}
