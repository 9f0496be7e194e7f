/*
 * Base resource bundle of font style labels under the keys Std, Ita, Bld and ItaBld, used when no
 * locale-specific bundle matches.
 */
package com.briviVex.graphics;

import java.util.ListResourceBundle;

public class ICFontText extends ListResourceBundle {

    static final Object[][] contents = {
        {"Std", "Regular"},
        {"Ita", "Italics"},
        {"Bld", "Bold"},
        {"ItaBld", "Bold Italics"}
        };

    public ICFontText() {
    }

    public Object[][] getContents() {

        return contents;

    }

}
