/*
 * Provides the Swedish values for the same keys as the sl, th, tr, uk and vi bundles of this
 * package, through ListResourceBundle. getBundle loads it when the requested locale's language is
 * sv. Each getString call is answered from the map that ListResourceBundle builds out of contents.
 * The class holds no other state and needs no setup.
 */
package com.sap.jnet.apps.causeeffect;

import java.util.ListResourceBundle;

/**
 * Lookups run through the inherited handleGetObject. Its only override is getContents, which hands
 * back this class's own static array rather than a copy.
 */
public class JNetTexts_sv extends ListResourceBundle
{
  /**
   * Declaring the field final fixes only the array reference: the rows stay writable, and any
   * class in the package can reach them because the field is package-private. Row order carries no
   * meaning, since lookup is by exact key. For example, getString("JNetGraphPic$EPDlg.TITLE")
   * returns "Egenskaper för länk från '&1' till '&2'" with both markers untouched, which leaves
   * the two names to the caller.
   */
  static final Object[][] contents = { { "CEColor.Back",            "Bakgrundsfärg #&1" },
                                       { "CEColor.Link",            "Radfärg #&1"      },
                                       { "CEColor.Note",            "Notfärg #&1"      },
                                       { "CEColor.Text",            "Textfärg #&1"     },
                                       { "CMD.ADD_TO_GROUP",        "Lägg till gruppen"},
                                       { "CMD.NODE_ADD",            "Lägg till not"    },
                                       { "CMD.SHOW_OUTPORTS",       "Ny verkningspil"  },
                                       { "FontSize",                "&1 punkter"       },
                                       { "FontStyle.0",             "Standard"         },
                                       { "FontStyle.1",             "Fet"              },
                                       { "FontStyle.2",             "Kursiv"           },
                                       { "FontStyle.3",             "Fet-kursiv"       },
                                       { "Header.T.NAME",           "Strategielement/nyckeltal" },
                                       { "Header.T.PLAN",           "Planerad" },
                                       { "Header.T.ACTUAL",         "Verklig"  },
                                       { "Header.T.ASSESSMENT",     "Bedömning"   },
                                       { "Header.T.SCORE",          "Poäng"     },
                                       { "Header.T.TARGET",         "Mål"      },
                                       { "Header.T.TREND",          "Trend"       },
                                       { "JNetGraphPic$EPDlg.L.COLOR",   "Färg:"       },
                                       { "JNetGraphPic$EPDlg.L.THCKNSS", "Tjocklek:"      },
                                       { "JNetGraphPic$EPDlg.TITLE",     "Egenskaper för länk från '&1' till '&2'"},
                                       { "Objective$PropsDlg.L.BACKCLR", "Bakgrundsfärg:" },
                                       { "Objective$PropsDlg.L.FONTSTL", "Teckensnittsstil:" },
                                       { "Objective$PropsDlg.L.FONTSZ",  "Teckenstorlek:" },
                                       { "Objective$PropsDlg.L.TEXT",    "Nodtext:"},
                                       { "Objective$PropsDlg.L.TEXTCLR", "Textfärg:" },
                                       { "Objective$PropsDlg.TITLE",     "Egenskaper för strategielement '&1'" },
                                       { "PostIt$PropsDlg.TITLE",        "Egenskaper för not '&1'"}
                                       };


  // -------------------------------------------------------------------------

  public Object [][] getContents() { return contents; }

}
