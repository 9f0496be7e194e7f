/*
 * Supplies Hungarian interface texts for the cause-and-effect application, keyed exactly like the
 * other language tables. ResourceBundle.getBundle picks this class for the hu language and turns
 * the pairs returned by getContents into its lookup map. getString then answers from that map and
 * sends any key not listed here to the parent bundle chain.
 */
package com.sap.jnet.apps.causeeffect;

import java.util.ListResourceBundle;

public class JNetTexts_hu extends ListResourceBundle {

    /**
     * Rows pair a String key with its Hungarian text. Rows may be in any order, but a null key or
     * value makes loading fail with NullPointerException. Texts such as the link title keep &1 and
     * &2 as literal markers.
     */
    static final Object[][] contents = {

        // Miscellaneous
        {"CMD.ADD_TO_GROUP", "Hozzáadás csoporthoz"},
        {"CMD.NODE_ADD", "Jegyzet hozzáadása"},
        {"CMD.SHOW_OUTPORTS", "Új hatásnyíl"},
        {"CEColor.Back", "Háttérszín: #&1"},
        {"CEColor.Link", "Sor színe: #&1"},
        {"CEColor.Note", "Jegyzet színe: #&1"},
        {"CEColor.Text", "Szövegszín: #&1"},
        {"FontStyle.0", "Standard"},
        {"FontStyle.1", "Félkövér"},
        {"FontStyle.2", "Dőlt"},
        {"FontStyle.3", "Félkövér-dőlt"},
        {"FontSize", "&1 pont"},

        // Property page for a link
        {"JNetGraphPic$EPDlg.TITLE", "'&1' -> '&2' hivatkozás tulajdonságai"},
        {"JNetGraphPic$EPDlg.L.COLOR", "Szín:"},
        {"JNetGraphPic$EPDlg.L.THCKNSS", "Vastagság:"},

        // Property page for a post-it note
        {"PostIt$PropsDlg.TITLE", "'&1' jegyzet tulajdonságai"},

        // Property page for an objective
        {"Objective$PropsDlg.TITLE", "'&1' stratégiaelem tulajdonságai"},
        {"Objective$PropsDlg.L.TEXT", "Csomópontszöveg:"},
        {"Objective$PropsDlg.L.TEXTCLR", "Szövegszín:"},
        {"Objective$PropsDlg.L.BACKCLR", "Háttérszín:"},
        {"Objective$PropsDlg.L.FONTSTL", "Betűstílus"},
        {"Objective$PropsDlg.L.FONTSZ", "Betűméret:"},

        // Texts for the objective's table
        {"Header.T.NAME", "Stratégiaelem/mutatószám"},
        {"Header.T.PLAN", "Tervezve"},
        {"Header.T.ACTUAL", "Tény"},
        {"Header.T.TARGET", "Cél"},
        {"Header.T.SCORE", "Score"},
        {"Header.T.ASSESSMENT", "Minősítés"},
        {"Header.T.TREND", "Trend"},
    };
    /**
     * Called by the ResourceBundle machinery while the bundle loads; the returned pairs are copied
     * into a lookup map at that point.
     */
    public Object[][] getContents() {
        return contents;
    }
}
