/*
 * Supplies Latvian interface texts for the cause-and-effect application. ResourceBundle.getBundle
 * picks this class for the lv language and reads its pairs through getContents. The resulting map
 * serves getString, while keys not listed here go to the parent bundle chain.
 */
package com.sap.jnet.apps.causeeffect;

import java.util.ListResourceBundle;

public class JNetTexts_lv extends ListResourceBundle {

    /**
     * Unlike the other language tables, the dialog titles here wrap the &1 and &2 markers in
     * escaped double quotes rather than single quotes. The backslashes are Java string escapes, so
     * the quotes themselves reach the text. Keys must stay unique and non-null, and texts
     * non-null, for loading to succeed.
     */
    static final Object[][] contents = {

        // Miscellaneous
        {"CEColor.Back", "Fona krāsa #&1"},
        {"CEColor.Link", "Līnijas krāsa #&1"},
        {"CEColor.Note", "Piezīmes krāsa #&1"},
        {"CEColor.Text", "Teksta krāsa #&1"},
        {"CMD.ADD_TO_GROUP", "Pievienot grupai"},
        {"CMD.NODE_ADD", "Pievienot piezīmi"},
        {"CMD.SHOW_OUTPORTS", "Jauna efektbulta"},
        {"FontStyle.0", "Vienkāršs"},
        {"FontStyle.1", "Treknraksts"},
        {"FontStyle.2", "Slīpraksts"},
        {"FontStyle.3", "Treknraksts un slīpraksts"},
        {"FontSize", "&1 punkti"},

        // Property page for a link
        {"JNetGraphPic$EPDlg.TITLE", "Saites rekvizīti no \"&1\" līdz \"&2\""},
        {"JNetGraphPic$EPDlg.L.COLOR", "Krāsa:"},
        {"JNetGraphPic$EPDlg.L.THCKNSS", "Biezums:"},

        // Property page for a post-it note
        {"PostIt$PropsDlg.TITLE", "Piezīmes \"&1\" rekvizīti"},

        // Property page for an objective
        {"Objective$PropsDlg.TITLE", "Mērķa \"&1\" rekvizīti"},
        {"Objective$PropsDlg.L.TEXT", "Mezgla teksts:"},
        {"Objective$PropsDlg.L.TEXTCLR", "Teksta krāsa:"},
        {"Objective$PropsDlg.L.BACKCLR", "Fona krāsa:"},
        {"Objective$PropsDlg.L.FONTSTL", "Fonta stils:"},
        {"Objective$PropsDlg.L.FONTSZ", "Fonta lielums:"},

        // Texts for the objective's table
        {"Header.T.NAME", "Mērķis/rādītājs"},
        {"Header.T.PLAN", "Plānotais"},
        {"Header.T.ACTUAL", "Faktiski"},
        {"Header.T.TARGET", "Mērķis"},
        {"Header.T.SCORE", "Rezultāts"},
        {"Header.T.ASSESSMENT", "Novērtējums"},
        {"Header.T.TREND", "Tendence"},
    };
    /**
     * ListResourceBundle calls this once while loading the bundle and keeps its own map of the
     * returned rows.
     */
    public Object[][] getContents() {
        return contents;
    }
}
