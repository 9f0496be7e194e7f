/*
 * Supplies Italian interface texts for the cause-and-effect application. ResourceBundle.getBundle
 * selects this class for the it language and reads its pairs through getContents. getString
 * answers from them, and any missing key falls back to the parent bundle and finally to
 * MissingResourceException.
 */
package com.sap.jnet.apps.causeeffect;

import java.util.ListResourceBundle;

public class JNetTexts_it extends ListResourceBundle {

    /**
     * The CEColor rows come before the CMD rows here, unlike some sibling tables. This does no
     * harm, because ListResourceBundle builds a map keyed by the key strings and row order never
     * affects lookups. The FontStyle digits 0 to 3 are labelled plain, bold, italic and
     * bold-italic. Those are the values java.awt.Font gives to PLAIN, BOLD, ITALIC and
     * BOLD|ITALIC.
     */
    static final Object[][] contents = {

        // Miscellaneous
        {"CEColor.Back", "Colore dello sfondo #&1"},
        {"CEColor.Link", "Colore della riga #&1"},
        {"CEColor.Note", "Colore della nota #&1"},
        {"CEColor.Text", "Colore del testo #&1"},
        {"CMD.ADD_TO_GROUP", "Aggiungere a gruppo"},
        {"CMD.NODE_ADD", "Aggiungere nota"},
        {"CMD.SHOW_OUTPORTS", "Nuova freccia direzionale destra"},
        {"FontStyle.0", "Standard"},
        {"FontStyle.1", "Grassetto"},
        {"FontStyle.2", "Corsivo"},
        {"FontStyle.3", "Grassetto - corsivo"},
        {"FontSize", "&1 punti"},

        // Property page for a link
        {"JNetGraphPic$EPDlg.TITLE", "Proprietà per link da '&1' a '&2'"},
        {"JNetGraphPic$EPDlg.L.COLOR", "Colore:"},
        {"JNetGraphPic$EPDlg.L.THCKNSS", "Spessore:"},

        // Property page for a post-it note
        {"PostIt$PropsDlg.TITLE", "Proprietà per nota '&1'"},

        // Property page for an objective
        {"Objective$PropsDlg.TITLE", "Proprietà per elemento strategia '&1'"},
        {"Objective$PropsDlg.L.TEXT", "Testo nodo:"},
        {"Objective$PropsDlg.L.TEXTCLR", "Colore testo:"},
        {"Objective$PropsDlg.L.BACKCLR", "Colore sfondo:"},
        {"Objective$PropsDlg.L.FONTSTL", "Stile font:"},
        {"Objective$PropsDlg.L.FONTSZ", "Dimensione font:"},

        // Texts for the objective's table
        {"Header.T.NAME", "Elemento strategia/indice"},
        {"Header.T.PLAN", "Pianificato"},
        {"Header.T.ACTUAL", "Effettivo"},
        {"Header.T.TARGET", "Destinazione"},
        {"Header.T.SCORE", "Score"},
        {"Header.T.ASSESSMENT", "Valutazione"},
        {"Header.T.TREND", "Tendenza"},
    };
    /**
     * Returns the shared static table; ListResourceBundle reads it once when the bundle is first
     * loaded.
     */
    public Object[][] getContents() {
        return contents;
    }
}
