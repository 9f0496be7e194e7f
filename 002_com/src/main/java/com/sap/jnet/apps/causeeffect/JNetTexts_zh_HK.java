/*
 * Holds the Traditional Chinese strings for the zh_HK locale. getBundle chooses this class before
 * falling back to JNetTexts_zh. It uses the same keys as the zh bundles, with different wording.
 */
package com.sap.jnet.apps.causeeffect;

import java.util.ListResourceBundle;

public class JNetTexts_zh_HK extends ListResourceBundle
{
  /**
   * Rows are key/value pairs, and &1/&2 tokens stay untouched in the values. A key left out here
   * would resolve from the zh bundle instead.
   */
  static final Object[][] contents = 
  {
    {"CEColor.Back",              "背景色彩 #&1"},
    {"CEColor.Link",              "行色彩 #&1"},
    {"CEColor.Note",              "註記色彩 #&1"},
    {"CEColor.Text",              "內文色彩 #&1"},
    {"CMD.ADD_TO_GROUP",          "新增至群組"},
    {"CMD.NODE_ADD",              "新增註記"},
    {"CMD.SHOW_OUTPORTS",         "新的效果箭頭"},
    {"FontSize",                  "&1 點"},
    {"FontStyle.0",               "一般"},
    {"FontStyle.1",               "粗體"},
    {"FontStyle.2",               "斜體"},
    {"FontStyle.3",               "粗體 - 斜體"},
    {"Header.T.ACTUAL",           "實際"},
    {"Header.T.ASSESSMENT",       "分攤"},
    {"Header.T.NAME",             "標的/測量"},
    {"Header.T.PLAN",             "已計劃"},
    {"Header.T.SCORE",            "分數"},
    {"Header.T.TARGET",           "目標"},
    {"Header.T.TREND",            "趨勢"},
    {"JNetGraphPic$EPDlg.L.COLOR",  "色彩："},
    {"JNetGraphPic$EPDlg.L.THCKNSS","寬度："},
    {"JNetGraphPic$EPDlg.TITLE",  "自 '&1' 至 '&2' 的連結屬性"},
    {"Objective$PropsDlg.L.BACKCLR","背景色彩："},
    {"Objective$PropsDlg.L.FONTSTL","字型樣式："},
    {"Objective$PropsDlg.L.FONTSZ",  "字型大小："},
    {"Objective$PropsDlg.L.TEXT",   "節點內文："},
    {"Objective$PropsDlg.L.TEXTCLR","內文色彩："},
    {"Objective$PropsDlg.TITLE",    "目標 '&1' 的屬性"},
    {"PostIt$PropsDlg.TITLE",       "註記 '&1' 的屬性"}
  };
  /**
   * Returns the shared static array that ListResourceBundle indexes on first use.
   */
  public Object[][] getContents(){return contents;}
}
