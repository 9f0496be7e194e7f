package com.sap.components.controls.abapeditor.gotoline;

/**
 * Interface used to display the 'Go To Line...' dialog.
 */
public interface GoToLineDisplayerI {
    /**
     * Make the dialog visible.
     */
    public void display();

    /**
     * Memory cleanup. Call this when the class will no longer be used.
     * An instance of this client cannot be used to display dialog after this has been called.
     */
    public void destroy();
}
