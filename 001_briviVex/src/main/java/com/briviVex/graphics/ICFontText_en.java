/*
 * English bundle of the same four style labels, which ResourceBundle picks for English locales
 * ahead of the base bundle.
 */
package com.briviVex.graphics;

import java.util.ListResourceBundle;

public class ICFontText_en extends ListResourceBundle {

    static final Object[][] contents = {
        {"Std", "Regular"},
        {"Ita", "Italics"},
        {"Bld", "Bold"},
        {"ItaBld", "Bold Italics"}
        };

    public ICFontText_en() {
    }

    public Object[][] getContents() {

        return contents;

    }

}
