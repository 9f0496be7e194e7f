/*
 * Supplies Greek texts for the JNet command keys and the navigation title as a ListResourceBundle
 * looked up for a Greek locale.
 */
package com.sap.jnet.apps.mom;

import java.util.ListResourceBundle;

/** Translations for Greek.
 */
public class JNetTexts_el extends ListResourceBundle
{
	/**
	 * Values are plain Java string literals, so the Greek characters need no escaping as long as
	 * the source file is compiled with a matching encoding.
	 */
	static final Object[][] contents = {
		{ "CMD.ACTIVE_PROPERTIES", "Ενεργές Ιδιότητες" },
		{ "CMD.ASSIGN_PEOPLE", "Αντιστοίχιση Ατόμων" },
		{ "CMD.COLLAPSE_ALL", "Σύμπτυξη Ολων" },
		{ "CMD.CREATE", "Δημιουργία" },
		{ "CMD.DUMMY", "(Προς Καθορισμό)" },
		{ "CMD.EXPAND_ALL", "Επέκταση Ολων" },
		{ "CMD.FLIP_TEMPLATES", "Εμφάνιση/Απόκρυψη Προτύπων" },
		{ "CMD.NAVIGATE", "Βοηθός Πλοήγησης" },
		{ "CMD.NODE_REMOVE", "Αφαίρεση" },
		{ "CMD.PRINT", "Εκτύπωση" },
		{ "CMD.PRINT_PREVIEW", "Προεπισκόπηση Εκτύπωσης" },
		{ "CMD.RELOCATE", "Επανατοποθέτηση" },
		{ "CMD.RENAME", "Μετονομασία" },
		{ "CMD.SET_DIVIDER", "Καθορισμός Θέσης Διαχωριστικού" },
		{ "CMD.STEP_IN", "Εισοδος" },
		{ "CMD.STEP_OUT", "Εξοδος" },
		{ "CMD.SWITCH_FRAME", "Αλλαγή Πλαισίου" },
		{ "CMD.ZOOM_100", "Εστίαση 100%" },
		{ "CMD.ZOOM_FIT", "Προσαρμογή σε Παράθυρο" },
		{ "CMD.ZOOM_IN", "Zoom In" },
		{ "CMD.ZOOM_OUT", "Zoom Out" },
		{ "JNetApplet.TITLE_NAVIGATION", "Βοηθός Πλοήγησης" },
	};

	/**
	 * Returns the table for the bundle lookup on each call.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
}
