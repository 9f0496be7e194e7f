/*
 * Holds the Slovenian strings for this package's texts as a ListResourceBundle whose only data is
 * the static table below. ResourceBundle.getBundle selects this class for the base name
 * com.sap.jnet.apps.causeeffect.JNetTexts and a locale whose language is sl. ListResourceBundle
 * then builds its lookup map from what getContents returns.
 */
package com.sap.jnet.apps.causeeffect;

import java.util.ListResourceBundle;

/**
 * A key missing here is looked for in the parent bundles of the chain, and getString throws
 * MissingResourceException if none of them has it.
 */
public class JNetTexts_sl extends ListResourceBundle
{
  /**
   * Each row pairs a key with its value, and both must be non-null or ListResourceBundle throws
   * NullPointerException while building its map. The &1 and &2 markers come back verbatim, so
   * getString("FontSize") yields "&1 točk" and the caller must put in the number.
   */
  static final Object[][] contents = { { "CEColor.Back",            "Barva ozadja #&1"     },
                                       { "CEColor.Link",            "Barva vrstice #&1"    },
                                       { "CEColor.Note",            "Barva opombe #&1"     },
                                       { "CEColor.Text",            "Barva teksta #&1"     },
                                       { "CMD.ADD_TO_GROUP",        "Dodajanje k skupini"  },
                                       { "CMD.NODE_ADD",            "Dodajanje navodila"   },
                                       { "CMD.SHOW_OUTPORTS",       "Nova puščica učinka"   },
                                       { "FontSize",                "&1 točk"        },
                                       { "FontStyle.0",             "Standard"       },
                                       { "FontStyle.1",             "Krepko"       },
                                       { "FontStyle.2",             "Ležeče"       },
                                       { "FontStyle.3",             "Krepko ležeče" },
				       { "Header.T.NAME",           "Element strategije/kazalnik" },
				       { "Header.T.PLAN",           "Planirano" },
				       { "Header.T.ACTUAL",         "Dejansko"  },
				       { "Header.T.ASSESSMENT",     "Ocenitev"   },
				       { "Header.T.SCORE",          "Score"     },
								       { "Header.T.TARGET",         "Cilj"      },
				       { "Header.T.TREND",          "Trend"       },
                                       { "JNetGraphPic$EPDlg.L.COLOR",   "Barva:"       },
                                       { "JNetGraphPic$EPDlg.L.THCKNSS", "Debelina:"      },
				       { "JNetGraphPic$EPDlg.TITLE",     "Lastnosti za povezavo od '&1' do '&2'" },
                                       { "Objective$PropsDlg.L.BACKCLR", "Barva ozdaja:" },
                                       { "Objective$PropsDlg.L.FONTSTL", "Slog pisave:" },
                                       { "Objective$PropsDlg.L.FONTSZ",  "Velikost pisave:" },
                                       { "Objective$PropsDlg.L.TEXT",    "Tekst vozlišča:"},
                                       { "Objective$PropsDlg.L.TEXTCLR", "Barva teksta:" },
				       { "Objective$PropsDlg.TITLE",     "Lastnosti za element strategije '&1'" },
				       { "PostIt$PropsDlg.TITLE",        "LAstnostiu za navodilo '&1'"}
				       };


  // -------------------------------------------------------------------------

  public Object [][] getContents() { return contents; }

}
