/*
 * Arabic resource bundle with the same two keys as the default bundle, each with a translated
 * text.
 */
package com.sap.jnet.apps.gantt;

import java.util.ListResourceBundle;

public class JNetTexts_ar extends ListResourceBundle
{
    static final Object [][] contents =
    {
        {"CMD.ZOOM","تكبير/تصغير Gantt"}
        ,{"JNcStatusBar.DATE","التاريخ"}
    };
    public Object [][] getContents()
    {
        return contents;
    }
}
