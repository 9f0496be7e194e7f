/*
 * Catalan texts for the cause-and-effect display, loaded by ResourceBundle for the "ca" suffix. It
 * uses the same keys as the base English bundle, so each entry replaces the English string for the
 * same key.
 */
package com.sap.jnet.apps.causeeffect;

/**
 * Consulted before the base bundle when the locale language is Catalan; keys not found here go on
 * to the parent.
 */
public class JNetTexts_ca extends java.util.ListResourceBundle
{
  /**
   * These titles wrap the &1 and &2 markers in escaped double quotes, so the shown text has plain
   * double quotes instead of the single quotes used by the other tables. The "Header.T.SCORE"
   * value stays the same as in English.
   */
  static final Object[][] contents =
  {
    { "CMD.ADD_TO_GROUP",    "Afegir a grup"},
    { "CMD.NODE_ADD",        "Afegir nota"},
    { "CMD.SHOW_OUTPORTS",   "Fletxa d'efecte nova"},

    { "CEColor.Back",        "Color de fons #&1"},
    { "CEColor.Link",        "Color de línia #&1"},
    { "CEColor.Note",        "Color de nota #&1"},
    { "CEColor.Text",        "Color de text #&1"},

    { "FontSize",             "&1 punts"},
    { "FontStyle.0",          "Estàndard"},
    { "FontStyle.1",          "Negreta"},
    { "FontStyle.2",          "Cursiva"},
    { "FontStyle.3",          "Negreta-Cursiva"},

    { "Header.T.ACTUAL",  "Real"},
    { "Header.T.ASSESSMENT",  "Avaluació"},
    { "Header.T.NAME",        "Element d'estratègia/Ràtio"},
    { "Header.T.TARGET",  "Destinació"},
    { "Header.T.PLAN",  "Planificat"},
    { "Header.T.TREND",         "Tendència"},
    { "Header.T.SCORE",  "Score"},

    { "JNetGraphPic$EPDlg.L.COLOR",    "Color:"},
    { "JNetGraphPic$EPDlg.L.THCKNSS",  "Gruix:"},
    { "JNetGraphPic$EPDlg.TITLE",      "Propietats per a l'enllaç de \"&1\" a \"&2\""},

    { "Objective$PropsDlg.L.BACKCLR", "Color de fons:"},
    { "Objective$PropsDlg.L.FONTSTL", "Estil del tipus d.lletra:"},
    { "Objective$PropsDlg.L.FONTSZ",  "Mida del tipus de lletra:"},
    { "Objective$PropsDlg.L.TEXT",    "Text de node:"},
    { "Objective$PropsDlg.L.TEXTCLR", "Color de text:"},
    { "Objective$PropsDlg.TITLE",    "Propietats per a l'element d'estratègia \"&1\""},

    { "PostIt$PropsDlg.TITLE",       "Propietats per a la nota \"&1\""}
  };

  /**
   * Supplies the table that ListResourceBundle reads into its cache on first use.
   */
  public Object[][] getContents()
  {
    return contents;
  }

}
