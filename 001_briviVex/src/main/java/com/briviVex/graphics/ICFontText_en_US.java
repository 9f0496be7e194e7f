/*
 * US English bundle of the four style labels; ICFont loads this bundle family with Locale.US, so
 * this class is the first candidate.
 */
package com.briviVex.graphics;

import java.util.ListResourceBundle;

public class ICFontText_en_US extends ListResourceBundle {

    static final Object[][] contents = {
        {"Std", "Regular"},
        {"Ita", "Italics"},
        {"Bld", "Bold"},
        {"ItaBld", "Bold Italics"}
        };

    public ICFontText_en_US() {
    }

    public Object[][] getContents() {

        return contents;

    }

}
