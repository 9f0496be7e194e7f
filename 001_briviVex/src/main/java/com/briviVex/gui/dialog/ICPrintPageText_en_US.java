/*
 * Bundle for the United States English locale, searched before the English and base bundles; its
 * rows are identical to theirs, so a changed text has to be changed in each bundle that should
 * show it.
 */
package com.briviVex.gui.dialog;

import java.util.ListResourceBundle;

public class ICPrintPageText_en_US extends ListResourceBundle
{
    /**
     * Keys are the numeric ids as strings; the paper size entries must keep the order that the
     * combo box indexes rely on.
     */
    static final Object[][] contents = {
        {"220000", "Print"},
        {"20019", "Setup Page"},

        //Page-Tab
        {"18700", "Page"},
        {"18701", "Pa&per size:"},
        {"18703", "Print &quality:"},
        {"18705", "Orientation"},
        {"18706", "&Vertical"},
        {"18707", "&Horizontal"},
        
        {"18708", "Center"},
        {"18709", "Hori&zontally"},
        {"18710", "Verti&cally"},

        //Borders-Tab
        {"18800", "Page Borders"},
        {"18801", "Border"},
        {"18802", "&Left:"},
        {"18805", "&Right:"},
        {"18808", "&Top:"},
        {"18811", "&Bottom:"},
        
        {"18814", "Margins"},
        {"18815", "&Header:"},
        {"18818", "&Footer:"},
        
        {"18821", "Preview"},
        
        //Options-Tab
        {"18900", "Options"},
        
        {"18901", "Scaling"},
        {"18902", "&Scale:"},
        {"18905", "&Fit to:"},
        
        {"18909", "&Vertical"},
        {"18910", "&Horizontal"},
        
        // List items
        {"250100", "8,5 x 11 Zoll"},
        {"250101", "8,5 x 14 Zoll"},
        {"250102", "7,25 x 10,5 Zoll"},
        {"250103", "210 x 297 mm"},
        {"250104", "4,125 x 9,5 Zoll"},
        {"250105", "110 x 220 mm"},
        {"250106", "162 x 229 mm"},
        {"250107", "3,875 x 7,5 Zoll"},
        {"250108", "176 x 250 mm"},
        {"250109", "3 x 5 Zoll"},

    };

    public Object[][] getContents()
    {
        return contents;
    }
}
