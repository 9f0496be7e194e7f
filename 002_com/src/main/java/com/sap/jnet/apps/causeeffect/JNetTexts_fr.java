/*
 * French texts for the cause-and-effect application. getBundle picks this ListResourceBundle for a
 * French locale and answers getString calls from the rows returned by getContents.
 */
package com.sap.jnet.apps.causeeffect;

import java.util.ListResourceBundle;

/**
 * Has no state apart from the inherited lookup map, which the superclass fills from contents the
 * first time it is used.
 */
public class JNetTexts_fr extends ListResourceBundle {

  /**
   * French typography puts a space before colons, so the labels read "Couleur :" rather than
   * "Couleur:". Double quotes in the titles are written as \" in the source, so the stored link
   * title is Propriétés pour le lien de "&1" à "&2". The table has the same 29 keys as the other
   * language classes.
   */
  static final Object[][] contents = {
    { "CEColor.Back",              "Couleur d'arrière-plan #&1"             },
    { "CEColor.Link",              "Couleur de ligne #&1"                   },
    { "CEColor.Note",              "Couleur de note #&1"                    },
    { "CEColor.Text",              "couleur de texte #&1"                   },
    { "CMD.ADD_TO_GROUP",          "Ajouter au groupe"                      },
    { "CMD.NODE_ADD",              "Ajouter note"                           },
    { "CMD.SHOW_OUTPORTS",         "Nouvelle flèche \"Effet\""              },
    { "FontSize",                  "&1 Points"                              },
    { "FontStyle.0",               "Standard"                               },
    { "FontStyle.1",               "Gras"                                   },
    { "FontStyle.2",               "Italique"                               },
    { "FontStyle.3",               "Gras-italique"                          },
    { "Header.T.ACTUAL",           "Ré."                                   },
    { "Header.T.ASSESSMENT",       "Evaluation"                             },
    { "Header.T.NAME",             "Elément de stratégie/indicateur"        },
    { "Header.T.PLAN",             "Planifié"                               },
    { "Header.T.SCORE",            "Note"                                   },
    { "Header.T.TARGET",           "Cible"                                  },
    { "Header.T.TREND",            "Tendance"                               },
    { "JNetGraphPic$EPDlg.L.COLOR","Couleur :"                              },
    { "JNetGraphPic$EPDlg.L.THCKNSS","Epaisseur :"                          },
    { "JNetGraphPic$EPDlg.TITLE",  "Propriétés pour le lien de \"&1\" à \"&2\"" },
    { "Objective$PropsDlg.L.BACKCLR","Couleur d'arrière-plan :"             },
    { "Objective$PropsDlg.L.FONTSTL","Style de la police :"                 },
    { "Objective$PropsDlg.L.FONTSZ","Taille de la police :"                 },
    { "Objective$PropsDlg.L.TEXT", "Texte de noeud :"                       },
    { "Objective$PropsDlg.L.TEXTCLR","Couleur de texte :"                   },
    { "Objective$PropsDlg.TITLE",  "Propriétés pour élément de stratégie \"&1\"" },
    { "PostIt$PropsDlg.TITLE",     "Propriétés pour la note \"&1\""         },
  };

  /**
   * Returns the static table itself on each call. ListResourceBundle reads it when it first builds
   * its lookup map.
   */
  public Object[][] getContents() {
    return contents;
  }
}
