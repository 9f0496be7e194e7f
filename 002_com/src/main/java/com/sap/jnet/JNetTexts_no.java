/*
 * Supplies the Norwegian user-interface texts as a `java.util.ListResourceBundle`: one static
 * two-column table maps string keys to display strings, and `getContents` hands that table to the
 * library. `ResourceBundle.getBundle` builds bundle names by appending a locale suffix such as
 * `_no` to a base name, so this class can be picked for a Norwegian locale. On the first key
 * lookup, `ListResourceBundle` reads the table once into its own map. Keys missing here are looked
 * up in the parent bundle chain set up by `getBundle`. If no bundle in that chain has the key,
 * `getString` throws `MissingResourceException`. The class holds no other state, and callers need
 * no particular order of calls.
 */
package com.sap.jnet;

import java.util.ListResourceBundle;

/**
 * JNetTexts_no.java - Norwegian texts for JNet
 */
public class JNetTexts_no extends ListResourceBundle {

        static final Object[][] contents = new Object[][] {
// LOCALIZE THIS

        // JNet exception strings
        { "JNetException.OK", "Ingen unntak" },
        { "JNetException.UNSPEC_EXCEPTION", "JNet-unntak: &1" }, // %1 = text
        { "JNetException.SYSTEM_EXCEPTION", "java.lang.-unntak: &1" }, // %1 =
                                                                       // text
        { "JNetException.VM_NOT_SUPPORTED", "Java VM st\u00f8ttes ikke" },
        { "JNetException.ILLEGAL_ARGUMENT",
                "Ugyldig argument for metode &1: &2" }, // %1 = method, %2 = arg
        { "JNetException.OBJ_NOT_INITIALZD",
                "Objektet er ikke initialisert: &1, &2" }, // %1 = object, %2 =
                                                           // name
        { "JNetException.NOT_SUPPORTED",
                "Funksjonen st\u00f8ttes (enn\u00e5) ikke: &1" }, // %1 = feature name
        { "JNetException.CFG_COMMAND",
                "Finner ikke JNet-kommandoegenskaper: '&1'" }, // %1 = command
        { "JNetException.COMPONENT", "Kan ikke opprette JNet-komponent '&1'" }, // %1
                                                                                // =
                                                                                // component
        { "JNetException.ABORT", "JNet avbrutt (kode=&1)" }, // %1 = error code

        { "JNetException.XMLS_NO_DOM", "Feil i XML-skjema: Kan ikke serialisere &1" }, // %1
                                                                                           // =
                                                                                           // type-id
        { "JNetException.XMLS_NO_CLASS", "Feil i XML-skjema: Ingen klasse registrert for '&1'" }, // %1
                                                                                                     // =
                                                                                                     // title
        { "JNetException.XMLS_WRONG_CLASS", "Feil i XML-skjema: Klasse '&1' != Klasse '&2'" },
        // %1 = requested class, %2 registered class
        { "JNetException.XMLS_NAME_UNKNOWN", "Feil i XML-skjema: Navn '&1' finnes ikke i XML-skjemaet" }, // %1
                                                                                                             // =
                                                                                                             // Invalid
                                                                                                             // name
        { "JNetException.XML_ENCODING", "Feil i XML-kryptering (skriving)" },
        { "JNetException.XML_DECODING",
                "Feil i XML-dekryptering (lesing). Linje &1, kolonne &2, melding: &3." }, // %1
                                                                                              // =
                                                                                              // line,
                                                                                              // %2
                                                                                              // =
                                                                                              // col,
                                                                                              // %3
                                                                                              // =
                                                                                              // msg
        { "JNetException.XML_TYPE_DEF", "?" },
        { "JNetException.XML_DEC_RECURSION",
                "Rekursjon ved lesing av type-repositorier, ID = '&1'" }, // %1
                                                                              // =
                                                                              // object
        { "JNetException.XML_DEC_NUM_FORMAT",
                "Feil i XML-dekryptering (lesing). Kan ikke gjennomf\u00f8re analyse av tall i tagg/attributt '&1' (&2)." },

        { "JNetException.HTML_FORMAT", "Feil i HTML-format i streng '&1'" }, // %1
                                                                                 // =
                                                                                 // string

        { "JNetException.GR_INCONSISTENT", "Graf inkonsistent: &1" }, // %1 = name
        { "JNetException.GR_PLUG_INDEX",
                "Graf inkonsistent: Ugyldig forbindelsesindeks (&2) for knutepunkt &1: &3" }, // %1
                                                                                                  // =
                                                                                                  // node,
                                                                                                  // %2
                                                                                                  // =
                                                                                                  // index
        { "JNetException.GR_SOCKET_INDEX",
                "Graf inkonsistent: Ugyldig forbindelsesinngang med indeks (&2) for knutepunkt &1: &2" }, // %1
                                                                                                               // =
                                                                                                               // node,
                                                                                                               // %2
                                                                                                               // =
                                                                                                               // index

        { "JNetException.GR_SOCKMIN_REACHED", "Kan ikke slette forbindelsesinngangen, min. antall n\u00e5dd for knutepunkt &1: &2" }, // %1
                                                                                                                                             // =
                                                                                                                                             // type,
                                                                                                                                             // %2
                                                                                                                                             // =
                                                                                                                                             // index
        { "JNetException.GR_SOCKMAX_REACHED", "Kan ikke slette forbindelsesinngangen, maks. antall n\u00e5dd for knutepunkt &1: &2" }, // %1
                                                                                                                                             // =
                                                                                                                                             // type,
                                                                                                                                             // %2
                                                                                                                                             // =
                                                                                                                                             // item
        { "JNetException.GR_LINK_NO_FROM", "Forbindelse uten 'from'-knutepunkt" },
        { "JNetException.GR_FROM_NOT_FOUND",
                "Finner ikke 'from'-knutepunkt: &1" }, // %1 = node
        { "JNetException.GR_LINK_NO_TO", "Forbindelse uten 'to'-knutepunkt" },
        { "JNetException.GR_TO_NOT_FOUND", "Finner ikke 'to'-knutepunkt: &1" }, // %1
                                                                                     // =
                                                                                     // node
        { "JNetException.GR_SOCKET_USE",
                "Forbindelsesinngang med indeks &2 for knutepunkt &1 ikke klargjort" }, // %1
                                                                                            // =
                                                                                            // node
                                                                                            // index,
                                                                                            // %2
                                                                                            // =
                                                                                            // index

        { "JNetException.GANTT_DATA", "Ugyldige GANTT-data: &1" }, // %1 = node

// JNetError[Info] messages
        { "JNetError.OK", "Ingen feil" },
        { "JNetError.UNKNOWN_ERROR", "Ukjent feilnummer: &1" }, // %1=name
        { "JNetError.CUSTOM_ERROR", "&1" }, // %1=msg

        { "JNetError.VM_NOT_SUPPORTED", "Java VM st\u00f8ttes ikke: &1.\n Java VM st\u00f8ttes ikke av JNet. Be systemansvarlig om VM som st\u00f8ttes av JNet." }, // %1
                                                                                                                                                                                       // =
                                                                                                                                                                                       // VM
        { "JNetError.XML", "XML-feil ved analyse\n&1" }, // %1 = XML error (line,
                                                         // col, msg)
        { "JNetError.INITIALISATION", "Initialiseringsfeil: JNet m\u00e5 startes med en gyldig datafil" },
        { "JNetError.FILE_NOT_FOUND", "Kan ikke \u00e5pne ressurs '&1'.\n\u00c5rsak i protokollfil (Java Console). Sett sporingsniv\u00e5 til \"2\" og start JNet p\u00e5 nytt hvis mer spesifikke meldinger er n\u00f8dvendig." }, // %1
                                                                                                                                                                                                                                                                                  // =
                                                                                                                                                                                                                                                                                  // file
        { "JNetError.MALFORMED_SERVER_URL", "Ugyldig server-URL: '&1'" }, // %1
                                                                              // =
                                                                              // URL
        { "JNetError.SERVER_NOT_FOUND",
                "Kan ikke opprette forbindelse til server '&1'" }, // %1 =
                                                                       // Name
        { "JNetError.WRITE_TO_SERVER",
                "Kan ikke sende fil '&1' til serveren" }, // %1 = name
        { "JNetError.ILLEGAL_FILE_NAME", "Ugyldig filnavn: '&1'" }, // %1 = name
        { "JNetError.UNKNOWN_FORMAT_READ",
                "Dataformat st\u00f8ttes ikke for lesing: '&1'" }, // %1 = type
        { "JNetError.UNKNOWN_FORMAT_WRITE",
                "Dataformat st\u00f8ttes ikke for skriving:'&1'\n" + // %1 = type
                        "Denne JNet-konfigurasjonen st\u00f8tter f\u00f8lgende utdataformater: XML (standard), GML, DOT" +
                        "&2&3" }, // Image, List
        { "JNetError.UNKNOWN_FORMAT_WRITE.2", "og f\u00f8lgende bildeformat(er):" },

        { "JNetError.NO_PRINTING",
                "Utskrift er ikke tillatt i omgivelse hvor JNet utf\u00f8res" },
        { "JNetError.NO_PRINTER",
                "Ingen skriver er installert. Installer en skriver og pr\u00f8v igjen ...\n\nUnntaksdetaljer: &1" }, // %1
                                                                                                                               // =
                                                                                                                               // type
        { "JNetError.DATA_NO_VERSION",
                "Finner ingen versjonsinformasjon i XML-tagg <&1>. JNet-versjonen st\u00f8tter &2 eller nyere." }, // %1
                                                                                                                                      // =
                                                                                                                                      // tag
                                                                                                                                      // name,
                                                                                                                                      // %2
                                                                                                                                      // =
                                                                                                                                      // version
        { "JNetError.DATA_WRONG_VERSION",
                "Feil versjon av XML-tagg <&1>. Denne JNet-versjonen st\u00f8tter &3 eller eldre." }, // %1
                                                                                                               // =
                                                                                                               // tag
                                                                                                               // name,
                                                                                                               // %2
                                                                                                               // =
                                                                                                               // version,
                                                                                                               // %3
                                                                                                               // =
                                                                                                               // version
        { "JNetError.DATA_INCOMPATIBLE",
                "Data i fil &1 er ikke kompatible med JNet-instansen. Start JNet p\u00e5 nytt med parameteren \"-appname=&2\"." }, // %1
                                                                                                                                          // =
                                                                                                                                          // file,
                                                                                                                                          // %2
                                                                                                                                          // =
                                                                                                                                          // expected
                                                                                                                                          // name
        { "JNetError.DATA_NO_GRAPH", "Finner ingen data for graf i datapost &1" }, // %1
                                                                                       // =
                                                                                       // stack
                                                                                       // position
        { "JNetError.DATA_SEMANTICS", "Feil i data: &1" }, // %1 = text

        { "JNetError.APPLET_CONNECTION", "Problemer i applet/serverforbindelse (getCodeBase())" },

        { "JNetError.HREF_NOT_FOUND",
                "Kan ikke laste ressursfil (&1) med referanse i datafil: &2" },

        { "JNetError.GRED_SOCKET_OCCUPIED", "Denne inngangen er opptatt" },
        { "JNetError.GRED_CYCLE",
                "Denne forbindelsen ville ha dannet en ugyldig syklus" },
        { "JNetError.GRED_DELEG_SOCKET_OCC", "Kan ikke slette linjen fordi tilh\u00f8rende knutepunktinngang ikke er fri" },
        { "JNetError.GRED_NOT_A_TREE", "Strukturen under knutepunkt '&1' er ikke et tre" }, // %1=
                                                                                                // Node
                                                                                                // id
        { "JNetError.GRED_ILLEGAL_NODE_POS", "Merkede knutepunkt befinner seg p\u00e5 ugyldige posisjoner. Flytt dem til frie posisjoner." },
        { "JNetError.GRED_DELETE_MIN_EDGE",
                "Kan ikke slette linjen fordi minste antall utg\u00e5ende forbindelser er n\u00e5dd for knutepunkttype '&'" }, // %1
                                                                                                                                         // =
                                                                                                                                         // node
                                                                                                                                         // type
                                                                                                                                         // 1
                                                                                                                                         // (number)
        { "JNetError.CMD_APPLET_NOT_READY",
                "JNet feil ved kommando: Applet ikke klar for kommandobehandling" },
        { "JNetError.CMD_EMPTY_CMD_STRING",
                "JNet feil ved kommando: Tom kommandostreng" },
        { "JNetError.CMD_UNKNOWN_COMMAND",
                "JNet feil ved kommando: Ukjent kommando: '&1'" }, // %1 = name
        { "JNetError.CMD_COMMAND_DISABLED",
                "JNet feil ved kommando: Kommando '&' er (for tiden) deaktivert" }, // %1
                                                                                               // =
                                                                                               // name
        { "JNetError.CMD_UNKNOWN_WINID",
                "JNet feil ved kommando: Ukjent vindus-ID: '&1'" }, // %1 = id
        { "JNetError.CMD_EMPTY_WINID",
                "JNet feil ved kommando: Vindus-ID kan ikke v\u00e6re tom" },
        { "JNetError.CMD_DUPLICATE_WINID",
                "JNet feil ved kommando: Dobbelt vindus-ID: '&1'" }, // %1 = id
        { "JNetError.CMD_NOTHING_SELECTED",
                "JNet feil ved kommando: Minst ett objekt m\u00e5 v\u00e6re valgt for kommando &1 (dette er ikke tilfelle)" }, // %1
                                                                                                                                          // =
                                                                                                                                          // cmd
        { "JNetError.CMD_ILLEGAL_OBJECT_REF",
                "JNet feil ved kommando: Ugyldig objektreferanse (&1) for kommando '&2'" }, // %1
                                                                                                // =
                                                                                                // ref,
                                                                                                // %2
                                                                                                // =
                                                                                                // cmd
        { "JNetError.CMD_ILGL_OBJ_FOR_CMD",
                "JNet feil ved kommando: Ugyldig objekttype (&1) for kommando '&2'" }, // %1
                                                                                           // =
                                                                                           // ref,
                                                                                           // %2
                                                                                           // =
                                                                                           // cmd
        { "JNetError.CMD_ILLEGAL_PARAMTERS",
                "JNet feil ved kommando: Ugyldig parameter (&1) for kommando '&2'" }, // %1
                                                                                          // =
                                                                                          // ref,
                                                                                          // %2
                                                                                          // =
                                                                                          // cmd
        { "JNetError.CMD_NO_MODEL",
                "JNet feil ved kommando: Kommando &1 krever en modell (som for \u00f8yeblikket ikke finnes)" }, // %1
                                                                                                                            // =
                                                                                                                            // cmd
        { "JNetError.CMD_MODEL_NOT_EDITABLE",
                "JNet feil ved kommando: Kan ikke redigere den aktuelle modellen" },
        { "JNetError.CMD_WAIT_INTERRUPTED",
                "JNet feil ved kommando: Venting p\u00e5 kommandoresultat avbrutt etter &1 sekunder" }, // %1
                                                                                                               // =
                                                                                                               // sec
        { "JNetError.TYPE_UNKNOWN", "Type '&1' ukjent for klasse '&2'" }, // %1 =
                                                                              // name
        { "JNetError.TYPE_ILLEGAL", "Ugyldig type: &1" }, // %1 = name
        { "JNetError.LAYOUTER_NO_JAR",
                "Finner ikke klasser for layouter av typen &1" }, // %1 = type
        { "JNetError.LAYOUTER_NO_MEMORY",
                "Minnefeil ved oppretting av oppsett. Du kan pr\u00f8ve \u00e5 endre oppsettalternativene eller \u00e5 forst\u00f8rre lagringsplassen for Java-heap (se SAP-merknad 1014381)." },
        { "JNetError.LAYOUTER_EXCEPTION",
                "Layouterunntak: &1\nLayouter rapporterte feilen ovenfor. Du kan fortsette og lagre, men oppsettet for knutepunkt, linjer og tekster blir sannsynligvis ikke optimalt." }, // %1
                                                                                                                                                                                                                                                                      // =
                                                                                                                                                                                                                                                                      // layouter's
                                                                                                                                                                                                                                                                      // msg
        { "JNetError.NO_FILTER_SPECIFIED",
                "Filter for filteroperasjonen er ikke oppgitt" },
        { "JNetError.EMPTY_FILTER_REFERENCE",
                "Filteroperasjonen trenger en fylt referanse" },
        { "JNetError.ILGL_FILTER_REFERENCE",
                "Referansekvantum for filter '&1' ikke i denne grafen.\nReferansekvantum var oppgitt som '&2'. Det m\u00e5 v\u00e6re knutepunkt-ID, liste med knutepunkt-ID-er (atskilt med komma) eller tom (dvs. aktuelt utvalg). Ellers m\u00e5 hver knutepunkt-ID finnes." }, // %1
                                                                                                                                                                                                                                                                            // =
                                                                                                                                                                                                                                                                            // id
        { "JNetError.EMPTY_FILTER_SET",
                "Filteroperasjonen resulterte i tom knutepunktpost" },

        { "JNetError.APPLICATION", "Applikasjonsfeil: &1" },
        { "JNetError.LAST", "Denne feilen skal aldri forekomme" }, // sentinel

// JNet commands
        { "CMD.CHAR_MNEMONIC", "&" }, // mnemonic
                                          // prefix
        {
                "CMD.SWITCH_FRAME.TOOLTIP",
                "Bytt ramme for redigeringsprogrammet" },
        { "CMD.FILE", "&Fil" },
        { "CMD.NEW", "Ny" },
        { "CMD.NEW.TOOLTIP", "Opprett ny modell" },
        { "CMD.OPEN", "\u00c5pne..." },
        { "CMD.OPEN.TOOLTIP", "Last ny modell" },
        { "CMD.INSERT", "Sett inn..." },
        { "CMD.INSERT.TOOLTIP", "Tilf\u00f8y nye data i aktuell modell" },
        { "CMD.LOAD_LAST_SAVED", "Last siste dokumentversjon" },
        { "CMD.LOAD_LAST_SAVED.TOOLTIP", "Last sist lagrede data" },
        { "CMD.SAVE", "Lagre" },
        { "CMD.SAVE.TOOLTIP", "Lagre aktuell modell" },
        { "CMD.SAVE_AS", "Lagre som..." },
        { "CMD.SAVE_AS.TOOLTIP", "Lagre som..." },
        { "CMD.INSERT", "Sett inn..." },
        { "CMD.PRINT", "Skriv ut..." },
        { "CMD.PRINT.TOOLTIP", "Skriv ut aktuell modell" },
        { "CMD.PRINT_PREVIEW", "Forh\u00e5ndsvisning" },
        { "CMD.PRINT_PREVIEW.TOOLTIP", "Konfigurer utskrift" },
        { "CMD.PRINT_PAGE", "Skriv ut p\u00e5 \u00e9n side..." },
        { "CMD.EXPORT", "Eksporter som bitkart..." },
        { "CMD.OPTIONS", "Alternativer" },
        { "CMD.OPTIONS.TOOLTIP", "Rediger JNet-alternativer" },
        { "CMD.CLOSE", "Lukk" },
        { "CMD.EXIT", "Avslutt" },

        { "CMD.EDIT", "&Rediger" },
        { "CMD.UNDO", "Angre" },
        { "CMD.UNDO.TOOLTIP", "Angre siste aktivitet" },
        { "CMD.REDO", "Gjenta" },
        { "CMD.REDO.TOOLTIP", "Gjenopprett siste 'Angre'-handling" },
        { "CMD.CUT", "Klipp ut" },
        { "CMD.CUT.TOOLTIP", "Slett og kopier til utklippstavle" },
        { "CMD.COPY", "&Kopier" },
        { "CMD.COPY.TOOLTIP", "Kopier til utklippstavle" },
        { "CMD.PASTE", "Sett inn" },
        { "CMD.PASTE.TOOLTIP", "Sett inn fra utklippstavle" },
        { "CMD.EXTRACT", "Ekstraher" },
        { "CMD.EXTRACT.TOOLTIP", "Kopier til nytt dokument" },
        { "CMD.DELETE", "Slett" },
        { "CMD.SELECT", "Velg" },
        { "CMD.SELECT_ALL", "Velg alle" },
        { "CMD.FIND", "S\u00f8k" },
        { "CMD.FIND.TOOLTIP", "S\u00f8k etter knutepunkt for betegnelser" },
        { "CMD.FIND_AGAIN", "S\u00f8k etter neste" },

        { "CMD.COLLAPSE", "Komprimer" },
        { "CMD.COLLAPSE.TOOLTIP", "Komprimer containerknutepunkt eller tre" },
        { "CMD.EXPAND", "Utvid" },
        { "CMD.EXPAND.TOOLTIP", "Utvid containerknutepunkt eller tre" },
        { "CMD.GRAPH_PROPS", "Endre egenskaper for graf..." },
        { "CMD.NODE_PROPS", "Rediger knutepunktegenskaper..." },
        { "CMD.NODE_ADD", "Opprett knutepunkt" },
        { "CMD.NODE_REMOVE", "Fjern knutepunkt" },
        { "CMD.SOCKET_ADD", "Sett inn knutepunktinndata" },
        { "CMD.SOCKET_REMOVE", "Fjern knutepunktinndata" },

        { "CMD.EDGE_ADD", "Sett inn linje" },
        { "CMD.EDGE_REMOVE", "Fjern linje" },
        { "CMD.EDGE_PROPS", "Rediger linjeegenskaper..." },

        { "CMD.VIEW", "Visning" },
        { "CMD.SET_VIEWPORT", "Rull vindu" },
        { "CMD.SET_VIEWPORT.TOOLTIP",
                "Bla i vinduet til oppgitt posisjon" },
        { "CMD.FIT", "Tilpass til vindu" },
        { "CMD.ZOOM_IN", "Forst\u00f8rr" },
        { "CMD.ZOOM_IN.TOOLTIP", "Forst\u00f8rr" },
        { "CMD.ZOOM_OUT", "Forminsk" },
        { "CMD.ZOOM_OUT.TOOLTIP", "Forminsk" },
        { "CMD.ZOOM_RESET", "Zoom til originalst\u00f8rrelse" },
        { "CMD.TOGGLE_GRID", "Veksle bakgrunnsrutenett" },
        { "CMD.TOGGLE_GRID.TOOLTIP", "Veksle bakgrunnsrutenett" },
        { "CMD.NAVIGATE", "Veksle navigeringsvindu" },
        { "CMD.NAVIGATE.TOOLTIP", "Veksle navigeringsvindu" },
        { "CMD.CENTER_NODE", "Bla i vinduet til &knutepunkt" },
        { "CMD.CENTER_NODE.TOOLTIP",
                "Bla i vinduet til oppgitt knutepunkt blir synlig" },

        { "CMD.FILTER", "Filtrer" },
        { "CMD.FILTER.TOOLTIP", "Utf\u00f8r aktuell filteroperasjon" },
        { "CMD.FILTER_OPTIONS", "Filteralternativer..." },
        { "CMD.FILTER_OPTIONS.TOOLTIP", "Opprett og endre filter" },

        { "CMD.HELP", "Hjelp" },
        { "CMD.HELP_HELP", "Hjelp..." },
        { "CMD.HELP_ABOUT", "Om JNet..." },
        { "CMD.HELP_ABOUT.TOOLTIP", "Se i feltet 'Om'" },

        { "CMD.ZOOM", "Forst\u00f8rr" },
        { "CMD.ZOOM.TOOLTIP", "Zoom inn aktuelt perspektiv" },
        { "CMD.ZOOM.VALUES", "50 %,100 %,150 %,200 %,300 %,400 %, FIT" },

        { "CMD.LAYOUT", "Oppsett" },
        { "CMD.LAYOUT.TOOLTIP",
                "Automatisk oppsett for den aktuelle modellen" },
        { "CMD.LAYOUT.VALUES",
                "Tilfeldig, tre, hierarkisk" },

        { "CMD.LAYOUT_OPTIONS", "Oppsettalternativer" },
        { "CMD.LAYOUT_OPTIONS.TOOLTIP",
                "Fastsett alternativer for automatisk layouter" },

        { // command to load data from a GUID
        "CMD.LOADGUID.TOOLTIP", "Last data fra GUID" },

// ----------- Visual Classes -----------------------------------------------
// ----- JNetApplet
        { "JNetApplet.TITLE", "JNet &1 - [&2&3]" }, // %1 = version, %2 =
                                                        // file
                                                        // name, %3=modified
                                                        // flag
        { "JNetApplet.TITLE_NAVIGATION", "JNet-navigering" },
        { "JNetApplet.TITLE_PREVIEW", "JNet-forh\u00e5ndsvisning" },

// ----- JNcAbout
        { "JNcAbout.TITLE", "Om JNet" },
        { "JNcAbout.VERSION", "Versjon" },
        { "JNcAbout.APPVERSION", "version_" }, // used to create a ,properties
                                                   // key
        { "JNcAbout.COPYRIGHT",
                "Copyright (c) 2001-&1 - SAP AG" }, // %1 = Year
        { "JNcAbout.BUILD", "Build" },
        { "JNcAbout.BUILD_DETAILS", "Tilleggsbuildinformasjon" },
        { "JNcAbout.BUILD_VM", "VM" },
        { "JNcAbout.BUILD_DATE", "Dato" },
        { "JNcAbout.BUILD_HOST", "Vertsmaskin" },
        { "JNcAbout.MAKE_RELEASE", "Make-Release" },
        { "JNcAbout.DC_RELEASE", "Utv.versjon" },
        { "JNcAbout.P4_SERVER", "Kildeserver" },
        { "JNcAbout.P4_CHANGELIST", "Endringsliste" },
        { "JNcAbout.SRC_DETAILS", "Kildeversjon" },
        { "JNcAbout.N_A", "(ingen data)" },

// ----- JNcStatusBar
        { "JNcStatusBar.READY", "Klar" },
        { "JNcStatusBar.NODES", "Knutepunkt" },
        { "JNcStatusBar.LINKS", "Lenker" },
        { "JNcStatusBar.SIZE", "St\u00f8rrelse" },

// ----- JNcJNetOptionsDialog
        { "JNcJNetOptionsDialog.TITLE", "JNet-alternativer" },
        { "JNcJNetOptionsDialog.L.TRACELVL", "Sporingsniv\u00e5" },
        { "JNcJNetOptionsDialog.L.UI", "Visuelt utseende" },

// ----- JNcAppWindow
        { "JNcAppWindow.CONFIRM_SAVED", "Fil &1 er lagret" }, // %1 = name
        { "JNcAppWindow.FN_EXTRACTION", "Ekstraher &1 fra &2" }, // %1=object,
                                                                       // %2 =
                                                                       // file

// ----- JNcDrawingArea
        { "JNcDrawingArea.CMD.GRAPH", "Graf" },
        { "JNcDrawingArea.CMD.NODE", "Knutepunkt" },
        { "JNcDrawingArea.CMD.EDGE", "Forbindelseslinje" },

// ----- JNcDialogFrame
        { "JNcDialogFrame.CMD.OK", "OK" },
        { "JNcDialogFrame.CMD.CANCEL", "Avbryt" },

// ----- JNcOptionDialog
        { "JNcOptionDialog.CONF_OVER.TITLE",
                "Bekreft overskriving av data" },
        {
                "JNcOptionDialog.CONF_OVER.MSG",
                "Fil '&1' finnes allerede. Vil du overskrive den?" }, // %1
                                                                                // =
                                                                                // name
        { "JNcOptionDialog.SAVE_MODEL.TITLE",
                "Lagre aktuell modell" },
        { "JNcOptionDialog.SAVE_MODEL.MSG", "Den aktuelle modellen er ikke lagret. Vil du lagre den?" },

// ----- JNcFileChooser
        { "JNcFileChooser.CONF_OVER.TITLE",
                "Bekreft overskriving av data" },
        {
                "JNcFileChooser.CONF_OVER.MESSAGE",
                "Fil '&1' finnes allerede. Vil du overskrive den?" }, // %1
                                                                                       // =
                                                                                       // id
        { "JNcFileChooser$Filter.FILETYPE", "&1 filer" }, // %1 =
                                                                // type
// ----- JNcErrDlg
        { "JNcErrDlg.TITLE", "&1 &2 melding (utgave &3)" }, // %1 = Error type,
                                                                // %2 = Error
                                                                // kind, %3 =
                                                                // severity
        { "JNcErrDlg.ERROR", "Feil" },
        {
                "JNcErrDlg.EXCEPTION",
                "Unntak" },
        { "JNcErrDlg.DETAILS", "Detaljer om feil" },
        { "JNcErrDlg.MORE_DETAILS", "Flere detaljer" },
        { "JNcErrDlg.LINE", "Linje" }, // Used in more-Part
        { "JNcErrDlg.COL", "Kolonne" },
        { "JNcErrDlg.IDS", "ID-er" },
        { "JNcErrDlg.SOURCE", "Kildedokument" },
        { "JNcErrDlg.CALLSTACK", "Anropsstakk" },
        { "JNcErrDlg.CMD.CONFIRM", "Bekreft" }, // Used in
                                                                    // in
                                                                    // more
                                                                    // Part
        { "JNcErrDlg.CMD.CONFIRM.TOOLTIP", "Klikk her for \u00e5 bekrefte feilen og fortsette med JNet" },
        { "JNcErrDlg.CMD.CCOPY", "Kopier til utklippstavle" },
        {
                "JNcErrDlg.CMD.CCOPY.TOOLTIP",
                "Klikk her for \u00e5 kopiere langtekstmeldingen til utklippstavlen i systemet" },
        { "JNcErrDlg.CMD.IGNORE", "Ignorer" },
        { "JNcErrDlg.CMD.IGNORE.TOOLTIP", "Ignorer unntak (og pr\u00f8v \u00e5 fortsette)" },

        { "JNcErrDlg.CMD.ABORT", "Stopp JNet" },
        { "JNcErrDlg.CMD.ABORT.TOOLTIP", "Avbryt programutf\u00f8ring" },

        { "JNcErrDlg.CMD.RESTART", "Start p\u00e5 nytt" },
        { "JNcErrDlg.CMD.RESTART.TOOLTIP", "Avbryt denne sesjonen og start en ny" },

// ----- JNcFindDialog
        { "JNcFindDialog.TITLE", "JNet-s\u00f8k" },
        { "JNcFindDialog.L.FIND_WHAT", "S\u00f8k etter:" },
        { "JNcFindDialog.L.MATCH_WORD", "Finn bare helt ord" },
        { "JNcFindDialog.L.MATCH_CASE", "Skill mellom store og sm\u00e5 bokstaver" },
        { "JNcFindDialog.L.INCLUDE_EDGES", "Sett inn linjetekster" },
        { "JNcFindDialog.L.INCLUDE_HIDDEN", "Sett inn skjulte objekter" },
        { "JNcFindDialog.L.INCLUDE_TABLE", "Sett inn tabell(er)" },
        { "JNcFindDialog.L.STATUS", "Antall elementer funnet:" },
        { "JNcFindDialog.CMD.FIND_NEXT", "S\u00f8k etter neste" },
        { "JNcFindDialog.CMD.MARK_ALL", "Merk alle" },
        { "JNcFindDialog.CMD.CANCEL", "Avbryt" },

// ----- Layouter
        { "JNetLayouter.DEFAULT_OPTIONS",
                "Det finnes ingen alternativer som kan konfigureres for denne layouteren" },
        { "JNetLayouter.WORKING_MESSAGE",
                "Layouteren arbeider - vent litt..." },

        // ----- LayoutOptions Dialog
        { "YOptsDlg.STYLE", "Oppsettstil" },
        { "YOptsDlg.STYLE.PENDULUM", "Pendel" },
        { "YOptsDlg.STYLE.LINEAR_SEGMENTS", "Line\u00e6re segmenter" },
        { "YOptsDlg.STYLE.POLYLINE", "Polylinje" },
        { "YOptsDlg.STYLE.TREE", "Tre" },
        { "YOptsDlg.STYLE.SIMPLEX", "Simpleks" },
        { "YOptsDlg.STYLE.BCC_COMPACT", "Kompakt" },
        { "YOptsDlg.STYLE.BCC_ISOLATED", "Isolert" },
        { "YOptsDlg.STYLE.SINGLE_CYCLE", "Enkelt syklus" },

        { "YOptsDlg.OFFSET", "Forskyvninger" },
        { "YOptsDlg.OFFSET_HORZ", "Horisontalt" },
        { "YOptsDlg.OFFSET_VERT", "Vertikalt" },

        { "YOptsDlg.DISTANCES", "Minimaldistanser" },
        { "YOptsDlg.DIST_LAYERS", "Mellom niv\u00e5er" },
        { "YOptsDlg.DIST_NODES", "Mellom knutepunkt" },
        { "YOptsDlg.DIST_EDGES", "Mellom linjer" },
        { "YOptsDlg.DIST_HORZ", "Horisontalt" },
        { "YOptsDlg.DIST_VERT", "Vertikalt" },

        { "YOptsDlg.GENTREE_OPTS", "Spesielle trealternativer" },
        { "YOptsDlg.RP", "Plassering av flere r\u00f8tter" },
        { "YOptsDlg.RP.NODE_DISTANCE",
                "I henhold til knutepunktavstand" },
        {
                "YOptsDlg.RP.EVADE_SUBTREE",
                "Optimer plassering av underordnede nabotr\u00e6r" },

        { "YOptsDlg.CP", "Plassering av underordnet knutepunkt" },
        { "YOptsDlg.CP.HORIZONTAL_DOWNWARD", "Horisontal nedover" },
        { "YOptsDlg.CP.HORIZONTAL_UPWARD", "Horisontal oppover" },
        { "YOptsDlg.CP.VERTICAL_TO_LEFT", "Vertikalt mot venstre" },
        { "YOptsDlg.CP.VERTICAL_TO_RIGHT", "Vertikalt mot h\u00f8yre" },

        { "YOptsDlg.RA", "Rotjustering" },
        {
                "YOptsDlg.RA.LEADING_OFFSET",
                "F\u00f8r underordnede knutepunkt" },
        { "YOptsDlg.RA.LEADING", "Til f\u00f8rste underordnede knutepunkt" },
        { "YOptsDlg.RA.CENTER",
                "Til midten for de underordnede knutepunktene" },
        { "YOptsDlg.RA.MEDIAN",
                "Til midten for forbindelsespunktene" },
        { "YOptsDlg.RA.TRAILING",
                "Til siste underordnede knutepunkt" },
        {
                "YOptsDlg.RA.TRAILING_OFFSET",
                "Etter alle underordnede knutepunkt" },

        { "YOptsDlg.RS", "Rutingstil" },
        { "YOptsDlg.RS.FORK",
                "Avb\u00f8yde linjer, avb\u00f8yninger n\u00e6r ved underordnet knutepunkt" },
        { "YOptsDlg.RS.FORK_AT_ROOT",
                "Avb\u00f8yde linjer, avb\u00f8yninger n\u00e6r ved rot" },
        { "YOptsDlg.RS.POLY_LINE",
                "Rette linjer til deltrebindepunkt" },
        { "YOptsDlg.RS.STRAIGHT", "Tvungne rette linjer" },

        { "YOptsDlg.LINES", "Linjealternativer" },
        { "YOptsDlg.LINES_BENT", "Stil" },
        { "YOptsDlg.LINES_BENT_GROUPING", "Bussdesign" },
        { "YOptsDlg.DEV_ANGLE", "Maks. avb\u00f8yningsvinkel" },

        { "YOptsDlg.BENT", "Rettvinklet" },
        { "YOptsDlg.BUS_DESIGN",
                "(Bare for rettvinklede linjer)" },

        { "YOptsDlg.LINES_LABELS", "Etiketter" },
        { "YOptsDlg.LABELS",
                "Lag oppsett for linjetekster" },
        { "YOptsDlg.LPOS_CUSTOM", "Enhetlig tekstoppsett" },
        { "YOptsDlg.LABELS_POS", "Tekstposisjoner" },
        { "YOptsDlg.LPosAlongLn.SOURCE", "Kilde" },
        { "YOptsDlg.LPosAlongLn.CENTER", "Midten" },
        { "YOptsDlg.LPosAlongLn.TARGET", "M\u00e5l" },
        { "YOptsDlg.LPosAlongLn.ANYWHERE", "Overalt" },
        { "YOptsDlg.LPosOnLn.LEFT",
                "Venstre (fra kildeknutepunktet)" },
        { "YOptsDlg.LPosOnLn.OVER", "Oppe" },
        { "YOptsDlg.LPosOnLn.RIGHT",
                "H\u00f8yre (fra kildeknutepunktet)" },

        // Labels for the Layouters
        { "JNetLayouter.Type.RANDOM", "Tilfeldig" },
        { "JNetLayouter.Type.TREE", "Tre" },
        { "JNetLayouter.Type.GENERIC_TREE", "Generisk tre" },
        { "JNetLayouter.Type.HIERARCHIC", "Hierarkisk" },
        { "JNetLayouter.Type.HIER_INC", "Inkrementelt hierarkisk" },
        { "JNetLayouter.Type.CIRCULAR", "Sirkelformet" },
        { "JNetLayouter.Type.ORGANIC", "Organisk" },
        { "JNetLayouter.Type.EDGE_ROUTER", "Edge Router" },
        { "JNetLayouter.Type.UML_SEQUENCE", "UML-sekvensdiagram" },
        { "JNetLayouter.Type.INNER_NODES", "Internt knutepunkt" },
        { "JNetLayouter.Type.PROJECT", "Prosjektnettverk" },

        // ----- JNetLayoutDialog
        { "JNcLayoutDialog.TITLE", "JNet-layouteralternativer" },
        { "JNcLayoutDialog.L.LAYOUT_TYPE", "Aktiv oppsettype" },
        { "JNcLayoutDialog.L.LAYOUT_POLICY", "Oppsettstrategi" },
        { "JNcLayoutDialog.L.EACH_CHANGE", "Oppsett etter hver endring" },
        { "JNcLayoutDialog.L.ON_DEMAND", "Oppsett etter \u00f8nske" },
        { "JNcLayoutDialog.L.RESCALE", "Skaler p\u00e5 nytt etter oppsett" },
        { "JNcLayoutDialog.L.LAYOUT_PROPS", "Alternativer for oppsettyper" },

        { "JNcLayoutDialog.L.LAYOUT_NAME",
                "Oppsettnavn & versjon:" },
        { "JNcLayoutDialog.CMD.OK", "OK" },
        { "JNcLayoutDialog.CMD.CANCEL", "Avbryt" },
        { // ".. and do it"
        "JNcLayoutDialog.CMD.DOLAYOUT", "Oppsett" },

// ----- JNetGraphFilter
        { "JNetGraphFilter.CUSTOM", "Egendefinert filter" },

// ----- JNcFilterDialog
        { "JNcFilterDialog.TITLE", "JNet-filteralternativer" },
        { "JNcFilterDialog.L.NAME", "Filternavn:" },
        { "JNcFilterDialog.TITLE.REFERENCE", "Referanse" },
        { "JNcFilterDialog.L.REFERENCE",
                "Referanseknutepunkt:" },
        {
                "JNcFilterDialog.DEF_REFERENCE",
                "<- Aktuelt utvalg ->" },
        { "JNcFilterDialog.TITLE.FILTER", "Filter" },
        { "JNcFilterDialog.L.PREDECESSORS", "Forgjenger" },
        { "JNcFilterDialog.L.SUCCESSORS", "Etterf\u00f8lger" },
        { "JNcFilterDialog.L.CYCLES", "Inkluder sykluser" },
        { "JNcFilterDialog.INFINITE", "Uendelig" },
        { "JNcFilterDialog.L.LEVELS", "Niv\u00e5(er)" },
        {
                "JNcFilterDialog.L.MAXLEVELS",
                "Maksimalt antall niv\u00e5er:" },
        { "JNcFilterDialog.L.INC_REF", "Sett inn referanse" },
        {
                "JNcFilterDialog.L.INVERT",
                "Inverter (komplementmengden for filterresultatet)" },

        // ----- JNcFilterDialog/DoFilter
        { "JNcFilterDialog.TITLE.ACTION", "Aktivitet" },
        { "JNcFilterDialog.L.ACTION", "Hva skal gj\u00f8res med resultatmengden:" },

        { "JNcFilterDialog.CMD.OK", "OK" },
        { "JNcFilterDialog.CMD.CANCEL", "Avbryt" },
        { // ".. and do it"
        "JNcFilterDialog.CMD.DOFILTER", "Utf\u00f8r" },

// ----------- End of Filter ----------------------------------------------

// ----------- Selection Classes --------------------------------------------
// ----- JNcNodeOptionsDialog
        { "JNcNodeDialog.TITLE", "Egenskaper for knutepunkt &1" }, // %1
                                                                         // =
                                                                         // id
        { "JNcNodeDialog.ID", "Knutepunkt \"&1\"" }, // %1 = name
        { "JNcNodeDialog.L.LABEL", "Knutepunkttekst nr. &1:" }, // %1 = Number
        { "JNcNodeDialog.CMD.OK", "OK" },
        { "JNcNodeDialog.CMD.CANCEL", "Avbryt" },

// ----- JNcEdgeOptionsDialog
        { "JNcEdgeDialog.TITLE",
                "Egenskaper for linje fra '&1' til '&2'" }, // %1 = from id, %2 =
                                                                // toId
        { "JNcEdgeDialog.L.TYPE", "Linjetype:" },
        { "JNcEdgeDialog.L.LABELS", "Linjetekster" },
        { "JNcEdgeDialog.L.BENDING_STRATEGY", "B\u00f8yingsprosess" },
        { "JNcEdgeDialog.BS.SOURCE", "Ved kildeknutepunktet" },
        { "JNcEdgeDialog.BS.CENTER", "Midtstilt" },
        { "JNcEdgeDialog.BS.TARGET", "Ved m\u00e5lknutepunktet" },
        { "JNcEdgeDialog.BS.SMART", "Intelligent" },
        { "JNcEdgeDialog.BS.LAYERED",
                "Oppdelt av andre linjeutganger" },
        { "JNcEdgeDialog.L.LABEL", "Linjetekst nr. &1:" },
        { "JNcEdgeDialog.L.COLOR", "Linjefarge:" },
        { "JNcEdgeDialog.L.THICKNESS", "Linjetykkelse:" },

// ----------- End of Selection ----------------------------------------------

// ----------- Print classes --------------------------------------------
// ----- JNcPreviewArea
        { "JNcPreviewArea.PORTRAIT", "St\u00e5ende format" },
        { "JNcPreviewArea.LANDSCAPE", "Liggende format" },
        { "JNcPreviewArea.PAGE_NUMBERS", "Skriv ut sidetall" },
        { "JNcPreviewArea.SNAP_GRID", "Fest til rutenett" },
        { "JNcPreviewArea.ZOOM_PREVIEW", "Zoomforh\u00e5ndsvisning" },
        { "JNcPreviewArea.SCALE_GRAPH", "Skaler graf" },
        { "JNcPreviewArea.NUM_PAGES", "Antall sider" },
        { "JNcPreviewArea.NUM_PAGES_HORZ", "Horisontalt" },
        { "JNcPreviewArea.NUM_PAGES_VERT", "Vertikalt" },
        { "JNcPreviewArea.CANCEL", "Lukk" },
        { "JNcPreviewArea.PRINT", "Skriv ut" },

        { "JNcPreviewArea.PAGE", "Side" },
        { "JNcPreviewArea.PRINTER", "Skriver" },
        { "JNcPreviewArea.PAGESIZE", "Sidest\u00f8rrelse" },
        { "JNcPreviewArea.PRINT_IMDT", "Direkte utskrift" },

// ----- Names of MediaSize types
        // copied from javax.print.MediaSizeName;
        { "Prt.MSz.a", "Letter/ANSI A" },
        { "Prt.MSz.b", "Tabloid/ANSI B" },
        { "Prt.MSz.c", "ANSI C" },
        { "Prt.MSz.d", "ANSI D" },
        { "Prt.MSz.e", "ANSI E" },
        { "Prt.MSz.f", "ANSI F" },
        { "Prt.MSz.executive", "Ledelse" },
        { "Prt.MSz.folio", "Folio" },
        { "Prt.MSz.invoice", "Utskrift" },
        { "Prt.MSz.iso-a0", "A0" },
        { "Prt.MSz.iso-a1", "A1" },
        { "Prt.MSz.iso-a2", "T2" },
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
        { "Prt.MSz.iso-c0", "Konvolutt C0" },
        { "Prt.MSz.iso-c1", "Konvolutt C1" },
        { "Prt.MSz.iso-c2", "Konvolutt C2" },
        { "Prt.MSz.iso-c3", "Konvolutt C3" },
        { "Prt.MSz.iso-c4", "Konvolutt C4" },
        { "Prt.MSz.iso-c5", "Konvolutt C5" },
        { "Prt.MSz.iso-c6", "Konvolutt C6" },
        { "Prt.MSz.iso-designated-long", "Konvolutt DL" },
        { "Prt.MSz.italian-envelope", "Konvolutt Italia" },
        { "Prt.MSz.oufuko-postcard", "Dobbelt postkort Japan rotert" },
        { "Prt.MSz.japanese-postcard", "Postkort Japan" },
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
        { "Prt.MSz.ledger", "Ledger" },
        { "Prt.MSz.monarch-envelope", "Konvolutt Monarch" },
        { "Prt.MSz.na-10x13-envelope", "Konvolutt nr. 13 1/2" },
        { "Prt.MSz.na-10x14-envelope", "Konvolutt 10x14" },
        { "Prt.MSz.na-10x15-envelope", "Konvolutt 10x15" },
        { "Prt.MSz.na-5x7", "Foto 5x7" },
        { "Prt.MSz.na-6x9-envelope", "Konvolutt 6x9" },
        { "Prt.MSz.na-7x9-envelope", "Konvolutt 7x9" },
        { "Prt.MSz.na-8x10", "Indekskort 8x10" },
        { "Prt.MSz.na-9x11-envelope", "Konvolutt 9x11" },
        { "Prt.MSz.na-9x12-envelope", "Konvolutt 9x12" },
        { "Prt.MSz.na-legal", "Legal" },
        { "Prt.MSz.na-letter", "Letter" },
        { "Prt.MSz.na-number-10-envelope", "Konvolutt nr. 10" },
        { "Prt.MSz.na-number-11-envelope", "Konvolutt nr. 12" },
        { "Prt.MSz.na-number-12-envelope", "Konvolutt nr. 12" },
        { "Prt.MSz.na-number-14-envelope", "Konvolutt nr. 14" },
        { "Prt.MSz.na-number-9-envelope", "Konvolutt nr. 9" },
        { "Prt.MSz.personal-envelope", "Konvolutt nr. 6 3/4" },
        { "Prt.MSz.quarto", "Quatro" },
        { "Prt.MSz.tabloid", "Tabloid" },

// ----------- Progress Window
        { "JNcProgressWindow.TITLE", "Fremdriftsmonitor" },
        { "JNcProgressWindow.LOADING", "Last data for '&1'..." }, // %1=name
        { "JNcProgressWindow.CREATING", "Grafobjekter opprettes ..." },

    };
    
    /**
     * Called by `ListResourceBundle` when it first needs to resolve a key for this instance, not
     * on every lookup. The entries it returns become that instance's lookup table.
     */
    @Override
    public Object[][] getContents() {
        // Each call returns the same static array, not a copy. `ListResourceBundle` copies the
        // entries into its own map when it loads them, so later writes to this array do not reach
        // an instance that has already loaded.
        return contents;
    }
}
