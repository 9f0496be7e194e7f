/*
 * Action that closes the find/replace dialog it was built with. Once destroy clears the dialog
 * reference, triggering it again does nothing.
 */
package com.sap.components.controls.abapeditor.find.actions;

import com.sap.components.controls.abapeditor.find.FindDialogI;
import com.sap.components.controls.abapeditor.pane.DestructableI;

import java.awt.event.ActionEvent;

import javax.swing.text.TextAction;

/**
 * Closes find/replace dialog.
 */
public class CloseAction extends TextAction  implements DestructableI {

  private FindDialogI mDialog;

  /**
   * Constrcutor.
   */
  public CloseAction(String aAction, FindDialogI aDialog) {
    // The action name goes to TextAction, which stores it as this action's name.
    super(aAction);
    mDialog = aDialog;
  }

  /**
   * Closes the dialog.
   */
  public void actionPerformed(ActionEvent aEvent) {
    if (mDialog != null)
      mDialog.close();
  }

  /**
   * Memory cleanup.
   */
  public void destroy() {
    mDialog = null;
  }
}
