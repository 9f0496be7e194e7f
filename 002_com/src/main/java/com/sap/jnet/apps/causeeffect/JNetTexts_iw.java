/*
 * Supplies Hebrew interface texts for the cause-and-effect application under the iw suffix, the
 * code java.util.Locale has long used for Hebrew. ResourceBundle.getBundle loads this class for
 * that language and turns the pairs from getContents into a lookup map. Keys not listed here are
 * resolved through the parent bundle chain.
 */
package com.sap.jnet.apps.causeeffect;

import java.util.ListResourceBundle;

public class JNetTexts_iw extends ListResourceBundle {

    /**
     * Each row maps one key to its Hebrew string. The keys must stay identical to the other
     * language tables, because callers look up texts by key alone. The &1 and &2 markers remain
     * literal inside the right-to-left texts.
     */
    static final Object[][] contents = {

        // Miscellaneous
        {"CMD.ADD_TO_GROUP", "הוספה לקבוצה"},
        {"CMD.NODE_ADD", "הוספת הערה"},
        {"CMD.SHOW_OUTPORTS", "חץ השפעה חדש"},
        {"CEColor.Back", "צבע רקע #&1"},
        {"CEColor.Link", "צבע שורה #&1"},
        {"CEColor.Note", "צבע הודעה #&1"},
        {"CEColor.Text", "צבע טקסט #&1"},
        {"FontStyle.0", "פשוט"},
        {"FontStyle.1", "מודגש"},
        {"FontStyle.2", "נטוי"},
        {"FontStyle.3", "מודגש-נטוי"},
        {"FontSize", "&1 נקודות"},

        // Property page for a link
        {"JNetGraphPic$EPDlg.TITLE", "תכונות עבור קישור מ- '&1' ל- '&2'"},
        {"JNetGraphPic$EPDlg.L.COLOR", "צבע:"},
        {"JNetGraphPic$EPDlg.L.THCKNSS", "עובי:"},

        // Property page for a post-it note
        {"PostIt$PropsDlg.TITLE", "תכונות עבור הערה '&1'"},

        // Property page for an objective
        {"Objective$PropsDlg.TITLE", "תכונות עבור יעד '&1'"},
        {"Objective$PropsDlg.L.TEXT", "טקסט צומת:"},
        {"Objective$PropsDlg.L.TEXTCLR", "צבע טקסט:"},
        {"Objective$PropsDlg.L.BACKCLR", "צבע רקע:"},
        {"Objective$PropsDlg.L.FONTSTL", "סגנון גופן:"},
        {"Objective$PropsDlg.L.FONTSZ", "גודל גופן:"},

        // Texts for the objective's table
        {"Header.T.NAME", "מטרה/מידה"},
        {"Header.T.PLAN", "מתוכנן"},
        {"Header.T.ACTUAL", "בפועל"},
        {"Header.T.TARGET", "יעד"},
        {"Header.T.SCORE", "ציון"},
        {"Header.T.ASSESSMENT", "הערכה"},
        {"Header.T.TREND", "מגמה"},
    };
    /**
     * Used once by ListResourceBundle during loading; the returned rows must hold no null key or
     * value.
     */
    public Object[][] getContents() {
        return contents;
    }
}
