/*
 * Supplies Serbo-Croatian display texts as a ListResourceBundle, so the standard ResourceBundle
 * lookup can find each message, menu label, tooltip, dialog caption and paper-size name by its
 * string key. The whole table is the static contents array, and getContents hands it to
 * ListResourceBundle, which reads the key/value pairs into its own map on the first lookup and
 * answers every later getString from that map. A key absent here falls through to any parent
 * bundle, and ends in a MissingResourceException if none has it. Many values carry numbered
 * markers such as &1 or &2, which this class leaves as they are. Some values, such as
 * CMD.ZOOM.VALUES, hold a whole comma-separated list in one string. CMD.INSERT is listed twice
 * with the same text, and the later pair simply replaces the earlier one in the map.
 */
package com.sap.jnet;

import java.util.ListResourceBundle;

/** JNetTexts (Serbo-Croatian).
 *------------------------------------------------------------------------
 * Instance of standardised(?) resource bundle for Localisation of messages
 * @see     ListResourceBundle
 * @see     JNetException
 * @see     JNetError
 */
public class JNetTexts_sh extends ListResourceBundle {

    //------------------------------------------------------------------------
    //-- Bundle definitions (see javadoc for ListResourceBundle)
    static final Object[][] contents = {
                {"JNetException.OK",
                    "Nema izuzetka"},
                {"JNetException.UNSPEC_EXCEPTION",
                    "JNet izuzetak: &1"},
                {"JNetException.SYSTEM_EXCEPTION",
                    "java.lang.Exception: &1"},
                {"JNetException.VM_NOT_SUPPORTED",
                    "Java VM nije podržan"},
                {"JNetException.ILLEGAL_ARGUMENT",
                    "Nevažeći argument za metod &1: &2"},
                {"JNetException.OBJ_NOT_INITIALZD",
                    "Objekat nije pokrenut: &1; &2"},
                {"JNetException.NOT_SUPPORTED",
                    "Ovo obeležje (još) nije podržano: &1"},
                {"JNetException.CFG_COMMAND",
                    "Svojstva JNet naredbe nisu nađena: '&1'"},
                {"JNetException.COMPONENT",
                    "Ne možete kreirati JNet komponentu '&1'"},
                {"JNetException.ABORT",
                    "JNet prekinut (šifra=&1)"},

                {"JNetException.XMLS_NO_DOM",
                    "Greška XML šeme: &1 se ne može serijalizovati"},
                {"JNetException.XMLS_NO_CLASS",
                    "Greška XML šeme: Klasa nije registrovana za '&1'"},
                {"JNetException.XMLS_WRONG_CLASS",
                    "Greška XML šeme: Klasa '&1' != Klasa '&2'"},
                {"JNetException.XMLS_NAME_UNKNOWN",
                    "Greška XML šeme: Naziv '&1' nije u XML šemi"},
                {"JNetException.XML_ENCODING",
                    "Greška pri XML kodiranju (pisanje)"},
                {"JNetException.XML_DECODING",
                    "Greška pri XML dekodiranju (čitanje). Red &1, kolona &2, poruka: &3"},
                {"JNetException.XML_TYPE_DEF",
                    "?"},
                {"JNetException.XML_DEC_RECURSION",
                    "Rekurzivni zahtev za dekodiranje repozitorijuma tipa; ID = '&1'"},
                {"JNetException.XML_DEC_NUM_FORMAT",
                    "Greška pri XML dekodiranju: Ne može(mogu) se sintaksički analizirati broj(evi) u oznaci/obeležju '&1' (&2)"},

                {"JNetException.HTML_FORMAT",
                    "Greška HTML formata u nizu '&1'"},

                {"JNetException.GR_INCONSISTENT",
                    "Nedosledan grafik: &1"},
                {"JNetException.GR_PLUG_INDEX",
                    "Nedosledan grafik: Nevažeći Plug indeks (&2) za čvor &1: &3"},
                {"JNetException.GR_SOCKET_INDEX",
                    "Nedosledan grafik: Nevažeći indeks socket (&2) za čvor &1: &2"},
				{"JNetException.GR_SOCKMIN_REACHED",
                    "Ne može se ukloniti socket; minimalno dostignuto za čvor &1: &2"},
				{"JNetException.GR_SOCKMAX_REACHED",
                    "Ne može se dodati socket; maksimalno dostignuto za čvor &1: &2"},
				{"JNetException.GR_LINK_NO_FROM",
                    "Veza bez čvora 'Od'"},
				{"JNetException.GR_FROM_NOT_FOUND",
                    "Čvor 'Od' nije nađen: &1"},
				{"JNetException.GR_LINK_NO_TO",
                    "Veza bez čvora 'Do'"},
				{"JNetException.GR_TO_NOT_FOUND",
                    "Čvor 'Do' nije nađen: &1"},
				{"JNetException.GR_SOCKET_USE",
                    "Socket #&2 čvora &1 nije spreman"},
				{"JNetException.GANTT_DATA",
                    "Nevažeći GANTT podaci: &1"},
	
				{"JNetError.OK",
                    "Bez greške"},
                {"JNetError.UNKNOWN_ERROR",
                    "Nepoznati broj greške: &1"},
                {"JNetError.CUSTOM_ERROR",
                    "&1"},
                {"JNetError.VM_NOT_SUPPORTED",
                    "Java VM nije podržan: &1.\nIzvodite JNet na Java VM koji ne podržava JNet. Tražite od sistemskog administratora VM koji izvodi JNet"},
                {"JNetError.XML",
                    "XML greška sintaksičke analize\n&1"},
                {"JNetError.INITIALISATION",
                    "Greška pokretanja. JNet mora početi važećim fajlom podataka"},
                {"JNetError.FILE_NOT_FOUND",
                    "Nije moguće otvoriti resurs '&1'.\n Razlog je pisan u fajl protokola (Java Console). Postavite nivo praćenja na \"2\" i ponovo izvedite JNet ako su potrebne specifičnije poruke."},
                {"JNetError.MALFORMED_SERVER_URL",
                    "Nevažeći server URL: '&1'"},
                {"JNetError.SERVER_NOT_FOUND",
                    "Ne može se otvoriti veza sa serverom '&1'"},
                {"JNetError.WRITE_TO_SERVER",
                    "Ne može se poslati fajl '&1' na server"},
                {"JNetError.ILLEGAL_FILE_NAME",
                    "Nevažeći naziv fajla: '&1'"},
                {"JNetError.UNKNOWN_FORMAT_READ",
                    "Format podataka nije podržan za čitanje: '&1'"},
                {"JNetError.UNKNOWN_FORMAT_WRITE",
                    "Format datuma nije podržan za pisanje: '&1'\nOva konfiguracija JNet podržava sledeće izlazne formate: XML (standard), GML, DOT&2&3"},
                {"JNetError.UNKNOWN_FORMAT_WRITE.2",
                    "i sledeći(e) format(e) slike:"},
                {"JNetError.NO_PRINTING",
                    "Okruženje u kojem JNet izvođenja ne dozvoljavaju štampanje"},
                {"JNetError.NO_PRINTER",
                    "Štampač nije instaliran. Instalirajte štampač i pokušajte ponovo...\n\nDetalji izuzetka: &1"},
                {"JNetError.DATA_NO_VERSION",
                    "Nisu nađene informacije o verziji u XML oznaci <&1>. Ova verzija JNet podržava verziju &2 ili više"},
                {"JNetError.DATA_WRONG_VERSION",
                    "Pogrešna verzija XML oznake <&1>: &2. Ova verzija JNet podržava verziju &3 ili nižu"},
                {"JNetError.DATA_INCOMPATIBLE",
                    "Podaci u fajlu &1 nisu dosledni sa ovom instancom JNet. Ponovo pokrenite JNet s parametrom \"-appname=&2\"."},
                {"JNetError.DATA_NO_GRAPH",
                    "Nisu nađeni podaci modela grafika u nizu podataka &1"},
                {"JNetError.DATA_SEMANTICS",
                    "Greška u podacima: &1"},
                {"JNetError.APPLET_CONNECTION",
                    "Problemi u Applet/vezi servera (getCodeBase())"},
                {"JNetError.HREF_NOT_FOUND",
                    "Fajl resursa (&1) referenciran u fajlu podataka se ne može učitati: &2"},

                        // graph editing errors
                {"JNetError.GRED_SOCKET_OCCUPIED",
                    "Ovaj socket je zauzet!"},
                {"JNetError.GRED_CYCLE",
                    "Ova veza bi kreirala nevažeći ciklus"},
                {"JNetError.GRED_DELEG_SOCKET_OCC",
                    "Ne može se izbrisati ova veza jer je odgovarajući socket zauzet"},
                {"JNetError.GRED_NOT_A_TREE",
                    "Struktura pod čvorom '&1' nije stablo"},
                {"JNetError.GRED_ILLEGAL_NODE_POS",
                    "Označeni čvor(ovi) imaju nevažeće pozicije. Pomerite u slobodne pozicije"},
                {"JNetError.GRED_DELETE_MIN_EDGE",
                    "Ne može se izbrisati ova veza jer je minimalni broj veza za čvor '&1' dostignut"},

                        // control commands
                {"JNetError.CMD_APPLET_NOT_READY",
                    "Greška JNet naredbe: Applet nije spreman za obradu naredbe"},
                {"JNetError.CMD_EMPTY_CMD_STRING",
                    "Greška JNet naredbe: Prazan niz naredbi"},
                {"JNetError.CMD_UNKNOWN_COMMAND",
                    "Greška JNet naredbe: Nepoznata naredba: '&1'"},
                {"JNetError.CMD_COMMAND_DISABLED",
                    "Greška JNet naredbe: Naredba '&1' je (trenutno) deaktivirana"},
                {"JNetError.CMD_UNKNOWN_WINID",
                    "Greška JNet naredbe: Nepoznati ID prozora: '&1'"},
                {"JNetError.CMD_EMPTY_WINID",
                    "Greška JNet naredbe: ID prozora ne sme biti prazan"},
                {"JNetError.CMD_DUPLICATE_WINID",
                    "Greška JNet naredbe: ID dvostrukog prozora: '&1'"},
                {"JNetError.CMD_NOTHING_SELECTED",
                    "Greška JNet naredbe: Naredba &1 zahteva odabir najmanje jednog objekta (a ovde nije tako)"},
                {"JNetError.CMD_ILLEGAL_OBJECT_REF",
                    "Greška JNet naredbe: Nevažeća referenca objekta (&1) za naredbu '&2'"},
                {"JNetError.CMD_ILGL_OBJ_FOR_CMD",
                    "Greška JNet naredbe: Nevažeći tip objekta (&1) za naredbu '&2'"},
                {"JNetError.CMD_ILLEGAL_PARAMTERS",
                    "Greška JNet naredbe: Nevažeći parametri (&1) za naredbu '&2'"},
                {"JNetError.CMD_NO_MODEL",
                    "Greška JNet naredbe: Naredba &1 zahteva model (koji ne postoji)"},
                {"JNetError.CMD_MODEL_NOT_EDITABLE",
                    "Greška JNet naredbe: Trenutni model se ne može uređivati"},
                {"JNetError.CMD_WAIT_INTERRUPTED",
                    "Greška JNet naredbe: Čekaj rezultat naredbe prekinut nakon &1 sekundi"},

                {"JNetError.TYPE_UNKNOWN",
                    "Tip '&1' nepoznat za klasu '&2'"},
                {"JNetError.TYPE_ILLEGAL",
                    "Nevažeći tip: &1"},

                        // layouter errors
                {"JNetError.LAYOUTER_NO_JAR",
                    "Nisu nađene klase za uređivač izgleda tipa &1"},
                {"JNetError.LAYOUTER_NO_MEMORY",
                    "Greška memorije tokom prikaza izgleda. Pokušajte da izmenite izgled opcije ili povećate Java prostor (vidi OSS belešku 1014381)"},
                {"JNetError.LAYOUTER_EXCEPTION",
                    "Izuzetak uređivača izgleda: &1\nUređivač izgleda je prijavio grešku. Možete nastaviti i sačuvati vaš rad ali izgled čvorova, veza i etiketa najverovatnije neće biti optimalan"},

                        // filter errors
                {"JNetError.NO_FILTER_SPECIFIED",
                    "Nije određen filter za operaciju filtera"},
                {"JNetError.EMPTY_FILTER_REFERENCE",
                    "Operacija filtera zahteva praznu referencu"},
                {"JNetError.ILGL_FILTER_REFERENCE",
                    "Referenca za filter '&1' nema poklapanja za ovaj graf\nReferenca je određena kao '&2'. Mora biti ID čvora, lista ID čvorova (odvojena zarezima) ili prazna (tj. trenutni odabir). Ako nije prazna mora postojati svaki ID čvora"},
                {"JNetError.EMPTY_FILTER_SET",
                    "Operacija filtera je rezultirala praznim skupom čvorova"},

                        // application error
                {"JNetError.APPLICATION",
                    "Greška aplikacije: &1"},
                {"JNetError.LAST",
                    "Ova greška ne treba da se pojavljuje"},


                //------------------------------------------------------
                //-- Commands (incl. labels, tooltips, etc.)
                //------------------------------------------------------
                {"CMD.CHAR_MNEMONIC",                   "&"        },

                //-- Events for applet relevant commands
                {"CMD.SWITCH_FRAME.TOOLTIP",            "Zameni okvire za uređivača" },

                //-- File Menu
                {"CMD.FILE",                            "&fajl"       },

                {"CMD.NEW",                             "&novo"       },
                {"CMD.NEW.TOOLTIP",                     "Kreiraj novi model"},

                {"CMD.OPEN",                            "Otvori..."},
                {"CMD.OPEN.TOOLTIP",                    "Učitaj novi model"},

                {"CMD.INSERT",                          "&unesi..." },
                {"CMD.INSERT.TOOLTIP",                  "Unesi nove podatke u trenutni model"  },

                {"CMD.LOAD_LAST_SAVED",                 "Učitaj poslednju verziju dokumenta"},
                {"CMD.LOAD_LAST_SAVED.TOOLTIP",         "Učitaj podatke koji su poslednji sačuvani"  },

                {"CMD.SAVE",                            "&sačuvaj"    },
                {"CMD.SAVE.TOOLTIP",                    "Sačuvaj trenutni model"},

                {"CMD.SAVE_AS",                         "Sačuvaj kao..."},
                {"CMD.SAVE_AS.TOOLTIP",                 "Sačuvaj kao..." },

                {"CMD.INSERT",                          "&unesi..." },

                {"CMD.PRINT",                           "Štampaj..."},
                {"CMD.PRINT.TOOLTIP",                   "Štampaj trenutni model"},
                {"CMD.PRINT_PREVIEW",                   "Izgled pre štampanja..."},
                {"CMD.PRINT_PREVIEW.TOOLTIP",           "Konfiguriši štampani materijal"},
                {"CMD.PRINT_PAGE",                      "Štampaj na jednoj stranici..."},

                {"CMD.EXPORT",                          "Izvoz kao &Bitmap..."    },

                {"CMD.OPTIONS",                         "&Opcije"  },
                {"CMD.OPTIONS.TOOLTIP",                 "Uredi JNet opcije"  },

                {"CMD.CLOSE",                           "Zatvori"  },

                {"CMD.EXIT",                            "Izađi"    },


                //-- Edit Menu
                {"CMD.EDIT",                            "&Uredi"   },

                {"CMD.UNDO",                            "Poništi"     },
                {"CMD.UNDO.TOOLTIP",                    "Poništi poslednju radnju"},

                {"CMD.REDO",                            "&ponovo uradi"     },
                {"CMD.REDO.TOOLTIP",                    "Obnovi poslednju radnju 'Poništi urađeno'"},

                {"CMD.CUT",                             "Iseci"       },
                {"CMD.CUT.TOOLTIP",                     "Izbriši & kopiraj u prelaznu memoriju"},

                {"CMD.COPY",                            "Kopiraj" },
                {"CMD.COPY.TOOLTIP",                    "Kopiraj u prelaznu memoriju"},

                {"CMD.PASTE",                           "&zalepi" },
                {"CMD.PASTE.TOOLTIP",                   "Zalepi iz prelazne memorije"  },

                {"CMD.EXTRACT",                         "Ekstrahuj" },
                {"CMD.EXTRACT.TOOLTIP",                 "Kopiraj u novi dokument"  },

                {"CMD.DELETE",                          "&Izbriši" },

                {"CMD.SELECT",                          "&odaberi" },
                {"CMD.SELECT_ALL",                      "Odaberi sve"  },

                {"CMD.FIND",                            "&nađi"    },
                {"CMD.FIND.TOOLTIP",                    "Nađi čvorove za etikete" },

                {"CMD.FIND_AGAIN",                      "Nađi ponovo"  },

                {"CMD.COLLAPSE",                        "Sažmi" },
                {"CMD.COLLAPSE.TOOLTIP",                "Sažmi čvor(ove) ili stablo spremnika"   },

                {"CMD.EXPAND",                          "Proširi"},
                {"CMD.EXPAND.TOOLTIP",                  "Proširi čvor(ove) ili stablo spremnika"},

                {"CMD.GRAPH_PROPS",                     "Uredi svojstva grafika..."  },
                {"CMD.NODE_PROPS",                      "Uredi svojstva čvora..."  },
                {"CMD.NODE_ADD",                        "Dodaj čvor(ove)"  },
                {"CMD.NODE_REMOVE",                     "Ukloni čvor(ove)"  },
                {"CMD.SOCKET_ADD",                      "Dodaj unos čvora"  },
                {"CMD.SOCKET_REMOVE",                   "Ukloni unos čvora"  },
                {"CMD.EDGE_ADD",                        "Dodaj vezu"  },
                {"CMD.EDGE_REMOVE",                     "Ukloni vezu"  },
                {"CMD.EDGE_PROPS",                      "Uredi svojstva veze..."  },


                //-- View Menu
                {"CMD.VIEW",                            "Pogled"  },

                {"CMD.SET_VIEWPORT",                    "&pomeri prozor"     },
                {"CMD.SET_VIEWPORT.TOOLTIP",            "Pomeri prozor na određenu poziciju" },

                {"CMD.FIT",                             "Prilagodi prozoru"   },
                {"CMD.ZOOM_IN",                         "Uvećaj" },
                {"CMD.ZOOM_IN.TOOLTIP",                 "Uvećaj" },
                {"CMD.ZOOM_OUT",                        "Umanji"},
                {"CMD.ZOOM_OUT.TOOLTIP",                "Umanji"},
                {"CMD.ZOOM_RESET",                      "Uveličaj prvobitnu veličinu" },

                {"CMD.TOGGLE_GRID",                     "Zameni mrežu u pozadini" },
                {"CMD.TOGGLE_GRID.TOOLTIP",             "Zameni mrežu u pozadini" },

                {"CMD.NAVIGATE",                        "Zameni pogled usmeravanja" },
                {"CMD.NAVIGATE.TOOLTIP",                "Zameni prozor usmeravanja" },

                {"CMD.CENTER_NODE",                     "Pomeri prozor za čvor" },
                {"CMD.CENTER_NODE.TOOLTIP",             "Pomerite prozor dok navedeni čvor ne postane vidljiv"},


                //-- Graph Menu
                {"CMD.FILTER",                          "Filtriraj"       },
                {"CMD.FILTER.TOOLTIP",                  "Izvrši trenutnu operaciju filtera" },

                {"CMD.FILTER_OPTIONS",                  "Opcije filtera..."     },
                {"CMD.FILTER_OPTIONS.TOOLTIP",          "Kreiraj i promeni filtere" },


                //-- Help Menu
                {"CMD.HELP",                            "Pomoć"},
                {"CMD.HELP_HELP",                       "Pomoć..."},
                {"CMD.HELP_ABOUT",                      "O JNet..."},
                {"CMD.HELP_ABOUT.TOOLTIP",              "Vidi polje 'O'" },


                //-- ToolBar and ComboBoxes
                {"CMD.ZOOM",                            "Uveličaj"},
                {"CMD.ZOOM.TOOLTIP",                    "Uveličaj trenutni pogled"},
                {"CMD.ZOOM.VALUES",                     "50 %,100 %,150 %,200 %,300 %,400 %,FIT"},
                
                {"CMD.LAYOUT",                          "Izgled"},
                {"CMD.LAYOUT.TOOLTIP",                  "Automatski izgled za trenutni model"},
                {"CMD.LAYOUT.VALUES",                   "Nasumično,stablo,hijerarhijski"},
                {"CMD.LAYOUT_OPTIONS",                  "Opcije izgleda"},
                {"CMD.LAYOUT_OPTIONS.TOOLTIP",          "Opcije za automatski uređivač izgleda"},
                
                {"CMD.LOADGUID.TOOLTIP",                "Učitaj podatke iz GUID"},


                //------------------------------------------------------
                // @GEN_SECTION Member/frame titles
                //------------------------------------------------------
                {"JNetApplet.TITLE",                    "JNet &1 - [&2&3]"},
                {"JNetApplet.TITLE_NAVIGATION",         "JNet usmeravanje"},
                {"JNetApplet.TITLE_PREVIEW",            "JNet izgled pre štampanje"},

                {"JNcAbout.TITLE",                      "O JNet"},

                {"JNcAbout.VERSION",                    "Verzija"},
                {"JNcAbout.APPVERSION",                 "verzija_"},
                {"JNcAbout.COPYRIGHT",                  "Autorsko pravo (c) 2001-&1 Example Corp"},
                {"JNcAbout.BUILD",                      "Build"},
                {"JNcAbout.BUILD_DETAILS",              "Dodatne informacije o build"},
                {"JNcAbout.BUILD_VM",                   "VM"},
                {"JNcAbout.BUILD_DATE",                 "Datum"},
                {"JNcAbout.BUILD_HOST",                 "Glavni kompjuter"},
                {"JNcAbout.MAKE_RELEASE",               "Kreiraj verziju"},
                {"JNcAbout.DC_RELEASE",                 "DC verzija"},
                {"JNcAbout.P4_SERVER",                  "Izvorni server"},
                {"JNcAbout.P4_CHANGELIST",              "Lista promene"},
                {"JNcAbout.SRC_DETAILS",                "Izvorna verzija"},
                {"JNcAbout.N_A",                        "Nije definisano"},

                {"JNcStatusBar.READY",                  "Spremno"},
                {"JNcStatusBar.NODES",                  "Čvorovi"},
                {"JNcStatusBar.LINKS",                  "Veze"},
                {"JNcStatusBar.SIZE",                   "Veličina"},

                {"JNcJNetOptionsDialog.TITLE",          "Opcije JNet"},
                {"JNcJNetOptionsDialog.L.TRACELVL",     "Nivo praćenja"},
                {"JNcJNetOptionsDialog.L.UI",           "Izgled"},

                {"JNcAppWindow.CONFIRM_SAVED",          "Fajl &1 sačuvan"},
                {"JNcAppWindow.FN_EXTRACTION",          "Ekstrahuj &1 od &2"},

                {"JNcDrawingArea.CMD.GRAPH",            "Graf"},
                {"JNcDrawingArea.CMD.NODE",             "Čvor"},
                {"JNcDrawingArea.CMD.EDGE",             "Veza"},
                           
                {"JNcDialogFrame.CMD.OK",               "OK"},
                {"JNcDialogFrame.CMD.CANCEL",           "Odustani"},

                // @GEN_END Member/frame titles

                {"JNcOptionDialog.CONF_OVER.TITLE",     "Potvrdi pisanje preko fajla"},
                {"JNcOptionDialog.CONF_OVER.MSG",
                    "Fajl '&1' već postoji. Da li želite da pišete preko njega?"},
                {"JNcOptionDialog.SAVE_MODEL.TITLE",    "Sačuvaj trenutni model"},
                {"JNcOptionDialog.SAVE_MODEL.MSG",
                    "Trenutni model nije sačuvan. Da li želite da ga sačuvate?"},
                   
                {"JNcFileChooser.CONF_OVER.TITLE",      "Potvrdi pisanje preko fajla"},
                {"JNcFileChooser.CONF_OVER.MESSAGE",
                    "Fajl '&1' već postoji. Da li želite da pišete preko njega?"},
                {"JNcFileChooser$Filter.FILETYPE",      "&1 fajlova"},

                {"JNcErrDlg.TITLE",                     "&1 &2 obaveštenje (Build &3)"},
                {"JNcErrDlg.ERROR",                     "Greška"},
                {"JNcErrDlg.EXCEPTION",                 "Izuzetak"},
                {"JNcErrDlg.DETAILS",                   "Detalji greške"},
                {"JNcErrDlg.MORE_DETAILS",              "Više detalja"},
                {"JNcErrDlg.LINE",                      "Linija"},
                {"JNcErrDlg.COL",                       "Kolona"},
                {"JNcErrDlg.IDS",                       "ID"},
                {"JNcErrDlg.SOURCE",                    "Izvorni dokument"},
                {"JNcErrDlg.CALLSTACK",                 "Stog poziva"},
                {"JNcErrDlg.CMD.CONFIRM",               "Potvrdi"},
                {"JNcErrDlg.CMD.CONFIRM.TOOLTIP",       "Kliknite ovde za potvrdu greške i nastavite JNet"},
                {"JNcErrDlg.CMD.CCOPY",                 "Kopiraj u prelaznu memoriju"},
                {"JNcErrDlg.CMD.CCOPY.TOOLTIP",         "Kliknite ovde za kopiranje dugog teksta u prelaznu memoriju sistema"},
                {"JNcErrDlg.CMD.IGNORE",                "Zanemari"},
                {"JNcErrDlg.CMD.IGNORE.TOOLTIP",        "Zanemarite ovaj izuzetak (i nastavite)"},
                {"JNcErrDlg.CMD.ABORT",                 "Zaustavi JNet"},
                {"JNcErrDlg.CMD.ABORT.TOOLTIP",         "Prekini izvršenje programa"},
                {"JNcErrDlg.CMD.RESTART",               "Pokušaj ponovno pokretanje"},
                {"JNcErrDlg.CMD.RESTART.TOOLTIP",       "Prekinite ovu sesiju i pokrenite novu"},

                // @GEN_SECTION JNcFindDialog
                {"JNcFindDialog.TITLE",                 "Nađi JNet"},
                {"JNcFindDialog.L.FIND_WHAT",           "Nađi:"},
                {"JNcFindDialog.L.MATCH_WORD",          "Uskladi samo celu reč"},
                {"JNcFindDialog.L.MATCH_CASE",          "Uskladi mala i velika slova"},
                {"JNcFindDialog.L.INCLUDE_EDGES",       "Uključi etikete veze"},
                {"JNcFindDialog.L.INCLUDE_HIDDEN",      "Uključi skrivene objekte"},
                {"JNcFindDialog.L.INCLUDE_TABLE",       "Uključi tabelu(e)"},
                {"JNcFindDialog.L.STATUS",              "Broj nađenih stavki:"},
                           
                {"JNcFindDialog.CMD.FIND_NEXT",         "Nađi sledeće"},
                {"JNcFindDialog.CMD.MARK_ALL",          "Odaberi sve"},
                {"JNcFindDialog.CMD.CANCEL",            "Odustani"},

                {"JNetLayouter.DEFAULT_OPTIONS",        "Nema opcija za konfiguraciju za ovaj uređivač izgleda"},
                {"JNetLayouter.WORKING_MESSAGE",        "Uređivač izgleda u obradi - sačekajte..."},


                //------------------------------------------------------
                // Layouter Options
                //------------------------------------------------------
                {"YOptsDlg.STYLE",                      "Stil izgleda"  },
                {"YOptsDlg.STYLE.PENDULUM",             "Klatno" },
                {"YOptsDlg.STYLE.LINEAR_SEGMENTS",      "Linearni segmenti"     },
                {"YOptsDlg.STYLE.POLYLINE",             "Polilinija" },
                {"YOptsDlg.STYLE.TREE",                 "Stablo"  },
                {"YOptsDlg.STYLE.SIMPLEX",              "Simpleks" },
                {"YOptsDlg.STYLE.BCC_COMPACT",          "Kompaktno" },
                {"YOptsDlg.STYLE.BCC_ISOLATED",         "Izolovano" },
                {"YOptsDlg.STYLE.SINGLE_CYCLE",         "Pojedinični ciklus" },

                {"YOptsDlg.OFFSET",                     "Razmaci" },
                {"YOptsDlg.OFFSET_HORZ",                "Horizontalno"},
                {"YOptsDlg.OFFSET_VERT",                "Vertikalno"},

                {"YOptsDlg.DISTANCES",                  "Minimalne razdaljine"},
                {"YOptsDlg.DIST_LAYERS",                "Između omotača"},
                {"YOptsDlg.DIST_NODES",                 "Između čvorova"},
                {"YOptsDlg.DIST_EDGES",                 "Između veza"},
                {"YOptsDlg.DIST_HORZ",                  "Horizontalno"},
                {"YOptsDlg.DIST_VERT",                  "Vertikalno"},

                {"YOptsDlg.GENTREE_OPTS",               "Posebne opcije stabla"},
                {"YOptsDlg.RP",                         "Postavka više korena"},
                {"YOptsDlg.RP.NODE_DISTANCE",           "Na osnovu udaljenosti čvora"},
                {"YOptsDlg.RP.EVADE_SUBTREE",           "Očisti susedna stabla"},
                {"YOptsDlg.CP",                         "Postavljanje podređenog čvora"},
                {"YOptsDlg.CP.HORIZONTAL_DOWNWARD",     "Horizontalno prema dole"},
                {"YOptsDlg.CP.HORIZONTAL_UPWARD",       "Horizontalno prema gore"},
                {"YOptsDlg.CP.VERTICAL_TO_LEFT",        "Vertikalno na levo"},
                {"YOptsDlg.CP.VERTICAL_TO_RIGHT",       "Vertikalno na desno"},
                {"YOptsDlg.RA",                         "Poravnanje korena"},
                {"YOptsDlg.RA.LEADING_OFFSET",          "Ispred podređenih čvorova"},
                {"YOptsDlg.RA.LEADING",                 "U prvi podređeni čvor"},
                {"YOptsDlg.RA.CENTER",                  "U sredinu podređenih čvorova"},
                {"YOptsDlg.RA.MEDIAN",                  "U sredinu tačaka povezivanja"},
                {"YOptsDlg.RA.TRAILING",                "U poslednji podređeni čvor"},
                {"YOptsDlg.RA.TRAILING_OFFSET",         "Iza svih podređenih čvorova"},
                {"YOptsDlg.RS",                         "Stil plana operacije"},
                {"YOptsDlg.RS.FORK",                    "Prelomljene linije; prelomi blizu podređenih čvorova"},
                {"YOptsDlg.RS.FORK_AT_ROOT",            "Prelomljene linije; prelomi blizu korenskog čvora"},
                {"YOptsDlg.RS.POLY_LINE",               "Prave linije za konektor podstabla"},
                {"YOptsDlg.RS.STRAIGHT",                "Prisilne prave veze"},

                {"YOptsDlg.LINES",                      "Opcije linije"},
                {"YOptsDlg.LINES_BENT",                 "Stil"},
                {"YOptsDlg.LINES_BENT_GROUPING",        "Bus Design"},
                {"YOptsDlg.DEV_ANGLE",                  "Maksimalni ugao odstupanja"},
                {"YOptsDlg.BENT",                       "Ortogonalno"},
                {"YOptsDlg.BUS_DESIGN",                 "(samo ortogonalni redovi)"},

                {"YOptsDlg.LINES_LABELS",               "Oznake" },
                {"YOptsDlg.LABELS",                     "Izgled redova veza" },
                {"YOptsDlg.LPOS_CUSTOM",                "Jedinstveni izgled etikete" },
                {"YOptsDlg.LABELS_POS",                 "Pozicije teksta" },
                {"YOptsDlg.LPosAlongLn.SOURCE",         "Izvor" },
                {"YOptsDlg.LPosAlongLn.CENTER",         "Sredina" },
                {"YOptsDlg.LPosAlongLn.TARGET",         "Cilj" },
                {"YOptsDlg.LPosAlongLn.ANYWHERE",       "Bilo gde" },
                {"YOptsDlg.LPosOnLn.LEFT",              "Levo (od izvornog čvora)" },
                {"YOptsDlg.LPosOnLn.OVER",              "Iznad" },
                {"YOptsDlg.LPosOnLn.RIGHT",             "Desno (od izvornog čvora)" },

                //------------------------------------------------------
                //-- Picker, et al. for following fixed displayNames
                //------------------------------------------------------
                {"JNetLayouter.Type.RANDOM",    "Nasumice"},
                {"JNetLayouter.Type.TREE",      "Stablo"},
                {"JNetLayouter.Type.GENERIC_TREE", "Generičko stablo"},
                {"JNetLayouter.Type.HIERARCHIC","Hijerarhijsko"},
                {"JNetLayouter.Type.HIER_INC",  "Hijerarhijsko povećanje"},
                {"JNetLayouter.Type.CIRCULAR",  "Kružni"},
                {"JNetLayouter.Type.ORGANIC",   "Organsko"},
                {"JNetLayouter.Type.EDGE_ROUTER", "Periferni ruter"},
                {"JNetLayouter.Type.UML_SEQUENCE", "Dijagram UML redosleda"},
                {"JNetLayouter.Type.INNER_NODES", "Unutrašnji čvorovi"},
                {"JNetLayouter.Type.PROJECT",   "Mreža projekta"},

                {"JNcLayoutDialog.TITLE",           "Opcije uređivača izgleda JNet"},
                {"JNcLayoutDialog.L.LAYOUT_TYPE",   "Aktivni tip izgleda"},
                {"JNcLayoutDialog.L.LAYOUT_POLICY", "Strategija izgleda"},
                {"JNcLayoutDialog.L.EACH_CHANGE",   "Izgled nakon svake promene"},
                {"JNcLayoutDialog.L.ON_DEMAND",     "Izgled po želji"},
                {"JNcLayoutDialog.L.RESCALE",       "Ponovo skaliraj nakon izgleda"},
                {"JNcLayoutDialog.L.LAYOUT_PROPS",  "Opcije za tipove izgleda"},
                {"JNcLayoutDialog.L.LAYOUT_NAME",   "Naziv izgleda & verzija:"},
                {"JNcLayoutDialog.CMD.OK",          "OK"},
                {"JNcLayoutDialog.CMD.CANCEL",      "Odustani"},
                {"JNcLayoutDialog.CMD.DOLAYOUT",    "Izgled"},

                {"JNetGraphFilter.CUSTOM",          "Korisnički definisan filter"},
                

                // @GEN_SECTION Dialogs
                {"JNcFilterDialog.TITLE",               "Opcije JNet filtera"   },

                {"JNcFilterDialog.L.NAME",              "Naziv filtera:"   },

                {"JNcFilterDialog.TITLE.REFERENCE",     "Referenca"   },

                {"JNcFilterDialog.L.REFERENCE",         "Referentni čvor(ovi):"   },
                {"JNcFilterDialog.DEF_REFERENCE",       "<- Trenutni odabir ->"   },


                {"JNcFilterDialog.TITLE.FILTER",        "Filter"   },

                {"JNcFilterDialog.L.PREDECESSORS",      "Prethodnici"  },
                {"JNcFilterDialog.L.SUCCESSORS",        "Naslednici"  },
                {"JNcFilterDialog.L.CYCLES",            "Uključi cikluse"  },
                {"JNcFilterDialog.INFINITE",            "Beskonačno"  },
                {"JNcFilterDialog.L.LEVELS",            "Nivo(i)"  },
                {"JNcFilterDialog.L.MAXLEVELS",         "Maksimalni broj nivoa:"  },
                {"JNcFilterDialog.L.INC_REF",           "Uključi referencu"  },
                {"JNcFilterDialog.L.INVERT",            "Okreni (dodatak rezultata)"  },

                {"JNcFilterDialog.TITLE.ACTION",        "Radnja"   },

                {"JNcFilterDialog.L.ACTION",            "Šta uraditi sa skupom rezultata:"},

                {"JNcFilterDialog.CMD.OK",              "OK"                            },
                {"JNcFilterDialog.CMD.CANCEL",          "Odustani"                      },
                {"JNcFilterDialog.CMD.DOFILTER",        "Izvrši"                      },
                

                //-- JNcNodeDialog
                {"JNcNodeDialog.TITLE",                 "Svojstva čvora &1"},

                {"JNcNodeDialog.ID",                    "Čvor '&1'"},
                {"JNcNodeDialog.L.LABEL",               "Oznaka čvora #&1:"},

                {"JNcNodeDialog.CMD.OK",                "OK"},
                {"JNcNodeDialog.CMD.CANCEL",            "Odustani"},


                //-- JNcEdgeDialog
                {"JNcEdgeDialog.TITLE",                 "Svojstva veze od '&1' do '&2'"},

                {"JNcEdgeDialog.L.TYPE",                "Tip veze:"},
                {"JNcEdgeDialog.L.LABELS",              "Etikete veze"},
                {"JNcEdgeDialog.L.BENDING_STRATEGY",    "Postupak prelamanja"},
                {"JNcEdgeDialog.BS.SOURCE",             "Pri izvoru"},
                {"JNcEdgeDialog.BS.CENTER",             "Centrirano"},
                {"JNcEdgeDialog.BS.TARGET",             "Pri cilju"},
                {"JNcEdgeDialog.BS.SMART",              "Inteligentno"},
                {"JNcEdgeDialog.BS.LAYERED",            "Odvoji od drugih izlaznih veza"},
                {"JNcEdgeDialog.L.LABEL",               "Etiketa veze #&1:"},
                {"JNcEdgeDialog.L.COLOR",               "Boja veze:"},
                {"JNcEdgeDialog.L.THICKNESS",           "Debljina veze:"},

                {"JNcPreviewArea.PORTRAIT",             "Uspravno"},
                {"JNcPreviewArea.LANDSCAPE",            "Položeno"},
                {"JNcPreviewArea.PAGE_NUMBERS",         "Štampaj brojeve stranica"},
                {"JNcPreviewArea.SNAP_GRID",            "Poravnaj na mreži"},
                {"JNcPreviewArea.ZOOM_PREVIEW",         "Prethodni prikaz uveličanja"},
                {"JNcPreviewArea.SCALE_GRAPH",          "Skaliraj graf"},
                {"JNcPreviewArea.NUM_PAGES",            "Broj stranica"},
                {"JNcPreviewArea.NUM_PAGES_HORZ",       "Horizontalno"},
                {"JNcPreviewArea.NUM_PAGES_VERT",       "Vertikalno"},
                {"JNcPreviewArea.CANCEL",               "Zatvori"},
                {"JNcPreviewArea.PRINT",                "Štampaj"},
                {"JNcPreviewArea.PAGE",                 "Stranica"},
                {"JNcPreviewArea.PRINTER",              "Štampač"},
                {"JNcPreviewArea.PAGESIZE",             "Veličina stranice"},
                {"JNcPreviewArea.PRINT_IMDT",           "Štampaj odmah!"},

                // @GEN_SECTION PaperSizeBackend Names
                {"Prt.MSz.a",                           "Letter/ANSI A"},
                {"Prt.MSz.b",                           "Tabloid/ANSI B"},
                {"Prt.MSz.c",                           "ANSI C"},
                {"Prt.MSz.d",                           "ANSI D"},
                {"Prt.MSz.e",                           "ANSI E"},
                {"Prt.MSz.f",                           "ANSI F"},
                {"Prt.MSz.executive",                   "Executive"},
                {"Prt.MSz.folio",                       "Folio"},
                {"Prt.MSz.invoice",                     "Statement"},
                {"Prt.MSz.iso-a0",                      "A0" },
                {"Prt.MSz.iso-a1",                      "A1" },
                {"Prt.MSz.iso-a2",                      "A2" },
                {"Prt.MSz.iso-a3",                      "A3" },
                {"Prt.MSz.iso-a4",                      "A4" },
                {"Prt.MSz.iso-a5",                      "A5" },
                {"Prt.MSz.iso-a6",                      "A6" },
                {"Prt.MSz.iso-a7",                      "A7" },
                {"Prt.MSz.iso-a8",                      "A8" },
                {"Prt.MSz.iso-a9",                      "A9" },
                {"Prt.MSz.iso-a10",                     "A10" },
                {"Prt.MSz.iso-b0",                      "B0" },
                {"Prt.MSz.iso-b1",                      "B1" },
                {"Prt.MSz.iso-b2",                      "B2" },
                {"Prt.MSz.iso-b3",                      "B3" },
                {"Prt.MSz.iso-b4",                      "B4" },
                {"Prt.MSz.iso-b5",                      "B5" },
                {"Prt.MSz.iso-b6",                      "B6" },
                {"Prt.MSz.iso-b7",                      "B7" },
                {"Prt.MSz.iso-b8",                      "B8" },
                {"Prt.MSz.iso-b9",                      "B9" },
                {"Prt.MSz.iso-b10",                     "B10" },
                {"Prt.MSz.iso-c0",                      "Koverta C0" },
                {"Prt.MSz.iso-c1",                      "Koverta C1" },
                {"Prt.MSz.iso-c2",                      "Koverta C2" },
                {"Prt.MSz.iso-c3",                      "Koverta C3" },
                {"Prt.MSz.iso-c4",                      "Koverta C4" },
                {"Prt.MSz.iso-c5",                      "Koverta C5" },
                {"Prt.MSz.iso-c6",                      "Koverta C6" },
                {"Prt.MSz.iso-designated-long",         "Koverta DL" },
                {"Prt.MSz.italian-envelope",            "Koverta Italija" },
                {"Prt.MSz.oufuko-postcard",             "Dupla rotirana japanska razglednica" },
                {"Prt.MSz.japanese-postcard",           "Japanska razglednica" },
                {"Prt.MSz.jis-b0",                      "B0 (JIS)" },
                {"Prt.MSz.jis-b1",                      "B1 (JIS)" },
                {"Prt.MSz.jis-b2",                      "B2 (JIS)" },
                {"Prt.MSz.jis-b3",                      "B3 (JIS)" },
                {"Prt.MSz.jis-b4",                      "B4 (JIS)" },
                {"Prt.MSz.jis-b5",                      "B5 (JIS)" },
                {"Prt.MSz.jis-b6",                      "B6 (JIS)" },
                {"Prt.MSz.jis-b7",                      "B7 (JIS)" },
                {"Prt.MSz.jis-b8",                      "B8 (JIS)" },
                {"Prt.MSz.jis-b9",                      "B9 (JIS)" },
                {"Prt.MSz.ledger",                      "Ledger" },
                {"Prt.MSz.monarch-envelope",            "Koverta Monarch" },
                {"Prt.MSz.na-10x13-envelope",           "Koverta #13 1/2" },
                {"Prt.MSz.na-10x14-envelope",           "Koverta 10x14" },
                {"Prt.MSz.na-10x15-envelope",           "Koverta 10x15" },
                {"Prt.MSz.na-5x7",                      "Fotografija 5x7" },
                {"Prt.MSz.na-6x9-envelope",             "Koverta 6x9" },
                {"Prt.MSz.na-7x9-envelope",             "Koverta 7x9" },
                {"Prt.MSz.na-8x10",                     "Papir za kartoteku 8x10" },
                {"Prt.MSz.na-9x11-envelope",            "Koverta 9x11" },
                {"Prt.MSz.na-9x12-envelope",            "Koverta 9x12" },
                {"Prt.MSz.na-legal",                    "Legal" },
                {"Prt.MSz.na-letter",                   "Letter" },
                {"Prt.MSz.na-number-10-envelope",       "Koverta #10" },
                {"Prt.MSz.na-number-11-envelope",       "Koverta #11" },
                {"Prt.MSz.na-number-12-envelope",       "Koverta #12" },
                {"Prt.MSz.na-number-14-envelope",       "Koverta #14" },
                {"Prt.MSz.na-number-9-envelope",        "Koverta #9" },
                {"Prt.MSz.personal-envelope",           "Koverta #6 3/4" },
                {"Prt.MSz.quarto",                      "Quatro" },
                {"Prt.MSz.tabloid",                     "Tabloid" },

                {"JNcProgressWindow.TITLE",             "Monitor napretka"},
                {"JNcProgressWindow.LOADING",           "Učitavanje podataka iz '&1'..." },
                {"JNcProgressWindow.CREATING",          "Kreiranje objekata grafika..." },
        };


    //------------------------------------------------------------------------
    //-- ListResourceBundle implementation
    //
    public Object[][] getContents ()
    {  // @INTERFACE ListResourceBundle
        // Returns the static array itself rather than a copy, so every instance of this bundle
        // shares one table. ListResourceBundle calls this once per instance when it builds its
        // lookup map, and it expects each row to be a two-element pair whose first element is a
        // String key. A change to an element of contents made before that first lookup would
        // change the texts that lookup returns.
        return contents;
    }


} // JNetTexts_sh
