/*
 * Default resource bundle that maps text keys to the zoom command label and the status-bar date
 * label.
 */
package com.sap.jnet.apps.gantt;

import java.util.ListResourceBundle;

public class JNetTexts extends ListResourceBundle
{
	static final Object [][] contents =
	{
         {"CMD.ZOOM","Gantt Zoom"}
         ,{"JNcStatusBar.DATE","Date"}
	};
	public Object [][] getContents()
	{
		return contents;
	}
}
