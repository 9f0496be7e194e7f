/*
 * Estonian texts for the cause-and-effect application, loaded by ResourceBundle.getBundle for an
 * et locale. The superclass turns the rows returned by getContents into a map from key to text.
 */
package com.sap.jnet.apps.causeeffect;

import java.util.ListResourceBundle;

/**
 * It has the same 29 keys as the other language classes, so a lookup for any of those keys is
 * answered here without reaching a parent bundle.
 */
public class JNetTexts_et extends ListResourceBundle {

  /**
   * Unlike the en, fr and fi bundles, the titles here put the markers into the sentence without
   * quotes, as in "&1 ja &2 vahelise lingi atribuudid", where &1 begins the text. Word order
   * differs between languages, so each translation places &1 and &2 where its own grammar needs
   * them.
   */
  static final Object[][] contents = {
    { "CEColor.Back",              "Taustvärv #&1"                          },
    { "CEColor.Link",              "Joonevärv #&1"                          },
    { "CEColor.Note",              "Märkusevärv #&1"                        },
    { "CEColor.Text",              "Tekstivärv #&1"                         },
    { "CMD.ADD_TO_GROUP",          "Lisa gruppi"                            },
    { "CMD.NODE_ADD",              "Lisa märkus"                            },
    { "CMD.SHOW_OUTPORTS",         "Uue efekti nool"                        },
    { "FontSize",                  "&1 punkti"                              },
    { "FontStyle.0",               "Harilik"                                },
    { "FontStyle.1",               "Paks"                                   },
    { "FontStyle.2",               "Kursiiv"                                },
    { "FontStyle.3",               "Paks-kursiiv"                           },
    { "Header.T.ACTUAL",           "Tegelik"                                },
    { "Header.T.ASSESSMENT",       "Hindamine"                              },
    { "Header.T.NAME",             "Eesmärk/meede"                          },
    { "Header.T.PLAN",             "Plaanitud"                              },
    { "Header.T.SCORE",            "Punktisumma"                            },
    { "Header.T.TARGET",           "Siht"                                   },
    { "Header.T.TREND",            "Trend"                                  },
    { "JNetGraphPic$EPDlg.L.COLOR","Värv:"                                  },
    { "JNetGraphPic$EPDlg.L.THCKNSS","Paksus:"                              },
    { "JNetGraphPic$EPDlg.TITLE",  "&1 ja &2 vahelise lingi atribuudid"     },
    { "Objective$PropsDlg.L.BACKCLR","Taustvärv:"                           },
    { "Objective$PropsDlg.L.FONTSTL","Fondilaad:"                           },
    { "Objective$PropsDlg.L.FONTSZ","Fondisuurus:"                          },
    { "Objective$PropsDlg.L.TEXT", "Sõlmetekst:"                            },
    { "Objective$PropsDlg.L.TEXTCLR","Tekstivärv:"                          },
    { "Objective$PropsDlg.TITLE",  "Eesmärgi &1 atribuudid"                 },
    { "PostIt$PropsDlg.TITLE",     "Märkuse &1 atribuudid"                  },
  };

  /**
   * Returns the static array as it is. ListResourceBundle rejects a null key or value in it with
   * NullPointerException.
   */
  public Object[][] getContents() {
    return contents;
  }
}
