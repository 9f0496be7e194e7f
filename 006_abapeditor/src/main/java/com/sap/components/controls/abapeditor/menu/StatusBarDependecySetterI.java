package com.sap.components.controls.abapeditor.menu;

import javax.swing.JComponent;

/**
 * Dependency Injection for the status bar handler.
 */
public interface StatusBarDependecySetterI {

    /**
     * Inject the marker panel to use its width for the spacing of the statusbar.
     */
    void setMarkerPanel(JComponent markerPanel);

}
