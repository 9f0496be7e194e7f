/*
 * Supplies Korean interface texts for the cause-and-effect application. ResourceBundle.getBundle
 * chooses this class for the ko language and caches the pairs returned by getContents. Lookups are
 * answered from them, with unknown keys passed on to the parent bundle chain.
 */
package com.sap.jnet.apps.causeeffect;

import java.util.ListResourceBundle;

public class JNetTexts_ko extends ListResourceBundle {

    /**
     * Rows are {key, Korean text} pairs whose keys match the sibling tables one to one. Like the
     * Japanese table, these literals depend on javac reading the file in its own encoding. Loading
     * throws NullPointerException if any key or value is null.
     */
    static final Object[][] contents = {

        // Miscellaneous
        {"CMD.ADD_TO_GROUP", "그룹에 추가"},
        {"CMD.NODE_ADD", "노트 추가"},
        {"CMD.SHOW_OUTPORTS", "신규 효과 화살표"},
        {"CEColor.Back", "배경색 #&1"},
        {"CEColor.Link", "라인 색상 #&1"},
        {"CEColor.Note", "노트 색상 #&1"},
        {"CEColor.Text", "텍스트 색상 #&1"},
        {"FontStyle.0", "보통"},
        {"FontStyle.1", "굵게"},
        {"FontStyle.2", "기울임꼴"},
        {"FontStyle.3", "굵은 기울임꼴"},
        {"FontSize", "&1 포인트"},

        // Property page for a link
        {"JNetGraphPic$EPDlg.TITLE", "링크 등록정보('&1' - '&2')"},
        {"JNetGraphPic$EPDlg.L.COLOR", "색상:"},
        {"JNetGraphPic$EPDlg.L.THCKNSS", "굵기:"},

        // Property page for a post-it note
        {"PostIt$PropsDlg.TITLE", "노트 '&1'의 등록정보"},

        // Property page for an objective
        {"Objective$PropsDlg.TITLE", "목적 '&1'의 등록정보"},
        {"Objective$PropsDlg.L.TEXT", "노드 텍스트:"},
        {"Objective$PropsDlg.L.TEXTCLR", "텍스트 색상:"},
        {"Objective$PropsDlg.L.BACKCLR", "백그라운드 색상:"},
        {"Objective$PropsDlg.L.FONTSTL", "글꼴 유형:"},
        {"Objective$PropsDlg.L.FONTSZ", "글꼴 크기:"},

        // Texts for the objective's table
        {"Header.T.NAME", "목적/측정"},
        {"Header.T.PLAN", "계획"},
        {"Header.T.ACTUAL", "실제"},
        {"Header.T.TARGET", "대상"},
        {"Header.T.SCORE", "점수"},
        {"Header.T.ASSESSMENT", "평가"},
        {"Header.T.TREND", "추세"},
    };
    /**
     * ListResourceBundle reads this once while loading and keeps its own map afterwards.
     */
    public Object[][] getContents() {
        return contents;
    }
}
