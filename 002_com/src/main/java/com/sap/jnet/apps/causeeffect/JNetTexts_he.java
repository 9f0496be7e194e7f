/*
 * Hebrew texts for the cause-and-effect application, supplied as a list resource bundle that
 * getBundle selects by the _he suffix and reads through getContents.
 */
package com.sap.jnet.apps.causeeffect;

import java.util.ListResourceBundle;

/**
 * Shares its 29 keys with the other language classes. A lookup for any other key goes to the
 * parent bundle and ends in MissingResourceException if no bundle holds it.
 */
public class JNetTexts_he extends ListResourceBundle {

  /**
   * Values are stored in logical character order. Right-to-left Hebrew is mixed with left-to-right
   * parts, namely the '&1' and '&2' markers and the ASCII colons, and how these appear on screen
   * is left to the text renderer.
   */
  static final Object[][] contents = {
    { "CEColor.Back",              "צבע רקע #&1"                            },
    { "CEColor.Link",              "צבע שורה #&1"                           },
    { "CEColor.Note",              "צבע הודעה #&1"                          },
    { "CEColor.Text",              "צבע טקסט #&1"                           },
    { "CMD.ADD_TO_GROUP",          "הוספה לקבוצה"                           },
    { "CMD.NODE_ADD",              "הוספת הערה"                             },
    { "CMD.SHOW_OUTPORTS",         "חץ השפעה חדש"                           },
    { "FontSize",                  "&1 נקודות"                              },
    { "FontStyle.0",               "פשוט"                                   },
    { "FontStyle.1",               "מודגש"                                  },
    { "FontStyle.2",               "נטוי"                                   },
    { "FontStyle.3",               "מודגש-נטוי"                             },
    { "Header.T.ACTUAL",           "בפועל"                                  },
    { "Header.T.ASSESSMENT",       "הערכה"                                  },
    { "Header.T.NAME",             "מטרה/מידה"                              },
    { "Header.T.PLAN",             "מתוכנן"                                 },
    { "Header.T.SCORE",            "ציון"                                   },
    { "Header.T.TARGET",           "יעד"                                    },
    { "Header.T.TREND",            "מגמה"                                   },
    { "JNetGraphPic$EPDlg.L.COLOR","צבע:"                                   },
    { "JNetGraphPic$EPDlg.L.THCKNSS","עובי:"                                },
    { "JNetGraphPic$EPDlg.TITLE",  "תכונות עבור קישור מ- '&1' ל- '&2'"      },
    { "Objective$PropsDlg.L.BACKCLR","צבע רקע:"                             },
    { "Objective$PropsDlg.L.FONTSTL","סגנון גופן:"                          },
    { "Objective$PropsDlg.L.FONTSZ","גודל גופן:"                            },
    { "Objective$PropsDlg.L.TEXT", "טקסט צומת:"                             },
    { "Objective$PropsDlg.L.TEXTCLR","צבע טקסט:"                            },
    { "Objective$PropsDlg.TITLE",  "תכונות עבור יעד '&1'"                   },
    { "PostIt$PropsDlg.TITLE",     "תכונות עבור הערה '&1'"                  },
  };

  /**
   * Returns the shared static array. If a key appeared twice, the later row would overwrite the
   * earlier one when the superclass builds its map.
   */
  public Object[][] getContents() {
    return contents;
  }
}
