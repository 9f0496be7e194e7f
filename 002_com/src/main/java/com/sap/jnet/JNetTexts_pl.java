/*
 * Supplies the Polish user-interface texts for JNet as a static table of key and value pairs that
 * the standard Java resource bundle mechanism reads. The keys are grouped by dotted prefixes, such
 * as exception and error codes, menu and toolbar commands, dialogs, layout options and paper
 * sizes. Many values contain markers like "&1", "&2" or "&3" that this class leaves as they are,
 * so callers must fill them in after lookup. Single strings such as "CMD.ZOOM.VALUES" and
 * "CMD.LAYOUT.VALUES" hold comma-separated lists that a caller has to split itself.
 */
package com.sap.jnet;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for a Polish locale by the "_pl" suffix on the base
 * name com.sap.jnet.JNetTexts. Lookups go by key string only, so the numbered block comments
 * inside the table are labels and do not affect results: they restart per group and skip some
 * values, and moving or renumbering rows changes nothing. A key missing here falls through to any
 * parent bundle that getBundle chained in. If no bundle in the chain has the key, getString throws
 * MissingResourceException. Each row must be a two-element array whose first element is a String
 * key and whose second element is the value.
 */
public class JNetTexts_pl extends ListResourceBundle {
  /** Resource strings as key/value pairs */
  static final Object[][] contents = {
      /* 0 */
      { "JNetException.OK", "Bez wyjątku" },
      /* 1 */
      { "JNetException.UNSPEC_EXCEPTION", "Wyjątek JNet: &1" },
      /* 2 */
      { "JNetException.SYSTEM_EXCEPTION", "java.lang.Exception: &1" },
      /* 3 */
      { "JNetException.VM_NOT_SUPPORTED", "Java VM nie jest obsługiwana" },
      /* 4 */
      { "JNetException.ILLEGAL_ARGUMENT", "Niedozwolony argument dla metody &1: &2" },
      /* 5 */
      { "JNetException.OBJ_NOT_INITIALZD", "Obiekt nie zainicjowany: &1; &2" },
      /* 6 */
      { "JNetException.NOT_SUPPORTED", "Funkcja nie jest (jeszcze) obsługiwana: &1" },
      /* 7 */
      { "JNetException.CFG_COMMAND", "Nie znaleziono właściwości polecenia JNet: '&1'" },
      /* 8 */
      { "JNetException.COMPONENT", "Niemożliwe utworzenie składnika JNet '&1'" },
      /* 9 */
      { "JNetException.ABORT", "Przerwano JNet (kod=&1)" },
      /* 10 */
      { "JNetException.XMLS_NO_DOM", "Błąd w schemacie XML: Niemożliwa serializacja &1" },
      /* 11 */
      { "JNetException.XMLS_NO_CLASS", "Błąd w schemacie XML: Nie zarejestrowano klasy dla '&1'" },
      /* 12 */
      { "JNetException.XMLS_WRONG_CLASS", "Błąd w schemacie XML: Klasa '&1' != Klasa '&2'" },
      /* 13 */
      { "JNetException.XMLS_NAME_UNKNOWN", "Błąd w schemacie XML: Nazwa '&1' nie znajduje się w schemacie XML" },
      /* 14 */
      { "JNetException.XML_ENCODING", "Błąd szyfrowania XML (zapis)" },
      /* 15 */
      { "JNetException.XML_DECODING", "Błąd podczas rozszyfrowania XML (odczyt). Linia &1, kolumna &2, komunikat: &3" },
      /* 16 */
      { "JNetException.XML_TYPE_DEF", "?" },
      /* 17 */
      { "JNetException.XML_DEC_RECURSION", "Rekursja odczytu repozytorium typów; ID = '&1'" },
      /* 18 */
      { "JNetException.XML_DEC_NUM_FORMAT", "Błąd podczas rozszyfrowania XML: Niemożliwe wykonanie analizy składni liczb w znaczniku/atrybucie '&1' (&2)'" },
      /* 19 */
      { "JNetException.HTML_FORMAT", "Błąd w formacie HTML ciągu znaków '&1'" },
      /* 20 */
      { "JNetException.GR_INCONSISTENT", "Graf niespójny: &1" },
      /* 21 */
      { "JNetException.GR_PLUG_INDEX", "Graf nie jest spójny: Nieprawidłowy indeks Plug (&2) dla węzła &1: &3" },
      /* 22 */
      { "JNetException.GR_SOCKET_INDEX", "Graf niespójny: Nieprawidłowe gniazdo z indeksem (&2) dla węzła &1: &2" },
      /* 23 */
      { "JNetException.GR_SOCKMIN_REACHED", "Niemożliwe usunięcie gniazda; osiągnięto minimalną liczbę dla węzła &1: &2" },
      /* 24 */
      { "JNetException.GR_SOCKMAX_REACHED", "Niemożliwe usunięcie gniazda; osiągnięto maksymalną liczbę dla węzła &1: &2" },
      /* 25 */
      { "JNetException.GR_LINK_NO_FROM", "Połączenie bez węzła 'from'" },
      /* 26 */
      { "JNetException.GR_FROM_NOT_FOUND", "Nie znaleziono węzła 'from': &1" },
      /* 27 */
      { "JNetException.GR_LINK_NO_TO", "Połączenie bez węzła 'to'" },
      /* 28 */
      { "JNetException.GR_TO_NOT_FOUND", "Nie znaleziono węzła 'to': &1" },
      /* 29 */
      { "JNetException.GR_SOCKET_USE", "Gniazdo z indeksem &2 węzła &1 nie jest gotowe" },
      /* 30 */
      { "JNetException.GANTT_DATA", "Niedozwolone dane GANTT: &1" },
      /* 31 */
      { "JNetError.OK", "Bez błędów" },
      /* 32 */
      { "JNetError.UNKNOWN_ERROR", "Nieznany numer błędu: &1" },
      /* 33 */
      { "JNetError.CUSTOM_ERROR", "&1" },
      /* 34 */
      { "JNetError.VM_NOT_SUPPORTED", "Java VM nie jest obsługiwana: &1.\n Java VM nie jest obsługiwana przez JNet. Proszę zapytać administratora systemu o VM obsługiwaną przez JNet" },
      /* 35 */
      { "JNetError.XML", "Błąd XML podczas analizy składni\n&1" },
      /* 36 */
      { "JNetError.INITIALISATION", "Błąd inicjalizaji: JNet powinien zostać uruchomiony z prawidłowym plikiem danych" },
      /* 37 */
      { "JNetError.FILE_NOT_FOUND", "Nie można otworzyć zasobu '&1'.\nPrzyczyna w pliku logu (Java Console). Jeżeli wymagane sa dokładniejsze informacje, pr. ustawić poziom śledzenia na \"2\" i ponownie uruchomić JNet" },
      /* 38 */
      { "JNetError.MALFORMED_SERVER_URL", "Niedozwolony URL serwera: '&1'" },
      /* 39 */
      { "JNetError.SERVER_NOT_FOUND", "Niemożliwe utworzenie połączenia z serwerem '&1'" },
      /* 40 */
      { "JNetError.WRITE_TO_SERVER", "Niemożliwe wysłanie pliku '&1' na serwer" },
      /* 41 */
      { "JNetError.ILLEGAL_FILE_NAME", "Niedozwolona nazwa pliku: '&1'" },
      /* 42 */
      { "JNetError.UNKNOWN_FORMAT_READ", "Format danych do odczytu nie jest obsługiwany: '&1'" },
      /* 43 */
      { "JNetError.UNKNOWN_FORMAT_WRITE", "Format pliku nie jest obsługiwany dla zapisu: '&1'\nTa konfiguracja JNet obsługuje następujące formaty wyjściowe: XML (standard), GML, DOT&2&3"},
      /* 44 */
      { "JNetError.UNKNOWN_FORMAT_WRITE.2", "i następujący(e) format(y) ekranów:"},
      /* 45 */
      { "JNetError.NO_PRINTING", "Drukowanie nie jest dozwolone w środowisku wykonania JNet" },
      /* 46 */
      { "JNetError.NO_PRINTER", "Nie zainstalowano drukarki. Proszę zainstalować drukarkę i spróbować ponownie ... \n\nSzczegóły wyjątku: &1" },
      /* 47 */
      { "JNetError.DATA_NO_VERSION", "Nie znaleziono informacji o wersji znacznika XML <&1>. Wersja JNet obsługuje &2 lub wyższą" },
      /* 48 */
      { "JNetError.DATA_WRONG_VERSION", "Nieprawidłowa wersja znacznika XML <&1>: &2. Ta wersja JNet obsługuje &3 lub niższą" },
      /* 49 */
      { "JNetError.DATA_INCOMPATIBLE", "Dane w pliku &1 nie są kompatybilne z instancją JNet. Ponowne uruchomienie JNet z parametrem \"-appname=&2\"" },
      /* 50 */
      { "JNetError.DATA_NO_GRAPH", "Nie znaleziono danych dla grafów w rekordzie danych &1" },
      /* 51 */
      { "JNetError.DATA_SEMANTICS", "Błąd w danych: &1" },
      /* 52 */
      { "JNetError.APPLET_CONNECTION", "Problemy z appletem/połączeniem z serwerem (getCodeBase())" },
      /* 53 */
      { "JNetError.HREF_NOT_FOUND", "Niemożliwe wczytanie pliku zasobu (&1) refer. w pliku danych: &2" },
      /* 54 */
      { "JNetError.GRED_SOCKET_OCCUPIED", "To gniazdo jest zajęte" },
      /* 55 */
      { "JNetError.GRED_CYCLE", "To połączenie mogłoby utworzyć niedozwolony cykl" },
      /* 56 */
      { "JNetError.GRED_DELEG_SOCKET_OCC", "Niemożliwe usunięcie tej krawędzi, ponieważ przynależne gniazdo jest zajęte." },
      /* 57 */
      { "JNetError.GRED_NOT_A_TREE", "Struktura pod węzłem '&1' nie jest drzewem" },
      /* 58 */
      { "JNetError.GRED_ILLEGAL_NODE_POS", "Zaznaczone węzły znajdują się w niedozwolonych pozycjach. Przesunięcie na wolne pozycje" },
      /* 59 */
      { "JNetError.GRED_DELETE_MIN_EDGE", "Niemożliwe usunięcie tej krawędzi, ponieważ osiągnięto już min. liczbę wychodzących połączeń dla tego typu węzła '&1'" },
      /* 60 */
      { "JNetError.CMD_APPLET_NOT_READY", "Błąd JNet w poleceniu: Applet nie jest gotowy do przetwarzania polecenia" },
      /* 61 */
      { "JNetError.CMD_EMPTY_CMD_STRING", "Błąd JNet w poleceniu: Pusty ciąg znaków polecenia" },
      /* 62 */
      { "JNetError.CMD_UNKNOWN_COMMAND", "Błąd JNet w poleceniu: Nieznane polecenie: '&1'" },
      /* 63 */
      { "JNetError.CMD_COMMAND_DISABLED", "Błąd JNet w poleceniu: Polecenie '&' jest (obecnie) dezaktywowane" },
      /* 64 */
      { "JNetError.CMD_UNKNOWN_WINID", "Błąd JNet w poleceniu: Nieznany ID okna: '&1'" },
      /* 65 */
      { "JNetError.CMD_EMPTY_WINID", "Błąd JNet w poleceniu: ID okna nie może być pusty" },
      /* 66 */
      { "JNetError.CMD_DUPLICATE_WINID", "Błąd JNet w poleceniu: Podwójny ID okna: '&1'" },
      /* 67 */
      { "JNetError.CMD_NOTHING_SELECTED", "Błąd JNet w poleceniu: Dla polecenia &1 należy wybrać co najmniej jeden obiekt (nie spełniono tego warunku)" },
      /* 68 */
      { "JNetError.CMD_ILLEGAL_OBJECT_REF", "Błąd JNet w poleceniu: Niedozwolona referencja obiektu (&1) dla polecenia '&2'" },
      /* 69 */
      { "JNetError.CMD_ILGL_OBJ_FOR_CMD", "Błąd JNet w poleceniu: Niedozwolony typ obiektu (&1) dla polecenia '&2'" },
      /* 70 */
      { "JNetError.CMD_ILLEGAL_PARAMTERS", "Błąd JNet w poleceniu: Niedozwolony parametr (&1) dla polecenia '&2'" },
      /* 71 */
      { "JNetError.CMD_NO_MODEL", "Błąd JNet w poleceniu: Polecenie &1 wymaga modelu (który obecnie nie istnieje)" },
      /* 72 */
      { "JNetError.CMD_MODEL_NOT_EDITABLE", "Błąd JNet w poleceniu: Aktualny model niemożliwy do edycji" },
      /* 73 */
      { "JNetError.CMD_WAIT_INTERRUPTED", "Błąd JNet w poleceniu: Oczekiwanie na wynik polecenia przerwane po &1 sekundach" },
      /* 74 */
      { "JNetError.TYPE_UNKNOWN", "Typ '&1' dla klasy '&2' nie jest znany" },
      /* 75 */
      { "JNetError.TYPE_ILLEGAL", "Typ niedozowlony: &1" },
      /* 76 */
      { "JNetError.LAYOUTER_NO_JAR", "Nie znaleziono klas dla procedury typu &1" },
      /* 77 */
      { "JNetError.LAYOUTER_NO_MEMORY", "Błąd pamięci podczas tworzenia układu. Proszę podjąć próbę zmiany opcji układu lub zwiększenia miejsca w pamięci Java-Heap (zob. notę 1014381)" },
      /* 78 */
      { "JNetError.LAYOUTER_EXCEPTION", "Wyjątek layouter: &1\nLayouter zgłosił powyższy błąd. Użytkownik może kontynuować i zapamiętać, ale układ węzłów, krawędzi i tekstów prawdopodobnie nie będzie optymalny." },
      /* 79 */
      { "JNetError.NO_FILTER_SPECIFIED", "Nie podano filtra dla operacji filtra" },
      /* 80 */
      { "JNetError.EMPTY_FILTER_REFERENCE", "Operacja filtra wymaga wypełnionej referencji" },
      /* 81 */
      { "JNetError.ILGL_FILTER_REFERENCE", "Ilość referencyjna dla filtra '&1' nie istnieje w tym grafie.\nPodano ilość referncyjną '&2'. Musi ona być ID węzła, (oddzieloną przecinkiem) listą ID węzłów lub musi być pusta (tzn. aktualny wybór). W innym wypadku musi istnieć każdy węzeł." },
      /* 82 */
      { "JNetError.EMPTY_FILTER_SET", "Wynikiem operacji filtra jest pusty rekord węzła" },
      /* 83 */
      { "JNetError.APPLICATION", "Błąd aplikacji: &1" },
      /* 84 */
      { "JNetError.LAST", "Ten błąd nie powinien nigdy wystąpić" },

      /****************
       * Gruppe CMD
       ****************/

      /* 0 */
      { "CMD.CHAR_MNEMONIC", "&"  },
      /* 1 */
      { "CMD.SWITCH_FRAME.TOOLTIP", "Zamiana ramki edytora" },
      /* 2 */
      { "CMD.FILE", "&Plik"  },
      /* 3 */
      { "CMD.NEW", "&Nowe" },
      /* 4 */
      { "CMD.NEW.TOOLTIP", "Tworzenie nowego modelu" },
      /* 5 */
      { "CMD.OPEN", "Otwieranie..."  },
      /* 6 */
      { "CMD.OPEN.TOOLTIP", "Wczytywanie nowego modelu"  },
      /* 7 */
      { "CMD.INSERT", "&Wstawianie..."   },
      /* 8 */
      { "CMD.INSERT.TOOLTIP", "Wstawianie nowych danych do aktualnego modelu"   },
      /* 9 */
      { "CMD.LOAD_LAST_SAVED", "&Wczytanie ostatniej wersji dokumentu"  },
      /* 10 */
      { "CMD.LOAD_LAST_SAVED.TOOLTIP", "Wczytywanie ostatnio zapamiętanych danych"  },
      /* 11 */
      { "CMD.SAVE", "Zapamiętanie"   },
      /* 12 */
      { "CMD.SAVE.TOOLTIP", "Zapamiętanie aktualnego modelu"   },
      /* 13 */
      { "CMD.SAVE_AS", "Zapamiętanie jako..."   },
      /* 14 */
      { "CMD.SAVE_AS.TOOLTIP", "Zapamiętanie jako..."  },
      /* 15 */
      { "CMD.INSERT", "&Wstawianie..." },
      /* 16 */
      { "CMD.PRINT", "Drukowanie..." },
      /* 17 */
      { "CMD.PRINT.TOOLTIP", "Drukowanie aktualnego modelu" },
      /* 18 */
      { "CMD.PRINT_PREVIEW", "Podgląd wydruku..." },
      /* 19 */
      { "CMD.PRINT_PREVIEW.TOOLTIP", "Konfiguracja wydruku" },
      /* 20 */
      { "CMD.PRINT_PAGE", "&Wydruk na 1 stronie..." },
      /* 22 */
      { "CMD.EXPORT", "Eksport jako &bitmapy..." },
      /* 23 */
      { "CMD.OPTIONS", "&Opcje" },
      /* 24 */
      { "CMD.OPTIONS.TOOLTIP", "Edycja opcji JNet" },
      /* 25 */
      { "CMD.CLOSE", "Zamykanie"   },
      /* 26 */
      { "CMD.EXIT", "Koniec"   },


      /****************
       * Gruppe CMD (Fortsetzung)
       ****************/

      /* 28 */
      { "CMD.EDIT", "&Edycja"  },
      /* 29 */
      { "CMD.UNDO", "&Cofanie"   },
      /* 30 */
      { "CMD.UNDO.TOOLTIP", "Cofanie ostatniej czynności"   },
      /* 31 */
      { "CMD.REDO", "&Powtórzenie"  },
      /* 32 */
      { "CMD.REDO.TOOLTIP", "Odtwarzanie ostatniej czynności 'Cofanie'"  },
      /* 33 */
      { "CMD.CUT", "Wycinanie"  },
      /* 34 */
      { "CMD.CUT.TOOLTIP", "Usuwanie i kopiowanie do schowka"  },
      /* 35 */
      { "CMD.COPY", "Kopiowanie"  },
      /* 36 */
      { "CMD.COPY.TOOLTIP", "Kopiowanie do schowka"  },
      /* 37 */
      { "CMD.PASTE", "&Wstawianie"  },
      /* 38 */
      { "CMD.PASTE.TOOLTIP", "Wstawianie ze schowka"  },
      /* 39 */
      { "CMD.EXTRACT", "&Ekstrakcja"  },
      /* 40 */
      { "CMD.EXTRACT.TOOLTIP", "Kopiowanie do nowego dokumentu"  },
      /* 41 */
      { "CMD.DELETE", "Usuwanie"  },
      /* 42 */
      { "CMD.SELECT", "&Wybór"  },
      /* 43 */
      { "CMD.SELECT_ALL", "Wybór &wszystkich" },
      /* 44 */
      { "CMD.FIND", "&Szukanie" },
      /* 45 */
      { "CMD.FIND.TOOLTIP", "Szukanie węzła do oznaczeń" },
      /* 46 */
      { "CMD.FIND_AGAIN", "&Kontynuacja wyszukiwania" },
      /* 47 */
      { "CMD.COLLAPSE", "Zwijanie"  },
      /* 48 */
      { "CMD.COLLAPSE.TOOLTIP", "Zwijanie węzła kontenera lub drzewa"  },
      /* 49 */
      { "CMD.EXPAND", "Rozwijanie"  },
      /* 50 */
      { "CMD.EXPAND.TOOLTIP", "Rozwijanie węzła kontenera lub drzewa"  },
      /* 53 */
      { "CMD.GRAPH_PROPS", "Zmiana właściwości grafu..." },
      /* 54 */
      { "CMD.NODE_PROPS", "Edycja właściwości węzła..." },
      /* 55 */
      { "CMD.NODE_ADD", "Dodawanie węzłów" },
      /* 56 */
      { "CMD.NODE_REMOVE", "Usuwanie węzłów" },
      /* 57 */
      { "CMD.SOCKET_ADD", "Dodawanie wpisu węzła" },
      /* 58 */
      { "CMD.SOCKET_REMOVE", "Usuwanie wpisu węzła" },
      /* 59 */
      { "CMD.EDGE_ADD", "Dodawanie krawędzi" },
      /* 60 */
      { "CMD.EDGE_REMOVE", "Usuwanie krawędzi" },
      /* 61 */
      { "CMD.EDGE_PROPS", "Edycja właściwości krawędzi..." },

      /****************
       * Gruppe CMD (Fortsetzung 2)
       ****************/

      /* 62 */
      { "CMD.VIEW", "&Wgląd"  },
      /* 63 */
      { "CMD.SET_VIEWPORT", "&Przewijanie okna" },
      /* 64 */
      { "CMD.SET_VIEWPORT.TOOLTIP", "Przewijanie w oknie, aż do wyszukania podanej pozycji" },
      /* 65 */
      { "CMD.FIT", "Dostosowanie do okna" },
      /* 66 */
      { "CMD.ZOOM_IN", "Powiększanie" },
      /* 67 */
      { "CMD.ZOOM_IN.TOOLTIP", "Powiększanie" },
      /* 68 */
      { "CMD.ZOOM_OUT", "Pomniejszanie" },
      /* 69 */
      { "CMD.ZOOM_OUT.TOOLTIP", "Pomniejszanie" },
      /* 70 */
      { "CMD.ZOOM_RESET", "&Powiększenie/Pomniejszenie do rozmiaru oryginalnego" },
      /* 71 */
      { "CMD.TOGGLE_GRID", "Przełączanie siatki tła"  },
      /* 72 */
      { "CMD.TOGGLE_GRID.TOOLTIP", "Przełączanie siatki tła"  },
      /* 73 */
      { "CMD.NAVIGATE", "Przełączanie &okna nawigacji" },
      /* 74 */
      { "CMD.NAVIGATE.TOOLTIP", "Przełączenie okna nawigacji" },
      /* 75 */
      { "CMD.CENTER_NODE", "Przewijanie w oknie do &węzła" },
      /* 76 */
      { "CMD.CENTER_NODE.TOOLTIP", "Przewijanie w oknie, aż do wyszukania podanego węzła" },
      /* 77 */
      { "CMD.FILTER", "Filtrowanie"  },
      /* 78 */
      { "CMD.FILTER.TOOLTIP", "Wykonanie bieżącej operacji filtrowania"  },
      /* 79 */
      { "CMD.FILTER_OPTIONS", "Opcje filtrowania..."  },
      /* 80 */
      { "CMD.FILTER_OPTIONS.TOOLTIP", "Tworzenie i zmiana filtra"  },

      /****************
       * Gruppe CMD (HELP)
       ****************/

      /* 81 */
      { "CMD.HELP", "Pomoc"   },
      /* 82 */
      { "CMD.HELP_HELP", "Pomoc..."   },
      /* 83 */
      { "CMD.HELP_ABOUT", "Poprzez JNet..."   },
      /* 84 */
      { "CMD.HELP_ABOUT.TOOLTIP", "Zobacz pole 'O'"   },

      /****************
       * Gruppe CMD (Dialog-Fenster-Leiste)
       ****************/

      /* 85 */
      { "CMD.ZOOM", "Powiększanie"  },
      /* 86 */
      { "CMD.ZOOM.TOOLTIP", "Skalowanie aktualnego wglądu"  },
      /* 87 */
      { "CMD.ZOOM.VALUES", "50 %,100 %,150 %,200 %,300 %,400 %,FIT"  },

      /* 88 */
      { "CMD.LAYOUT", "Układ"  },
      /* 89 */
      { "CMD.LAYOUT.TOOLTIP", "Automatyczny ukłąd dla aktualnego modelu"  },
      /* 90 */
      { "CMD.LAYOUT.VALUES", "Przypadkowy, drzewo, hierarchicznie"  },
      /* 91 */
      { "CMD.LAYOUT_OPTIONS", "Opcje układu"  },
      /* 92 */
      { "CMD.LAYOUT_OPTIONS.TOOLTIP", "Definiowanie opcji dla automatycznej procedury"   },

      /* 93 */
      { "CMD.LOADGUID.TOOLTIP", "Wczytanie danych z GUID"  },

      /****************
       * Gruppe JNetApplet
       ****************/

      /* 0 */
      { "JNetApplet.TITLE", "JNet &1 - [&2&3]" },
      /* 1 */
      { "JNetApplet.TITLE_NAVIGATION", "Nawigacja JNet" },
      /* 2 */
      { "JNetApplet.TITLE_PREVIEW", "Podgląd wydruku JNet" },

      /****************
       * Gruppe JNcAbout
       ****************/

      /*    0 */
      { "JNcAbout.TITLE",    "O JNet" },
      /*    1 */
      { "JNcAbout.VERSION",  "Wersja"},
      /*    2 */
      { "JNcAbout.APPVERSION", "version_"},
      /*    3 */
      { "JNcAbout.COPYRIGHT","Copyright (c) 2001-&1 by Example Corp" },
      /*    4 */
      { "JNcAbout.BUILD",         "Tworzenie"},
      /*    5 */
      { "JNcAbout.BUILD_DETAILS", "Dodatkowe informacje tworzenia"},
      /*    6 */
      { "JNcAbout.BUILD_VM",      "Wirtualna maszyna"},
      /*    7 */
      { "JNcAbout.BUILD_DATE",    "Data" },
      /*    8 */
      { "JNcAbout.BUILD_HOST",    "Serwer" },
      /*    9 */
      { "JNcAbout.MAKE_RELEASE",  "Wersja make" },
      /*   10 */
      { "JNcAbout.DC_RELEASE",    "Wersja DC" },
      /*   11 */
      { "JNcAbout.P4_SERVER",     "Serwer źródłowy" },
      /*   12 */
      { "JNcAbout.P4_CHANGELIST", "Lista zmian" },
      /*   13 */
      { "JNcAbout.SRC_DETAILS",   "Wersja źródłowa"},
      /*   14 */
      { "JNcAbout.N_A",      "(brak danych)"},

      /****************
       * Gruppe JNcStatusBar
       ****************/

      /*    0 */
      { "JNcStatusBar.READY",    "Gotowe" },
      /*    1 */
      { "JNcStatusBar.NODES", "Węzeł"  },
      /*    2 */
      { "JNcStatusBar.LINKS", "Odsyłacze"  },
      /*    3 */
      { "JNcStatusBar.SIZE", "Wielkość"  },

      /****************
       * Gruppe JNcJNetOptionsDialog
       ****************/

      /*    0 */
      { "JNcJNetOptionsDialog.TITLE", "Opcje JNet"   },
      /*    1 */
      { "JNcJNetOptionsDialog.L.TRACELVL",  "Poziom śledzenia"   },
      /*    2 */
      { "JNcJNetOptionsDialog.L.UI", "Wygląd i obsługa"   },

      /****************
       * Gruppe JNcAppWindow
       ****************/

      /*    0 */
      { "JNcAppWindow.CONFIRM_SAVED",    "Plik &1 zapamiętany"  },
      /*    1 */
      { "JNcAppWindow.FN_EXTRACTION", "Ekstrakcja &1 z &2" },

      /****************
       * Gruppe JNcDrawingArea
       ****************/

      /*    0 */
      { "JNcDrawingArea.CMD.GRAPH", "Graf" },
      /*    1 */
      { "JNcDrawingArea.CMD.NODE", "Węzeł" },
      /*    2 */
      { "JNcDrawingArea.CMD.EDGE",  "Krawędź"},

      /****************
       * Gruppe JNcDialogFrame
       ****************/

      /*    0 */
      { "JNcDialogFrame.CMD.OK",     "OK" },
      /*    1 */
      { "JNcDialogFrame.CMD.CANCEL",      "Zaniechanie" },

      /****************
       * Gruppe JNcOptionDialog
       ****************/

      /*    0 */
      { "JNcOptionDialog.CONF_OVER.TITLE", "Potwierdzenie nadpisywania pliku" },
      /*    1 */
      { "JNcOptionDialog.CONF_OVER.MSG", "Plik '&1' już istnieje. Czy nadpisać?" },

      /****************
       * Gruppe JNcOptionDialog
       ****************/

      /*    2 */
      { "JNcOptionDialog.SAVE_MODEL.TITLE", "Zapamiętanie aktualnego modelu" },
      /*    3 */
      { "JNcOptionDialog.SAVE_MODEL.MSG", "Aktualny model nie jest zapamiętany. Czy zapamiętać?" },

      /****************
       * Gruppe JNcFileChooser
       ****************/

      /*    0 */
      { "JNcFileChooser.CONF_OVER.TITLE", "Potwierdzenie nadpisywania pliku" },
      /*    1 */
      { "JNcFileChooser.CONF_OVER.MESSAGE", "Plik '&1' już istnieje. Czy nadpisać?" },

      /****************
       * Gruppe JNcFileChooser$Filter
       ****************/

      /*    0 */
      { "JNcFileChooser$Filter.FILETYPE", "&1 plików" },

      /****************
       * Gruppe JNcErrDlg
       ****************/
      /*    0 */
      { "JNcErrDlg.TITLE", "&1 &2 zawiadom. (tworz. &3)" },
      /*    1 */
      { "JNcErrDlg.ERROR",      "Błąd" },
      /*    2 */
      { "JNcErrDlg.EXCEPTION",  "Wyjątek" },
      /*    3 */
      { "JNcErrDlg.DETAILS",    "Szczegóły błędów" },
      /*    4 */
      { "JNcErrDlg.MORE_DETAILS", "Dalsze szczegóły" },
      /*    5 */
      { "JNcErrDlg.LINE",       "Linia" },
      /*    6 */
      { "JNcErrDlg.COL",        "Kolumna" },
      /*    7 */
      { "JNcErrDlg.IDS",        "ID" },
      /*    8 */
      { "JNcErrDlg.SOURCE",     "Dokument źródł." },

      /*    9 */
      { "JNcErrDlg.CALLSTACK",       "Stos wywołań" },
      /*   10 */
      { "JNcErrDlg.CMD.CONFIRM",     "Potwierdzanie" },
      /*   11 */
      { "JNcErrDlg.CMD.CONFIRM.TOOLTIP", "Proszę kliknąć tutaj, aby potwierdzić błąd i kontynuować za pomocą JNet" },
      /*   12 */
      { "JNcErrDlg.CMD.CCOPY",       "Kopiowanie do schowka" },
      /*   13 */
      { "JNcErrDlg.CMD.CCOPY.TOOLTIP", "Proszę kliknąć tutaj, aby skopiować komunikat opisu do schowka systemu" },
      /*   14 */
      { "JNcErrDlg.CMD.IGNORE",      "Pomijanie" },
      /*   15 */
      { "JNcErrDlg.CMD.IGNORE.TOOLTIP",  "Pominięcie wyjątku (i próba kontynuacji)" },
      /*   16 */
      { "JNcErrDlg.CMD.ABORT",       "Zatrzymanie JNet" },
      /*   17 */
      { "JNcErrDlg.CMD.ABORT.TOOLTIP",   "Przerwanie wykonywania programu" },
      /*   18 */
      { "JNcErrDlg.CMD.RESTART",     "Ponowne uruchomienie" },
      /*   19 */
      { "JNcErrDlg.CMD.RESTART.TOOLTIP", "Przerwanie tej sesji i rozpoczęcie nowej" },

      /****************
       * Group JNcFindDialog
       ****************/

      /*    0 */
      { "JNcFindDialog.TITLE", "Wyszukiwanie JNet"  },
      /*    1 */
      { "JNcFindDialog.L.FIND_WHAT",    "Szukanie:"  },
      /*    2 */
      { "JNcFindDialog.L.MATCH_WORD",   "Znalezienie tylko całego słowa"  },
      /*    3 */
      { "JNcFindDialog.L.MATCH_CASE",   "Uwzględnianie pisowni wielkimi/małymi literami"  },
      /*    4 */
      { "JNcFindDialog.L.INCLUDE_EDGES", "Wstawianie tekstów krawędzi"  },
      /*    5 */
      { "JNcFindDialog.L.INCLUDE_HIDDEN", "Wstawianie ukrytych obiektów"  },
      /*    6 */
      { "JNcFindDialog.L.INCLUDE_TABLE", "Wstawianie tabel(i)"  },
      /*    7 */
      { "JNcFindDialog.L.STATUS", "Liczba znalezionych elementów:"  },

      /*    8 */
      { "JNcFindDialog.CMD.FIND_NEXT", "Kontynuacja szukania"  },
      /*    9 */
      { "JNcFindDialog.CMD.MARK_ALL",  "Wybór wszystkich"  },
      /*   10 */
      { "JNcFindDialog.CMD.CANCEL", "Zaniechanie"  },

      /****************
       * Gruppe JNetLayouter
       ****************/

      /*    0 */
      { "JNetLayouter.DEFAULT_OPTIONS", "Dla tego Layouter nie istnieją konfigurowalne opcje" },
      /*    1 */
      { "JNetLayouter.WORKING_MESSAGE", "Layouter w toku - Proszę czekać..." },

      /****************
       * Gruppe YOptsDlg
       ****************/

      /*    0 */
      { "YOptsDlg.STYLE", "Styl układu" },
      /*    1 */
      { "YOptsDlg.STYLE.PENDULUM", "Wahadło" },
      /*    2 */
      { "YOptsDlg.STYLE.LINEAR_SEGMENTS", "Segmenty liniowe" },
      /*    3 */
      { "YOptsDlg.STYLE.POLYLINE", "Polilinia" },
      /*    4 */
      { "YOptsDlg.STYLE.TREE", "Drzewo" },
      /*    5 */
      { "YOptsDlg.STYLE.SIMPLEX", "Simpleks" },
      /*    6 */
      { "YOptsDlg.STYLE.BCC_COMPACT", "Kompaktowe" },
      /*    7 */
      { "YOptsDlg.STYLE.BCC_ISOLATED", "Izolowane" },
      /*    8 */
      { "YOptsDlg.STYLE.SINGLE_CYCLE", "Pojedynczy cykl" },

      /*    9 */
      { "YOptsDlg.OFFSET", "Przesunięcia" },
      /*   10 */
      { "YOptsDlg.OFFSET_HORZ", "Poziomo" },
      /*   11 */
      { "YOptsDlg.OFFSET_VERT", "Pionowo" },

      /*   12 */
      { "YOptsDlg.DISTANCES", "Minimalne odległości" },
      /*   13 */
      { "YOptsDlg.DIST_LAYERS", "Między poziomami" },
      /*   14 */
      { "YOptsDlg.DIST_NODES", "Między węzłami" },
      /*   15 */
      { "YOptsDlg.DIST_EDGES", "Między krawędziami" },
      /*   16 */
      { "YOptsDlg.DIST_HORZ", "Poziomo" },
      /*   17 */
      { "YOptsDlg.DIST_VERT", "Pionowo" },

      /*   18 */
      { "YOptsDlg.GENTREE_OPTS", "Specjalne opcje drzewa" },
      /*   19 */
      { "YOptsDlg.RP", "Przypisanie kilku węzłów" },
      /*   20 */
      { "YOptsDlg.RP.NODE_DISTANCE", "Zgodnie z odstępem między węzłami" },
      /*   21 */
      { "YOptsDlg.RP.EVADE_SUBTREE", "Optymalizacja przypisania sąsiednich poddrzew" },
      /*   22 */
      { "YOptsDlg.CP", "Umieszczenie węzła podrzędnego" },
      /*   23 */
      { "YOptsDlg.CP.HORIZONTAL_DOWNWARD", "Poziomo w dół" },
      /*   24 */
      { "YOptsDlg.CP.HORIZONTAL_UPWARD", "Poziomo w górę" },
      /*   25 */
      { "YOptsDlg.CP.VERTICAL_TO_LEFT", "Pionowo w lewo" },
      /*   26 */
      { "YOptsDlg.CP.VERTICAL_TO_RIGHT", "Pionowo w prawo" },
      /*   27 */
      { "YOptsDlg.RA", "Dostosowanie do węzła głównego" },
      /*   28 */
      { "YOptsDlg.RA.LEADING_OFFSET", "Przed węzłami podrzędnymi" },
      /*   29 */
      { "YOptsDlg.RA.LEADING", "Do pierwszego węzła podrzędnego" },
      /*   30 */
      { "YOptsDlg.RA.CENTER", "Do środka węzłów podrzędnych" },
      /*   31 */
      { "YOptsDlg.RA.MEDIAN", "Do środka punktów połączenia" },
      /*   32 */
      { "YOptsDlg.RA.TRAILING", "Do ostatniego węzła podrzędnego" },
      /*   33 */
      { "YOptsDlg.RA.TRAILING_OFFSET", "Po wszystkich węzłach podrzędnych" },

      /*   34 */
      { "YOptsDlg.RS", "Styl routing" },
      /*   35 */
      { "YOptsDlg.RS.FORK", "Zgięte krawędzie, zgięcia w pobliżu węzłów podrzędnych" },
      /*   36 */
      { "YOptsDlg.RS.FORK_AT_ROOT", "Zgięte krawędzie, zgięcia w pobliżu węzła głównego" },
      /*   37 */
      { "YOptsDlg.RS.POLY_LINE", "Proste krawędzie dla konektora drzewa podrzędnego" },
      /*   38 */
      { "YOptsDlg.RS.STRAIGHT", "Wymuszone proste krawędzie" },

      /*   39 */
      { "YOptsDlg.LINES", "Opcje krawędzi" },
      /*   40 */
      { "YOptsDlg.LINES_BENT", "Styl" },
      /*   41 */
      { "YOptsDlg.LINES_BENT_GROUPING", "Bus design" },
      /*   42 */
      { "YOptsDlg.DEV_ANGLE", "Maks. kąt odchylenia" },
      /*   43 */
      { "YOptsDlg.BENT", "Prostokątne" },
      /*   44 */
      { "YOptsDlg.BUS_DESIGN", "(Tylko dla prostokątnych krawędzi)" },
      /*   45 */
      { "YOptsDlg.LINES_LABELS", "Etykiety" },
      /*   46 */
      { "YOptsDlg.LABELS", "Tworzenie układu tekstów krawędzi" },
      /*   47 */
      { "YOptsDlg.LPOS_CUSTOM", "Jednolity układ tekstu" },
      /*   48 */
      { "YOptsDlg.LABELS_POS", "Pozycje tekstowe" },
      /*   49 */
      { "YOptsDlg.LPosAlongLn.SOURCE", "Źródło" },
      /*   50 */
      { "YOptsDlg.LPosAlongLn.CENTER", "W środku" },
      /*   51 */
      { "YOptsDlg.LPosAlongLn.TARGET", "Obiekt docelowy" },
      /*   52 */
      { "YOptsDlg.LPosAlongLn.ANYWHERE", "Wszędzie" },
      /*   53 */
      { "YOptsDlg.LPosOnLn.LEFT",   "Po lewej stronie (od węzła źródłowego)" },
      /*   54 */
      { "YOptsDlg.LPosOnLn.OVER",   "Na górze" },
      /*   55 */
      { "YOptsDlg.LPosOnLn.RIGHT",  "Na prawo (od węzła źródłowego)" },

      /****************
       * Gruppe JNetLayouter.Type
       ****************/

      /*     0 */
      { "JNetLayouter.Type.RANDOM",  "Przypadkowe" },
      /*     1 */
      { "JNetLayouter.Type.TREE",  "Drzewo" },
      /*     2 */
      { "JNetLayouter.Type.GENERIC_TREE", "Drzewo ogólne" },
      /*     3 */
      { "JNetLayouter.Type.HIERARCHIC", "Hierarchiczne" },
      /*     4 */
      { "JNetLayouter.Type.HIER_INC", "Przyrost. hierarchicz." },
      /*     5 */
      { "JNetLayouter.Type.CIRCULAR", "Koliste" },
      /*     6 */
      { "JNetLayouter.Type.ORGANIC", "Organiczne" },
      /*     7 */
      { "JNetLayouter.Type.EDGE_ROUTER", "Router Edge" },
      /*     8 */
      { "JNetLayouter.Type.UML_SEQUENCE", "Wykres sekwencji UML" },
      /*     9 */
      { "JNetLayouter.Type.INNER_NODES", "Węzły wewnętrzne" },
      /*    10 */
      { "JNetLayouter.Type.PROJECT", "Sieć projektowa" },

      /****************
       * Gruppe JNcLayoutDialog
       ****************/

      /*    0 */
      { "JNcLayoutDialog.TITLE",  "Opcje procedury JNet" },
      /*    1 */
      { "JNcLayoutDialog.L.LAYOUT_TYPE",  "Aktywny typ układu"  },
      /*    2 */
      { "JNcLayoutDialog.L.LAYOUT_POLICY",  "Strategia układu"  },
      /*    3 */
      { "JNcLayoutDialog.L.EACH_CHANGE",  "Układ po każdej zmianie"  },
      /*    4 */
      { "JNcLayoutDialog.L.ON_DEMAND",  "Układ na żądanie"  },
      /*    5 */
      { "JNcLayoutDialog.L.RESCALE",  "Ponowne skalowanie po ukł."  },
      /*    6 */
      { "JNcLayoutDialog.L.LAYOUT_PROPS",  "Opcje typów układu"  },
      /*    7 */
      { "JNcLayoutDialog.L.LAYOUT_NAME",  "Nazwa układu i wersja:"  },
      /*    8 */
      { "JNcLayoutDialog.CMD.OK",     "OK"  },
      /*    9 */
      { "JNcLayoutDialog.CMD.CANCEL",  "Zaniechanie"  },
      /*   10 */
      { "JNcLayoutDialog.CMD.DOLAYOUT",  "Układ"  },

      /****************
       * Gruppe JNetGraphFilter
       ****************/

      /*    0 */
      { "JNetGraphFilter.CUSTOM", "Filtr zdefiniowany przez użytkownika" },

      /****************
       * Gruppe JNcFilterDialog
       ****************/

      /*   0 */
      { "JNcFilterDialog.TITLE",  "Opcje filtra JNet" },
      /*   1 */
      { "JNcFilterDialog.L.NAME",  "Nazwa filtra:" },
      /*   2 */
      { "JNcFilterDialog.TITLE.REFERENCE",  "Referencja" },
      /*   3 */
      { "JNcFilterDialog.L.REFERENCE",  "Węzeł refer.:" },
      /*   4 */
      { "JNcFilterDialog.DEF_REFERENCE",  "<- Aktualny wybór ->" },
      /*   5 */
      { "JNcFilterDialog.TITLE.FILTER",  "Filtr" },
      /*   6 */
      { "JNcFilterDialog.L.PREDECESSORS",  "Poprzednik" },
      /*   7 */
      { "JNcFilterDialog.L.SUCCESSORS",  "Następnik" },
      /*   8 */
      { "JNcFilterDialog.L.CYCLES",  "Uwzględnianie cykli" },
      /*   9 */
      { "JNcFilterDialog.INFINITE",  "Nieskończone" },
      /*  10 */
      { "JNcFilterDialog.L.LEVELS",  "Poziom(y)" },
      /*  11 */
      { "JNcFilterDialog.L.MAXLEVELS",  "Maksymalna liczba poziomów:" },
      /*  12 */
      { "JNcFilterDialog.L.INC_REF",  "Wstawianie referencji" },
      /*  13 */
      { "JNcFilterDialog.L.INVERT",  "Inwersja (komplementarna ilość wyniku filtra)" },
      /*  14 */
      { "JNcFilterDialog.TITLE.ACTION",  "Czynność" },
      /*  15 */
      { "JNcFilterDialog.L.ACTION",  "Co powinno wydarzyć się z ilością wyników:" },
      /*  16 */
      { "JNcFilterDialog.CMD.OK",  "OK" },
      /*  17 */
      { "JNcFilterDialog.CMD.CANCEL",  "Zaniechanie" },
      /*  18 */
      { "JNcFilterDialog.CMD.DOFILTER",  "Wykonanie" },

      /****************
       * Gruppe JNcNodeDialog
       ****************/

      /*   0 */
      { "JNcNodeDialog.TITLE",  "Właściwości węzła &1" },
      /*   1 */
      { "JNcNodeDialog.ID",  "Węzeł \"&1\"" },
      /*   2 */
      { "JNcNodeDialog.L.LABEL",  "Nr tekstu węzła &1:" },
      /*   3 */
      { "JNcNodeDialog.CMD.OK",  "OK" },
      /*   4 */
      { "JNcNodeDialog.CMD.CANCEL",  "Zaniechanie" },

      /****************
       * Gruppe JNcEdgeDialog
       ****************/

      /*   0 */
      { "JNcEdgeDialog.TITLE",  "Właściwości krawędzi '&1' do '&2'" },
      /*   1 */
      { "JNcEdgeDialog.L.TYPE",  "Typ krawędzi:" },
      /*   2 */
      { "JNcEdgeDialog.L.LABELS",  "Teksty krawędzi" },
      /*   3 */
      { "JNcEdgeDialog.L.BENDING_STRATEGY", "Procedura zgięcia" },
      /*   4 */
      { "JNcEdgeDialog.BS.SOURCE", "Przy węźle źródłowym" },
      /*   5 */
      { "JNcEdgeDialog.BS.CENTER", "Wycentrowane" },
      /*   6 */
      { "JNcEdgeDialog.BS.TARGET", "Przy węźle docelowym" },
      /*   7 */
      { "JNcEdgeDialog.BS.SMART", "Intelig." },
      /*   8 */
      { "JNcEdgeDialog.BS.LAYERED", "Oddzielone od pozostałych wyjść krawędzi" },
      /*   9 */
      { "JNcEdgeDialog.L.LABEL",  "Nr tekstu krawędzi &1:" },
      /*  10 */
      { "JNcEdgeDialog.L.COLOR",  "Kolor krawędzi:" },
      /*  11 */
      { "JNcEdgeDialog.L.THICKNESS",  "Grubość krawędzi:" },

      /****************
       * Gruppe JNcPreviewArea
       ****************/

      /*   0 */
      { "JNcPreviewArea.PORTRAIT", "Format pionowy" },
      /*   1 */
      { "JNcPreviewArea.LANDSCAPE", "Format poziomy" },
      /*   2 */
      { "JNcPreviewArea.PAGE_NUMBERS", "Drukowanie numeru strony" },
      /*   3 */
      { "JNcPreviewArea.SNAP_GRID", "Wyrównanie do siatki" },
      /*   4 */
      { "JNcPreviewArea.ZOOM_PREVIEW", "Podgląd skalowania" },
      /*   5 */
      { "JNcPreviewArea.SCALE_GRAPH", "Skalowanie grafu" },
      /*   6 */
      { "JNcPreviewArea.NUM_PAGES", "Liczba stron" },
      /*   7 */
      { "JNcPreviewArea.NUM_PAGES_HORZ", "Poziomo" },
      /*   8 */
      { "JNcPreviewArea.NUM_PAGES_VERT", "Pionowo" },

      /*   9 */
      { "JNcPreviewArea.CANCEL", "Zamykanie" },
      /*  10 */
      { "JNcPreviewArea.PRINT", "Drukowanie" },

      /*  11 */
      { "JNcPreviewArea.PAGE", "Strona" },
      /*  12 */
      { "JNcPreviewArea.PRINTER", "Drukarka" },
      /*  13 */
      { "JNcPreviewArea.PAGESIZE", "Rozmiar strony" },
      /*  14 */
      { "JNcPreviewArea.PRINT_IMDT", "Wydruk natychmiastowy" },

      /****************
       * Gruppe PaperTextsName
       ****************/

      /*   0 */
      { "Prt.MSz.a", "Letter/ANSI A" },
      /*   1 */
      { "Prt.MSz.b",  "Tabloid/ANSI B" },
      /*   2 */
      { "Prt.MSz.c",  "ANSI C" },

      /*   3 */
      { "Prt.MSz.d",  "ANSI D" },
      /*   4 */
      { "Prt.MSz.e",  "ANSI E" },
      /*   5 */
      { "Prt.MSz.f",  "ANSI F" },
      /*   6 */
      { "Prt.MSz.executive",  "Executive" },
      /*   7 */
      { "Prt.MSz.folio",  "Folio" },

      /*   8 */
      { "Prt.MSz.invoice",  "Instrukcja" },
      /*   9 */
      { "Prt.MSz.iso-a0",  "A0" },
      /*  10 */
      { "Prt.MSz.iso-a1",  "A1" },
      /*  11 */
      { "Prt.MSz.iso-a2",  "A2" },
      /*  12 */
      { "Prt.MSz.iso-a3",  "A3" },
      /*  13 */
      { "Prt.MSz.iso-a4",  "A4" },
      /*  14 */
      { "Prt.MSz.iso-a5",  "A5" },
      /*  15 */
      { "Prt.MSz.iso-a6",  "A6" },
      /*  16 */
      { "Prt.MSz.iso-a7",  "A7" },

      /*  17 */
      { "Prt.MSz.iso-a8",  "A8" },
      /*  18 */
      { "Prt.MSz.iso-a9",  "A9" },
      /*  19 */
      { "Prt.MSz.iso-a10",  "A10" },
      /*  20 */
      { "Prt.MSz.iso-b0",  "B0" },
      /*  21 */
      { "Prt.MSz.iso-b1",  "B1" },
      /*  22 */
      { "Prt.MSz.iso-b2",  "B2" },
      /*  23 */
      { "Prt.MSz.iso-b3",  "B3" },
      /*  24 */
      { "Prt.MSz.iso-b4",  "B4" },
      /*  25 */
      { "Prt.MSz.iso-b5",  "B5" },
      /*  26 */
      { "Prt.MSz.iso-b6",  "B6" },

      /*  27 */
      { "Prt.MSz.iso-b7",  "B7" },
      /*  28 */
      { "Prt.MSz.iso-b8",  "B8" },
      /*  29 */
      { "Prt.MSz.iso-b9",  "B9" },
      /*  30 */
      { "Prt.MSz.iso-b10",  "B10" },

      /*  31 */
      { "Prt.MSz.iso-c0",  "Koperta C0" },
      /*  32 */
      { "Prt.MSz.iso-c1",  "Koperta C1" },
      /*  33 */
      { "Prt.MSz.iso-c2",  "Koperta C2" },
      /*  34 */
      { "Prt.MSz.iso-c3",  "Koperta C3" },
      /*  35 */
      { "Prt.MSz.iso-c4",  "Koperta C4" },
      /*  36 */
      { "Prt.MSz.iso-c5",  "Koperta C5" },
      /*  37 */
      { "Prt.MSz.iso-c6",  "Koperta C6" },
      /*  38 */
      { "Prt.MSz.iso-designated-long",  "Koperta DL" },
      /*  39 */
      { "Prt.MSz.italian-envelope",  "Koperta Włochy" },
      /*  40 */
      { "Prt.MSz.oufuko-postcard",  "Podwójna katrtka pocztowa Japonia obrócona" },

      /*  41 */
      { "Prt.MSz.japanese-postcard",  "Kartka pocztowa Japonia" },

      /*  42 */
      { "Prt.MSz.jis-b0",  "B0 (JIS)" },
      /*  43 */
      { "Prt.MSz.jis-b1",  "B1 (JIS)" },
      /*  44 */
      { "Prt.MSz.jis-b2",  "B2 (JIS)" },
      /*  45 */
      { "Prt.MSz.jis-b3",  "B3 (JIS)" },
      /*  46 */
      { "Prt.MSz.jis-b4",  "B4 (JIS)" },
      /*  47 */
      { "Prt.MSz.jis-b5",  "B5 (JIS)" },
      /*  48 */
      { "Prt.MSz.jis-b6",  "B6 (JIS)" },

      /*  49 */
      { "Prt.MSz.jis-b7",  "B7 (JIS)" },
      /*  50 */
      { "Prt.MSz.jis-b8",  "B8 (JIS)" },
      /*  51 */
      { "Prt.MSz.jis-b9",  "B9 (JIS)" },

      /*  52 */
      { "Prt.MSz.ledger",  "Księga" },
      /*  53 */
      { "Prt.MSz.monarch-envelope",  "Koperta Monarch" },

      /*  54 */
      { "Prt.MSz.na-10x13-envelope",  "Koperta nr 13 1/2" },
      /*  55 */
      { "Prt.MSz.na-10x14-envelope",  "Koperta 10x14" },
      /*  56 */
      { "Prt.MSz.na-10x15-envelope",  "Koperta 10x15" },
      /*  57 */
      { "Prt.MSz.na-5x7",  "Zdjęcie 5x7" },
      /*  58 */
      { "Prt.MSz.na-6x9-envelope",  "Koperta 6x9" },
      /*  59 */
      { "Prt.MSz.na-7x9-envelope",  "Koperta 7x9" },
      /*  60 */
      { "Prt.MSz.na-8x10",  "Kartka ind. 8x10" },
      /*  61 */
      { "Prt.MSz.na-9x11-envelope",  "Koperta 9x11" },
      /*  62 */
      { "Prt.MSz.na-9x12-envelope",  "Koperta 9x12" },
      /*  63 */
      { "Prt.MSz.na-legal",  "Prawna" },
      /*  64 */
      { "Prt.MSz.na-letter",  "Letter" },
      /*  65 */
      { "Prt.MSz.na-number-10-envelope",  "Koperta nr 10" },
      /*  66 */
      { "Prt.MSz.na-number-11-envelope",  "Koperta nr 11" },
      /*  67 */
      { "Prt.MSz.na-number-12-envelope",  "Koperta nr 12" },
      /*  68 */
      { "Prt.MSz.na-number-14-envelope",  "Koperta nr 14" },
      /*  69 */
      { "Prt.MSz.na-number-9-envelope",  "Koperta nr 9" },
      /*  70 */
      { "Prt.MSz.personal-envelope",  "Koperta nr 6 3/4" },
      /*  71 */
      { "Prt.MSz.quarto",  "Quatro" },
      /*  72 */
      { "Prt.MSz.tabloid",  "Tabloid" },

      /****************
       * Gruppe JNcProgressWindow
       ****************/

      /*   0 */
      { "JNcProgressWindow.TITLE",  "Monitor postępu" },
      /*   1 */
      { "JNcProgressWindow.LOADING",  "Wczytywanie danych z '&1' ..."  },
      /*   2 */
      { "JNcProgressWindow.CREATING",  "Tworzenie obiektów grafu ..."  },

  };


  /**
   * ListResourceBundle calls this method lazily, on the first key lookup, and builds its
   * key-to-value lookup from the rows it returns. Because of that, each row needs a non-null
   * String key and a non-null value, or loading fails with an exception. When the same key appears
   * in more than one row, only one value can be kept for it. "CMD.INSERT" is listed twice, and
   * both rows carry the identical text, so lookups return that text either way.
   */
  public Object[][] getContents()
  {
	  // Returns the shared static table itself rather than building a new array on each call, so
	  // every instance of this bundle sees the same rows. The table is populated once, when the
	  // class is initialised.
	  return contents;
  }
}
