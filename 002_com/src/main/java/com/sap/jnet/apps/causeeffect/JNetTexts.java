/*
 * Supplies the default English texts for the cause-and-effect display as a resource bundle. Each
 * text is looked up by a fixed string key: command names, colour names, dialog titles and labels,
 * font choices and table headers.
 */
package com.sap.jnet.apps.causeeffect;

/**
 * This is the root of the bundle family. ResourceBundle.getBundle makes it the parent of each
 * locale-suffixed class and falls back to it for any key that class lacks.
 */
public class JNetTexts extends java.util.ListResourceBundle
{
  /**
   * Entry order carries no meaning, because ListResourceBundle loads the pairs into a hash table.
   * Every translated table keeps the &1 and &2 markers seen in these values.
   */
  static final Object[][] contents =
  {
    { "CMD.NODE_ADD",        "Add Note"},
    { "CMD.SHOW_OUTPORTS",   "New Effect Arrow"},
    { "CMD.ADD_TO_GROUP",    "Add to Group"},

    { "CEColor.Text",        "Text Colour #&1"},
    { "CEColor.Back",        "Background Colour #&1"},
    { "CEColor.Note",        "Note Colour #&1"},
    { "CEColor.Link",        "Line Colour #&1"},

    { "Objective$PropsDlg.TITLE",    "Properties For Objective '&1'"},
    { "Objective$PropsDlg.L.TEXT",    "Node Text:"},
    { "Objective$PropsDlg.L.BACKCLR",  "Backgound Colour:"},
    { "Objective$PropsDlg.L.TEXTCLR", "Text Colour:"},
    { "Objective$PropsDlg.L.FONTSZ",  "Font Size:"},
    { "Objective$PropsDlg.L.FONTSTL", "Font Style:"},
    { "FontSize",             "&1 Points"},
    { "FontStyle.0",          "Plain"},
    { "FontStyle.1",          "Bold"},
    { "FontStyle.2",          "Italic"},
    { "FontStyle.3",          "Bold-Italic"},


    { "PostIt$PropsDlg.TITLE",       "Properties For Note '&1'"},

   { "JNetGraphPic$EPDlg.TITLE",      "Properties For The Link From '&1' To '&2'"},
    { "JNetGraphPic$EPDlg.L.THCKNSS",  "Thickness:"},
    { "JNetGraphPic$EPDlg.L.COLOR",    "Colour:"},

    { "Header.T.NAME",         "Objective / Measure"},
    { "Header.T.TREND",         "Trend"},
    { "Header.T.ACTUAL",  "Actual"},
    { "Header.T.PLAN",  "Plan"},
    { "Header.T.TARGET",  "Target"},
    { "Header.T.ASSESSMENT",  "Assessment"},
    { "Header.T.SCORE",  "Score"}
  };

  /**
   * ListResourceBundle reads this once, on the first lookup, and caches the result.
   */
  public Object[][] getContents()
  {
    return contents;
  }

}
