/*
 * Portuguese versions of the cause-effect dialog labels, command names and header texts, kept as a
 * static key/value table that ListResourceBundle serves by key.
 */
package com.sap.jnet.apps.causeeffect;

import java.util.ListResourceBundle;

public class JNetTexts_pt extends ListResourceBundle {
	/**
	 * The FontStyle suffixes 0 to 3 match the values of java.awt.Font.PLAIN, BOLD, ITALIC and
	 * BOLD|ITALIC, where 1|2 gives 3 for the bold-italic entry. The array reference is final but
	 * its rows are not, and every instance of the class shares them.
	 */
	static final Object[][] contents = {
		{ "CEColor.Back", "Cor de fundo #&1" },
		{ "CEColor.Link", "Cor da linha #&1" },
		{ "CEColor.Note", "Cor da nota #&1" },
		{ "CEColor.Text", "Cor do texto #&1" },
		{ "CMD.ADD_TO_GROUP", "Inserir no grupo" },
		{ "CMD.NODE_ADD", "Inserir nota" },
		{ "CMD.SHOW_OUTPORTS", "Seta de efeito nova" },
		{ "FontSize", "&1 pontos" },
		{ "FontStyle.0", "Standard" },
		{ "FontStyle.1", "Negrito" },
		{ "FontStyle.2", "It\u00e1lico" },
		{ "FontStyle.3", "Negrito it\u00e1lico" },
		{ "Header.T.ACTUAL", "Real" },
		{ "Header.T.ASSESSMENT", "Avalia\u00e7\u00e3o" },
		{ "Header.T.NAME", "Objetivo estrat\u00e9gico/\u00edndice" },
		{ "Header.T.PLAN", "escalonado" },
		{ "Header.T.SCORE", "Nota" },
		{ "Header.T.TARGET", "Destino" },
		{ "Header.T.TREND", "Tend\u00eancia" },
		{ "JNetGraphPic$EPDlg.L.COLOR", "Cor:" },
		{ "JNetGraphPic$EPDlg.L.THCKNSS", "Espessura:" },
		{ "JNetGraphPic$EPDlg.TITLE", "Caracter\u00edsticas para link de '&1' at\u00e9 '&2'" },
		{ "Objective$PropsDlg.L.BACKCLR", "Cor de fundo:" },
		{ "Objective$PropsDlg.L.FONTSTL", "Estilo de fonte:" },
		{ "Objective$PropsDlg.L.FONTSZ", "Tamanho da fonte:" },
		{ "Objective$PropsDlg.L.TEXT", "Texto n\u00f3:" },
		{ "Objective$PropsDlg.L.TEXTCLR", "Cor de texto:" },
		{ "Objective$PropsDlg.TITLE", "Caracter\u00edsticas para objetivo estrat\u00e9gico '&1'" },
		{ "PostIt$PropsDlg.TITLE", "Caracter\u00edsticas para nota '&1'" }
		};

	/**
	 * Get the language dependent content of this bundle.
	 *
	 * @return An array with the language dependent content.
	 */
	public Object[][] getContents ( ) {
		// Gives back the same array on every call; no copy is made.
		return contents;
	} //GetContents
}
