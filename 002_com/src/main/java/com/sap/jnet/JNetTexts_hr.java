/*
 * Supplies the Croatian texts for the program's messages, menu commands, tooltips, dialog labels,
 * layout options and paper size names as key/value pairs read through the standard ResourceBundle
 * lookup. All the text sits in one static two-column table, and getContents hands that table to
 * ListResourceBundle, which turns it into its own key map the first time a key is requested. The
 * "_hr" suffix on the class name is how ResourceBundle.getBundle picks this class for the Croatian
 * language when it searches for locale-specific bundles. For a key not in this table, the lookup
 * falls through to the parent bundle in the ResourceBundle chain, if one exists. Values are
 * returned as stored, with their positional markers such as &1, &2 and &3 left in place; no
 * formatting or substitution happens here.
 */
package com.sap.jnet;

import java.util.ListResourceBundle;

/**
 * The class has to stay public, with the implicit public no-argument constructor, because
 * ResourceBundle.getBundle creates it by reflection from its name; making it non-public or adding
 * only constructors with parameters would stop the lookup from loading it and leave it on the
 * fallback bundles. Nothing in it has state of its own beyond the shared static table, so every
 * instance returns the same texts.
 */
public
class JNetTexts_hr extends ListResourceBundle {

   static final Object[][] contents =
   {

      {"JNetException.OK"
      ,  "Nema iznimke"
      },
      {"JNetException.UNSPEC_EXCEPTION"
      ,  "JNet iznimka: &1"
      },
      {"JNetException.SYSTEM_EXCEPTION"
      ,  "Pojavila se java.lang.Exception: &1"
      },
      {"JNetException.VM_NOT_SUPPORTED"
      ,  "Java VM nije podr\u017ean"
      },

      {"JNetException.ILLEGAL_ARGUMENT"
      ,  "Nedopu\u0161teni argument za metodu &1: &2"
      },
      {"JNetException.OBJ_NOT_INITIALZD"
      ,  "Objekt nije inicijaliziran: &1; &2"
      },
      {"JNetException.NOT_SUPPORTED"
      ,  "Obilje\u017eje (jo\u0161) nije podr\u017eano: &1"
      },

      {"JNetException.CFG_COMMAND"
      ,  "JNet svojstva naredbe nisu na\u0111eni: '&1'"
      },
      {"JNetException.COMPONENT"
      ,  "Nije mogu\u0107e kreirati JNet komponentu '&1'"
      },

      {"JNetException.ABORT"
      ,  "JNet prekinut (\u0161ifra=&1)"
      },

      {"JNetException.XMLS_NO_DOM"
      ,  "Gre\u0161ka XML sheme: &1 nije mogu\u0107e serijalizirati DOM"
      },
      {"JNetException.XMLS_NO_CLASS"
      ,  "Gre\u0161ka XML sheme: klasa nije registrirana za '&1'"
      },
      {"JNetException.XMLS_WRONG_CLASS"
      ,  "Gre\u0161ka XML sheme: klasa '&1' != klasa '&2'"
      },
      {"JNetException.XMLS_NAME_UNKNOWN"
      ,  "Gre\u0161ka XML sheme: naziv '&1' nije u XML shemi"
      },

      {"JNetException.XML_ENCODING"
      ,  "Gre\u0161ka tijekom XML kodiranja (pisanje)"
      },
      {"JNetException.XML_DECODING"
      ,  "Gre\u0161ka tijekom XML dekodiranja (\u010ditanje)."
         + " redak &1, stupac &2, poruka: &3"
      },

      {"JNetException.XML_TYPE_DEF"
      ,  "?"
      },

      {"JNetException.XML_DEC_RECURSION"
      ,  "Rekurzivni zahtjev za dekodiranje repozitorija tipova; ID = '&1'"
      },

      {"JNetException.XML_DEC_NUM_FORMAT"
      ,  "Gre\u0161ka XML dekodiranja: nije mogu\u0107e parsirati broj(eve) u oznaci/atributu '&1' (&2)"
      },
      {"JNetException.HTML_FORMAT"
      ,  "Gre\u0161ka HTML formata u nizu '&1'"
      },

      {"JNetException.GR_INCONSISTENT"
      ,  "Dijagram nedosljedan: &1"
      },
      {"JNetException.GR_PLUG_INDEX"
      ,  "Dijagram nedosljedan: neva\u017ee\u0107i plug indeks (&2) za \u010dvor &1: &3"
      },
      {"JNetException.GR_SOCKET_INDEX"
      ,  "Dijagram nedosljedan: neva\u017ee\u0107i socket indeks (&2) za \u010dvor &1: &3"
      },
      {"JNetException.GR_SOCKMIN_REACHED"
      ,  "Nije mogu\u0107e ukloniti socket; minimum dosegnut za \u010dvor &1: &2"
      },
      {"JNetException.GR_SOCKMAX_REACHED"
      ,  "Nije mogu\u0107e dodati socket; maksimum dosegnut za \u010dvor &1: &2"
      },

      {"JNetException.GR_LINK_NO_FROM"
      ,  "Veza bez \u010dvora 'Od'"
      },
      {"JNetException.GR_FROM_NOT_FOUND"
      ,  "\u010cvor 'Od' nije na\u0111en: &1"
      },
      {"JNetException.GR_LINK_NO_TO"
      ,  "Veza bez \u010dvora 'Do'"
      },
      {"JNetException.GR_TO_NOT_FOUND"
      ,  "\u010cvor 'Do' nije na\u0111en: &1"
      },

      {"JNetException.GR_SOCKET_USE"
      ,  "Socket #&2 \u010dvora &1 nije spreman"
      },

      {"JNetException.GANTT_DATA"
      ,  "Nedopu\u0161teni GANTT podaci: &1"
      },
      
      {"JNetError.OK"
      , "Nema gre\u0161ke"
      },
      {"JNetError.UNKNOWN_ERROR"
      , "Nepoznati broj gre\u0161ke: &1"
      },
      {"JNetError.CUSTOM_ERROR"
      , "&1"
      },
    
      {"JNetError.VM_NOT_SUPPORTED"
      , "Java VM se ne podr\u017eava: &1.\n"
         + "Izvodite JNet na Java VM koji JNet ne podr\u017eava. Zatra\u017eite"
         + " od svog administratora sustava VM s kojim se JNet izvodi"
      },
      
      {"JNetError.XML"
      , "XML gre\u0161ka u parsingu\n&1"
      },
      {"JNetError.INITIALISATION"
      , "Gre\u0161ka inicijalizacije. JNet se mora pokrenuti pomo\u0107u dopu\u0161tene datoteke podataka"
      },

      {"JNetError.FILE_NOT_FOUND"
      , "Nije mogu\u0107e otvoriti resurs '&1'.\n Razlog je napisan u datoteci protok. (Java Console). Postavi razinu pra\u0107enja na \"2\" i izvedi JNet ponovno ako su potrebne specifi\u010dnije poruke."

      },
      {"JNetError.MALFORMED_SERVER_URL"
      , "Nedopu\u0161teni URL poslu\u017eitelj: '&1'"
      },
      {"JNetError.SERVER_NOT_FOUND"
      , "Otvaranje veze s poslu\u017eiteljem '&1' nije mogu\u0107e"
      },
      {"JNetError.WRITE_TO_SERVER"
      , "Nije mogu\u0107e poslati datoteku '&1' na poslu\u017eitelj"
      },
      {"JNetError.ILLEGAL_FILE_NAME"
      , "Nedopu\u0161teni naziv datoteke: '&1'"
      },

      {"JNetError.UNKNOWN_FORMAT_READ"
      , "Format podataka nije podr\u017ean za \u010ditanje: '&1'"
      },
      {"JNetError.UNKNOWN_FORMAT_WRITE"
      , "Format podataka nije podr\u017ean za pisanje: '&1'\n"
         + "Ova konfiguracija JNet podr\u017eava formate izlaza: XML (preddefinirano), GML, DOT&2&3"
      },
      {"JNetError.UNKNOWN_FORMAT_WRITE.2"
      , "i sljede\u0107i(e) format(e) slike:"
      },

      {"JNetError.NO_PRINTING"
      , "Okolina u kojoj se izvodi JNet ne dopu\u0161ta ispis"
      },
      {"JNetError.NO_PRINTER"
      , "Pisa\u010d nije instaliran. Instalirajte pisa\u010d i poku\u0161ajte ponovno...\n\n"
         + "Detalji iznimke: &1"
      },

      {"JNetError.DATA_NO_VERSION"
      , "Nisu na\u0111ene informacije verzije u XML oznaci <&1>."
         + " Ova verzija JNet podr\u017eava verziju &2 ili vi\u0161u"
      },
      {"JNetError.DATA_WRONG_VERSION"
      , "Pogre\u0161na verzija XML oznake <&1>: &2."
         + " Ova verzija JNet podr\u017eava verziju &2 ili ni\u017eu"
      },
      {"JNetError.DATA_INCOMPATIBLE"
      , "Podaci u polju &1 su nedosljedni instanci JNet."
         + " Ponovno pokreni JNet pomo\u0107u parametra \"-appname=&2\"."
      },
      {"JNetError.DATA_NO_GRAPH"
      , "Podaci modela grafa nisu na\u0111eni u skupu podataka &1"
      },
      {"JNetError.DATA_SEMANTICS"
      , "Gre\u0161ka u podacima: &1"
      },
    
      {"JNetError.APPLET_CONNECTION"
      , "Problemi u vezi applet/poslu\u017eitelj (getCodeBase())"
      },
      {"JNetError.HREF_NOT_FOUND"
      , "Datoteku resursa (&1) referenciranu u datoteci podataka nije mogu\u0107e u\u010ditati: &2"
      },

      {"JNetError.GRED_SOCKET_OCCUPIED"
      , "Ovaj socket je zauzet!"
      },
      {"JNetError.GRED_CYCLE"
      , "Ova veza bi kreirala nedopu\u0161teni ciklus"
      },
      {"JNetError.GRED_DELEG_SOCKET_OCC"
      , "Ovu vezu nije mogu\u0107e izbrisati jer je odgovaraju\u0107i socket zauzet" // deleg = delegate
      },
      {"JNetError.GRED_NOT_A_TREE"
      , "Struktura ispod \u010dvora '&1' nije stablo"
      },
      {"JNetError.GRED_ILLEGAL_NODE_POS"
      , "Ozna\u010deni \u010dvorovi imaju nedopu\u0161tene polo\u017eaje. Molimo, pomaknite ih na slobodne polo\u017eaje"
      },
      {"JNetError.GRED_DELETE_MIN_EDGE"
      , "Ovu vezu nije mogu\u0107e izbrisati jer je minimalni broj veza za \u010dvor '&1' dosegnut"
      },

      {"JNetError.CMD_APPLET_NOT_READY"
      , "JNet gre\u0161ka naredbe: applet nije spreman za obradu naredbe"
      },
      {"JNetError.CMD_EMPTY_CMD_STRING"
      , "JNet gre\u0161ka naredbe: prazan niz naredbi"
      },
      {"JNetError.CMD_UNKNOWN_COMMAND"
      , "JNet gre\u0161ka naredbe: nepoznata naredba: '&1'"
      },
      {"JNetError.CMD_COMMAND_DISABLED"
      , "JNet gre\u0161ka naredbe: naredba '&1' je (trenutno) deaktivirana"
      },
      {"JNetError.CMD_UNKNOWN_WINID"
      , "JNet gre\u0161ka naredbe: nepoznat ID prozora: '&1'"
      },
      {"JNetError.CMD_EMPTY_WINID"
      , "JNet gre\u0161ka naredbe: ID prozora ne smije biti prazan"
      },
      {"JNetError.CMD_DUPLICATE_WINID"
      , "JNet gre\u0161ka naredbe: dvostruki ID prozora: '&1'"
      },
      {"JNetError.CMD_NOTHING_SELECTED"
      , "JNet gre\u0161ka naredbe: za naredbu &1 treba odabrati barem jedan"
      + " objekt (\u0161to nije slu\u010daj)"
      },
      {"JNetError.CMD_ILLEGAL_OBJECT_REF"
      , "JNet gre\u0161ka naredbe: nedopu\u0161tena referenca objekta (&1) za naredbu '&2'"
      },
      {"JNetError.CMD_ILGL_OBJ_FOR_CMD"
      , "JNet gre\u0161ka naredbe: nedopu\u0161teni tip objekta (&1) za naredbu '&2'"
      },
      {"JNetError.CMD_ILLEGAL_PARAMTERS"
      , "JNet gre\u0161ka naredbe: nedopu\u0161teni parametri (&1) za naredbu '&2'"
      },
      {"JNetError.CMD_NO_MODEL"
      , "JNet gre\u0161ka naredbe: naredba &1 zahtijeva model (koji ne postoji)"
      },
      {"JNetError.CMD_MODEL_NOT_EDITABLE"
      , "JNet gre\u0161ka naredbe: trenutni model nije mogu\u0107e urediti"
      },
      {"JNetError.CMD_WAIT_INTERRUPTED"
      , "JNet gre\u0161ka naredbe: \u010dekanje rezultata naredbe prekinuto nakon &1 sekundi"
      },

      {"JNetError.TYPE_UNKNOWN"
      , "Tip '&1' nepoznat za klasu '&2'"
      },
      {"JNetError.TYPE_ILLEGAL"
      , "Tip nedopu\u0161ten: &1"
      },

      {"JNetError.LAYOUTER_NO_JAR"
      , "Klase nisu na\u0111ene za layouter tipa &1"
      },
      {"JNetError.LAYOUTER_NO_MEMORY"
      , "Gre\u0161ka memorije tijekom layouta. Poku\u0161ajte preina\u010diti opcije layouta ili pove\u0107ati Java heap"
         + " memorijski prostor (vidi Example Vendor bilje\u0161ku 1014381)"
      },
      {"JNetError.LAYOUTER_EXCEPTION"
      , "Iznimka layoutera: &1\nLayouter je prijavio gornju gre\u0161ku."
         + " Mo\u017eete nastaviti i snimiti svoj rad, ali layout \u010dvorova, veza i oznaka vjerojatno ne\u0107e biti optimalan"
      },
      
      {"JNetError.NO_FILTER_SPECIFIED"
      , "Filter nije naveden za operaciju filtera"
      },
      {"JNetError.EMPTY_FILTER_REFERENCE"
      , "Operacija filtera treba popunjenu referencu"
      },
      {"JNetError.ILGL_FILTER_REFERENCE"
      , "Referenca za filter '&1' nije na\u0111ena za ovaj graf\n"
         + "Referenca je navedena kao '&2'. To mora biti ID \u010dvora, lista IDova \u010dvora (odijeljena zarezima)"
         + " ili prazna (tj. trenutni odabir). Ako nije prazna," 
         + " svaki ID \u010dvora mora postojati"
      },
      {"JNetError.EMPTY_FILTER_SET"
      , "Operacija filtera rezultirala praznim skupom \u010dvorova"
      },

      {"JNetError.APPLICATION"
      , "Gre\u0161ka aplikacije: &1"
      },
      
      {"JNetError.LAST"
      , "Ova gre\u0161ka se nikad ne smije pojaviti"
      },

      { "CMD.CHAR_MNEMONIC"
      , "&"
      },

      { "CMD.SWITCH_FRAME.TOOLTIP"
      , "Zamijeni okvire za editor"
      },

      { "CMD.FILE"
      , "&datoteka"
      },
      { "CMD.NEW"
      , "&novo"
      },
      { "CMD.NEW.TOOLTIP"
      , "Kreiraj novi model"
      },
      { "CMD.OPEN"
      , "Otvori..."
      },
      { "CMD.OPEN.TOOLTIP"
      , "U\u010ditaj novi model"
      },
      { "CMD.INSERT"
      , "&umetni..."
      },
      { "CMD.INSERT.TOOLTIP"
      , "Umetni nove podatke u trenutni model"
      },
      { "CMD.LOAD_LAST_SAVED"
      , "U\u010ditaj &zadnju verziju dokumenta"
      },
      { "CMD.LOAD_LAST_SAVED.TOOLTIP"
      , "U\u010ditaj podatke koji su zadnji snimljeni"
      },
      { "CMD.SAVE"
      , "&snimi"
      },
      { "CMD.SAVE.TOOLTIP"
      , "Snimi trenutni model"
      },
      { "CMD.SAVE_AS"
      , "Snimi kao..."
      },
      { "CMD.SAVE_AS.TOOLTIP"
      , "Snimi kao..."
      },
      { "CMD.INSERT"
      , "&umetni..."
      },
      { "CMD.PRINT"
      , "Ispi\u0161i..."
      },
      { "CMD.PRINT.TOOLTIP"
      , "Ispi\u0161i trenutni model"
      },
      { "CMD.PRINT_PREVIEW"
      , "Izgled ispisa..."
      },
      { "CMD.PRINT_PREVIEW.TOOLTIP"
      , "Konfiguriraj ispis"
      },
      { "CMD.PRINT_PAGE"
      , "&ispis na jednoj stranici..."
      },
      { "CMD.EXPORT"
      , "Eksportiraj kao &bitmap..."
      },
      { "CMD.OPTIONS"
      , "&opcije"
      },
      { "CMD.OPTIONS.TOOLTIP"
      , "Uredi JNet opcije"
      },
      { "CMD.CLOSE"
      , "Zatvori"
      },
      { "CMD.EXIT"
      , "Iza\u0111i"
      },

      { "CMD.EDIT"
      , "&uredi"
      },
      { "CMD.UNDO"
      , "&poni\u0161ti"
      },
      { "CMD.UNDO.TOOLTIP"
      , "Poni\u0161ti zadnju radnju"
      },
      { "CMD.REDO"
      , "&ponovi"
      },
      { "CMD.REDO.TOOLTIP"
      , "Vrati zadnju radnju 'Poni\u0161teno'"
      },
      { "CMD.CUT"
      , "&izre\u017ei"
      },
      { "CMD.CUT.TOOLTIP"
      , "Izbri\u0161i & kopiraj u clipboard"
      },
      { "CMD.COPY"
      , "&kopiraj"
      },
      { "CMD.COPY.TOOLTIP"
      , "Kopiraj u clipboard"
      },
      { "CMD.PASTE"
      , "&zalijepi"
      },
      { "CMD.PASTE.TOOLTIP"
      , "Zalijepi iz clipboarda"
      },
      { "CMD.EXTRACT"
      , "&ekstrahiraj"
      },
      { "CMD.EXTRACT.TOOLTIP"
      , "Kopiraj u novi dokument"
      },
      { "CMD.DELETE"
      , "&izbri\u0161i"
      },
      { "CMD.SELECT"
      , "&odaberi"
      },
      { "CMD.SELECT_ALL"
      , "Odaberi &sve"
      },
      { "CMD.FIND"
      , "&na\u0111i"
      },
      { "CMD.FIND.TOOLTIP"
      , "Na\u0111i \u010dvorove za oznake"
      },
      { "CMD.FIND_AGAIN"
      , "Tra\u017ei &dalje"
      },

      { "CMD.COLLAPSE"
      , "Sa\u017emi"
      },
      { "CMD.COLLAPSE.TOOLTIP"
      , "Sa\u017emi \u010dvor(ove) spremnika ili stablo"
      },
      { "CMD.EXPAND"
      , "Pro\u0161iri"
      },
      { "CMD.EXPAND.TOOLTIP"
      , "Pro\u0161iri \u010dvor(ove) spremnika ili stablo"
      },

      { "CMD.GRAPH_PROPS"
      , "Uredi svojstva grafa..."
      },
      { "CMD.NODE_PROPS"
      , "Uredi svojstva \u010dvora..."
      },
      { "CMD.NODE_ADD"
      , "Dodaj \u010dvor(ove)"
      },
      { "CMD.NODE_REMOVE"
      , "Ukloni \u010dvor(ove)"
      },
      { "CMD.SOCKET_ADD"
      , "Dodaj unos \u010dvora"
      },
      { "CMD.SOCKET_REMOVE"
      , "Ukloni unos \u010dvora"
      },
      { "CMD.EDGE_ADD"
      , "Dodaj vezu"
      },
      { "CMD.EDGE_REMOVE"
      , "Ukloni vezu"
      },
      { "CMD.EDGE_PROPS"
      , "Uredi svojstva veze..."
      },

      { "CMD.VIEW"
      , "&pogled"
      },
      { "CMD.SET_VIEWPORT"
      , "&pomicanje u prozoru"
      },
      { "CMD.SET_VIEWPORT.TOOLTIP"
      , "Pomicanje u prozoru do navedenog polo\u017eaja"
      },

      { "CMD.FIT"
      , "Prilagodi prozoru"
      },
      { "CMD.ZOOM_IN"
      , "Pove\u0107aj"
      },
      { "CMD.ZOOM_IN.TOOLTIP"
      , "Pove\u0107aj"
      },
      { "CMD.ZOOM_OUT"
      , "Smanji"
      },
      { "CMD.ZOOM_OUT.TOOLTIP"
      , "Smanji"
      },
      { "CMD.ZOOM_RESET"
      , "Z&umiraj na originalnu veli\u010dinu"
      },
      { "CMD.TOGGLE_GRID"
      , "Zamijeni pozadinsku mre\u017eu"
      },
      { "CMD.TOGGLE_GRID.TOOLTIP"
      , "Zamijeni pozadinsku mre\u017eu"
      },
      { "CMD.NAVIGATE"
      , "Zamijeni &prozor usmjeravanja"
      },
      { "CMD.NAVIGATE.TOOLTIP"
      , "Zamijeni prozor usmjeravanja"
      },
      { "CMD.CENTER_NODE"
      , "Pomicanje u prozoru do &\u010dvora"
      },
      { "CMD.CENTER_NODE.TOOLTIP"
      , "Pomicanje u prozoru dok navedeni \u010dvor ne postane vidljiv"
      },

      { "CMD.FILTER"
      , "Filter"
      },
      { "CMD.FILTER.TOOLTIP"
      , "Izvedi trenutnu operaciju filtera"
      },
      { "CMD.FILTER_OPTIONS"
      , "Opcije filtera..."
      },
      { "CMD.FILTER_OPTIONS.TOOLTIP"
      , "Kreiraj i promijeni filtere"
      },

      { "CMD.HELP"
      , "Pomo\u0107"
      },
      { "CMD.HELP_HELP"
      , "Pomo\u0107..."
      },
      { "CMD.HELP_ABOUT"
      , "O JNet..."
      },
      { "CMD.HELP_ABOUT.TOOLTIP"
      , "Vidi polje 'O'"
      },

      { "CMD.ZOOM"
      , "Zoom"
      },
      { "CMD.ZOOM.TOOLTIP"
      , "Zumiraj trenutni pogled"
      },
      { "CMD.ZOOM.VALUES"
      , "50 %,100 %,150 %,200 %,300 %,400 %,FIT"
      },

      { "CMD.LAYOUT"
      , "Layout"
      },
      { "CMD.LAYOUT.TOOLTIP"
      , "Automatski layout za trenutni model"
      },
      {"CMD.LAYOUT.VALUES"
      , "Slu\u010dajno, stablo, hijerarhijsko"
      },

      {"CMD.LAYOUT_OPTIONS"
      , "Opcije layouta"
      },
      {"CMD.LAYOUT_OPTIONS.TOOLTIP"
      , "Opcije za automatski layouter"
      },

      {"CMD.LOADGUID.TOOLTIP"
      , "U\u010ditaj podatke iz GUIDa"
      },      
      {"JNetApplet.TITLE"
      ,  "JNet &1 - [&2&3]"
      },
      {"JNetApplet.TITLE_NAVIGATION"
      ,  "JNet usmjeravanje"
      },
      {"JNetApplet.TITLE_PREVIEW"
      ,  "JNet pregled ispisa"
      },

      {"JNcAbout.TITLE"
      ,  "O JNet"
      },
      {"JNcAbout.VERSION"
      ,  "Verzija"
      },
      {"JNcAbout.APPVERSION"
      ,  "version_"
      },
      {"JNcAbout.COPYRIGHT"
      ,  "Autorsko pravo (c) 2001-&1 Example Vendor"
      },
      {"JNcAbout.BUILD"
      ,  "Nerazvijena verzija softwarea"
      },
      {"JNcAbout.BUILD_DETAILS"
      ,  "Dodatne informacije nerazvijene verzije softwarea"
      },
      {"JNcAbout.BUILD_VM"
      ,  "VM"
      },
      {"JNcAbout.BUILD_DATE"
      ,  "Datum"
      },
      {"JNcAbout.BUILD_HOST"
      ,  "Glavno ra\u010dunalo"
      },
      {"JNcAbout.MAKE_RELEASE"
      ,  "Napravi verziju"
      },
      {"JNcAbout.DC_RELEASE"
      ,  "DC verzija"
      },
      {"JNcAbout.P4_SERVER"
      ,  "Izvorni poslu\u017eitelj"
      },
      {"JNcAbout.P4_CHANGELIST"
      ,  "Promijeni listu"
      },
      {"JNcAbout.SRC_DETAILS"
      ,  "Izvorna verzija"
      },
      {"JNcAbout.N_A"
      ,  "Nije definirano"
      },
      {"JNcStatusBar.READY"
      ,  "Spremno"
      },

      {"JNcStatusBar.NODES"
      ,  "\u010cvorovi"
      },
      {"JNcStatusBar.LINKS"
      ,  "Veze"
      },
      {"JNcStatusBar.SIZE"
      ,  "Veli\u010dina"
      },
      {"JNcJNetOptionsDialog.TITLE"
      ,  "JNet opcije"
      },
      {"JNcJNetOptionsDialog.L.TRACELVL"
      ,  "Razina pra\u0107enja"
      },
      {"JNcJNetOptionsDialog.L.UI"
      ,  "Op\u0107i dojam o su\u010delju"
      },
      {"JNcAppWindow.CONFIRM_SAVED"
      ,  "Datoteka &1 snimljena"
      },
      {"JNcAppWindow.FN_EXTRACTION"
      ,  "Ekstrahiraj &1 od &2"
      },

      {"JNcDrawingArea.CMD.GRAPH"
      ,  "Graf"
      },
      {"JNcDrawingArea.CMD.NODE"
      ,  "\u010cvor"
      },
      {"JNcDrawingArea.CMD.EDGE"
      ,  "Veza"
      },

      {"JNcDialogFrame.CMD.OK"
      ,  "U redu"
      },
      {"JNcDialogFrame.CMD.CANCEL"
      ,  "Otka\u017ei"
      },

      {"JNcOptionDialog.CONF_OVER.TITLE"
      ,  "Potvrdi pisanje preko datoteke"
      },
      {"JNcOptionDialog.CONF_OVER.MSG"
      ,  "Datoteka '&1' ve\u0107 postoji. \u017delite li pisati preko nje?"
      },
      {"JNcOptionDialog.SAVE_MODEL.TITLE"
      ,  "Snimi trenutni model"
      },
      {"JNcOptionDialog.SAVE_MODEL.MSG"
      ,  "Trenutni model nije snimljen. \u017delite li ga snimiti?"
      },

      {"JNcFileChooser.CONF_OVER.TITLE"
      ,  "Potvrdi pisanje preko datoteke"
      },
      {"JNcFileChooser.CONF_OVER.MESSAGE"
      ,  "Datoteka '&1' ve\u0107 postoji. \u017delite li pisati preko nje?"
      },
      {"JNcFileChooser$Filter.FILETYPE"
      ,  "&1 datoteke"
      },

      {"JNcErrDlg.TITLE"
      ,  "&1 &2 obavijest (Build &3)"
      },
      {"JNcErrDlg.ERROR"
      ,  "Gre\u0161ka"
      },
      {"JNcErrDlg.EXCEPTION"
      ,  "Izuzetak"
      },

      {"JNcErrDlg.DETAILS"
      ,  "Detalji gre\u0161ke"
      },
      {"JNcErrDlg.MORE_DETAILS"
      ,  "Vi\u0161e detalja"
      },

      {"JNcErrDlg.LINE"
      ,  "Redak"
      },
      {"JNcErrDlg.COL"
      ,  "Stupac"
      },
      {"JNcErrDlg.IDS"
      ,  "IDovi"
      },
      {"JNcErrDlg.SOURCE"
      ,  "Izvorni dokument"
      },
      {"JNcErrDlg.CALLSTACK"
      ,  "Stog poziva"
      },

      {"JNcErrDlg.CMD.CONFIRM"
      ,  "Potvrdi"
      },
      {"JNcErrDlg.CMD.CONFIRM.TOOLTIP"
      ,  "Ovdje pritisni za potvrdu gre\u0161ke i nastavak JNet"
      },
      {"JNcErrDlg.CMD.CCOPY"
      ,  "Kopiraj u clipboard"
      },
      {"JNcErrDlg.CMD.CCOPY.TOOLTIP"
      ,  "Ovdje pritisni za kopiranje duge poruke u clipboard sustava"
      },
      {"JNcErrDlg.CMD.IGNORE"
      ,  "Zanemari"
      },
      {"JNcErrDlg.CMD.IGNORE.TOOLTIP"
      ,  "Zanemari ovu iznimku (i poku\u0161aj nastaviti)"
      },
      {"JNcErrDlg.CMD.ABORT"
      ,  "Zaustavi JNet"
      },
      {"JNcErrDlg.CMD.ABORT.TOOLTIP"
      ,  "Prekini izvr\u0161avanje programa"
      },
      {"JNcErrDlg.CMD.RESTART"
      ,  "Ponovno pokreni"
      },
      {"JNcErrDlg.CMD.RESTART.TOOLTIP"
      ,  "Prekini ovu sesiju i pokreni novu"
      },

      {"JNcFindDialog.TITLE"
      ,  "Na\u0111i JNet"
      },
      {"JNcFindDialog.L.FIND_WHAT"
      ,  "Tra\u017eenje prema:"
      },
      {"JNcFindDialog.L.MATCH_WORD"
      ,  "Na\u0111i samo cijelu rije\u010d"
      },
      {"JNcFindDialog.L.MATCH_CASE"
      ,  "Razlikuj velika/mala slova"
      },
      {"JNcFindDialog.L.INCLUDE_EDGES"
      ,  "Uklju\u010di oznake veze"
      },
      {"JNcFindDialog.L.INCLUDE_HIDDEN"
      ,  "Uklju\u010di sakrivene objekte"
      },
      {"JNcFindDialog.L.INCLUDE_TABLE"
      ,  "Uklju\u010di tabele"
      },

      {"JNcFindDialog.L.STATUS"
      ,  "Broj na\u0111enih stavki:"
      },
      {"JNcFindDialog.CMD.FIND_NEXT"
      ,  "Tra\u017ei dalje"
      },
      {"JNcFindDialog.CMD.MARK_ALL"
      ,  "Odaberi sve"
      },
      {"JNcFindDialog.CMD.CANCEL"
      ,  "Otka\u017ei"
      },
      
      {"JNetLayouter.DEFAULT_OPTIONS"
      , "Nema konfigurabilnih opcija za ovaj layouter"
      },
      {"JNetLayouter.WORKING_MESSAGE"
      , "Layouter radi - molimo pri\u010dekajte..."
      },

      {"YOptsDlg.STYLE"               
      , "Stil layouta"
      },
      {"YOptsDlg.STYLE.PENDULUM"
      , "Klatno"
      },
      {"YOptsDlg.STYLE.LINEAR_SEGMENTS"
      , "Linearni segmenti"
      },
      {"YOptsDlg.STYLE.POLYLINE"
      , "Polilinija"
      },
      {"YOptsDlg.STYLE.TREE"
      , "Stablo"
      },
      {"YOptsDlg.STYLE.SIMPLEX"
      , "Simpleks"
      },
      {"YOptsDlg.STYLE.BCC_COMPACT"
      , "Kompaktno"
      },
      {"YOptsDlg.STYLE.BCC_ISOLATED"
      , "Izolirano"
      },
      {"YOptsDlg.STYLE.SINGLE_CYCLE"
      , "Pojedina\u010dni ciklus"
      },

      {"YOptsDlg.OFFSET"                 
      , "Offseti"
      },
      {"YOptsDlg.OFFSET_HORZ"
      , "Vodoravno"
      },
      {"YOptsDlg.OFFSET_VERT"
      , "Okomito"
      },
      {"YOptsDlg.DISTANCES"
      , "Minimalne udaljenosti"
      },
      {"YOptsDlg.DIST_LAYERS"
      , "Izme\u0111u slojeva"
      },
      {"YOptsDlg.DIST_NODES"
      , "Izme\u0111u \u010dvorova"
      },
      {"YOptsDlg.DIST_EDGES"
      , "Izme\u0111u veza"
      },
      {"YOptsDlg.DIST_HORZ"
      , "Vodoravno"
      },
      {"YOptsDlg.DIST_VERT"
      , "Okomito"
      },
      {"YOptsDlg.GENTREE_OPTS"                 
      , "Posebne opcije stabla"
      },
      {"YOptsDlg.RP"
      , "Raspored vi\u0161e korijena"
      },
      {"YOptsDlg.RP.NODE_DISTANCE"
      , "Prema udaljenosti \u010dvora"
      },
      {"YOptsDlg.RP.EVADE_SUBTREE"
      , "Optimiziraj raspored susjednih podstabala"
      },
      {"YOptsDlg.CP"
      , "Postavljanje podre\u0111enog \u010dvora"
      },
      {"YOptsDlg.CP.HORIZONTAL_DOWNWARD"
      , "Vodoravno silazno"
      },
      {"YOptsDlg.CP.HORIZONTAL_UPWARD"
      , "Vodoravno uzlazno"
      },
      {"YOptsDlg.CP.VERTICAL_TO_LEFT"
      , "Okomito u lijevo"
      },
      {"YOptsDlg.CP.VERTICAL_TO_RIGHT"
      , "Okomito u desno"
      },
      {"YOptsDlg.RA"
      , "Poravnanje korijena"
      },
      {"YOptsDlg.RA.LEADING_OFFSET"
      , "Ispred podre\u0111enih \u010dvorova" //LeadingOffset
      },
      {"YOptsDlg.RA.LEADING"
      , "Do prvog podre\u0111enog \u010dvora" //Leading
      },
      {"YOptsDlg.RA.CENTER"
      , "Do sredi\u0161ta podre\u0111enih \u010dvorova"  //Center
      },
      {"YOptsDlg.RA.MEDIAN"
      , "Do sredi\u0161ta ta\u010dki povezivanja"  //Median
      },
      {"YOptsDlg.RA.TRAILING"
      , "Do zadnjeg podre\u0111enog \u010dvora"  //Trailing
      },
      {"YOptsDlg.RA.TRAILING_OFFSET"
      , "Nakon svih podre\u0111enih \u010dvorova"  //TrailingOffset
      },
      {"YOptsDlg.RS"
      , "Stil usmjeravanja"
      },
      {"YOptsDlg.RS.FORK"
      , "Zakrivljene veze; zavoji blizu podre\u0111enih \u010dvorova"
      },
      {"YOptsDlg.RS.FORK_AT_ROOT"
      , "Zakrivljene veze; zavoji blizu korijena"
      },
      {"YOptsDlg.RS.POLY_LINE"
      , "Ravne veze do konektora podstabla"
      },
      {"YOptsDlg.RS.STRAIGHT"
      , "Forsirane ravne veze"// Forsirane = prisiljene
      },
      {"YOptsDlg.LINES"//Options for Splines
      , "Opcije veza"
      },
      {"YOptsDlg.LINES_BENT"
      , "Stil"
      },
      {"YOptsDlg.LINES_BENT_GROUPING"
      , "Bus Design"
      },
      {"YOptsDlg.DEV_ANGLE"
      , "Maksimalni kut odstupanja"
      },
      {"YOptsDlg.BENT" // only valid for orthogonal splines
      , "Ortogonalno"
      },
      {"YOptsDlg.BUS_DESIGN" // only valid for orthogonal splines
      , "(Samo ortogonalne veze)"
      },
      {"YOptsDlg.LINES_LABELS"
      , "Oznake"
      },
      {"YOptsDlg.LABELS"
      , "Oznake veze layouta"
      },
      {"YOptsDlg.LPOS_CUSTOM"
      , "Jedinstveni layout oznake"
      },
      {"YOptsDlg.LABELS_POS"
      , "Polo\u017eaji oznake"
      },
      {"YOptsDlg.LPosAlongLn.SOURCE"
      , "Izvor"
      },
      {"YOptsDlg.LPosAlongLn.CENTER"
      , "Sredina"
      },
      {"YOptsDlg.LPosAlongLn.TARGET"
      , "Cilj"
      },
      {"YOptsDlg.LPosAlongLn.ANYWHERE"
      , "Bilo gdje"
      },
      {"YOptsDlg.LPosOnLn.LEFT"
      , "Lijevo (od izvora)"
      },
      {"YOptsDlg.LPosOnLn.OVER"
      , "Iznad"
      },
      {"YOptsDlg.LPosOnLn.RIGHT"
      , "Desno (od izvora)"
      },
      {"JNetLayouter.Type.RANDOM"
      , "Slu\u010dajno"
      },
      {"JNetLayouter.Type.TREE"
      , "Stablo"
      },
      {"JNetLayouter.Type.GENERIC_TREE"
      , "Generi\u010dko stablo"
      },
      {"JNetLayouter.Type.HIERARCHIC"
      , "Hijerarhijski"
      },
      {"JNetLayouter.Type.HIER_INC"
      , "Inkrementalno hijerarhijski"
      },
      {"JNetLayouter.Type.CIRCULAR"
      , "Kru\u017eno"
      },
      {"JNetLayouter.Type.ORGANIC"
      , "Organski"
      },
      {"JNetLayouter.Type.EDGE_ROUTER"
      , "Edge Router"
      },
      {"JNetLayouter.Type.UML_SEQUENCE"
      , "UML dijagram slijeda"
      },
      {"JNetLayouter.Type.INNER_NODES"
      , "Unutarnji \u010dvorovi"
      },
      {"JNetLayouter.Type.PROJECT"
      , "Mre\u017ea projekta"
      },

      {"JNcLayoutDialog.TITLE"
      , "JNet layouter opcije"
      },
      {"JNcLayoutDialog.L.LAYOUT_TYPE"
      , "Aktivni tip layouta"
      },
      {"JNcLayoutDialog.L.LAYOUT_POLICY"
      , "Strategija layouta"
      },
      {"JNcLayoutDialog.L.EACH_CHANGE"
      , "Layout nakon svake promjene"
      },
      {"JNcLayoutDialog.L.ON_DEMAND"
      , "Layout na zahtjev"
      },
      {"JNcLayoutDialog.L.RESCALE"
      , "Ponovno skaliraj nakon layouta"
      },
      {"JNcLayoutDialog.L.LAYOUT_PROPS"
      , "Opcije za tipove layouta"
      },
      {"JNcLayoutDialog.L.LAYOUT_NAME"
      , "Naziv layouta & verzija:"
      },

      {"JNcLayoutDialog.CMD.OK"
      ,  "U redu"
      },
      {"JNcLayoutDialog.CMD.CANCEL"
      ,  "Otka\u017ei"
      },

      {"JNcLayoutDialog.CMD.DOLAYOUT"
      ,  "Layout"
      },
      
      {"JNetGraphFilter.CUSTOM"
      , "Korisni\u010dki definiran filter"
      },
      {"JNcFilterDialog.TITLE"
      , "Opcije JNet filtera"
      },
      {"JNcFilterDialog.L.NAME"
      ,  "Naziv filtera:"
      },
      
      {"JNcFilterDialog.TITLE.REFERENCE"
      ,  "Referenca"
      },
      {"JNcFilterDialog.L.REFERENCE"
      ,  "Referentni \u010dvor(ovi):"
      },
      {"JNcFilterDialog.DEF_REFERENCE"
      ,  "<- Trenutni odabir ->"
      },
      
      {"JNcFilterDialog.TITLE.FILTER"
      ,  "Filter"
      },
      {"JNcFilterDialog.L.PREDECESSORS"
      ,  "Prethodnici"
      },
      {"JNcFilterDialog.L.SUCCESSORS"
      ,  "Nasljednici"
      },
      {"JNcFilterDialog.L.CYCLES"
      ,  "Uklju\u010di cikluse"
      },
      {"JNcFilterDialog.INFINITE"
      ,  "Neograni\u010deno"
      },
      {"JNcFilterDialog.L.LEVELS"
      ,  "Razina(e)"
      },
      {"JNcFilterDialog.L.MAXLEVELS"
      ,  "Maksimalni broj razina:"
      },
      {"JNcFilterDialog.L.INC_REF"
      ,  "Uklju\u010di referencu"
      },
      {"JNcFilterDialog.L.INVERT"
      ,  "Okreni (komplement rezultata)"
      },

      {"JNcFilterDialog.TITLE.ACTION"
      ,  "Radnja"
      },
      {"JNcFilterDialog.L.ACTION"
      ,  "\u0160to u\u010diniti sa skupom rezultata:"
      },

      {"JNcFilterDialog.CMD.OK"
      ,  "U redu"
      },
      {"JNcFilterDialog.CMD.CANCEL"
      ,  "Otka\u017ei"
      },

      {"JNcFilterDialog.CMD.DOFILTER"
      ,  "Izvedi"
      },
      
      {"JNcNodeDialog.TITLE"
      ,  "Svojstva \u010dvora &1"
      },
      {"JNcNodeDialog.ID"
      ,  "\u010cvor '&1'"
      },
      {"JNcNodeDialog.L.LABEL"
      ,  "Oznaka \u010dvora broj &1:"
      },
      {"JNcNodeDialog.CMD.OK"
      ,  "U redu"
      },
      {"JNcNodeDialog.CMD.CANCEL"
      ,  "Otka\u017ei"
      },

      {"JNcEdgeDialog.TITLE"
      ,  "Svojstva veze od '&1' prema '&2'"
      },
      {"JNcEdgeDialog.L.TYPE"
      ,  "Tip veze:"
      },
      {"JNcEdgeDialog.L.LABELS"
      ,  "Oznake veze"
      },
      {"JNcEdgeDialog.L.BENDING_STRATEGY"
      ,  "Strategija zakrivljenosti"
      },
      {"JNcEdgeDialog.BS.SOURCE"
      ,  "Na izvoru"
      },
      {"JNcEdgeDialog.BS.CENTER"
      ,  "Centrirano"
      },
      {"JNcEdgeDialog.BS.TARGET"
      ,  "Na cilju"
      },
      {"JNcEdgeDialog.BS.SMART"
      ,  "Inteligentno"
      },
      {"JNcEdgeDialog.BS.LAYERED"
      ,  "Odvoji od drugih izlaznih veza"
      },
      
      {"JNcEdgeDialog.L.LABEL"
      ,  "Oznaka veze broj &1:"
      },
      {"JNcEdgeDialog.L.COLOR"
      ,  "Boja veze:"
      },
      {"JNcEdgeDialog.L.THICKNESS"
      ,  "Debljina veze"
      },
      
      {"JNcPreviewArea.PORTRAIT"
      ,  "Okomito"
      },
      {"JNcPreviewArea.LANDSCAPE"
      ,  "Vodoravno"
      },
      {"JNcPreviewArea.PAGE_NUMBERS"
      ,  "Ispi\u0161i brojeve stranica"
      },
      {"JNcPreviewArea.SNAP_GRID"
      ,  "Poravnaj na mre\u017ei"
      },
      {"JNcPreviewArea.ZOOM_PREVIEW"
      ,  "Pregled zumiranja"
      },
      {"JNcPreviewArea.SCALE_GRAPH"
      ,  "Skaliraj graf"
      },
      {"JNcPreviewArea.NUM_PAGES"
      ,  "Broj stranica"
      },
      {"JNcPreviewArea.NUM_PAGES_HORZ"
      ,  "Vodoravno"
      },
      {"JNcPreviewArea.NUM_PAGES_VERT"
      ,  "Okomito"
      },
      {"JNcPreviewArea.CANCEL"
      ,  "Zatvori"
      },
      {"JNcPreviewArea.PRINT"
      ,  "Ispi\u0161i"
      },
      {"JNcPreviewArea.PAGE"
      ,  "Stranica"
      },
      {"JNcPreviewArea.PRINTER"
      ,  "Pisa\u010d"
      },
      {"JNcPreviewArea.PAGESIZE"
      ,  "Veli\u010dina stranice"
      },
      {"JNcPreviewArea.PRINT_IMDT"
      ,  "Ispi\u0161i odmah!"
      },

      {"Prt.MSz.a"
      ,  "Pismo/ANSI A"
      },
      {"Prt.MSz.b"
      ,  "Tabloid/ANSI B"
      },
      {"Prt.MSz.c"
      ,  "ANSI C"
      },
      {"Prt.MSz.d"
      ,  "ANSI D"
      },
      {"Prt.MSz.e"
      ,  "ANSI E"
      },
      {"Prt.MSz.f"
      ,  "ANSI F"
      },
      {"Prt.MSz.executive"
      ,  "Zaposl. u izvr\u0161.tij."
      },
      {"Prt.MSz.folio"
      ,  "Folio"
      },
      {"Prt.MSz.invoice"
      ,  "Izvod"
      },
      {"Prt.MSz.iso-a0"
      ,  "A0"
      },
      {"Prt.MSz.iso-a1"
      ,  "A1"
      },
      {"Prt.MSz.iso-a2"
      ,  "A2"
      },
      {"Prt.MSz.iso-a3"
      ,  "A3"
      },
      {"Prt.MSz.iso-a4"
      ,  "A4"
      },
      {"Prt.MSz.iso-a5"
      ,  "A5"
      },
      {"Prt.MSz.iso-a6"
      ,  "A6"
      },
      {"Prt.MSz.iso-a7"
      ,  "A7"
      },
      {"Prt.MSz.iso-a8"
      ,  "A8"
      },
      {"Prt.MSz.iso-a9"
      ,  "A9"
      },
      {"Prt.MSz.iso-a10"
      ,  "A10"
      },
      {"Prt.MSz.iso-b0"
      ,  "B0"
      },
      {"Prt.MSz.iso-b1"
      ,  "P1"
      },
      {"Prt.MSz.iso-b2"
      ,  "P2"
      },
      {"Prt.MSz.iso-b3"
      ,  "B3"
      },
      {"Prt.MSz.iso-b4"
      ,  "B4"
      },
      {"Prt.MSz.iso-b5"
      ,  "B5"
      },
      {"Prt.MSz.iso-b6"
      ,  "B6"
      },
      {"Prt.MSz.iso-b7"
      ,  "B7"
      },
      {"Prt.MSz.iso-b8"
      ,  "B8"
      },
      {"Prt.MSz.iso-b9"
      ,  "B9"
      },
      {"Prt.MSz.iso-b10"
      ,  "B10"
      },
      {"Prt.MSz.iso-c0"
      ,  "Koverta C0"
      },
      {"Prt.MSz.iso-c1"
      ,  "Koverta C1"
      },
      {"Prt.MSz.iso-c2"
      ,  "Koverta C2"
      },
      {"Prt.MSz.iso-c3"
      ,  "Koverta C3"
      },
      {"Prt.MSz.iso-c4"
      ,  "Koverta C4"
      },
      {"Prt.MSz.iso-c5"
      ,  "Koverta C5"
      },
      {"Prt.MSz.iso-c6"
      ,  "Koverta C6"
      },
      {"Prt.MSz.iso-designated-long"
      ,  "Koverta DL"
      },
      {"Prt.MSz.italian-envelope"
      ,  "Koverta Italija"
      },
      {"Prt.MSz.oufuko-postcard"
      ,  "Dvostruka japanska razglednica rotirana"
      },// 200mm x 148mm
      {"Prt.MSz.japanese-postcard"
      ,  "Japanska razglednica"
      },
      {"Prt.MSz.jis-b0"
      ,  "B0 (JIS)"
      },
      {"Prt.MSz.jis-b1"
      ,  "B1 (JIS)"
      },
      {"Prt.MSz.jis-b2"
      ,  "B2 (JIS)"
      },
      {"Prt.MSz.jis-b3"
      ,  "B3 (JIS)"
      },
      {"Prt.MSz.jis-b4"
      ,  "B4 (JIS)"
      },
      {"Prt.MSz.jis-b5"
      ,  "B5 (JIS)"
      },
      {"Prt.MSz.jis-b6"
      ,  "B6 (JIS)"
      },
      {"Prt.MSz.jis-b7"
      ,  "B7 (JIS)"
      },
      {"Prt.MSz.jis-b8"
      ,  "B8 (JIS)"
      },
      {"Prt.MSz.jis-b9"
      ,  "B9 (JIS)"
      },
      {"Prt.MSz.ledger"
      ,  "Knjiga"
      },// 279.4mm x 431.8mm
      {"Prt.MSz.monarch-envelope"
      ,  "Koverta Monarch"
      },
      {"Prt.MSz.na-10x13-envelope"
      ,  "Koverta #13 1/2"
      },
      {"Prt.MSz.na-10x14-envelope"
      ,  "Koverta 10x14"
      },
      {"Prt.MSz.na-10x15-envelope"
      ,  "Koverta 10x15"
      },
      {"Prt.MSz.na-5x7"
      ,  "Fotografija 5x7"
      },
      {"Prt.MSz.na-6x9-envelope"
      ,  "Koverta 6x9"
      },
      {"Prt.MSz.na-7x9-envelope"
      ,  "Koverta 7x9"
      },
      {"Prt.MSz.na-8x10"
      ,  "Indeks kartica 8x10"
      },
      {"Prt.MSz.na-9x11-envelope"
      ,  "Koverta 9x11"
      },
      {"Prt.MSz.na-9x12-envelope"
      ,  "Koverta 9x12"
      },
      {"Prt.MSz.na-legal"
      ,  "Zakonski"
      },
      {"Prt.MSz.na-letter"
      ,  "Pismo"
      },
      {"Prt.MSz.na-number-10-envelope"
      ,  "Koverta #10"
      },
      {"Prt.MSz.na-number-11-envelope"
      ,  "Koverta #11"
      },
      {"Prt.MSz.na-number-12-envelope"
      ,  "Koverta #12"
      },
      {"Prt.MSz.na-number-14-envelope"
      ,  "Koverta #14"
      },
      {"Prt.MSz.na-number-9-envelope"
      ,  "Koverta #9"
      },
      {"Prt.MSz.personal-envelope"
      ,  "Koverta #6 3/4"
      },
      {"Prt.MSz.quarto"
      ,  "Quatro"
      },
      {"Prt.MSz.tabloid"
      ,  "Tabloid"
      },

      {"JNcProgressWindow.TITLE"
      ,  "Monitor napretka"
      },

      {"JNcProgressWindow.LOADING"
      ,  "U\u010ditavanje podataka iz '&1'..."
      },
      {"JNcProgressWindow.CREATING"
      ,  "Kreiranje objekata grafa..."
      },
               
   };
  
   /**
    * Overrides the one abstract method of ListResourceBundle. The base class calls it when it
    * first needs a key and copies the pairs into an internal map. Later getString or getObject
    * calls are answered from that map rather than by scanning this array again.
    */
   public
   Object [] [] getContents() {
      // Returns the shared static array itself rather than a copy, so every instance of this
      // bundle reads the same rows. Because the base class copies the pairs into its own map when
      // it loads them, any edit made to the array after that point is not seen by a bundle that
      // has already loaded.
      return contents;
   }

}
