package com.sap.components.controls.abapeditor.gotoline;

import javax.swing.JDialog;

/**
 * Display the 'Go To Line...' dialog.
 */
public class GoToLineDisplayer implements GoToLineDisplayerI {

    private JDialog mDialog;

    /**
     * Constructor
     * @param aDialog The dialog we want to display.
     */
    public GoToLineDisplayer(JDialog aDialog) {
        // The dialog is held for its whole life; destroy() only hides it and keeps the reference.
        mDialog = aDialog;
    }

    /**
     * displays the 'Go To Line...' dialog.
     */
    public void display() {
        mDialog.setVisible(true);
    }

    /**
     * Memory cleanup, i.e. hides the dialog.
     */
    public void destroy() {
        // Hides the dialog instead of disposing it, so display() still works afterwards.
        mDialog.setVisible(false);
    }
}
