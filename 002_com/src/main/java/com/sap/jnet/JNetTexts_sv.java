/*
 * Supplies the Swedish texts for the program's error messages, menus, tooltips, dialogs, layout
 * options and paper sizes as a java.util ListResourceBundle, so ResourceBundle.getBundle can pick
 * it for a Swedish locale by the _sv suffix on the class name. A single static contents table
 * holds the key and value pairs, grouped by key prefix such as JNetException, JNetError, CMD, the
 * JNc dialog names, YOptsDlg and Prt.MSz. Many values carry markers like &1 and &2, which this
 * bundle returns as literal text; any replacement is left to the code that reads them. A key
 * missing from this table is looked up in the bundle's parent chain.
 */
package com.sap.jnet;

import java.util.ListResourceBundle;

/**
* Translation resource bundle for the 'sv' (swedish) locale.
*/
public class JNetTexts_sv extends ListResourceBundle
{
    /**
    * Contents of locale-specific translations.
    */

    static final Object[][] contents = {
/*
============================================================================================================
 *
 *  JNet Resources
 *
============================================================================================================
*/
/*
------------------------------------------------------------------------------------------------------------
 *
 *  Error and exception messages
 *
------------------------------------------------------------------------------------------------------------
*/
    { "JNetException.OK",                   "Inget undantag" },
    { "JNetException.UNSPEC_EXCEPTION",     "JNet-undantag: &1" },
    { "JNetException.SYSTEM_EXCEPTION",     "java.lang.Exception: &1" },
    { "JNetException.VM_NOT_SUPPORTED",     "Java VM stöds ej" },

    { "JNetException.ILLEGAL_ARGUMENT",     "Otillåtet argument för metod &1: &2" },
    { "JNetException.OBJ_NOT_INITIALZD",    "Objekt ej initialiserat: &1; &2" },
    { "JNetException.NOT_SUPPORTED",        "Funktion stöds ej (ännu): &1" },
    { "JNetException.CFG_COMMAND",          "JNet-kommandoegenskaper hittades ej: '&1'" },
    { "JNetException.COMPONENT",            "JNet-komponent '&1' kan ej skapas" },
    { "JNetException.ABORT",                "JNet avbröts (kod=&1)" },

    { "JNetException.XMLS_NO_DOM",          "Fel i XML-schema: &1 kan ej serienumreras" },
    { "JNetException.XMLS_NO_CLASS",        "Fel i XML-schema: Ingen klass registrerad för '&1'" },
    { "JNetException.XMLS_WRONG_CLASS",     "Fel i XML-schema: Klass '&1' != Klass '&2'" },
    { "JNetException.XMLS_NAME_UNKNOWN",    "Fel i XML-schema: Namnet '&1' finns ej i XML-schemat" },

    { "JNetException.XML_ENCODING",         "Fel vid XML-dekryptering (skrivning)" },
    { "JNetException.XML_DECODING",         "Fel vid XML-dekryptering (läsning). Rad &1, kolumn &2, meddelande: &3" },

    { "JNetException.XML_TYPE_DEF",         "?" },
    { "JNetException.XML_DEC_RECURSION",    "Rekursion vid läsning av typ-repositories; ID = '&1'" },
    { "JNetException.XML_DEC_NUM_FORMAT",    "Fel vid XML-dekryptering: Syntaxanalys av tal kan ej utföras i tagg/attribut '&1' (&2)" },
    { "JNetException.HTML_FORMAT",          "Fel i HTML-format i strängen '&1'" },

    { "JNetException.GR_INCONSISTENT",      "Graf inkonsistent: &1" },
    { "JNetException.GR_PLUG_INDEX",        "Graf inkonsistent: Ogiltigt plug-index (&2) för noden &1: &2" },
    { "JNetException.GR_SOCKET_INDEX",      "Graf inkonsistent: Ogiltig förbindelseingång med index &2 för noden &1: &2" },
    { "JNetException.GR_SOCKMIN_REACHED",   "Förbindelseingång kan ej raderas; min. antal för noden &1 har nåtts: &2" },
    { "JNetException.GR_SOCKMAX_REACHED",   "Förbindelseingång kan ej raderas; max. antal för noden &1 har nåtts: &2" },
    { "JNetException.GR_LINK_NO_FROM",      "Förbindelse utan 'från'-nod" },
    { "JNetException.GR_FROM_NOT_FOUND",    "'Från'-nod hittades ej: &1" },
    { "JNetException.GR_LINK_NO_TO",        "Förbindelse utan 'till'-nod" },
    { "JNetException.GR_TO_NOT_FOUND",      "'till'-noden hittades ej: &1" },
    { "JNetException.GR_SOCKET_USE",        "Förbindelseingång med index &2 för noden &1 ej klar" },

    { "JNetException.GANTT_DATA",           "Otillåtna Gantt-data: &1" },

    { "JNetError.OK",                       "Inget fel" },
    { "JNetError.UNKNOWN_ERROR",            "Okänt felnummer: &1" },

    { "JNetError.CUSTOM_ERROR",             "&1" },

    { "JNetError.VM_NOT_SUPPORTED",         "Java VM medges ej: &1.\n " +
                                            "Denna Java VM medges ej av JNet - Fråga Er systemadministratör efter " +
                                            "VM stödd av JNet" }, 
    { "JNetError.XML",                      "XML-fel vid parsning\n&1" },

    { "JNetError.INITIALISATION",           "Initialiseringsfel: JNet måste startas med en giltig datafil" },
    { "JNetError.FILE_NOT_FOUND",           "Resurs '&1' kan ej öppnas - \n" +
                                            "Orsak i protokollfil (Java Console) - Sätt trace-nivå till \"2\" och " +
                                            "starta om JNet om mer exakta meddelanden behövs." },
    { "JNetError.MALFORMED_SERVER_URL",      "Otillåten server-URL: '&1'" },
    { "JNetError.SERVER_NOT_FOUND",           "Kan ej återställa förbindelsen till servern '&1'" },
    { "JNetError.WRITE_TO_SERVER",            "Filen '&1' kan ej skickas till servern" },
    { "JNetError.ILLEGAL_FILE_NAME",          "Otillåtet filnamn: '&1'" },
    { "JNetError.UNKNOWN_FORMAT_READ",      "Dataformat för läsning stöds ej: '&1'" },
    { "JNetError.UNKNOWN_FORMAT_WRITE",     "Filformat medges ej för skrivning:'&1'\n" +
                                            "Denna JNet-konfiguration medger följande utmatningsformat: " +
                                            "XML (standard), GML, DOT" +
                                            "&2" +
                                            "&3" },
    { "JNetError.UNKNOWN_FORMAT_WRITE.2",    "och följande bildformat:" },
    { "JNetError.NO_PRINTING",               "Ej tillåtet att skriva ut i en miljö där JNet utförs" },
    { "JNetError.NO_PRINTER",               "Ingen skrivare installerad. Installera en skrivare eller försök på nytt... \n\nUndantagsdetaljer: &1" }, 

    { "JNetError.DATA_NO_VERSION",          "Hittade ingen versionsinformation i XML-taggen <&1>. JNet-versionen stöder &2 eller högre." },
    { "JNetError.DATA_WRONG_VERSION",       "Fel version av XML-taggen <&1>: &2. Denna version av JNet stöder &3 eller lägre." },
    { "JNetError.DATA_INCOMPATIBLE",        "Data i filen &1 är ej kompatibla med JNet-instansen. Starta JNet med parameter \"-appname=&2\" på nytt" },
    { "JNetError.DATA_NO_GRAPH",            "Hittade inga data för en graf i dataposten &1" },
    { "JNetError.DATA_SEMANTICS",           "Fel i data: &1" },

    { "JNetError.APPLET_CONNECTION",        "Problem i Applet/serverförbindelse (getCodeBase())" },
    { "JNetError.HREF_NOT_FOUND",           "En resursfil (&1), som har refererats i en datafil, kunde inte läsas in: &2" },

    { "JNetError.GRED_SOCKET_OCCUPIED",     "Denna ingång är upptagen" },
    { "JNetError.GRED_CYCLE",               "Denna förbindelse skulle skapa en otillåten cykel" },
    { "JNetError.GRED_DELEG_SOCKET_OCC",    "Denna kant kan inte raderas, eftersom tillhörande nodingång inte är ledig." },
    { "JNetError.GRED_NOT_A_TREE",          "Strukturen under noden '&1' är ingen hierarki" },
    { "JNetError.GRED_ILLEGAL_NODE_POS",    "Markerade noder befinner sig i otillåtna positioner. Flytta till lediga positioner." },
    { "JNetError.GRED_DELETE_MIN_EDGE",     "Denna kant kan ej raderas eftersom minsta antal utgående förbindelser för denna nodtyp '&1' har nåtts" },


    { "JNetError.CMD_APPLET_NOT_READY",         "JNet-fel i kommandot: Applet ej klart för bearbetning av kommandon" },
    { "JNetError.CMD_EMPTY_CMD_STRING",         "JNet-fel i kommandot: Tom kommandosträng" },
    { "JNetError.CMD_UNKNOWN_COMMAND",          "JNet-fel i kommandot: Okänt kommando: '&1'" },
    { "JNetError.CMD_COMMAND_DISABLED",         "JNet-fel i kommandot: Kommando '&' är (f.n.) inaktiverat" },
    { "JNetError.CMD_UNKNOWN_WINID",            "JNet-fel i kommandot: Okänd fönster-ID: '&1'" },
    { "JNetError.CMD_EMPTY_WINID",              "JNet-fel i kommandot: Fönster-ID får ej vara tom" },
    { "JNetError.CMD_DUPLICATE_WINID",          "JNet-fel i kommandot: Dubbelt fönster-ID: '&1'" },
    { "JNetError.CMD_NOTHING_SELECTED",         "JNet-fel i kommandot: Minst ett objekt måste väljas (har ej gjorts) för kommandot &1" },
    { "JNetError.CMD_ILLEGAL_OBJECT_REF",       "JNet-fel i kommandot: Otillåten objektreferens (&1) för kommando '&2'" },
    { "JNetError.CMD_ILGL_OBJ_FOR_CMD",         "JNet-fel i kommandot: Otillåten objekttyp (&1) för kommando '&2'" },
    { "JNetError.CMD_ILLEGAL_PARAMTERS",        "JNet-fel i kommandot: Otillåtna parametrar (&1) för kommando '&2'" },
    { "JNetError.CMD_NO_MODEL",                 "JNet-fel i kommandot: Kommando &1 kräver en modell (som f.n. ej finns)" },
    { "JNetError.CMD_MODEL_NOT_EDITABLE",       "JNet-fel i kommandot: Aktuell modell kan ej bearbetas" },
    { "JNetError.CMD_WAIT_INTERRUPTED",         "JNet-fel i kommandot: Väntan på kommandoresultat avbröts efter &1 sekunder" },

    { "JNetError.TYPE_UNKNOWN",                 "Typ '&1' otillåten för klass '&2'" },
    { "JNetError.TYPE_ILLEGAL",                 "Otillåten typ: &1" },

    { "JNetError.LAYOUTER_NO_JAR",              "Klass för layouter av typen &1 hittades ej" },
    { "JNetError.LAYOUTER_NO_MEMORY",           "Minnesfel vid uppläggning av layout. Försök att ändra layouteralternativen eller öka Java-Heap-minnesutrymmet (se Example Corp-not 1014381)" },
    { "JNetError.LAYOUTER_EXCEPTION",           "Undantag för layoutrutin: &1\nLayoutrutin meddelade ovanstående fel - " +
                                                "Man kan fortsätta och spara, men layout för noder, kanter och texter blir förmodligen ej optimal" },

    { "JNetError.NO_FILTER_SPECIFIED",          "Inget filter angiven för filteroperation" },
    { "JNetError.EMPTY_FILTER_REFERENCE",       "Filteroperation behöver en ifylld referens" },
    { "JNetError.ILGL_FILTER_REFERENCE",        "Referenskvantitet f. filter '&1' ej i denna graf - \n" +
                                                "Referenskvant. var angiven som '&2' - Den måste vara nod-ID, " +
                                                "(kommaseparerad) lista ö. nod-ID el. tom (d.v.s. akt. urval) - " +
                                                "I annat fall måste varje nod finnas" },
    { "JNetError.EMPTY_FILTER_SET",             "Filteroperation resulterade i en tom uppsättning noder" },


    { "JNetError.APPLICATION",              "Applikationsfel: &1" },
    { "JNetError.LAST",                     "Detta fel ska aldrig inträffa" },

/*
------------------------------------------------------------------------------------------------------------
 *
 *  Command definitions
 *
------------------------------------------------------------------------------------------------------------
*/

    { "CMD.CHAR_MNEMONIC",                  "&" },

    { "CMD.SWITCH_FRAME.TOOLTIP",               "Växla ram för editorn" },

    { "CMD.FILE",                   "Fil" },
    { "CMD.NEW",                    "Ny" },
    { "CMD.NEW.TOOLTIP",            "Skapa ny modell" },
    { "CMD.OPEN",                   "Öppna..." },
    { "CMD.OPEN.TOOLTIP",           "Läs in ny modell" },

    { "CMD.INSERT",                 "Infoga..." },
    { "CMD.INSERT.TOOLTIP",         "Infoga nya data i den aktuella modellen" },

    { "CMD.LOAD_LAST_SAVED",        "Läs in senaste dokumentversion" },
    { "CMD.LOAD_LAST_SAVED.TOOLTIP","Läs in senast sparade data" },
    { "CMD.SAVE",                   "Spara" },
    { "CMD.SAVE.TOOLTIP",           "Spara aktuell modell" },
    { "CMD.SAVE_AS",                "Spara som..." },
    { "CMD.SAVE_AS.TOOLTIP",        "Spara som..." },


    { "CMD.INSERT",                 "Infoga..." },
    { "CMD.PRINT",                  "Skriv ut..." },
    { "CMD.PRINT.TOOLTIP",         "Skriv ut aktuell modell" },
    { "CMD.PRINT_PREVIEW",          "Förhandsgranska..." },
    { "CMD.PRINT_PREVIEW.TOOLTIP",  "Konfigurera utskrift" },
    { "CMD.PRINT_PAGE",             "Skriv ut på en sida..." },
    { "CMD.EXPORT",                 "Exportera som bitkarta..." },
    { "CMD.OPTIONS",                "Alternativ" },
    { "CMD.OPTIONS.TOOLTIP",        "Bearbeta JNet-alternativ" },
    { "CMD.CLOSE",                  "Stäng" },

    { "CMD.EXIT",                   "Avsluta" },

    { "CMD.EDIT",                   "Bearbeta" },
    { "CMD.UNDO",                   "Annullera" },
    { "CMD.UNDO.TOOLTIP",        "Ångra senaste aktiviteten" },
    { "CMD.REDO",                   "Upprepa..." },
    { "CMD.REDO.TOOLTIP",        "Återställ senaste 'ångra'-aktiviteten" },
    { "CMD.CUT",                    "Klipp ut" },
    { "CMD.CUT.TOOLTIP",            "Radera och kopiera till urklipp" },
    { "CMD.COPY",                   "Kopiera" },
    { "CMD.COPY.TOOLTIP",           "Kopiera till urklipp" },
    { "CMD.PASTE",                  "Infoga" },
    { "CMD.PASTE.TOOLTIP",          "Infoga från urklipp" },
    { "CMD.EXTRACT",                "Extrahera" },
    { "CMD.EXTRACT.TOOLTIP",        "Kopiera till nytt dokument" },
    { "CMD.DELETE",                 "Radera" },
    { "CMD.SELECT",                 "Välj" },
    { "CMD.SELECT_ALL",             "Välj alla" },
    { "CMD.FIND",                   "Sök" },
    { "CMD.FIND.TOOLTIP",        "Sök noder för beteckningar" },
    { "CMD.FIND_AGAIN",             "Sök nästa" },

    { "CMD.COLLAPSE",               "Komprimera" },
    { "CMD.COLLAPSE.TOOLTIP",    "Komprimera containernod eller hierarki" },
    { "CMD.EXPAND",                 "Expandera" },
    { "CMD.EXPAND.TOOLTIP",    "Expandera containernod eller hierarki" },

    { "CMD.GRAPH_PROPS",            "Ändra egenskaper för graf..." },
    { "CMD.NODE_PROPS",             "Bearbeta nodegenskaper..." },
    { "CMD.NODE_ADD",               "Skapa nod" },
    { "CMD.NODE_REMOVE",            "Ta bort nod" },
    { "CMD.SOCKET_ADD",             "Lägg till nodinmatning" },
    { "CMD.SOCKET_REMOVE",          "Ta bort nodinmatning" },
    { "CMD.EDGE_ADD",               "Lägg till kant" },
    { "CMD.EDGE_REMOVE",            "Ta bort kant" },
    { "CMD.EDGE_PROPS",             "Bearbeta kantegenskaper..." },

    { "CMD.VIEW",                   "Vy" },
    { "CMD.SET_VIEWPORT",           "Bläddra i fönster" },
    { "CMD.SET_VIEWPORT.TOOLTIP",   "Bläddra i fönstret för den angivna positionen" },
    { "CMD.FIT",                    "Anpassa till fönster" },

    { "CMD.ZOOM_IN",                "Förstora" },
    { "CMD.ZOOM_IN.TOOLTIP",        "Förstora" },
    { "CMD.ZOOM_OUT",               "Förminska" },
    { "CMD.ZOOM_OUT.TOOLTIP",       "Förminska" },
    { "CMD.ZOOM_RESET",             "Zoom till originalstorlek" },

    { "CMD.TOGGLE_GRID",            "Växla bakgrundsgitter" },
    { "CMD.TOGGLE_GRID.TOOLTIP",    "Växla bakgrundsgitter" },

    { "CMD.NAVIGATE",               "Växla navigeringsfönster" },
    { "CMD.NAVIGATE.TOOLTIP",       "Växla navigeringsfönster" },

    { "CMD.CENTER_NODE",            "Bläddra till nod i fönster" },
    { "CMD.CENTER_NODE.TOOLTIP",    "Bläddra i fönstret tills den angivna noden visas" },

    { "CMD.FILTER",                   "Filtrera" },
    { "CMD.FILTER.TOOLTIP",           "Utför aktuell filteroperation" },
    { "CMD.FILTER_OPTIONS",           "Filteralternativ..." },
    { "CMD.FILTER_OPTIONS.TOOLTIP",   "Skapa och ändra filter" },

    { "CMD.HELP",                   "Hjälp" },
    { "CMD.HELP_HELP",              "Hjälp..." },
    { "CMD.HELP_ABOUT",             "Om JNet..." },
    { "CMD.HELP_ABOUT.TOOLTIP",     "Se i fältet 'Om'" },

/*
 *  zoom, layout
 */

    { "CMD.ZOOM",                   "Förstora" },
    { "CMD.ZOOM.TOOLTIP",           "Zooma aktuell vy" },
    { "CMD.ZOOM.VALUES",            "50 %,100 %,150 %,200 %,300 %,400 %,FIT" },

    { "CMD.LAYOUT",                 "Layout" },
    { "CMD.LAYOUT.TOOLTIP",         "Automatisk layout för den aktuella modellen" },
    { "CMD.LAYOUT.VALUES",          "Tillfällig, hierarki, hierarkisk" },
    { "CMD.LAYOUT_OPTIONS",         "Layoutalternativ" },
    { "CMD.LAYOUT_OPTIONS.TOOLTIP", "Definiera alternativ för automatisk layouter" },

/*
 *  Applet
 */

    { "CMD.LOADGUID.TOOLTIP", "Läs in data från GUID" },

/*
------------------------------------------------------------------------------------------------------------
 *
 *  Applet and application frame
 *
------------------------------------------------------------------------------------------------------------
*/

    { "JNetApplet.TITLE",                   "JNet &1 - [&2&3]" },

    { "JNetApplet.TITLE_NAVIGATION",        "JNet-navigering" },
    { "JNetApplet.TITLE_PREVIEW",           "JNet-förhandsgranskning" },

    { "JNcAbout.TITLE",                 "Om JNet" },
    { "JNcAbout.VERSION",               "Version" },
    { "JNcAbout.APPVERSION",            "Version_" },
    { "JNcAbout.COPYRIGHT",             "Copyright (c) 2001-&1 by Example Corp" },

    { "JNcAbout.BUILD",                 "Build" },
    { "JNcAbout.BUILD_DETAILS",         "Ytterligare build-information" },
    { "JNcAbout.BUILD_VM",              "VM" },
    { "JNcAbout.BUILD_DATE",            "Datum" },
    { "JNcAbout.BUILD_HOST",            "Värddator" },
    { "JNcAbout.MAKE_RELEASE",          "Make-release" },
    { "JNcAbout.DC_RELEASE",            "DC-release" },
    { "JNcAbout.P4_SERVER",             "Källserver" },
    { "JNcAbout.P4_CHANGELIST",         "Ändringslista" },
    { "JNcAbout.SRC_DETAILS",           "Källversion" },
    { "JNcAbout.N_A",                   "(ingen uppgift)" },

    { "JNcStatusBar.READY",                 "Klar" },
    { "JNcStatusBar.NODES",                 "Noder" },
    { "JNcStatusBar.LINKS",                 "Till vänster" },
    { "JNcStatusBar.SIZE",                  "Storlek" },

/*
------------------------------------------------------------------------------------------------------------
 *
 *  Dialogs
 *
------------------------------------------------------------------------------------------------------------
*/
    { "JNcJNetOptionsDialog.TITLE",         "JNet-alternativ" },
    { "JNcJNetOptionsDialog.L.TRACELVL",    "Trace-nivå" },
    { "JNcJNetOptionsDialog.L.UI",          "Optiskt utseende" },

    { "JNcAppWindow.CONFIRM_SAVED",         "Filen &1 sparad" },
    { "JNcAppWindow.FN_EXTRACTION",         "Extrahera &1 av &2" },

    { "JNcDrawingArea.CMD.GRAPH",           "Graf" },
    { "JNcDrawingArea.CMD.NODE",            "Noder" },
    { "JNcDrawingArea.CMD.EDGE",            "Kant" },

/*
 *  Dialog frame
 */
    { "JNcDialogFrame.CMD.OK",              "OK" },
    { "JNcDialogFrame.CMD.CANCEL",          "Avbryt" },

/*
 *  (Generic) option dialog
 */
    { "JNcOptionDialog.CONF_OVER.TITLE",        "Bekräfta överskrivning av filen" },
    { "JNcOptionDialog.CONF_OVER.MSG",          "Fil '&1' finns redan. Ska den skrivas över?" },

    { "JNcOptionDialog.SAVE_MODEL.TITLE",       "Spara aktuell modell" },
    { "JNcOptionDialog.SAVE_MODEL.MSG",         "Aktuell modell har ej sparats. Spara?" },

/*
 *  File chooser dialog
 */
    { "JNcFileChooser.CONF_OVER.TITLE",     "Bekräfta överskrivning av filen" },
    { "JNcFileChooser.CONF_OVER.MESSAGE",   "Fil '&1' finns redan. Ska den skrivas över?" },

/*
 *  File type filter (class JNcFileChooser.Filter)
 */
    { "JNcFileChooser$Filter.FILETYPE",     "&1 filer" },


/*
 *  Error messaging dialog
 */
    { "JNcErrDlg.TITLE",                    "&1 &2 meddelande (build &3)" },
    { "JNcErrDlg.ERROR",                    "Fel" },
    { "JNcErrDlg.EXCEPTION",                "Undantag" },
    { "JNcErrDlg.DETAILS",                  "Feldetaljer" },
    { "JNcErrDlg.MORE_DETAILS",             "Ytterligare detaljer" },
    { "JNcErrDlg.LINE",                     "Rad" },
    { "JNcErrDlg.COL",                      "Kolumn" },
    { "JNcErrDlg.IDS",                      "ID" },
    { "JNcErrDlg.SOURCE",                   "Källdokument" },
    { "JNcErrDlg.CALLSTACK",                "Anropsstack" },
    { "JNcErrDlg.CMD.CONFIRM",              "Bekräfta" },
    { "JNcErrDlg.CMD.CONFIRM.TOOLTIP",      "Klicka här för att bekräfta felet och fortsätta med JNet" },
    { "JNcErrDlg.CMD.CCOPY",                "Kopiera till urklipp" },
    { "JNcErrDlg.CMD.CCOPY.TOOLTIP",        "Klicka här för att kopiera långtextmeddelandet till urklipp för systemet" },
    { "JNcErrDlg.CMD.IGNORE",               "Ignorera" },
    { "JNcErrDlg.CMD.IGNORE.TOOLTIP",       "Ignorera undantag (och försök att fortsätta)" },
    { "JNcErrDlg.CMD.ABORT",                "Stoppa JNet" },
    { "JNcErrDlg.CMD.ABORT.TOOLTIP",        "Avbryt programkörning" },
    { "JNcErrDlg.CMD.RESTART",              "Starta om" },
    { "JNcErrDlg.CMD.RESTART.TOOLTIP",      "Avbryt denna session och starta en ny" },

/*
 *  "Find" dialog
 */

    { "JNcFindDialog.TITLE",                    "JNet-sökning" },

    { "JNcFindDialog.L.FIND_WHAT",              "Sök efter:" },
    { "JNcFindDialog.L.MATCH_WORD",             "Sök endast helt ord" },
    { "JNcFindDialog.L.MATCH_CASE",             "Beakta stora/små bokstäver" },
    { "JNcFindDialog.L.INCLUDE_EDGES",          "Infoga kanttexter" },
    { "JNcFindDialog.L.INCLUDE_HIDDEN",         "Infoga dolda objekt" },
    { "JNcFindDialog.L.INCLUDE_TABLE",          "Infoga tabell(er)" },
    { "JNcFindDialog.L.STATUS",                 "Antal hittade element:" },

    { "JNcFindDialog.CMD.FIND_NEXT",            "Sök nästa" },
    { "JNcFindDialog.CMD.MARK_ALL",             "Välj alla" },
    { "JNcFindDialog.CMD.CANCEL",               "Avbryt" },

/*
 *  Layouter subroutines
 */

    { "JNetLayouter.DEFAULT_OPTIONS",       "Det finns inga konfigurerbara alternativ för denna layouter" },
    { "JNetLayouter.WORKING_MESSAGE",       "Layouter arbetar - vänta..." },

    { "YOptsDlg.STYLE",                     "Layoutstil" },                         /* Layout "Style" */

    { "YOptsDlg.STYLE.PENDULUM",            "Pendel" },                             /* Pendulum */
    { "YOptsDlg.STYLE.LINEAR_SEGMENTS",     "Linjära segment" },                    /* Linear segments */
    { "YOptsDlg.STYLE.POLYLINE",            "Polylinje" },                          /* Polyline */
    { "YOptsDlg.STYLE.TREE",                "Träd" },                               /* Tree */
    { "YOptsDlg.STYLE.SIMPLEX",             "Simplex" },                            /* Simplex */
    { "YOptsDlg.STYLE.BCC_COMPACT",         "Kompakt" },                            /* Compact */
    { "YOptsDlg.STYLE.BCC_ISOLATED",        "Isolerad" },                           /* Isolated */
    { "YOptsDlg.STYLE.SINGLE_CYCLE",        "Enda cykel" },                         /* Single Cycle */

    { "YOptsDlg.OFFSET",                    "Offset" },
    { "YOptsDlg.OFFSET_HORZ",               "Horisontell" },
    { "YOptsDlg.OFFSET_VERT",               "Vertikal" },


    { "YOptsDlg.DISTANCES",                 "Min. avstånd" },                       /* minimum distances */
    { "YOptsDlg.DIST_LAYERS",               "Mellan nivåer" },
    { "YOptsDlg.DIST_NODES",                "Mellan noder" },
    { "YOptsDlg.DIST_EDGES",                "Mellan kanter" },
    { "YOptsDlg.DIST_HORZ",                 "Horisontell" },
    { "YOptsDlg.DIST_VERT",                 "Vertikal" },


/*
 *  Hierarchical layout - special style-specific options for trees
 */

    { "YOptsDlg.GENTREE_OPTS",             "Speciella hierarkialternativ" },        /* "hierarchical layout - special options" */

    { "YOptsDlg.RP",                       "Utplacering av multipla rötter" },      /* "placement of (several) roots" */
    { "YOptsDlg.RP.NODE_DISTANCE",         "Enligt nodavstånd" },                   /* "using distance of nodes" */
    { "YOptsDlg.RP.EVADE_SUBTREE",         "Optimera angränsande underordnade träd" }, /* "evading placement of subtrees from different roots" */

    { "YOptsDlg.CP",                        "Placering av barn" },                  /* "position of children " */
    { "YOptsDlg.CP.HORIZONTAL_DOWNWARD",    "Horisontellt nedåt" },                 /* "horizontal below parent" */
    { "YOptsDlg.CP.HORIZONTAL_UPWARD",      "Horisontellt uppåt" },                 /* "horizontal above parent" */
    { "YOptsDlg.CP.VERTICAL_TO_LEFT",       "Vertikalt åt vänster" },               /* "to left of parent vertically" */
    { "YOptsDlg.CP.VERTICAL_TO_RIGHT",      "Vertikalt åt höger" },                 /* "to right of parent vertically" */

    { "YOptsDlg.RA",                        "Rotjustering" },                       /* "adjusting root to ..." */
    { "YOptsDlg.RA.LEADING_OFFSET",         "Före barnen" },                        /* "offset before first child" */
    { "YOptsDlg.RA.LEADING",                "Till det första barnet" },             /* "leading child" */
    { "YOptsDlg.RA.CENTER",                 "Till mitten av barnen" },              /* "center of children" */
    { "YOptsDlg.RA.MEDIAN",                 "Till mitten av förbindelsepunkterna" }, /* "mean center of incoming edges" */
    { "YOptsDlg.RA.TRAILING",               "Till sista barnet" },                  /* "trailing child" */
    { "YOptsDlg.RA.TRAILING_OFFSET",        "Efter alla barn" },                    /* "offset after last child" */

    { "YOptsDlg.RS",                        "Routing-stil" },                       /* "routing style " */
    { "YOptsDlg.RS.FORK",                   "Krökta kanter; krökt nära barnnoder" }, /* "forked line; forked near children" */
    { "YOptsDlg.RS.FORK_AT_ROOT",           "Krökta kanter; krökt nära roten" },    /* "forked line; forked near parent" */
    { "YOptsDlg.RS.POLY_LINE",              "Raka kanter till konnektor för underordnad hierarki" }, /* "polyline; polyline near children " */
    { "YOptsDlg.RS.STRAIGHT",               "Framtvingade raka kanter" },           /* "polyline; straight direct lines" */


    { "YOptsDlg.LINES",                     "Kantalternativ" },                     /* "Line options" */
    { "YOptsDlg.LINES_BENT",                "Stil" },                               /* "bent" */
    { "YOptsDlg.LINES_BENT_GROUPING",       "Bus-design" },                         /* "grouping" */
    { "YOptsDlg.DEV_ANGLE",                 "Max. deviationsvinkel" },              /* "maximum deviation angle" */
    { "YOptsDlg.BENT",                      "Ortogonal" },                          /* "Bent" */
    { "YOptsDlg.BUS_DESIGN",                "(Endast för ortogonala kanter)" },                  /* "(only for bent lines)" */

    { "YOptsDlg.LINES_LABELS",              "Etiketter" },                          /* "Labels" */
    { "YOptsDlg.LABELS",                    "Skapa layout för kanttexter" },        /* "Layout labels" */

    { "YOptsDlg.LPOS_CUSTOM",               "Enhetlig textlayout" },                /* "layout for uniform labels" */
    { "YOptsDlg.LABELS_POS",                "Textpositioner" },                     /* Layout "position" */
    { "YOptsDlg.LPosAlongLn.SOURCE",        "Källa" },                              /* Position 'along edge' */
    { "YOptsDlg.LPosAlongLn.CENTER",        "Centrerad" },                          /* Position 'along edge' */
    { "YOptsDlg.LPosAlongLn.TARGET",        "Mål" },                                /* Position 'along edge' */
    { "YOptsDlg.LPosAlongLn.ANYWHERE",      "Överallt" },                           /* Position 'along edge' */
    { "YOptsDlg.LPosOnLn.LEFT",             "Till vänster (från källnoden)" },      /* Position 'on edge' */
    { "YOptsDlg.LPosOnLn.OVER",             "Uppe" },                               /* Position 'on edge' */
    { "YOptsDlg.LPosOnLn.RIGHT",            "Till höger (från källnoden)" },        /* Position 'on edge' */


/*
 *  Layouter types
 */
    { "JNetLayouter.Type.RANDOM",           "Tillfällig" },
    { "JNetLayouter.Type.TREE",             "Träd" },
    { "JNetLayouter.Type.GENERIC_TREE",     "Generisk hierarki" },
    { "JNetLayouter.Type.HIERARCHIC",       "Hierarkisk" },
    { "JNetLayouter.Type.HIER_INC",         "Inkrementell hierarkisk" },
    { "JNetLayouter.Type.CIRCULAR",         "Cirkelformig" },
    { "JNetLayouter.Type.ORGANIC",          "Organisk" },
    { "JNetLayouter.Type.EDGE_ROUTER",      "Edge Router" },
    { "JNetLayouter.Type.UML_SEQUENCE",     "UML-sekvensdiagram" },
    { "JNetLayouter.Type.INNER_NODES",      "Inre noder" },
    { "JNetLayouter.Type.PROJECT",          "Projektnätverk" },

/*
 *  Layout option dialog
 */
    { "JNcLayoutDialog.TITLE",              "JNet-layouter-alternativ" },

    { "JNcLayoutDialog.L.LAYOUT_TYPE",      "Aktiv layouttyp" },
    { "JNcLayoutDialog.L.LAYOUT_POLICY",    "Layoutstrategi" },
    { "JNcLayoutDialog.L.EACH_CHANGE",      "Layout efter varje ändring" },
    { "JNcLayoutDialog.L.ON_DEMAND",        "Layout enligt önskemål" },
    { "JNcLayoutDialog.L.RESCALE",          "Skalera på nytt efter layout" },

    { "JNcLayoutDialog.L.LAYOUT_PROPS",     "Alternativ för layouttyper" },
    { "JNcLayoutDialog.L.LAYOUT_NAME",      "Layoutnamn & version:" },

    { "JNcLayoutDialog.CMD.OK",            "OK" },
    { "JNcLayoutDialog.CMD.CANCEL",        "Avbryt" },
    { "JNcLayoutDialog.CMD.DOLAYOUT",      "Layout" },

/*
 *  Filter functions
 */

    { "JNetGraphFilter.CUSTOM",            "Användardefinierat filter" },

    { "JNcFilterDialog.TITLE",             "JNet-filteralternativ" },

    { "JNcFilterDialog.L.NAME",             "Filternamn:" },
    { "JNcFilterDialog.TITLE.REFERENCE",    "Referens" },
    { "JNcFilterDialog.L.REFERENCE",        "Referensnod:" },
    { "JNcFilterDialog.DEF_REFERENCE",      "<- Aktuellt urval ->" },
    { "JNcFilterDialog.TITLE.FILTER",       "Filter" },
    { "JNcFilterDialog.L.PREDECESSORS",     "Föregående" },
    { "JNcFilterDialog.L.SUCCESSORS",       "Efterföljande" },
    { "JNcFilterDialog.L.CYCLES",           "Inkludera cykler" },
    { "JNcFilterDialog.INFINITE",           "Oändlig" },
    { "JNcFilterDialog.L.LEVELS",           "Nivå(er)" },
    { "JNcFilterDialog.L.MAXLEVELS",        "Max. antal nivåer:" },
    { "JNcFilterDialog.L.INC_REF",          "Infoga referens" },
    { "JNcFilterDialog.L.INVERT",           "Invertera (komplementmängden till filterresultatet)" },
    { "JNcFilterDialog.TITLE.ACTION",       "Aktivitet" },
    { "JNcFilterDialog.L.ACTION",           "Vad som ska hända med resultatmängden:" },


    { "JNcFilterDialog.CMD.OK",            "OK" },
    { "JNcFilterDialog.CMD.CANCEL",        "Avbryt" },
    { "JNcFilterDialog.CMD.DOFILTER",      "Utför" },

/*
------------------------------------------------------------------------------------------------------------
 *
 *  Node property dialogs
 *
------------------------------------------------------------------------------------------------------------
*/
    { "JNcNodeDialog.TITLE",        "Egenskaper för nod &1" },
    { "JNcNodeDialog.ID",           "Nod \"&1\"" },
    { "JNcNodeDialog.L.LABEL",       "Nodtext nummer &1:" },

    { "JNcNodeDialog.CMD.OK",          "OK" },
    { "JNcNodeDialog.CMD.CANCEL",      "Avbryt" },
/*
------------------------------------------------------------------------------------------------------------
 *
 *  Edge property dialogs
 *
------------------------------------------------------------------------------------------------------------
*/
    { "JNcEdgeDialog.TITLE",        "Egenskaper för kant från '&1' till '&2'" },
    { "JNcEdgeDialog.L.TYPE",        "Kanttyp:" },
    { "JNcEdgeDialog.L.LABELS",     "Kanttexter" },
    { "JNcEdgeDialog.L.BENDING_STRATEGY","Krökningsmetod" },

    { "JNcEdgeDialog.BS.SOURCE",        "Hos källnoden" },
    { "JNcEdgeDialog.BS.CENTER",        "Centrerad" },
    { "JNcEdgeDialog.BS.TARGET",        "Hos målnoden" },
    { "JNcEdgeDialog.BS.SMART",         "Intelligent" },
    { "JNcEdgeDialog.BS.LAYERED",       "Åtskilt från andra kantutgångar" },

    { "JNcEdgeDialog.L.LABEL",       "Kanttext nr &1:" },
    { "JNcEdgeDialog.L.COLOR",       "Kantfärg:" },
    { "JNcEdgeDialog.L.THICKNESS",   "Kanttjocklek:" },


    { "JNcPreviewArea.PORTRAIT",        "Stående" },
    { "JNcPreviewArea.LANDSCAPE",       "Liggande" },
    { "JNcPreviewArea.PAGE_NUMBERS",    "Skriv ut sidonummer" },
    { "JNcPreviewArea.SNAP_GRID",       "Justera vid gitter" },
    { "JNcPreviewArea.ZOOM_PREVIEW",    "Förhandsgranskning med zoomning" },
    { "JNcPreviewArea.SCALE_GRAPH",     "Skalera graf" },


    { "JNcPreviewArea.NUM_PAGES",            "Antal sidor" },
    { "JNcPreviewArea.NUM_PAGES_HORZ",       "Horisontell" },
    { "JNcPreviewArea.NUM_PAGES_VERT",       "Vertikal" },

    { "JNcPreviewArea.CANCEL",                  "Stäng" },
    { "JNcPreviewArea.PRINT",                   "Skriv ut" },
    { "JNcPreviewArea.PAGE",                    "Sida" },

    { "JNcPreviewArea.PRINTER",                 "Skrivare" },
    { "JNcPreviewArea.PAGESIZE",                "Sidostorlek" },
    { "JNcPreviewArea.PRINT_IMDT",              "Skriv ut direkt" },


    { "Prt.MSz.a",                  "Letter/ANSI A" },
    { "Prt.MSz.b",                  "Tabloid/ANSI B" },
    { "Prt.MSz.c",                  "ANSI C" },
    { "Prt.MSz.d",                  "ANSI D" },
    { "Prt.MSz.e",                  "ANSI E" },
    { "Prt.MSz.f",                  "ANSI F" },
    { "Prt.MSz.executive",          "Executive" },
    { "Prt.MSz.folio",              "Folio" },
    { "Prt.MSz.invoice",            "Statement" },
    { "Prt.MSz.iso-a0",             "A0" },
    { "Prt.MSz.iso-a1",             "A1" },
    { "Prt.MSz.iso-a2",             "A2" },
    { "Prt.MSz.iso-a3",             "A3" },
    { "Prt.MSz.iso-a4",             "A4" },
    { "Prt.MSz.iso-a5",             "A5" },
    { "Prt.MSz.iso-a6",             "A6" },
    { "Prt.MSz.iso-a7",             "A7" },
    { "Prt.MSz.iso-a8",             "A8" },
    { "Prt.MSz.iso-a9",             "A9" },
    { "Prt.MSz.iso-a10",            "A10" },
    { "Prt.MSz.iso-b0",             "B0" },
    { "Prt.MSz.iso-b1",             "B1" },
    { "Prt.MSz.iso-b2",             "B2" },
    { "Prt.MSz.iso-b3",             "B3" },
    { "Prt.MSz.iso-b4",             "B4" },
    { "Prt.MSz.iso-b5",             "B5" },
    { "Prt.MSz.iso-b6",             "B6" },
    { "Prt.MSz.iso-b7",             "B7" },
    { "Prt.MSz.iso-b8",             "B8" },
    { "Prt.MSz.iso-b9",             "B9" },
    { "Prt.MSz.iso-b10",            "B10" },
    { "Prt.MSz.iso-c0",             "Kuvert C0" },
    { "Prt.MSz.iso-c1",             "Kuvert C1" },
    { "Prt.MSz.iso-c2",             "Kuvert C2" },
    { "Prt.MSz.iso-c3",             "Kuvert C3" },
    { "Prt.MSz.iso-c4",             "Kuvert C4" },
    { "Prt.MSz.iso-c5",             "Kuvert C5" },
    { "Prt.MSz.iso-c6",             "Kuvert C6" },
    { "Prt.MSz.iso-designated-long","Kuvert DL" },
    { "Prt.MSz.italian-envelope",   "Kuvert Italien" },
    { "Prt.MSz.oufuko-postcard",    "Dubbelt japanskt vykort roterat" },
    { "Prt.MSz.japanese-postcard",  "Vykort Japan" },
    { "Prt.MSz.jis-b0",             "B0 (JIS)" },
    { "Prt.MSz.jis-b1",             "B1 (JIS)" },
    { "Prt.MSz.jis-b2",             "B2 (JIS)" },
    { "Prt.MSz.jis-b3",             "B3 (JIS)" },
    { "Prt.MSz.jis-b4",             "B4 (JIS)" },
    { "Prt.MSz.jis-b5",             "B5 (JIS)" },
    { "Prt.MSz.jis-b6",             "B6 (JIS)" },
    { "Prt.MSz.jis-b7",             "B7 (JIS)" },
    { "Prt.MSz.jis-b8",             "B8 (JIS)" },
    { "Prt.MSz.jis-b9",             "B9 (JIS)" },
    { "Prt.MSz.ledger",             "Ledger" },
    { "Prt.MSz.monarch-envelope",   "Kuvert Monarch" },
    { "Prt.MSz.na-10x13-envelope",  "Kuvert nr 13 1/2" },
    { "Prt.MSz.na-10x14-envelope",  "Kuvert 10x14" },
    { "Prt.MSz.na-10x15-envelope",  "Kuvert 10x15" },
    { "Prt.MSz.na-5x7",             "Foto 5x7" },
    { "Prt.MSz.na-6x9-envelope",    "Kuvert 6x9" },
    { "Prt.MSz.na-7x9-envelope",    "Kuvert 7x9" },
    { "Prt.MSz.na-8x10",            "Indexkort 8x10" },
    { "Prt.MSz.na-9x11-envelope",   "Kuvert 9x11" },
    { "Prt.MSz.na-9x12-envelope",   "Kuvert 9x12" },
    { "Prt.MSz.na-legal",           "Jurid." },
    { "Prt.MSz.na-letter",          "Letter" },
    { "Prt.MSz.na-number-10-envelope", "Kuvert nr 10" },
    { "Prt.MSz.na-number-11-envelope", "Kuvert nr 11" },
    { "Prt.MSz.na-number-12-envelope", "Kuvert nr 12" },
    { "Prt.MSz.na-number-14-envelope", "Kuvert nr 14" },
    { "Prt.MSz.na-number-9-envelope",  "Kuvert nr 9" },
    { "Prt.MSz.personal-envelope",     "Kuvert nr 6 3/4" },
    { "Prt.MSz.quarto",                "Quarto" },
    { "Prt.MSz.tabloid",               "Tabloid" },

/*
 *  Progress dialog
 */
    { "JNcProgressWindow.TITLE",            "Progressmonitor" },
    { "JNcProgressWindow.LOADING",          "Läser in data från '&1'" }, /* progress text for "load" command */
    { "JNcProgressWindow.CREATING",         "Grafobjekt skapas..." }

  };

  /**
   * Returns the contents array itself, not a copy. ListResourceBundle calls this once, on the
   * first key lookup or key listing, and builds its own hash table from it, so later changes to
   * the array are not seen. Each row must be a String key followed by a non-null value, or that
   * build throws. When a key appears twice, the later row replaces the earlier one. For example,
   * getString("CMD.SAVE") on this bundle returns "Spara". Every value here is a String, so
   * getStringArray on any key fails with a ClassCastException.
   */
  public Object[][] getContents() {
    return contents;
  }
}
