/*
 * Supplies the Croatian ("hr") display strings for the curriculum application's menus, dialogs,
 * tooltips and pick lists as a Java resource bundle. The Java runtime finds the class by its
 * locale suffix when a bundle is requested for a Croatian locale. The only data is one static
 * table of key/value pairs, and getContents hands that table to ListResourceBundle, which builds
 * its lookup from it. Callers then fetch each label by key. A key not found here is searched for
 * in the parent bundles along the usual locale fallback chain before a MissingResourceException is
 * thrown.
 */
package com.sap.jnet.apps.curriculum;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means the class only has to supply getContents. The base class
 * builds the key-to-value map lazily on the first lookup or key listing and answers getString,
 * getObject and getKeys from it. Lookup is by exact, case-sensitive string match, so
 * "CBLanguage.D" and "CBLanguage.DE" are separate entries, and "CBLanguage." with nothing after
 * the dot is a key of its own. Every value is a String, so getString works on any key; a
 * non-String value would make getString throw a ClassCastException.
 */
public class JNetTexts_hr extends ListResourceBundle{
     static final Object[][] contents = {
// LOCALIZE THIS
      {"BUTTONS",				"Gumbi"},
      {"BUTTONS.0",				"Raspored"},
      {"BUTTONS.1",				"Opis"},
      {"BUTTONS.2",				"Klju\u010D"},
      {"CBLanguage.",             "<Jezik nije naveden>"},
      {"CBLanguage.0",            "Srpski"},
      {"CBLanguage.1",            "Kineski"},
      {"CBLanguage.2",            "Tajski"},
      {"CBLanguage.3",            "Korejski"},
      {"CBLanguage.4",            "Rumunjski"},
      {"CBLanguage.5",            "Slovenski"},
      {"CBLanguage.6",            "Hrvatski"},
      {"CBLanguage.7",            "Malezijski"},
      {"CBLanguage.8",            "Ukrajinski"},
      {"CBLanguage.9",            "Estonski"},
      {"CBLanguage.A",            "Arapski"},
      {"CBLanguage.B",            "Hebrejski"},
      {"CBLanguage.C",            "\u010Ce\u0161ki"},
      {"CBLanguage.D",            "Njema\u010Dki"},
      {"CBLanguage.DE",           "Njema\u010Dki"},
      {"CBLanguage.E",            "Engleski"},
      {"CBLanguage.EN",           "Engleski"},
      {"CBLanguage.F",            "Francuski"},
      {"CBLanguage.G",            "Gr\u010Dki"},
      {"CBLanguage.H",            "Ma\u0111arski"},
      {"CBLanguage.I",            "Talijanski"},
      {"CBLanguage.J",            "Japanski"},
      {"CBLanguage.K",            "Danski"},
      {"CBLanguage.L",            "Poljski"},
      {"CBLanguage.M",            "Kineski tradicionalni"},
      {"CBLanguage.N",            "Nizozemski"},
      {"CBLanguage.O",            "Norve\u0161ki"},
      {"CBLanguage.P",            "Portugalski"},
      {"CBLanguage.Q",            "Slova\u010Dki"},
      {"CBLanguage.R",            "Ruski"},
      {"CBLanguage.S",            "\u0160panjolski"},
      {"CBLanguage.T",            "Turski"},
      {"CBLanguage.U",            "Finski"},
      {"CBLanguage.V",            "\u0160vedski"},
      {"CBLanguage.W",            "Bugarski"},
      {"CBLanguage.X",            "Litvanski"},
      {"CBLanguage.Y",            "Letonski"},
	  {"CBLinePos.CENTRIC",		"Spojene veze"}, // Centric
      {"CBLinePos.DISTRIBUTED",	"Odvoji veze sjeci\u0161ta"},
      {"CBLinePos.DISTRIBUTED_LAYERED",         "Odvoji veze"}, // Distributed Layered
      {"CMD.EDGE_ADD",			"Dodaj redak"},
      {"CMD.EDGE_ADD_RECOMMENDED","Preporu\u010Deni te\u010Daj"},
      {"CMD.EDGE_ADD_REQUIRED",	"Potrebni te\u010Daj"},
      {"CMD.EDGE_PROPS",		"Uredi svojstva veze..."},
      {"CMD.EDGE_REMOVE", 		"Ukloni redak"},
      {"CMD.NEW.TOOLTIP",		"Kreiraj novu stazu"},
      {"CMD.NODE_ADD",			"Dodaj &te\u010Daj"},
      {"CMD.NODE_ADD_DETAILED",	"&detaljni te\u010Daj"},
      {"CMD.NODE_ADD_FOUNDATION","&osnovni te\u010Daj"},
      {"CMD.NODE_ADD_OVERVIEW",	"&uvodni te\u010Daj"},
      {"CMD.NODE_ADD_TEXTBOX",	"Dodaj &polje teksta"},
      {"CMD.NODE_ADD_TEXTBOX2",	"Dodaj &polje teksta koje se mo\u017Ee uskladiti"},
      {"CMD.NODE_PROPS",		"Svojstva te\u010Daja i veze..."},
      {"CMD.NODE_PROPS_TEXTBOX","Uredi svojstva polja teksta..."},
      {"CMD.NODE_REMOVE", 		"Ukloni te\u010Daj"},
      {"CMD.NODE_REMOVE_TEXTBOX","Ukloni polje teksta"},
      {"CMD.OPEN.TOOLTIP",		"Otvori postoje\u0107u stazu"},
      {"CMD.PRINT.TOOLTIP",		"Ispi\u0161i trenutnu stazu"},
      {"CMD.SAVE.TOOLTIP",		"Snimi trenutnu stazu"},
      {"CMD.SOCKET_ADD",		"Dodaj unos"},
      {"CMD.SOCKET_REMOVE",		"Ukloni unos"},
      {"CORPORATE",				"Korporativno"},
      {"CORPORATE.0",			"Korporativno"},
      {"CURRICULUM",            "Curriculum"},
      {"CURRICULUM.0",          "Globalno"},
      {"CURRICULUM.1",          "Ekran"},
      {"CURRICULUM.2",          "Ispi\u0161i"},
      {"CURRICULUM.3",          "Globalni ispis"},
      {"CURRICULUM.CMD.LINK_SMP","Veze do SMP"},
      {"CURRICULUM.CMD.PREVIEW.TOOLTIP","HTML pregled"},
      {"CURRICULUM.CMD.SAVE_LOCAL","Snimi lokalno"},
      {"CURRICULUM.CMD.SAVE_SAPNET","Snimi u SAPNet"},
      {"CURRICULUM.CMD.SETTINGS","Postave"},
      {"CURRICULUM.CMD.SETTINGS.TOOLTIP","Korisni\u010Dke postave"},
      {"DEFAULT_FILE_LOCATION",	"Preddefinirana lokacija datoteke"},
      {"DEFAULT_FILE_LOCATION.0","Trenutne staze"},
      {"DEFAULT_FILE_LOCATION.1","Oblici stila"},
      {"DEFAULT_FILE_LOCATION.2","Grafi\u010Dki prikaz"},
      {"DESCRIPTION",			"Opis"},
      {"DESCRIPTION.0",			"Naziv usluge"},
      {"DESCRIPTION.1",			"S listom rasporeda"},
      {"DESCRIPTION.2",			"Naziv usluge"},
	  {"EDlg.L.TYPE.CurLinkRecommended",		"Preporu\u010Deno"},
      {"EDlg.L.TYPE.CurLinkRequired",			"Potrebno"},
	  {"FILE",					"Datoteka"},
      {"FILE_NAMES",			"Nazivi datoteka"},
      {"FILE_NAMES.0",			"HTML eksenzija"},
      {"FILE_NAMES.1",			"HTML eksenzija (ispis)"},
      {"GRAPHICS",				"Grafi\u010Dki prikaz"},
      {"HTMLVIEWER.0",			"HTML preglednik (pretra\u017Eiva\u010D)"},
      {"JNcAppWindow$SettingsDlg.TITLE",          "Korisni\u010Dke postave za &1"},
      {"JNcAppWindow$SettingsDlg2.TITLE",         "Korisni\u010Dke postave"},
	  {"JNcEdgeDialog.L.TYPE",				"Tip veze"},
	  {"JNcEdgeDialog.TITLE",				"Svojstva retka od &1 do &2"},
	  {"JNetGraphPic$NdDlg.ARBITRARY",      "Arbitrarno"},
	  {"JNetGraphPic$NdDlg.CLLCTN",						"Naplata"},
	  {"JNetGraphPic$NdDlg.COUNTRY",						"Dr\u017Eava"},
	  {"JNetGraphPic$NdDlg.COURSE_PROPS",                    	"Svojstva te\u010Daja"},
	  {"JNetGraphPic$NdDlg.DSCRPTN",		"Opis"},
	  {"JNetGraphPic$NdDlg.LANGUAGE",                       "Jezik"},
	  {"JNetGraphPic$NdDlg.LINK_PROPS",                    	"Svojstva veze"},
	  {"JNetGraphPic$NdDlg.LPOS",			        "Polo\u017Eaj veze"},
	  {"JNetGraphPic$NdDlg.NO_LINK",          "Nema veze"},
	  {"JNetGraphPic$NdDlg.SCHEDULE",                            "Raspored"},
      {"JNetGraphPic$NdDlg.SMP",                      "SAP Service Marketplace"},
	  {"JNetGraphPic$NdDlg.TITLE",							"Naslov"},
      {"JNetGraphPic$NdDlg.URL",                      "URL"},
      {"JNetGraphPic$TxtBxDlg.ERR_LINES",          "'Vi\u0161e od pet redaka - tekst \u0107e biti skra\u0107en'"},
      {"JNetGraphPic$TxtBxDlg.L.TEXT",					    "Tekst"},
      {"JNetGraphPic$TxtBxDlg.L.URL",		                "URL"},
      {"JNetGraphPic$TxtBxDlg.TITLE",					"Svojstva polja teksta"},
//.................. country lists
      {"LCountry.21",			"SAP RJE\u0160ENJA"},
      {"LCountry.25",			"STEEB OBUKA"},
      {"LCountry.26",			"SAP RETAIL"},
      {"LCountry.85",			"SAP LABS MANNHEIM"},
      {"LCountry.AN",			"Australija/Novi Zeland"},  // Australien / Neuseeland
      {"LCountry.AR",			"Argentina"},  // Argentinien
      {"LCountry.AT",			"Austrija"},  // \u00d6sterreich
      {"LCountry.AU",			"Australija"},  // Australien
      {"LCountry.BE",			"Belgija"},  // Belgien
      {"LCountry.BR",			"Brazil"},  // Brasilien
      {"LCountry.CA",			"Kanada"},  // Kanada
      {"LCountry.CH",			"\u0160vicarska"},  // Schweiz
      {"LCountry.CL",			"\u010Cile"},  // Chile
      {"LCountry.CO",			"Kolumbija"},  // Kolumbien
      {"LCountry.CZ",			"\u010Ce\u0161ka Republika"},  // Tschechien
      {"LCountry.DE",			"Njema\u010Dka"},  // Deutschland
      {"LCountry.DK",			"Danska"},  // D\u00e4nemark
      {"LCountry.EP",			"EPF standardni te\u010Dajevi"},
      {"LCountry.ES",			"\u0160panjolska"},  // Spanien
      {"LCountry.FI",			"Finska"},  // Finnland
      {"LCountry.FR",			"Francuska"},  // Frankreich
      {"LCountry.GB",			"Velika Britanija"},  // Gro\u00dfbritannien
      {"LCountry.GC",			"Kina"},  // China
      {"LCountry.GR",			"Gr\u010Dka"},  // Griechenland
      {"LCountry.HU",			"Ma\u0111arska"},  // Ungarn
      {"LCountry.ID",			"Indonezija"},  // Indonesien
      {"LCountry.IN",			"Indija"},  // Indien
      {"LCountry.IT",			"Italija"},  // Italien
      {"LCountry.JP",			"Japan"},  // Japan
      {"LCountry.KR",			"Koreja"},  // Korea
      {"LCountry.LU",			"Luksemburg"},  // Luxemburg
      {"LCountry.MC",			"Monako"},  // Monaco
      {"LCountry.MX",			"Meksiko"},  // Mexiko
      {"LCountry.MY",			"Malezija"},  // Malaysien
      {"LCountry.NA",			"Sjeverna Amerika (SAD & Kanada)"},  // Nordamerika (USA & Kanada)
      {"LCountry.NL",			"Nizozemska"},  // Niederlande
      {"LCountry.NO",			"Norve\u0161ka"},  // Norwegen
      {"LCountry.NZ",			"Novi Zeland"},  // Neuseeland
      {"LCountry.PE",			"Peru"},  // Peru
      {"LCountry.PH",			"Filipini"},  // Philippinen
      {"LCountry.PL",			"Poljska"},  // Polen
      {"LCountry.PM",			"Organizacija upravljanja proizvodom"},  // Produktmanagement
      {"LCountry.PR",			"Portoriko"},  // Puerto Rico
      {"LCountry.PT",			"Portugal"},  // Portugal
      {"LCountry.RU",			"Rusija"},  // Russland
      {"LCountry.SA",			"Ju\u017Ena Azija"},  // S\u00fcdasien
      {"LCountry.SE",			"\u0160vedska"},  // Schweden
      {"LCountry.SG",			"Singapur"},  // Singapur
      {"LCountry.TH",			"Tajland"},  // Thailand
      {"LCountry.UN",			"SAP University"},
      {"LCountry.US",			"SAD"},  // USA
      {"LCountry.VE",			"Venezuela"},  // Venezuela
      {"LCountry.VV",			"Dr\u017Eava virtualne u\u010Dionice"},
      {"LCountry.YY",			"EPF standardni te\u010Dajevi"},
      {"LCountry.ZA",			"Ju\u017Ena Afrika"},  // S\u00fcdafrika
//...................
      {"LINES",					"Reci"},
      {"LINES.0",				"Pune crte"},
      {"LINES.1",				"Iscrtkane linije"},
      {"LINES.2",				"Pozadina"},
      {"PREFIXES",				"Prefiksi"},
      {"PREFIXES.0",			"Opis"},
      {"PREFIXES.1",			"Raspored"},
      {"PREFIXES.2",			"Kratki tekst"},
      {"SCHEDULE",				"Raspored"},
      {"SCHEDULE.0",			"Naziv usluge (njema\u010Dko korisni\u010Dko su\u010Delje)"},
      {"SCHEDULE.1",			"Naziv usluge (englesko korisni\u010Dko su\u010Delje)"},
      {"SCHEDULE.2",			"Jezik korisni\u010Dkog su\u010Delja"},
      {"SCHEDULE.2.ENGLISH",    "Engleski"},
      {"SCHEDULE.2.GERMAN",     "Njema\u010Dki"},
      {"SCHEDULE.3",            "Tip dijaloga"},
      {"SCHEDULE.3.RESULT_LIST","Trenutna lista rezultata"},
      {"SCHEDULE.3.SELECTION_MASK","Uklju\u010Di masku odabira"},
      {"SHORT_TEXT",			"Kratki tekst"},
      {"STYLE_SHEET",			"Oblik stila"},
      {"TEST", 					"Test"},
      {"XSL_HTML.0",			"XSL script (HTML)"},
      {"XSL_SVG.0",				"XSL script (SVG)"},
     };
//-------------
	public Object[][] getContents() {
     // Returns the static table itself, not a copy. ListResourceBundle reads it when it builds its
     // lookup on first use, and later lookups use that map rather than this method. Row order in
     // the table does not affect results, because retrieval goes by key.
     return contents;
     }
//-------------
     } // end JNetTexts_hr
