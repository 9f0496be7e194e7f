/*
 * Slovak text table for the JNet user interface and its error reporting, served through the
 * standard Java resource bundle lookup. The class name ends in the language code, so
 * ResourceBundle.getBundle picks it for a Slovak locale when the base name is
 * com.sap.jnet.JNetTexts, and falls back to parent bundles for keys not found here. Each entry
 * pairs a dotted key with the displayed text. Keys are grouped by a prefix naming the exception,
 * error, command, dialog or printer area. Many texts carry numbered markers such as &1, &2 and &3,
 * which this class returns unchanged for the caller to fill in.
 */
package com.sap.jnet;

import java.util.ListResourceBundle;

/**
 * Supplies only the data array; lookup, key enumeration and parent fallback come from
 * ListResourceBundle. That class reads the array on first lookup and builds its own key-to-value
 * map from it. A key found neither here nor in any parent bundle makes getString throw
 * MissingResourceException. A null key or value in the array makes that first load throw.
 */
public class JNetTexts_sk extends ListResourceBundle {
	/**
	 * Each inner array must hold exactly two items: a String key first and a non-null text second.
	 * Order has no effect on lookup, but if a key appears twice the later pair wins, because each
	 * pair is put into the lookup map in array order. The texts use several conventions. A "&"
	 * before a letter in a menu text, as in "&Nové", marks that letter as the mnemonic; the marker
	 * character itself is the value of CMD.CHAR_MNEMONIC. A ".TOOLTIP" suffix gives the hover text
	 * for the command of the same stem. ".VALUES" entries hold comma-separated choice lists, so
	 * the item count and order come from splitting the string.
	 */
	static final Object[][] contents = { 
    //-------------------------------------------------------------------------------
	//  Exception texts:
    //-------------------------------------------------------------------------------
	{	"JNetException.OK",						"Bez výnimky"},
	{	"JNetException.UNSPEC_EXCEPTION",		"Výnimka JNet: &1"},
    {   "JNetException.SYSTEM_EXCEPTION",       "java.lang.Exception: &1"},
	{	"JNetException.VM_NOT_SUPPORTED",		"Java VM nie je podporovaná"},
	{	"JNetException.ILLEGAL_ARGUMENT",		"Neprípustný argument pre metódu &1: &2"},
	{	"JNetException.OBJ_NOT_INITIALZD",		"Objekt nie je inicializovaný: &1; &2"},
	{	"JNetException.NOT_SUPPORTED",			"Funkcia sa (ešte) nepodporuje: &1"},
	{	"JNetException.CFG_COMMAND",			"Vlastnosti príkazu JNet sa nenašli: '&1'"}, 
	{	"JNetException.COMPONENT", 				"Komponent JNet '&1' nie je možné založiť"}, 
	{	"JNetException.ABORT",					"JNet zrušené (kód=&1)"},
	//  JNetExportImport Exceptions
	{	"JNetException.XMLS_NO_DOM",			"Chyba v schéme XML:: &1 nie je možné serializovať"},
	{	"JNetException.XMLS_NO_CLASS",			"Chyba v schéme XML: Nie je registrovaná trieda pre '&1'"},
	{	"JNetException.XMLS_WRONG_CLASS",		"Chyba v schéme XML: Trieda '&1' != trieda '&2'"},
	{	"JNetException.XMLS_NAME_UNKNOWN",		"Chyba v schéme XML: Názov '&1' nie je v schéme XML"},
	{	"JNetException.XML_ENCODING",			"Chyba pri šifrovaní XML (zápis)"},
	{	"JNetException.XML_DECODING",			"Chyba v dešifrovaní XML. Riadok &1, stĺpec &2, správa: &3"},
	{	"JNetException.XML_TYPE_DEF",			"?"},
	{	"JNetException.XML_DEC_RECURSION", 		"Rekurzia pri čítaní repository typov; ID = '&1'"},
	{	"JNetException.XML_DEC_NUM_FORMAT",		"Chyba v schéme XML: Syntakt.analýzu počtov v značke/atribúte '&1' (&2) nie je možné vykonať"},
	{	"JNetException.HTML_FORMAT",			"Chyba vo formáte HTML v reťazci '&1'"},
	//  GraphRW exceptions
	{	"JNetException.GR_INCONSISTENT",		"Graf nekonzistentný: &1"},
	{	"JNetException.GR_PLUG_INDEX",			"Graf nekonzistentný: Neplatný index plug (&2) pre uzol &1: &3"},
	{	"JNetException.GR_SOCKET_INDEX",		"Graf nekonzistentný: Neplatný vstup spojenia s indexom (&2) pre uzol &1: &2"},
	{	"JNetException.GR_SOCKMIN_REACHED",		"Vstup spojenia nie je možné vymazať; Min.počet pre uzol &1 dosiahnutý: &2"},
	{	"JNetException.GR_SOCKMAX_REACHED",		"Vstup spojenia nie je možné vymazať; max.počet pre uzol &1 dosiahnutý: &2"},
	{	"JNetException.GR_LINK_NO_FROM",		"Spojenie bez uzla 'from'"},
	{	"JNetException.GR_FROM_NOT_FOUND",		"Uzol 'from' sa nenašiel: &1"},
	{	"JNetException.GR_LINK_NO_TO",			"Spojenie bez uzla 'to'"},
	{	"JNetException.GR_TO_NOT_FOUND",		"Uzol 'to' sa nenašiel: &1"},
	{	"JNetException.GR_SOCKET_USE",			"Vstup spojenia s indexom &2 uzla &1 nie je pripravený"},
	//  GanttRW
	{	"JNetException.GANTT_DATA",				"Nepovolené dáta GANTT: &1"},


    //-------------------------------------------------------------------------------
	//  JNetError texts:
    //-------------------------------------------------------------------------------
	{	"JNetError.OK",							"Žiadna chyba"},
	{	"JNetError.UNKNOWN_ERROR",				"Neznáme číslo chyby: &1"},
	{	"JNetError.CUSTOM_ERROR", 				"&1"},
	{	"JNetError.VM_NOT_SUPPORTED",			"Java VM nie je podporované: &1.\n Toto Java VM nepodporuje JNet. Informujte sa u vášho správcu systému na VM, ktoré podporuje JNet"},
	{	"JNetError.XML",						"Chyba XML pri synt.analýze\n&1"},
	{	"JNetError.INITIALISATION",				"Inicializačná chyba: JNet sa musí spustiť s platným dátovým súborom"},
	{	"JNetError.FILE_NOT_FOUND",				"Zdroj '&1' nie je možné otvoriť.\n" +
												"Príčina je v protokolovom súbore (Java Console). Nastavte úroveň sledovania na \"2\" a znova spustite JNet, ak potrebujete podrobnejšie správy."},
	{	"JNetError.MALFORMED_SERVER_URL",		"Neprípustné URL servera: '&1'"},
	{	"JNetError.SERVER_NOT_FOUND",			"Spojenie so serverom '&1' nie je možné vytvoriť"},
	{	"JNetError.WRITE_TO_SERVER",			"Súbor '&1' nie je možné odoslať na server"},
	{	"JNetError.ILLEGAL_FILE_NAME",			"Neprípustný názov súboru: '&1'"},
	{	"JNetError.UNKNOWN_FORMAT_READ",		"Dátový formát nie je podporovaný pre čítanie: '&1'"},
	{	"JNetError.UNKNOWN_FORMAT_WRITE",		"Formát súboru nie je podporovaný pre zápis:'&1'\nTáto konfigurácia JNet podporuje nasledujúce výstupné formáty: XML (štandard), GML, DOT&2&3"},
	{	"JNetError.UNKNOWN_FORMAT_WRITE.2",		"a nasledujúci(e) formát(y) obrazovky:"},
	{	"JNetError.NO_PRINTING",				"Tlač nie je prípustná v prostredí, v ktorom sa vykonáva JNet"},
	{	"JNetError.NO_PRINTER",					"Nie je nainštalovaná tlačiareň. Nainštalujte tlačiareň a skúste to znovu ... \n\nDetaily výnimky: &1"},
	//  data checking:
	{	"JNetError.DATA_NO_VERSION",			"Nenašli sa informácie o verzii značky XML<&1>. Verzia JNet podporuje &2 alebo vyššiu"},
	{	"JNetError.DATA_WRONG_VERSION",			"Nesprávna verzia značky XML <&1>: &2. Táto verzia JNet podporuje &3 alebo nižšiu"},
	{	"JNetError.DATA_INCOMPATIBLE",			"Dáta v súbore &1 nie sú kompatibilné s inštanciou JNet. Reštart JNet s parametrom \"-appname=&2\""},
	{	"JNetError.DATA_NO_GRAPH",				"Nenašli sa dáta pre graf v dátovom zázname &1"},
	{	"JNetError.DATA_SEMANTICS",				"Chyba v dátach: &1"},
	//  extensions:
	{	"JNetError.APPLET_CONNECTION",			"Problémy v applete/spojení so serverom (getCodeBase())"},
	{	"JNetError.HREF_NOT_FOUND",				"Súbor zdroja (&1), ktorý bol referovaný v dátovom súbore, nebolo možné zaviesť: &2"},
	//  graph operations:
	{	"JNetError.GRED_SOCKET_OCCUPIED",		"Tento vstup je obsadený"},
	{	"JNetError.GRED_CYCLE",					"Toto spojenie by vytvorilo nepovolený cyklus"},
	{	"JNetError.GRED_DELEG_SOCKET_OCC",		"Túto hranu nie je možné vymazať, lebo príslušný vstup uzla nie je voľný"},
	{	"JNetError.GRED_NOT_A_TREE",			"Štruktúra pod uzlom '&1' nie je strom"},
	{	"JNetError.GRED_ILLEGAL_NODE_POS",		"Označené uzly sú na nepovolených pozíciách. Presuňte ich na voľné pozície"},
	{	"JNetError.GRED_DELETE_MIN_EDGE",		"Túto hranu nie je možné vymazať, lebo je dosiahnutý min.počet výstupných spojení pre tento typ uzla '&1'"},
	//  command controller:
	{	"JNetError.CMD_APPLET_NOT_READY",		"Chyba JNet v príkaze: Applet nie je pripravený na spracovanie príkazu"},
	{	"JNetError.CMD_EMPTY_CMD_STRING",		"Chyba JNet v príkaze: Prázdny reťazec príkazov"},
	{	"JNetError.CMD_UNKNOWN_COMMAND",		"Chyba JNet v príkaze: Neznámy príkaz: '&1'"},
	{	"JNetError.CMD_COMMAND_DISABLED",		"Chyba JNet v príkaze: Príkaz '&' je (momentálne) deaktivovaný"},
	{	"JNetError.CMD_UNKNOWN_WINID",			"Chyba JNet v príkaze: Neznáme ID okna: '&1'"},
	{	"JNetError.CMD_EMPTY_WINID",			"Chyba JNet v príkaze: ID okna nesmie byť prázdne"},
	{	"JNetError.CMD_DUPLICATE_WINID",		"Chyba JNet v príkaze: Duplicitné ID okna: '&1'"},
	{	"JNetError.CMD_NOTHING_SELECTED",		"Chyba JNet v príkaze: Pre príkaz &1 musí byť vybratý minimálne jeden objekt (nie je to tak)"},
	{	"JNetError.CMD_ILLEGAL_OBJECT_REF",		"Chyba JNet v príkaze: Neprípustná referencia objektu (&1) pre príkaz '&2'"},
	{	"JNetError.CMD_ILGL_OBJ_FOR_CMD",		"Chyba JNet v príkaze: Neprípustný typ objektu (&1) pre príkaz '&2'"},
	{	"JNetError.CMD_ILLEGAL_PARAMTERS",		"Chyba JNet v príkaze: Neprípustné parametre (&1) pre príkaz '&2'"},
	{	"JNetError.CMD_NO_MODEL",				"Chyba JNet v príkaze: Príkaz &1 vyžaduje model (ktorý momentálne neexistuje)"},
	{	"JNetError.CMD_MODEL_NOT_EDITABLE",		"Chyba JNet v príkaze: Aktuálny model sa nedá spracovať"},
	{	"JNetError.CMD_WAIT_INTERRUPTED",		"Chyba JNet v príkaze: Čakanie na výsledok príkazu po &1 sekundách zrušené"},
	//  miscellaneous:
	{	"JNetError.TYPE_UNKNOWN",				"Typ '&1' pre triedu '&2' neznámy"},
	{	"JNetError.TYPE_ILLEGAL",				"Typ neprípustný: &1"},
	{	"JNetError.LAYOUTER_NO_JAR",			"Triedy pre layouter typu &1 sa nenašli"},
	{	"JNetError.LAYOUTER_NO_MEMORY",			"Chyba pamäte pri vytvorení layoutu. Skúste zmeniť možnosti layoutu alebo zväčšiť pamäťové miesto Java Heap (pozri pokyn Example Corp 1014381)"},
	{	"JNetError.LAYOUTER_EXCEPTION",			"Výnimka layoutera: &1\nLayouter ohlásil vyššie uvedenú chybu. Môžete pokračovať a uložiť, ale layout uzlov, hrán a textov nebude zrejme optimálny."},
	//  filter:
	{	"JNetError.NO_FILTER_SPECIFIED",		"Nie je zadaný filter pre operáciu filtra"},
	{	"JNetError.EMPTY_FILTER_REFERENCE",		"Operácia filtra potrebuje vyplnenú referenciu"},
	{	"JNetError.ILGL_FILTER_REFERENCE",		"Referenčné množstvo pre filter '&1' nie je v tomto grafe.\nReferenčné množstvo bolo zadané ako '&2'. Musí sa jednať o ID uzla, zoznam ID uzla (oddelený čiarkou) alebo musí byť prázdne (t.j.aktuálny výber). V opačnom prípade musí existovať každý uzol."},
	{	"JNetError.EMPTY_FILTER_SET",			"Výsledkom operácie filtra je prázdny záznam uzla"},


	//  errors thrown by the java classes which are not foreseen
	{   "JNetError.APPLICATION",				"Aplikačná chyba: &1"},

	{   "JNetError.LAST",						"Táto chyba by nemala nikdy nastať"}, // = last error

	// the controller actions are handled by the CMD. hierarchy:
	// character that marks the mnemonic in menu texts
	{  "CMD.CHAR_MNEMONIC",							"&"},


    //-------------------------------------------------------------------------------
	//  JNcFrame texts
    //-------------------------------------------------------------------------------

	{   "CMD.SWITCH_FRAME.TOOLTIP",					"Zmena orámovania pre editor"},

    //-------------------------------------------------------------------------------
	//  File menu
    //-------------------------------------------------------------------------------
	{   "CMD.FILE",								"Súbor"},
	{	"CMD.NEW",								"&Nové"},
	{   "CMD.NEW.TOOLTIP"	,					"Založenie nového modelu"},
	{   "CMD.OPEN",								"Otvorenie..."},
	{	"CMD.OPEN.TOOLTIP",						"Zavedenie nového modelu"},
	{	"CMD.INSERT",							"Vloženie..."},
	{	"CMD.INSERT.TOOLTIP",					"Vloženie nových dát do aktuálneho modelu"},
	{	"CMD.LOAD_LAST_SAVED",					"Zavedenie poslednej verzie dokumentu"},
	{	"CMD.LOAD_LAST_SAVED.TOOLTIP",			"Zavedenie naposledy uložených dát"},
	{	"CMD.SAVE",								"Uloženie"},
	{	"CMD.SAVE.TOOLTIP",						"Uloženie aktuálneho modelu"},
	{	"CMD.SAVE_AS",							"Uloženie ako..."},
	{	"CMD.SAVE_AS.TOOLTIP",					"Uloženie ako..."},
	{	"CMD.INSERT",							"Vloženie..."},
	{	"CMD.PRINT",							"Tlač..."},
	{	"CMD.PRINT.TOOLTIP",					"Tlač aktuálneho modelu"},
	{	"CMD.PRINT_PREVIEW",					"Náhľad tlače..."},
	{	"CMD.PRINT_PREVIEW.TOOLTIP",			"Konfigurácia tlačového výstupu"},
	{	"CMD.PRINT_PAGE",						"Tlač na 1 stranu..."},
	{	"CMD.EXPORT",							"Exportovať ako &bitmap..."}, 
	{	"CMD.OPTIONS",							"Možnosti"},
	{	"CMD.OPTIONS.TOOLTIP",					"Spracovanie možností JNet"},
	{	"CMD.CLOSE",							"Zatvorenie"},
	{	"CMD.EXIT",								"Koniec"},
    //-------------------------------------------------------------------------------
	//  Edit menu
    //-------------------------------------------------------------------------------
	{   "CMD.EDIT",								"Spracovanie"},
	{	"CMD.UNDO",								"Anulovanie"},
	{	"CMD.UNDO.TOOLTIP",						"Anulovanie poslednej akcie"},
	{	"CMD.REDO",								"Opakovanie"},
	{	"CMD.REDO.TOOLTIP",						"Obnovenie poslednej 'stornovacej' akcie"},
	{	"CMD.CUT",								"Vyňatie"},
	{	"CMD.CUT.TOOLTIP",						"Výmaz a kopírovanie do schránky"},
	{	"CMD.COPY",								"Kopírovanie"},
	{	"CMD.COPY.TOOLTIP",						"Kopírovanie do schránky"},
	{	"CMD.PASTE",							"Vloženie"},
	{	"CMD.PASTE.TOOLTIP",					"Vloženie zo schránky"},
	{	"CMD.EXTRACT",							"E&xtrahovanie" },
	{	"CMD.EXTRACT.TOOLTIP",							"Kopírovanie do nového dokumentu" },
	{	"CMD.DELETE",							"Výmaz"},
	{   "CMD.SELECT",							"Výber" },
	{   "CMD.SELECT_ALL",						"Výber všetkých" },
	{	"CMD.FIND",								"Hľadanie"},
	{	"CMD.FIND.TOOLTIP",						"Hľadanie uzlov pre označenia"},
	{	"CMD.FIND_AGAIN",						"Ďalšie hľadanie"},
	{	"CMD.COLLAPSE",							"Zbalenie"},
	{	"CMD.COLLAPSE.TOOLTIP",					"Zbalenie uzla kontajnera alebo stromu"},
	{	"CMD.EXPAND",							"Rozbalenie"},
	{	"CMD.EXPAND.TOOLTIP",					"Rozbalenie uzla kontajnera alebo stromu"},

	{	"CMD.GRAPH_PROPS",						"Zmena vlastností grafu..."},
	{	"CMD.NODE_PROPS",						"Spracovanie vlastností uzlov..."},
	{	"CMD.NODE_ADD",							"Založenie uzlov"},
	{	"CMD.NODE_REMOVE",						"Odstrán.uzla"},
	{	"CMD.SOCKET_ADD",						"Pripojenie zadania uzla"},
	{	"CMD.SOCKET_REMOVE",					"Odstránenie zadania uzla"},
	{	"CMD.EDGE_ADD",							"Pripojenie hrany"},
	{	"CMD.EDGE_REMOVE",						"Odstránenie hrany"},
	{	"CMD.EDGE_PROPS",						"Spracovanie vlastností hrán..."},

    //-------------------------------------------------------------------------------
	//  View menu
    //-------------------------------------------------------------------------------
	{   "CMD.VIEW",								"Náhľad"},
	{	"CMD.SET_VIEWPORT",						"Listovanie v okne" },
	{	"CMD.SET_VIEWPORT.TOOLTIP",				"Listovanie v okne k zadanej pozícii"},
	{	"CMD.FIT",								"Upraviť podľa okna"},
	{	"CMD.ZOOM_IN",							"Zväčšenie"},
	{	"CMD.ZOOM_IN.TOOLTIP",					"Zväčšenie"},
	{	"CMD.ZOOM_OUT",							"Zmenšenie"},
	{	"CMD.ZOOM_OUT.TOOLTIP",					"Zmenšenie"},
	{	"CMD.ZOOM_RESET",						"Lupa na pôvodnú veľkosť"},
	{	"CMD.TOGGLE_GRID",						"Prepnutie rastra pozadia"},
	{	"CMD.TOGGLE_GRID.TOOLTIP",				"Prepnutie rastra pozadia"},
	{	"CMD.NAVIGATE",							"Prepnutie navigačného okna"},
	{	"CMD.NAVIGATE.TOOLTIP",					"Prepnutie navigačného okna"},
	{	"CMD.CENTER_NODE",						"Listovanie v okne k &uzlu"},
	{	"CMD.CENTER_NODE.TOOLTIP",				"Listovanie v okne, kým bude viditeľný zadaný uzol"},
	{	"CMD.FILTER",							"Filtrovanie"},
	{	"CMD.FILTER.TOOLTIP",						"Vykonanie aktuálnej operácie filtra"},
	{	"CMD.FILTER_OPTIONS",					"Možnosti filtra..."},
	{	"CMD.FILTER_OPTIONS.TOOLTIP",				"Založenie a zmena filtra"},

    //-------------------------------------------------------------------------------
	//  Help menu
    //-------------------------------------------------------------------------------
	{   "CMD.HELP",								"Nápoveď"},
	{   "CMD.HELP_HELP",						"Nápoveď..."},
	{	"CMD.HELP_ABOUT",						"Cez JNet..."},
	{	"CMD.HELP_ABOUT.TOOLTIP",				"Pozri v poli 'Nad'"},

    //-------------------------------------------------------------------------------
	//  View menu (choice elements)
    //-------------------------------------------------------------------------------
	{	"CMD.ZOOM",								"Zväčšenie"},
	{	"CMD.ZOOM.TOOLTIP",						"Zväčšenie aktuálneho view"},
	{	"CMD.ZOOM.VALUES",						"50 %,100 %,150 %,200 %,300 %,400 %,FIT"},
    //-------------------------------------------------------------------------------
	//  Layout menu (choice elements)
    //-------------------------------------------------------------------------------
	{	"CMD.LAYOUT",							"Layout"},
	{	"CMD.LAYOUT.TOOLTIP",					"Automatický layout pre aktuálny model"},
	{	"CMD.LAYOUT.VALUES",					"Náhodne, strom, hierarchicky"},
	{	"CMD.LAYOUT_OPTIONS",					"Možnosti layoutu"},
	{	"CMD.LAYOUT_OPTIONS.TOOLTIP",			"Stanovenie možností pre automatický layouter"},

    //-------------------------------------------------------------------------------
	//  Button descriptions
    //-------------------------------------------------------------------------------
	{	"CMD.LOADGUID.TOOLTIP",					"Zavedenie dát z GUID" },

    //-------------------------------------------------------------------------------
	//  Titles and labels
    //-------------------------------------------------------------------------------
	{	"JNetApplet.TITLE",						"JNet &1 - [&2&3]"},
	{	"JNetApplet.TITLE_NAVIGATION",			"Navigácia JNet"},
	{	"JNetApplet.TITLE_PREVIEW",				"Tlačový náhľad JNet"},

    //-------------------------------------------------------------------------------
	//  About
    //-------------------------------------------------------------------------------
	{	"JNcAbout.TITLE",						"Cez JNet"},
	{	"JNcAbout.VERSION",						"Verzia"},
	{	"JNcAbout.APPVERSION",					"version_"},
	{	"JNcAbout.COPYRIGHT",					"Copyright (c) 2001-&1 by Example Corp"},
	{	"JNcAbout.BUILD",						"Build"},
	{	"JNcAbout.BUILD_DETAILS",				"Doplnkové informácie k build"},
	{	"JNcAbout.BUILD_VM",					"MP"},
	{	"JNcAbout.BUILD_DATE",					"Dátum"},
	{	"JNcAbout.BUILD_HOST",					"Host"},
	{	"JNcAbout.MAKE_RELEASE",				"Vytvoriť release"},
	{	"JNcAbout.DC_RELEASE",					"DC Release"},
	{	"JNcAbout.P4_SERVER",					"Zdrojový server"},
	{	"JNcAbout.P4_CHANGELIST",				"Zoznam zmien"},
	{	"JNcAbout.SRC_DETAILS",					"Zdrojová verzia"},
	{	"JNcAbout.N_A",							"(žiadny údaj)"},

    //-------------------------------------------------------------------------------
	//  JNcStatusBar
    //-------------------------------------------------------------------------------
	{	"JNcStatusBar.READY",					"Pripravené"},
	{	"JNcStatusBar.NODES",					"Uzly"},
	{	"JNcStatusBar.LINKS",					"Vľavo"},
	{	"JNcStatusBar.SIZE",					"Veľkosť"},
	
    //-------------------------------------------------------------------------------
	// JNcJNetOptionsDialog
    //-------------------------------------------------------------------------------
	{	"JNcJNetOptionsDialog.TITLE",			"Možnosti JNet"},
	{	"JNcJNetOptionsDialog.L.TRACELVL",		"Úroveň trace"},
	{	"JNcJNetOptionsDialog.L.UI",			"Optický vzhľad"},		

	{   "JNcAppWindow.CONFIRM_SAVED",			"Súbor &1 uložený"}, 
    {   "JNcAppWindow.FN_EXTRACTION",			"Extrakcia &1 z &2"},
	
    //-------------------------------------------------------------------------------
	//  JNcDrawingArea
    //-------------------------------------------------------------------------------
	{   "JNcDrawingArea.CMD.GRAPH" ,				"Graf" },
	{   "JNcDrawingArea.CMD.NODE" ,					"Uzol" },
	{   "JNcDrawingArea.CMD.EDGE" ,					"Hrana" },
	
	//-------------------------------------------------------------------------------
	//  JNcDialogFrame
    //-------------------------------------------------------------------------------
	{   "JNcDialogFrame.CMD.OK" ,					"OK" },
	{   "JNcDialogFrame.CMD.CANCEL" ,				"Zrušenie" },
	
	//-------------------------------------------------------------------------------
	//  JNcOptionDialog
    //-------------------------------------------------------------------------------
	{   "JNcOptionDialog.CONF_OVER.TITLE",			"Potvrdenie prepísania súboru" },
	{   "JNcOptionDialog.CONF_OVER.MSG",			"Súbor '&1' už existuje. Chcete ho prepísať?" }, // &1 --> File Name
	{   "JNcOptionDialog.SAVE_MODEL.TITLE",			"Uloženie aktuálneho modelu" },
	{   "JNcOptionDialog.SAVE_MODEL.MSG",			"Aktuálny model nie je uložený. Chcete ho uložiť?" },
	{   "JNcFileChooser.CONF_OVER.TITLE" ,			"Potvrdenie prepísania súboru" },
	{   "JNcFileChooser.CONF_OVER.MESSAGE" ,		"Súbor '&1' už existuje. Chcete ho prepísať?" }, // &1 --> File Name
	{   "JNcFileChooser$Filter.FILETYPE" ,			"&1 súborov" }, // &1 --> File suffix
	
	//-------------------------------------------------------------------------------
	//  JNcErrDlg
	//-------------------------------------------------------------------------------
	{   "JNcErrDlg.TITLE",				"&1 &2 Oznámenie (build &3)" }, // &1 --> ERROR | EXCEPTION
	{   "JNcErrDlg.ERROR",				"Chyba" },
	{   "JNcErrDlg.EXCEPTION",			"Výnimka" },
	{   "JNcErrDlg.DETAILS",			"Detaily chýb" },
	{   "JNcErrDlg.MORE_DETAILS",		"Ďalšie detaily" },
	{   "JNcErrDlg.LINE",				"Riadok" },
	{   "JNcErrDlg.COL",				"Stĺpec" },
	{   "JNcErrDlg.IDS",				"ID" },
	{   "JNcErrDlg.SOURCE",				"Zdrojový dokument" },
	{   "JNcErrDlg.CALLSTACK",			"Dávka vyvolania" },
	{   "JNcErrDlg.CMD.CONFIRM",		"Potvrdenie" },
	{   "JNcErrDlg.CMD.CONFIRM.TOOLTIP","Kliknite sem pre potvrdenie chyby a pokračovanie s JNet" },
	{   "JNcErrDlg.CMD.CCOPY",			"Kopírovanie do schránky" },
	{   "JNcErrDlg.CMD.CCOPY.TOOLTIP",	"Kliknite sem pre kopírovanie správy dlhého textu do schránky" },
	{   "JNcErrDlg.CMD.IGNORE",			"Ignorovanie" },
	{   "JNcErrDlg.CMD.IGNORE.TOOLTIP",	"Ignorovanie výnimky (a pokus o pokračovanie)" },
	{   "JNcErrDlg.CMD.ABORT",			"Zastavenie JNet" },
	{   "JNcErrDlg.CMD.ABORT.TOOLTIP",	"Zrušenie vykonania programu" },
	{   "JNcErrDlg.CMD.RESTART",		"Reštart" },
	{   "JNcErrDlg.CMD.RESTART.TOOLTIP","Zrušenie tejto relácie a spustenie novej" },

    //-------------------------------------------------------------------------------
	//  Find
    //-------------------------------------------------------------------------------
	{   "JNcFindDialog.TITLE" ,					"Hľadanie JNet" },
	{   "JNcFindDialog.L.FIND_WHAT" ,			"Hľadanie:" },
	{   "JNcFindDialog.L.MATCH_WORD" ,			"Nájsť len celé slovo" },
	{   "JNcFindDialog.L.MATCH_CASE" ,			"Dbajte na veľké/malé písmená" },
	{   "JNcFindDialog.L.INCLUDE_EDGES" ,		"Vloženie textov hrany" },
	{   "JNcFindDialog.L.INCLUDE_HIDDEN" ,		"Vloženie skrytých objektov" },
	{   "JNcFindDialog.L.INCLUDE_TABLE" ,		"Vloženie tabuľky(-iek)" },
	{   "JNcFindDialog.L.STATUS" ,				"Počet nájdených prvkov:" },
	{   "JNcFindDialog.CMD.FIND_NEXT" ,			"Ďalšie hľadanie" },
	{   "JNcFindDialog.CMD.MARK_ALL" ,			"Výber všetkých" },
	{   "JNcFindDialog.CMD.CANCEL" ,			"Zrušenie" },

	//-------------------------------------------------------------------------------
	//  JNetLayouter base class
    //-------------------------------------------------------------------------------
	{   "JNetLayouter.DEFAULT_OPTIONS" ,		"Pre tento layouter neexistujú konfigurovateľné možnosti" },
	{   "JNetLayouter.WORKING_MESSAGE" ,		"Layouter pracuje - čakajte..." },

    //-------------------------------------------------------------------------------
	//  YOptsDlg
    //-------------------------------------------------------------------------------
	{   "YOptsDlg.STYLE",					"Štýl layoutu"},
	{   "YOptsDlg.STYLE.PENDULUM",			"Kyvadlo"},
	{   "YOptsDlg.STYLE.LINEAR_SEGMENTS",	"Lineárne segmenty"},
	{   "YOptsDlg.STYLE.POLYLINE",			"Lomená čiara"},
	{   "YOptsDlg.STYLE.TREE",				"Strom"},
	{   "YOptsDlg.STYLE.SIMPLEX",			"Simplex"},

	{   "YOptsDlg.STYLE.BCC_COMPACT",		"Kompaktné"},
	{   "YOptsDlg.STYLE.BCC_ISOLATED",		"Izolované"},
	{   "YOptsDlg.STYLE.SINGLE_CYCLE",		"Jediný cyklus"},


	{   "YOptsDlg.OFFSET",					"Ofsety"},
	{   "YOptsDlg.OFFSET_HORZ",				"Horizontálne"},
	{   "YOptsDlg.OFFSET_VERT",				"Vertikálne"},

	{   "YOptsDlg.DISTANCES",				"Minimálne vzdialenosti"},

	{   "YOptsDlg.DIST_LAYERS",				"Medzi úrovňami"},
	{   "YOptsDlg.DIST_NODES",				"Medzi uzlami"},
	{   "YOptsDlg.DIST_EDGES",				"Medzi hranami"},
	{   "YOptsDlg.DIST_HORZ",				"Horizontálne"},
	{   "YOptsDlg.DIST_VERT",				"Vertikálne"},
	// gentrver:
	{   "YOptsDlg.GENTREE_OPTS",			"Špeciálne možnosti stromu"},

	{   "YOptsDlg.RP",								"Usporiadanie viacerých hlavných uzlov"},
	{   "YOptsDlg.RP.NODE_DISTANCE",				"Podľa rozostupu uzlov"},
	{   "YOptsDlg.RP.EVADE_SUBTREE",				"Optimalizácia usporiadania susedných podstromov"},

	{   "YOptsDlg.CP",								"Umiestnenie podrad.uzla"},
	{   "YOptsDlg.CP.HORIZONTAL_DOWNWARD",			"Horizontálne nadol"},
	{   "YOptsDlg.CP.HORIZONTAL_UPWARD",			"Horizontálne nahor"},
	{   "YOptsDlg.CP.VERTICAL_TO_LEFT",				"Vertikálne doľava"},
	{   "YOptsDlg.CP.VERTICAL_TO_RIGHT",			"Vertikálne doprava"},

	{   "YOptsDlg.RA",								"Zarovnanie hlavného uzla"},
	{   "YOptsDlg.RA.LEADING_OFFSET",				"Pred podradené uzly"},
	{   "YOptsDlg.RA.LEADING",						"K prvému podradenému uzlu"},
	{   "YOptsDlg.RA.CENTER",						"Na stred podradených uzlov"},
	{   "YOptsDlg.RA.MEDIAN",						"Na stred spojovacích bodov"},
	{   "YOptsDlg.RA.TRAILING",						"K poslednému podradenému uzlu"},
	{   "YOptsDlg.RA.TRAILING_OFFSET",				"Po všetkých podradených uzloch"},

	{   "YOptsDlg.RS",								"Štýl vedenia trasy"},
	{   "YOptsDlg.RS.FORK",							"Zalomené hrany; zalomenie v blízkosti podrad.uzlov"},
	{   "YOptsDlg.RS.FORK_AT_ROOT",					"Zalomené hrany; zalomenie v blízkosti hl.uzla"},
	{   "YOptsDlg.RS.POLY_LINE",					"Priame hrany pre konektor podstromu"},
	{   "YOptsDlg.RS.STRAIGHT",						"Vynútené priame hrany"},
	// yartver:
	{   "YOptsDlg.LINES",							"Možnosti hrany"},
	{   "YOptsDlg.LINES_BENT",						"Štýl"},
	{   "YOptsDlg.LINES_BENT_GROUPING",				"Bus.dizajn"},

	// yartver:
	{   "YOptsDlg.DEV_ANGLE",						"Max.uhol vychýlenia"},
	{   "YOptsDlg.BENT",							"Ortogonálne"},
	{   "YOptsDlg.BUS_DESIGN",						"(Len pre ortogonálne hrany)"},

	{   "YOptsDlg.LINES_LABELS",					"Etikety"},
	{   "YOptsDlg.LABELS",							"Texty hrany - layout"},

	{   "YOptsDlg.LPOS_CUSTOM",						"Jednotný textový layout"},
	{   "YOptsDlg.LABELS_POS",						"Textové položky"},

	{   "YOptsDlg.LPosAlongLn.SOURCE",				"Zdroj"},
	{   "YOptsDlg.LPosAlongLn.CENTER",				"Stred"},
	{   "YOptsDlg.LPosAlongLn.TARGET",				"Cieľ"},
	{   "YOptsDlg.LPosAlongLn.ANYWHERE",			"Všade"},

	{   "YOptsDlg.LPosOnLn.LEFT",					"Vľavo (od zdrojového uzla)"},
	{   "YOptsDlg.LPosOnLn.OVER",					"Hore"},
	{   "YOptsDlg.LPosOnLn.RIGHT",					"Vpravo (od zdrojového uzla)"},
	
    //-------------------------------------------------------------------------------
	//  JNetLayouter types
    //-------------------------------------------------------------------------------
	{   "JNetLayouter.Type.RANDOM" ,			"Náhodné" },
	{   "JNetLayouter.Type.TREE" ,				"Strom" },
	{   "JNetLayouter.Type.GENERIC_TREE" ,		"Generický strom" },
	{   "JNetLayouter.Type.HIERARCHIC" ,		"Hierarchicky" }, 
	{   "JNetLayouter.Type.HIER_INC" ,			"Inkrementálne hierarchicky" },
	{   "JNetLayouter.Type.CIRCULAR" ,			"Kruhové" },
	{   "JNetLayouter.Type.ORGANIC" ,			"Organicky" },
	{   "JNetLayouter.Type.EDGE_ROUTER" ,		"Edge Router" },
	{   "JNetLayouter.Type.UML_SEQUENCE" ,		"Diagram sekvencie UML" },
	{   "JNetLayouter.Type.INNER_NODES" ,		"Vnútorné uzly" },
	{   "JNetLayouter.Type.PROJECT",			"Projektová sieť" },

	//-------------------------------------------------------------------------------
	// JNcLayoutDialog
    //-------------------------------------------------------------------------------
	{	"JNcLayoutDialog.TITLE",				"Možnosti layoutera JNet"},
	{	"JNcLayoutDialog.L.LAYOUT_TYPE",		"Aktívny typ layoutu"},
	{	"JNcLayoutDialog.L.LAYOUT_POLICY",		"Stratégia layoutu"},
	{	"JNcLayoutDialog.L.EACH_CHANGE",		"Layout po každej zmene"},
	{	"JNcLayoutDialog.L.ON_DEMAND",			"Layout na požiadanie"},
	{	"JNcLayoutDialog.L.RESCALE",			"Nové odstupňovanie podľa layoutu"},
	{	"JNcLayoutDialog.L.LAYOUT_PROPS",		"Možnosti pre typy layoutu"},
	{	"JNcLayoutDialog.L.LAYOUT_NAME",		"Názov layoutu a verzia:"},
	{	"JNcLayoutDialog.CMD.OK",				"OK" },
	{	"JNcLayoutDialog.CMD.CANCEL",			"Zrušenie" }, 
	{	"JNcLayoutDialog.CMD.DOLAYOUT",			"Layout" }, 
	
	//-------------------------------------------------------------------------------
	// Filters
    //-------------------------------------------------------------------------------

	{	"JNetGraphFilter.CUSTOM",				"Filter definovaný užívateľom"},

	//-------------------------------------------------------------------------------
	// JNcFilterDialog
    //-------------------------------------------------------------------------------
	{	"JNcFilterDialog.TITLE",				"Možnosti filtra JNet"},
	{   "JNcFilterDialog.L.NAME" ,				"Názov filtra:" },
	{	"JNcFilterDialog.TITLE.REFERENCE",		"Referencia"},
	{   "JNcFilterDialog.L.REFERENCE" ,			"Referenčný uzol:" }, 
	{   "JNcFilterDialog.DEF_REFERENCE" ,		"<- Aktuálny výber ->" },
	{	"JNcFilterDialog.TITLE.FILTER",			"Filter"},
	{   "JNcFilterDialog.L.PREDECESSORS",		"Predchádzajúce" },
	{   "JNcFilterDialog.L.SUCCESSORS" ,		"Nasledujúce" },
	{	"JNcFilterDialog.L.CYCLES",				"Zahrnutie cyklov"},
	{	"JNcFilterDialog.INFINITE",				"Nekonečné"},
	{	"JNcFilterDialog.L.LEVELS",				"Úroveň (úrovne)" },		
	{   "JNcFilterDialog.L.MAXLEVELS" ,			"Maximálny počet úrovní:" },  
	{   "JNcFilterDialog.L.INC_REF",			"Vloženie referencie" },
	{   "JNcFilterDialog.L.INVERT" ,			"Inverzia (doplnk.množstvo výsledku filtra)" },
	{	"JNcFilterDialog.TITLE.ACTION",			"Akcia"},
	{   "JNcFilterDialog.L.ACTION" ,			"Čo sa má s výsledným množstvom stať:" },
	{   "JNcFilterDialog.CMD.OK" ,				"OK" },
	{   "JNcFilterDialog.CMD.CANCEL" ,			"Zrušenie" },
	{   "JNcFilterDialog.CMD.DOFILTER" ,		"Vykonanie" },

	//-------------------------------------------------------------------------------
	// JNcNodeDialog
    //-------------------------------------------------------------------------------
	{   "JNcNodeDialog.TITLE" ,					"Vlastnosti uzla &1" },
	{   "JNcNodeDialog.ID" ,					"Uzol \"&1\"" },
	{   "JNcNodeDialog.L.LABEL" ,				"Text uzla č. &1:" }, // 1...n
	{   "JNcNodeDialog.CMD.OK" ,				"OK" },
	{   "JNcNodeDialog.CMD.CANCEL" ,			"Zrušenie" },

	// JNcEdgeDialog
	{   "JNcEdgeDialog.TITLE" ,					"Vlastnosti hrany od '&1' do '&2'" },
	{   "JNcEdgeDialog.L.TYPE" ,				"Typ hrany:" },
	{   "JNcEdgeDialog.L.LABELS" ,				"Texty hrany:" },
	{   "JNcEdgeDialog.L.BENDING_STRATEGY",		"Metóda zalomenia" },
	{   "JNcEdgeDialog.BS.SOURCE",				"U zdrojového uzla" },
	{   "JNcEdgeDialog.BS.CENTER",				"Centrované" },
	{   "JNcEdgeDialog.BS.TARGET",				"U cieľového uzla" },
	{   "JNcEdgeDialog.BS.SMART",				"Inteligentné" },
	{   "JNcEdgeDialog.BS.LAYERED",				"Oddelené od ostatných výstupov hrán" },
	{   "JNcEdgeDialog.L.LABEL" ,				"Text hrany č. &1:" },
	{   "JNcEdgeDialog.L.COLOR" ,				"Farba hrany:" },
	{   "JNcEdgeDialog.L.THICKNESS" ,			"Hrúbka hrany:" },

    //-------------------------------------------------------------------------------
	//  Preview texts
    //-------------------------------------------------------------------------------
	{   "JNcPreviewArea.PORTRAIT",				"Formát na výšku" },
	{   "JNcPreviewArea.LANDSCAPE",				"Formát na šírku" },
	{   "JNcPreviewArea.PAGE_NUMBERS",			"Tlač počtu strán" },
	{   "JNcPreviewArea.SNAP_GRID",				"Vyrovnanie na mriežke" },
	{   "JNcPreviewArea.ZOOM_PREVIEW",			"Zväčšenie - náhľad" },
	{   "JNcPreviewArea.SCALE_GRAPH",			"Odstupňovanie grafu" },
	{   "JNcPreviewArea.NUM_PAGES",				"Počet strán" },
	{   "JNcPreviewArea.NUM_PAGES_HORZ",		"Horizontálne" },
	{   "JNcPreviewArea.NUM_PAGES_VERT",		"Vertikálne" },
	{   "JNcPreviewArea.CANCEL",				"Zatvorenie" },
	{   "JNcPreviewArea.PRINT",					"Tlač" },
	{   "JNcPreviewArea.PAGE",					"Stránka" },

	{   "JNcPreviewArea.PRINTER",				"Tlačiareň" },
	{   "JNcPreviewArea.PAGESIZE",				"Veľkosť stránky" },
	{   "JNcPreviewArea.PRINT_IMDT",			"Okamžitá tlač" },
    //-------------------------------------------------------------------------------
	//  Printer
    //-------------------------------------------------------------------------------

	{	"Prt.MSz.a", "Letter/ANSI A"},
	{	"Prt.MSz.b", "Tabloid/ANSI B"},
	{	"Prt.MSz.c", "ANSI C"},
	{	"Prt.MSz.d", "ANSI D"},
	{	"Prt.MSz.e", "ANSI E"},
	{	"Prt.MSz.f", "ANSI F"},
	{	"Prt.MSz.executive", "Executive"},
	{	"Prt.MSz.folio", "Folio"},
	{	"Prt.MSz.invoice", "Príkaz"},
	{	"Prt.MSz.iso-a0", "A0"},
	{	"Prt.MSz.iso-a1", "P1"},
	{	"Prt.MSz.iso-a2", "P2"},
	{	"Prt.MSz.iso-a3", "A3"},
	{	"Prt.MSz.iso-a4", "A4"},
	{	"Prt.MSz.iso-a5", "A5"},
	{	"Prt.MSz.iso-a6", "A6"},
	{	"Prt.MSz.iso-a7", "A7"},
	{	"Prt.MSz.iso-a8", "A8"},
	{	"Prt.MSz.iso-a9", "A9"},
	{	"Prt.MSz.iso-a10", "A10"},
	{	"Prt.MSz.iso-b0", "B0"},
	{	"Prt.MSz.iso-b1", "B1"},
	{	"Prt.MSz.iso-b2", "O2"},
	{	"Prt.MSz.iso-b3", "B3"},
	{	"Prt.MSz.iso-b4", "B4"},
	{	"Prt.MSz.iso-b5", "B5"},
	{	"Prt.MSz.iso-b6", "B6"},
	{	"Prt.MSz.iso-b7", "B7"},
	{	"Prt.MSz.iso-b8", "B8"},
	{	"Prt.MSz.iso-b9", "B9"},
	{	"Prt.MSz.iso-b10", "B10"},
	{	"Prt.MSz.iso-c0", "Obálka C0"},
	{	"Prt.MSz.iso-c1", "Obálka C1"},
	{	"Prt.MSz.iso-c2", "Obálka C2"},
	{	"Prt.MSz.iso-c3", "Obálka C3"},
	{	"Prt.MSz.iso-c4", "Obálka C4"},
	{	"Prt.MSz.iso-c5", "Obálka C5"},
	{	"Prt.MSz.iso-c6", "Obálka C6"},
	{	"Prt.MSz.iso-designated-long", "Obálka DL"},
	{	"Prt.MSz.italian-envelope", "Obálka Taliansko"},
	{	"Prt.MSz.oufuko-postcard", "Japonská dvojitá pohľadnica otočená"},
	{	"Prt.MSz.japanese-postcard", "Pohľadnica Japonsko"},
	{	"Prt.MSz.jis-b0", "B0 (JIS)"},
	{	"Prt.MSz.jis-b1", "B1 (JIS)"},
	{	"Prt.MSz.jis-b2", "B2 (JIS)"},
	{	"Prt.MSz.jis-b3", "B3 (JIS)"},
	{	"Prt.MSz.jis-b4", "B4 (JIS)"},
	{	"Prt.MSz.jis-b5", "B5 (JIS)"},
	{	"Prt.MSz.jis-b6", "B6 (JIS)"},
	{	"Prt.MSz.jis-b7", "B7 (JIS)"},
	{	"Prt.MSz.jis-b8", "B8 (JIS)"},
	{	"Prt.MSz.jis-b9", "B9 (JIS)"},
	{	"Prt.MSz.ledger", "Účtovná kniha"},
	{	"Prt.MSz.monarch-envelope", "Obálka Monarch"},
	{	"Prt.MSz.na-10x13-envelope", "Obálka č.13 1/2"},
	{	"Prt.MSz.na-10x14-envelope", "Obálka 10x14"},
	{	"Prt.MSz.na-10x15-envelope", "Obálka 10x15"},
	{	"Prt.MSz.na-5x7", "Fotografia 5x7"},
	{	"Prt.MSz.na-6x9-envelope", "Obálka 6x9"},
	{	"Prt.MSz.na-7x9-envelope", "Obálka 7x9"},
	{	"Prt.MSz.na-8x10", "Indexová karta 8x10"},
	{	"Prt.MSz.na-9x11-envelope", "Obálka 9x11"},
	{	"Prt.MSz.na-9x12-envelope", "Obálka 9x12"},
	{	"Prt.MSz.na-legal", "Legál."},
	{	"Prt.MSz.na-letter", "List"},
	{	"Prt.MSz.na-number-10-envelope", "Obálka č.10"},
	{	"Prt.MSz.na-number-11-envelope", "Obálka č.11"},
	{	"Prt.MSz.na-number-12-envelope", "Obálka č.12"},
	{	"Prt.MSz.na-number-14-envelope", "Obálka č.14"},
	{	"Prt.MSz.na-number-9-envelope", "Obálka č.9"},
	{	"Prt.MSz.personal-envelope", "Obálka č.6 3/4"},
	{	"Prt.MSz.quarto", "Quatro"},
	{	"Prt.MSz.tabloid", "Tabloid"},

	//-------------------------------------------------------------------------------
	//  Progress
    //-------------------------------------------------------------------------------
{ 	"JNcProgressWindow.TITLE", "Monitor pokroku"},
{ 	"JNcProgressWindow.LOADING", "Dáta '&1' sa zavádzajú..."},
{ 	"JNcProgressWindow.CREATING", "Objekty grafu sa zakladajú..."},
    };

   /**
    * Called by ListResourceBundle when it first needs to load its lookup map, not on every lookup.
    * It hands back the shared static array itself, not a copy. Once one bundle instance has
    * loaded, later changes to the array do not reach that instance's lookups. A bundle created
    * afterwards would read the changed array.
    */
   public Object[][] getContents() {
   	 // Returning the same array on every call makes every bundle instance of this class read the
   	 // same data.
   	 return contents;
   }
}
