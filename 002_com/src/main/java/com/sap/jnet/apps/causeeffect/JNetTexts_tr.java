/*
 * Supplies Turkish strings for the package's text keys; ResourceBundle.getBundle chooses it when
 * the locale's language is tr. The only data is the contents table, which ListResourceBundle turns
 * into a key-to-value map the first time a lookup needs it. After that, getString answers from the
 * map. getBundle caches loaded bundles, so the same instance usually serves repeated requests.
 */
package com.sap.jnet.apps.causeeffect;

import java.util.ListResourceBundle;

/**
 * Key matching is exact and case-sensitive. For example, "header.t.name" would not find the
 * "Header.T.NAME" row and would go to the parent chain instead.
 */
public class JNetTexts_tr extends ListResourceBundle
{
  /**
   * Values carry positional markers. In the link dialog title, &1 comes before the arrow and &2
   * after it. If the caller replaces &1 with A and &2 with B, the text reads "'A' -> 'B' bağlantı
   * için özellikler". Non-ASCII letters sit directly in the literals, so the compile encoding must
   * match the file.
   */
  static final Object[][] contents = { { "CEColor.Back",            "Artalan rengi #&1"     },
                                       { "CEColor.Link",            "Satır rengi #&1"    },
                                       { "CEColor.Note",            "Not rengi #&1"     },
                                       { "CEColor.Text",            "Metin rengi #&1"     },
                                       { "CMD.ADD_TO_GROUP",        "Gruba ekle"  },
                                       { "CMD.NODE_ADD",            "Not ekle"    },
                                       { "CMD.SHOW_OUTPORTS",       "Yeni etki oku"  },
                                       { "FontSize",                "&1 punto"       },
                                       { "FontStyle.0",             "Standart"         },
                                       { "FontStyle.1",             "Kalın"              },
                                       { "FontStyle.2",             "İtalik"           },
                                       { "FontStyle.3",             "Kalın-italik"       },
                                       { "Header.T.NAME",           "Strateji öğesi/gösterge" },
                                       { "Header.T.PLAN",           "Planlandı" },
                                       { "Header.T.ACTUAL",         "Fiili"  },
                                       { "Header.T.ASSESSMENT",     "Değerlendirme"   },
                                       { "Header.T.SCORE",          "Puan"     },
                                       { "Header.T.TARGET",         "Hedef"      },
                                       { "Header.T.TREND",          "Trend"       },
                                       { "JNetGraphPic$EPDlg.L.COLOR",   "Renk:"       },
                                       { "JNetGraphPic$EPDlg.L.THCKNSS", "Kalınlık:"      },
                                       { "JNetGraphPic$EPDlg.TITLE",     "'&1' -> '&2' bağlantı için özellikler"},
                                       { "Objective$PropsDlg.L.BACKCLR", "Artalan rengi:" },
                                       { "Objective$PropsDlg.L.FONTSTL", "Yazı stili:" },
                                       { "Objective$PropsDlg.L.FONTSZ",  "Yazı boyutu:" },
                                       { "Objective$PropsDlg.L.TEXT",    "Düğüm metni:"},
                                       { "Objective$PropsDlg.L.TEXTCLR", "Metin rengi:" },
                                       { "Objective$PropsDlg.TITLE",     "Strateji öğesi '&1' için özellikler" },
                                       { "PostIt$PropsDlg.TITLE",        "Not '&1' için özellikler"}
				       };


  // -------------------------------------------------------------------------

  public Object [][] getContents() { return contents; }

}
