/*
 * Spanish texts for the cause-and-effect application, supplied as a list resource bundle that
 * getBundle finds under the _es suffix. Values come back exactly as stored in contents, through
 * getString or getObject.
 */
package com.sap.jnet.apps.causeeffect;

import java.util.ListResourceBundle;

/**
 * Because this class extends ListResourceBundle, only getContents has to be written. Key lookup,
 * caching and fallback to a parent bundle all come from the superclass.
 */
public class JNetTexts_es extends ListResourceBundle {

  /**
   * Keys are case-sensitive strings, and the $ inside a key such as "Objective$PropsDlg.TITLE" is
   * an ordinary character of that key. The FontStyle suffixes 0 to 3 line up with the
   * java.awt.Font values PLAIN, BOLD, ITALIC and BOLD|ITALIC. The title rows keep their '&1' and
   * '&2' markers inside single quotes.
   */
  static final Object[][] contents = {
    { "CEColor.Back",              "Color de fondo #&1"                      },
    { "CEColor.Link",              "Color de línea #&1"                      },
    { "CEColor.Note",              "Color de nota #&1"                       },
    { "CEColor.Text",              "Color de texto #&1"                      },
    { "CMD.ADD_TO_GROUP",          "Añadir a grupo"                          },
    { "CMD.NODE_ADD",              "Añadir nota"                             },
    { "CMD.SHOW_OUTPORTS",         "Flecha de efecto nueva"                  },
    { "FontSize",                  "&1 puntos"                               },
    { "FontStyle.0",               "Estándar"                                },
    { "FontStyle.1",               "Negrita"                                 },
    { "FontStyle.2",               "Cursiva"                                 },
    { "FontStyle.3",               "Negrita-Cursiva"                         },
    { "Header.T.ACTUAL",           "Real"                                    },
    { "Header.T.ASSESSMENT",       "Valoración"                              },
    { "Header.T.NAME",             "Elemento de estrategia/Ratio"            },
    { "Header.T.PLAN",             "Planificado"                             },
    { "Header.T.SCORE",            "Nota"                                    },
    { "Header.T.TARGET",           "Objetivo"                                },
    { "Header.T.TREND",            "Tendencia"                               },
    { "JNetGraphPic$EPDlg.L.COLOR","Color"                                   },
    { "JNetGraphPic$EPDlg.L.THCKNSS","Grosor"                                },
    { "JNetGraphPic$EPDlg.TITLE",  "Propiedades para enlace de '&1' a '&2'"  },
    { "Objective$PropsDlg.L.BACKCLR","Color de fondo"                        },
    { "Objective$PropsDlg.L.FONTSTL","Estilo de escritura"                   },
    { "Objective$PropsDlg.L.FONTSZ","Estilo de font"                         },
    { "Objective$PropsDlg.L.TEXT", "Texto del nodo"                        },
    { "Objective$PropsDlg.L.TEXTCLR","Color del texto"                      },
    { "Objective$PropsDlg.TITLE",  "Propiedades para el elemento de estrategia '&1'" },
    { "PostIt$PropsDlg.TITLE",     "Propiedades para nota '&1'"             },
  };

  /**
   * Returns the shared static table. Its rows are read when the superclass first builds its lookup
   * map.
   */
  public Object[][] getContents() {
    return contents;
  }
}
