/*
 * Holds Danish labels for the command keys and the navigation window title, delivered as a
 * ListResourceBundle.
 */
package com.sap.jnet.apps.mom;

import java.util.ListResourceBundle;

/** Translations for Danish.
 */
public class JNetTexts_da extends ListResourceBundle
{
	/**
	 * CMD.* keys name commands and JNetApplet.TITLE_NAVIGATION names the navigation window title;
	 * the second column is what a Danish user sees.
	 */
	static final Object[][] contents = {
		{ "CMD.ACTIVE_PROPERTIES", "Aktive egenskaber" },
		{ "CMD.ASSIGN_PEOPLE", "Tildel personer" },
		{ "CMD.COLLAPSE_ALL", "Komprimer alle" },
		{ "CMD.CREATE", "Opret" },
		{ "CMD.DUMMY", "(Skal defineres)" },
		{ "CMD.EXPAND_ALL", "Ekspander alle" },
		{ "CMD.FLIP_TEMPLATES", "Skjul/vis skabeloner" },
		{ "CMD.NAVIGATE", "Navigationsguide" },
		{ "CMD.NODE_REMOVE", "Fjern" },
		{ "CMD.PRINT", "Print" },
		{ "CMD.PRINT_PREVIEW", "Vis udskrift" },
		{ "CMD.RELOCATE", "Flyt" },
		{ "CMD.RENAME", "Omdøb" },
		{ "CMD.SET_DIVIDER", "Sæt skilletegnsposition" },
		{ "CMD.STEP_IN", "Tilgå" },
		{ "CMD.STEP_OUT", "Forlad" },
		{ "CMD.SWITCH_FRAME", "Skift ramme" },
		{ "CMD.ZOOM_100", "Zoom til 100%" },
		{ "CMD.ZOOM_FIT", "Tilpas til vindue" },
		{ "CMD.ZOOM_IN", "Forstør" },
		{ "CMD.ZOOM_OUT", "Formindsk" },
		{ "JNetApplet.TITLE_NAVIGATION", "Navigationsguide" },
	};

	/**
	 * Returns the shared static table itself; ListResourceBundle reads its pairs to answer
	 * getString calls.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
}
