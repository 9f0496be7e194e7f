/*
 * Supplies Dutch display texts for the curriculum application as a Java ListResourceBundle. A
 * single static table pairs each lookup key with its translated string, and getContents hands that
 * table to the ResourceBundle machinery. When ResourceBundle.getBundle resolves a Dutch locale to
 * the _nl suffix, it loads this class, and any key missing here is looked up in the parent bundle
 * instead. Keys are grouped by a dotted prefix such as CBLanguage, LCountry, CMD or SCHEDULE: a
 * bare prefix serves as the group heading and the suffixed entries are its items. Nothing changes
 * after class loading, so lookups need no particular call order.
 */
package com.sap.jnet.apps.curriculum;

import java.util.ListResourceBundle;

/**
 * The class must stay public and keep its implicit public no-argument constructor, because
 * ResourceBundle creates it reflectively from the base name plus the locale suffix. If the class
 * is renamed or loses the _nl suffix, Dutch locales no longer find it, and every lookup quietly
 * falls back to the parent bundle's texts instead of failing.
 */
public class JNetTexts_nl extends ListResourceBundle {

  static final Object [][] contents = new Object [] [] {

    { "BUTTONS",                           "Knoppen" },
    { "BUTTONS.0",                         "Inplannen" },
    { "BUTTONS.1",                         "Omschrijving" },
    { "BUTTONS.2",                         "Key" },

    { "CBLanguage.",                       "<Geen taal vastgelegd>" },
    { "CBLanguage.0",                      "Servisch" },
    { "CBLanguage.1",                      "Chinees" },
    { "CBLanguage.2",                      "Thai" },
    { "CBLanguage.3",                      "Koreaans" },
    { "CBLanguage.4",                      "Roemeens" },
    { "CBLanguage.5",                      "Sloveens" },
    { "CBLanguage.6",                      "Kroatisch" },
    { "CBLanguage.7",                      "Maleis" },
    { "CBLanguage.8",                      "Oekra\u00efens" },
    { "CBLanguage.9",                      "Ests" },
    { "CBLanguage.A",                      "Arabisch" },
    { "CBLanguage.B",                      "Hebreeuws" },
    { "CBLanguage.C",                      "Tsjechisch" },
    { "CBLanguage.D",                      "Duits" },
    { "CBLanguage.DE",                     "Duits" },
    { "CBLanguage.E",                      "Engels" },
    { "CBLanguage.EN",                     "Engels" },
    { "CBLanguage.F",                      "Frans" },
    { "CBLanguage.G",                      "Grieks" },
    { "CBLanguage.H",                      "Hongaars" },
    { "CBLanguage.I",                      "Italiaans" },
    { "CBLanguage.J",                      "Japans" },
    { "CBLanguage.K",                      "Deens" },
    { "CBLanguage.L",                      "Pools" },
    { "CBLanguage.M",                      "Traditioneel Chinees" },
    { "CBLanguage.N",                      "Nederlands" },
    { "CBLanguage.O",                      "Noors" },
    { "CBLanguage.P",                      "Portugees" },
    { "CBLanguage.Q",                      "Slowaaks" },
    { "CBLanguage.R",                      "Russisch" },
    { "CBLanguage.S",                      "Spaans" },
    { "CBLanguage.T",                      "Turks" },
    { "CBLanguage.U",                      "Fins" },
    { "CBLanguage.V",                      "Zweeds" },
    { "CBLanguage.W",                      "Bulgaars" },
    { "CBLanguage.X",                      "Litouws" },
    { "CBLanguage.Y",                      "Lets" },

    { "CBLinePos.CENTRIC",                 "Relaties centreren" },
    { "CBLinePos.DISTRIBUTED",             "Relaties scheiden" },
    { "CBLinePos.DISTRIBUTED_LAYERED",     "Relaties scheiden" },

    { "CMD.EDGE_ADD",                      "Regel toevoegen" },
    { "CMD.EDGE_ADD_RECOMMENDED",          "Aanbevolen cursus" },
    { "CMD.EDGE_ADD_REQUIRED",             "Vereiste cursus" },
    { "CMD.EDGE_PROPS",                    "Regeleigenschappen bewerken ..." },
    { "CMD.EDGE_REMOVE",                   "Regel verwijderen" },
    { "CMD.NEW.TOOLTIP",                   "Nieuw pad cre\u00ebren" },
    { "CMD.NODE_ADD",                      "&Cursus toevoegen" },
    { "CMD.NODE_ADD_DETAILED",             "&Gedetailleerde cursus" },
    { "CMD.NODE_ADD_FOUNDATION",           "&Basiscursus" },
    { "CMD.NODE_ADD_OVERVIEW",             "&Overzichtscursus" },
    { "CMD.NODE_ADD_TEXTBOX",              "&Tekstveld toevoegen" },
    { "CMD.NODE_ADD_TEXTBOX2",             "&Aanpasbaar tekstveld toevoegen" },
    { "CMD.NODE_PROPS",                    "Cursus- en linkeigenschappen..." },
    { "CMD.NODE_PROPS_TEXTBOX",            "Tekstveldeigenschappen bewerken..." },
    { "CMD.NODE_REMOVE",                   "Cursus verwijderen" },
    { "CMD.NODE_REMOVE_TEXTBOX",           "Tekstveld verwijderen" },
    { "CMD.OPEN.TOOLTIP",                  "Bestaand pad openen" },
    { "CMD.PRINT.TOOLTIP",                 "Huidig pad afdrukken" },
    { "CMD.SAVE.TOOLTIP",                  "Huidig pad opslaan" },
    { "CMD.SOCKET_ADD",                    "Invoer toevoegen" },
    { "CMD.SOCKET_REMOVE",                 "Invoer verwijderen" },

    { "CORPORATE",                         "Voor hele onderneming" },
    { "CORPORATE.0",                       "Voor hele onderneming" },

    { "CURRICULUM",                        "Curriculum" },

    { "CURRICULUM.0",                      "Globaal" },
    { "CURRICULUM.1",                      "Scherm" },
    { "CURRICULUM.2",                      "Afdrukken" },
    { "CURRICULUM.3",                      "Globaal afdrukken" },
    { "CURRICULUM.CMD.LINK_SMP",           "Verbinding met SMP" },
    { "CURRICULUM.CMD.PREVIEW.TOOLTIP",    "HTML-preview" },
    { "CURRICULUM.CMD.SAVE_LOCAL",         "Lokaal opslaan" },
    { "CURRICULUM.CMD.SAVE_SAPNET",        "Opslaan op SAPNet" },
    { "CURRICULUM.CMD.SETTINGS",           "Instellingen" },
    { "CURRICULUM.CMD.SETTINGS.TOOLTIP",   "Gebruikersinstellingen" },
    { "DEFAULT_FILE_LOCATION",             "Standaardbestandsoplag" },
    { "DEFAULT_FILE_LOCATION.0",           "Huidige paden" },
    { "DEFAULT_FILE_LOCATION.1",           "Opmaakmodellen" },
    { "DEFAULT_FILE_LOCATION.2",           "Grafische weergave" },
    { "DESCRIPTION",                       "Omschrijving" },
    { "DESCRIPTION.0",                     "Servicenaam" },
    { "DESCRIPTION.1",                     "Met afsprakenlijst" },
    { "DESCRIPTION.2",                     "Servicenaam" },

    { "EDlg.L.TYPE.CurLinkRecommended",    "Aanbevolen relatie" },
    { "EDlg.L.TYPE.CurLinkRequired",       "Vereiste relatie" },

    { "FILE",                              "Bestand" },
    { "FILE_NAMES",                        "Bestandsnamen" },
    { "FILE_NAMES.0",                      "HTML-uitbreiding" },
    { "FILE_NAMES.1",                      "HTML-uitbreiding (afdrukken)" },
    { "GRAPHICS",                          "Grafische weergave" },

    { "HTMLVIEWER.0",                      "HTML-viewer (webbrowser)" },

    { "JNcAppWindow$SettingsDlg.TITLE",    "Gebruikerinstellingen voor &1" }, // &1 = Applicationtitle
    { "JNcAppWindow$SettingsDlg2.TITLE",   "Gebruikersinstellingen" },

    { "JNcEdgeDialog.L.TYPE",              "Relatietype" },
    { "JNcEdgeDialog.TITLE",               "Regeleigenschappen &1 t/m &2" }, // &1 &2 = Displayname des Start bzw. Ziel Knotens

    { "JNetGraphPic$NdDlg.ARBITRARY",      "Willekeurig" },
    { "JNetGraphPic$NdDlg.CLLCTN",         "Collection" },
    { "JNetGraphPic$NdDlg.COUNTRY",        "Land" },
    { "JNetGraphPic$NdDlg.COURSE_PROPS",   "Cursuseigenschappen" },
    { "JNetGraphPic$NdDlg.DSCRPTN",        "Omschrijving" },
    { "JNetGraphPic$NdDlg.LANGUAGE",       "Taal" },
    { "JNetGraphPic$NdDlg.LINK_PROPS",     "Link - eigenschappen" },
    { "JNetGraphPic$NdDlg.LPOS",           "Relatiepositie" },
    { "JNetGraphPic$NdDlg.NO_LINK",        "Geen link" },
    { "JNetGraphPic$NdDlg.SCHEDULE",       "Inplannen" },
    { "JNetGraphPic$NdDlg.SMP",            "SAP Service Marketplace" },
    { "JNetGraphPic$NdDlg.TITLE",          "Titel" },
    { "JNetGraphPic$NdDlg.URL",            "URL" },

    { "JNetGraphPic$TxtBxDlg.ERR_LINES",   "Meer dan vijf regels - tekst wordt afgekapt" },
    { "JNetGraphPic$TxtBxDlg.L.TEXT",      "Tekst" },
    { "JNetGraphPic$TxtBxDlg.L.URL",       "URL" },
    { "JNetGraphPic$TxtBxDlg.TITLE",       "Eigenschappen tekstveld" },

    { "LCountry.21",                       "SAP-OPLOSSINGEN" },
    { "LCountry.25",                       "STEEB-opleiding" },
    { "LCountry.26",                       "SAP RETAIL" },
    { "LCountry.85",                       "SAP LABS MANNHEIM" },
    { "LCountry.AN",                       "Australi\u00eb/Nieuw-Zeeland" },
    { "LCountry.AR",                       "Argentini\u00eb" },
    { "LCountry.AT",                       "Oostenrijk" },
    { "LCountry.AU",                       "Australi\u00eb" },
    { "LCountry.BE",                       "Belgi\u00eb" },
    { "LCountry.BR",                       "Brazili\u00eb" },
    { "LCountry.CA",                       "Canada" },
    { "LCountry.CH",                       "Zwitserland" },
    { "LCountry.CL",                       "Chili" },
    { "LCountry.CO",                       "Colombia" },
    { "LCountry.CZ",                       "Tsjechische Republiek" },
    { "LCountry.DE",                       "Duitsland" },
    { "LCountry.DK",                       "Denemarken" },
    { "LCountry.EP",                       "EPF-standaardcursus" },
    { "LCountry.ES",                       "Spanje" },
    { "LCountry.FI",                       "Finland" },
    { "LCountry.FR",                       "Frankrijk" },
    { "LCountry.GB",                       "Groot-Brittanni\u00eb" },
    { "LCountry.GC",                       "China" },
    { "LCountry.GR",                       "Griekenland" },
    { "LCountry.HU",                       "Hongarije" },
    { "LCountry.ID",                       "Indonesi\u00eb" },
    { "LCountry.IN",                       "India" },
    { "LCountry.IT",                       "Itali\u00eb" },
    { "LCountry.JP",                       "Japan" },
    { "LCountry.KR",                       "Korea" },
    { "LCountry.LU",                       "Luxemburg" },
    { "LCountry.MC",                       "Monaco" },
    { "LCountry.MX",                       "Mexico" },
    { "LCountry.MY",                       "Maleisi\u00eb" },
    { "LCountry.NA",                       "Noord-Amerika (VS & Canada)" },
    { "LCountry.NL",                       "Nederland" },
    { "LCountry.NO",                       "Noorwegen" },
    { "LCountry.NZ",                       "Nieuw-Zeeland" },
    { "LCountry.PE",                       "Peru" },
    { "LCountry.PH",                       "Filipijnen" },
    { "LCountry.PL",                       "Polen" },
    { "LCountry.PM",                       "Productbeheerorganisatie" },
    { "LCountry.PR",                       "Puerto Rico" },
    { "LCountry.PT",                       "Portugal" },
    { "LCountry.RU",                       "Rusland" },
    { "LCountry.SA",                       "Zuid-Azi\u00eb" },
    { "LCountry.SE",                       "Zweden" },
    { "LCountry.SG",                       "Singapore" },
    { "LCountry.TH",                       "Thailand" },
    { "LCountry.UN",                       "SAP University" },
    { "LCountry.US",                       "USA" },
    { "LCountry.VE",                       "Venezuela" },
    { "LCountry.VV",                       "Virtual classroom - land" },
    { "LCountry.YY",                       "EPF-standaardcursus" },
    { "LCountry.ZA",                       "Zuid-Afrika" },

    { "LINES",                             "Lijnen" },
    { "LINES.0",                           "Doorgetrokken lijnen" },
    { "LINES.1",                           "Onderbroken lijnen" },
    { "LINES.2",                           "Achtergrond" },

    { "PREFIXES",                          "Prefixen" },
    { "PREFIXES.0",                        "Omschrijving" },
    { "PREFIXES.1",                        "Inplannen" },
    { "PREFIXES.2",                        "Korte tekst" },
    { "SCHEDULE",                          "Inplannen" },
    { "SCHEDULE.0",                        "Servicenaam (Duitse UI)" },
    { "SCHEDULE.1",                        "Servicenaam (Engelse UI)" },
    { "SCHEDULE.2",                        "UI-taal" },
    { "SCHEDULE.2.ENGLISH",                        "Engels" },
    { "SCHEDULE.2.GERMAN",                        "Duits" },
    { "SCHEDULE.3",                        "Dialoogtype" },
    { "SCHEDULE.3.RESULT_LIST",                        "Directe resultaatlijst" },
    { "SCHEDULE.3.SELECTION_MASK",                        "Selectiemasker invoegen" },
    { "SHORT_TEXT",                        "Korte tekst" },
    { "STYLE_SHEET",                       "Stylesheet" },

    { "TEST",                              "Test" },

    { "XSL_HTML.0",                        "XSL-script (HTML)" },
    { "XSL_SVG.0",                         "XSL-script (SVG)" },

  }; // end of contents

  /**
   * ListResourceBundle calls this when it first needs a value and copies the pairs into its own
   * key map. It returns the shared static array itself, not a copy. The field is final only as a
   * reference and is visible to the whole package, so code that altered its rows would change the
   * table for every instance of this bundle. Changes made after the bundle has built its map may
   * not show up in later lookups.
   */
  public Object [][] getContents () {

    // Worked lookups: getString("LCountry.NL") yields "Nederland", and getString("CBLanguage.")
    // yields the placeholder for no language. Both CBLanguage.D and CBLanguage.DE yield "Duits",
    // because they are separate keys that happen to share a value. A key absent here, such as one
    // with no Dutch translation, is answered by the parent bundle chain, and a key missing
    // everywhere makes getString throw MissingResourceException. When retranslating, keep the &1
    // and &2 markers in the two entries whose side comments say they are filled in with the
    // application title or node names.
    return contents;

  }

} // end of JNetTexts_nl
