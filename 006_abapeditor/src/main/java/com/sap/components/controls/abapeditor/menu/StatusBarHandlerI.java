package com.sap.components.controls.abapeditor.menu;

import javax.swing.JComponent;

/**
 * Builds and updates the editor status bar showing scope, caret position and report type.
 */
public interface StatusBarHandlerI {

    public void destroy();

    public String getCaretPosition();

    public String getReportType();

    public String getScope();

    /**
     * Returns the status bar of the ABAP Editor. Creates a new one, if none is
     * available.
     *
     * @return Component The status bar.
     */
    public JComponent getStatusbar();

    public boolean isStatusBarVisible();

    public void setStatusBarVisible(boolean statusBarVisible);

    /**
     * Does nothing while the bar is hidden; creates the bar on first use.
     */
    public void updateStatusBar();

}
