/*
 * Danish texts for the cause-and-effect display, selected by ResourceBundle for the "da" suffix.
 * It carries the same keys as the base English bundle and differs only in the displayed strings.
 */
package com.sap.jnet.apps.causeeffect;

/**
 * Takes precedence over the base bundle for Danish locales and defers to it for absent keys.
 */
public class JNetTexts_da extends java.util.ListResourceBundle
{
  /**
   * The CEColor values keep the "#&1" ending of the English table, so the number marker sits after
   * the colour name in every language. Keys must stay identical to the base keys to take effect.
   */
  static final Object[][] contents =
  {
    { "CMD.ADD_TO_GROUP",    "Tilføj til gruppe"},
    { "CMD.NODE_ADD",        "Tilføj note"},
    { "CMD.SHOW_OUTPORTS",   "Ny virkningspil"},

    { "CEColor.Back",        "Baggrundsfarve #&1"},
    { "CEColor.Link",        "Liniefarve #&1"},
    { "CEColor.Note",        "Notefarve #&1"},
    { "CEColor.Text",        "Tekstfarve #&1"},

    { "FontSize",             "&1 punkter"},
    { "FontStyle.0",          "Standard"},
    { "FontStyle.1",          "Fed"},
    { "FontStyle.2",          "Kursiv"},
    { "FontStyle.3",          "Fed-kursiv"},

    { "Header.T.ACTUAL",  "Faktisk"},
    { "Header.T.ASSESSMENT",  "Bedømmelse"},
    { "Header.T.NAME",        "Strategielement/nøgletal"},
    { "Header.T.TARGET",  "Mål"},
    { "Header.T.PLAN",  "Planlagt"},
    { "Header.T.TREND",         "Trend"},
    { "Header.T.SCORE",  "Score"},

    { "JNetGraphPic$EPDlg.L.COLOR",    "Farve:"},
    { "JNetGraphPic$EPDlg.L.THCKNSS",  "Tykkelse:"},
    { "JNetGraphPic$EPDlg.TITLE",      "Egenskaber for link fra '&1' til '&2'"},

    { "Objective$PropsDlg.L.BACKCLR", "Baggrundsfarve:"},
    { "Objective$PropsDlg.L.FONTSTL", "Typografi:"},
    { "Objective$PropsDlg.L.FONTSZ",  "Skriftstørrelse:"},
    { "Objective$PropsDlg.L.TEXT",    "Knudetekst:"},
    { "Objective$PropsDlg.L.TEXTCLR", "Tekstfarve:"},
    { "Objective$PropsDlg.TITLE",    "Egenskaber for strategielement '&1'"},

    { "PostIt$PropsDlg.TITLE",       "Egenskaber for note '&1'"}
  };

  /**
   * Hands the static table to ListResourceBundle, which loads it into a map once.
   */
  public Object[][] getContents()
  {
    return contents;
  }

}
