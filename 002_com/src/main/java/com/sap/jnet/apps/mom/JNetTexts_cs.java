/*
 * Provides Czech texts for the command keys and the navigation title, looked up through
 * ResourceBundle for a Czech locale.
 */
package com.sap.jnet.apps.mom;

import java.util.ListResourceBundle;

/** Translations for Czech.
 */
public class JNetTexts_cs extends ListResourceBundle
{
	/**
	 * The 22 keys match the other language tables here; a key left out would be resolved through
	 * the parent bundle chain rather than from this table.
	 */
	static final Object[][] contents = {
		{ "CMD.ACTIVE_PROPERTIES", "Aktivní vlastnosti" },
		{ "CMD.ASSIGN_PEOPLE", "Přiřazení osob" },
		{ "CMD.COLLAPSE_ALL", "Sbalení všeho" },
		{ "CMD.CREATE", "Založení" },
		{ "CMD.DUMMY", "(ještě k určení)" },
		{ "CMD.EXPAND_ALL", "Rozbalení všech" },
		{ "CMD.FLIP_TEMPLATES", "Potlačení/zobrazení předloh" },
		{ "CMD.NAVIGATE", "Navigační asistent" },
		{ "CMD.NODE_REMOVE", "Odstranění" },
		{ "CMD.PRINT", "Tisk" },
		{ "CMD.PRINT_PREVIEW", "Tiskový náhled" },
		{ "CMD.RELOCATE", "Přemístění" },
		{ "CMD.RENAME", "Přejmenování" },
		{ "CMD.SET_DIVIDER", "Nastavení místa oddělovače" },
		{ "CMD.STEP_IN", "Vstup" },
		{ "CMD.STEP_OUT", "Výstup" },
		{ "CMD.SWITCH_FRAME", "Změna rámečku" },
		{ "CMD.ZOOM_100", "Zvětšení na 100%" },
		{ "CMD.ZOOM_FIT", "Přizpůsobení oknu" },
		{ "CMD.ZOOM_IN", "Zvětšení" },
		{ "CMD.ZOOM_OUT", "Zmenšení" },
		{ "JNetApplet.TITLE_NAVIGATION", "Navigační asistent" },
	};

	/**
	 * Called by ListResourceBundle to obtain the key/value rows.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
}
