/*
 * Supplies Croatian interface texts for the cause-and-effect application as a fixed table of keys
 * and strings. ResourceBundle.getBundle loads this class when the requested language is hr. It
 * reads the pairs through getContents once and answers later getString calls from that table. Keys
 * absent here are looked up in the parent bundle chain.
 */
package com.sap.jnet.apps.causeeffect;

import java.util.ListResourceBundle;

public class JNetTexts_hr extends ListResourceBundle {

    /**
     * Each row is a {key, text} pair. Keys must be unique non-null Strings and texts must be
     * non-null, or loading the bundle throws NullPointerException. Markers such as &1 and &2 are
     * stored literally; nothing in this class replaces them.
     */
    static final Object[][] contents = {

        // Miscellaneous
        {"CMD.ADD_TO_GROUP", "Dodaj grupi"},
        {"CMD.NODE_ADD", "Dodaj bilješku"},
        {"CMD.SHOW_OUTPORTS", "Nova strelica učinka"},
        {"CEColor.Back", "Boja pozadine #&1"},
        {"CEColor.Link", "Boja retka #&1"},
        {"CEColor.Note", "Boja bilješke #&1"},
        {"CEColor.Text", "Boja teksta #&1"},
        {"FontStyle.0", "Jednostavno"},
        {"FontStyle.1", "Podebljano"},
        {"FontStyle.2", "Kurziv"},
        {"FontStyle.3", "Podebljano-kurziv"},
        {"FontSize", "&1 točki"},

        // Property page for a link
        {"JNetGraphPic$EPDlg.TITLE", "Svojstva za vezu od '&1' do '&2'"},
        {"JNetGraphPic$EPDlg.L.COLOR", "Boja:"},
        {"JNetGraphPic$EPDlg.L.THCKNSS", "Debljina:"},

        // Property page for a post-it note
        {"PostIt$PropsDlg.TITLE", "Svojstva za bilješku '&1'"},

        // Property page for an objective
        {"Objective$PropsDlg.TITLE", "Svojstva za cilj '&1'"},
        {"Objective$PropsDlg.L.TEXT", "Tekst čvora:"},
        {"Objective$PropsDlg.L.TEXTCLR", "Boja teksta:"},
        {"Objective$PropsDlg.L.BACKCLR", "Boja pozadine:"},
        {"Objective$PropsDlg.L.FONTSTL", "Stil fonta:"},
        {"Objective$PropsDlg.L.FONTSZ", "Veličina fonta:"},

        // Texts for the objective's table
        {"Header.T.NAME", "Cilj/pokazatelj"},
        {"Header.T.PLAN", "Planirano"},
        {"Header.T.ACTUAL", "Stvarno"},
        {"Header.T.TARGET", "Cilj"},
        {"Header.T.SCORE", "Rezultat"},
        {"Header.T.ASSESSMENT", "Procjena"},
        {"Header.T.TREND", "Trend"},
    };
    /**
     * ListResourceBundle calls this when the bundle is first loaded and caches the result, so
     * later edits to the array are not seen by lookups.
     */
    public Object[][] getContents() {
        return contents;
    }
}
