/*
 * Supplies the Greek texts for the cause-and-effect application as a list resource bundle.
 * ResourceBundle.getBundle selects this class by its _el suffix for a Greek locale and reads its
 * key/value rows through getContents.
 */
package com.sap.jnet.apps.causeeffect;

import java.util.ListResourceBundle;

/**
 * Holds no state of its own. ListResourceBundle builds a lookup map from the rows the first time a
 * key is requested, then answers later lookups from that map.
 */
public class JNetTexts_el extends ListResourceBundle {

  /**
   * Each row is a key followed by its Greek text. The 29 keys are the same as in the en, es, et,
   * fi, fr and he bundles. Markers such as &1 stay in the text unchanged, so "Χρώμα Κειμένου #&1"
   * is returned with its marker still in it.
   */
  static final Object[][] contents = {
    { "CEColor.Back",              "Χρώμα στο Background #&1"               },
    { "CEColor.Link",              "Χρώμα Γραμμής #&1"                      },
    { "CEColor.Note",              "Χρώμα Σημείωσης #&1"                    },
    { "CEColor.Text",              "Χρώμα Κειμένου #&1"                     },
    { "CMD.ADD_TO_GROUP",          "Προσθήκη σε Ομάδα"                      },
    { "CMD.NODE_ADD",              "Προσθήκη Σημείωσης"                     },
    { "CMD.SHOW_OUTPORTS",         "Βέλος Νέας Επίδρασης"                   },
    { "FontSize",                  "&1 Κουκίδες"                            },
    { "FontStyle.0",               "Απλό"                                   },
    { "FontStyle.1",               "Εντονο"                                 },
    { "FontStyle.2",               "Πλάγιο"                                 },
    { "FontStyle.3",               "Bold-Italic"                            },
    { "Header.T.ACTUAL",           "Πραγματικό"                             },
    { "Header.T.ASSESSMENT",       "Εκτίμηση"                               },
    { "Header.T.NAME",             "Στόχος/Μέτρο"                           },
    { "Header.T.PLAN",             "Προγραμματισμένο"                       },
    { "Header.T.SCORE",            "Αποτέλεσμα"                             },
    { "Header.T.TARGET",           "Στόχος"                                 },
    { "Header.T.TREND",            "Τάση"                                   },
    { "JNetGraphPic$EPDlg.L.COLOR","Χρώμα:"                                 },
    { "JNetGraphPic$EPDlg.L.THCKNSS","Πάχος:"                               },
    { "JNetGraphPic$EPDlg.TITLE",  "Ιδιότητες για Σύνδεση από'&1' σε '&2'"  },
    { "Objective$PropsDlg.L.BACKCLR","Χρώμα στο Background:"                },
    { "Objective$PropsDlg.L.FONTSTL","Font Style:"                          },
    { "Objective$PropsDlg.L.FONTSZ","Μέγεθος Γραμματοσειράς:"               },
    { "Objective$PropsDlg.L.TEXT", "Κείμενο Κόμβου:"                        },
    { "Objective$PropsDlg.L.TEXTCLR","Χρώμα Κειμένου:"                      },
    { "Objective$PropsDlg.TITLE",  "Ιδιότητες για Αντικ.Στόχο '&1'"         },
    { "PostIt$PropsDlg.TITLE",     "Ιδιότητες για Σημείωση '&1'"            },
  };

  /**
   * Returns the same static array on every call. A null key or value in it would make
   * ListResourceBundle throw NullPointerException while it builds its map.
   */
  public Object[][] getContents() {
    return contents;
  }
}
