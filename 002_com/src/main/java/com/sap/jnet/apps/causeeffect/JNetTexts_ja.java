/*
 * Supplies Japanese interface texts for the cause-and-effect application. ResourceBundle.getBundle
 * loads this class for the ja language, gathers its pairs through getContents, and serves
 * getString from them. Keys absent here fall through to the parent bundle chain.
 */
package com.sap.jnet.apps.causeeffect;

import java.util.ListResourceBundle;

public class JNetTexts_ja extends ListResourceBundle {

    /**
     * The texts are written directly as non-ASCII literals, so javac must read this file in its
     * own encoding or every string is garbled. Keys are unique here; the &1 and &2 markers are
     * left unchanged.
     */
    static final Object[][] contents = {

        // Miscellaneous
        {"CMD.ADD_TO_GROUP", "グループに追加"},
        {"CMD.NODE_ADD", "ノート追加"},
        {"CMD.SHOW_OUTPORTS", "新規の影響矢印"},
        {"CEColor.Back", "背景色 #&1"},
        {"CEColor.Link", "線の色 #&1"},
        {"CEColor.Note", "ノートの色 #&1"},
        {"CEColor.Text", "テキストの色 #&1"},
        {"FontStyle.0", "プレーン"},
        {"FontStyle.1", "ボールド"},
        {"FontStyle.2", "イタリック"},
        {"FontStyle.3", "ボールド-イタリック"},
        {"FontSize", "&1 ポイント"},

        // Property page for a link
        {"JNetGraphPic$EPDlg.TITLE", "'&1' から '&2' へのリンクのプロパティ"},
        {"JNetGraphPic$EPDlg.L.COLOR", "色:"},
        {"JNetGraphPic$EPDlg.L.THCKNSS", "厚さ:"},

        // Property page for a post-it note
        {"PostIt$PropsDlg.TITLE", "ノート '&1' のプロパティ"},

        // Property page for an objective
        {"Objective$PropsDlg.TITLE", "目的 '&1' のプロパティ"},
        {"Objective$PropsDlg.L.TEXT", "ノードテキスト:"},
        {"Objective$PropsDlg.L.TEXTCLR", "テキスト色:"},
        {"Objective$PropsDlg.L.BACKCLR", "背景色:"},
        {"Objective$PropsDlg.L.FONTSTL", "フォントスタイル:"},
        {"Objective$PropsDlg.L.FONTSZ", "フォントサイズ:"},

        // Texts for the objective's table
        {"Header.T.NAME", "目的/指標"},
        {"Header.T.PLAN", "計画済"},
        {"Header.T.ACTUAL", "実績"},
        {"Header.T.TARGET", "ターゲット"},
        {"Header.T.SCORE", "スコア"},
        {"Header.T.ASSESSMENT", "評価"},
        {"Header.T.TREND", "傾向"},
    };
    /**
     * Returns the static table that ListResourceBundle turns into its lookup map the first time
     * the bundle is loaded.
     */
    public Object[][] getContents() {
        return contents;
    }
}
