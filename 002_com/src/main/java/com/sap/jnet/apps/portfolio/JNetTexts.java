/*
 * Supplies the portfolio app's localized texts: one tooltip key mapped to its English string.
 */
package com.sap.jnet.apps.portfolio;

import java.util.ListResourceBundle;

public class JNetTexts extends ListResourceBundle
{
	final static Object[][] contents =
	{
		{"PORTFOLIO.CMD.TOGGLE_CHART.TOOLTIP", "Toggle Chart&Table View"},
	};

	public Object[][] getContents() { return contents; }
}//class
