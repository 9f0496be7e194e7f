/*
 * Maps the command keys and the navigation title to German texts through ListResourceBundle, so a
 * lookup for a German locale resolves them to these strings.
 */
package com.sap.jnet.apps.mom;

import java.util.ListResourceBundle;

/** Translations for German.
 */
public class JNetTexts_de extends ListResourceBundle
{
	/**
	 * The table is static and final, so every instance of this bundle shares the same array; the
	 * keys are the same 22 used by the other language tables.
	 */
	static final Object[][] contents = {
		{ "CMD.ACTIVE_PROPERTIES", "Aktive Eigenschaften" },
		{ "CMD.ASSIGN_PEOPLE", "Personen zuweisen" },
		{ "CMD.COLLAPSE_ALL", "Alle komprimieren" },
		{ "CMD.CREATE", "Anlegen" },
		{ "CMD.DUMMY", "(Noch festzulegen)" },
		{ "CMD.EXPAND_ALL", "Alle expandieren" },
		{ "CMD.FLIP_TEMPLATES", "Vorlagen ausblenden/anzeigen" },
		{ "CMD.NAVIGATE", "Navigationsassistent" },
		{ "CMD.NODE_REMOVE", "Entfernen" },
		{ "CMD.PRINT", "Drucken" },
		{ "CMD.PRINT_PREVIEW", "Druckvorschau" },
		{ "CMD.RELOCATE", "Verschieben" },
		{ "CMD.RENAME", "Umbenennen" },
		{ "CMD.SET_DIVIDER", "Trennzeichenstelle setzen" },
		{ "CMD.STEP_IN", "Einsteigen" },
		{ "CMD.STEP_OUT", "Aussteigen" },
		{ "CMD.SWITCH_FRAME", "Rahmen wechseln" },
		{ "CMD.ZOOM_100", "Auf 100% zoomen" },
		{ "CMD.ZOOM_FIT", "An Fenster anpassen" },
		{ "CMD.ZOOM_IN", "Vergrößern" },
		{ "CMD.ZOOM_OUT", "Verkleinern" },
		{ "JNetApplet.TITLE_NAVIGATION", "Navigationsassistent" },
	};

	/**
	 * Supplies that shared array to ListResourceBundle for its key lookup.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
}
