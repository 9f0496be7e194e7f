/*
 * Czech texts for the cause-and-effect display, selected by ResourceBundle for the "cs" suffix.
 * The key set matches the base English table, so a lookup finds the same entry whatever the
 * locale.
 */
package com.sap.jnet.apps.causeeffect;

/**
 * When the locale is Czech, lookups try this class first and then the unsuffixed parent bundle.
 */
public class JNetTexts_cs extends java.util.ListResourceBundle
{
  /**
   * Rows are grouped by key prefix. A key spelled differently from the base table would not
   * override the English text and would simply be ignored by lookups for the base key.
   */
  static final Object[][] contents =
  {
    { "CMD.ADD_TO_GROUP",    "Přidání ke skupině"},
    { "CMD.NODE_ADD",        "Přidání poznámky"},
    { "CMD.SHOW_OUTPORTS",   "Nová směrná šipka"},

    { "CEColor.Back",        "Barva pozadí #&1"},
    { "CEColor.Link",        "Barva řádky #&1"},
    { "CEColor.Note",        "Barva pokynu #&1"},
    { "CEColor.Text",        "Barva textu #&1"},

    { "FontSize",             "&1 bodů"},
    { "FontStyle.0",          "Standardní"},
    { "FontStyle.1",          "Tučně"},
    { "FontStyle.2",          "Kurzíva"},
    { "FontStyle.3",          "Tučná kurzíva"},

    { "Header.T.ACTUAL",  "Skutečnost"},
    { "Header.T.ASSESSMENT",  "Hodnocení"},
    { "Header.T.NAME",        "Prvek strategie/ukazatel"},
    { "Header.T.TARGET",  "Cíl"},
    { "Header.T.PLAN",  "Plánováno"},
    { "Header.T.TREND",         "Trend"},
    { "Header.T.SCORE",  "Skóre"},

    { "JNetGraphPic$EPDlg.L.COLOR",    "Barva:"},
    { "JNetGraphPic$EPDlg.L.THCKNSS",  "Tloušťka:"},
    { "JNetGraphPic$EPDlg.TITLE",      "Vlastnosti pro odkaz '&1' až '&2'"},

    { "Objective$PropsDlg.L.BACKCLR", "Barva pozadí:"},
    { "Objective$PropsDlg.L.FONTSTL", "Styl fontu:"},
    { "Objective$PropsDlg.L.FONTSZ",  "Velikost fontu:"},
    { "Objective$PropsDlg.L.TEXT",    "Text uzlu:"},
    { "Objective$PropsDlg.L.TEXTCLR", "Barva textu:"},
    { "Objective$PropsDlg.TITLE",    "Vlastnosti pro prvek strategie '&1'"},

    { "PostIt$PropsDlg.TITLE",       "Vlastnosti pro pokyn '&1'"}
  };

  /**
   * ListResourceBundle calls this on first access and keeps the resulting map for later lookups.
   */
  public Object[][] getContents()
  {
    return contents;
  }

}
