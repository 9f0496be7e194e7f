/*
 * Holds the Norwegian strings for the cause-effect texts, which ResourceBundle.getBundle finds
 * through the "_no" suffix of the class name.
 */
package com.sap.jnet.apps.causeeffect;

import java.util.ListResourceBundle;

/**
 * Must stay public with its implicit no-argument constructor, because ResourceBundle creates
 * bundle classes reflectively.
 */
public class JNetTexts_no extends ListResourceBundle {
	static final Object[][] contents = {
		{ "CEColor.Back", "Bakgrunnsfarge #&1" },
		{ "CEColor.Link", "Linjefarge #&1" },
		{ "CEColor.Note", "Merknadsfarge #&1" },
		{ "CEColor.Text", "Tekstfarge #&1" },
		{ "CMD.ADD_TO_GROUP", "Tilf\u00f8y til gruppe" },
		{ "CMD.NODE_ADD", "Tilf\u00f8y merknad" },
		{ "CMD.SHOW_OUTPORTS", "Ny virkningspil" },
		{ "FontSize", "&1 punkt" },
		{ "FontStyle.0", "Standard" },
		{ "FontStyle.1", "Fet" },
		{ "FontStyle.2", "Kursiv" },
		{ "FontStyle.3", "Fet kursiv" },
		{ "Header.T.ACTUAL", "Faktisk" },
		{ "Header.T.ASSESSMENT", "Evaluering" },
		{ "Header.T.NAME", "Strategisk m\u00e5l / n\u00f8kkeltall" },
		{ "Header.T.PLAN", "Planlagt" },
		{ "Header.T.SCORE", "Resultat" },
		{ "Header.T.TARGET", "M\u00e5l" },
		{ "Header.T.TREND", "Trend" },
		{ "JNetGraphPic$EPDlg.L.COLOR", "Farge:" },
		{ "JNetGraphPic$EPDlg.L.THCKNSS", "Tykkelse:" },
		{ "JNetGraphPic$EPDlg.TITLE", "Egenskaper for lenke fra '&1' til '&2'" },
		{ "Objective$PropsDlg.L.BACKCLR", "Bakgrunnsfarge:" },
		{ "Objective$PropsDlg.L.FONTSTL", "Skriftstil:" },
		{ "Objective$PropsDlg.L.FONTSZ", "Skriftst\u00f8rrelse:" },
		{ "Objective$PropsDlg.L.TEXT", "Knutepunkttekst:" },
		{ "Objective$PropsDlg.L.TEXTCLR", "Tekstfarge:" },
		{ "Objective$PropsDlg.TITLE", "Egenskaper for strategisk m\u00e5l '&1'" },
		{ "PostIt$PropsDlg.TITLE", "Egenskaper for merknad '&1'" }
		};

	/**
	 * Get the language dependent content of this bundle.
	 *
	 * @return An array with the language dependent content.
	 */
	public Object[][] getContents ( ) {
		// ListResourceBundle calls this once, on the first key lookup, and copies the pairs into
		// its own map, so later edits to the array are not seen.
		return contents;
	} //GetContents
}
