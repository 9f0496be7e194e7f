package com.sap.jnet.apps.causeeffect;

import java.util.ListResourceBundle;

/**
 * getBundle matches the class-name suffix against the requested Locale, so this class is found
 * when that locale's language is "sh".
 */
public class JNetTexts_sh extends ListResourceBundle {
	/**
	 * The 29 keys match those of the sibling bundles JNetTexts_nl through JNetTexts_sk, so
	 * switching locale changes only the text returned.
	 */
	static final Object[][] contents = {
		{ "CEColor.Back", "Boj pozadine #&1" },
		{ "CEColor.Link", "Boja reda #&1" },
		{ "CEColor.Note", "Boje bele\u0161ke #&1" },
		{ "CEColor.Text", "Boje teksta #&1" },
		{ "CMD.ADD_TO_GROUP", "Dodaj grupi" },
		{ "CMD.NODE_ADD", "Dodaj bele\u0161ku" },
		{ "CMD.SHOW_OUTPORTS", "Nova strelica u\u010dinka" },
		{ "FontSize", "&1 ta\u010daka" },
		{ "FontStyle.0", "Jednostavno" },
		{ "FontStyle.1", "Podebljano" },
		{ "FontStyle.2", "Kurziv" },
		{ "FontStyle.3", "Podebljano-kurziv" },
		{ "Header.T.ACTUAL", "Stvarno" },
		{ "Header.T.ASSESSMENT", "Procena" },
		{ "Header.T.NAME", "Cilj/pokazatelj" },
		{ "Header.T.PLAN", "Planirano" },
		{ "Header.T.SCORE", "Rezultat" },
		{ "Header.T.TARGET", "Cilj" },
		{ "Header.T.TREND", "Trend" },
		{ "JNetGraphPic$EPDlg.L.COLOR", "Boja:" },
		{ "JNetGraphPic$EPDlg.L.THCKNSS", "Debljina:" },
		{ "JNetGraphPic$EPDlg.TITLE", "Svojstva za vezu od '&1' do '&2'" },
		{ "Objective$PropsDlg.L.BACKCLR", "Boja pozadine:" },
		{ "Objective$PropsDlg.L.FONTSTL", "Stil fontova:" },
		{ "Objective$PropsDlg.L.FONTSZ", "Veli\u010dina fontova:" },
		{ "Objective$PropsDlg.L.TEXT", "Tekst \u010dvora:" },
		{ "Objective$PropsDlg.L.TEXTCLR", "Boja teksta:" },
		{ "Objective$PropsDlg.TITLE", "Svojstva za cilj '&1'" },
		{ "PostIt$PropsDlg.TITLE", "Svojstva za bele\u0161ku '&1'" }
		};

	/**
	 * Get the language dependent content of this bundle.
	 *
	 * @return An array with the language dependent content.
	 */
	public Object[][] getContents ( ) {
		// Returns the static table as is.
		return contents;
	} //GetContents
}
