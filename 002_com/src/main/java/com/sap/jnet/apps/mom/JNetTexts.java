/*
 * English text bundle for the menu commands and the navigation title. ListResourceBundle serves
 * each lookup from the key/value pairs that getContents returns.
 */
package com.sap.jnet.apps.mom;

import java.util.ListResourceBundle;

public class JNetTexts extends ListResourceBundle {

    /**
     * Holds the full key set. When a locale bundle such as JNetTexts_ar lacks a key,
     * ResourceBundle lookup falls back to this base bundle.
     */
    static final Object[][] contents = new Object[][]{
                {"CMD.ZOOM_IN", "Zoom In"},
                {"CMD.ZOOM_OUT", "Zoom Out"},
                {"CMD.ZOOM_100", "Zoom To 100%"},
                {"CMD.ZOOM_FIT", "Fit To Window"},
                {"CMD.EXPAND_ALL", "Expand All"},
                {"CMD.COLLAPSE_ALL", "Collapse All"},
                {"CMD.SWITCH_FRAME", "Switch Frame"},
                {"CMD.NODE_REMOVE", "Remove"},
                {"CMD.NAVIGATE", "Navigation Assistant"},
                {"CMD.PRINT", "Print"},
                {"CMD.PRINT_PREVIEW", "Print Preview"},
                {"CMD.STEP_IN", "Step In"},
                {"CMD.STEP_OUT", "Step Out"},
                {"CMD.CREATE", "Create"},
                {"CMD.RENAME", "Rename"},
                {"CMD.RELOCATE", "Relocate"},
                {"CMD.ASSIGN_PEOPLE", "Assign People"},
                {"CMD.ACTIVE_PROPERTIES", "ActiveProperties"},
                {"CMD.FLIP_TEMPLATES", "Hide/Unhide Templates"},
                {"CMD.SET_DIVIDER", "Set the Divider Location"},
                {"CMD.DUMMY", "(to be specified)"},
                {"JNetApplet.TITLE_NAVIGATION", "Navigation Assistant"}
            };

    /**
     * Overridden from ListResourceBundle.
     */
    public Object[][] getContents() {
        // Returns the shared static array itself, not a copy.
        return contents;
    }
}
