/*
 * Provides English texts for the command keys and the navigation title, returned by ResourceBundle
 * when an English locale is requested.
 */
package com.sap.jnet.apps.mom;

import java.util.ListResourceBundle;

/** Translations for English.
 */
public class JNetTexts_en extends ListResourceBundle
{
	/**
	 * Each row pairs a lookup key with its English label; the table has 22 rows, one per key.
	 */
	static final Object[][] contents = {
		{ "CMD.ACTIVE_PROPERTIES", "Active Properties" },
		{ "CMD.ASSIGN_PEOPLE", "Assign People" },
		{ "CMD.COLLAPSE_ALL", "Collapse All" },
		{ "CMD.CREATE", "Create" },
		{ "CMD.DUMMY", "(To Be Specified)" },
		{ "CMD.EXPAND_ALL", "Expand All" },
		{ "CMD.FLIP_TEMPLATES", "Hide/Show Templates" },
		{ "CMD.NAVIGATE", "Navigation Assistant" },
		{ "CMD.NODE_REMOVE", "Remove" },
		{ "CMD.PRINT", "Print" },
		{ "CMD.PRINT_PREVIEW", "Print Preview" },
		{ "CMD.RELOCATE", "Relocate" },
		{ "CMD.RENAME", "Rename" },
		{ "CMD.SET_DIVIDER", "Set Divider Location" },
		{ "CMD.STEP_IN", "Step In" },
		{ "CMD.STEP_OUT", "Step Out" },
		{ "CMD.SWITCH_FRAME", "Switch Frame" },
		{ "CMD.ZOOM_100", "Zoom to 100%" },
		{ "CMD.ZOOM_FIT", "Fit to Window" },
		{ "CMD.ZOOM_IN", "Zoom In" },
		{ "CMD.ZOOM_OUT", "Zoom Out" },
		{ "JNetApplet.TITLE_NAVIGATION", "Navigation Assistant" },
	};

	/**
	 * ListResourceBundle calls this to read the rows; the static array is returned as is.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
}
