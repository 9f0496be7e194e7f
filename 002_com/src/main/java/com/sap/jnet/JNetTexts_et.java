/*
 * Supplies the Estonian texts for JNet as one fixed table of key/value pairs, served through the
 * standard ListResourceBundle lookups getString and getObject. The keys are grouped by prefix:
 * exception and error messages, command labels and tooltips, window and dialog captions, layout
 * and filter option names, and printer media-size names. getContents hands the table to
 * ListResourceBundle, which reads it on the first lookup and answers later lookups from its own
 * map, so nothing in this class runs before a text is first requested. The "_et" class-name suffix
 * follows the ResourceBundle naming scheme, so ResourceBundle.getBundle picks this class for the
 * et locale.
 */
package com.sap.jnet;

import java.util.ListResourceBundle;

/**
 * Resource bundle.
 *
 **/
public class JNetTexts_et extends ListResourceBundle
{
  
  /**
   * Each row holds exactly two elements: a String key first and its value second, and every value
   * here is a String. ListResourceBundle rejects a null key or value with a NullPointerException,
   * and a non-String key with a ClassCastException, when it loads the table. Row order does not
   * affect lookup. "CMD.INSERT" appears twice with the same text, so either row gives the same
   * lookup result. Markers such as &1, &2 and &3 stay in the values exactly as written, because
   * this class fills in nothing. For example, getString("JNetError.SERVER_NOT_FOUND") returns the
   * sentence with &1 still in it. Some values pack a list into one string: "CMD.ZOOM.VALUES" holds
   * seven comma-separated entries ending in FIT, and "CMD.LAYOUT.VALUES" holds three. Splitting
   * them is left to whoever reads the key.
   */
  static final Object [][] contents =
  {
    // --< texts for exception descriptions >------------------------
    { "JNetException.OK",              "Erandeid pole." },
    { "JNetException.UNSPEC_EXCEPTION","JNeti erand: &1" },
    { "JNetException.SYSTEM_EXCEPTION","Ilmnes erand java.lang.Exception: &1." },
    { "JNetException.VM_NOT_SUPPORTED","Java VM-i ei toetata." },
    { "JNetException.ILLEGAL_ARGUMENT","Meetodi &1 lubamatu argument: &2" },
    { "JNetException.OBJ_NOT_INITIALZD","Objekt on l\u00E4htestamata: &1; &2." },
    { "JNetException.NOT_SUPPORTED",   "Seda funktsiooni (veel) ei toetata: &1." },
    { "JNetException.CFG_COMMAND",     "JNeti k\u00E4suatribuute ei leitud: &1." },
    { "JNetException.COMPONENT",       "JNeti komponenti &1 ei saa luua." },
    { "JNetException.ABORT",           "JNet on katkestatud (kood=&1)." },

    { "JNetException.XMLS_NO_DOM",     "XML-skeemi t\u00F5rge: &1 pole DOM-i serialiseeritav." },
    { "JNetException.XMLS_NO_CLASS",   "XML-skeemi t\u00F5rge: &1 \u2013 \u00FChtegi klassi pole registreeritud." },
    { "JNetException.XMLS_WRONG_CLASS","XML-skeemi t\u00F5rge: klass &1 != klass &2" },
    { "JNetException.XMLS_NAME_UNKNOWN", "XML-skeemi t\u00F5rge: XML-skeemis pole nime &1." },

    { "JNetException.XML_ENCODING",     "XML-i kodeerimisel (kirjutamisel) ilmnes t\u00F5rge." },
    { "JNetException.XML_DECODING",     "XML-i dekodeerimisel (lugemisel) ilmnes t\u00F5rge. Rida &1, veerg &2, teade: &3" },
    { "JNetException.XML_TYPE_DEF",     "?" },
    { "JNetException.XML_DEC_RECURSION", "Rekursiivne taotlus dekodeerida t\u00FC\u00FCbihoidla; ID = &1" },
    { "JNetException.XML_DEC_NUM_FORMAT", "XML-i dekodeerimist\u00F5rge: sildi/atribuudi &1 (&2) numbreid ei saa s\u00F5eluda." },

    { "JNetException.HTML_FORMAT",     "HTML-vormingu t\u00F5rge stringis &1" },

    { "JNetException.GR_INCONSISTENT", "Graaf on vastuoluline: &1." },
    { "JNetException.GR_PLUG_INDEX",   "Graaf on vastuoluline: s\u00F5lme &1 lubamatu \u00FChenduspunktiindeks (&2): &3." },
    { "JNetException.GR_SOCKET_INDEX", "Graaf on vastuoluline: s\u00F5lme &1 lubamatu pesaindeks (&2): &3." },
    { "JNetException.GR_SOCKMIN_REACHED", "Pesa ei saa eemaldada; s\u00F5lme &1 miinimum on \u00FCletatud: &2." },
    { "JNetException.GR_SOCKMAX_REACHED", "Pesa ei saa lisada; s\u00F5lme &1 maksimum on \u00FCletatud: &2." },
    { "JNetException.GR_LINK_NO_FROM", "Link ilma s\u00F5lmeta Alates" },
    { "JNetException.GR_FROM_NOT_FOUND", "S\u00F5lme Alates ei leitud: &1." },
    { "JNetException.GR_LINK_NO_TO",   "Link ilma s\u00F5lmeta Kuni" },
    { "JNetException.GR_TO_NOT_FOUND", "S\u00F5lme Kuni ei leitud: &1." },
    { "JNetException.GR_SOCKET_USE",   "S\u00F5lme &1 pesa #&2 pole valmis." },
    { "JNetException.GANTT_DATA",      "Lubamatud GANTT-i andmed: &1" },

    { "JNetError.OK",                  "T\u00F5rkeid pole" },
    { "JNetError.UNKNOWN_ERROR",       "Tundmatu t\u00F5rkenumber: &1" },
    { "JNetError.CUSTOM_ERROR",        "&1" },
    { "JNetError.VM_NOT_SUPPORTED",    "Java VM-i ei toetata: &1.\nKasutate JNeti Java VM-iga, mida JNet ei toeta. Paluge oma s\u00FCs-admin. hankida VM, millega JNet t\u00F6\u00F6tab." },

    { "JNetError.XML",                 "XML-i s\u00F5elumise t\u00F5rge\n&1" },
    { "JNetError.INITIALISATION",      "L\u00E4htestamist\u00F5rge. JNet tuleb k\u00E4ivitada lubatud andmefaili abil." },
    { "JNetError.FILE_NOT_FOUND",      "Ressurssi &1 ei saa avada.\nP\u00F5hjus on logifailis (Java-konsool). Seadke j\u00E4lgimistas. \"2\" ja k\u00E4ivit. JNet uuesti, kui vaj. t\u00E4psemaid teateid." },

    { "JNetError.MALFORMED_SERVER_URL", "Lubamatu serveri URL: &1" },
    { "JNetError.SERVER_NOT_FOUND",    "Serveri &1 \u00FChendust ei saa avada." },
    { "JNetError.WRITE_TO_SERVER",     "Faili &1 ei saa serverisse saata." },

    { "JNetError.ILLEGAL_FILE_NAME",   "Lubamatu failinimi: &1" },
    { "JNetError.UNKNOWN_FORMAT_READ", "Andmevorming ei toeta lugemist: &1." },
    { "JNetError.UNKNOWN_FORMAT_WRITE","Andmevorming ei toeta kirjutamist: &1\nSee JNeti konfiguratsioon toetab j\u00E4rgmisi v\u00E4ljastusvorminguid: XML (vaikimisi), GML, DOT&2&3" },
    { "JNetError.UNKNOWN_FORMAT_WRITE.2","ja j\u00E4rgmised pildivormingud:" },

    { "JNetError.NO_PRINTING",         "JNeti keskkond ei luba printimist." },
    { "JNetError.NO_PRINTER",          "Printerit pole installitud. Installige printer ja proovige uuesti...\n\nErandi \u00FCksikasjad: &1" },

    { "JNetError.DATA_NO_VERSION",     "XML-sildi <&1> versiooniteavet ei leitud. See JNeti versioon toetab versiooni &2 v\u00F5i k\u00F5rgemat." },
    { "JNetError.DATA_WRONG_VERSION",  "XML-sildi <&1> vale versioon: &2. See JNeti versioon toetab versiooni &3 v\u00F5i madalamat." },
    { "JNetError.DATA_INCOMPATIBLE",   "Faili &1 andmed ei \u00FChildu selle JNeti eksemplariga. Taask\u00E4ivitage JNet parameetriga \"-appname=&2\"." },
    { "JNetError.DATA_NO_GRAPH",       "Andmevoost &1 ei leitud graafimudeli andmeid." },
    { "JNetError.DATA_SEMANTICS",      "T\u00F5rge andmetes: &1" },

    { "JNetError.APPLET_CONNECTION",   "Probleemid apleti-/serveri\u00FChendusega (getCodeBase())" },
    { "JNetError.HREF_NOT_FOUND",      "Andmefailis viidatud ressursifaili (&1) ei saanud laadida: &2." },
    
    { "JNetError.GRED_SOCKET_OCCUPIED","Pesa on h\u00F5ivatud!" },
    { "JNetError.GRED_CYCLE",          "See link looks lubamatu ts\u00FCkli." },
    { "JNetError.GRED_DELEG_SOCKET_OCC","Seda serva ei saa kustutada, kuna vastav pesa on h\u00F5ivatud." },
    { "JNetError.GRED_NOT_A_TREE",     "S\u00F5lme &1 all olev struktuur pole puu." },
    { "JNetError.GRED_ILLEGAL_NODE_POS","M\u00E4rgitud s\u00F5lmedel on lubamatud positsioonid. Teisaldage vabadele positsioonidele." },
    { "JNetError.GRED_DELETE_MIN_EDGE","Seda serva ei saa kustutada, kuna s\u00F5lme &1 servade miinimumarv on \u00FCletatud." },
    
    { "JNetError.CMD_APPLET_NOT_READY","JNeti k\u00E4su t\u00F5rge: aplett pole k\u00E4su t\u00F6\u00F6tlemiseks valmis" },
    { "JNetError.CMD_EMPTY_CMD_STRING","JNeti k\u00E4su t\u00F5rge: t\u00FChi k\u00E4sustring" },
    { "JNetError.CMD_UNKNOWN_COMMAND","JNeti k\u00E4su t\u00F5rge: tundmatu k\u00E4sk: &1" },
    { "JNetError.CMD_COMMAND_DISABLED","JNeti k\u00E4su t\u00F5rge: k\u00E4sk &1 on (praegu) keelatud." },
    { "JNetError.CMD_UNKNOWN_WINID",   "JNeti k\u00E4su t\u00F5rge: tundmatu akna ID: &1" },
    { "JNetError.CMD_EMPTY_WINID",     "JNeti k\u00E4su t\u00F5rge: akna ID ei tohi olla t\u00FChi." },
    { "JNetError.CMD_DUPLICATE_WINID", "JNeti k\u00E4su t\u00F5rge: akna topelt-ID: &1" },
    { "JNetError.CMD_NOTHING_SELECTED","JNeti k\u00E4su t\u00F5rge: k\u00E4su &1 jaoks peab olema valitud v\u00E4hemalt \u00FCks objekt (praegu pole)." },
    { "JNetError.CMD_ILLEGAL_OBJECT_REF","JNeti k\u00E4su t\u00F5rge: k\u00E4su &2 lubamatu objektiviide (&1)" },
    { "JNetError.CMD_ILGL_OBJ_FOR_CMD","JNeti k\u00E4su t\u00F5rge: k\u00E4su &2 lubamatu objektit\u00FC\u00FCp (&1)" },
    { "JNetError.CMD_ILLEGAL_PARAMTERS","JNeti k\u00E4su t\u00F5rge: k\u00E4su &2 lubamatud parameetrid (&1)" },
    { "JNetError.CMD_NO_MODEL",        "JNeti k\u00E4su t\u00F5rge: k\u00E4su &1 jaoks on vaja mudelit (mida pole olemas)." },
    { "JNetError.CMD_MODEL_NOT_EDITABLE","JNeti k\u00E4su t\u00F5rge: praegust mudelit ei saa redigeerida." },
    { "JNetError.CMD_WAIT_INTERRUPTED","JNeti k\u00E4su t\u00F5rge: oodake, kuni k\u00E4su tulemus katkestatakse &1 sekundi p\u00E4rast." },
    
    { "JNetError.TYPE_UNKNOWN",        "Klassi &2 t\u00FC\u00FCp &1 on tundmatu." },
    { "JNetError.TYPE_ILLEGAL",        "Lubamatu t\u00FC\u00FCp: &1" },
    { "JNetError.LAYOUTER_NO_JAR",     "&1-t\u00FC\u00FCpi paigutuseseadja klasse ei leitud." },
    { "JNetError.LAYOUTER_NO_MEMORY",  "Paigutuse seadmisel ilmnes m\u00E4lut\u00F5rge. Proovige muuta paigutuse suvandeid v\u00F5i suurendage Java kuhim\u00E4lu mahtu (vt ExampleSoft-i teadaannet 1014381)." },
    { "JNetError.LAYOUTER_EXCEPTION",  "Paigut. erand: &1\nTeat. \u00FClalkirj. t\u00F5rkest. V\u00F5ite j\u00E4tk. ja salv. oma t\u00F6\u00F6, kuid s\u00F5lmede, servade ja siltide paig. ei pruugi olla optimaalne." },
    { "JNetError.NO_FILTER_SPECIFIED", "Filtritoimingu jaoks pole m\u00E4\u00E4ratud \u00FChtegi filtrit." },
    { "JNetError.EMPTY_FILTER_REFERENCE", "Filtritoiming vajab t\u00E4idetud viidet." },
    { "JNetError.ILGL_FILTER_REFERENCE", "Fil.&1vd.pole gr.vas.\nVd.m\u00E4\u00E4r.viit.&2.See peab ol.s\u00F5l.ID,nende loend(kom.erald.)v.t\u00FChi(pr.val.).Kui see pole t\u00FChi,peab iga s\u00F5l.ID olem.ol." },
    { "JNetError.EMPTY_FILTER_SET",    "Filtritoimingu tulemuseks on t\u00FChi s\u00F5lmekogum." },
    { "JNetError.APPLICATION",         "Rakenduset\u00F5rge: &1" },
    { "JNetError.LAST",                "See t\u00F5rge ei tohiks kunagi ilmneda." },
    
    { "CMD.CHAR_MNEMONIC",             "&" },
    { "CMD.SWITCH_FRAME.TOOLTIP",      "Vaheta redaktori raame" },
    
    { "CMD.FILE",                      "&Fail" },
    { "CMD.NEW",                       "&Uus" },
    { "CMD.NEW.TOOLTIP",               "Loo uus mudel" },
    
    { "CMD.OPEN",                      "Ava..." },
    { "CMD.OPEN.TOOLTIP",              "Laadi uus mudel" },

    { "CMD.INSERT",                    "Lis&a..." },
    { "CMD.INSERT.TOOLTIP",            "Lisa praegusse mudelisse uued andmed" },

    { "CMD.LOAD_LAST_SAVED",           "Laadi viimati sal&vestatud" },
    { "CMD.LOAD_LAST_SAVED.TOOLTIP",   "Laadi viimati salvestatud andmed" },
    
    { "CMD.SAVE",                      "&Salvesta" },
    { "CMD.SAVE.TOOLTIP",              "Salvesta praegune mudel" },
    
    { "CMD.SAVE_AS",                   "Salvesta nimega..." },
    { "CMD.SAVE_AS.TOOLTIP",           "Salvesta nimega..." },
    
    { "CMD.INSERT",                    "Lis&a..." },
    
    { "CMD.PRINT",                     "Prindi..." },
    { "CMD.PRINT.TOOLTIP",             "Prindi praegune mudel" },
    
    { "CMD.PRINT_PREVIEW",             "Prindi eelvaade..." },
    { "CMD.PRINT_PREVIEW.TOOLTIP",     "Konfigureeri v\u00E4ljaprint" },

    { "CMD.PRINT_PAGE",                "Prindi \u00FC&hele lehele..." },

    { "CMD.EXPORT",                    "Ekspordi &rasterpildina..." },

    { "CMD.OPTIONS",                   "&Suvandid" },
    { "CMD.OPTIONS.TOOLTIP",           "Redigeeri JNeti suvandeid" },
    
    { "CMD.CLOSE",                     "Sule" },
    { "CMD.EXIT",                      "V\u00E4lju" },
    
    { "CMD.EDIT",                      "R&edigeeri" },
    
    { "CMD.UNDO",                      "V\u00F5ta tagasi" },
    { "CMD.UNDO.TOOLTIP",              "V\u00F5ta viimane toiming tagasi" },
    
    { "CMD.REDO",                      "&Tee uuesti" },
    { "CMD.REDO.TOOLTIP",              "Taasta viimane tagasiv\u00F5tmistoiming" },

    { "CMD.CUT",                       "&L\u00F5ika" },
    { "CMD.CUT.TOOLTIP",               "Kustuta ja kopeeri l\u00F5ikelauale" },
    
    { "CMD.COPY",                      "&Kopeeri" },
    { "CMD.COPY.TOOLTIP",              "Kopeeri l\u00F5ikelauale" },
    
    { "CMD.PASTE",                     "&Kleebi" },
    { "CMD.PASTE.TOOLTIP",             "Kleebi l\u00F5ikelaualt" },

    { "CMD.EXTRACT",                   "Eks&trakti" },
    { "CMD.EXTRACT.TOOLTIP",           "Kopeeri uude dokumenti" },

    { "CMD.DELETE",                    "K&ustuta" },

    { "CMD.SELECT",                    "&Vali" },
    { "CMD.SELECT_ALL",                "V&ali k\u00F5ik" },

    { "CMD.FIND",                      "&Otsi" },
    { "CMD.FIND.TOOLTIP",              "Otsi siltide s\u00F5lmi" },

    { "CMD.FIND_AGAIN",                "Otsi uuest&i" },

    { "CMD.COLLAPSE",                  "Ahenda" },
    { "CMD.COLLAPSE.TOOLTIP",          "Ahenda \u00FCmbrises\u00F5lmed v\u00F5i puu" },
    { "CMD.EXPAND",                    "Laienda" },
    { "CMD.EXPAND.TOOLTIP",            "Laienda \u00FCmbrises\u00F5lmed v\u00F5i puu" },

    { "CMD.GRAPH_PROPS",               "Redigeeri graafi atribuute..." },

    { "CMD.NODE_PROPS",                "Redigeeri s\u00F5lme atribuute..." },
    { "CMD.NODE_ADD",                  "Lisa s\u00F5lmed" },
    { "CMD.NODE_REMOVE",               "Eemalda s\u00F5lmed" },
    { "CMD.SOCKET_ADD",                "Lisa s\u00F5lmesisend" },
    { "CMD.SOCKET_REMOVE",             "Eemalda s\u00F5lmesisend" },

    { "CMD.EDGE_ADD",                  "Lisa serv" },
    { "CMD.EDGE_REMOVE",               "Eemalda serv" },

    { "CMD.EDGE_PROPS",                "Redigeeri serva atribuute..." },

    { "CMD.VIEW",                      "Vaade" },

    { "CMD.SET_VIEWPORT",              "Kerimi&saken" },
    { "CMD.SET_VIEWPORT.TOOLTIP",      "Keri aknas m\u00E4\u00E4ratud asukohta" },

    { "CMD.FIT",                       "Sobita aknasse" },

    { "CMD.ZOOM_IN",                   "Suurenda" },
    { "CMD.ZOOM_IN.TOOLTIP",           "Suurenda" },

    { "CMD.ZOOM_OUT",                  "V\u00E4henda" },
    { "CMD.ZOOM_OUT.TOOLTIP",          "V\u00E4henda" },

    { "CMD.ZOOM_RESET",                "Suumi algsuuruseni" },

    { "CMD.TOGGLE_GRID",               "Vaheta taustruudustikku" },
    { "CMD.TOGGLE_GRID.TOOLTIP",       "Vaheta taustruudustikku" },

    { "CMD.NAVIGATE",                  "Vaheta &navigeerimisakent" },
    { "CMD.NAVIGATE.TOOLTIP",          "Vaheta navigeerimisakent" },

    { "CMD.CENTER_NODE",               "Keri aknas &s\u00F5lmeni" },
    { "CMD.CENTER_NODE.TOOLTIP",       "Keri aknas, kuni m\u00E4\u00E4ratud s\u00F5lm tuleb n\u00E4htavale" },

    { "CMD.FILTER",                    "Filtreeri" },
    { "CMD.FILTER.TOOLTIP",            "Tee praegune filtritoiming" },

    { "CMD.FILTER_OPTIONS",            "Filtrisuvandid..." },
    { "CMD.FILTER_OPTIONS.TOOLTIP",    "Loo ja muuda filtreid" },

    { "CMD.HELP",                      "Spikker" },
    { "CMD.HELP_HELP",                 "Spikker..." },
    { "CMD.HELP_ABOUT",                "Teave JNeti kohta..." },
    { "CMD.HELP_ABOUT.TOOLTIP",        "Kuva teabeboks" },

    { "CMD.ZOOM",                      "Suum" },
    { "CMD.ZOOM.TOOLTIP",              "Suumi praegune vaade" },
    { "CMD.ZOOM.VALUES",               "50%, 100%, 150%, 200%, 300%, 400%, FIT" },

    { "CMD.LAYOUT",                    "Paigutus" },
    { "CMD.LAYOUT.TOOLTIP",            "Praeguse mudeli automaatne paigutus" },
    { "CMD.LAYOUT.VALUES",             "Juhuslik, Puu, Hierarhiline" },
    { "CMD.LAYOUT_OPTIONS",            "Paigutussuvandid" },
    { "CMD.LAYOUT_OPTIONS.TOOLTIP",    "Automaatse paigutamise suvandid" },

    { "CMD.LOADGUID.TOOLTIP",          "Laadi andmed GUID-ist" },

    { "JNetApplet.TITLE",              "JNet &1 - [&2&3]" },
    { "JNetApplet.TITLE_NAVIGATION",   "JNetis navigeerimine" },
    { "JNetApplet.TITLE_PREVIEW",      "JNeti prindi eelvaade" },

    { "JNcAbout.TITLE",                "Teave JNeti kohta" },
    { "JNcAbout.VERSION",              "Versioon" },
    { "JNcAbout.APPVERSION",           "versioon_" },
    { "JNcAbout.COPYRIGHT",            "Autori\u00F5igus (c) 2001-&1 ExampleSoft" },
    { "JNcAbout.BUILD",                "Versioon" },
    { "JNcAbout.BUILD_DETAILS",        "Versiooni lisateave" },
    { "JNcAbout.BUILD_VM",             "VM" },
    { "JNcAbout.BUILD_DATE",           "Kuup\u00E4ev" },
    { "JNcAbout.BUILD_HOST",           "Host" },
    { "JNcAbout.MAKE_RELEASE",         "Loo versioon" },
    { "JNcAbout.DC_RELEASE",           "DC versioon" },
    { "JNcAbout.P4_SERVER",            "L\u00E4hteserver" },
    { "JNcAbout.P4_CHANGELIST",        "Muudatuste loend" },
    { "JNcAbout.SRC_DETAILS",          "L\u00E4hteversioon" },
    { "JNcAbout.N_A",                  "(P/M)" },

    { "JNcStatusBar.READY",            "Valmis" },
    { "JNcStatusBar.NODES",            "S\u00F5lmed" },
    { "JNcStatusBar.LINKS",            "Lingid" },
    { "JNcStatusBar.SIZE",             "Suurus" },

    { "JNcJNetOptionsDialog.TITLE",    "JNeti suvandid" },
    { "JNcJNetOptionsDialog.L.TRACELVL","J\u00E4lgimistase" },
    { "JNcJNetOptionsDialog.L.UI",     "Ilme" },

    { "JNcAppWindow.CONFIRM_SAVED",    "Fail &1 on salvestatud" },
    { "JNcAppWindow.FN_EXTRACTION",    "V\u00E4ljav\u00F5te &1/&2" },

    { "JNcDrawingArea.CMD.GRAPH",      "Graaf" },
    { "JNcDrawingArea.CMD.NODE",       "S\u00F5lm" },
    { "JNcDrawingArea.CMD.EDGE",       "\u00C4\u00E4ris" },

    { "JNcDialogFrame.CMD.OK",         "OK" },
    { "JNcDialogFrame.CMD.CANCEL",     "T\u00FChista" },
    
    { "JNcOptionDialog.CONF_OVER.TITLE","Kinnita faili \u00FClekirjutamine" },
    { "JNcOptionDialog.CONF_OVER.MSG", "Fail &1 on juba olemas. Kas soovite selle \u00FCle kirjutada?" },
    { "JNcOptionDialog.SAVE_MODEL.TITLE","Salvesta praegune mudel" },
    { "JNcOptionDialog.SAVE_MODEL.MSG","Praegune mudel pole salvestatud. Kas soovite selle salvestada?" },


    { "JNcFileChooser.CONF_OVER.TITLE","Kinnita faili \u00FClekirjutamine" },
    { "JNcFileChooser.CONF_OVER.MESSAGE","Fail &1 on juba olemas. Kas soovite selle \u00FCle kirjutada?" },
    
    { "JNcFileChooser$Filter.FILETYPE","&1 faili" },

    { "JNcErrDlg.TITLE",               "&1 &2 teade (j\u00E4rk &3)" },
    { "JNcErrDlg.ERROR",               "T\u00F5rge" },
    { "JNcErrDlg.EXCEPTION",           "Erand" },
    { "JNcErrDlg.DETAILS",             "T\u00F5rke \u00FCksikasjad" },
    { "JNcErrDlg.MORE_DETAILS",        "Lisateave" },
    { "JNcErrDlg.LINE",                "Rida" },
    { "JNcErrDlg.COL",                 "Veerg" },
    { "JNcErrDlg.IDS",                 "ID-d" },
    { "JNcErrDlg.SOURCE",              "Algdokument" },
    { "JNcErrDlg.CALLSTACK",           "V\u00E4ljakutsepinu" },
    { "JNcErrDlg.CMD.CONFIRM",         "Kinnita" },
    { "JNcErrDlg.CMD.CONFIRM.TOOLTIP", "T\u00F5rke kinnitamiseks ja JNetiga j\u00E4tkamiseks kl\u00F5psake siin" },
    { "JNcErrDlg.CMD.CCOPY",           "Kopeeri l\u00F5ikelauale" },
    { "JNcErrDlg.CMD.CCOPY.TOOLTIP",   "Pika teksti s\u00FCsteemi l\u00F5ikelauale kopeerimiseks kl\u00F5psake siin" },
    { "JNcErrDlg.CMD.IGNORE",          "Eira" },
    { "JNcErrDlg.CMD.IGNORE.TOOLTIP",  "Eira seda erandit (ja proovi j\u00E4tkata)" },
    { "JNcErrDlg.CMD.ABORT",           "Peata JNet" },
    { "JNcErrDlg.CMD.ABORT.TOOLTIP",   "Katkesta programmi t\u00E4itmine" },
    { "JNcErrDlg.CMD.RESTART",         "Proovi taask\u00E4ivitada" },
    { "JNcErrDlg.CMD.RESTART.TOOLTIP", "Katkesta see seanss ja k\u00E4ivita uus" },

    { "JNcFindDialog.TITLE",           "JNeti otsing" },
    { "JNcFindDialog.L.FIND_WHAT",     "Otsitav:" },
    { "JNcFindDialog.L.MATCH_WORD",    "Otsi ainult s\u00F5na t\u00E4pne vaste" },
    { "JNcFindDialog.L.MATCH_CASE",    "Erista suurt\u00E4hti" },
    { "JNcFindDialog.L.INCLUDE_EDGES", "Kaasa servasildid" },
    { "JNcFindDialog.L.INCLUDE_HIDDEN","Kaasa peidetud objektid" },
    { "JNcFindDialog.L.INCLUDE_TABLE", "Kaasa tabelid" },
    { "JNcFindDialog.L.STATUS",        "Leitud \u00FCksuste arv:" },
    { "JNcFindDialog.CMD.FIND_NEXT",   "Otsi j\u00E4rgmine" },
    { "JNcFindDialog.CMD.MARK_ALL",    "Vali k\u00F5ik" },
    { "JNcFindDialog.CMD.CANCEL",      "T\u00FChista" },

    { "JNetLayouter.DEFAULT_OPTIONS",  "Selle paigutuse jaoks pole \u00FChtegi konfigureeritavat suvandit" },
    { "JNetLayouter.WORKING_MESSAGE",  "Paigutuse seadmine \u2013 oodake..." },


/* layout dialog message keys */
{"YOptsDlg.STYLE","Paigutuse laad"},
{"YOptsDlg.STYLE.PENDULUM","Pendel"},
{"YOptsDlg.STYLE.LINEAR_SEGMENTS","Lineaarsegment"},
{"YOptsDlg.STYLE.POLYLINE","Murdjoon"},
{"YOptsDlg.STYLE.TREE","Puu"},
{"YOptsDlg.STYLE.SIMPLEX","Simpleks"},
{"YOptsDlg.STYLE.BCC_COMPACT","Tihendatud"},
{"YOptsDlg.STYLE.BCC_ISOLATED","Isoleeritud"},
{"YOptsDlg.STYLE.SINGLE_CYCLE","\u00DCksikts\u00FCkkel"},
{"YOptsDlg.OFFSET","Nihked"},
{"YOptsDlg.OFFSET_HORZ","Horisontaalne"},
{"YOptsDlg.OFFSET_VERT","Vertikaalne"},
{"YOptsDlg.DISTANCES","Miinimumvahekaugused"},
{"YOptsDlg.DIST_LAYERS","Kihtide vahel"},
{"YOptsDlg.DIST_NODES","S\u00F5lmede vahel"},
{"YOptsDlg.DIST_EDGES","Servade vahel"},
{"YOptsDlg.DIST_HORZ","Horisontaalne"},
{"YOptsDlg.DIST_VERT","Vertikaalne"},
{"YOptsDlg.GENTREE_OPTS","Puu erisuvandid"},
{"YOptsDlg.RP","Juurelementide hulgipaigutamine"},
{"YOptsDlg.RP.NODE_DISTANCE","Vastavalt s\u00F5lme kaugusele"},
{"YOptsDlg.RP.EVADE_SUBTREE","Korrasta naaberalampuude j\u00E4rjestus"},
{"YOptsDlg.CP","T\u00FCtarelemendi paigutamine"},
{"YOptsDlg.CP.HORIZONTAL_DOWNWARD","Horisontaalselt alla"},
{"YOptsDlg.CP.HORIZONTAL_UPWARD","Horisontaalselt \u00FCles"},
{"YOptsDlg.CP.VERTICAL_TO_LEFT","Vertikaalselt vasakule"},
{"YOptsDlg.CP.VERTICAL_TO_RIGHT","Vertikaalselt paremale"},
{"YOptsDlg.RA","Juurelemendi joondus"},
{"YOptsDlg.RA.LEADING_OFFSET","T\u00FCtarelementidest ettepoole"},
{"YOptsDlg.RA.LEADING","Esimese t\u00FCtarelemendini"},
{"YOptsDlg.RA.CENTER","T\u00FCtarelementide keskele"},
{"YOptsDlg.RA.MEDIAN","\u00DChenduspunktide keskjooneni"},
{"YOptsDlg.RA.TRAILING","Viimase t\u00FCtarelemendini"},
{"YOptsDlg.RA.TRAILING_OFFSET","K\u00F5igi t\u00FCtarelementide j\u00E4rele"},
{"YOptsDlg.RS","Marsruutimise laad"},
{"YOptsDlg.RS.FORK","Jooned painutatud; painutatud t\u00FCtars\u00F5lmede l\u00E4hedalt"},
{"YOptsDlg.RS.FORK_AT_ROOT","Jooned painutatud; painutatud juurs\u00F5lme l\u00E4hedalt"},
{"YOptsDlg.RS.POLY_LINE","Sirgjooned alampuu konnektorini"},
{"YOptsDlg.RS.STRAIGHT","J\u00F5ustatud sirgjooned"},
{"YOptsDlg.LINES","Joonesuvandid"},
{"YOptsDlg.LINES_BENT","Laad"},
{"YOptsDlg.LINES_BENT_GROUPING","Siini kujundus"},
{"YOptsDlg.DEV_ANGLE","Maksimaalne h\u00E4lbenurk"},
{"YOptsDlg.BENT","Vertikaalne"},
{"YOptsDlg.BUS_DESIGN","(Ainult vertikaalsed read)"},
{"YOptsDlg.LINES_LABELS","Sildid"},
{"YOptsDlg.LABELS","Paigutuse reasildid"},
{"YOptsDlg.LPOS_CUSTOM","\u00DChtne sildipaigutus"},
{"YOptsDlg.LABELS_POS","Sildiasukohad"},
{"YOptsDlg.LPosAlongLn.SOURCE","Allikas"},
{"YOptsDlg.LPosAlongLn.CENTER","Keskele"},
{"YOptsDlg.LPosAlongLn.TARGET","Siht"},
{"YOptsDlg.LPosAlongLn.ANYWHERE","Kus tahes"},
{"YOptsDlg.LPosOnLn.LEFT","(Allikast) vasakul"},
{"YOptsDlg.LPosOnLn.OVER","\u00DCleval"},
{"YOptsDlg.LPosOnLn.RIGHT","(Allikast) paremal"},


/* JNetX layouters configurations */
    { "JNetLayouter.Type.RANDOM",      "Juhuslik" },
    { "JNetLayouter.Type.TREE",        "Puu" },
    { "JNetLayouter.Type.GENERIC_TREE","\u00DCldpuu" },
    { "JNetLayouter.Type.HIERARCHIC",  "Hierarhiline" },
    { "JNetLayouter.Type.HIER_INC",    "Astmeline hierarhiline" },
    { "JNetLayouter.Type.CIRCULAR",    "Ringikujuline" },
    { "JNetLayouter.Type.ORGANIC",     "Orgaaniline" },
    { "JNetLayouter.Type.EDGE_ROUTER", "Servaruuter" },
    { "JNetLayouter.Type.UML_SEQUENCE","UML j\u00E4rjestusdiagramm" },
    { "JNetLayouter.Type.INNER_NODES", "Sisemised s\u00F5lmed" },
    { "JNetLayouter.Type.PROJECT",     "Projekti v\u00F5rkgraafik" },

    { "JNcLayoutDialog.TITLE",           "JNeti paigutussuvandid" },
    { "JNcLayoutDialog.L.LAYOUT_TYPE",   "Aktiivne paigutuset\u00FC\u00FCp" },
    { "JNcLayoutDialog.L.LAYOUT_POLICY", "Paigutuspoliitika" },
    { "JNcLayoutDialog.L.EACH_CHANGE",   "Paigutus p\u00E4rast igat muudatust" },
    { "JNcLayoutDialog.L.ON_DEMAND",     "Paigutus n\u00F5udmisel" },
    { "JNcLayoutDialog.L.RESCALE",       "Skaleeri p\u00E4rast paigutuse seadmist uuesti" },
    { "JNcLayoutDialog.L.LAYOUT_PROPS",  "Paigutuset\u00FC\u00FCpide suvandid" },
    { "JNcLayoutDialog.L.LAYOUT_NAME",   "Paigutuse nimi ja versioon:" },
    { "JNcLayoutDialog.CMD.OK",          "OK" },
    { "JNcLayoutDialog.CMD.CANCEL",      "T\u00FChista" },
    { "JNcLayoutDialog.CMD.DOLAYOUT",    "Paigutus" },
    
    /* JNetX filters */
    {"JNetGraphFilter.CUSTOM",         "Kohandatud filter"},
    
    /* JNetX filter configuration */
    {"JNcFilterDialog.TITLE",      "JNeti filtrisuvandid"},
    {"JNcFilterDialog.L.NAME",     "Filtri nimi:"},
    {"JNcFilterDialog.TITLE.REFERENCE","Viide"},
    {"JNcFilterDialog.L.REFERENCE","Viites\u00F5lmed:"},
    {"JNcFilterDialog.DEF_REFERENCE","<- Praegune valik    ->"},
    {"JNcFilterDialog.TITLE.FILTER","Filtreeri"},
    {"JNcFilterDialog.L.PREDECESSORS","Eelmised"},
    {"JNcFilterDialog.L.SUCCESSORS","J\u00E4rgmised"},
    {"JNcFilterDialog.L.CYCLES","Kaasa ts\u00FCklid"},
    {"JNcFilterDialog.INFINITE","L\u00F5putu"},
    {"JNcFilterDialog.L.LEVELS",   "Tasemed"},
    {"JNcFilterDialog.L.MAXLEVELS","Maksimaalselt # taset:"},
    {"JNcFilterDialog.L.INC_REF", "Kaasa viide"},
    {"JNcFilterDialog.L.INVERT",  "P\u00F6\u00F6ra (tulemuse t\u00E4iend)"},
    {"JNcFilterDialog.TITLE.ACTION","Toiming"},
    {"JNcFilterDialog.L.ACTION","Mida soovite tulemikogumiga teha:"},
    {"JNcFilterDialog.CMD.OK","OK"},
    {"JNcFilterDialog.CMD.CANCEL","T\u00FChista"},
    {"JNcFilterDialog.CMD.DOFILTER","Teosta"},
    
    {"JNcNodeDialog.TITLE",      "S\u00F5lme &1 atribuudid"},
    {"JNcNodeDialog.ID",         "S\u00F5lm &1"},
    {"JNcNodeDialog.L.LABEL",    "S\u00F5lmesilt #&1:"},
    {"JNcNodeDialog.CMD.OK",     "OK"},
    {"JNcNodeDialog.CMD.CANCEL", "T\u00FChista"},

    {"JNcEdgeDialog.TITLE",            "Serva atribuudid: alates &1 kuni &2"},
    {"JNcEdgeDialog.L.TYPE",           "Serva t\u00FC\u00FCp:"},
    {"JNcEdgeDialog.L.LABELS",         "Servasildid"},
    {"JNcEdgeDialog.L.BENDING_STRATEGY","Paindlik strateegia"},
    {"JNcEdgeDialog.BS.SOURCE",        "L\u00E4htekohas"},
    {"JNcEdgeDialog.BS.CENTER",        "Keskel"},
    {"JNcEdgeDialog.BS.TARGET",        "Sihtkohas"},
    {"JNcEdgeDialog.BS.SMART",         "Nutikas"},
    {"JNcEdgeDialog.BS.LAYERED",       "Eraldatud muudest v\u00E4ljaminevatest ridadest"},
    {"JNcEdgeDialog.L.LABEL", "Serva silt #&1:"},
    {"JNcEdgeDialog.L.COLOR", "Serva v\u00E4rv:"},
    {"JNcEdgeDialog.L.THICKNESS", "Serva paksus:"},

    {"JNcPreviewArea.PORTRAIT", "P\u00FCstpaigutus"},
    {"JNcPreviewArea.LANDSCAPE", "R\u00F5htpaigutus"},
    {"JNcPreviewArea.PAGE_NUMBERS", "Prindi lehek\u00FCljenumbrid"},
    {"JNcPreviewArea.SNAP_GRID", "T\u00F5mme ruudustikule"},
    {"JNcPreviewArea.ZOOM_PREVIEW", "Suumi eelvaade"},
    {"JNcPreviewArea.SCALE_GRAPH", "Skaleeri graaf"},
    {"JNcPreviewArea.NUM_PAGES", "Lehek\u00FClgede arv"},
    {"JNcPreviewArea.NUM_PAGES_HORZ", "Horisontaalne"},
    {"JNcPreviewArea.NUM_PAGES_VERT", "Vertikaalne"},
    {"JNcPreviewArea.CANCEL", "Sule"},
    {"JNcPreviewArea.PRINT", "Prindi"},
    {"JNcPreviewArea.PAGE", "Leht"},
    {"JNcPreviewArea.PRINTER", "Printer"},
    {"JNcPreviewArea.PAGESIZE", "Lehe suurus"},
    {"JNcPreviewArea.PRINT_IMDT", "Prindi kohe"},

    { "Prt.MSz.a",                       "Letter/ANSI A"},
    { "Prt.MSz.b",                       "Tabloid/ANSI B"},
    { "Prt.MSz.c",                       "ANSI C"},
    { "Prt.MSz.d",                       "ANSI D"},
    { "Prt.MSz.e",                       "ANSI E"},
    { "Prt.MSz.f",                       "ANSI F"},
    { "Prt.MSz.executive",               "Executive"},
    { "Prt.MSz.folio",                   "Folio"},
    { "Prt.MSz.invoice",                 "V\u00E4ljav\u00F5te"},
    { "Prt.MSz.iso-a0",                  "A0"},
    { "Prt.MSz.iso-a1",                  "A1"},
    { "Prt.MSz.iso-a2",                  "A2"},
    { "Prt.MSz.iso-a3",                  "A3"},
    { "Prt.MSz.iso-a4",                  "A4"},
    { "Prt.MSz.iso-a5",                  "A5"},
    { "Prt.MSz.iso-a6",                  "A6"},
    { "Prt.MSz.iso-a7",                  "A7"},
    { "Prt.MSz.iso-a8",                  "A8"},
    { "Prt.MSz.iso-a9",                  "A9"},
    { "Prt.MSz.iso-a10",                 "A10"},
    { "Prt.MSz.iso-b0",                  "B0"},
    { "Prt.MSz.iso-b1",                  "Kirjendusala 1 OK"},
    { "Prt.MSz.iso-b2",                  "K\u00F5ik ala 2 kirjed on korras"},
    { "Prt.MSz.iso-b3",                  "B3"},
    { "Prt.MSz.iso-b4",                  "B4"},
    { "Prt.MSz.iso-b5",                  "B5"},
    { "Prt.MSz.iso-b6",                  "B6"},
    { "Prt.MSz.iso-b7",                  "B7"},
    { "Prt.MSz.iso-b8",                  "B8"},
    { "Prt.MSz.iso-b9",                  "B9"},
    { "Prt.MSz.iso-b10",                 "B10"},
    { "Prt.MSz.iso-c0",                  "Envelope C0"},
    { "Prt.MSz.iso-c1",                  "Envelope C1"},
    { "Prt.MSz.iso-c2",                  "Envelope C2"},
    { "Prt.MSz.iso-c3",                  "Envelope C3"},
    { "Prt.MSz.iso-c4",                  "Envelope C4"},
    { "Prt.MSz.iso-c5",                  "Envelope C5"},
    { "Prt.MSz.iso-c6",                  "Envelope C6"},
    { "Prt.MSz.iso-designated-long",     "Envelope DL"},
    { "Prt.MSz.italian-envelope",        "Envelope Italy"},
    { "Prt.MSz.oufuko-postcard",         "Double Japanese Postcard, p\u00F6\u00F6ratud"},
    { "Prt.MSz.japanese-postcard",       "Japanese Postcard"},
    { "Prt.MSz.jis-b0",                  "B0 (JIS)"},
    { "Prt.MSz.jis-b1",                  "B1 (JIS)"},
    { "Prt.MSz.jis-b2",                  "B2 (JIS)"},
    { "Prt.MSz.jis-b3",                  "B3 (JIS)"},
    { "Prt.MSz.jis-b4",                  "B4 (JIS)"},
    { "Prt.MSz.jis-b5",                  "B5 (JIS)"},
    { "Prt.MSz.jis-b6",                  "B6 (JIS)"},
    { "Prt.MSz.jis-b7",                  "B7 (JIS)"},
    { "Prt.MSz.jis-b8",                  "B8 (JIS)"},
    { "Prt.MSz.jis-b9",                  "B9 (JIS)"},
    { "Prt.MSz.ledger",                  "Andmik"},
    { "Prt.MSz.monarch-envelope",        "Envelope Monarch"},
    { "Prt.MSz.na-10x13-envelope",       "Envelope #13 1/2"},
    { "Prt.MSz.na-10x14-envelope",       "Envelope 10x14"},
    { "Prt.MSz.na-10x15-envelope",       "Envelope 10x15"},
    { "Prt.MSz.na-5x7",                  "Photo 5x7"},
    { "Prt.MSz.na-6x9-envelope",         "Envelope 6x9"},
    { "Prt.MSz.na-7x9-envelope",         "Envelope 7x9"},
    { "Prt.MSz.na-8x10",                 "Index Card 8x10"},
    { "Prt.MSz.na-9x11-envelope",        "Envelope 9x11"},
    { "Prt.MSz.na-9x12-envelope",        "Envelope 9x12"},
    { "Prt.MSz.na-legal",                "Legal"},
    { "Prt.MSz.na-letter",               "Letter"},
    { "Prt.MSz.na-number-10-envelope",   "Envelope #10"},
    { "Prt.MSz.na-number-11-envelope",   "Envelope #11"},
    { "Prt.MSz.na-number-12-envelope",   "Envelope #12"},
    { "Prt.MSz.na-number-14-envelope",   "Envelope #14"},
    { "Prt.MSz.na-number-9-envelope",    "Envelope #9"},
    { "Prt.MSz.personal-envelope",       "Envelope #6 3/4"},
    { "Prt.MSz.quarto",                  "Quatro"},
    { "Prt.MSz.tabloid",                 "Tabloid"},
    
    { "JNcProgressWindow.TITLE", "Edenemise j\u00E4lgimine" },
    { "JNcProgressWindow.LOADING", "Andmete laadimine \u00FCksusest &1..." },
    { "JNcProgressWindow.CREATING", "Graafiobjektide loomine..." }
  };


  /**
   * ListResourceBundle calls this to build its key lookup. The method does no work of its own and
   * simply exposes the static table, so each instance of this bundle sees the same rows.
   */
  public Object[][] getContents()
  {
    // The static array itself is returned, with no copy, so every call yields the same object.
    return contents;
  }
    
}  // JNetTexts_et
