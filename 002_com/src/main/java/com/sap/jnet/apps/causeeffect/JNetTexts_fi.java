/*
 * Finnish texts for the cause-and-effect application, provided as a ListResourceBundle that
 * getBundle locates by the _fi suffix and reads through getContents.
 */
package com.sap.jnet.apps.causeeffect;

import java.util.ListResourceBundle;

/**
 * All key handling is inherited, including the cached map and the fallback to a parent bundle for
 * missing keys. Only the data differs from the other language classes.
 */
public class JNetTexts_fi extends ListResourceBundle {

  /**
   * The titles use \" escapes, so the stored text holds real double quotes around the markers, and
   * both &1 and &2 are returned unchanged. Some rows put the comma in front of the value, as in
   * the "Objective$PropsDlg.TITLE" row, and that layout changes nothing in the array.
   */
  static final Object[][] contents = {
    { "CEColor.Back",              "Taustaväri #&1"                         },
    { "CEColor.Link",              "Rivin väri #&1"                         },
    { "CEColor.Note",              "Ohjeen väri #&1"                        },
    { "CEColor.Text",              "Tekstin väri #&1"                       },
    { "CMD.ADD_TO_GROUP",          "Lisää ryhmään"                          },
    { "CMD.NODE_ADD",              "Lisää huomautus"                        },
    { "CMD.SHOW_OUTPORTS",         "Uusi vaikutusnuoli"                     },
    { "FontSize",                  "&1 pistettä"                            },
    { "FontStyle.0",               "Vakio"                                  },
    { "FontStyle.1",               "Lihavointi"                             },
    { "FontStyle.2",               "Kursiivi"                               },
    { "FontStyle.3",               "Lihavointi, kursivointi"                },
    { "Header.T.ACTUAL",           "Toteutunut"                             },
    { "Header.T.ASSESSMENT",       "Arviointi"                              },
    { "Header.T.NAME",             "Strategiaelementti/tunnusluku"          },
    { "Header.T.PLAN",             "Suunniteltu"                            },
    { "Header.T.SCORE",            "Pistemäärä"                             },
    { "Header.T.TARGET",           "Kohde"                                  },
    { "Header.T.TREND",            "Trendi"                                 },
    { "JNetGraphPic$EPDlg.L.COLOR","Väri:"                                  },
    { "JNetGraphPic$EPDlg.L.THCKNSS","Paksuus:"                             },
    { "JNetGraphPic$EPDlg.TITLE"   ,"Ominaisuudet linkille \"&1\" - \"&2\"" },
    { "Objective$PropsDlg.L.BACKCLR","Taustaväri:"                          },
    { "Objective$PropsDlg.L.FONTSTL","Kirjasintyyli:"                       },
    { "Objective$PropsDlg.L.FONTSZ","Kirjasinkoko:"                         },
    { "Objective$PropsDlg.L.TEXT"  ,"Solmuteksti:"                          },
    { "Objective$PropsDlg.L.TEXTCLR","Tekstin väri:"                        },
    { "Objective$PropsDlg.TITLE"   ,"Ominaisuudet strategiaelementtiä \"&1\" varten" },
    { "PostIt$PropsDlg.TITLE"      ,"Ominaisuudet huomautukselle \"&1\""    },
  };

  /**
   * Returns the same static table each time. The superclass reads it once to fill its lookup map.
   */
  public Object[][] getContents() {
    return contents;
  }
}
