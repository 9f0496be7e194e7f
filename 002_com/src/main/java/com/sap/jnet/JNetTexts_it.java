/*
 * Supplies Italian texts for the program as one static table of key/value pairs that the standard
 * ResourceBundle machinery serves by key. Keys are grouped by prefix: exception and error
 * messages, menu and toolbar command labels with tooltips, dialog and status-bar labels, layouter
 * options, printer paper sizes and progress-window texts. Many values hold markers such as &1, &2
 * or &3, which the table's own comments describe as parameters, so the caller must supply them in
 * that order. The only behaviour is getContents handing the table to ListResourceBundle, which
 * builds its lookup map from it on first use.
 */
package com.sap.jnet;

import java.util.ListResourceBundle;

/**
 * The _it suffix on the class name is what lets ResourceBundle.getBundle pick this class for an
 * Italian locale under the shared base name. Any key absent here is looked up in the parent bundle
 * of the chain, if one exists. Lookups therefore go through getObject or getString rather than
 * reading the table directly.
 */
public class JNetTexts_it extends ListResourceBundle
{
   static final Object[][] contents = new Object[][]
   {
      // JNetException strings:
         
      {"JNetException.OK",                "Nessuna eccezione"},
      {"JNetException.UNSPEC_EXCEPTION",  "Eccezione JNet: &1"},
      {"JNetException.SYSTEM_EXCEPTION",  "java.lang.Exception: &1"},
      {"JNetException.VM_NOT_SUPPORTED",  "Java VM non supportata"},
      {"JNetException.ILLEGAL_ARGUMENT",  "Argomento non ammesso per il metodo &1: &2"},
      {"JNetException.OBJ_NOT_INITIALZD", "Oggetto non inizializzato: &1; &2"},
      {"JNetException.NOT_SUPPORTED",     "La funzione non \u00E8 (ancora) supportata: &1"},
      {"JNetException.CFG_COMMAND",       "Nessuna propriet\u00E0 di comando JNet trovata: \'&1\'"},
      {"JNetException.COMPONENT",         "Impossibile creare la componente JNet \'&1\'"},
      {"JNetException.ABORT",             "JNet interrotto (cod.=&1)"},
   
      // XML schema (parameter: object):
      {"JNetException.XMLS_NO_DOM",       "Errore nello schema XML: &1 non pu\u00F2 essere serializzato"},
      // XML schema (parameter: class name):
      {"JNetException.XMLS_NO_CLASS",     "Errore nello schema XML: nessuna classe registrata per \'&1\'"},
      // XML schema (parameters: obj.class, exp.class):
      {"JNetException.XMLS_WRONG_CLASS",  "Errore nello schema XML: classe \'&1\' != classe \'&2\'"},
      {"JNetException.XMLS_NAME_UNKNOWN", "Errore nello schema XML: il nome \'&1\' non \u00E8 contenuto nello schema XML"},
      // XML en-/decoding errors:
      {"JNetException.XML_ENCODING",      "Errore nella crittografia XML (scrittura)"},
      {"JNetException.XML_DECODING",      "Errore durante la decifrazione XML (lettura): riga &1, colonna &2, messaggio: &3"},
      {"JNetException.XML_TYPE_DEF",      "?"},
      {"JNetException.XML_DEC_RECURSION","Ricorsione durante la lettura di un repository tipo; ID = \'&1\'"},
      {"JNetException.XML_DEC_NUM_FORMAT","Errore durante la decifrazione XML: impossibile eseguire l\'analisi sintattica del/i numero/i" + 
                                          " in tag/attributo \'&1\' (&2)"},
   
      {"JNetException.HTML_FORMAT",       "Errore di formato HTML nella stringa \'&1\'"},
      
      // Graph consistency diagnosis (parameter: detail message):
      {"JNetException.GR_INCONSISTENT",   "Grafo inconsistente: &1"},
      {"JNetException.GR_PLUG_INDEX",     "Grafo inconsistente: plug index (&2) non valido per il nodo &1: &3"},
      {"JNetException.GR_SOCKET_INDEX",   "Grafo inconsistente: entrata connessione con indice (&2) per il nodo &1: &2"},
      {"JNetException.GR_SOCKMIN_REACHED","Impossibile cancellare entrata collegamento; \u00E8 stato raggiunto il numero minimo di nodi &1: &2"},
      {"JNetException.GR_SOCKMAX_REACHED","Impossibile cancellare entrata collegamento; \u00E8 stato raggiunto il numero massimo di nodi &1: &2"},
   
      {"JNetException.GR_LINK_NO_FROM",   "Collegamento senza nodi \'di origine\'"},
      {"JNetException.GR_FROM_NOT_FOUND", "Nodo \'di origine\' non trovato: &1"},
      {"JNetException.GR_LINK_NO_TO",     "Collegamento senza nodi \'di destinazione\'"},
      {"JNetException.GR_TO_NOT_FOUND",   "Nodo \'di destinazione\' non trovato: &1"},
   
      {"JNetException.GR_SOCKET_USE",     "L\'entrata collegamento con indice &2 del nodo &1 non \u00E8 pronta"},
      
      // GANTT exceptions
      {"JNetException.GANTT_DATA",        "Dati GANTT non consentiti: &1"},
   
      // JNetError strings:
      // -------------------------------------------------------------------------
      {"JNetError.OK",                    "Nessun errore"},
      {"JNetError.UNKNOWN_ERROR",         "Numero errore sconosciuto: &1"},
      {"JNetError.CUSTOM_ERROR",          "&1"},
      {"JNetError.VM_NOT_SUPPORTED",      "VM Java non supportata: &1.\n Questa VM Java non viene supportata. Chiedere" +
                                          " al proprio amministratore di sistema una VM supportata da JNet."},
      // XML decoding error; parameter: detail message: 
      {"JNetError.XML",                   "Errore XML durante l\'analisi sintattica\n&1"},
      // Error during initialisation of JNet:
      {"JNetError.INITIALISATION",        "Errore d\'inizializzazione: JNet deve essere avviato con un file di dati valido"},
      // Parameter: file name:
      {"JNetError.FILE_NOT_FOUND",        "Impossibile aprire la risorsa \'&1\'.\nCausa nel file di registro (Java Console). " +
                                          "Impostare il livello trace su \"2\" e riavviare JNet qualora si necessiti di" +
                                          " messaggi pi\u00F9 precisi."},
      {"JNetError.MALFORMED_SERVER_URL",  "Server URL non ammesso: \'&1\'"},
      {"JNetError.SERVER_NOT_FOUND",      "Impossibile creare collegamento al server\'&1\'"},
      {"JNetError.WRITE_TO_SERVER",       "Impossibile inviare al server il file \'&1\'"},
      {"JNetError.ILLEGAL_FILE_NAME",     "Nome file non ammesso: \'&1\'"},
      {"JNetError.UNKNOWN_FORMAT_READ",   "Formato di dati non supportato per la lettura: \'&1\'"},
      // parameter list: name of unknown output format:
      {"JNetError.UNKNOWN_FORMAT_WRITE",  "Il formato del file non \u00E8 supportato per la scrittura: \'&1\'\nQuesta" +
                                          " configurazione JNet supporta i seguenti formati di output: XML " +
                                          "(standard), GML, DOT&2&3"},
      {"JNetError.UNKNOWN_FORMAT_WRITE.2","e il/i seguente (i) formato (i) videata:"},
   
      {"JNetError.NO_PRINTING",           "Stampa non ammessa in ambiente in cui viene eseguito JNet"},
      // parameter: exception details
      {"JNetError.NO_PRINTER",            "Nessuna stampante installata. Installare una stampante o riprovare.... \n\n" +
                                          "Dettagli" +
                                          "Eccezione: &1"},
      {"JNetError.DATA_NO_VERSION",       "Nessuna informazione trovata riguardante la versione tag XML <&1>. La" +
                                          " versione di JNet supporta &2 e seguenti"},
      {"JNetError.DATA_WRONG_VERSION",    "Versione errata di tag XML <&1>: &2. Questa versione di JNet supporta &3" +
                                          " o inferiori"},
      {"JNetError.DATA_INCOMPATIBLE",     "I dati nel file &1 non sono compatibili con l\'istanza JNet. Riavviare JNet" +
                                          " con parametro \"-appname=&2\""},
      {"JNetError.DATA_NO_GRAPH",         "Nessun dato trovato per il grafo nel record di dati &1"},
      {"JNetError.DATA_SEMANTICS",        "Errore nei dati: &1"},
      
      // connection problems for JNetApplet
      {"JNetError.APPLET_CONNECTION",     "Problemi nella connessione applet/server (getCodeBase())"},
      // parameter 1: name of unfound resource; parameter 2: reason
      {"JNetError.HREF_NOT_FOUND",        "Un file risorse (&1), a cui non \u00E8 stato fatto riferimento in" +
                                          " un file di dati, non ha potuto essere caricato: &2"},
   
      // User feedback for graph editing operations
      // -------------------------------------------------------------------------------------------------------
      {"JNetError.GRED_SOCKET_OCCUPIED",  "Questa entrata \u00E8 occupata"},
      {"JNetError.GRED_CYCLE",            "Questa connessione creerebbe un ciclo non ammesso"},
      {"JNetError.GRED_DELEG_SOCKET_OCC", "Impossibile cancellare questo spigolo, perch\u00E9 l\'entrata nodo" +
                                          " corrispondente non \u00E8 libera."},
      {"JNetError.GRED_NOT_A_TREE",       "La struttura sotto il nodo \'&1\' non \u00E8 un albero"},
      {"JNetError.GRED_ILLEGAL_NODE_POS", "I nodi marcati si trovano in posizioni non ammesse. Spostarli su" +
                                          " posizioni libere."},
      {"JNetError.GRED_DELETE_MIN_EDGE",  "Impossibile cancellare questo spigolo, perch\u00E9 \u00E8 stato raggiunto" +
                                          " il numero minimo di collegamenti in uscita per questo tipo di nodo \'&1\'"},
      
      // JNetError strings for commands
      // -------------------------------------------------------------------------
      {"JNetError.CMD_APPLET_NOT_READY",       "Errore JNet nel comando: l\'applet non \u00E8 pronto per elaborare il comando"},
      {"JNetError.CMD_EMPTY_CMD_STRING",       "Errore JNet nel comando: stringa comando vuota"},
      {"JNetError.CMD_UNKNOWN_COMMAND",        "Errore JNet nel comando: comando sconosciuto: \'&1\'"},
      {"JNetError.CMD_COMMAND_DISABLED",       "Errore JNet nel comando: il comando \'&\' \u00E8 (momentaneamente) disattivato"},
      {"JNetError.CMD_UNKNOWN_WINID",          "Errore JNet nel comando: ID finestra sconosciuto: \'&1\'"},
      {"JNetError.CMD_EMPTY_WINID",            "Errore JNet nel comando: l\'ID finestra non deve essere vuoto"},
      {"JNetError.CMD_DUPLICATE_WINID",        "Errore JNet nel comando: ID finestra doppio: \'&1\'"},
      {"JNetError.CMD_NOTHING_SELECTED",       "Errore JNet nel comando: per il comando &1 deve essere selezionato almeno" + 
                                               " un oggetto (in questo caso non \u00E8 avvenuto)"},
      {"JNetError.CMD_ILLEGAL_OBJECT_REF",     "Errore JNet nel comando: il riferimento oggetto (&1) non \u00E8 ammesso per" +
                                               " il comando \'&2\'"},
      {"JNetError.CMD_ILGL_OBJ_FOR_CMD",       "Errore JNet nel comando: il tipo di oggetto (&1) non \u00E8 ammesso per" + 
                                               " il comando \'&2\'"},
      {"JNetError.CMD_ILLEGAL_PARAMTERS",      "Errore JNet nel comando: il parametro (&1) non \u00E8 ammesso" + 
                                               " per il comando \'&2\'"},
      {"JNetError.CMD_NO_MODEL",               "Errore JNet nel comando: il comando &1 richiede un modello (che momentaneamente non esiste)"},
      {"JNetError.CMD_MODEL_NOT_EDITABLE",     "Errore JNet nel comando: il modello attuale non pu\u00F2 essere elaborato"},
      {"JNetError.CMD_WAIT_INTERRUPTED",       "Errore JNet nel comando: l\'attesa dei risultati del comando \u00E8 stata interrotta dopo &1 secondi"},
   
      // Common error messages
      // -------------------------------------------------------------------------
      // parameter 1: unknown type name; parameter 2: object class:
      {"JNetError.TYPE_UNKNOWN",          "Tipo \'&1\' sconosciuto per classe \'&2\'"},
      // parameter: type (string)
      {"JNetError.TYPE_ILLEGAL",          "Tipo non ammesso: &1"},
      // parameter: layouter name
      {"JNetError.LAYOUTER_NO_JAR",       "Nessuna classe per layouter di tipo &1 \u00E8 stata trovata"},
      {"JNetError.LAYOUTER_NO_MEMORY",    "Errore di salv. dur. creazione del layout. Tentare di modificare le opzioni" + 
                                          " di layout o ampliare lo spazio di memoria Java Heap (v. nota SAP 1014381)"},
      // parameter: original exception message:
      {"JNetError.LAYOUTER_EXCEPTION",    "Eccezione layouter: &1\nIl layouter ha riportato l\'errore qui sopra." + 
                                          " \u00C8 possibile proseguire e salvare, ma il layout di nodi, spigoli e testi" + 
                                          " presumibilmente non sar\u00E0 ottimale."},
      {"JNetError.NO_FILTER_SPECIFIED",   "Non \u00E8 stato indicato alcun filtro per l\'operazione filtro"},
      {"JNetError.EMPTY_FILTER_REFERENCE","L\'operazione filtro necessita di un riferimento alimentato"},
      {"JNetError.ILGL_FILTER_REFERENCE", "Qt\u00E0 di rif. per filtro \'&1\' non in questo grafo.\nLa quantit\u00E0 di" + 
                                          " rif. \u00E8 stata indicata con \'&2\'. Questa deve essere un ID nodo o una" + 
                                          " relativa lista separata da virgole, oppure il campo deve essere vuoto" + 
                                          " (sel. attuale). Altrimenti non devono esistere nodi."},
      {"JNetError.EMPTY_FILTER_SET",      "L\'operazione filtro ha trovato un record nodo vuoto"},
      
      // Generic application error:
      // -------------------------------------------------------------------------
      // parameters: detail message
      {"JNetError.APPLICATION",           "Errore dell\'applicazione: &1"},
   
      // last error
      {"JNetError.LAST",                  "Questo errore non dovrebbe mai verificarsi"},
   
      // common command descriptions (command IDs)
      // --------------------------------------------------------------------------
      // Initial mnemonic character
      {"CMD.CHAR_MNEMONIC",             "&"},
      // Frames
      {"CMD.SWITCH_FRAME.TOOLTIP",      "Cambiare cornice per editor"},
      // File menu
      {"CMD.FILE",                      "File"},
      {"CMD.NEW",                       "&Nuovo"},
      {"CMD.NEW.TOOLTIP",               "Creare un nuovo modello"},
      {"CMD.OPEN",                      "Aprire..."},
      {"CMD.OPEN.TOOLTIP",              "Caricare un nuovo modello"},
      {"CMD.INSERT",                    "&Inserire..."},
      {"CMD.INSERT.TOOLTIP",            "Inserire nuovi dati nel modello attuale"},
      {"CMD.LOAD_LAST_SAVED",           "&Caricare ultima versione documento"},
      {"CMD.LOAD_LAST_SAVED.TOOLTIP",   "Caricare i dati salvati per ultimi"},
      {"CMD.SAVE",                      "Salvare"},
      {"CMD.SAVE.TOOLTIP",              "Salvare modello attuale"},
      {"CMD.SAVE_AS",                   "Salvare come..."},
      {"CMD.SAVE_AS.TOOLTIP",           "Salvare come..."},
      {"CMD.INSERT",                    "&Inserire..."},
      {"CMD.PRINT",                     "Stampare..."},
      {"CMD.PRINT.TOOLTIP",             "Stampare modello attuale"},
      {"CMD.PRINT_PREVIEW",             "Anteprima di stampa ..."},
      {"CMD.PRINT_PREVIEW.TOOLTIP",     "Configurare stampa"},
      {"CMD.PRINT_PAGE",                "&Stampa su 1 pagina..."},
      {"CMD.EXPORT",                    "Esportare come &bitmap..."},
      {"CMD.OPTIONS",                   "Opzioni"},
      {"CMD.OPTIONS.TOOLTIP",           "Elaborare opzioni JNet"},
      {"CMD.CLOSE",                     "Chiudere"},
      {"CMD.EXIT",                      "Uscire"},
      // Edit menu
      {"CMD.EDIT",                      "&Elaborare"},
      {"CMD.UNDO",                      "&Annullare"},
      {"CMD.UNDO.TOOLTIP",              "Annullare ultima azione"},
      {"CMD.REDO",                      "R&ipetere"},
      {"CMD.REDO.TOOLTIP",              "Ripristinare l\'ultima azione \'Annullata\'"},
      {"CMD.CUT",                       "&Tagliare"},
      {"CMD.CUT.TOOLTIP",               "Cancellare e copiare su clipboard"},
      {"CMD.COPY",                      "Copiare"},
      {"CMD.COPY.TOOLTIP",              "Copiare nel clipboard"},
      {"CMD.PASTE",                     "Inserire"},
      {"CMD.PASTE.TOOLTIP",             "Prelevare da clipboard e incollare"},
      {"CMD.EXTRACT",                   "E&strarre"},
      {"CMD.EXTRACT.TOOLTIP",           "Copiare in nuovo documento"},
      {"CMD.DELETE",                    "Cancellare"},
      {"CMD.SELECT",                    "&Selezionare"},
      {"CMD.SELECT_ALL",                "Selezionare &tutti..."},
      {"CMD.FIND",                      "&Ricerca"},
      {"CMD.FIND.TOOLTIP",              "Cercare nodo per definizioni"},
      {"CMD.FIND_AGAIN",                "&Continuare ricerca"},
      {"CMD.COLLAPSE",               "Comprimere"},
      {"CMD.COLLAPSE.TOOLTIP",       "Comprimere contenitore nodi o albero"},
      {"CMD.EXPAND",                 "Esplodere"},
      {"CMD.EXPAND.TOOLTIP",         "Espandere contenitore nodi o albero"},
      {"CMD.GRAPH_PROPS",            "Modificare le propriet\u00E0 del grafo..."},
      {"CMD.NODE_PROPS",             "Elaborare propriet\u00E0 nodo..."},
      {"CMD.NODE_ADD",               "Aggiungere nodo"},
      {"CMD.NODE_REMOVE",            "Eliminare nodo"},
      {"CMD.SOCKET_ADD",             "Aggiungere inserimento nodo"},
      {"CMD.SOCKET_REMOVE",          "Eliminare inserimento nodo"},
      {"CMD.EDGE_ADD",               "Aggiungere spigolo"},
      {"CMD.EDGE_REMOVE",            "Eliminare spigolo"},
      {"CMD.EDGE_PROPS",             "Elaborare propriet\u00E0 spigolo..."},
      // VIEW menu
      {"CMD.VIEW",                      "&View"},
      {"CMD.SET_VIEWPORT",              "&Scorrere finestra"},
      {"CMD.SET_VIEWPORT.TOOLTIP",      "Scorrere nella finestra verso la posizione indicata"},
      {"CMD.FIT",                       "Adattare alla finestra"},
      {"CMD.ZOOM_IN",                   "Ingrandire"},
      {"CMD.ZOOM_IN.TOOLTIP",           "Ingrandire"},
      {"CMD.ZOOM_OUT",                  "Ridurre"},
      {"CMD.ZOOM_OUT.TOOLTIP",          "Ridurre"},
      {"CMD.ZOOM_RESET",                "Z&oom su dimensioni originali"},
      {"CMD.TOGGLE_GRID",               "Commutare griglia di fondo"},
      {"CMD.TOGGLE_GRID.TOOLTIP",       "Commutare griglia di fondo"},
      {"CMD.NAVIGATE",                  "Commutare &finestra di navigazione"},
      {"CMD.NAVIGATE.TOOLTIP",          "Commutare finestra di navigazione"},
      {"CMD.CENTER_NODE",               "Scorrere nella finestra per &nodi"},
      {"CMD.CENTER_NODE.TOOLTIP",       "Scorrere la finestra fino a che il nodo indicato non \u00E8 visibile"},
      // Filter menu
      {"CMD.FILTER",                    "Filtrare"},
      {"CMD.FILTER.TOOLTIP",            "Eseguire operazione filtro attuale"},
      {"CMD.FILTER_OPTIONS",            "Opzioni filtro..."},
      {"CMD.FILTER_OPTIONS.TOOLTIP",    "Creare e modificare filtro"},
      // Help menu
      {"CMD.HELP",                      "Help"},
      {"CMD.HELP_HELP",                 "Help..."},
      {"CMD.HELP_ABOUT",                "Tramite JNet..."},
      {"CMD.HELP_ABOUT.TOOLTIP",        "Vedere nel campo \'Sopra\'"},
      // Toolbar
      {"CMD.ZOOM",                      "Ingrandire"},
      {"CMD.ZOOM.TOOLTIP",              "Fare zoom sulla view attuale"},
      {"CMD.ZOOM.VALUES",               "50 %,100 %,150 %,200 %,300 %,400 %,FIT"},              
      {"CMD.LAYOUT",                    "Layout"},
      {"CMD.LAYOUT.TOOLTIP",            "Layout automatico per il modello attuale"},
      {"CMD.LAYOUT.VALUES",             "Casuale, albero, gerarchico"},
      {"CMD.LAYOUT_OPTIONS",            "Opzioni layout"},
      {"CMD.LAYOUT_OPTIONS.TOOLTIP",    "Definire opzioni per il layouter automatico"},
   
      // applet commands
      {"CMD.LOADGUID.TOOLTIP",          "Caricare dati da GUID"},    
       
      // JNetApplet    
      // --------------------------------------------------------------------------
      // parameter 1: application name, parameter 2: display name
      {"JNetApplet.TITLE",              "JNet &1 - [&2&3]"},
      {"JNetApplet.TITLE_NAVIGATION",   "Navigazione JNet"},
      {"JNetApplet.TITLE_PREVIEW",      "Anteprima di stampa JNet"},
      // about box
      {"JNcAbout.TITLE",                "Informazioni su JNet"},
      {"JNcAbout.VERSION",              "Versione"},
      {"JNcAbout.APPVERSION",           "version_"},
      // parameter: year of copyright 
      {"JNcAbout.COPYRIGHT",            "Copyright (c) 2001-&1 by Example Corp"},
      {"JNcAbout.BUILD",                "Build"},
      {"JNcAbout.BUILD_DETAILS",        "Informazioni build aggiuntive"},
      {"JNcAbout.BUILD_VM",             "VM"},
      {"JNcAbout.BUILD_DATE",           "Data"},
      {"JNcAbout.BUILD_HOST",           "Host"},
      {"JNcAbout.MAKE_RELEASE",         "Make release"},
      {"JNcAbout.DC_RELEASE",           "Release componente di sviluppo"},
      {"JNcAbout.P4_SERVER",            "Server sorgente"},
      {"JNcAbout.P4_CHANGELIST",        "Lista modifiche"},
      {"JNcAbout.SRC_DETAILS",          "Versione sorgente"},
      {"JNcAbout.N_A",                  "(Nessuna indicazione)"},
      // status bar
      {"JNcStatusBar.READY",            "Pronto"},
      {"JNcStatusBar.NODES",            "Nodo"},
      {"JNcStatusBar.LINKS",            "Sin."},
      {"JNcStatusBar.SIZE",             "Dimensioni"},
      // options dialog
      {"JNcJNetOptionsDialog.TITLE",            "Opzioni JNet"},
      {"JNcJNetOptionsDialog.L.TRACELVL",       "Livello Trace"},
      {"JNcJNetOptionsDialog.L.UI",             "Aspetto grafico e funzioni"},
      // text messages of components, windows and dialogs:
      {"JNcAppWindow.CONFIRM_SAVED",            "File &1 salvato"},
      {"JNcAppWindow.FN_EXTRACTION",            "Estrarre &1 da &2"},
   
      // drawing area 
      {"JNcDrawingArea.CMD.GRAPH",              "Grafo"},
      {"JNcDrawingArea.CMD.NODE",               "Nodo"},
      {"JNcDrawingArea.CMD.EDGE",               "Spigolo"},
   
      // dialog frame buttons
      {"JNcDialogFrame.CMD.OK",                 "OK"},
      {"JNcDialogFrame.CMD.CANCEL",             "Interrompere"},
   
      // Common messages of JNcOptionDialog
      {"JNcOptionDialog.CONF_OVER.TITLE",           "Confermare sovrascrittura del file"},
      // parameter: existing file name
      {"JNcOptionDialog.CONF_OVER.MSG",             "File \'&1\' gi\u00E0 esistente. Sovrascriverlo?"},                       
      
      {"JNcOptionDialog.SAVE_MODEL.TITLE",          "Salvare modello attuale"},
      {"JNcOptionDialog.SAVE_MODEL.MSG",            "Il modello attuale non \u00E8 salvato. Salvarlo?"},                       
   
      // file chooser
      {"JNcFileChooser.CONF_OVER.TITLE",            "Confermare sovrascrittura del file"},
      // parameter: existing file name
      {"JNcFileChooser.CONF_OVER.MESSAGE",          "File \'&1\' gi\u00E0 esistente. Sovrascriverlo?"},     
      // parameter: file type:
      {"JNcFileChooser$Filter.FILETYPE",        "&1 file"},
   
      // error notification dialog
      // 3 parameters: application, version, build
      {"JNcErrDlg.TITLE",                       "&1 &2 Notifica (build &3)"},
      {"JNcErrDlg.ERROR",                       "Errore"},
      {"JNcErrDlg.EXCEPTION",                   "Eccezione"},
      {"JNcErrDlg.DETAILS",                     "Dettagli errore"},
      {"JNcErrDlg.MORE_DETAILS",                "Altri dettagli"},
      {"JNcErrDlg.LINE",                        "Riga"},
      {"JNcErrDlg.COL",                         "Colonna"},
      {"JNcErrDlg.IDS",                         "IDs"},
      {"JNcErrDlg.SOURCE",                      "Documento sorgente"},
      {"JNcErrDlg.CALLSTACK",                   "Stack di chiamata"},
      {"JNcErrDlg.CMD.CONFIRM",                 "Confermare"},
      {"JNcErrDlg.CMD.CONFIRM.TOOLTIP", "Fare click qui per confermare l\'errore e per proseguire con JNet"},
      {"JNcErrDlg.CMD.CCOPY",                   "Copiare nel clipboard"},
      {"JNcErrDlg.CMD.CCOPY.TOOLTIP",   "Fare click qui, per copiare il messaggio di testo esteso sul clipboard del sistema"},
      {"JNcErrDlg.CMD.IGNORE",                  "Ignorare"},
      {"JNcErrDlg.CMD.IGNORE.TOOLTIP",  "Ignorare eccezione (e tentare di proseguire)"},
      {"JNcErrDlg.CMD.ABORT",                   "Interrompere JNet"},
      {"JNcErrDlg.CMD.ABORT.TOOLTIP",   "Interrompere esecuzione programma"},
      {"JNcErrDlg.CMD.RESTART",                 "Riavviare"},
      {"JNcErrDlg.CMD.RESTART.TOOLTIP", "Interrompere questa sessione e avviarne una nuova"},
   
      // search dialog
      {"JNcFindDialog.TITLE",                   "Ricerca JNet"},
      {"JNcFindDialog.L.FIND_WHAT",             "Ricerca di:"},
      {"JNcFindDialog.L.MATCH_WORD",            "Cercare solo una parola intera"},
      {"JNcFindDialog.L.MATCH_CASE",            "Rispettare distinzione maiuscola/minuscola"},
      {"JNcFindDialog.L.INCLUDE_EDGES",         "Inserire testi spigolo"},  
      {"JNcFindDialog.L.INCLUDE_HIDDEN",        "Inserire oggetti nascosti"},  
      {"JNcFindDialog.L.INCLUDE_TABLE",         "Inserire tabella/e"},  
      {"JNcFindDialog.L.STATUS",                "Numero degli elementi trovati:"},
      {"JNcFindDialog.CMD.FIND_NEXT",           "Continuare ricerca"},
      {"JNcFindDialog.CMD.MARK_ALL",            "Selezionare tutto"},
      {"JNcFindDialog.CMD.CANCEL",              "Interrompere"},
   
      // Graph Layouter messages
      // -------------------------------------------------------------------------
      {"JNetLayouter.DEFAULT_OPTIONS",          "Non esistono opzioni configurabili per questo layouter"},
      {"JNetLayouter.WORKING_MESSAGE",          "Elaborazione layouter in corso - attendere prego..."},
   
      // Graph Layouter options dialog
      // -------------------------------------------------------------------------
      {"YOptsDlg.STYLE",                "Stile layout"},
      // general labels:
      {"YOptsDlg.STYLE.PENDULUM",       "Pendolo"},
      {"YOptsDlg.STYLE.LINEAR_SEGMENTS","Segmenti lineari"},
      {"YOptsDlg.STYLE.POLYLINE",       "Polilinea"},
   
      // special labels:
      {"YOptsDlg.STYLE.TREE",           "Albero"},
      {"YOptsDlg.STYLE.SIMPLEX",        "Simplex"},
      {"YOptsDlg.STYLE.BCC_COMPACT",    "Compatto"},
      {"YOptsDlg.STYLE.BCC_ISOLATED",   "Isolato"},
      {"YOptsDlg.STYLE.SINGLE_CYCLE",   "Ciclo unico"},
   
      // special parameter group labels:  
      {"YOptsDlg.OFFSET",               "Offsets"},
      {"YOptsDlg.OFFSET_HORZ",          "Orizzontale"},
      {"YOptsDlg.OFFSET_VERT",          "Verticale"},
   
      {"YOptsDlg.DISTANCES",            "Distanze minime"},
      {"YOptsDlg.DIST_LAYERS",          "Tra i livelli"},
      {"YOptsDlg.DIST_NODES",           "Tra i nodi"},
      {"YOptsDlg.DIST_EDGES",           "Tra gli spigoli"},
      {"YOptsDlg.DIST_HORZ",            "Orizzontale"},
      {"YOptsDlg.DIST_VERT",            "Verticale"},
   
      // special labels for generic tree layouter:
      {"YOptsDlg.GENTREE_OPTS",         "Opzioni albero speciali"},
      {"YOptsDlg.RP",                   "Disposizione di pi\u00F9 radici"},
      {"YOptsDlg.RP.NODE_DISTANCE",     "In base alla distanza del nodo"},
      {"YOptsDlg.RP.EVADE_SUBTREE",     "Ottimizzare disposizione di sottostrutture ad albero correlate"},
      {"YOptsDlg.CP",                   "Collocamento nodo inferiore"},
      {"YOptsDlg.CP.HORIZONTAL_DOWNWARD","Orizzontale verso il basso"},
      {"YOptsDlg.CP.HORIZONTAL_UPWARD", "Orizzontale verso l\'alto"},
      {"YOptsDlg.CP.VERTICAL_TO_LEFT",  "Verticale verso sinistra"},
      {"YOptsDlg.CP.VERTICAL_TO_RIGHT", "Verticale verso destra"},
      {"YOptsDlg.RA",                   "Orientamento radice"},
      {"YOptsDlg.RA.LEADING_OFFSET",    "Prima dei nodi inferiori"},
      {"YOptsDlg.RA.LEADING",           "Al primo nodo inferiore"},
      {"YOptsDlg.RA.CENTER",            "Al centro dei nodi inferiori"},
      {"YOptsDlg.RA.MEDIAN",            "Al centro dei punti di collegamento"},
      {"YOptsDlg.RA.TRAILING",          "All\'ultimo nodo inferiore"},
      {"YOptsDlg.RA.TRAILING_OFFSET",   "Dopo tutti i nodi inferiori"},
      {"YOptsDlg.RS",                   "Stile routing"},
      {"YOptsDlg.RS.FORK",             "Spigoli piegati; piega vicino al nodo inferiore"},
      {"YOptsDlg.RS.FORK_AT_ROOT",      "Spigoli piegati; piega vicino alla radice"},
      {"YOptsDlg.RS.POLY_LINE",         "Spigoli diritti per il connettore della sottostruttura ad albero"},
      {"YOptsDlg.RS.STRAIGHT",          "Spigoli diritti forzati"},
   
      // label for edge options:
      {"YOptsDlg.LINES",                "Opzioni spigolo"},
      {"YOptsDlg.LINES_BENT",           "Stile"},
      {"YOptsDlg.LINES_BENT_GROUPING",  "Design bus"},
      {"YOptsDlg.DEV_ANGLE",            "Angolo di deviazione massimo"},
      {"YOptsDlg.BENT",                 "Ortogonale"},
      {"YOptsDlg.BUS_DESIGN",           "(Solo per spigoli ortogonali)"},
      
      // edge label options:
      {"YOptsDlg.LINES_LABELS",         "Labels"},
   
      {"YOptsDlg.LABELS",               "Layout testi spigolo"},
      {"YOptsDlg.LPOS_CUSTOM",          "Layout di testo uniforme"},
      {"YOptsDlg.LABELS_POS",           "Posizioni testo"},
      
      // label positions along the edge
      {"YOptsDlg.LPosAlongLn.SOURCE",            "Sorgente"}, 
      {"YOptsDlg.LPosAlongLn.CENTER",            "Centro"}, 
      {"YOptsDlg.LPosAlongLn.TARGET",            "Destinazione"}, 
      {"YOptsDlg.LPosAlongLn.ANYWHERE",          "Ovunque"},   
   
      // label positions relative to the edge
      {"YOptsDlg.LPosOnLn.LEFT",             "A sinistra (del nodo sorgente)"}, 
      {"YOptsDlg.LPosOnLn.OVER",             "In alto"}, 
      {"YOptsDlg.LPosOnLn.RIGHT",            "A destra (del nodo sorgente)"},
   
      // Graph Layouter type options (e.g content of layout button in toolbar)
      // -------------------------------------------------------------------------
      {"JNetLayouter.Type.RANDOM",              "Causale"},
      {"JNetLayouter.Type.TREE",                "Albero"},
      {"JNetLayouter.Type.GENERIC_TREE",        "Albero generico"},
      {"JNetLayouter.Type.HIERARCHIC",          "Gerarch."},
      {"JNetLayouter.Type.HIER_INC",            "Gerarchicamente incrementale"},
      {"JNetLayouter.Type.CIRCULAR",            "A torta"},
      {"JNetLayouter.Type.ORGANIC",             "Organic."},
      {"JNetLayouter.Type.EDGE_ROUTER",         "Router spigolo"},
      {"JNetLayouter.Type.UML_SEQUENCE",        "Diagramma sequenza UML"},         
      {"JNetLayouter.Type.INNER_NODES",         "Nodi interni"},   
      {"JNetLayouter.Type.PROJECT",             "Rete progetto"},
      
      // buttons and menu content of the layout dialog
      {"JNcLayoutDialog.TITLE",                   "Opzioni layouter JNet"},
      {"JNcLayoutDialog.L.LAYOUT_TYPE",           "Tipo layout attivo"},
      {"JNcLayoutDialog.L.LAYOUT_POLICY",         "Strategia layout"},
      {"JNcLayoutDialog.L.EACH_CHANGE",           "Layout dopo ogni modifica"},
      {"JNcLayoutDialog.L.ON_DEMAND",             "Layout a richiesta"},
      {"JNcLayoutDialog.L.RESCALE",               "Cambiare nuovamente livello dopo il layout"},
      {"JNcLayoutDialog.L.LAYOUT_PROPS",          "Opzioni per tipi di layout"},
      {"JNcLayoutDialog.L.LAYOUT_NAME",           "Nome del layout & versione:"},
      {"JNcLayoutDialog.CMD.OK",                  "OK"},
      {"JNcLayoutDialog.CMD.CANCEL",              "Interrompere"},
      {"JNcLayoutDialog.CMD.DOLAYOUT",            "Layout"},
     
      // Filter type options 
      // -------------------------------------------------------------------------
      {"JNetGraphFilter.CUSTOM",                 "Filtro definito dall\'utente"}, 
     
      // filter dialog items
      {"JNcFilterDialog.TITLE",                  "Opzioni filtro JNet"},
      {"JNcFilterDialog.L.NAME",                 "Nome filtro:"},
      {"JNcFilterDialog.TITLE.REFERENCE",        "Riferimento"},
      {"JNcFilterDialog.L.REFERENCE",            "Nodi di riferimento:"},
      {"JNcFilterDialog.DEF_REFERENCE",          "<- Selezione attuale ->"},
      {"JNcFilterDialog.TITLE.FILTER",           "Filtro"},
      {"JNcFilterDialog.L.PREDECESSORS",         "Predecessore"}, 
      {"JNcFilterDialog.L.SUCCESSORS",           "Successore"}, 
      {"JNcFilterDialog.L.CYCLES",               "Includere cicli"}, 
      {"JNcFilterDialog.INFINITE",               "Infinito"}, 
      {"JNcFilterDialog.L.LEVELS",               "Livello/i"}, 
      {"JNcFilterDialog.L.MAXLEVELS",            "Numero massimo dei livelli:"},
      {"JNcFilterDialog.L.INC_REF",              "Inserire riferimento"},
      {"JNcFilterDialog.L.INVERT",               "Invertire (la quantit\u00E0 complementare del risultato filtro)"},
      {"JNcFilterDialog.TITLE.ACTION",           "Azione"},
      {"JNcFilterDialog.L.ACTION",               "Cosa accade con la quantit\u00E0 risultato:"},
      {"JNcFilterDialog.CMD.OK",                 "OK"},
      {"JNcFilterDialog.CMD.CANCEL",             "Interrompere"},
      {"JNcFilterDialog.CMD.DOFILTER",           "Eseguire"},
     
      // node dialog items
      {"JNcNodeDialog.TITLE",                    "Propriet\u00E0 del nodo &1"},
      {"JNcNodeDialog.ID",                       "Nodo \"&1\""},
      // parameter: node label line index:
      {"JNcNodeDialog.L.LABEL",                  "Testo nodo n. &1:"},
      {"JNcNodeDialog.CMD.OK",                   "OK"},
      {"JNcNodeDialog.CMD.CANCEL",               "Interrompere"},
      // edge dialog items
      // parameter: source/target nodes
      {"JNcEdgeDialog.TITLE",                    "Propriet\u00E0 dello spigolo da \'&1\' a \'&2\'"},
      {"JNcEdgeDialog.L.TYPE",                   "Tipo spigolo:"},
      {"JNcEdgeDialog.L.LABELS",                 "Testi spigolo"},
      {"JNcEdgeDialog.L.BENDING_STRATEGY",       "Procedura di piegamento"},
      {"JNcEdgeDialog.BS.SOURCE",                "Al nodo sorgente"},
      {"JNcEdgeDialog.BS.CENTER",                "Centrato"},
      {"JNcEdgeDialog.BS.TARGET",                "Al nodo di destinazione"},
      {"JNcEdgeDialog.BS.SMART",                 "Intelligente"},
      {"JNcEdgeDialog.BS.LAYERED",               "Div. da altre uscite spigolo"},
      // parameter: edge label line index
      {"JNcEdgeDialog.L.LABEL",                  "Testo spigolo n. &1:"},
      {"JNcEdgeDialog.L.COLOR",                  "Colore spigolo:"},
      {"JNcEdgeDialog.L.THICKNESS",              "Spessore spigolo:"},
   
      // print preview dialog
      {"JNcPreviewArea.PORTRAIT",                "Formato verticale"},
      {"JNcPreviewArea.LANDSCAPE",               "Formato orizzontale"},
      {"JNcPreviewArea.PAGE_NUMBERS",            "Stampare numeri di pagina"},
      {"JNcPreviewArea.SNAP_GRID",               "Allineare alla griglia"},
      {"JNcPreviewArea.ZOOM_PREVIEW",            "Anteprima zoom"},
      {"JNcPreviewArea.SCALE_GRAPH",             "Cambiare livello del grafo"},
      {"JNcPreviewArea.NUM_PAGES",               "Numero pagine"},
      {"JNcPreviewArea.NUM_PAGES_HORZ",          "Orizzontale"},
      {"JNcPreviewArea.NUM_PAGES_VERT",          "Verticale"},
      {"JNcPreviewArea.CANCEL",                  "Chiudere"},
      {"JNcPreviewArea.PRINT",                   "Stampare"},
      {"JNcPreviewArea.PAGE",                    "Pagina"},
      {"JNcPreviewArea.PRINTER",                 "Stampante"},
      {"JNcPreviewArea.PAGESIZE",                "Dimensioni pagina"},
      {"JNcPreviewArea.PRINT_IMDT",              "Stampa immediata"},
   
      // predefined media (paper) sizes
      {"Prt.MSz.a",                             "Lettera/ANSI A"},
      {"Prt.MSz.b",                             "Tabloid/ANSI B"},
      {"Prt.MSz.c",                             "ANSI C"},
      {"Prt.MSz.d",                             "ANSI D"},
      {"Prt.MSz.e",                             "ANSI E"},
      {"Prt.MSz.f",                             "ANSI F"},
      {"Prt.MSz.executive",                     "Executive"},
      {"Prt.MSz.folio",                         "Foglio"},
      {"Prt.MSz.invoice",                       "Enunciato"},
      {"Prt.MSz.iso-a0",                        "A0"},
      {"Prt.MSz.iso-a1",                        "A1"},
      {"Prt.MSz.iso-a2",                        "A2"},
      {"Prt.MSz.iso-a3",                        "A3"},
      {"Prt.MSz.iso-a4",                        "A4"},
      {"Prt.MSz.iso-a5",                        "A5"},
      {"Prt.MSz.iso-a6",                        "A6"},
      {"Prt.MSz.iso-a7",                        "A7"},
      {"Prt.MSz.iso-a8",                        "A8"},
      {"Prt.MSz.iso-a9",                        "A9"},
      {"Prt.MSz.iso-a10",                       "A10"},
      {"Prt.MSz.iso-b0",                        "B0"},
      {"Prt.MSz.iso-b1",                        "B1"},
      {"Prt.MSz.iso-b2",                        "B2"},
      {"Prt.MSz.iso-b3",                        "B3"},
      {"Prt.MSz.iso-b4",                        "B4"},
      {"Prt.MSz.iso-b5",                        "B5"},
      {"Prt.MSz.iso-b6",                        "B6"},
      {"Prt.MSz.iso-b7",                        "B7"},
      {"Prt.MSz.iso-b8",                        "B8"},
      {"Prt.MSz.iso-b9",                        "B9"},
      {"Prt.MSz.iso-b10",                       "B10"},
      {"Prt.MSz.iso-c0",                        "Busta C0"},
      {"Prt.MSz.iso-c1",                        "Busta C1"},
      {"Prt.MSz.iso-c2",                        "Busta C2"},
      {"Prt.MSz.iso-c3",                        "Busta C3"},
      {"Prt.MSz.iso-c4",                        "Busta C4"},
      {"Prt.MSz.iso-c5",                        "Busta C5"},
      {"Prt.MSz.iso-c6",                        "Busta C6"},
      {"Prt.MSz.iso-designated-long",           "Busta LD"},
      {"Prt.MSz.italian-envelope",              "Busta Italia"},
      {"Prt.MSz.oufuko-postcard",               "Cartolina doppia Giappone ruotata"},
      {"Prt.MSz.japanese-postcard",             "Cartoline Giappone"},
      {"Prt.MSz.jis-b0",                        "B0 (JIS)"},
      {"Prt.MSz.jis-b1",                        "B1 (JIS)"},
      {"Prt.MSz.jis-b2",                        "B2 (JIS)"},
      {"Prt.MSz.jis-b3",                        "B3 (JIS)"},
      {"Prt.MSz.jis-b4",                        "B4 (JIS)"},
      {"Prt.MSz.jis-b5",                        "B5 (JIS)"},
      {"Prt.MSz.jis-b6",                        "B6 (JIS)"},
      {"Prt.MSz.jis-b7",                        "B7 (JIS)"},
      {"Prt.MSz.jis-b8",                        "B8 (JIS)"},
      {"Prt.MSz.jis-b9",                        "B9 (JIS)"},
      {"Prt.MSz.ledger",                        "Ledger"},
      {"Prt.MSz.monarch-envelope",              "Busta Monarch"},
      {"Prt.MSz.na-10x13-envelope",             "Busta N. 13 1/2"},
      {"Prt.MSz.na-10x14-envelope",             "Busta 10x14"},
      {"Prt.MSz.na-10x15-envelope",             "Busta 10x15"},
      {"Prt.MSz.na-5x7",                        "Foto 5x7"},
      {"Prt.MSz.na-6x9-envelope",               "Busta 6x9"},
      {"Prt.MSz.na-7x9-envelope",               "Busta 7x9"},
      {"Prt.MSz.na-8x10",                       "Carta indice 8x10"},
      {"Prt.MSz.na-9x11-envelope",              "Busta 9x11"},
      {"Prt.MSz.na-9x12-envelope",              "Busta 9x12"},
      {"Prt.MSz.na-legal",                      "Legale"},
      {"Prt.MSz.na-letter",                     "Lettera"},
      {"Prt.MSz.na-number-10-envelope",         "Busta n. 10"},
      {"Prt.MSz.na-number-11-envelope",         "Busta n. 11"},
      {"Prt.MSz.na-number-12-envelope",         "Busta n. 12"},
      {"Prt.MSz.na-number-14-envelope",         "Busta n. 14"},
      {"Prt.MSz.na-number-9-envelope",          "Busta n. 9"},
      {"Prt.MSz.personal-envelope",             "Busta n. 6 3/4"},
      {"Prt.MSz.quarto",                        "Quatro"},
      {"Prt.MSz.tabloid",                       "Tabloid"},
   
      // progress window
      {"JNcProgressWindow.TITLE",               "Monitor avanzamento"},
      {"JNcProgressWindow.LOADING",             "Caricare dati di \'&1\'..."},
      {"JNcProgressWindow.CREATING",            "Oggetti grafo in corso di creazione..."}
   };

   /**
    * ListResourceBundle calls this once, lazily, when the first key is requested, and caches the
    * resulting map for the bundle's lifetime. Any edit to the shared array after that first lookup
    * is therefore never seen by this bundle instance.
    */
   public Object[][] getContents()
   {
      // The static array itself is returned, not a copy, so every caller and every bundle instance
      // of this class sees the same rows.
      return contents;
   }
}
