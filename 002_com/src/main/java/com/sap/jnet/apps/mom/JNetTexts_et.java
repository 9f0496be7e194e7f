/*
 * Provides Estonian texts for the command keys and the navigation title through ListResourceBundle
 * for an Estonian locale.
 */
package com.sap.jnet.apps.mom;

import java.util.ListResourceBundle;

/** Translations for Estonian.
 */
public class JNetTexts_et extends ListResourceBundle
{
	/**
	 * Rows are {key, text}; the trailing comma after the last row is legal Java and adds no empty
	 * entry, so the table still holds 22 rows.
	 */
	static final Object[][] contents = {
		{ "CMD.ACTIVE_PROPERTIES", "Aktiivsed atribuudid" },
		{ "CMD.ASSIGN_PEOPLE", "Määra inimesed" },
		{ "CMD.COLLAPSE_ALL", "Ahenda kõik" },
		{ "CMD.CREATE", "Loo" },
		{ "CMD.DUMMY", "(Määratav)" },
		{ "CMD.EXPAND_ALL", "Laienda kõik" },
		{ "CMD.FLIP_TEMPLATES", "Peida/kuva mallid" },
		{ "CMD.NAVIGATE", "Navigeerimisabimees" },
		{ "CMD.NODE_REMOVE", "Eemalda" },
		{ "CMD.PRINT", "Prindi" },
		{ "CMD.PRINT_PREVIEW", "Prindi eelvaade" },
		{ "CMD.RELOCATE", "Paiguta ümber" },
		{ "CMD.RENAME", "Nimeta ümber" },
		{ "CMD.SET_DIVIDER", "Sea jaguri asukoht" },
		{ "CMD.STEP_IN", "Alusta" },
		{ "CMD.STEP_OUT", "Lõpeta" },
		{ "CMD.SWITCH_FRAME", "Vaheta raami" },
		{ "CMD.ZOOM_100", "Suumi 100%-ni" },
		{ "CMD.ZOOM_FIT", "Sobita aknasse" },
		{ "CMD.ZOOM_IN", "Suurenda" },
		{ "CMD.ZOOM_OUT", "Vähenda" },
		{ "JNetApplet.TITLE_NAVIGATION", "Navigeerimisabimees" },
	};

	/**
	 * Called by ListResourceBundle; returns the same static array on each call.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
}
