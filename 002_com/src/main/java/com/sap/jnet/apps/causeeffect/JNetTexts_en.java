/*
 * Provides the English texts for the cause-and-effect application. ResourceBundle.getBundle picks
 * this class when the requested locale resolves to English, and ListResourceBundle reads
 * getContents to answer getString lookups.
 */
package com.sap.jnet.apps.causeeffect;

import java.util.ListResourceBundle;

/**
 * Lookups go through the map built from contents. A key that is absent here is searched in the
 * parent bundle, and if no bundle has it, getObject throws MissingResourceException.
 */
public class JNetTexts_en extends ListResourceBundle {

  /**
   * Rows are in ascending key order, but lookup uses a hash map, so the order has no effect. If a
   * key appeared twice, the later row would replace the earlier one. Markers are returned as
   * written, for example "Properties for Link from '&1' to '&2'".
   */
  static final Object[][] contents = {
    { "CEColor.Back",              "Background Color #&1"                   },
    { "CEColor.Link",              "Line Color #&1"                         },
    { "CEColor.Note",              "Note Color #&1"                         },
    { "CEColor.Text",              "Text Color #&1"                         },
    { "CMD.ADD_TO_GROUP",          "Add to Group"                           },
    { "CMD.NODE_ADD",              "Add Note"                               },
    { "CMD.SHOW_OUTPORTS",         "New Effect Arrow"                       },
    { "FontSize",                  "&1 Points"                              },
    { "FontStyle.0",               "Plain"                                  },
    { "FontStyle.1",               "Bold"                                   },
    { "FontStyle.2",               "Italic"                                 },
    { "FontStyle.3",               "Bold-Italic"                            },
    { "Header.T.ACTUAL",           "Actual"                                 },
    { "Header.T.ASSESSMENT",       "Assessment"                             },
    { "Header.T.NAME",             "Objective/Measure"                      },
    { "Header.T.PLAN",             "Planned"                                },
    { "Header.T.SCORE",            "Score"                                   },
    { "Header.T.TARGET",           "Target"                                 },
    { "Header.T.TREND",            "Trend"                                  },
    { "JNetGraphPic$EPDlg.L.COLOR","Color:"                                 },
    { "JNetGraphPic$EPDlg.L.THCKNSS","Thickness:"                           },
    { "JNetGraphPic$EPDlg.TITLE",  "Properties for Link from '&1' to '&2'"  },
    { "Objective$PropsDlg.L.BACKCLR","Background Color:"                    },
    { "Objective$PropsDlg.L.FONTSTL","Font Style:"                          },
    { "Objective$PropsDlg.L.FONTSZ","Font Size:"                            },
    { "Objective$PropsDlg.L.TEXT", "Node Text:"                             },
    { "Objective$PropsDlg.L.TEXTCLR","Text Color:"                          },
    { "Objective$PropsDlg.TITLE",  "Properties for Objective '&1'"          },
    { "PostIt$PropsDlg.TITLE",     "Properties for Note '&1'"               },
  };

  /**
   * Hands back the static table itself. ListResourceBundle calls this once, when it first needs
   * its lookup map.
   */
  public Object[][] getContents() {
    return contents;
  }
}
