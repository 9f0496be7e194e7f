/*
 * Bulgarian texts for the cause-and-effect display, picked by ResourceBundle for the "bg" suffix.
 * Each key mirrors one in the base English table; only the displayed string changes.
 */
package com.sap.jnet.apps.causeeffect;

/**
 * Extending ListResourceBundle means the class only supplies data, while lookup, caching and
 * parent fallback come from the library.
 */
public class JNetTexts_bg extends java.util.ListResourceBundle
{
  /**
   * Each row holds a key and then its text. A null in either slot throws NullPointerException when
   * the table is first loaded, and a repeated key keeps only its last text.
   */
  static final Object[][] contents =
  {
    { "CMD.ADD_TO_GROUP",    "Добавяне към група"},
    { "CMD.NODE_ADD",        "Добавяне на бележка"},
    { "CMD.SHOW_OUTPORTS",   "Нова стрелка ефект"},

    { "CEColor.Back",        "Фонов цвят #&1"},
    { "CEColor.Link",        "Цвят на ред #&1"},
    { "CEColor.Note",        "Цвят на бележка #&1"},
    { "CEColor.Text",        "Цвят на текст #&1"},

    { "FontSize",             "&1 точки"},
    { "FontStyle.0",          "Обикновен"},
    { "FontStyle.1",          "Потъмнен шрифт"},
    { "FontStyle.2",          "Курсив"},
    { "FontStyle.3",          "Удебелен и курсив"},

    { "Header.T.ACTUAL",  "Действителен"},
    { "Header.T.ASSESSMENT",  "Оценка"},
    { "Header.T.NAME",        "Цел/Мярка"},
    { "Header.T.TARGET",  "Цел"},
    { "Header.T.PLAN",  "Планиран"},
    { "Header.T.TREND",         "Тенденция"},
    { "Header.T.SCORE",  "Резултат"},

    { "JNetGraphPic$EPDlg.L.COLOR",    "Цвят:"},
    { "JNetGraphPic$EPDlg.L.THCKNSS",  "Плътност:"},
    { "JNetGraphPic$EPDlg.TITLE",      "Свойства за връзка от '&1' към '&2'"},

    { "Objective$PropsDlg.L.BACKCLR", "Цвят на фон:"},
    { "Objective$PropsDlg.L.FONTSTL", "Стил на шрифт:"},
    { "Objective$PropsDlg.L.FONTSZ",  "Размер на шрифт:"},
    { "Objective$PropsDlg.L.TEXT",    "Текст на възел:"},
    { "Objective$PropsDlg.L.TEXTCLR", "Цвят на текст:"},
    { "Objective$PropsDlg.TITLE",    "Свойства за цел '&1'"},

    { "PostIt$PropsDlg.TITLE",       "Свойства за бележка '&1'"}
  };

  /**
   * Returns the shared static table rather than building a new one on each call.
   */
  public Object[][] getContents()
  {
    return contents;
  }

}
