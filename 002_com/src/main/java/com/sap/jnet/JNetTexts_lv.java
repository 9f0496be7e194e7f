/*
 * Supplies the Latvian user-interface texts as a Java resource bundle: error and exception
 * messages, menu and tooltip labels, dialog captions, layout and filter option names, print paper
 * sizes and progress messages. The inherited ResourceBundle machinery reads the single key/value
 * table through getContents, builds its own lookup map from it, and then answers getString or
 * getObject calls by key. Because the class name ends in _lv, ResourceBundle.getBundle can pick it
 * for a Latvian locale. Any key missing here is looked up in a parent bundle, if the loader found
 * one. No state changes after class loading.
 */
package com.sap.jnet;

import java.util.ListResourceBundle;

/**
 * This class provides Latvian (lv) translations for JNet.
 */
public class JNetTexts_lv extends ListResourceBundle {
   /**
    * Table of key/value pairs that the base class turns into its lookup map. Each inner array must
    * hold exactly two elements: a String key first, then its value; a null key or value makes the
    * lookup build fail with a NullPointerException. Keys are grouped by prefix, such as JNetError,
    * CMD, YOptsDlg and Prt.MSz, so callers can build keys from a class or command name plus a
    * suffix like TOOLTIP, TITLE or VALUES. If a key occurs twice, the later pair replaces the
    * earlier one in the map; CMD.INSERT appears twice with the same text, so its result is
    * unchanged. Markers such as &1, &2 and &3 stay in the values as plain text, because this
    * bundle performs no substitution. A literal \n inside a value becomes a line break in the
    * returned string.
    */
   static final Object[][] contents = {
      // ***** JNetException.* *****
      { "JNetException.OK", "Izņēmumu nav" },
      { "JNetException.UNSPEC_EXCEPTION", "JNet izņēmums: &1" },
      { "JNetException.SYSTEM_EXCEPTION", "Radās java.lang.Exception: &1" },
      { "JNetException.VM_NOT_SUPPORTED", "Java VM nav atbalstīts" },
      { "JNetException.ILLEGAL_ARGUMENT", "Neatļauts arguments metodei &1: &2" },
      { "JNetException.OBJ_NOT_INITIALZD", "Objekts nav inicializēts: &1; &2" },
      { "JNetException.NOT_SUPPORTED", "Šī funkcija (vēl) nav atbalstīta: &1" },
      { "JNetException.CFG_COMMAND", "JNet komandas rekvizīti nav atrasti: \"&1\"" },
      { "JNetException.COMPONENT", "Nevar izveidot JNet komponentu \"&1\"" },
      { "JNetException.ABORT", "JNet atcelts (kods=&1)" },

      // XML schemes
      { "JNetException.XMLS_NO_DOM", "XML shēmas kļūda: &1 nav serializējams DOM" },
      { "JNetException.XMLS_NO_CLASS", "XML shēmas kļūda: \"&1\" nav reģistrēta klase" },
      { "JNetException.XMLS_WRONG_CLASS", "XML shēmas kļūda: klase \"&1\" != klase \"&2\"" },
      { "JNetException.XMLS_NAME_UNKNOWN", "XML shēmas kļūda: XML shēmā nav nosaukuma \"&1\"" },
      
      // XML encoding  (writing)
      { "JNetException.XML_ENCODING", "Kļūda XML kodēšanas (rakstīšanas) laikā" },

      // XML decoding  (reading)
      { "JNetException.XML_DECODING", "XML dekodēšanas (lasīšanas) laikā radās kļūda. Līnija &1, kolonna &2, ziņojums: &3" },
      { "JNetException.XML_TYPE_DEF", "?" },
      { "JNetException.XML_DEC_RECURSION", "Rekursīvs pieprasījums dekodēt tipu repozitoriju; ID = \"&1\"" },
      { "JNetException.XML_DEC_NUM_FORMAT", "XML dekodēšanas kļūda: nevar parsēt skaitli(ļus) tagā/atribūtā \"&1\" (&2)" },

      // HTML
      { "JNetException.HTML_FORMAT", "HTML formāta kļūda virknē \"&1\"" },

      // graph
      { "JNetException.GR_INCONSISTENT", "Diagramma ir pretrunīga: &1" },
      { "JNetException.GR_PLUG_INDEX", "Pretrunīga diagramma: neatļauts savienojumpunkta indekss (&2) mezglam &1: &3" },
      { "JNetException.GR_SOCKET_INDEX", "Pretrunīga diagramma: neatļauts ligzdas indekss (&2) mezglam &1: &2" },
      { "JNetException.GR_SOCKMIN_REACHED", "Nevar noņemt ligzdu; mezglam &1 sasniegts minimums: &2" },
      { "JNetException.GR_SOCKMAX_REACHED", "Nevar pievienot ligzdu; mezglam &1 sasniegts maksimums: &2" },
      { "JNetException.GR_LINK_NO_FROM", "Saite bez mezgla \"No\"" },
      { "JNetException.GR_FROM_NOT_FOUND", "Mezgls \"No\" nav atrasts: &1" },
      { "JNetException.GR_LINK_NO_TO", "Saite bez mezgla \"Līdz\"" },
      { "JNetException.GR_TO_NOT_FOUND", "Mezgls \"Līdz\" nav atrasts: &1" },
      { "JNetException.GR_SOCKET_USE", "Mezgla &1 ligzda #&2 nav gatava" },

      // GANTT table
      { "JNetException.GANTT_DATA", "Neatļauti GANTT dati: &1" },

      // ***** error codes JNetError.* *****
      { "JNetError.OK", "Nav kļūdas" },

      { "JNetError.UNKNOWN_ERROR", "Nezināms kļūdas numurs: &1" },
      { "JNetError.CUSTOM_ERROR", "&1" },
      { "JNetError.VM_NOT_SUPPORTED",
        "Java VM nav atbalstīts: &1.\nJNet tiek izpildīts Java VM, ko neatbalsta JNet. Palūdziet sistēmas administratoram jums nodrošināt VM, ko JNet atbalsta" },
      { "JNetError.XML", "XML parsēšanas kļūda\n&1" },
      { "JNetError.INITIALISATION", "Inicializācijas kļūda. JNet ir jāstartē ar atļautu datu failu" },
      { "JNetError.FILE_NOT_FOUND", "Nevar atvērt resursu \"&1\".\nIemesls ir ierakstīts žurnāla failā (Java Console). Iestatīt sekošanas līmeni uz \"2\" un atkārtoti palaist JNet, ja nepieciešami specifiskāki ziņojumi." },
      { "JNetError.MALFORMED_SERVER_URL", "Neatļauts servera URL: \"&1\"" },
      { "JNetError.SERVER_NOT_FOUND", "Nevar atvērt savienojumu ar serveri \"&1\"" },
      { "JNetError.WRITE_TO_SERVER", "Nevar nosūtīt failu \"&1\" uz serveri" },
      { "JNetError.ILLEGAL_FILE_NAME", "Neatļauts faila nosaukums: \"&1\"" },
      { "JNetError.UNKNOWN_FORMAT_READ", "Datu formāts nav atbalstīts lasīšanai: \"&1\"" },
      { "JNetError.UNKNOWN_FORMAT_WRITE", "Datu formāts nav atbalstīts rakstīšanai: \"&1\"\nŠī JNet konfigurācija atbalsta tikai šos izvades formātus: XML (noklusējuma), GML, DOT&2&3" },
      { "JNetError.UNKNOWN_FORMAT_WRITE.2", "un šo(s) attēlu formātu(s):" },

      { "JNetError.NO_PRINTING", "Vide, kurā tiek izpildīts JNet, neatļauj drukāšanu" },
      { "JNetError.NO_PRINTER", "Printeris nav instalēts. Instalējiet printeri un mēģiniet vēlreiz...\n\\Izņēmuma detalizēta informācija: &1" },

      { "JNetError.DATA_NO_VERSION", "XML tagā <&1> nav atrasta versijas informācija. Šī JNet versija atbalsta versiju &2 vai jaunāku" },
      { "JNetError.DATA_WRONG_VERSION", "Nepareiza XML taga versija <&1>: &2. Šī JNet versija atbalsta versiju &3 vai vecāku" },
      { "JNetError.DATA_INCOMPATIBLE", "Faila &1 dati nav saderīgi ar šo JNet instanci. Restartējiet JNet ar parametru \"-appname=&2\"." },
      { "JNetError.DATA_NO_GRAPH", "Datu straumē &1 nav atrasti diagrammas modeļa dati" },
      { "JNetError.DATA_SEMANTICS", "Kļūda datos: &1" },

      { "JNetError.APPLET_CONNECTION", "Problēmas sīklietotnē/servera savienojumā (getCodeBase())" },
      { "JNetError.HREF_NOT_FOUND", "Neizdevās ielādēt resursu failu (&1), uz kuru bija atsauce datu failā: &2" },

      { "JNetError.GRED_SOCKET_OCCUPIED", "Šī ligzda ir aizņemta." },
      { "JNetError.GRED_CYCLE", "Šī saite izveidotu neatļautu ciklu" },
      { "JNetError.GRED_DELEG_SOCKET_OCC", "Nevar izdzēst šo savienojumu, jo atbilstošā ligzda ir aizņemta" },
      { "JNetError.GRED_NOT_A_TREE", "Mezgla \"&1\" apakšstruktūra nav koks" },
      { "JNetError.GRED_ILLEGAL_NODE_POS", "Atzīmētais(ie) mezgls(i) atrodas neatļautās pozīcijās. Lūdzu, pārvietojiet to(s) uz brīvām pozīcijām" },
      { "JNetError.GRED_DELETE_MIN_EDGE", "Nevar izdzēst šo savienojumu, jo sasniegts minimālais mezgla \"&1\" savienojumu skaits" },

      { "JNetError.CMD_APPLET_NOT_READY", "JNet komandas kļūda: sīklietotne nav gatava komandu apstrādei" },
      { "JNetError.CMD_EMPTY_CMD_STRING", "JNet komandas kļūda: tukša komandas virkne" },
      { "JNetError.CMD_UNKNOWN_COMMAND", "JNet komandas kļūda: nezināma komanda: \"&1\"" },
      { "JNetError.CMD_COMMAND_DISABLED", "JNet komandas kļūda: komanda \"&1\" (pašreiz) ir atspējota" },
      { "JNetError.CMD_UNKNOWN_WINID", "JNet komandas kļūda: nezināms loga ID: \"&1\"" },
      { "JNetError.CMD_EMPTY_WINID", "JNet komandas kļūda: loga ID nedrīkst būt tukšs" },
      { "JNetError.CMD_DUPLICATE_WINID", "JNet komandas kļūda: dublicēt loga ID: \"&1\"" },
      { "JNetError.CMD_NOTHING_SELECTED", "JNet komandas kļūda: komandas &1 izpildei nepieciešams vismaz viens atlasīts objekts (tāda nav)" },
      { "JNetError.CMD_ILLEGAL_OBJECT_REF", "JNet komandas kļūda: neatļauta objekta atsauce (&1) komandai \"&2\"" },
      { "JNetError.CMD_ILGL_OBJ_FOR_CMD", "JNet komandas kļūda: neatļauts objekta tips (&1) komandai \"&2\"" },
      { "JNetError.CMD_ILLEGAL_PARAMTERS", "JNet komandas kļūda: neatļauti parametri (1&) komandai \"&2\"" },
      { "JNetError.CMD_NO_MODEL", "JNet komandas kļūda: komandai &1 nepieciešams modelis (kura nav)" },
      { "JNetError.CMD_MODEL_NOT_EDITABLE", "JNet komandas kļūda: pašreizējais modelis nav rediģējams" }, 
      { "JNetError.CMD_WAIT_INTERRUPTED", "JNet komandas kļūda: komandas rezultāta gaidīšana pārtraukta pēc &1 sekundes(ēm)" },

      { "JNetError.TYPE_UNKNOWN", "Klasei \"&2\" nav zināms tips \"&1\"" },
      { "JNetError.TYPE_ILLEGAL", "Tips nav atļauts: &1" },

      { "JNetError.LAYOUTER_NO_JAR", "Tipa &1 izkārtotājam nav atrastas klases" },
      { "JNetError.LAYOUTER_NO_MEMORY", "Izkārtošanas laikā radās atmiņas kļūda. Pamēģiniet modificēt izkārtojuma iespējas vai palielināt Java kaudzes vietu (sk. SAP piezīmi 1014381)" },
      { "JNetError.LAYOUTER_EXCEPTION", "Izkārtotāja izņēmums: &1\nPar augstāk redzamo kļūdu ziņoja izkārtotājs. Jūs varat turpināt un saglabāt savu darbu, taču mezglu, savienojumu un etiķešu izkārtojums, iespējams, nebūs optimāls" },

      { "JNetError.NO_FILTER_SPECIFIED", "Filtra operācijai nav norādīts filtrs" },
      { "JNetError.EMPTY_FILTER_REFERENCE", "Šai filtra darbībai nav nepieciešama pilna atsauce" },
      { "JNetError.ILGL_FILTER_REFERENCE", "Filtra \"&1\" atsaucei nav atbilstību šai diagrammai\nAtsauce tika precizēta kā \"&2\". Tai jābūt mezgla ID, mezglu ID sarakstam (atd. ar komatiem) vai tukšai (t.i., pašreizējā atlase). Ja tā nav tukša, visiem mezglu ID jāpastāv" },
      { "JNetError.EMPTY_FILTER_SET", "Šīs filtra darbības rezultāts ir tukša mezglu kopa" },

      { "JNetError.APPLICATION", "Lietojumprogrammas kļūda: &1" },
      { "JNetError.LAST", "Šai kļūdai nekad nebūtu jārodas" },

      // ***** commands CMD.* *****
      { "CMD.CHAR_MNEMONIC", "&" },

      { "CMD.SWITCH_FRAME.TOOLTIP", "Pārslēgt redaktora ietvarus" },

      { "CMD.FILE", "&fails" },

      { "CMD.NEW", "&jauns" },
      { "CMD.NEW.TOOLTIP", "Izveidot jaunu modeli" },

      { "CMD.OPEN", "Atvērt..." },
      { "CMD.OPEN.TOOLTIP", "Ielādēt jaunu modeli" },

      { "CMD.INSERT", "&ievietot..." },
      { "CMD.INSERT.TOOLTIP", "Ievadīt pašreizējā modelī jaunus datus" },
 
      { "CMD.LOAD_LAST_SAVED", "Ielādēt pēdējo saglabāto" },
      { "CMD.LOAD_LAST_SAVED.TOOLTIP", "Ielādēt pēdējos saglabātos datus" },

      { "CMD.SAVE", "Saglabāt" },
      { "CMD.SAVE.TOOLTIP", "Saglabāt pašreizējo modeli" },

      { "CMD.SAVE_AS", "Saglabāt kā..." },
      { "CMD.SAVE_AS.TOOLTIP", "Saglabāt kā..." },
 
      { "CMD.INSERT", "&ievietot..." },

      { "CMD.PRINT", "Drukāt..." },
      { "CMD.PRINT.TOOLTIP", "Drukāt pašreizējo modeli" },

      { "CMD.PRINT_PREVIEW", "Drukas priekšskatījums..." },
      { "CMD.PRINT_PREVIEW.TOOLTIP", "Konfigurēt izdruku" },
      { "CMD.PRINT_PAGE", "Drukāt vienā lappusē..." },

      { "CMD.EXPORT", "Eksportēt kā &bitkarti..." },

      { "CMD.OPTIONS", "Iespējas" },
      { "CMD.OPTIONS.TOOLTIP", "Rediģēt JNet iespējas" },

      { "CMD.CLOSE", "Aizvērt" },

      { "CMD.EXIT", "Iziet" },

      { "CMD.EDIT", "&rediģēt" },

      { "CMD.UNDO", "&atsaukt" },
      { "CMD.UNDO.TOOLTIP", "Atcelt pēdējo darbību" },

      { "CMD.REDO", "&atcelt atsaukšanu" },
      { "CMD.REDO.TOOLTIP", "Atjaunot pēdējo atsaukto darbību" },

      { "CMD.CUT", "Izgriezt" },
      { "CMD.CUT.TOOLTIP", "Dzēst un kopēt uz starpliktuvi" },

      { "CMD.COPY", "Kopēt" },
      { "CMD.COPY.TOOLTIP", "Kopēt uz starpliktuvi" },

      { "CMD.PASTE", "Ielīmēt" },
      { "CMD.PASTE.TOOLTIP", "Ielīmēt no starpliktuves" },

      { "CMD.EXTRACT", "Izvilkt" },
      { "CMD.EXTRACT.TOOLTIP", "Kopēt jaunā dokumentā" },

      { "CMD.DELETE", "Dzēst" },

      { "CMD.SELECT", "&atlasīt" },

      { "CMD.SELECT_ALL", "Atlasīt &visu" },

      { "CMD.FIND", "&atrast" },
      { "CMD.FIND.TOOLTIP", "Atrast mezglos etiķetes" },

      { "CMD.FIND_AGAIN", "Atrast vēlreiz" },

      { "CMD.COLLAPSE", "Sakļaut" },
      { "CMD.COLLAPSE.TOOLTIP", "Sakļaut konteinera mezglu(s) vai koku" },

      { "CMD.EXPAND", "Izvērst" },
      { "CMD.EXPAND.TOOLTIP", "Izvērst konteinera mezglus(s) vai koku" },

      { "CMD.GRAPH_PROPS", "Rediģēt diagrammas rekvizītus..." },

      { "CMD.NODE_PROPS", "Rediģēt mezgla rekvizītus..." },

      { "CMD.NODE_ADD", "Pievienot mezglu(s)" },

      { "CMD.NODE_REMOVE", "Noņemt mezglu(s)" },

      { "CMD.SOCKET_ADD", "Pievienot mezgla ievadi" },

      { "CMD.SOCKET_REMOVE", "Noņemt mezgla ievadi" },

      { "CMD.EDGE_ADD", "Pievienot savienojošo līniju" },

      { "CMD.EDGE_REMOVE", "Noņemt savienojošo līniju" },

      { "CMD.EDGE_PROPS", "Rediģēt savienojošās līnijas rekvizītus..." },

      { "CMD.VIEW", "&skats" },

      { "CMD.SET_VIEWPORT", "&ritināt logu" },
      { "CMD.SET_VIEWPORT.TOOLTIP", "Ritināt logu līdz norādītajai pozīcijai" },

      { "CMD.FIT", "Ietilpināt logā" },

      { "CMD.ZOOM_IN", "Tuvināt" },
      { "CMD.ZOOM_IN.TOOLTIP", "Tuvināt" },

      { "CMD.ZOOM_OUT", "Tālināt" },
      { "CMD.ZOOM_OUT.TOOLTIP", "Tālināt" },

      { "CMD.ZOOM_RESET", "Tālummainīt uz oriģinālo lielumu" },

      { "CMD.TOGGLE_GRID", "Pārslēgt fona režģi" },
      { "CMD.TOGGLE_GRID.TOOLTIP", "Pārslēgt fona režģi" },

      { "CMD.NAVIGATE", "Pārslēgt &navigācijas logu" },
      { "CMD.NAVIGATE.TOOLTIP", "Pārslēgt navigācijas logu" },

      { "CMD.CENTER_NODE", "Ritināt logu līdz mezglam" },
      { "CMD.CENTER_NODE.TOOLTIP", "Ritināt logu, līdz kļūst redzams norādītais mezgls" },

      { "CMD.FILTER", "Filtrēt" },
      { "CMD.FILTER.TOOLTIP", "Veikt pašreizējo filtra operāciju" },

      { "CMD.FILTER_OPTIONS", "Filtra iespējas..." },
      { "CMD.FILTER_OPTIONS.TOOLTIP", "Izveidot un mainīt filtrus" },

      { "CMD.HELP", "Palīdzība" },

      { "CMD.HELP_HELP", "Palīdzība..." },

      { "CMD.HELP_ABOUT", "Par JNet..." },
      { "CMD.HELP_ABOUT.TOOLTIP", "Skatīt lodziņu Par" },

      // zoom (selection)
      { "CMD.ZOOM", "Tālummaiņa" },
      { "CMD.ZOOM.TOOLTIP", "Tālummainīt pašreizējo skatu" },
      { "CMD.ZOOM.VALUES", "50%, 100%, 150%, 200%, 300%, 400%, FIT" },

      // layout (selection)
      { "CMD.LAYOUT", "Izkārtojums" },
      { "CMD.LAYOUT.TOOLTIP", "Automātisks pašreizējā modeļa izkārtojums" },
      { "CMD.LAYOUT.VALUES", "Gadījuma, kokā, hierarhijā" },
      // other layout and graph commands
      { "CMD.LAYOUT_OPTIONS", "Izkārtojuma iespējas" },
      { "CMD.LAYOUT_OPTIONS.TOOLTIP", "Automātiskā izkārtotāja iespējas" },

      { "CMD.LOADGUID.TOOLTIP", "Ielādēt datus no GUID" },

      // ***** JNetApplet.* *****
      { "JNetApplet.TITLE",  "JNet &1 - [&2&3]" },

      // applet windows
      { "JNetApplet.TITLE_NAVIGATION", "JNet navigācija" },
      { "JNetApplet.TITLE_PREVIEW", "JNet drukas priekšskatījums" },

      // Special: JNet About
      { "JNcAbout.TITLE", "Par JNet" },
      { "JNcAbout.VERSION", "Versija" },
      { "JNcAbout.APPVERSION", "version_" },
      { "JNcAbout.COPYRIGHT", "Copyright (c) 2001-&1 by SAP AG" },
      { "JNcAbout.BUILD", "Būvējums" },
      { "JNcAbout.BUILD_DETAILS", "Papildu informācija par būvējumu" },
      { "JNcAbout.BUILD_VM", "VM" },
      { "JNcAbout.BUILD_DATE", "Datums" },
      { "JNcAbout.BUILD_HOST", "Resursdators" },
      { "JNcAbout.MAKE_RELEASE", "Versijas izlaidums" },
      { "JNcAbout.DC_RELEASE", "DC izlaidums" },
      { "JNcAbout.P4_SERVER", "Avota serveris" },
      { "JNcAbout.P4_CHANGELIST", "Izmaiņu saraksts" },
      { "JNcAbout.SRC_DETAILS", "Sākotnējā versija" },
      { "JNcAbout.N_A", "(neattiecas)" },

      // Status bar
      { "JNcStatusBar.READY", "Gatavs" },
      { "JNcStatusBar.NODES", "Mezgli" },
      { "JNcStatusBar.LINKS", "Saites" },
      { "JNcStatusBar.SIZE", "Lielums" },

      // Options of a JNet instance
      { "JNcJNetOptionsDialog.TITLE", "JNet iespējas" },
      { "JNcJNetOptionsDialog.L.TRACELVL", "Sekošanas līmenis" },
      { "JNcJNetOptionsDialog.L.UI", "Vizuālais noformējums" },

      // JNcAppWindow
      { "JNcAppWindow.CONFIRM_SAVED", "Fails &1 saglabāts" },
      { "JNcAppWindow.FN_EXTRACTION", "Izvilkt &1 no &2" },

      // JNcDrawingArea
      { "JNcDrawingArea.CMD.GRAPH", "Diagramma" },
      { "JNcDrawingArea.CMD.NODE", "Mezgls" },
      { "JNcDrawingArea.CMD.EDGE", "Savienotājs" },

      { "JNcDialogFrame.CMD.OK", "Labi" },
      { "JNcDialogFrame.CMD.CANCEL", "Atcelt" },

      // JNcOptionDialog
      { "JNcOptionDialog.CONF_OVER.TITLE", "Apstiprināt faila pārrakstīšanu" },
      { "JNcOptionDialog.CONF_OVER.MSG", "Fails \"&1\" jau pastāv. Vai vēlaties to pārrakstīt?" },

      { "JNcOptionDialog.SAVE_MODEL.TITLE", "Saglabāt pašreizējo modeli" },
      { "JNcOptionDialog.SAVE_MODEL.MSG", "Pašreizējais modelis nav saglabāts. Vai vēlaties to saglabāt?" },

      { "JNcFileChooser.CONF_OVER.TITLE", "Apstiprināt faila pārrakstīšanu" },
      { "JNcFileChooser.CONF_OVER.MESSAGE", "Fails \"&1\" jau pastāv. Vai vēlaties to pārrakstīt?" },

      { "JNcFileChooser$Filter.FILETYPE", "&1 faili" },

      // JNcErrDlg
      { "JNcErrDlg.TITLE", "&1 &2 paziņojums (būvējums &3)" },
      { "JNcErrDlg.ERROR", "Kļūda" },
      { "JNcErrDlg.EXCEPTION", "Izņēmums" },
      { "JNcErrDlg.DETAILS", "Kļūdas detalizēta informācija" },
      { "JNcErrDlg.MORE_DETAILS", "Detalizēta papildu informācija" },
      { "JNcErrDlg.LINE", "Rinda" },
      { "JNcErrDlg.COL", "Kolonna" },
      { "JNcErrDlg.IDS", "Identifikatori" },
      { "JNcErrDlg.SOURCE", "Pirmdokuments" },
      { "JNcErrDlg.CALLSTACK", "Izsaukuma steks" },

      { "JNcErrDlg.CMD.CONFIRM", "Apstiprināt" },
      { "JNcErrDlg.CMD.CONFIRM.TOOLTIP", "Noklikšķināt šeit, lai apstiprinātu kļūdu un turpinātu izmantot JNet" },

      { "JNcErrDlg.CMD.CCOPY", "Kopēt uz starpliktuvi" },
      { "JNcErrDlg.CMD.CCOPY.TOOLTIP", "Noklikšķināt šeit, lai nokopētu garo tekstu uz sistēmas starpliktuvi" },

      { "JNcErrDlg.CMD.IGNORE", "Ignorēt" },
      { "JNcErrDlg.CMD.IGNORE.TOOLTIP", "Ignorēt šo izņēmumu (un mēģināt turpināt)" },

      { "JNcErrDlg.CMD.ABORT", "Apturēt JNet" },
      { "JNcErrDlg.CMD.ABORT.TOOLTIP", "Atcelt programmas izpildi" },

      { "JNcErrDlg.CMD.RESTART", "Pamēģiniet restartēt" },
      { "JNcErrDlg.CMD.RESTART.TOOLTIP", "Atcelt šo sesiju un sākt jaunu" },

      // JNcFindDialog
      { "JNcFindDialog.TITLE", "JNet meklēšana" },
      { "JNcFindDialog.L.FIND_WHAT", "Ko atrast:" },
      { "JNcFindDialog.L.MATCH_WORD", "Meklēt tikai visu vārdu" },
      { "JNcFindDialog.L.MATCH_CASE", "Saskaņot reģistru" },
      { "JNcFindDialog.L.INCLUDE_EDGES", "Iekļaut savienojošās līnijas etiķetes" },
      { "JNcFindDialog.L.INCLUDE_HIDDEN", "Iekļaut paslēptos objektus" },
      { "JNcFindDialog.L.INCLUDE_TABLE", "Iekļaut tabulu(as)" },

      { "JNcFindDialog.L.STATUS", "Atrasto elementu skaits:" },

      { "JNcFindDialog.CMD.FIND_NEXT", "Atrast nākamo" },
      { "JNcFindDialog.CMD.MARK_ALL", "Atlasīt visu" },
      { "JNcFindDialog.CMD.CANCEL", "Atcelt" },

      // Layouter  JNetLayouter
      { "JNetLayouter.DEFAULT_OPTIONS", "Šim izkārtotājam nav konfigurējamu iespēju" },
      { "JNetLayouter.WORKING_MESSAGE", "Izkārtotājs darbojas - lūdzu, uzgaidiet..." },

      // dialog labels
      { "YOptsDlg.STYLE", "Izkārtojuma stils" },
      { "YOptsDlg.STYLE.PENDULUM", "Svārsts" },
      { "YOptsDlg.STYLE.LINEAR_SEGMENTS", "Lineāri segmenti" },
      { "YOptsDlg.STYLE.POLYLINE", "Lauzta līnija" },
      { "YOptsDlg.STYLE.TREE", "Koks" },
      { "YOptsDlg.STYLE.SIMPLEX", "Simplex" },
      { "YOptsDlg.STYLE.BCC_COMPACT", "Kompakts" },
      { "YOptsDlg.STYLE.BCC_ISOLATED", "Izolēts" },
      { "YOptsDlg.STYLE.SINGLE_CYCLE", "Atsevišķs cikls" },

      { "YOptsDlg.OFFSET", "Nobīdes" },
      { "YOptsDlg.OFFSET_HORZ", "Horizontāls" },
      { "YOptsDlg.OFFSET_VERT", "Vertikāls" },

      { "YOptsDlg.DISTANCES", "Minimālie attālumi" },
      { "YOptsDlg.DIST_LAYERS", "Starp slāņiem" },
      { "YOptsDlg.DIST_NODES", "Starp mezgliem" },
      { "YOptsDlg.DIST_EDGES", "Starp savienojošajām līnijām" },
      { "YOptsDlg.DIST_HORZ", "Horizontāls" },
      { "YOptsDlg.DIST_VERT", "Vertikāls" },

      { "YOptsDlg.GENTREE_OPTS", "Īpašās koka iespējas" },
      { "YOptsDlg.RP", "Vairāku sakņu izvietojums" },
      { "YOptsDlg.RP.NODE_DISTANCE", "Saskaņā ar mezglu attālumu" },
      { "YOptsDlg.RP.EVADE_SUBTREE", "Optimizēt blakus apakškokus" },
      { "YOptsDlg.CP", "Bērnelementa izvietošana" },
      { "YOptsDlg.CP.HORIZONTAL_DOWNWARD", "Horizontāli uz leju" },
      { "YOptsDlg.CP.HORIZONTAL_UPWARD", "Horizontāli uz augšu" },
      { "YOptsDlg.CP.VERTICAL_TO_LEFT", "Vertikāli pa kreisi" },
      { "YOptsDlg.CP.VERTICAL_TO_RIGHT", "Vertikāli pa labi" },
      { "YOptsDlg.RA", "Saknes līdzinājums" },
      { "YOptsDlg.RA.LEADING_OFFSET", "Bērnelementu priekšā" },
      { "YOptsDlg.RA.LEADING", "Līdz pirmajam bērnelementam" },
      { "YOptsDlg.RA.CENTER", "Līdz bērnelementu centram" },
      { "YOptsDlg.RA.MEDIAN", "Līdz savienojošo punktu mediānai" },
      { "YOptsDlg.RA.TRAILING", "Līdz pēdējam bērnelementam" },
      { "YOptsDlg.RA.TRAILING_OFFSET", "Pēc visiem bērnelementiem" },

      { "YOptsDlg.RS", "Maršrutēšanas stils" },
      { "YOptsDlg.RS.FORK", "Līnijas liektas; liekumi tuvu bērnmezgliem" },
      { "YOptsDlg.RS.FORK_AT_ROOT", "Līnijas liektas; liekumi tuvu saknei" },
      { "YOptsDlg.RS.POLY_LINE", "Taisnas līnijas līdz apakškoka savienotājam" },
      { "YOptsDlg.RS.STRAIGHT", "Piespiedu taisnas līnijas" },

      { "YOptsDlg.LINES" , "Līnijas iespējas" },
      { "YOptsDlg.LINES_BENT", "Stils" },
      { "YOptsDlg.LINES_BENT_GROUPING", "Bus Design" },
      { "YOptsDlg.DEV_ANGLE", "Maksimālais novirzes leņķis" },
      { "YOptsDlg.BENT", "Ortogonāls" },
      { "YOptsDlg.BUS_DESIGN", "(Tikai ortogonālās līnijas)" },
      { "YOptsDlg.LINES_LABELS", "Etiķetes" },

      { "YOptsDlg.LABELS", "Līniju etiķešu izkārtojums" },
      { "YOptsDlg.LPOS_CUSTOM", "Vienotais etiķešu izkārtojums" },
      { "YOptsDlg.LABELS_POS", "Etiķešu pozīcijas" },
      { "YOptsDlg.LPosAlongLn.SOURCE", "Avots" },
      { "YOptsDlg.LPosAlongLn.CENTER", "Centrēts" },
      { "YOptsDlg.LPosAlongLn.TARGET", "Paredzētais" },
      { "YOptsDlg.LPosAlongLn.ANYWHERE", "Jebkur" },
      { "YOptsDlg.LPosOnLn.LEFT", "Pa kreisi (no avota)" },
      { "YOptsDlg.LPosOnLn.OVER", "Virs" },
      { "YOptsDlg.LPosOnLn.RIGHT", "Pa labi (no avota)" },
        
      // layout types  -- JNetLayouter.Type
      { "JNetLayouter.Type.RANDOM", "Gadījuma" },
      { "JNetLayouter.Type.TREE", "Koks" },
      { "JNetLayouter.Type.GENERIC_TREE", "Vispārīgs koks" },
      { "JNetLayouter.Type.HIERARCHIC", "Hierarhisks" },
      { "JNetLayouter.Type.HIER_INC", "Inkrementāli hierarhisks" },
      { "JNetLayouter.Type.CIRCULAR", "Cirkulārs" },
      { "JNetLayouter.Type.ORGANIC", "Organisks" },
      { "JNetLayouter.Type.EDGE_ROUTER", "Savienotājmaršrutētājs" },
      { "JNetLayouter.Type.UML_SEQUENCE", "UML secības diagramma" },
      { "JNetLayouter.Type.INNER_NODES", "Iekšējie mezgli" },
      { "JNetLayouter.Type.PROJECT", "Projekta tīkls" },


      // JNcLayoutDialog
      { "JNcLayoutDialog.TITLE", "JNet izkārtotāja iespējas" },

      { "JNcLayoutDialog.L.LAYOUT_TYPE", "Aktīvais izkārtojuma tips" },
      { "JNcLayoutDialog.L.LAYOUT_POLICY", "Izkārtojuma politika" },
      { "JNcLayoutDialog.L.EACH_CHANGE", "Izkārtojums pēc katrām izmaiņām" },
      { "JNcLayoutDialog.L.ON_DEMAND", "Izkārtojums pēc pieprasījuma" },
      { "JNcLayoutDialog.L.RESCALE", "Pēc izkārtojuma atkārtoti veikt mērogošanu" },

      { "JNcLayoutDialog.L.LAYOUT_PROPS", "Izkārtojuma tipu iespējas" },
      { "JNcLayoutDialog.L.LAYOUT_NAME", "Izkārtojuma nosaukums un versija:" },

      { "JNcLayoutDialog.CMD.OK", "Labi" },
      { "JNcLayoutDialog.CMD.CANCEL", "Atcelt" },
      { "JNcLayoutDialog.CMD.DOLAYOUT", "Izkārtojums" },

      // Filter  --  JNetGraphFilter
      { "JNetGraphFilter.CUSTOM", "Pielāgots filtrs" },

      // dialog labels  -- JNcFilterDialog
      { "JNcFilterDialog.TITLE", "JNet filtra iespējas" },
      { "JNcFilterDialog.L.NAME", "Filtra nosaukums:" },
      { "JNcFilterDialog.TITLE.REFERENCE", "Atsauce" },
      { "JNcFilterDialog.L.REFERENCE", "Atsauces mezgls(i):" },
      { "JNcFilterDialog.DEF_REFERENCE", "<- Pašreizējā atlase ->" }, 
      { "JNcFilterDialog.TITLE.FILTER", "Filtrēt" },
      { "JNcFilterDialog.L.PREDECESSORS", "Priekšteči" },
      { "JNcFilterDialog.L.SUCCESSORS", "Pēcteči" },
      { "JNcFilterDialog.L.CYCLES", "Iekļaut ciklus" },
      { "JNcFilterDialog.INFINITE", "Bezgalīgs" },
      { "JNcFilterDialog.L.LEVELS", "Līmenis(i)" },
      { "JNcFilterDialog.L.MAXLEVELS", "Maksimālais līmeņu skaits:" },
      { "JNcFilterDialog.L.INC_REF", "Iekļaut atsauci" },
      { "JNcFilterDialog.L.INVERT", "Apvērst (rezultāta papildinājums)" },
      { "JNcFilterDialog.TITLE.ACTION", "Darbība" },
      { "JNcFilterDialog.L.ACTION", "Kā rīkoties ar rezultāta kopu:" },
      //  buttons
      { "JNcFilterDialog.CMD.OK", "Labi" },
      { "JNcFilterDialog.CMD.CANCEL", "Atcelt" },
      { "JNcFilterDialog.CMD.DOFILTER", "Veikt" },

      // Node dialogs  -- JNcNodeDialog
      { "JNcNodeDialog.TITLE", "Mezgla &1 rekvizīti" },
      { "JNcNodeDialog.ID", "Mezgls \"&1\"" },
      { "JNcNodeDialog.L.LABEL", "Mezgla etiķete #&1:" },
      { "JNcNodeDialog.CMD.OK", "Labi" },
      { "JNcNodeDialog.CMD.CANCEL", "Atcelt" },
 
      // Edge dialogs  -- JNcEdgeDialog
      { "JNcEdgeDialog.TITLE", "Savienotāja rekvizīti no \"&1\" līdz \"&2\"" },
      { "JNcEdgeDialog.L.TYPE", "Savienotāja tips:" },
      { "JNcEdgeDialog.L.LABELS", "Savienotāja etiķetes" },
      { "JNcEdgeDialog.L.BENDING_STRATEGY", "Lieces stratēģija" },
      { "JNcEdgeDialog.BS.SOURCE", "Avotā" },
      { "JNcEdgeDialog.BS.CENTER", "Centrēts" },
      { "JNcEdgeDialog.BS.TARGET", "Mērķī" },
      { "JNcEdgeDialog.BS.SMART", "Vieds" },
      { "JNcEdgeDialog.BS.LAYERED", "Nošķirts no citām izejošām līnijām" },
      { "JNcEdgeDialog.L.LABEL", "Savienojošās līnijas etiķete #&1:" },
      { "JNcEdgeDialog.L.COLOR", "Savienojošās līnijas krāsa:" },
      { "JNcEdgeDialog.L.THICKNESS", "Savienotāja platums:" },

      // Print Preview
      { "JNcPreviewArea.PORTRAIT", "Portrets" },
      { "JNcPreviewArea.LANDSCAPE", "Ainava" },
      { "JNcPreviewArea.PAGE_NUMBERS", "Drukāt lappušu numurus" },
      { "JNcPreviewArea.SNAP_GRID", "Pielīdzināt režģim" },
      { "JNcPreviewArea.ZOOM_PREVIEW", "Tālummaiņas priekšskatījums" },
      { "JNcPreviewArea.SCALE_GRAPH", "Mērogot diagrammu" },
      { "JNcPreviewArea.NUM_PAGES", "Lappušu skaits" },
      { "JNcPreviewArea.NUM_PAGES_HORZ", "Horizontāls" },
      { "JNcPreviewArea.NUM_PAGES_VERT", "Vertikāls" },
      { "JNcPreviewArea.CANCEL", "Aizvērt" },
      { "JNcPreviewArea.PRINT", "Drukāt" },
      { "JNcPreviewArea.PAGE", "Lapa" },
      { "JNcPreviewArea.PRINTER", "Printeris" },
      { "JNcPreviewArea.PAGESIZE", "Lapas lielums" },
      { "JNcPreviewArea.PRINT_IMDT", "Drukāt tūlīt!" },

      // ***** printing paper sizes *****
      { "Prt.MSz.a", "Vēstule/ANSI A" },
      { "Prt.MSz.b", "Neliela formāta laikraksts/ANSI B" },
      { "Prt.MSz.c", "ANSI C" },
      { "Prt.MSz.d", "ANSI D" },
      { "Prt.MSz.e", "ANSI E" },
      { "Prt.MSz.f", "ANSI F" },
      { "Prt.MSz.executive", "Pārvaldība" },
      { "Prt.MSz.folio", "Folio" },
      { "Prt.MSz.invoice", "Priekšraksts" },
      { "Prt.MSz.iso-a0", "A0" },
      { "Prt.MSz.iso-a1", "A1" },
      { "Prt.MSz.iso-a2", "A2" },
      { "Prt.MSz.iso-a3", "A3" },
      { "Prt.MSz.iso-a4", "A4" },
      { "Prt.MSz.iso-a5", "A5" },
      { "Prt.MSz.iso-a6", "A6" },
      { "Prt.MSz.iso-a7", "A7" },
      { "Prt.MSz.iso-a8", "A8" },
      { "Prt.MSz.iso-a9", "A9" },
      { "Prt.MSz.iso-a10", "A10" },
      { "Prt.MSz.iso-b0", "B0" },
      { "Prt.MSz.iso-b1", "B1" },
      { "Prt.MSz.iso-b2", "B2" },
      { "Prt.MSz.iso-b3", "B3" },
      { "Prt.MSz.iso-b4", "B4" },
      { "Prt.MSz.iso-b5", "B5" },
      { "Prt.MSz.iso-b6", "B6" },
      { "Prt.MSz.iso-b7", "B7" },
      { "Prt.MSz.iso-b8", "B8" },
      { "Prt.MSz.iso-b9", "B9" },
      { "Prt.MSz.iso-b10", "B10" },
      { "Prt.MSz.iso-c0", "Aploksne C0" },
      { "Prt.MSz.iso-c1", "Aploksne C1" },
      { "Prt.MSz.iso-c2", "Aploksne C2" },
      { "Prt.MSz.iso-c3", "Aploksne C3" },
      { "Prt.MSz.iso-c4", "Aploksne C4" },
      { "Prt.MSz.iso-c5", "Aploksne C5" },
      { "Prt.MSz.iso-c6", "Aploksne C6" },
      { "Prt.MSz.iso-designated-long", "Aploksne DL" },
      { "Prt.MSz.italian-envelope", "Aploksne, Itālija" },
      { "Prt.MSz.oufuko-postcard", "Apgriezta dubultā Japānas pastkarte" },
      { "Prt.MSz.japanese-postcard", "Japānas pastkarte" },
      { "Prt.MSz.jis-b0", "B0 (JIS)" },
      { "Prt.MSz.jis-b1", "B1 (JIS)" },
      { "Prt.MSz.jis-b2", "B2 (JIS)" },
      { "Prt.MSz.jis-b3", "B3 (JIS)" },
      { "Prt.MSz.jis-b4", "B4 (JIS)" },
      { "Prt.MSz.jis-b5", "B5 (JIS)" },
      { "Prt.MSz.jis-b6", "B6 (JIS)" },
      { "Prt.MSz.jis-b7", "B7 (JIS)" },
      { "Prt.MSz.jis-b8", "B8 (JIS)" },
      { "Prt.MSz.jis-b9", "B9 (JIS)" },
      { "Prt.MSz.ledger", "Uzskaites grāmata" },
      { "Prt.MSz.monarch-envelope", "Aploksne, monarhs" },
      { "Prt.MSz.na-10x13-envelope", "Aploksne, #13 1/2" },
      { "Prt.MSz.na-10x14-envelope", "Aploksne 10x14" },
      { "Prt.MSz.na-10x15-envelope", "Aploksne 10x15" },
      { "Prt.MSz.na-5x7", "Fotoattēls 5x7" },
      { "Prt.MSz.na-6x9-envelope", "Aploksne 6x9" },
      { "Prt.MSz.na-7x9-envelope", "Aploksne 7x9" },
      { "Prt.MSz.na-8x10", "Kartotēkas kartīte 8x10" },
      { "Prt.MSz.na-9x11-envelope", "Aploksne 9x11" },
      { "Prt.MSz.na-9x12-envelope", "Aploksne 9x12" },
      { "Prt.MSz.na-legal", "Juridiski" },
      { "Prt.MSz.na-letter", "Vēstule" },
      { "Prt.MSz.na-number-10-envelope", "Aploksne #10" },
      { "Prt.MSz.na-number-11-envelope", "Aploksne #11" },
      { "Prt.MSz.na-number-12-envelope", "Aploksne #12" },
      { "Prt.MSz.na-number-14-envelope", "Envelope #14" },
      { "Prt.MSz.na-number-9-envelope", "Aploksne #9" },
      { "Prt.MSz.personal-envelope", "Aploksne #6 3/4" },
      { "Prt.MSz.quarto", "Kvarta formāts" },
      { "Prt.MSz.tabloid", "Neliela formāta laikraksts" },

      // ***** Dialog Progress Window *****
      { "JNcProgressWindow.TITLE", "Progresa pārraugs" },
      { "JNcProgressWindow.LOADING", "Tiek ielādēti dati no \"&1\"..." },
      { "JNcProgressWindow.CREATING", "Tiek veidoti diagrammu objekti..." },
   };

   /**
    * Gives the base class its key/value table. ListResourceBundle calls this method when it first
    * needs a key and builds a map from the result, and every later lookup uses that map. Changes
    * made to the array after the map is built therefore do not show through this bundle. The field
    * is final only as a reference, so code in the same package could still change the array's
    * entries.
    */
   public Object[][] getContents() {
      // Returns the shared static array itself rather than a copy, so every instance of this
      // bundle hands out the same table. Editing it in place before the first lookup would change
      // the texts this bundle serves.
      return contents;
   }
   
}
