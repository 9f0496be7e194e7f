/*
 * German texts for the cause-and-effect display, chosen by ResourceBundle for the "de" suffix.
 * Every key is shared with the base English table, so any of these strings can replace the English
 * one.
 */
package com.sap.jnet.apps.causeeffect;

/**
 * For German locales this bundle is searched first, and the unsuffixed JNetTexts parent answers
 * any missing key.
 */
public class JNetTexts_de extends java.util.ListResourceBundle
{
  /**
   * The suffixes of "FontStyle.0" to "FontStyle.3" equal java.awt.Font's PLAIN, BOLD, ITALIC and
   * BOLD|ITALIC values 0, 1, 2 and 3. For example, "FontStyle.3" gives "Fett-kursiv".
   */
  static final Object[][] contents =
  {
    { "CMD.ADD_TO_GROUP",    "Zu Gruppe hinzufügen"},
    { "CMD.NODE_ADD",        "Hinweis hinzufügen"},
    { "CMD.SHOW_OUTPORTS",   "Neuer Wirkungspfeil"},

    { "CEColor.Back",        "Hintergrundfarbe #&1"},
    { "CEColor.Link",        "Zeilenfarbe #&1"},
    { "CEColor.Note",        "Hinweisfarbe #&1"},
    { "CEColor.Text",        "Textfarbe #&1"},

    { "FontSize",             "&1 Punkte"},
    { "FontStyle.0",          "Standard"},
    { "FontStyle.1",          "Fett"},
    { "FontStyle.2",          "Kursiv"},
    { "FontStyle.3",          "Fett-kursiv"},

    { "Header.T.ACTUAL",  "Ist"},
    { "Header.T.ASSESSMENT",  "Beurteilung"},
    { "Header.T.NAME",        "Strategieelement/Kennzahl"},
    { "Header.T.TARGET",  "Ziel"},
    { "Header.T.PLAN",  "Geplant"},
    { "Header.T.TREND",         "Trend"},
    { "Header.T.SCORE",  "Score"},

    { "JNetGraphPic$EPDlg.L.COLOR",    "Farbe:"},
    { "JNetGraphPic$EPDlg.L.THCKNSS",  "Dicke:"},
    { "JNetGraphPic$EPDlg.TITLE",      "Eigenschaften für Link von '&1' bis '&2'"},

    { "Objective$PropsDlg.L.BACKCLR", "Hintergrundfarbe:"},
    { "Objective$PropsDlg.L.FONTSTL", "Schriftstil:"},
    { "Objective$PropsDlg.L.FONTSZ",  "Schriftgröße:"},
    { "Objective$PropsDlg.L.TEXT",    "Knotentext:"},
    { "Objective$PropsDlg.L.TEXTCLR", "Textfarbe:"},
    { "Objective$PropsDlg.TITLE",    "Eigenschaften für Strategieelement '&1'"},

    { "PostIt$PropsDlg.TITLE",       "Eigenschaften für Hinweis '&1'"}
  };

  /**
   * ListResourceBundle reads this array once and serves later lookups from its cached map.
   */
  public Object[][] getContents()
  {
    return contents;
  }

}
