/*
 * Resource bundle with English labels and tooltips for the COLLAPSE and EXPAND commands, loaded
 * under apps.ss.JNetTexts by the graph picture's constructor.
 */
package com.sap.jnet.apps.ss;

import java.util.ListResourceBundle;

public class JNetTexts extends ListResourceBundle {

    static final Object[][] contents = {

            {"CMD.COLLAPSE", "Collapse All"},
            {"CMD.COLLAPSE.TOOLTIP", "Collapse whole graph"},
            {"CMD.EXPAND", "Expand"},
            {"CMD.EXPAND.TOOLTIP", "Expand whole graph"},
    };

    /* (non-Javadoc)
     * @see ListResourceBundle#getContents()
     */
    public Object[][] getContents() {
        return contents;
    }
}
