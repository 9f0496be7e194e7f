package com.sap.jnet.apps.procmon;

import java.util.ListResourceBundle;

/**
 * Class containing the language dependent text elements for the application 'procmon'.<BR>
 */
public class JNetTexts extends ListResourceBundle
{
    /**
     * Text for the zoom command; the key is CMD.ZOOM.
     */
    static final Object[][] contents =
    {
        {"CMD.ZOOM",	""},
    };
    public Object[][] getContents ()
    {
        return contents;
    }
}
