package com.sap.jnet.apps.causeeffect;

import java.util.ListResourceBundle;

public class JNetTexts_sk extends ListResourceBundle {
	/**
	 * Each inner array must have exactly two elements, key first, because ListResourceBundle reads
	 * index 0 as the String key and index 1 as the value. A key that is not a String would fail
	 * with a ClassCastException at the first lookup.
	 */
	static final Object[][] contents = {
		{ "CEColor.Back", "Farba pozadia #&1" },
		{ "CEColor.Link", "Farba riadka #&1" },
		{ "CEColor.Note", "Farba poznámky #&1" },
		{ "CEColor.Text", "Farba textu #&1" },
		{ "CMD.ADD_TO_GROUP", "Pridanie ku skupine" },
		{ "CMD.NODE_ADD", "Pridanie poznámky" },
		{ "CMD.SHOW_OUTPORTS", "Nová účinná šípka" },
		{ "FontSize", "&1 bodov" },
		{ "FontStyle.0", "Štandard" },
		{ "FontStyle.1", "Tučne" },
		{ "FontStyle.2", "Kurzíva" },
		{ "FontStyle.3", "Tučné kurzíva" },
		{ "Header.T.ACTUAL", "Skut." },
		{ "Header.T.ASSESSMENT", "Hodnotenie" },
		{ "Header.T.NAME", "Strategický prvok/ukazovateľ" },
		{ "Header.T.PLAN", "Plánované" },
		{ "Header.T.SCORE", "Skóre" },
		{ "Header.T.TARGET", "Cieľ" },
		{ "Header.T.TREND", "Trend" },
		{ "JNetGraphPic$EPDlg.L.COLOR", "Farba:" },
		{ "JNetGraphPic$EPDlg.L.THCKNSS", "Hrúbka:" },
		{ "JNetGraphPic$EPDlg.TITLE", "Vlastnosti pre odkaz od '&1' do '&2'" },
		{ "Objective$PropsDlg.L.BACKCLR", "Farba pozadia:" },
		{ "Objective$PropsDlg.L.FONTSTL", "Štýl písma:" },
		{ "Objective$PropsDlg.L.FONTSZ", "Veľkosť písma:" },
		{ "Objective$PropsDlg.L.TEXT", "Text uzla:" },
		{ "Objective$PropsDlg.L.TEXTCLR", "Farba textu:" },
		{ "Objective$PropsDlg.TITLE", "Vlastnosti pre strategický prvok '&1'" },
		{ "PostIt$PropsDlg.TITLE", "Vlastnosti pre poznámku '&1'" }
		};

	/**
	 * Get the language dependent content of this bundle.
	 *
	 * @return An array with the language dependent content.
	 */
	public Object[][] getContents ( ) {
		// Returned once to ListResourceBundle, which caches the result.
		return contents;
	} //GetContents
}
