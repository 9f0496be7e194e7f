/*
 * Gives Romanian texts for the cause-effect keys, as one static table of string pairs returned to
 * ListResourceBundle.
 */
package com.sap.jnet.apps.causeeffect;

import java.util.ListResourceBundle;

public class JNetTexts_ro extends ListResourceBundle {
	/**
	 * The #&1 in the color names and the '&1' and '&2' in the dialog titles are placeholders kept
	 * as plain text. This bundle does no substitution, so getString("CEColor.Link") returns
	 * "Culoare linie #&1" unchanged.
	 */
	static final Object[][] contents = {
		{ "CEColor.Back", "Culoare de fundal #&1" },
		{ "CEColor.Link", "Culoare linie #&1" },
		{ "CEColor.Note", "Culoare not\u0103 #&1" },
		{ "CEColor.Text", "Culoare text #&1" },
		{ "CMD.ADD_TO_GROUP", "Ad\u0103ugare la grup" },
		{ "CMD.NODE_ADD", "Ad\u0103ugare not\u0103" },
		{ "CMD.SHOW_OUTPORTS", "S\u0103geat\u0103 nou\u0103 efect" },
		{ "FontSize", "&1 puncte" },
		{ "FontStyle.0", "Plan" },
		{ "FontStyle.1", "Bold" },
		{ "FontStyle.2", "Italic" },
		{ "FontStyle.3", "Bold-Italic" },
		{ "Header.T.ACTUAL", "Efectiv" },
		{ "Header.T.ASSESSMENT", "Evaluare" },
		{ "Header.T.NAME", "Obiectiv/m\u0103sur\u0103" },
		{ "Header.T.PLAN", "Planificat" },
		{ "Header.T.SCORE", "Punctaj" },
		{ "Header.T.TARGET", "Destina\u0163ie" },
		{ "Header.T.TREND", "Tendin\u0163\u0103" },
		{ "JNetGraphPic$EPDlg.L.COLOR", "Culoare:" },
		{ "JNetGraphPic$EPDlg.L.THCKNSS", "Grosime:" },
		{ "JNetGraphPic$EPDlg.TITLE", "Propriet\u0103\u0163i pt.leg\u0103tur\u0103 de la '&1' la '&2'" },
		{ "Objective$PropsDlg.L.BACKCLR", "Culoare fundal:" },
		{ "Objective$PropsDlg.L.FONTSTL", "Stil font:" },
		{ "Objective$PropsDlg.L.FONTSZ", "M\u0103rime font:" },
		{ "Objective$PropsDlg.L.TEXT", "Text nod:" },
		{ "Objective$PropsDlg.L.TEXTCLR", "Culoare text:" },
		{ "Objective$PropsDlg.TITLE", "Propriet\u0103\u0163i pt.obiective '&1'" },
		{ "PostIt$PropsDlg.TITLE", "Propriet\u0103\u0163i pt.not\u0103 '&1'" }
		};

	/**
	 * Get the language dependent content of this bundle.
	 *
	 * @return An array with the language dependent content.
	 */
	public Object[][] getContents ( ) {
		// ListResourceBundle keeps the pairs in its own map after the first call, so this array is
		// not read again on each lookup.
		return contents;
	} //GetContents
}
