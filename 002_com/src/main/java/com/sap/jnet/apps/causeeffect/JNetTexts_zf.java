/*
 * Supplies the zf strings for this package, but for only part of the key set. It has 20 rows and
 * no CEColor, CMD.NODE_ADD, JNetGraphPic or PostIt entries. For those keys getString falls through
 * to the parent bundles. For example, "CMD.NODE_ADD" on this locale returns a parent's value, or
 * throws MissingResourceException if no parent has it.
 */
package com.sap.jnet.apps.causeeffect;

import java.util.ListResourceBundle;

/**
 * getBundle loads this class by the suffix zf exactly as written, and only getContents is
 * overridden. The lookup map therefore holds just these 20 pairs.
 */
public class JNetTexts_zf extends ListResourceBundle
{
  /**
   * The comma after the last row is allowed by Java and adds no row. The label values end in a
   * full-width colon that is part of each string. The &1 in FontSize and in the title stays
   * literal.
   */
  static final Object[][] contents = { { "CMD.ADD_TO_GROUP",        "新增至群組"  },
                                       { "CMD.SHOW_OUTPORTS",       "新的有效箭頭"   },
                                       { "FontSize",                "&1 點"       },
                                       { "FontStyle.0",             "一般"         },
                                       { "FontStyle.1",             "粗體"              },
                                       { "FontStyle.2",             "斜體"           },
                                       { "FontStyle.3",             "粗體 - 斜體"       },
                                       { "Header.T.NAME",           "標的/測量" },
                                       { "Header.T.PLAN",           "已計劃" },
                                       { "Header.T.ACTUAL",         "實際"  },
                                       { "Header.T.ASSESSMENT",     "分攤"   },
                                       { "Header.T.SCORE",          "分數"     },
                                       { "Header.T.TARGET",         "目標"      },
                                       { "Header.T.TREND",          "趨勢"       },
                                       { "Objective$PropsDlg.L.BACKCLR", "背景色彩：" },
                                       { "Objective$PropsDlg.L.FONTSTL", "字型樣式：" },
                                       { "Objective$PropsDlg.L.FONTSZ",  "字型大小：" },
                                       { "Objective$PropsDlg.L.TEXT",    "節點內文："},
                                       { "Objective$PropsDlg.L.TEXTCLR", "內文色彩：" },
					{ "Objective$PropsDlg.TITLE",     "目標 '&1' 的屬性" },
				       };


  // -------------------------------------------------------------------------

  public Object [][] getContents() { return contents; }

}
