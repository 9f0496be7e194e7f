/*
 * Bulgarian texts for the same keys; a ResourceBundle lookup falls back to the default bundle for
 * any key missing here.
 */
package com.sap.jnet.apps.gantt;

import java.util.ListResourceBundle;

public class JNetTexts_bg extends ListResourceBundle
{
    static final Object [][] contents =
    {
        {"CMD.ZOOM","Гант увеличаване"}
        ,{"JNcStatusBar.DATE","Дата"}
    };
    public Object [][] getContents()
    {
        return contents;
    }
}
