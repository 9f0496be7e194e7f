/*
 * Supplies the Romanian user-interface strings as a ListResourceBundle, which is a fixed table of
 * key/value pairs held in the static array contents. The "_ro" suffix on the class name is how
 * ResourceBundle.getBundle picks this bundle for a Romanian locale under the JNetTexts base name
 * in this package. Keys are grouped by prefix: exception texts ("JNetException."), error texts
 * ("JNetError."), menu and toolbar commands ("CMD."), dialog and window texts named after their
 * classes, and print page sizes ("Prt.MSz."). Placeholders such as "&1", "&2" and "&3" stay as
 * literal text in these values, and the bundle itself does no formatting. "CMD.INSERT" appears
 * twice with identical text, so the lookup returns the same string whichever entry it keeps.
 */
package com.sap.jnet;

import java.util.ListResourceBundle;

/*--
 * JNetTexts_ro - Romanian language texts.
 */
public class JNetTexts_ro extends ListResourceBundle {

    ////////////////////////////////////////////////////////////////////////////
    // texts (Romanian)
    static final 
    Object[][] contents = {
      
//------------------------------------------------------------------------------
//
// exceptions
//
// compose format:
// {"JNetException.<xyzxyz>", "<messagetext>"},
// {"JNetError.<xyzxyz>",     "<errortext>"},
//
//------------------------------------------------------------------------------

      // basic exceptions
      {"JNetException.OK",              "Nici o execpţie"},
      {"JNetException.UNSPEC_EXCEPTION","Excepţie JNet: &1"},
      {"JNetException.SYSTEM_EXCEPTION","java.lang.Exception apărută: &1"},
      {"JNetException.VM_NOT_SUPPORTED","Java VM nesuportat"},
      {"JNetException.ILLEGAL_ARGUMENT","Argument nepermis pt. metoda &1: &2"},
      {"JNetException.OBJ_NOT_INITIALZD","Obiect neiniţializat: &1; &2"},
      {"JNetException.NOT_SUPPORTED",   "Această funcţie nu este (încă) suportată: &1"},
        
       // component and configuration
      {"JNetException.CFG_COMMAND",     "Proprietăţi comandă JNet negăsite: '&1'"},
      {"JNetException.COMPONENT",       "Nu poate fi creată componenta JNet '&1'"},
      {"JNetException.ABORT",           "JNet anulat (cod=&1)"},

      // data and xmlschema
      {"JNetException.XMLS_NO_DOM",     "Eroare de schemă XML: &1 nu este un DOM serializabil"},
      {"JNetException.XMLS_NO_CLASS",   "Eroare de schemă XML: nici o clasă înregistrată pt. '&1'"},
      {"JNetException.XMLS_WRONG_CLASS","Eroare de schemă XML: clasa '&1' != clasa '&2'"},
      {"JNetException.XMLS_NAME_UNKNOWN","Eroare de schemă XML: nume '&1' nu se află în schema XML"},
      {"JNetException.XML_ENCODING",    "Eroare la codificare XML (scriere)"},
      {"JNetException.XML_DECODING",    "Eroare la decodificare XML (citire). Linia &1, coloana &2, mesaj: &3"},
      {"JNetException.XML_TYPE_DEF",    "?"},
      {"JNetException.XML_DEC_RECURSION", "Recurenţă la citire tip repository; ID = '&1'"},
      {"JNetException.XML_DEC_NUM_FORMAT","Eroare de decodificare: imposibil de analizat sintactic număr(e) în tag/atribut '&1' (&2)"},
      {"JNetException.HTML_FORMAT",     "Eroare de format HTML în şir '&1'"},

      // graph logic (gr)
      {"JNetException.GR_INCONSISTENT", "Graf inconsistent: &1"},
      {"JNetException.GR_PLUG_INDEX",   "Graf inconsistent: index nepermis punct de navigare (&2) pt.nod &1: &3"},
      {"JNetException.GR_SOCKET_INDEX", "Graf inconsistent: index nepermis socket (&2) pt. nod &1: &2"},
      {"JNetException.GR_SOCKMIN_REACHED","Imposibil de eliminat legătura de intrare; minim atins la nodul &1: &2"},
      {"JNetException.GR_SOCKMAX_REACHED","Imposibil de adăugat legătură de intrare la nod &1: &2"},

      {"JNetException.GR_LINK_NO_FROM", "Legătură fără nodul 'De la'"},
      {"JNetException.GR_FROM_NOT_FOUND","Nodul 'De la' negăsit: &1"},
      {"JNetException.GR_LINK_NO_TO",   "Legătură fără nodul 'La'"},
      {"JNetException.GR_TO_NOT_FOUND", "Nodul 'La' negăsit: &1"},
      {"JNetException.GR_SOCKET_USE",   "Legătura de intrare #&2 la nod &1 nu este pregătită"},

      // GANTT
      {"JNetException.GANTT_DATA",      "Date nepermise GANTT: &1"},


//------------------------------------------------------------------------------
//
// errors
//
//------------------------------------------------------------------------------
      {"JNetError.OK",                  "Fără erori"},
      {"JNetError.UNKNOWN_ERROR",       "Număr de eroare necunoscut: &1"},
      {"JNetError.CUSTOM_ERROR",        "&1"},

      {"JNetError.VM_NOT_SUPPORTED",    "JavaVMNesup:&1.\nExecJNet/JavaVMCareEsteNesupDeJNetSolicAdminSistS\u0103V\u0103FurnizVMBunPtJNet"},
      {"JNetError.XML",                 "Eroare analiză sintactică XML\n&1"},
      {"JNetError.INITIALISATION",      "Eroare de iniţializare. JNet trebuie lansat cu un fişier de date permis"},
      {"JNetError.FILE_NOT_FOUND",      "Imposibil de deschis resursa \'&1\'.\n Motivul a fosr scris în fiş.jurnal (Consolă Java). Setaţi niv.urmărire pe \"2\" şi executaţi din nou JNet dacă sunt necesare mesaje mai specif."},
      {"JNetError.MALFORMED_SERVER_URL","URL server mepermis: '&1'"},
      {"JNetError.SERVER_NOT_FOUND",    "Imposibil de stabilit conexiunea la server '&1'"},
      {"JNetError.WRITE_TO_SERVER",     "Imposibil de expediat fişierul '&1' la server"},
      {"JNetError.ILLEGAL_FILE_NAME",   "Nume de fişier nepermis: '&1'"},
      {"JNetError.UNKNOWN_FORMAT_READ", "Format de date nesuportat pt. citire: '&1'"},
      {"JNetError.UNKNOWN_FORMAT_WRITE","Format de date nesuportat pt. scriere: '&1'\nAceastă configurare de JNet suportă următoarele formate de ieşire: XML (implicit), GML, DOT&2&3"},
      {"JNetError.UNKNOWN_FORMAT_WRITE.2","şi format(uri) următoare de imagine:"},
      {"JNetError.NO_PRINTING",         "Mediul în care se execută JNet nu permite tipărire"},
      {"JNetError.NO_PRINTER",          "Nu este instalată imprimantă. Instalaţi imprimantă şi încercaţi din nou...\n\nDetalii excepţie: &1"},
      {"JNetError.DATA_NO_VERSION",     "Nu au fost găsite informaţii de versiune în tag XML <&1>. Această versiune de JNet suportă versiunea &2 sau superioară"},
      {"JNetError.DATA_WRONG_VERSION",  "Versiune greşită de tag XML <&1>: &2. Această versiune de JNet suportă versiunea &3 sau inferioară"},
      {"JNetError.DATA_INCOMPATIBLE",   "Datele în fişierul &1 sunt incompatibile cu această instanţă de JNet. Relansaţi JNet cu parametrul \"-appname=&2\"."},
      {"JNetError.DATA_NO_GRAPH",       "Nu au fost găsite date de graf în înregistrarea de date &1"},
      {"JNetError.DATA_SEMANTICS",      "Eroare în date: &1"},
      {"JNetError.APPLET_CONNECTION",   "Probleme în conexiune applet/server (getCodeBase())"},
      {"JNetError.HREF_NOT_FOUND",      "Un fişier resursă (&1) care are referinţă într-un fişier de date nu a putut fi încărcat: &2"},

      // graph editing
      {"JNetError.GRED_SOCKET_OCCUPIED","Această intrare este ocupată!"},
      {"JNetError.GRED_CYCLE",          "Această legătură va crea un ciclu nepermis"},
      {"JNetError.GRED_DELEG_SOCKET_OCC","Această linie de conectare grafică nu poate fi ştearsă deoarece intrarea de nod coresp. este ocupată"},
      {"JNetError.GRED_NOT_A_TREE",     "Structura sub nodul '&1' nu este un arbore"},
      {"JNetError.GRED_ILLEGAL_NODE_POS","Nodul(rile) marcat(e) au poziţii nepermise. Deplasaţi la poziţii libere"},
      {"JNetError.GRED_DELETE_MIN_EDGE","Această linie de conectare grafică nu poate fi ştearsă deoarece nr. minim linii conect. grafică pt. nod '&1' a fost atins"},
      

      // commands
      {"JNetError.CMD_APPLET_NOT_READY","Eroare de comandă JNet: Applet nu este pregătit pt. prelucrare comandă"},
      {"JNetError.CMD_EMPTY_CMD_STRING","Eroare de comandă JNet: şir domandă gol"},
      {"JNetError.CMD_UNKNOWN_COMMAND", "Eroare de comandă JNet: comandă necunoscută: '&1'"},
      {"JNetError.CMD_COMMAND_DISABLED","Eroare de comandă JNet: comanda '&1' este (în prezent) dezactivată"},
      {"JNetError.CMD_UNKNOWN_WINID",   "Eroare de comandă JNet: ID fereastră necunoscut: '&1'"},
      {"JNetError.CMD_EMPTY_WINID",     "Eroare de comandă JNet: ID fereastră nu trebuie să fie gol"},
      {"JNetError.CMD_DUPLICATE_WINID", "Eroare de comandă JNet: ID fereastră duplicat: '&1'"},
      {"JNetError.CMD_NOTHING_SELECTED","Eroare de comandă JNet: comanda &1 necesită selectarea cel puţin a unui obiect (nu este cazul)"},
      {"JNetError.CMD_ILLEGAL_OBJECT_REF","Eroare de comandă JNet: referinţă de obiect nepermisă (&1) pt. comanda '&2'"},
      {"JNetError.CMD_ILGL_OBJ_FOR_CMD","Eroare de comandă JNet: tip obiect nepermis (&1) pt. comanda '&2'"},
      {"JNetError.CMD_ILLEGAL_PARAMTERS","Eroare de comandă JNet: parametrii nepermişi (&1) pt. comanda '&2'"},
      {"JNetError.CMD_NO_MODEL",        "Eroare în comandă JNet: comandă &1 necesită un model (care nu există)"},
      {"JNetError.CMD_MODEL_NOT_EDITABLE","Eroare de comandă JNet: modelul curent nu este editabil"},
      {"JNetError.CMD_WAIT_INTERRUPTED","Eroare de comandă JNet: aşteptare pt. rezultat comandă întreruptă după &1 secunde"},

      // types
      {"JNetError.TYPE_UNKNOWN",        "Tip '&1' necunoscut pt. clasa '&2'"},
      {"JNetError.TYPE_ILLEGAL",        "Tip nepermis: &1"},

      // layouter
      {"JNetError.LAYOUTER_NO_JAR",     "Clase negăsite pentru Layouter de tip &1"},
      {"JNetError.LAYOUTER_NO_MEMORY",  "Eroare de memorie la creare layout. Încercaţi să modificaţi opţiuni layout sau măriţi spaţiul de memorie Java Heap (vezi OSS nota 1014381)"},
      {"JNetError.LAYOUTER_EXCEPTION",  "Excepţie Layouter: &1\nLayouter a detectat eroarea de faţă. Puteţi continua şi salva lucrul dvs, dar layout noduri, linii de conect. graf. şi etichete nu va fi probabil optim"},

      // filter
      {"JNetError.NO_FILTER_SPECIFIED", "Nici un filtru specificat pt. operaţie filtru"},
      {"JNetError.EMPTY_FILTER_REFERENCE","Operaţia de filtru are nevoie de o referinţă completată"},
      {"JNetError.ILGL_FILTER_REFERENCE","Referinţa pt.filtru \'&1\' nu are coresp.în acest graf\nRef.a fost specif.ca \'&2\'. Trebuie să fie un ID nod, o listă ID-i nod (separaţi prin virgulă), sau goală (adică sel.crt.). Dacă nu e goală, trebuie să existe fiecare ID nod" },
      {"JNetError.EMPTY_FILTER_SET",    "Operaţia de filtru a avut ca rezultat o înreg.de nod goală"},

      // misc
      {"JNetError.APPLICATION",         "Eroare de aplicaţie: &1"},

      {"JNetError.LAST",                "Această eroare nu trebuie să apară niciodată"},


//------------------------------------------------------------------------------
//
// generic commands
//
//------------------------------------------------------------------------------
      {"CMD.CHAR_MNEMONIC",              "&"},

      {"CMD.SWITCH_FRAME.TOOLTIP",       "Schimbare cadre pentru editor"},

      // file menu
      {"CMD.FILE",                       "Fişier"},

      {"CMD.NEW",                        "Nou"},
      {"CMD.NEW.TOOLTIP",                "Creare model nou"},

      {"CMD.OPEN",                       "Deschidere..."},
      {"CMD.OPEN.TOOLTIP",               "Încărcare model nou"},

      {"CMD.INSERT",                     "Inserare..."},
      {"CMD.INSERT.TOOLTIP",             "Inserare date noi în modelul curent"},

      {"CMD.LOAD_LAST_SAVED",            "Ultima încărcare salvată"},
      {"CMD.LOAD_LAST_SAVED.TOOLTIP",    "Încărcare ultime date salvate"},

      {"CMD.SAVE",                       "Salvare"},
      {"CMD.SAVE.TOOLTIP",               "Salvare model curent"},

      {"CMD.SAVE_AS",                    "Salvare ca..."},
      {"CMD.SAVE_AS.TOOLTIP",            "Salvare ca..."},

      {"CMD.INSERT",                     "Inserare..."},

      {"CMD.PRINT",                      "Tipărire..."},
      {"CMD.PRINT.TOOLTIP",              "Tipărire model curent"},

      {"CMD.PRINT_PREVIEW",              "Previzualizare pt. tipărire..."},
      {"CMD.PRINT_PREVIEW.TOOLTIP",      "Configurare ieşire de tipărire"},

      {"CMD.PRINT_PAGE",                 "Tipărire pe 1 pagină..."},

      {"CMD.EXPORT",                     "Export ca &Bitmap..."},

      {"CMD.OPTIONS",                    "&Opţiuni"},
      {"CMD.OPTIONS.TOOLTIP",            "Editare opţiuni JNet"},

      {"CMD.CLOSE",                      "Închidere"},

      {"CMD.EXIT",                       "Ieşire"},

      // edit menu
      {"CMD.EDIT",                       "Editare"},

      {"CMD.UNDO",                       "Renunţare"},
      {"CMD.UNDO.TOOLTIP",               "Renunţare la ultima acţiune"},

      {"CMD.REDO",                       "Restaurare"},
      {"CMD.REDO.TOOLTIP",               "Restaurare ultima acţiune 'Renunţare'"},

      {"CMD.CUT",                        "Tăiere"},
      {"CMD.CUT.TOOLTIP",                "Ştergere & copiere în clipboard"},

      {"CMD.COPY",                       "Copiere"},
      {"CMD.COPY.TOOLTIP",               "Copiere în clipboard"},

      {"CMD.PASTE",                      "Lipire"},
      {"CMD.PASTE.TOOLTIP",              "Lipire din clipboard"},

      {"CMD.EXTRACT",                    "Extras"},
      {"CMD.EXTRACT.TOOLTIP",            "Copiere în document nou"},

      {"CMD.DELETE",                     "Ştergere"},

      {"CMD.SELECT",                     "Selectare"},

      {"CMD.SELECT_ALL",                 "Selectare tot"},

      {"CMD.FIND",                       "Căutare"},
      {"CMD.FIND.TOOLTIP",               "Căutare texte în document"},

      {"CMD.FIND_AGAIN",                 "Nouă căutare"},

      {"CMD.COLLAPSE",                   "Comprimare"},
      {"CMD.COLLAPSE.TOOLTIP",           "Comprimare nod(uri) de container sau arbore"},

      {"CMD.EXPAND",                     "Expandare"},
      {"CMD.EXPAND.TOOLTIP",             "Expandare nod(uri) de container sau arbore"},

      {"CMD.GRAPH_PROPS",                "Modificare proprietăţi model..."},
      {"CMD.NODE_PROPS",                 "Editare proprietăţi nod..."},
      {"CMD.NODE_ADD",                   "Adăugare nod(uri)"},
      {"CMD.NODE_REMOVE",                "Eliminare nod(uri)"},
      {"CMD.SOCKET_ADD",                 "Adăugare intrare nod"},
      {"CMD.SOCKET_REMOVE",              "Eliminare intrare nod"},
      {"CMD.EDGE_ADD",                   "Adăugare linie de conectare grafică"},
      {"CMD.EDGE_REMOVE",                "Eliminare linie de conectare grafică"},
      {"CMD.EDGE_PROPS",                 "Editare proprietăţi linie de conectare grafică..."},

      // view menu
      {"CMD.VIEW",                       "&Imagine"},

      {"CMD.SET_VIEWPORT",               "Defilare fereastră"},
      {"CMD.SET_VIEWPORT.TOOLTIP",       "Defilare în fereastră până la poziţia specificată"},

      {"CMD.FIT",                        "Adaptare la fereastră"},

      {"CMD.ZOOM_IN",                    "Mărire"},
      {"CMD.ZOOM_IN.TOOLTIP",            "Mărire"},

      {"CMD.ZOOM_OUT",                   "Micşorare"},
      {"CMD.ZOOM_OUT.TOOLTIP",           "Micşorare"},

      {"CMD.ZOOM_RESET",                 "Zoom pe mărime originală"},

      {"CMD.TOGGLE_GRID",                "Comutare grilă de fundal"},
      {"CMD.TOGGLE_GRID.TOOLTIP",        "Comutare grilă de fundal"},

      {"CMD.NAVIGATE",                   "Comutare fereastră de navigare"},
      {"CMD.NAVIGATE.TOOLTIP",           "Comutare fereastră de navigare"},

      {"CMD.CENTER_NODE",                "Defilare fereastră pt.&nod"},
      {"CMD.CENTER_NODE.TOOLTIP",        "Defilare în fereastră până când nodul specificat devine vizibil"},

 
      // FILTER menu
      {"CMD.FILTER",                     "Filtru"},
      {"CMD.FILTER.TOOLTIP",             "Efectuare operaţie de filtrare curentă"},

      {"CMD.FILTER_OPTIONS",             "Opţiuni de filtru..."},
      {"CMD.FILTER_OPTIONS.TOOLTIP",     "Creare şi modificare filtru"},


      // HELP menu
      {"CMD.HELP",                       "Ajutor"},

      {"CMD.HELP_HELP",                  "Ajutor..."},

      {"CMD.HELP_ABOUT",                 "Despre JNet..."},
      {"CMD.HELP_ABOUT.TOOLTIP",         "Vezi în câmpul \"Despre\""},


      // toolbar
      {"CMD.ZOOM",                       "Zoom"},
      {"CMD.ZOOM.TOOLTIP",               "Zoom pe imagine curentă"},
      {"CMD.ZOOM.VALUES",                "50 %,100 %,150 %,200 %,300 %,400 %,FIT"},

      {"CMD.LAYOUT",                     "Layout"},
      {"CMD.LAYOUT.TOOLTIP",             "Layout automat pt. modelul curent"},
      {"CMD.LAYOUT.VALUES",              "Aleator,arbore,ierarhic"},

      {"CMD.LAYOUT_OPTIONS",             "Opţiuni layout"},
      {"CMD.LAYOUT_OPTIONS.TOOLTIP",     "Opţiuni pentru Layouter automat"},

      {"CMD.LOADGUID.TOOLTIP",           "Încărcare date din GUID"},
 
//------------------------------------------------------------------------------
//
// texts
//
//------------------------------------------------------------------------------


      // main windows
      {"JNetApplet.TITLE",               "JNet &1 - [&2&3]"},
      {"JNetApplet.TITLE_NAVIGATION",    "Navigare JNet"},
      {"JNetApplet.TITLE_PREVIEW",       "Previzualizare pt. tipărire JNet"},

      // about dialog
      {"JNcAbout.TITLE",                 "Despre JNet"},
      {"JNcAbout.VERSION",               "Versiune"},
      {"JNcAbout.APPVERSION",            "version_"},
      {"JNcAbout.COPYRIGHT",             "Copyright (c) 2001-&1 by Example Software"},
      {"JNcAbout.BUILD",                 "Build"},
      {"JNcAbout.BUILD_DETAILS",         "Informaţii suplimentare Build"},
      {"JNcAbout.BUILD_VM",              "VM"},
      {"JNcAbout.BUILD_DATE",            "Dată"},
      {"JNcAbout.BUILD_HOST",            "Gazdă"},
      {"JNcAbout.MAKE_RELEASE",          "Creare versiune"},
      {"JNcAbout.DC_RELEASE",            "Versiune DC"},
      {"JNcAbout.P4_SERVER",             "Server sursă"},
      {"JNcAbout.P4_CHANGELIST",         "Listă de modificări"},
      {"JNcAbout.SRC_DETAILS",           "Versiune sursă"},
      {"JNcAbout.N_A",                   "Nedefinit"},

      // status bar
      {"JNcStatusBar.READY",             "Pregătit"},
      {"JNcStatusBar.NODES",             "Noduri"},
      {"JNcStatusBar.LINKS",             "Legături"},
      {"JNcStatusBar.SIZE",              "Mărime"},


      // global jnet options dialog
      {"JNcJNetOptionsDialog.TITLE",     "Opţiuni JNet"},

      {"JNcJNetOptionsDialog.L.TRACELVL","Nivel urmărire"},
      
      {"JNcJNetOptionsDialog.L.UI",      "Imagine optică"},


      // other weird stuff
      {"JNcAppWindow.CONFIRM_SAVED",     "Fişier &1 salvat"},
      {"JNcAppWindow.FN_EXTRACTION",     "Extragere &1 din &2"},

      // drawing area popup
      {"JNcDrawingArea.CMD.GRAPH",       "Grafic"},
      {"JNcDrawingArea.CMD.NODE",        "Nod"},
      {"JNcDrawingArea.CMD.EDGE",        "Linie de conectare grafică"},

      // generic dialog stuff
      {"JNcDialogFrame.CMD.OK",          "OK"},
      {"JNcDialogFrame.CMD.CANCEL",      "Anulare"},

      // option dialog
      {"JNcOptionDialog.CONF_OVER.TITLE","Confirmare suprascriere fişier"},
      {"JNcOptionDialog.CONF_OVER.MSG",  "Fişierul \'&1\' există deja. Doriţi să-l suprascrieţi?"},
      {"JNcOptionDialog.SAVE_MODEL.TITLE","Salvare model curent"},
      {"JNcOptionDialog.SAVE_MODEL.MSG", "Modelul curent nu este salvat. Doriţi să-l salvaţi?"},

      // file selector dialogs
      {"JNcFileChooser.CONF_OVER.TITLE", "Confirmare suprascriere fişier"},
      {"JNcFileChooser.CONF_OVER.MESSAGE", "Fişierul \'&1\' există deja. Doriţi să-l suprascrieţi?"},
      {"JNcFileChooser$Filter.FILETYPE", "&1 fişiere"},

      // error dialog
      {"JNcErrDlg.TITLE",                "&1 &2 notificare (vers.soluţie &3)"},
      {"JNcErrDlg.ERROR",                "Eroare"},
      {"JNcErrDlg.EXCEPTION",            "Excepţie"},
      {"JNcErrDlg.DETAILS",              "Detalii eroare"},
      {"JNcErrDlg.MORE_DETAILS",         "Mai multe detalii"},
      {"JNcErrDlg.LINE",                 "Linie"},
      {"JNcErrDlg.COL",                  "Coloană"},
      {"JNcErrDlg.IDS",                  "IDi"},
      {"JNcErrDlg.SOURCE",               "Document sursă"},
      {"JNcErrDlg.CALLSTACK",            "Stivă de apeluri"},
      {"JNcErrDlg.CMD.CONFIRM",          "Confirmare"},
      {"JNcErrDlg.CMD.CONFIRM.TOOLTIP",  "Click aici pt. a confirma eroarea şi continuare JNet"},
      {"JNcErrDlg.CMD.CCOPY",            "Copiere în clipboard"},
      {"JNcErrDlg.CMD.CCOPY.TOOLTIP",    "Click aici pt. a copia mesajul lung în clipboard de sistem"},
      {"JNcErrDlg.CMD.IGNORE",           "Ignorare"},
      {"JNcErrDlg.CMD.IGNORE.TOOLTIP",   "Ignorare excepţie (şi încercare de continuare)"},
      {"JNcErrDlg.CMD.ABORT",            "Oprire JNet"},
      {"JNcErrDlg.CMD.ABORT.TOOLTIP",    "Anulare execuţie program"},
      {"JNcErrDlg.CMD.RESTART",          "Încercare de relansare"},
      {"JNcErrDlg.CMD.RESTART.TOOLTIP",  "Întrerupere sesiune şi lansare sesiune nouă"},

      // find dialog
      {"JNcFindDialog.TITLE",            "Căutare JNet"},
      {"JNcFindDialog.L.FIND_WHAT",      "Căutare:"},
      {"JNcFindDialog.L.MATCH_WORD",     "Căutare numai cuvânt întreg"},
      {"JNcFindDialog.L.MATCH_CASE",     "Considerare majuscule/minuscule"},
      {"JNcFindDialog.L.INCLUDE_EDGES",  "Include etichete linie de conectare grafică"},
      {"JNcFindDialog.L.INCLUDE_HIDDEN", "Include obiecte mascate"},
      {"JNcFindDialog.L.INCLUDE_TABLE",  "Includere tabel(e)"},
      {"JNcFindDialog.L.STATUS",         "Număr de poziţii găsite:"},
      {"JNcFindDialog.CMD.FIND_NEXT",    "Căutare următor"},
      {"JNcFindDialog.CMD.MARK_ALL",     "Selectare tot"},
      {"JNcFindDialog.CMD.CANCEL",       "Anulare"},


      // ----------------------------------------------------------------------
      // (jnet) layouters
      // ----------------------------------------------------------------------
      {"JNetLayouter.DEFAULT_OPTIONS",   "Nu există opţiuni configurabile pt. acest layouter"},
      {"JNetLayouter.WORKING_MESSAGE",   "Layouter în lucru - aşteptaţi..."},

      // (jnet) layouter options
      // style options
      {"YOptsDlg.STYLE",                 "Stil layout"},
      {"YOptsDlg.STYLE.PENDULUM",        "Pendul"},
      {"YOptsDlg.STYLE.LINEAR_SEGMENTS", "Segmente liniare"},
      {"YOptsDlg.STYLE.POLYLINE",        "Polyline"},
      {"YOptsDlg.STYLE.TREE",            "Arbore"},
      {"YOptsDlg.STYLE.SIMPLEX",         "Simplex"},
      {"YOptsDlg.STYLE.BCC_COMPACT",     "Compact"},
      {"YOptsDlg.STYLE.BCC_ISOLATED",    "Izolat"},
      {"YOptsDlg.STYLE.SINGLE_CYCLE",    "Ciclu unic"},
      // style offsets
      {"YOptsDlg.OFFSET",                "Offseturi"},
      {"YOptsDlg.OFFSET_HORZ",           "Orizontal"},
      {"YOptsDlg.OFFSET_VERT",           "Vertical"},
      // style distances
      {"YOptsDlg.DISTANCES",             "Distanţe minime"},
      {"YOptsDlg.DIST_LAYERS",           "Între niveluri"},
      {"YOptsDlg.DIST_NODES",            "Între noduri"},
      {"YOptsDlg.DIST_EDGES",            "Între linii de conectare grafică"},
      {"YOptsDlg.DIST_HORZ",             "Orizontal"},
      {"YOptsDlg.DIST_VERT",             "Vertical"},
      // gentree options
      {"YOptsDlg.GENTREE_OPTS",          "Opţiuni speciale arbore"},

      //  - root placement
      {"YOptsDlg.RP",                    "Ordonare mai multe rădăcini"},
      {"YOptsDlg.RP.NODE_DISTANCE",      "Conform distanţă nod"},
      {"YOptsDlg.RP.EVADE_SUBTREE",      "Optimizare ordonare subarbori adiacenţi"},
      //  - child placement
      {"YOptsDlg.CP",                    "Plasare nod subordonat"},
      {"YOptsDlg.CP.HORIZONTAL_DOWNWARD","Orizontal în jos"},
      {"YOptsDlg.CP.HORIZONTAL_UPWARD",  "Orizontal în sus"},
      {"YOptsDlg.CP.VERTICAL_TO_LEFT",   "Vertical la stânga"},
      {"YOptsDlg.CP.VERTICAL_TO_RIGHT",  "Vertical la dreapta"},
      //  - root alignment
      {"YOptsDlg.RA",                    "Aliniere rădăcină"},
      {"YOptsDlg.RA.LEADING_OFFSET",     "Înainte de noduri subordonate"},
      {"YOptsDlg.RA.LEADING",            "La primul nod subordonat"},
      {"YOptsDlg.RA.CENTER",             "În centru noduri subordonate"},
      {"YOptsDlg.RA.MEDIAN",             "În centru puncte de conectare"},
      {"YOptsDlg.RA.TRAILING",           "La ultimul nod subordinat"},
      {"YOptsDlg.RA.TRAILING_OFFSET",    "După toate noduri subordonate"},
      //  - routing style
      {"YOptsDlg.RS",                    "Stil routing"},
      {"YOptsDlg.RS.FORK",               "Linii curbe; curburi lângă noduri subordonate"},
      {"YOptsDlg.RS.FORK_AT_ROOT",       "Linii curbe; curburi lângă rădăcină"},
      {"YOptsDlg.RS.POLY_LINE",          "Linii drepte la conector subarbore"},
      {"YOptsDlg.RS.STRAIGHT",           "Linii drepte forţate"},
      // edge options
      {"YOptsDlg.LINES",                 "Opţiuni de linie de conectare grafică"},
      {"YOptsDlg.LINES_BENT",            "Stil"},
      {"YOptsDlg.LINES_BENT_GROUPING",   "Design Bus"},
      {"YOptsDlg.DEV_ANGLE",             "Unghi de deviaţie maxim"},
      {"YOptsDlg.BENT",                  "Ortogonal"},
      {"YOptsDlg.BUS_DESIGN",            "(Numai pt. linii ortogonale)"},

      {"YOptsDlg.LINES_LABELS",          "Etichete"},
      {"YOptsDlg.LABELS",                "Layout text linie de conectare grafică"},
      {"YOptsDlg.LPOS_CUSTOM",           "Layout uniform de text"},

      {"YOptsDlg.LABELS_POS",            "Poziţii de text"},
      // along line positions
      {"YOptsDlg.LPosAlongLn.SOURCE",    "Sursă"},
      {"YOptsDlg.LPosAlongLn.CENTER",    "Centrare"},
      {"YOptsDlg.LPosAlongLn.TARGET",    "Destinaţie"},
      {"YOptsDlg.LPosAlongLn.ANYWHERE",  "Peste tot"},
      // to the left, above, ...
      {"YOptsDlg.LPosOnLn.LEFT",         "Stânga (faţă de sursă)"},
      {"YOptsDlg.LPosOnLn.OVER",         "Deasupra"},
      {"YOptsDlg.LPosOnLn.RIGHT",        "Dreapta (faţă de sursă)"},

      {"JNetLayouter.Type.RANDOM",       "Aleator"},
      {"JNetLayouter.Type.TREE",         "Arbore"},
      {"JNetLayouter.Type.GENERIC_TREE", "Arbore generic"},
      {"JNetLayouter.Type.HIERARCHIC",   "Ierarhic"},
      {"JNetLayouter.Type.HIER_INC",     "Incremental ierarhic"},
      {"JNetLayouter.Type.CIRCULAR",     "Circular"},
      {"JNetLayouter.Type.ORGANIC",      "Organic"},
      {"JNetLayouter.Type.EDGE_ROUTER",  "Ruter linii de conectare grafică"},
      {"JNetLayouter.Type.UML_SEQUENCE", "Diagramă secv.UML"},
      {"JNetLayouter.Type.INNER_NODES",  "Noduri interioare"},
      {"JNetLayouter.Type.PROJECT",      "Reţea proiect"},


      // layout options dialog
      {"JNcLayoutDialog.TITLE",          "Opţiuni Layouter JNet"},
      {"JNcLayoutDialog.L.LAYOUT_TYPE",  "Tip layout activ"},
      {"JNcLayoutDialog.L.LAYOUT_POLICY","Strategie layout"},
      {"JNcLayoutDialog.L.EACH_CHANGE",  "Layout după fiecare modificare"},
      {"JNcLayoutDialog.L.ON_DEMAND",    "Layout la cerere"},
      {"JNcLayoutDialog.L.RESCALE",      "Reprezentare pe scală după layout"},
      {"JNcLayoutDialog.L.LAYOUT_PROPS", "Opţiuni pt. tipuri de layout"},
      {"JNcLayoutDialog.L.LAYOUT_NAME",  "Nume layout & versiune:"},
      {"JNcLayoutDialog.CMD.OK",         "OK"},
      {"JNcLayoutDialog.CMD.CANCEL",     "Anulare"},
      {"JNcLayoutDialog.CMD.DOLAYOUT",   "Layout"},


      // (jnet) filters
      {"JNetGraphFilter.CUSTOM",         "Filtru definit de utilizator"},

      // filter dialog
      {"JNcFilterDialog.TITLE",          "Opţiuni de filtru JNet"},

      {"JNcFilterDialog.L.NAME",         "Nume filtru:"},

      {"JNcFilterDialog.TITLE.REFERENCE","Referinţă"},

      {"JNcFilterDialog.L.REFERENCE",    "Nod(uri) de referinţă:"},

      {"JNcFilterDialog.DEF_REFERENCE",  "<- Selecţie curentă ->"},

      {"JNcFilterDialog.TITLE.FILTER",   "Filtru"},

      {"JNcFilterDialog.L.PREDECESSORS", "Predecesori"},

      {"JNcFilterDialog.L.SUCCESSORS",   "Succesori"},

      {"JNcFilterDialog.L.CYCLES",       "Includere cicluri"},

      {"JNcFilterDialog.INFINITE",       "Infinit"},

      {"JNcFilterDialog.L.LEVELS",       "Nivel(uri)"},

      {"JNcFilterDialog.L.MAXLEVELS",    "Nr. max. niveluri:"},

      {"JNcFilterDialog.L.INC_REF",      "Includere referinţă"},

      {"JNcFilterDialog.L.INVERT",       "Inversare (complement rezultat filtrare)"},

      {"JNcFilterDialog.TITLE.ACTION",   "Acţiune"},

      {"JNcFilterDialog.L.ACTION",       "Ce doriţi să faceţi cu setul de rezultate:"},

      {"JNcFilterDialog.CMD.OK",         "OK"},

      {"JNcFilterDialog.CMD.CANCEL",     "Anulare"},

      {"JNcFilterDialog.CMD.DOFILTER",   "Efectuare"},


      // node dialog
      {"JNcNodeDialog.TITLE",            "Proprietăţi de nod &1"},
      {"JNcNodeDialog.ID",               "Nod \'&1\'"},
      {"JNcNodeDialog.L.LABEL",          "Text nod nr.&1:"},
      {"JNcNodeDialog.CMD.OK",           "OK"},
      {"JNcNodeDialog.CMD.CANCEL",       "Anulare"},

      // edge dialog
      {"JNcEdgeDialog.TITLE",            "Proprietăţi linie de conectare grafică de la \'&1\' la \'&2\'"},
      {"JNcEdgeDialog.L.TYPE",           "Tip linie de conectare grafică:"},
      {"JNcEdgeDialog.L.LABELS",         "Etichete linie de conectare grafică"},
      {"JNcEdgeDialog.L.BENDING_STRATEGY","Curbură"},
      {"JNcEdgeDialog.BS.SOURCE",        "La sursă"},
      {"JNcEdgeDialog.BS.CENTER",        "Centrat"},
      {"JNcEdgeDialog.BS.TARGET",        "La destinaţie"},
      {"JNcEdgeDialog.BS.SMART",         "Inteligent"},
      {"JNcEdgeDialog.BS.LAYERED",       "Separat din alte linii de conectare grafică de ieşire"},
      {"JNcEdgeDialog.L.LABEL",          "Etichetă linie de conectare grafică #&1:"},
      {"JNcEdgeDialog.L.COLOR",          "Culoare linie de conectare grafică:"},
      {"JNcEdgeDialog.L.THICKNESS",      "Grosime linie de conectare grafică:"},

      // print preview
      {"JNcPreviewArea.PORTRAIT",        "Format vertical"},
      {"JNcPreviewArea.LANDSCAPE",       "Format orizontal"},
      {"JNcPreviewArea.PAGE_NUMBERS",    "Tipărire numere de pagină"},
      {"JNcPreviewArea.SNAP_GRID",       "Aliniere pe grilă"},
      {"JNcPreviewArea.ZOOM_PREVIEW",    "Previzualizare zoom"},
      {"JNcPreviewArea.SCALE_GRAPH",     "Reprezentare pe scală graf"},
      {"JNcPreviewArea.NUM_PAGES",       "Număr de pagini"},
      {"JNcPreviewArea.NUM_PAGES_HORZ",  "Orizontal"},
      {"JNcPreviewArea.NUM_PAGES_VERT",  "Vertical"},
      {"JNcPreviewArea.CANCEL",          "Închidere"},
      {"JNcPreviewArea.PRINT",           "Tipărire"},
      {"JNcPreviewArea.PAGE",            "Pagină"},
      {"JNcPreviewArea.PRINTER",         "Imprimantă"},
      {"JNcPreviewArea.PAGESIZE",        "Mărime pagină"},
      {"JNcPreviewArea.PRINT_IMDT",      "Tipărire imediat!"},

      // page sizes
      {"Prt.MSz.a",                      "Scrisoare/ANSI A"},
      {"Prt.MSz.b",                      "Tabloid/ANSI B"},
      {"Prt.MSz.c",                      "ANSI C"},
      {"Prt.MSz.d",                      "ANSI D"},
      {"Prt.MSz.e",                      "ANSI E"},
      {"Prt.MSz.f",                      "ANSI F"},
      {"Prt.MSz.executive",              "Executiv"},
      {"Prt.MSz.folio",                  "Folio"},
      {"Prt.MSz.invoice",                "Declaraţie"},
      {"Prt.MSz.iso-a0",                 "A0"},
      {"Prt.MSz.iso-a1",                 "A1"},
      {"Prt.MSz.iso-a2",                 "A2"},
      {"Prt.MSz.iso-a3",                 "A3"},
      {"Prt.MSz.iso-a4",                 "A4"},
      {"Prt.MSz.iso-a5",                 "A5"},
      {"Prt.MSz.iso-a6",                 "A6"},
      {"Prt.MSz.iso-a7",                 "A7"},
      {"Prt.MSz.iso-a8",                 "A8"},
      {"Prt.MSz.iso-a9",                 "A9"},
      {"Prt.MSz.iso-a10",                "A10"},
      {"Prt.MSz.iso-b0",                 "B0"},
      {"Prt.MSz.iso-b1",                 "B1"},
      {"Prt.MSz.iso-b2",                 "B2"},
      {"Prt.MSz.iso-b3",                 "B3"},
      {"Prt.MSz.iso-b4",                 "B4"},
      {"Prt.MSz.iso-b5",                 "B5"},
      {"Prt.MSz.iso-b6",                 "B6"},
      {"Prt.MSz.iso-b7",                 "B7"},
      {"Prt.MSz.iso-b8",                 "B8"},
      {"Prt.MSz.iso-b9",                 "B9"},
      {"Prt.MSz.iso-b10",                "B10"},
      {"Prt.MSz.iso-c0",                 "Plic C0"},
      {"Prt.MSz.iso-c1",                 "Plic C1"},
      {"Prt.MSz.iso-c2",                 "Plic C2"},
      {"Prt.MSz.iso-c3",                 "Plic C3"},
      {"Prt.MSz.iso-c4",                 "Plic C4"},
      {"Prt.MSz.iso-c5",                 "Plic C5"},
      {"Prt.MSz.iso-c6",                 "Plic C6"},
      {"Prt.MSz.iso-designated-long",    "Plic DL"},
      {"Prt.MSz.italian-envelope",       "Plic Italia"},
      {"Prt.MSz.oufuko-postcard",        "Carte poştală dublă rotită Japonia"},
      {"Prt.MSz.japanese-postcard",      "Carte poştală Japonia"},
      {"Prt.MSz.jis-b0",                 "B0 (JIS)"},
      {"Prt.MSz.jis-b1",                 "B1 (JIS)"},
      {"Prt.MSz.jis-b2",                 "B2 (JIS)"},
      {"Prt.MSz.jis-b3",                 "B3 (JIS)"},
      {"Prt.MSz.jis-b4",                 "B4 (JIS)"},
      {"Prt.MSz.jis-b5",                 "B5 (JIS)"},
      {"Prt.MSz.jis-b6",                 "B6 (JIS)"},
      {"Prt.MSz.jis-b7",                 "B7 (JIS)"},
      {"Prt.MSz.jis-b8",                 "B8 (JIS)"},
      {"Prt.MSz.jis-b9",                 "B9 (JIS)"},
      {"Prt.MSz.ledger",                 "Registru"},
      {"Prt.MSz.monarch-envelope",       "Plic Monarch"},
      {"Prt.MSz.na-10x13-envelope",      "Plic #13 1/2"},
      {"Prt.MSz.na-10x14-envelope",      "Plic 10x14"},
      {"Prt.MSz.na-10x15-envelope",      "Plic 10x15"},
      {"Prt.MSz.na-5x7",                 "Foto 5x7"},
      {"Prt.MSz.na-6x9-envelope",        "Plic 6x9"},
      {"Prt.MSz.na-7x9-envelope",        "Plic 7x9"},
      {"Prt.MSz.na-8x10",                "Fişă de cartotecă 8x20"},
      {"Prt.MSz.na-9x11-envelope",       "Plic 9x11"},
      {"Prt.MSz.na-9x12-envelope",       "Plic 9x12"},
      {"Prt.MSz.na-legal",               "Legal"},
      {"Prt.MSz.na-letter",              "Scrisoare"},
      {"Prt.MSz.na-number-10-envelope",  "Plic #10"},
      {"Prt.MSz.na-number-11-envelope",  "Plic #11"},
      {"Prt.MSz.na-number-12-envelope",  "Plic #12"},
      {"Prt.MSz.na-number-14-envelope",  "Plic #14"},
      {"Prt.MSz.na-number-9-envelope",   "Plic #9"},
      {"Prt.MSz.personal-envelope",      "Plic #6 3/4"},
      {"Prt.MSz.quarto",                 "Quatro"},
      {"Prt.MSz.tabloid",                "Tabloid"},


      // progress window
      {"JNcProgressWindow.TITLE",        "Monitor desfăşurare"},
      {"JNcProgressWindow.LOADING",      "Încărcare date din \'&1\'..."},
      {"JNcProgressWindow.CREATING",     "Creare obiecte graf..."},

   }; // contents

    ////////////////////////////////////////////////////////////////////////////
    // Standard Java interface:
    ////////////////////////////////////////////////////////////////////////////
    /** Returns the associated Object[][] */
    public Object[][] getContents() {
        // ListResourceBundle calls this when it builds its lookup table and reads each row as
        // {String key, Object value}, so every row must have exactly two non-null elements. The
        // method returns the shared static array itself, so any change a caller makes to it would
        // affect every later read of the array. A key not in the table makes getString fall back
        // to the parent bundles and, if none has it, throw MissingResourceException.
        return contents;
    } // method


}
