/*
 * Arabic version of the cause-and-effect texts, chosen by ResourceBundle for the "ar" language
 * suffix. It is keyed exactly like the base English table, so callers need no code for a
 * particular locale.
 */
package com.sap.jnet.apps.causeeffect;

/**
 * Any key missing here is resolved through the parent bundle, the unsuffixed JNetTexts.
 */
public class JNetTexts_ar extends java.util.ListResourceBundle
{
  /**
   * Rows are grouped alphabetically by key rather than in the base order, which is harmless
   * because lookup goes by key. Each &1 and &2 marker has to stay unchanged inside the translated
   * text.
   */
  static final Object[][] contents =
  {
    { "CMD.ADD_TO_GROUP",    "إضافة إلى المجموعة"},
    { "CMD.NODE_ADD",        "إضافة ملاحظة"},
    { "CMD.SHOW_OUTPORTS",   "سهم تأثير جديد"},

    { "CEColor.Back",        "لون الخلفية #&1"},
    { "CEColor.Link",        "لون السطر #&1"},
    { "CEColor.Note",        "لون الملاحظة #&1"},
    { "CEColor.Text",        "لون النص #&1"},

    { "FontSize",             "&1 نقطة (نقاط)"},
    { "FontStyle.0",          "عادي"},
    { "FontStyle.1",          "غامق"},
    { "FontStyle.2",          "مائل"},
    { "FontStyle.3",          "غامق-مائل"},

    { "Header.T.ACTUAL",  "فعلي"},
    { "Header.T.ASSESSMENT",  "تقييم"},
    { "Header.T.NAME",         "الهدف/القياس"},
    { "Header.T.TREND",         "الاتجاه"},
    { "Header.T.PLAN",  "مخطط"},
    { "Header.T.TARGET",  "الهدف"},
    { "Header.T.SCORE",  "مجموع النقاط"},

    { "JNetGraphPic$EPDlg.L.COLOR",    "اللون:"},
    { "JNetGraphPic$EPDlg.L.THCKNSS",  "السُمك:"},
    { "JNetGraphPic$EPDlg.TITLE",      "خصائص الارتباط من '&1' إلى '&2'"},

    { "Objective$PropsDlg.L.BACKCLR",  "لون الخلفية:"},
    { "Objective$PropsDlg.L.FONTSTL", "نمط الخط:"},
    { "Objective$PropsDlg.L.FONTSZ",  "حجم الخط:"},
    { "Objective$PropsDlg.L.TEXT",    "نص العقدة:"},
    { "Objective$PropsDlg.L.TEXTCLR", "لون النص:"},
    { "Objective$PropsDlg.TITLE",    "خصائص الهدف '&1'"},

    { "PostIt$PropsDlg.TITLE",       "خصائص للملاحظة '&1'"}
  };

  /**
   * ListResourceBundle calls this lazily and copies these pairs into its lookup map once.
   */
  public Object[][] getContents()
  {
    return contents;
  }

}
