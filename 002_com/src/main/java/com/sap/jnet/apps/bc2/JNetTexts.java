/*
 * Supplies English display texts for the bc2 command keys as a list resource bundle; JNetGraphPic
 * loads it under "apps.bc2.JNetTexts" when the "CMD.ADD_CONTACT" text is not yet available.
 */
package com.sap.jnet.apps.bc2;

import java.util.ListResourceBundle;

public class JNetTexts extends ListResourceBundle
{
    /**
     * Each row pairs a command key with its display text, so a new command label needs a row here.
     */
    static final Object contents[][]={
        { "CMD.ZOOM_IN",       "Zoom In" },
        { "CMD.ZOOM_OUT",      "Zoom Out" },
        { "CMD.ZOOM_100",      "Zoom To 100%" },
        { "CMD.ZOOM_FIT",      "Fit To Window" },
        { "CMD.NAVIGATE",      "Navigation Assistant" },
        { "CMD.PRINT",         "Print" },
        { "CMD.PRINT_PREVIEW", "Print Preview" },
        { "CMD.ADD_CONTACT",       "Contact" },
        { "CMD.ADD_PUBLIC_NOTE",   "Public Note" },
        { "CMD.ADD_PRIVATE_NOTE",  "Private Note" },
        { "CMD.ADD_RELATION",      "Relation" },
        { "CMD.SWITCH_RELATION",   "Change Direction" },
        { "CMD.ACTIVITY",          "Activity" },
        { "CMD.PRIVATE_NOTE",      "Private Note" },
        { "CMD.DELETE_CONTACT",    "Delete Contact" },
        { "CMD.DELETE_NOTE",       "Delete Note" }
    };

    public Object[][] getContents()
    {
        // Returns the shared static array itself, not a copy.
        return contents;
    }
}
