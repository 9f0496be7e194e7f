/*
 * Supplies the Italian user-interface texts for the curriculum application as key/value pairs
 * served through the Java ResourceBundle mechanism. A static two-column array holds the pairs, and
 * getContents hands that array to ListResourceBundle, which turns it into a lookup map the first
 * time any key is requested. Keys are grouped by shared prefixes, such as LCountry. or CBLanguage.
 * followed by a short code, and a heading key such as DESCRIPTION followed by .0, .1, .2 for the
 * entries listed under it.
 */
package com.sap.jnet.apps.curriculum;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by its name, the base name plus the _it suffix, when
 * the requested locale is Italian, so renaming it or moving it out of its package stops it from
 * being found. A key not listed here is looked up in the parent bundle that getBundle chains in,
 * if one exists, and a key found nowhere raises MissingResourceException. Every value here is a
 * String, so getString works on each key, and the bundle returns texts unchanged, so markers such
 * as &1 and &2 reach the caller verbatim.
 */
public class JNetTexts_it extends ListResourceBundle {

	/**
	 * Traductions texts
	 */
	static final Object[][] contents =
	{
		//JNetAppRef
		{ "FILE_NAMES",				"Nomi file" },
		{ "FILE_NAMES.0",			"Ampliamento HTML" },
		{ "FILE_NAMES.1",			"Ampliamento HTML (stampa)" },
		{ "XSL_HTML.0",				"Script XSL (HTML)" },
		{ "XSL_SVG.0",				"Script XSL (SVG)" },
		{ "HTMLVIEWER.0",			"HTML Viewer (browser)" },

		//JNetAppWindow
		{ "CURRICULUM.CMD.LINK_SMP",			"Collegamento a SMP" },
		{ "CURRICULUM.CMD.PREVIEW.TOOLTIP",		"Anteprima HTML" },
		{ "CURRICULUM.CMD.SAVE_LOCAL",				"Salvataggio locale" },
		{ "CURRICULUM.CMD.SAVE_SAPNET",				"Salvare in SAPNet" },
		{ "CURRICULUM.CMD.SETTINGS",				"Parametrizzazione" },
		{ "CURRICULUM.CMD.SETTINGS.TOOLTIP",		"Parametrizzazione utente" },

		{ "JNcAppWindow$SettingsDlg.TITLE",	"Parametrizzazione utente per &1" },
		{ "JNcAppWindow$SettingsDlg2.TITLE",	"Parametrizzazione utente" },

		//JNetAppWindow textBoxDialog
		{ "JNetGraphPic$TxtBxDlg.TITLE",		"Propriet\u00e0 del campo testo" },
		{ "JNetGraphPic$TxtBxDlg.L.TEXT",		"Testo" },
		{ "JNetGraphPic$TxtBxDlg.L.URL",		"URL" },
		{ "JNetGraphPic$TxtBxDlg.ERR_LINES",	"Pi\u00f9 di cinque righe - il testo verr\u00e0 tagliato" },

		//JNetAppWindow linkDialog
		{ "JNetGraphPic$NdDlg.TITLE",			"Titolo" },
		{ "JNetGraphPic$NdDlg.DSCRPTN",			"Descrizione" },
		{ "JNetGraphPic$NdDlg.LINK_PROPS",		"Propriet\u00e0 del link" },
		{ "JNetGraphPic$NdDlg.URL",				"URL" },
		{ "JNetGraphPic$NdDlg.SMP",             "SAP Service Marketplace" },
		{ "JNetGraphPic$NdDlg.COURSE_PROPS",	"Propriet\u00e0 corso" },
		{ "JNetGraphPic$NdDlg.SCHEDULE",		"Pianificare" },
		{ "JNetGraphPic$NdDlg.COUNTRY",			"Paese" },
		{ "JNetGraphPic$NdDlg.ARBITRARY",		"A scelta" },
		{ "JNetGraphPic$NdDlg.LANGUAGE",		"Lingua" },
		{ "JNetGraphPic$NdDlg.CLLCTN",			"Raccolta" },
		{ "JNetGraphPic$NdDlg.NO_LINK",			"Nessun link" },
		{ "JNetGraphPic$NdDlg.LPOS",			"Posizione spigolo" },
		                               
		{ "DESCRIPTION",                        "Descrizione" },                                
		{ "DESCRIPTION.0",                      "Nome servizio" },                       
		{ "DESCRIPTION.1",                      "Con lista di date" }, 
		{ "DESCRIPTION.2",                      "Nome servizio" },                       
		                               
		{ "SCHEDULE",                           "Pianificare" },
		{ "SCHEDULE.0",                         "Nome servizio (IU tedesca)" },          
		{ "SCHEDULE.1",                         "Nome servizio (IU inglese)" },
		{ "SCHEDULE.2",                         "Lingua IU" },                                    
		{ "SCHEDULE.2.GERMAN",                  "Tedesco" },                                      
		{ "SCHEDULE.2.ENGLISH",                 "Inglese" },                                      
		{ "SCHEDULE.3",                         "Tipo dialogo" },                                   
		{ "SCHEDULE.3.SELECTION_MASK",          "Inserire maschera di selezione" },               
		{ "SCHEDULE.3.RESULT_LIST",             "Lista risultati immediata" },

	//******EDlg
	//Link Dialog
	{ "JNcEdgeDialog.TITLE",				"Propriet\u00e0 riga da &1 a &2" },
	{ "JNcEdgeDialog.L.TYPE",			"Tipo di spigolo" },

	{ "EDlg.L.TYPE.CurLinkRecommended",	"Spigolo consigliato" },
	{ "EDlg.L.TYPE.CurLinkRequired",	"Spigolo richiesto" },

		//JNetGraphPic
		{ "STYLE_SHEET",					"Foglio di stile" },
		{ "GRAPHICS",						"Grafico" },
		{ "CURRICULUM.3",					"Stampa globale" },
		{ "CURRICULUM.2",			"Stampare" },

	{ "CMD.EDGE_ADD", "Aggiungere riga" },
	{ "CMD.EDGE_ADD_REQUIRED", "Cambio necessario" },
	{ "CMD.EDGE_ADD_RECOMMENDED", "Cambio consigliato" },
	{ "CMD.EDGE_REMOVE", "Eliminare riga" },
	{ "CMD.EDGE_PROPS", "Elaborare propriet\u00e0 della riga ..." },

	{ "CMD.NODE_REMOVE_TEXTBOX",	"Eliminare campo di testo" },
	{ "CMD.NODE_ADD", "&Aggiungere cambio" },
	{ "CMD.NODE_ADD_DETAILED", "&Cambio dettagliato" },
	{ "CMD.NODE_ADD_FOUNDATION", "&Cambio di base" },
	{ "CMD.NODE_ADD_OVERVIEW", "&Cambio di riepilogo" },
	{ "CMD.NODE_ADD_TEXTBOX", "&Aggiungere campo testo" },
	{ "CMD.NODE_ADD_TEXTBOX2", "&Aggiungere campo testo adattabile" },
	{ "CMD.NODE_PROPS", "Propriet\u00e0 cambio e rimando..." },
	{ "CMD.NODE_PROPS_TEXTBOX", "Elaborare propriet\u00e0 campo di testo..." },
	{ "CMD.NODE_REMOVE", "Eliminare cambio" },

	{ "CMD.SOCKET_ADD", "Aggiungere inserimento" },
	{ "CMD.SOCKET_REMOVE", "Eliminare inserimento" },

	{ "LCountry.DE", "Germania" },
	{ "LCountry.SE", "Svezia" },
	{ "LCountry.US", "USA" },
	{ "LCountry.GR", "Grecia" },
	{ "LCountry.FR", "Francia" },
	{ "LCountry.BE", "Belgio" },
	{ "LCountry.DK", "Danimarca" },
	{ "LCountry.NL", "Paesi Bassi" },
	{ "LCountry.CZ", "Repubblica Ceca" },
	{ "LCountry.GB", "Gran Bretagna" },
	{ "LCountry.CH", "Svizzera" },
	{ "LCountry.YY", "Corsi standard EPF" },
	{ "LCountry.IT", "Italia" },
	{ "LCountry.NO", "Norvegia" },
	{ "LCountry.FI", "Finlandia" },
	{ "LCountry.AT", "Austria" },
	{ "LCountry.RU", "Russia" },
	{ "LCountry.LU", "Lussemburgo" },
	{ "LCountry.CA", "Canada" },
	{ "LCountry.PL", "Polonia" },
	{ "LCountry.HU", "Ungheria" },
	{ "LCountry.PT", "Portogallo" },
	{ "LCountry.MC", "Monaco" },
	{ "LCountry.IN", "India" },
	{ "LCountry.AR", "Argentina" },
	{ "LCountry.EP", "Corsi standard EPF" },
	{ "LCountry.SA", "Asia Meridionale" },
	{ "LCountry.PE", "Per\u00f9" },
	{ "LCountry.CL", "Cile" },
	{ "LCountry.VE", "Venezuela" },
	{ "LCountry.ZA", "Sudafrica" },
	{ "LCountry.BR", "Brasile" },
	{ "LCountry.CO", "Colombia" },
	{ "LCountry.UN", "SAP University" },
	{ "LCountry.EP", "Corsi standard EPF" },
	{ "LCountry.YY", "Corsi standard EPF" },
	{ "LCountry.SG", "Singapore" },
	{ "LCountry.PH", "Filippine" },
	{ "LCountry.IN", "India" },
	{ "LCountry.JP", "Giappone" },
	{ "LCountry.KR", "Corea" },
	{ "LCountry.TH", "Tailandia" },
	{ "LCountry.NA", "America Settentrionale (USA e Canada)" },
	{ "LCountry.AU", "Australia" },
	{ "LCountry.NZ", "Nuova Zelanda" },
	{ "LCountry.AN", "Australia/Nuova Zelanda" },
	{ "LCountry.25", "Formazione STEEB" },
	{ "LCountry.PR", "Portorico" },
	{ "LCountry.ES", "Spagna" },
	{ "LCountry.21", "SOLUZIONI SAP" },
	{ "LCountry.PM", "Gestione prodotto-organizzazione" },
	{ "LCountry.MX", "Messico" },
	{ "LCountry.MY", "Malesia" },
	{ "LCountry.VV", "Virtual Classroom - Paese" },
	{ "LCountry.ID", "Indonesia" },
	{ "LCountry.26", "SAP RETAIL" },
	{ "LCountry.85", "SAP LABS MANNHEIM" },
	{ "LCountry.GC", "Cina" },

		{ "CORPORATE",								"A livello d'impresa" },
		{ "CORPORATE.0", "A livello d'impresa" },


		{ "CURRICULUM",								"Curriculum" },
		{ "CURRICULUM.0",							"Globale" },
		{ "CURRICULUM.1",							"Dynpro" },
		{ "DEFAULT_FILE_LOCATION",	"Archiviazione file standard" },
		{ "DEFAULT_FILE_LOCATION.0", "Percorsi attuali" },
		{ "DEFAULT_FILE_LOCATION.1", "Fogli di stile" },
		{ "DEFAULT_FILE_LOCATION.2", "Grafico" },
		{ "BUTTONS",				"Pulsanti di comando" },
		{ "CBLinePos.CENTRIC",				"Centrare spigoli" },
		{ "CBLinePos.DISTRIBUTED",			"Dividere spigoli" },
		{ "CBLinePos.DISTRIBUTED_LAYERED",	"Dividere spigoli" },

		{ "SHORT_TEXT",							"Testo breve" },
		{ "BUTTONS.0",							"Pianificare" },
		{ "BUTTONS.1",							"Descrizione" },
		{ "BUTTONS.2",							"Chiave" },
		{ "FILE",				"File" },
		{ "LINES",				"Linee" },
		{ "LINES.0",				"Linee continue" },
		{ "LINES.1",				"Linee tratteggiate" },
		{ "LINES.2",				"Sfondo" },
		{ "CMD.NEW.TOOLTIP",		"Creare nuovo percorso" },
		{ "CMD.SAVE.TOOLTIP",		"Salvare percorso attuale" },
		{ "CMD.OPEN.TOOLTIP",		"Aprire percorso esistente" },
		{ "CMD.PRINT.TOOLTIP",		"Stampare percorso attuale" },

		//CBLanguage
		{ "CBLanguage.EN",				"Inglese" },
		{ "CBLanguage.DE",				"Tedesco" },
		{ "CBLanguage.D",				"Tedesco" },
		{ "CBLanguage.E",				"Inglese" },
		{ "CBLanguage.F",				"Francese" },
		{ "CBLanguage.J",				"Giapponese" },
		{ "CBLanguage." ,				"<Nessuna lingua definita>" },
		{ "CBLanguage.A",				"Arabo" },
		{ "CBLanguage.B",				"Ebraico" },
		{ "CBLanguage.C",				"Ceco" },
		{ "CBLanguage.G",				"Greco" },
		{ "CBLanguage.H",				"Ungherese" },
		{ "CBLanguage.I",				"Italiano" },
		{ "CBLanguage.K",				"Danese" },
		{ "CBLanguage.L",				"Polacco" },
		{ "CBLanguage.M",				"Cinese tradizionale" },
		{ "CBLanguage.N",				"Olandese" },
		{ "CBLanguage.O",				"Norvegese" },
		{ "CBLanguage.P",				"Portoghese" },
		{ "CBLanguage.Q",				"Slovacco" },
		{ "CBLanguage.R",				"Russo" },
		{ "CBLanguage.S",				"Spagnolo" },
		{ "CBLanguage.T",				"Turco" },
		{ "CBLanguage.U",				"Finlandese" },
		{ "CBLanguage.V",				"Svedese" },
		{ "CBLanguage.W",				"Bulgaro" },
		{ "CBLanguage.X",				"Lituano" },
		{ "CBLanguage.Y",				"Lettone" },

		{ "CBLanguage.0",				"Serbo" },
		{ "CBLanguage.1",				"Cinese" },
		{ "CBLanguage.2",				"Tailandese" },
		{ "CBLanguage.3",				"Coreano" },
		{ "CBLanguage.4",				"Rumeno" },
		{ "CBLanguage.5",				"Sloveno" },
		{ "CBLanguage.6",				"Croato" },
		{ "CBLanguage.7",				"Malese" },
		{ "CBLanguage.8",				"Ucraino" },
		{ "CBLanguage.9",				"Estone" },

		{ "PREFIXES",				"Prefissi" },
		{ "PREFIXES.0",				"Descrizione" },
		{ "PREFIXES.1",				"Pianificare" },
		{ "PREFIXES.2",				"Testo breve" },
		{ "TEST" ,					"Test" }
	};

	/**
	 * ListResourceBundle calls this when it builds its lookup map, turning each row into one entry
	 * with column 0 as the key and column 1 as the value. Each row needs a non-null String key and
	 * a non-null value, or loading the map throws. When a key appears twice, as LCountry.EP,
	 * LCountry.YY and LCountry.IN do, the later row replaces the earlier one in the map; here the
	 * repeated rows carry identical texts, so lookups return the same string either way.
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself rather than a copy, so every instance of this
		// bundle reads the same rows, and the class keeps no other state. Keys are matched exactly
		// and case-sensitively, so a caller must use the full key: getString("LCountry.IT") yields
		// "Italia", while the two codes CBLanguage.D and CBLanguage.DE each have their own row and
		// both yield "Tedesco". The key CBLanguage. with nothing after the dot is the row hit when
		// a caller appends an empty code to that prefix, and it yields the "no language defined"
		// text instead of a missing-key error.
		return contents;
	}
}
