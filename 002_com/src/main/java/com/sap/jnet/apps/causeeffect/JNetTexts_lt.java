/*
 * Supplies Lithuanian interface texts for the cause-and-effect application.
 * ResourceBundle.getBundle loads this class for the lt language and builds its lookup map from the
 * pairs returned by getContents. getString answers from that map; a key missing here falls back to
 * the parent bundle and then to MissingResourceException.
 */
package com.sap.jnet.apps.causeeffect;

import java.util.ListResourceBundle;

public class JNetTexts_lt extends ListResourceBundle {

    /**
     * The CEColor rows precede the CMD rows here, but row order is irrelevant because lookups go
     * through a map built from the keys. Every key appears once; repeating a key in this table
     * would change which row's text is found for it.
     */
    static final Object[][] contents = {

        // Miscellaneous
        {"CEColor.Back", "Fono spalva #&1"},
        {"CEColor.Link", "Eilutės spalva #&1"},
        {"CEColor.Note", "Pastabos spalva #&1"},
        {"CEColor.Text", "Teksto spalva #&1"},
        {"CMD.ADD_TO_GROUP", "Pridėti prie grupės"},
        {"CMD.NODE_ADD", "Pridėti pastabą"},
        {"CMD.SHOW_OUTPORTS", "Nauja veiksmo rodyklė"},
        {"FontStyle.0", "Paprasta"},
        {"FontStyle.1", "Paryškintasis"},
        {"FontStyle.2", "Pasvirasis"},
        {"FontStyle.3", "Paryškintas pasvirasis"},
        {"FontSize", "&1 punktai"},

        // Property page for a link
        {"JNetGraphPic$EPDlg.TITLE", "Saito ypatybės: nuo '&1' iki '&2'"},
        {"JNetGraphPic$EPDlg.L.COLOR", "Spalva:"},
        {"JNetGraphPic$EPDlg.L.THCKNSS", "Storis:"},

        // Property page for a post-it note
        {"PostIt$PropsDlg.TITLE", "Pastabos '&1' ypatybės"},

        // Property page for an objective
        {"Objective$PropsDlg.TITLE", "Strategijos elemento '&1' ypatybės"},
        {"Objective$PropsDlg.L.TEXT", "Mazgo tekstas:"},
        {"Objective$PropsDlg.L.TEXTCLR", "Teksto spalva:"},
        {"Objective$PropsDlg.L.BACKCLR", "Fono spalva:"},
        {"Objective$PropsDlg.L.FONTSTL", "Šrifto stilius:"},
        {"Objective$PropsDlg.L.FONTSZ", "Šrifto dydis:"},

        // Texts for the objective's table
        {"Header.T.NAME", "Strategija/rodiklis"},
        {"Header.T.PLAN", "Suplanuota"},
        {"Header.T.ACTUAL", "Faktinis"},
        {"Header.T.TARGET", "Tikslas"},
        {"Header.T.SCORE", "Įvertinimas"},
        {"Header.T.ASSESSMENT", "Perskirstymas"},
        {"Header.T.TREND", "Tendencija"},
    };
    /**
     * Hands the static rows to ListResourceBundle, which reads them when the bundle is first
     * needed and caches the result.
     */
    public Object[][] getContents() {
        return contents;
    }
}
