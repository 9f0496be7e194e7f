/*
 * Supplies the Dutch display texts for the cause-effect keys as key/value pairs, and Java's
 * ResourceBundle lookup picks this class by its "_nl" suffix when a Dutch locale is requested.
 */
package com.sap.jnet.apps.causeeffect;

import java.util.ListResourceBundle;

public class JNetTexts_nl extends ListResourceBundle {
	/**
	 * Each row holds a key and its text. Keys that differ only in a trailing number, such as
	 * FontStyle.0 to FontStyle.3, are separate entries. Markers such as &1 and &2 stay literal
	 * here, because this class does no substitution.
	 */
	static final Object[][] contents = {
		{ "CEColor.Back", "Achtergrondkleur #&1" },
		{ "CEColor.Link", "Regelkleur #&1" },
		{ "CEColor.Note", "Kleur opmerking #&1" },
		{ "CEColor.Text", "Tekstkleur #&1" },
		{ "CMD.ADD_TO_GROUP", "Toevoegen aan groep" },
		{ "CMD.NODE_ADD", "Opmerking toevoegen" },
		{ "CMD.SHOW_OUTPORTS", "Nieuwe gevolgpijl" },
		{ "FontSize", "&1 punten" },
		{ "FontStyle.0", "Standaard" },
		{ "FontStyle.1", "Vet" },
		{ "FontStyle.2", "Cursief" },
		{ "FontStyle.3", "Vet-cursief" },
		{ "Header.T.ACTUAL", "Werkelijk" },
		{ "Header.T.ASSESSMENT", "Beoordeling" },
		{ "Header.T.NAME", "Doelstelling/kengetal" },
		{ "Header.T.PLAN", "Gepland" },
		{ "Header.T.SCORE", "Score" },
		{ "Header.T.TARGET", "Doel" },
		{ "Header.T.TREND", "Trend" },
		{ "JNetGraphPic$EPDlg.L.COLOR", "Kleur:" },
		{ "JNetGraphPic$EPDlg.L.THCKNSS", "Dikte:" },
		{ "JNetGraphPic$EPDlg.TITLE", "Eigenschappen voor link van '&1' tot '&2'" },
		{ "Objective$PropsDlg.L.BACKCLR", "Achtergrondkleur:" },
		{ "Objective$PropsDlg.L.FONTSTL", "Fontopmaak:" },
		{ "Objective$PropsDlg.L.FONTSZ", "Lettergrootte:" },
		{ "Objective$PropsDlg.L.TEXT", "Knooppunttekst:" },
		{ "Objective$PropsDlg.L.TEXTCLR", "Tekstkleur:" },
		{ "Objective$PropsDlg.TITLE", "Eigenschappen voor doelstelling '&1'" },
		{ "PostIt$PropsDlg.TITLE", "Eigenschappen voor opmerking '&1'" }
		};

	/**
	 * Get the language dependent content of this bundle.
	 *
	 * @return An array with the language dependent content.
	 */
	public Object[][] getContents ( ) {
		// Returns the shared static array itself, not a copy.
		return contents;
	} //GetContents
}
