/*
 * Supplies the Lithuanian texts for the JNet user interface and its error reports as a standard
 * Java resource bundle. One static table pairs each string key with a translated string, and the
 * inherited ResourceBundle machinery answers getString lookups from it. Keys are grouped by
 * prefix: JNetException and JNetError message texts, CMD menu and toolbar labels with their
 * .TOOLTIP companions, per-dialog labels, layouter options and printer media size names. Markers
 * such as &1, &2 and &3 inside a value are numbered slots filled with call-time details, so an
 * edited translation must keep every marker its entry carries.
 */
package com.sap.jnet;

import java.util.ListResourceBundle;

/**
 * The _lt suffix is what ResourceBundle.getBundle matches against a Lithuanian locale when it
 * resolves the bundle's base name. Keys missing from this table are then looked up in any parent
 * bundle that getBundle chains in, following the usual ResourceBundle fallback rules. Extending
 * ListResourceBundle means no lookup code is written here, because the superclass builds its
 * key-to-value index from getContents. In menu labels, the character after "&" is the mnemonic,
 * and the CMD.CHAR_MNEMONIC entry holds that marker. A .VALUES entry is one comma-separated
 * string, so CMD.ZOOM.VALUES yields seven choices, from "50 %" through "FIT".
 */
public class JNetTexts_lt  extends ListResourceBundle
{
	/**
	 * Hands ListResourceBundle the key/value table, which it reads when it builds its lookup index
	 * on the first key request. Each row is a two-element array: the key String first, then the
	 * text. The method returns the shared static array itself rather than a copy, so any change a
	 * caller makes to a row would reach every user of this class.
	 */
	public Object[][] getContents() { return contents; }

	//				JNetException
	static  final    Object[][]   contents =
	{
	/*	JNetException:	OK: No Problem																	*/
		{	"JNetException.OK"							,  	"Nėra išimčių"		},
	/*	JNetException:	UNSPEC_EXCEPTION: This is a wastebasket for all sorts of messages					*/
		{	"JNetException.UNSPEC_EXCEPTION"			,	"JNet Exception: &1"		},
	/*	JNetException:	SYSTEM_EXCEPTION: Java Exception forwarded to JNet									*/
		{	"JNetException.SYSTEM_EXCEPTION"			,	"java.lang.Exception: &1"		},
	/*	JNetException:	VM_NOT_SUPPORTED: This VM is not supported by JNet									*/
		{	"JNetException.VM_NOT_SUPPORTED"			,	"Java VM nepalikoma"		},
	/*	JNetException:	ILLEGAL_ARGUMENT: An invalid argument has been passed to a JNet method				*/
		{	"JNetException.ILLEGAL_ARGUMENT"			,	"Metodui &1: &2 netinkamas argumentas"		},
	/*	JNetException:	OBJ_NOT_INITIALZD: This object has not been initialized properly					*/
		{	"JNetException.OBJ_NOT_INITIALZD"			,	"Objektas neinizijuotas: &1; &2"		},
	/*	JNetException:	NOT_SUPPORTED: This feature is not supported (yet)									*/
		{	"JNetException.NOT_SUPPORTED"				,	"Šis požymis (dar) nepalaikomas: &1"		},
	/*	JNetException:	CFG_COMMAND: Couldn't find the JNet command attribute								*/
		{	"JNetException.CFG_COMMAND"					,	"JNet komandos ypatybių nerasta: '&1'"		},
	/*	JNetException:	COMPONENT: Couldn't create a new JNet component										*/
		{	"JNetException.COMPONENT"					,	"Negali sukurti JNet komponento '&1'"		},
	/*	JNetException:	ABORT: JNet has aborted for some reason												*/
		{	"JNetException.ABORT"						,	"JNet atšauktas (code=&1)"		},
	/*	JNetException:	XMLS_NO_DOM: XML schema error												*/
		{	"JNetException.XMLS_NO_DOM"					,	"XML schemos klaida: &1 nepaskirstomas"		},
	/*	JNetException:	XMLS_NO_CLASS: A class referenced in a schema is unknown								*/
		{	"JNetException.XMLS_NO_CLASS"				,	"XML schemos klaida: '&1' - klasė neregistruota"		},
	/*	JNetException:	XMLS_WRONG_CLASS: Wrong class encountered when parsing the schema					*/
		{	"JNetException.XMLS_WRONG_CLASS"			,	"XML schemos klaida: Class '&1' != Class '&2'"		},
	/* 	JNetException:	XMLS_NAME_UNKNOWN: A name in the XML file is not in the schema						*/
		{	"JNetException.XMLS_NAME_UNKNOWN"			,	"XML schemos klaida: vardo '&1' nėra XML schemoje"		},

	/* 	JNetException:	XML encoding and decoding errors													*/
		{	"JNetException.XML_ENCODING"				,	"Klaida koduojant XML (įraš.)"		},
		{	"JNetException.XML_DECODING"				,	"Error dekoduojant XML (nuskait.). Eilutė &1, stulpelis &2, pranešimas: &3"		},
		{	"JNetException.XML_TYPE_DEF"				,	"?"		},
	/*	JNetException:	XML_DEC_RECURSION: Recursive request to the decoding type repository			*/
		{	"JNetException.XML_DEC_RECURSION"			,	"Rekursinė užklausa į dekodavimo tipų saugyklą; ID = '&1'"		},
	/*	JNetException:	XML_DEC_NUM_FORMAT: Syntax error in number format										*/
		{	"JNetException.XML_DEC_NUM_FORMAT"			,	"XML dekodavimo klaida: skaičiaus (ių) sintaksės analizė žymėje/atribute '&1' (&2)"		},

	/*	JNetException:	HTML_FORMAT: HTML format error	*/
		{	"JNetException.HTML_FORMAT"					,	"HTML formato klaida eilutėje '&1'"		},
	/*	JNetException:	GR_INCONSISTENT: The graph is in an inconsistent state								*/
		{	"JNetException.GR_INCONSISTENT"				,	"Skiltis prieštaringa: &1"		},
	/*	JNetException:	GR_PLUG_INDEX / GR_SOCKET_INDEX: Wrong output/input index of a node			*/
		{	"JNetException.GR_PLUG_INDEX"				,	"Skiltis prieštaringa: netinkamas (išvest.) sujungimo su mazgu &1: &3 indeksas (&2)"		},
		{	"JNetException.GR_SOCKET_INDEX"				,	"Skiltis prieštaringa: netinkamas (įvest.) sujungimo su mazgu &1: &2 indeksas (&2)"		},
	/*	JNetException:	GR_SOCKMIN/MAX_REACHED: Removing/adding an input would violate the node's min/max limits	*/
		{	"JNetException.GR_SOCKMIN_REACHED"			,	"Negali pašalinti (įvest.) sujungimo; pasiektas mazgo &1: &2 minimumas"		},
		{	"JNetException.GR_SOCKMAX_REACHED"			,	"Negali pridėti (įvest.) sujungimo; pasiektas mazgo &1: &2 maksimumas"		},
	/*	JNetException:	GR_LINK_NO_. . . : The link has a missing or unknown FROM/TO node							*/
		{	"JNetException.GR_LINK_NO_FROM"				,	"Saitas be 'Iš' mazgo"		},
		{	"JNetException.GR_FROM_NOT_FOUND"			,	"'Iš' mazdas nerastas: &1"		},
		{	"JNetException.GR_LINK_NO_TO"				,	"Saitas be 'Į' mazgo"		},
		{	"JNetException.GR_TO_NOT_FOUND"				,	"'Į' mazgas nerastas: &1"		},
	/*	JNetException:	GR_SOCKET_USE: Socket was not used											*/
		{  	"JNetException.GR_SOCKET_USE"				,	"(įvest.) sujungimas mazgo &1 indeksu #&2 neparuoštas"		},	

	/*	JNetException:	GANTT data invalid													*/
	 { "JNetException.GANTT_DATA", "Neleistini GANTT duomenys: &1" },
	
	/*	JNetError:		The "OK" message											*/
		{	"JNetError.OK"								,	"Klaidų nėra" 		 },
	/*	JNetError:		UNKNOWN_ERROR:	Generic error message to catch errors with unknown id	*/
		{	"JNetError.UNKNOWN_ERROR"	,	"Klaidos numeris nežinomas: &1"				},
	/*	JNetError:		Custom error														*/
		{  	"JNetError.CUSTOM_ERROR"					, 	"&1"								},

	/*	JNetError:		VM_NOT_SUPPORTED: This VM is not supported by JNet				*/
		{	"JNetError.VM_NOT_SUPPORTED"		,	"Java VM nepalaikoma: &1.\nJūs vykdote  Java VM JNet, kurio nepalaiko JNet. Kreipkitės į savo sistemų administratorių, kad parūpintų VM, su kuriuo dirba JNet" },
	/*	JNetError:		XML: XML syntax error notification											*/
		{	"JNetError.XML"						,	"XML sintaksės analizės klaida\n&1"		},

	/*	JNetError:		INITIALISATION: JNet has to be started with a real data file					*/
		{	"JNetError.INITIALISATION"			,	"Inicijavimo klaida. JNet turi būti pradėtas naudojant tikrų duomenų failą"		},
	/*	JNetError:		FILE_NOT_FOUND: Can't open input file												*/
		{	"JNetError.FILE_NOT_FOUND"			,	"Negali atidaryti ištekliaus '&1'.\nPriežastis nurodyta žurnalo faile (Java Console). Nustatykite „2“ sekimo lygmenį ir vėl paleiskite JNet, jei reikia tikslesnių pranešimų."		},
	/*	JNetError:		MALFORMED_SERVER_URL: The URL for the server is invalid		*/
		{	"JNetError.MALFORMED_SERVER_URL"	,	"Neleistinas serverio URL: '&1'"		},
	/*	JNetError:		SERVER_NOT_FOUND: Can't connect to the server								*/
		{	"JNetError.SERVER_NOT_FOUND"			,	"Negalima nustatyti jungties su serveriu '&1'"		},
	/*	JNetError:		WRITE_TO_SERVER: Couldn't send file to the server							*/
		{	"JNetError.WRITE_TO_SERVER"			,	"Negali nusiųsti failo '&1' į serverį"		},
	/*	JNetError:		ILLEGAL_FILE_NAME: The file name is not suited to determine the data format			*/
		{	"JNetError.ILLEGAL_FILE_NAME"			,	"Netinkamas failo pavadinimas: '&1'"		},
	/*	JNetError:		UNKNOWN_FORMAT_READ: The file is not one of the formats JNet can read				*/
		{	"JNetError.UNKNOWN_FORMAT_READ"			,	"Duomenų formato nuskaitymas nepalaikomas: '&1'"		},
	/*	JNetError:		UNKNOWN_FORMAT_WRITE: The file is not one of the formats JNet can write				*/
		{	"JNetError.UNKNOWN_FORMAT_WRITE"	,	"Duomenų formato įrašymas nepalaikomas: '&1'\n Ši JNet konfigūracija palaiko šiuos išvesties formatus: XML (numatytasis), GML, DOT&2&3"		},
		{	"JNetError.UNKNOWN_FORMAT_WRITE.2"	,		"ir šiuos atvaizdavimo formatus(s):"		},
	/*	JNetError:		NO_PRINTING: The Java Runtime Environment forbids printing							*/
		{	"JNetError.NO_PRINTING"				,	"JNet vykdymo aplinka neleidžia spausdinimo"		},
	/*	JNetError:		NO_PRINTER: A printer is not installed												*/
		{	"JNetError.NO_PRINTER"				,	"Spausdintuvas neįdiegtas. Diegti spausdintuvą ir bandyti dar kartą...\n\nIšsami informacija apie išimtį: &1"		}, 
	/*	JNetError:		DATA_NO_VERSION / DATA_WRONG_VERSION: Missing or unsupported data version		*/
		{	"JNetError.DATA_NO_VERSION"			,	"Nerasta versijos informacijos XML žymėje <&1>. Ši JNet versija palaiko &2 ar aukštesnę versiją"		},
		{	"JNetError.DATA_WRONG_VERSION"		,	"Neteisinga XML žymės versija <&1>: &2. Ši JNet versija palaiko &3  ar žemesnę versiją"		},
	/*	JNetError:		DATA_INCOMPATIBLE ...											*/
		{	"JNetError.DATA_INCOMPATIBLE"		,	"Duomenys faile &1 nesutampa su JNet egzemplioriaus. Paleiskite iš naujo JNet naudodami parametrą \"-appname=&2\"."		},
	/*	JNetError:		DATA_NO_GRAPH ...													*/
		{	"JNetError.DATA_NO_GRAPH"			,	"Graf.modelio duomenys nerasti duomenų sraute &1"		},
	/*	JNetError:		DATA_SEMANTICS ...													*/
		{	"JNetError.DATA_SEMANTICS"			,	"Duomenų klaidą: &1"		},
	/*	JNetError:		APPLET_CONNECTION: There have been problems communicating with the server.			*/
		{	"JNetError.APPLET_CONNECTION"				,	"Programėlės/serverio ryšio problemos (getCodeBase())"		},
	/*	JNetError:		HREF_NOT_FOUND: Can't load a resource file referenced in the data file				*/
		{	"JNetError.HREF_NOT_FOUND"			,	"A Išteklių failas (&1), į kurį buvo nuoroda duomenų faile, negali būti įkeltas: &2"		},

	/*	JNetError:		Graph editing errors						*/
		{	"JNetError.GRED_SOCKET_OCCUPIED"	,	"Šis lizdas rezervuotas!"		},
		{	"JNetError.GRED_CYCLE"				,	"Šis saitas sukurs nleistiną ciklą"		},
		{	"JNetError.GRED_DELEG_SOCKET_OCC"	,	"Negalima panaikinti šio sujungimo, nes užimtas susijęs lizdas"		},
		{	"JNetError.GRED_NOT_A_TREE"			,	"Mazge '&1' ne medžio struktūra"		},
		{	"JNetError.GRED_ILLEGAL_NODE_POS"	,	"Pažymėti mazgai atsiduria neleistinose pozicijose. Perkelkite į laisvas"		},

		{	"JNetError.GRED_DELETE_MIN_EDGE"	,	"Negalima panaikinti šio sujungimo, nes pasiektas šio mazgo minimalus sujungimų skaičius '&1'"		},

	/*	JNetError:		Command processing errors:																	*/
	/*	JNetError:		CMD_APPLET_NOT_READY: The applet is not ready to process commands			*/
		{	"JNetError.CMD_APPLET_NOT_READY"	,	"Komandos JNet klaida: programėlė nepasirengusi apdoroti komandų"		},
	/*	JNetError:		CMD_EMPTY_CMD_STRING:  The command string is empty 				*/
		{	"JNetError.CMD_EMPTY_CMD_STRING"	,	"Komandos JNet klaida: tuščia komandos eilutė"		},
	/*	JNetError:		CMD_UNKNOWN_COMMAND:												*/
		{	"JNetError.CMD_UNKNOWN_COMMAND"		,	"Komandos JNet klaida: nežinoma komanda: '&1'"		},
	/*	JNetError:		CMD_COMMAND_DISABLED:												*/
		{	"JNetError.CMD_COMMAND_DISABLED"	,	"Komandos JNet klaida: komanda '&1' (šiuo metu) neaktyvi"		},
	/*	JNetError:		CMD_UNKNOWN_WINID: The ID of the window to target the command to is unknown			*/
		{	"JNetError.CMD_UNKNOWN_WINID"		,	"Komandos JNet klaida: nežinomas lango ID: '&1'"		},
	/*	JNetError:		CMD_EMPTY_WINID: The specified window ID is not allowed to be empty					*/
		{	"JNetError.CMD_EMPTY_WINID"			,	"Komandos JNet klaida: lango ID neturi būti tuščias"		},
	/*	JNetError:		CMD_DUPLICATE_WINID: The id of the new window is already used						*/
		{	"JNetError.CMD_DUPLICATE_WINID"		,	"Komandos JNet klaida: dubliuotas lango ID: '&1'"		},
	/*	JNetError:		CMD_NOTHING_SELECTED: The command needs at least one selected object			*/
		{	"JNetError.CMD_NOTHING_SELECTED"	,	"Komandos JNet klaida: komanda &1 reikalauja bent vieno pasirenkamo objekto (ne atvejo)"		},
	/*	JNetError:		CMD_ILLEGAL_OBJECT_REF: The object reference in the command is invalid for the command 	*/
		{	"JNetError.CMD_ILLEGAL_OBJECT_REF"	,	"Komandos JNet klaida: komandai '&2' objekto nuoroda (&1) negalioja"		},
	/*	JNetError:		CMD_ILGL_OBJ_FOR_CMD: Object type is invalid for that command							*/
		{	"JNetError.CMD_ILGL_OBJ_FOR_CMD"	,	"Komandos JNet klaida: komandai '&2' objekto tipas (&1) neleistinas"		},
	/*	JNetError:		CMD_ILLEGAL_PARAMTERS: the parameters to control a command are invalid		*/
		{	"JNetError.CMD_ILLEGAL_PARAMTERS"	,	"Komandos JNet klaida: komandai '&2' parametrai (&1) negalioja"		},
	/*	JNetError:		CMD_NO_MODEL: The command has the need for a valid model but there is none			*/
		{	"JNetError.CMD_NO_MODEL"			,	"Komandos JNet klaida: komanda &1 reikalauja neegzistuojančio modelio"		},
	/*	JNetError:		CMD_MODEL_NOT_EDITABLE: The command needs an editable model		*/
		{	"JNetError.CMD_MODEL_NOT_EDITABLE"	,	"Komandos JNet klaida: esamas modelis neredaguojamas"		},
	/*	JNetError:		CMD_WAIT_INTERRUPTED: the wait for the command result was cancelled	*/
		{	"JNetError.CMD_WAIT_INTERRUPTED"	,	"Komandos JNet klaida: komandos rezultato laukimas atšaukiamas per &1 sekundę"		},

	/*	JNetError:		Type errors:																	*/
	/*	JNetError:		TYPE_UNKNOWN: A type is not defined					*/
		{	"JNetError.TYPE_UNKNOWN"			,	"Klasė '&2' - tipas '&1' nežinomas"		},
	/*	JNetError:		TYPE_ILLEGAL: A type is invalid					*/
		{	"JNetError.TYPE_ILLEGAL"			,	"Netinkamas tipas: &1"		},
		
	/*	JNetError:		Layouter:																	*/
		{	"JNetError.LAYOUTER_NO_JAR"       , "Tipo &1 išdėstymo priemonės klasė nerastos"	},
		{	"JNetError.LAYOUTER_NO_MEMORY"    , "Atminties klaida vykdant išdėstymą. Pasistenkite keisti išdėstymo parinktis ar padidinti Java dinaminę apimtį (žr. Acme pastabą 1014381)"	},
		{	"JNetError.LAYOUTER_EXCEPTION"    , "Išdėstymo priemonės išimtis: &1\nIšdėstymo priemonė pranešė apie klaidą viršuje. Galite tęsti ir išsaugoti savo darbą, bet mazgų, sujungimų ir tekstų išdėstymas tikriausia nėra pasirenkamas"	},
		
	/*	JNetError:		Graph filter errors:																	*/
		{	"JNetError.NO_FILTER_SPECIFIED"       , "Filtro operacija: nenurodytas filtras"	},
		{	"JNetError.EMPTY_FILTER_REFERENCE"    , "Filtro operacijai reikalinga netuščia nuoroda"	},
		{	"JNetError.ILGL_FILTER_REFERENCE"     , "Nuoroda į filtrą '&1' neatitinka šios skilties\nNuoroda buvo pažymėta kaip '&2'. Turi būti mazgo ID, mazgų (atskirtų kableliu) sąrašas ar tuščias (t. y. esamas pasirinkimas). Jei nėra tuščias, turi būti kiekvieno mazgo ID"	},
		{	"JNetError.EMPTY_FILTER_SET"          , "Filtro operacijos rezultatas - tuščias mazgo įrašas"	},
		
		{  	"JNetError.APPLICATION"				, 	"Taikomosios programos klaida: &1"								},
		{	"JNetError.LAST"					,	"Ši klaida neikada neturi atsirasti"	},
	
	//JNetCommands

/*	 	UI commands																					*/
/* 		- Menus - (Keep the ID-prefix CMD.XXX after the mnemonic character!)							*/
/*		- The menu title and menu entry mnemonic chars should be unique!								*/
	{	"CMD.CHAR_MNEMONIC"					,	"&"	},
	{	"CMD.SWITCH_FRAME.TOOLTIP"			,	"Perjungti ekraną, skirtą redaktoriui"	},
	{	"CMD.FILE"							,	"&Failas"	},
	{	"CMD.NEW"							,	"&Nauja"	},
	{	"CMD.NEW.TOOLTIP"					,	"Sukurti naują modelį"	},
	{	"CMD.OPEN"							,	"Atidaryti..."	},
	{	"CMD.OPEN.TOOLTIP"					,	"Krauti naują modelį"	},
	{	"CMD.INSERT"						,	"&Įterpti..."	},
	{	"CMD.INSERT.TOOLTIP"				,	"į esamą modelį įterpkite naujus duomenis"	},
	{	"CMD.LOAD_LAST_SAVED"				,	"&Krauti paskutinę dokumento versiją"	},
	{	"CMD.LOAD_LAST_SAVED.TOOLTIP"		,	"Krauti paskutinius išsaugotus duomenis"	},
	{	"CMD.SAVE"							,	"&Įrašyti"	},
	{	"CMD.SAVE.TOOLTIP"					,	"Įrašyti esamą modelį"	},
	{	"CMD.SAVE_AS"						,	"Įrašyti kaip..."	},
	{	"CMD.SAVE_AS.TOOLTIP"				,	"Įrašyti kaip..."	},
	{	"CMD.INSERT"						,	"&Įterpti..."	},
	{	"CMD.PRINT"							,	"Spausdinti..."	},
	{	"CMD.PRINT.TOOLTIP"					,	"Spausdinti esamą modelį"	},
	{	"CMD.PRINT_PREVIEW"					,	"Spaudinio peržiūra..."	},
	{	"CMD.PRINT_PREVIEW.TOOLTIP"			,	"Konfigūruoti spaudinį"	},
	{	"CMD.PRINT_PAGE"					,	"&Spaudinys ant vienos pusės..."	},
	{	"CMD.EXPORT"						,	"Eksportuoti kaip &rastrą..."	},
	{	"CMD.OPTIONS"						,	"&Parinktys"	},
	{	"CMD.OPTIONS.TOOLTIP"				,	"Redaguoti JNet parinktis"	},
	{	"CMD.CLOSE"							,	"Uždaryti"	},
	{	"CMD.EXIT"							,	"Išeiti"	},

	{	"CMD.EDIT"							,	"&Redaguoti"	},
	{	"CMD.UNDO"							,	"&Anuliuoti"	},
	{	"CMD.UNDO.TOOLTIP"					,	"Anuliuoti paskutinį veiksmą"	},
	{	"CMD.REDO"							,	"&Perdaryti"	},
	{	"CMD.REDO.TOOLTIP"					,	"Atkurti paskutinį veiksmą „Anuliuoti“"	},
	{	"CMD.CUT"							,	"&Iškirpti"	},
	{	"CMD.CUT.TOOLTIP"					,	"Panaikinti & nukopijuoti į mainų sritį"	},
	{	"CMD.COPY"							,	"&Kopijuoti"	},
	{	"CMD.COPY.TOOLTIP"					,	"Kopijuoti į mainų sritį"	},
	{	"CMD.PASTE"							,	"&Įklijuoti"	},
	{	"CMD.PASTE.TOOLTIP"					,	"Įklijuoti iš mainų srities"	},
	{	"CMD.EXTRACT"						,	"Iš&gauti"	},
	{	"CMD.EXTRACT.TOOLTIP"				,	"Kopijuoti į naują dokumentą"	},
	{	"CMD.DELETE"						,	"&Naikinti"	},
	{	"CMD.SELECT"						,	"&Žymėti"	},
	{	"CMD.SELECT_ALL"					,	"Žymėti &viską"	},
	{	"CMD.FIND"							,	"&Ieška"	},
	{	"CMD.FIND.TOOLTIP"					,	"Tekstų ieška dokumente"	},
	{	"CMD.FIND_AGAIN"					,	"&Tolesnė ieška"	},

	{	"CMD.COLLAPSE"						,	"Sutraukti"	},
	{	"CMD.COLLAPSE.TOOLTIP"				,	"Sutraukite konteinerio mazgą(us) ar medį"	},
	{	"CMD.EXPAND"						,	"Išplėsti"	},
	{	"CMD.EXPAND.TOOLTIP"				,	"Išplėsti konteinerio mazgą(s) ar medį"	},
				
	{	"CMD.GRAPH_PROPS"					,	"Redaguoti modelio ypatybes..."	},
	{	"CMD.NODE_PROPS"					,	"Redaguoti mazgo ypatybes..."	},

	{	"CMD.NODE_ADD"						,	"Pridėti mazgą(us)"	},
	{	"CMD.NODE_REMOVE"					,	"Pašalinti mazgą(us)"	},
	{	"CMD.SOCKET_ADD"					,	"Pridėti mazgo įvedimą"	},
	{	"CMD.SOCKET_REMOVE"					,	"Pašalinti mazgo įvedimą"	},
	{	"CMD.EDGE_ADD"						,	"Pridėti sujungimą"	},
	{	"CMD.EDGE_REMOVE"					,	"Pašalinti sujungimą"	},
	{	"CMD.EDGE_PROPS"					,	"Redaguoti sujungimo ypatybes..."	},

	{	"CMD.VIEW"							,	"&Rakursas"	},
	{	"CMD.SET_VIEWPORT"					,	"&Slinkti lange"	},
	{	"CMD.SET_VIEWPORT.TOOLTIP"			,	"Slinkti langu iki nurodytos pozicijos"	},

	{	"CMD.FIT"							,	"Talpinti lange"	},

	{	"CMD.ZOOM_IN"						,	"Padidinti"	},
	{	"CMD.ZOOM_IN.TOOLTIP"				,	"Padidinti"	},
	{	"CMD.ZOOM_OUT"						,	"Sumažinti"	},
	{	"CMD.ZOOM_OUT.TOOLTIP"				,	"Sumažinti"	},
	{	"CMD.ZOOM_RESET"					,	"&Mastelis - pradinis dydis"	},

	{	"CMD.TOGGLE_GRID"					,	"Perjungti fono tinklelį"	},
	{	"CMD.TOGGLE_GRID.TOOLTIP"			,	"Perjungti fono tinklelį"	},
	
	{	"CMD.NAVIGATE"						,	"&Perjungti naršymo langą"	},
	{	"CMD.NAVIGATE.TOOLTIP"				,	"Perjungti naršymo langą"	},
	{	"CMD.CENTER_NODE"					,	"Slinkti lange iki &mazgo"	},
	{	"CMD.CENTER_NODE.TOOLTIP"			,	"Slinkite langu, kol pasirodys nurodytas mazgas"	},

	{	"CMD.FILTER"						,	"Filtruoti"	},
	{	"CMD.FILTER.TOOLTIP"				,	"Atlikti esamą filtro operaciją"	},
	{	"CMD.FILTER_OPTIONS"				,	"Filtro parinktys..."	},
	{	"CMD.FILTER_OPTIONS.TOOLTIP"		,	"Sukurti ir pakeisti filtrus"	},

	{	"CMD.HELP"							,	"Žinynas"	},
	{	"CMD.HELP_HELP"						,	"Žinynas..."	},
	{	"CMD.HELP_ABOUT"					,	"Per JNet..."	},
	{	"CMD.HELP_ABOUT.TOOLTIP"			,	"Žr. lauke „Per“"	},



	/* 	- Input controls:															*/
	{	"CMD.ZOOM"							,	"Mastelis"	},
	{	"CMD.ZOOM.TOOLTIP"					,	"Keisti esamo rakurso mastelį"	},
	{	"CMD.ZOOM.VALUES"					,	"50 %,100 %,150 %,200 %,300 %,400 %,FIT"	},

	{	"CMD.LAYOUT"						,	"Išdėstymas"	},
	{	"CMD.LAYOUT.TOOLTIP"				,	"Esamo modelio automatinis išdėstymas"	},
	{	"CMD.LAYOUT.VALUES"					,	"Atsitiktinai,hierarchinis medis"	},
	{	"CMD.LAYOUT_OPTIONS"				,	"Išdėstymo parinktys"	},
	{	"CMD.LAYOUT_OPTIONS.TOOLTIP"		,	"Automatinės išdėstymo priemonės parinktys"	},
	
	/*  	Loading data from GUID */
	{	"CMD.LOADGUID.TOOLTIP"				,	"Krauti duomenis iš GUID"	},


	/*	JNetApplet:																	*/
	{	"JNetApplet.TITLE"					,	"JNet &1 - [&2&3]"	},
	{	"JNetApplet.TITLE_NAVIGATION"		,	"JNet naršymas"	},
	{	"JNetApplet.TITLE_PREVIEW"			,	"JNet spaudinio peržiūra"	},
	
	/*	JNcAbout:																	*/
	{	"JNcAbout.TITLE"					,	"Per JNet"	},
	{	"JNcAbout.VERSION"					,	"Versija"	},
	{	"JNcAbout.APPVERSION"				,	"version_"	},
	{	"JNcAbout.COPYRIGHT"				,	"Acme autoriaus teisės (c) 2001-&1"	},
	{	"JNcAbout.BUILD"					,	"Darinys"	},
	{	"JNcAbout.BUILD_DETAILS"			,	"Papildoma informacija apie darinį"	},
	{	"JNcAbout.BUILD_VM"					,	"VM"	},
	{	"JNcAbout.BUILD_DATE"				,	"Data"	},
	{	"JNcAbout.BUILD_HOST"				,	"Pagrindinis kompiuteris"	},
	{	"JNcAbout.MAKE_RELEASE"				,	"Sukurti versiją"	},
	{	"JNcAbout.DC_RELEASE"				,	"DC versija"	},
	{	"JNcAbout.P4_SERVER"				,	"Šaltinio serveris"	},
	{	"JNcAbout.P4_CHANGELIST"			,	"Keitimų sąrašas"	},
	{	"JNcAbout.SRC_DETAILS"				,	"Šaltinio versija"	},
	{	"JNcAbout.N_A"						,	"Nenustatyta"	},

	/*	JNcStatusBar:																*/
	{	"JNcStatusBar.READY"				,	"Paruošta"	},
	{	"JNcStatusBar.NODES"				,	"Mazgai"	},
	{	"JNcStatusBar.LINKS"				,	"Saitai"	},
	{	"JNcStatusBar.SIZE"					,	"Dydis"	},

	/*	JNcJNetOptionsDialog:														*/
	{	"JNcJNetOptionsDialog.TITLE"		,	"JNet parinktys"	},
	{	"JNcJNetOptionsDialog.L.TRACELVL"	,	"Sekimo lygmuo"	},
	{	"JNcJNetOptionsDialog.L.UI"			,	"Išvaizda"	},
	
	/*	JNcAppWindow:																*/
	{	"JNcAppWindow.CONFIRM_SAVED"		,	"Failas &1 įrašytas"	},
	{	"JNcAppWindow.FN_EXTRACTION"		,	"Iš &2 išgauti &1"	},

	/*	JNcDrawingArea																*/
	{	"JNcDrawingArea.CMD.GRAPH"			,	"Skiltis"	},
	{	"JNcDrawingArea.CMD.NODE"			,	"Mazgas"	},
	{	"JNcDrawingArea.CMD.EDGE"			,	"Sujung."	},

	/*	JNcDialogFrame																*/
	{	"JNcDialogFrame.CMD.OK"				,	"Gerai"	},
	{	"JNcDialogFrame.CMD.CANCEL"			,	"Atšaukti"	},

	
	/*	JNcOptionDialog:															*/
	{	"JNcOptionDialog.CONF_OVER.TITLE"	,	"Patvirtinkite failo perrašymą"	},
	{	"JNcOptionDialog.CONF_OVER.MSG"		,	"Failas '&1' jau yra. Ar norite jį perrašyti?"	},
	{	"JNcOptionDialog.SAVE_MODEL.TITLE"	,	"Įrašykite esamą modelį"	},
	{	"JNcOptionDialog.SAVE_MODEL.MSG"	,	"Esamas modelis neįrašytas. Ar norite jį įrašyti?"	},

	/* JNcFileChooser:															*/
	{   "JNcFileChooser.CONF_OVER.TITLE"    , "Patvirtinkite failo perrašymą" },
	{   "JNcFileChooser.CONF_OVER.MESSAGE"  , "Failas '&1' jau yra. Ar norite jį perrašyti?" },

	/* JNcFileChooser$Filter:													*/
	{   "JNcFileChooser$Filter.FILETYPE"    , "&1 - failai" },

	/*	JNcErrDlg:															*/
	{   "JNcErrDlg.TITLE"					, "&1 &2 Pranešimas (Build &3)" },
	{   "JNcErrDlg.ERROR"					, "Klaida" },
	{   "JNcErrDlg.EXCEPTION"				, "Išimtis" },
	{   "JNcErrDlg.DETAILS"					, "Klaidos informacija" },
	{   "JNcErrDlg.MORE_DETAILS"			, "Daugiau išsamios informacijos" },
	{   "JNcErrDlg.LINE"					, "Linija" },
	{   "JNcErrDlg.COL"						, "Stulpelis" },
	{   "JNcErrDlg.IDS"						, "ID" },
	{   "JNcErrDlg.SOURCE"					, "Šaltinio dokumentas" },
	{   "JNcErrDlg.CALLSTACK"				, "Iškvietimų dėklas" },
	{   "JNcErrDlg.CMD.CONFIRM"				, "Patvirtinti" },
	{   "JNcErrDlg.CMD.CONFIRM.TOOLTIP"		, "Spustelkite čia norėdami patvirtinti klaidą ir tęsti su JNet" },
	{   "JNcErrDlg.CMD.CCOPY"				, "Kopijuoti į mainų sritį" },
	{   "JNcErrDlg.CMD.CCOPY.TOOLTIP"		, "Spustelkite čia norėdami ilgąjį tekstą nukopijuoti į mainų sritį" },
	{   "JNcErrDlg.CMD.IGNORE"				, "Nepaisyti" },
	{   "JNcErrDlg.CMD.IGNORE.TOOLTIP"		, "Ignoruokite šią išimtį (ir stenkitės tęsti)" },
	{   "JNcErrDlg.CMD.ABORT"				, "Stabdyti JNet" },
	{   "JNcErrDlg.CMD.ABORT.TOOLTIP"		, "Nutraukti programos vykdymą" },
	{   "JNcErrDlg.CMD.RESTART"				, "Bandykite paleisti iš naujo" },
	{   "JNcErrDlg.CMD.RESTART.TOOLTIP"	    , "Nutraukite šį ir pradėkite naują seansą" },


	/* JNcFindDialog:															*/
	{   "JNcFindDialog.TITLE"				, "JNet ieška" },
	{   "JNcFindDialog.L.FIND_WHAT"			, "Rasti:" },
	{   "JNcFindDialog.L.MATCH_WORD"		, "Ieškoti tik viso žodžio" },
	{   "JNcFindDialog.L.MATCH_CASE"		, "Skirti ABC nuo abc" },  
	{   "JNcFindDialog.L.INCLUDE_EDGES"		, "Įtraukti sujungimo etiketes" },  
	{   "JNcFindDialog.L.INCLUDE_HIDDEN"	, "Įtraukti paslėptus objektus" },  
	{   "JNcFindDialog.L.INCLUDE_TABLE"	 	, "Įtraukti lenteles(s)" },  
	{   "JNcFindDialog.L.STATUS"		 	, "Surastų elementų skaičius:" },  
	{   "JNcFindDialog.CMD.FIND_NEXT"		, "Rasti kitą" },
	{   "JNcFindDialog.CMD.MARK_ALL"		, "Žymėti viską" },
	{   "JNcFindDialog.CMD.CANCEL"			, "Atšaukti" },  


	/*	JNetLayouter:																*/
	{	"JNetLayouter.DEFAULT_OPTIONS"		,	"Šiai išdėstymo priemonei nėra konfigūruojamų parinkčių"},
	{	"JNetLayouter.WORKING_MESSAGE"		,	"Išdėstymo priemonė veikia - prašome palaukti..."},
	
	/* YOptsDlg:	General yComp Layouter parameters											*/
	{	"YOptsDlg.STYLE"					,	"Išdėstymo stilius"	},
	{	"YOptsDlg.STYLE.PENDULUM"			,	"Švytuoklė"	},
	{	"YOptsDlg.STYLE.LINEAR_SEGMENTS"	,	"Linijinis segmentas" },
	{	"YOptsDlg.STYLE.POLYLINE"			,	"Polilinija" },
	{	"YOptsDlg.STYLE.TREE"				,	"Medis" },
	{	"YOptsDlg.STYLE.SIMPLEX"			,	"Simplex" },
	{	"YOptsDlg.STYLE.BCC_COMPACT"		,	"Sudėtinis" },
	{	"YOptsDlg.STYLE.BCC_ISOLATED"		,	"Izoliuota" },
	{	"YOptsDlg.STYLE.SINGLE_CYCLE"		,	"Vienintelis ciklas" },
	{	"YOptsDlg.OFFSET"					,	"Intervalai"	},
	{	"YOptsDlg.OFFSET_HORZ"				,	"Horizontalus"	},
	{	"YOptsDlg.OFFSET_VERT"				,	"Vertikaliai"	},
	{	"YOptsDlg.DISTANCES"				,	"Minimalūs atstumai"	},
	{	"YOptsDlg.DIST_LAYERS"				,	"Tarp sluoksnių"	},
	{	"YOptsDlg.DIST_NODES"				,	"Tarp mazgų"	},
	{	"YOptsDlg.DIST_EDGES"				,	"Tarp sujungimų"	},
	{	"YOptsDlg.DIST_HORZ"				,	"Horizontalus"	},
	{	"YOptsDlg.DIST_VERT"				,	"Vertikaliai"	},
	/* YOptsDlg:	Generic Tree Layouter Parameters											*/
	{	"YOptsDlg.GENTREE_OPTS"				,	"Specialios medžio parinktys"	},
	{	"YOptsDlg.RP"						,	"Kelių šaknų išdėstymas"	},
	{	"YOptsDlg.RP.NODE_DISTANCE"			,	"Pagal atstumą tarp mazgų"	},
	{	"YOptsDlg.RP.EVADE_SUBTREE"			,	"Optimizuoti šalia esančius pomedžius"	},
	{	"YOptsDlg.CP"						,	"Išdėstymas/antrinis elementas"	},
	{	"YOptsDlg.CP.HORIZONTAL_DOWNWARD"	,	"Horizontaliai žemyn"	},
	{	"YOptsDlg.CP.HORIZONTAL_UPWARD"		,	"Horizontaliai aukštyn"	},
	{	"YOptsDlg.CP.VERTICAL_TO_LEFT"		,	"Vertikaliai į kairę"	},
	{	"YOptsDlg.CP.VERTICAL_TO_RIGHT"		,	"Vertikaliai į dešinę"	},
	{	"YOptsDlg.RA"						,	"Šaknis - išlyginimas"	},
	{	"YOptsDlg.RA.LEADING_OFFSET"		,	"Prieš antrinius elementus"	},
	{	"YOptsDlg.RA.LEADING"				,	"Į pirmą antrinį elementą"	},
	{	"YOptsDlg.RA.CENTER"				,	"Į antrinių elementų centrą"	},
	{	"YOptsDlg.RA.MEDIAN"				,	"Į jungties taškų vidurį"	},
	{	"YOptsDlg.RA.TRAILING"				,	"Į paskutinį antrinį elementą"	},
	{	"YOptsDlg.RA.TRAILING_OFFSET"		,	"Po visų antrinių elementų"	},
	{	"YOptsDlg.RS"						,	"Maršrutizavimo stilius"	},
	{	"YOptsDlg.RS.FORK"					,	"Išlenktos linijos; išlinkiai netoli antrinių mazgų"},
	{	"YOptsDlg.RS.FORK_AT_ROOT"			,	"Išlenktos linijos; išlinkiai netoli šaknies" },
	{	"YOptsDlg.RS.POLY_LINE"				,	"Tiesios linijos į pomedžio jungtį"	},
	{	"YOptsDlg.RS.STRAIGHT"				,	"Priverstinės tiesios linijos"	},
	/* YOptsDlg:	Line appearance													*/
	{	"YOptsDlg.LINES"					,	"Linijos parinktys"	},
	{	"YOptsDlg.LINES_BENT"				,	"Stilius"	},
	{	"YOptsDlg.LINES_BENT_GROUPING"		,	"Bus-Design"	},
	{	"YOptsDlg.DEV_ANGLE"				,	"Maksimalus nuokrypio kampas"},
	{	"YOptsDlg.BENT"						,	"Ortogonalus"	},
	{	"YOptsDlg.BUS_DESIGN"				,	"(Tik ortogonalioms briaunoms)"	},
	{	"YOptsDlg.LINES_LABELS"				,	"Etiketės"	},
	{	"YOptsDlg.LABELS"					,	"Sujungimo tekstai - išdėstymas"	},
	{	"YOptsDlg.LPOS_CUSTOM"				,	"Vienodas etiketės formatas"},
	{	"YOptsDlg.LABELS_POS"				,	"Etiketės pozicijos"	},
	{	"YOptsDlg.LPosAlongLn.SOURCE"		,	"Šaltinis"	},
	{	"YOptsDlg.LPosAlongLn.CENTER"		,	"Centras"	},
	{	"YOptsDlg.LPosAlongLn.TARGET"		,	"Tikslas"	},
	{	"YOptsDlg.LPosAlongLn.ANYWHERE"		,	"Bet kur"	},
	{	"YOptsDlg.LPosOnLn.LEFT"			,	"Kairėje (šaltinio)" },
	{	"YOptsDlg.LPosOnLn.OVER"			,	"Viršuje"	},
	{	"YOptsDlg.LPosOnLn.RIGHT"			,	"Dešinėje (šaltinio)" },
				
	/*	LayoutTypes and their descriptions											*/
	{	"JNetLayouter.Type.RANDOM"			, 	"Atsitiktinis"	},
	{	"JNetLayouter.Type.TREE"			, 	"Medis"	},
	{	"JNetLayouter.Type.GENERIC_TREE"	, 	"Bendrasis medis"	},
	{	"JNetLayouter.Type.HIERARCHIC"		, 	"Hierarchinis"	},
	{	"JNetLayouter.Type.HIER_INC"		, 	"Didėjantis hierarchinis"	},
	{	"JNetLayouter.Type.CIRCULAR"		, 	"Apskritimo formos"	},
	{	"JNetLayouter.Type.ORGANIC"			, 	"Organiškas"	},
	{	"JNetLayouter.Type.EDGE_ROUTER"		, 	"Edge Router" },
	{	"JNetLayouter.Type.UML_SEQUENCE"	, 	"UML sekos diagrama"},
	{	"JNetLayouter.Type.INNER_NODES"		, 	"Vidiniai mazgai"},
	{	"JNetLayouter.Type.PROJECT"			, 	"Projekto tinklas"},

	/* JNcLayoutDialog:															*/
	{	"JNcLayoutDialog.TITLE"				,	"JNet išdėstymo priemonės parinktys"	},
	{	"JNcLayoutDialog.L.LAYOUT_TYPE"		,	"Aktyvus išdėstymo tipas"	},
	{	"JNcLayoutDialog.L.LAYOUT_POLICY"	,	"Išdėstymo strategija"	},
	{	"JNcLayoutDialog.L.EACH_CHANGE"		,	"Išdėstymas po kiekvieno pakeitimo"},
	{	"JNcLayoutDialog.L.ON_DEMAND"		,	"Išdėstymas pagal poreikį"	},
	{	"JNcLayoutDialog.L.RESCALE"			,	"Po išdėstymo pakeisti skalę"},
	{	"JNcLayoutDialog.L.LAYOUT_PROPS"	,	"Išdėstymo tipų parinktys"},
	{	"JNcLayoutDialog.L.LAYOUT_NAME"		,	"Išdėstymo pavadinimas & versija:"},
	{	"JNcLayoutDialog.CMD.OK"			,	"Gerai"	},
	{	"JNcLayoutDialog.CMD.CANCEL"		,	"Atšaukti"	},
	{	"JNcLayoutDialog.CMD.DOLAYOUT"		,	"Išdėstymas"	},

	/*		JNetGraphFilter: the filter names and their descriptions								*/
	{	"JNetGraphFilter.CUSTOM"			,	"Kliento nustatytas filtras"	},

	/*	JNcFilterDialog:															*/
	{	"JNcFilterDialog.TITLE"				,	"JNet filtro parinktys"	},
	{	"JNcFilterDialog.L.NAME"			, 	"Filtro pavadinimas:"},
	{	"JNcFilterDialog.TITLE.REFERENCE"	,	"Nuoroda"	},
	{	"JNcFilterDialog.L.REFERENCE"		,	"Nuorodos mazgas(ai):"	},
	{	"JNcFilterDialog.DEF_REFERENCE"		,	"<- Esamas pasirinkimas ->"	},
	{	"JNcFilterDialog.TITLE.FILTER"		,	"Filtruoti"	},
	{	"JNcFilterDialog.L.PREDECESSORS"	,	"Pirmtakai"	},
	{	"JNcFilterDialog.L.SUCCESSORS"		,	"Paskesni"	},
	{	"JNcFilterDialog.L.CYCLES"			,	"Įtraukti ciklus"	},
	{ 	"JNcFilterDialog.INFINITE"			,	"Begalinis"	},	
	{	"JNcFilterDialog.L.LEVELS"			, 	"Lygis(iai)"},
	{	"JNcFilterDialog.L.MAXLEVELS"		,	"Maks. # lygių skaičius:"},
	{	"JNcFilterDialog.L.INC_REF"			,	"Įtraukti nuorodas"},
	{	"JNcFilterDialog.L.INVERT"			,	"Apversti (rezultato papildymas)"},
	{	"JNcFilterDialog.TITLE.ACTION"		,	"Operacija"},
	{	"JNcFilterDialog.L.ACTION"			, 	"Ką daryti su rezultatų apimtimi:"},
	{	"JNcFilterDialog.CMD.OK"			,	"Gerai"	},
	{	"JNcFilterDialog.CMD.CANCEL"		,	"Atšaukti"	},
	{	"JNcFilterDialog.CMD.DOFILTER"		,	"Atlikti"	},

	/*	JNcNodeDialog:																*/
	{	"JNcNodeDialog.TITLE"				,	"Mazgo &1 ypatybės"	},
	{	"JNcNodeDialog.ID"					,	"Mazgas '&1'"	},
	{	"JNcNodeDialog.L.LABEL"				,	"Mazgo etiketės numeris &1:" },
	{	"JNcNodeDialog.CMD.OK"				,	"Gerai"	},
	{	"JNcNodeDialog.CMD.CANCEL"			,	"Atšaukti"	},

	/*	JNcEdgeDialog:																*/
	{	"JNcEdgeDialog.TITLE"				,	"Sujungimo ypatybės: nuo '&1' iki '&2'"	},
	{	"JNcEdgeDialog.L.TYPE"				,	"Sujungimo tipas"	},
	{	"JNcEdgeDialog.L.LABELS"			, 	"Sujungimo etiketės"},
	{	"JNcEdgeDialog.L.BENDING_STRATEGY"	,	"Krypties strategija"},
	{	"JNcEdgeDialog.BS.SOURCE"			,	"Pirminiame mazge"},
	{	"JNcEdgeDialog.BS.CENTER"			,	"Centre"},
	{	"JNcEdgeDialog.BS.TARGET"			,	"Tiksliniame mazge"},
	{	"JNcEdgeDialog.BS.SMART"			,	"Intelektualu"},
	{	"JNcEdgeDialog.BS.LAYERED"			,	"Atskirti nuo kitų siuntimo linijų"},
	{	"JNcEdgeDialog.L.LABEL"				,	"Sujungimo etiketė #&1:" },
	{	"JNcEdgeDialog.L.COLOR"				, 	"Sujungimo spalva:"},
	{	"JNcEdgeDialog.L.THICKNESS"			,	"Sujungimo storis:"},

	/*	JNcPreviewArea:																	*/
	{	"JNcPreviewArea.PORTRAIT"			,	"Stačias"	},
	{	"JNcPreviewArea.LANDSCAPE"			,	"Gulsčias"	},
	{	"JNcPreviewArea.PAGE_NUMBERS"		, 	"Spausdinti puslapių numerius"},
	{	"JNcPreviewArea.SNAP_GRID"			, 	"Išlyginti pagal tinklelį"},
	{	"JNcPreviewArea.ZOOM_PREVIEW"		,	"Mastelio peržiūra"	},
	{	"JNcPreviewArea.SCALE_GRAPH"		,	"Sklilties mastelio nustatymas"},
	{	"JNcPreviewArea.NUM_PAGES"			,	"Puslapių skaičius"},
	{	"JNcPreviewArea.NUM_PAGES_HORZ"		,	"Horizontalus"},
	{	"JNcPreviewArea.NUM_PAGES_VERT"		,	"Vertikaliai"},
	{	"JNcPreviewArea.CANCEL"				,	"Uždaryti"	},
	{	"JNcPreviewArea.PRINT"				,	"Spausdinti"			},
	{	"JNcPreviewArea.PAGE"				,	"Puslapis"			},
	{	"JNcPreviewArea.PRINTER"			,	"Spausdintuvas"			},
	{	"JNcPreviewArea.PAGESIZE"			,	"Puslapio dydis"	},
	{   "JNcPreviewArea.PRINT_IMDT"     	,   "Nedelsiant atspausdinti!" },

	/*	Printing: media size names														*/
	/* 	ANSI 																									*/
	{	"Prt.MSz.a"                         , "Letter/ANSI A"			},
	{	"Prt.MSz.b"                         , "Tabloid/ANSI B"			},
	{	"Prt.MSz.c"                         , "ANSI C"					},
	{	"Prt.MSz.d"                         , "ANSI D"					},
	{	"Prt.MSz.e"                         , "ANSI E"					},
	{	"Prt.MSz.f"                         , "ANSI F"					},
	{	"Prt.MSz.executive"                 , "Vykdymo"			},
	{	"Prt.MSz.folio"                     , "Folio" 					},
	{	"Prt.MSz.invoice"                   , "Frazė"					},
	/* 	ISO 216																									*/
	{	"Prt.MSz.iso-a0"                    , "A0"						},
	{	"Prt.MSz.iso-a1"                    , "A1"						},
	{	"Prt.MSz.iso-a2"                    , "A2"						},
	{	"Prt.MSz.iso-a3"                    , "A3"						},
	{	"Prt.MSz.iso-a4"                    , "A4"						},
	{	"Prt.MSz.iso-a5"                    , "A5"						},
	{	"Prt.MSz.iso-a6"                    , "A6"						},
	{	"Prt.MSz.iso-a7"                    , "A7"						},
	{	"Prt.MSz.iso-a8"                    , "A8"						},
	{	"Prt.MSz.iso-a9"                    , "A9"						},
	{	"Prt.MSz.iso-a10"                   , "A10"						},
	{	"Prt.MSz.iso-b0"                    , "B0"						},
	{	"Prt.MSz.iso-b1"                    , "B1"						},
	{	"Prt.MSz.iso-b2"                    , "B2"						},
	{	"Prt.MSz.iso-b3"                    , "B3"						},
	{	"Prt.MSz.iso-b4"                    , "B4"						},
	{	"Prt.MSz.iso-b5"                    , "B5"						},
	{	"Prt.MSz.iso-b6"                    , "B6"						},
	{	"Prt.MSz.iso-b7"                    , "B7"						},
	{	"Prt.MSz.iso-b8"                    , "B8"						},
	{	"Prt.MSz.iso-b9"                    , "B9"						},
	{	"Prt.MSz.iso-b10"                   , "B10"						},
	{	"Prt.MSz.iso-c0"                    , "Vokas V0"					},
	{	"Prt.MSz.iso-c1"                    , "Vokas C1"					},
	{	"Prt.MSz.iso-c2"                    , "Vokas C2"					},
	{	"Prt.MSz.iso-c3"                    , "Vokas C3"					},
	{	"Prt.MSz.iso-c4"                    , "Vokas C4"					},
	{	"Prt.MSz.iso-c5"                    , "Vokas C5"					},
	{	"Prt.MSz.iso-c6"                    , "Vokas C6"					},
	{	"Prt.MSz.iso-designated-long"    	, "Vokas DL"					},
	/*	Other media sizes						*/
	{	"Prt.MSz.italian-envelope"          , "Vokas – Italija"			},
	{	"Prt.MSz.oufuko-postcard"           , "Pasuktas dvigubas japoniškas atvirlaiškis"},
	{	"Prt.MSz.japanese-postcard"         , "Japoniškas atvirlaiškis"	},
	{	"Prt.MSz.jis-b0"                    , "B0 (JIS)"				},
	{	"Prt.MSz.jis-b1"                    , "B1 (JIS)"				},
	{	"Prt.MSz.jis-b2"                    , "B2 (JIS)"				},
	{	"Prt.MSz.jis-b3"                    , "B3 (JIS)"				},
	{	"Prt.MSz.jis-b4"                    , "B4 (JIS)"				},
	{	"Prt.MSz.jis-b5"                    , "B5 (JIS)"				},
	{	"Prt.MSz.jis-b6"                    , "B6 (JIS)"				},
	{	"Prt.MSz.jis-b7"                    , "B7 (JIS)"				},
	{	"Prt.MSz.jis-b8"                    , "B8 (JIS)"				},
	{	"Prt.MSz.jis-b9"                    , "B9 (JIS)"				},
	{	"Prt.MSz.ledger"                    , "Registras"				},
	{	"Prt.MSz.monarch-envelope"          , "Vokas „Monarch“"			},
	{	"Prt.MSz.na-10x13-envelope"         , "Vokas #13 1/2"			},
	{	"Prt.MSz.na-10x14-envelope"         , "Vokas 10x14"				},
	{	"Prt.MSz.na-10x15-envelope"         , "Vokas 10x15"				},
	{	"Prt.MSz.na-5x7"                    , "Nuotrauka 5x7"			},
	{	"Prt.MSz.na-6x9-envelope"           , "Vokas 6x9"				},
	{	"Prt.MSz.na-7x9-envelope"           , "Vokas 7x9"				},
	{	"Prt.MSz.na-8x10"                   , "Indekso kortelė 8x10"	},
	{	"Prt.MSz.na-9x11-envelope"          , "Vokas 9x11"				},
	{	"Prt.MSz.na-9x12-envelope"          , "Vokas 9x12"				},
	{	"Prt.MSz.na-legal"                  , "Legal"					},
	{	"Prt.MSz.na-letter"                 , "Letter"					},
	{	"Prt.MSz.na-number-10-envelope"     , "Vokas #10"				},
	{	"Prt.MSz.na-number-11-envelope"     , "Vokas #11"				},
	{	"Prt.MSz.na-number-12-envelope"     , "Vokas #12"				},
	{	"Prt.MSz.na-number-14-envelope"     , "Vokas #14"				},
	{	"Prt.MSz.na-number-9-envelope"      , "Vokas #9"					},
	{	"Prt.MSz.personal-envelope"         , "Vokas #6 3/4"				},
	{	"Prt.MSz.quarto"                    , "Quatro"					},
	{	"Prt.MSz.tabloid"                   , "Tabloid"					},

	{   "JNcProgressWindow.TITLE",             "Eigos stebėjimo priemonė" },
	{   "JNcProgressWindow.LOADING",           "Atsiųsti duomenis iš '&1'..." },
	{   "JNcProgressWindow.CREATING",          "Kuriami skilties objektai..." }

	};	
}
