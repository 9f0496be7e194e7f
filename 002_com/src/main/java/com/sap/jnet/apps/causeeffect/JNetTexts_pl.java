/*
 * Provides the Polish texts for the cause-effect keys; the JDK's ListResourceBundle turns the pair
 * table below into a key lookup, and getBundle chooses this class for a Polish locale through its
 * "_pl" suffix.
 */
package com.sap.jnet.apps.causeeffect;

import java.util.ListResourceBundle;

public class JNetTexts_pl extends ListResourceBundle {
	/**
	 * Row order does not matter, since lookup goes through a map keyed by the first column. Keys
	 * absent here fall through to the parent bundle of the getBundle chain, if one exists. A null
	 * key or value would make the first lookup throw NullPointerException.
	 */
	static final Object[][] contents = {
		{ "CEColor.Back", "Kolor t\u0142a #&1" },
		{ "CEColor.Link", "Kolor linii #&1" },
		{ "CEColor.Note", "Kolor wskaz\u00f3wki #&1" },
		{ "CEColor.Text", "Kolor tekstu #&1" },
		{ "CMD.ADD_TO_GROUP", "Dodawanie do grupy" },
		{ "CMD.NODE_ADD", "Dodawanie wskaz\u00f3wki" },
		{ "CMD.SHOW_OUTPORTS", "Nowa strza\u0142ka efektu" },
		{ "FontSize", "&1 punkt\u00f3w" },
		{ "FontStyle.0", "Standard" },
		{ "FontStyle.1", "Pogrubienie" },
		{ "FontStyle.2", "Kursywa" },
		{ "FontStyle.3", "Kursywa pogrubiona" },
		{ "Header.T.ACTUAL", "Rzeczywiste" },
		{ "Header.T.ASSESSMENT", "Ocena" },
		{ "Header.T.NAME", "Element strategii/Wska\u017anik" },
		{ "Header.T.PLAN", "Planowane" },
		{ "Header.T.SCORE", "Wynik" },
		{ "Header.T.TARGET", "Obiekt docelowy" },
		{ "Header.T.TREND", "Trend" },
		{ "JNetGraphPic$EPDlg.L.COLOR", "Kolor:" },
		{ "JNetGraphPic$EPDlg.L.THCKNSS", "Grubo\u015b\u0107:" },
		{ "JNetGraphPic$EPDlg.TITLE", "W\u0142a\u015bciwo\u015bci dla odsy\u0142acza od '&1' do '&2'" },
		{ "Objective$PropsDlg.L.BACKCLR", "Kolor t\u0142a:" },
		{ "Objective$PropsDlg.L.FONTSTL", "Styl czcionki:" },
		{ "Objective$PropsDlg.L.FONTSZ", "Rozmiar czcionki:" },
		{ "Objective$PropsDlg.L.TEXT", "Tekst w\u0119z\u0142a:" },
		{ "Objective$PropsDlg.L.TEXTCLR", "Kolor tekstu:" },
		{ "Objective$PropsDlg.TITLE", "W\u0142a\u015bciwo\u015bci dla elementu strategicznego '&1'" },
		{ "PostIt$PropsDlg.TITLE", "W\u0142a\u015bciwo\u015bci dla wskaz\u00f3wki '&1'" }
		};

	/**
	 * Get the language dependent content of this bundle.
	 *
	 * @return An array with the language dependent content.
	 */
	public Object[][] getContents ( ) {
		// Hands out the static table directly.
		return contents;
	} //GetContents
}
