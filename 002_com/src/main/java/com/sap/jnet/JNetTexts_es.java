/*
 * Supplies the Spanish-language user texts for the JNet components as a fixed table of key/value
 * pairs that the standard Java resource bundle machinery reads. The only data is the static
 * contents array, and the only behaviour is getContents, which hands that array to
 * ListResourceBundle. ListResourceBundle calls getContents when the bundle is first queried and
 * turns the pairs into its lookup table. Callers then fetch a text by its dotted key, such as a
 * JNetError or CMD entry, and get the Spanish string with its numbered ampersand markers still in
 * place.
 */
package com.sap.jnet;

import java.util.ListResourceBundle;

/**
 * The class name ends in _es, so ResourceBundle.getBundle picks this class when it is asked for
 * the base name com.sap.jnet.JNetTexts with a Spanish locale. For getBundle to create it by
 * reflection, the class must stay public and keep a public no-argument constructor; here that is
 * the implicit default constructor, so adding a constructor with parameters and no no-arg one
 * would stop the bundle from loading. Keys not found here are looked up in the parent bundle that
 * getBundle links, if one exists. A missing key with no parent match makes getString throw
 * MissingResourceException.
 */
public class JNetTexts_es extends ListResourceBundle
/*************************************************************************
Description:  Texts for JNet components.
**************************************************************************/
{
static final Object[][] contents = {
   //
   // JNetException texts
   //
	{ "JNetException.OK",			            "Ning.excepci\u00f3n" },
	{ "JNetException.UNSPEC_EXCEPTION",   		"Excepci\u00f3n JNet: &1" },
	{ "JNetException.SYSTEM_EXCEPTION",   		"java.lang.Exception: &1" },
	{ "JNetException.VM_NOT_SUPPORTED",   		"Java VM no se soporta" },
	{ "JNetException.ILLEGAL_ARGUMENT",   		"Argumento no permitido para m\u00e9todo "+
																							"&1: &2" },
	{ "JNetException.OBJ_NOT_INITIALZD",  		"Objeto no inicializado: &1, &2" },
	{ "JNetException.NOT_SUPPORTED",      		"Funci\u00f3n (a\u00fan) no se soporta: &1" },
	{ "JNetException.CFG_COMMAND",        		"No existen las propiedades del "+
																							"comando JNet: '&1'" },
	{ "JNetException.COMPONENT",          		"Componente JNet '&1' no se puede "+
																							"crear" },
	{ "JNetException.ABORT",              		"JNet cancelado (c\u00f3digo=&1)" },
	{ "JNetException.XMLS_NO_DOM",        		"Error en esquema XML: &1 no se puede "+
																							"serializar" },
	{ "JNetException.XMLS_NO_CLASS",      		"Error en esquema XML: No se ha registrado "+
																							"ninguna clase para '&1'" },
	{ "JNetException.XMLS_WRONG_CLASS",   		"Error en esquema XML: Clase '&1' !=Clase "+
																							"'&2'" },
	{ "JNetException.XMLS_NAME_UNKNOWN",  		"Error en esquema XML: El nombre '&1' no est\u00e1 "+
																							"en esquema XML" },
	{ "JNetException.XML_ENCODING",       		"Error en descodificaci\u00f3n XML (escritura)" },
	{ "JNetException.XML_DECODING",       		"Error en descodificaci\u00f3n XML (lectura). "+
																							"Fila &1, columna &2, mensaje: &3" },
	{ "JNetException.XML_TYPE_DEF",				  "?" },
	{ "JNetException.XML_DEC_RECURSION",  		"Recursividad al leer un repositorio tipo; "+
																							"ID = '&1'" },
	{ "JNetException.XML_DEC_NUM_FORMAT", 		"Error en descodificaci\u00f3n XML: An\u00e1lisis sint\u00e1ctico "+
																							"de cifra(s) en etiqueta/atributo '&1' (&2) no se "+
																							"puede ejecutar" },
	{ "JNetException.HTML_FORMAT",        		"Error en formato HTML en string &1" },
	{ "JNetException.GR_INCONSISTENT",    		"Gr\u00e1fico inconsistente: &1" },
	{ "JNetException.GR_PLUG_INDEX",      		"Gr\u00e1fico inconsistente: \u00cdndice plug no v\u00e1lido "+
																							"(&2) para nodos &1: &3" },
	{ "JNetException.GR_SOCKET_INDEX",    		"Gr\u00e1fico inconsistente: \u00cdndice no v\u00e1lido de "+
																							"enlaces entrantes con \u00edndice (&2) para nodos &1: &2" },
	{ "JNetException.GR_SOCKMIN_REACHED", 		"Entrada de enlace no se puede borrar; se ha "+
																							"alcanzado el n\u00famero m\u00ednimo de nodos &1: &2" },
	{ "JNetException.GR_SOCKMAX_REACHED", 		"Entrada de enlace no se puede borrar; se ha "+
																							"alcanzado el n\u00famero m\u00e1ximo de nodos &1: &2" },
	{ "JNetException.GR_LINK_NO_FROM",    		"Enlace sin nodos \"from\"" },
	{ "JNetException.GR_FROM_NOT_FOUND",  		"No existen nodos \"from\": &1" },
	{ "JNetException.GR_LINK_NO_TO",      		"Enlace sin nodos \"to\"" },
	{ "JNetException.GR_TO_NOT_FOUND",    		"No existen nodos \"To\": &1" },
	{ "JNetException.GR_SOCKET_USE",      		"Entrada de enlace con \u00edndice &2 de nodos "+
																							"&2 no preparado" },
	{ "JNetException.GANTT_DATA",		    		"Datos GANTT no permitidos: &1" },
	//
	// JNetError texts
	//
	{ "JNetError.OK",										"Sin error" },
	{ "JNetError.UNKNOWN_ERROR",					"N\u00fam.error desconocido: &1" },
	{ "JNetError.CUSTOM_ERROR",						"&1" },
	{ "JNetError.VM_NOT_SUPPORTED",				"Java VM no soportado: &1." + "\n" +
																							" JNet no soporta este Java VM. "+
																							"Solicite a su responsable del sistema un VM soportado por "+
																							"JNet." },
	{ "JNetError.XML",										"Error XML en el an\u00e1lisis sint\u00e1ctico"+
																							"\n&1" },
	{ "JNetError.INITIALISATION",					"Error de inicializaci\u00f3n: JNet debe iniciarse con "+
																							"un fichero de datos v\u00e1lido" },
	{ "JNetError.FILE_NOT_FOUND",					"Recurso'&1' no puede abrirse.\nCausa en fichero "+
																							"log (Java Console). Fijar nivel trace a \"2\" y volve a "+
																							"iniciar JNet si se necesitan notificaciones m\u00e1s precisas." },
	{ "JNetError.MALFORMED_SERVER_URL",		"Servidor URL no permitido: '&1'" },
	{ "JNetError.SERVER_NOT_FOUND",  			"No se puede crear la conexi\u00f3n con el "+
																							"servidor '&1'" },
	{ "JNetError.WRITE_TO_SERVER",				"El fichero &1 no puede enviarse al servidor" },
	{ "JNetError.ILLEGAL_FILE_NAME",			"Nombre de fichero no permitido: &1" },
	{ "JNetError.UNKNOWN_FORMAT_READ",		"Formato de datos de lectura no soportado: '&1'" },
	{ "JNetError.UNKNOWN_FORMAT_WRITE",		"El formato de fichero no se soporta para la escritura:'&1'" +
																							"\nEsta configuraci\u00f3n JNet soporta los formatos de salida siguientes: "+
																							"XML (est\u00e1ndar), GML, DOT&2&3" },
	{ "JNetError.UNKNOWN_FORMAT_WRITE.2",	"y siguiente(s) formato(s) de imagen" },
	{ "JNetError.NO_PRINTING",						"No se permite imprimir en el entorno en el que se "+
																							"ejecuta JNet" },
	{ "JNetError.NO_PRINTER",							"Ninguna impresora instalada. Instale una impresora "+
																							"e int\u00e9ntelo de nuevo... \n\nDetalles de la excepci\u00f3n: &1" },
	{ "JNetError.DATA_NO_VERSION",				"No existe informaci\u00f3n de versi\u00f3n etiqueta "+
																							"XML <&1>. La versi\u00f3n de JNet soporta &2 o mayor" },
	{ "JNetError.DATA_WRONG_VERSION",			"Versi\u00f3n err\u00f3nea de etiqueta XML <&1>: &2. Esta "+
																							"versi\u00f3n de JNet soporta &3 o menor." },
	{ "JNetError.DATA_INCOMPATIBLE",			"Datos en fichero &1 no compatibles con la instancia "+
																							"JNet. Volver a iniciar JNet con par\u00e1metro "+
																							"\"-appname=&2\"." },
	{ "JNetError.DATA_NO_GRAPH",	  			"No existen datos para un gr\u00e1fico en el registro de "+
																							"datos &1" },
	{ "JNetError.DATA_SEMANTICS",					"Error en los datos: &1" },
	{ "JNetError.APPLET_CONNECTION",			"Problemas en applet/conexi\u00f3n de servidor (getCodeBase())" },
	{ "JNetError.HREF_NOT_FOUND",					"Un fichero de recurso (&1) que hace referencia a un "+
																							"fichero de datos no se pudo cargar: &2" },
	{ "JNetError.GRED_SOCKET_OCCUPIED",		"Esta entrada est\u00e1 ocupada" },
	{ "JNetError.GRED_CYCLE",                 "Este enlace crear\u00eda un ciclo no permitido" },
	{ "JNetError.GRED_DELEG_SOCKET_OCC",			"Este borde no se puede borrar porque la entrada "+
																							"de nodos correspondiente no est\u00e1 libre" },
	{ "JNetError.GRED_NOT_A_TREE",    				"La estructura bajo los nodos &1 no es un \u00e1rbol" },
	{ "JNetError.GRED_ILLEGAL_NODE_POS",			"Los nodos marcados se encuentran en posiciones no "+
																							"permitidas. Desplazarse a posiciones libres." },
	{ "JNetError.GRED_DELETE_MIN_EDGE",				"Este borde no se puede borrar porque se ha alcanzado "+
																							"la cifra m\u00ednima de conexiones salientes para este tipo de "+
																							"nodo &1" },
	{ "JNetError.CMD_APPLET_NOT_READY",				"Error JNet en la orden: Applet no est\u00e1 preparado para "+
																							"el tratamiento del comando"},
	{ "JNetError.CMD_EMPTY_CMD_STRING",				"Error JNet en el comando: String de comando vac\u00edo"},
	{ "JNetError.CMD_UNKNOWN_COMMAND",				"Error JNet en el comando: Comando desconocido: &1"},
	{ "JNetError.CMD_COMMAND_DISABLED",				"Error JNet en el comando: El comando & se ha desactivado "+
																							"(moment\u00e1neamente)"},
	{ "JNetError.CMD_UNKNOWN_WINID",					"Error JNet en el comando: ID ventana desconocido: &1"},
	{ "JNetError.CMD_EMPTY_WINID",						"Error JNet en el comando: ID ventana no puede estar vac\u00edo"},
	{ "JNetError.CMD_DUPLICATE_WINID",				"Error JNet en el comando: ID ventana duplicada: &1"},
	{ "JNetError.CMD_NOTHING_SELECTED",				"Error JNet en el comando: Para el comando &1 se debe "+
																							"seleccionar como m\u00ednimo un objeto (no es el caso)"},
	{ "JNetError.CMD_ILLEGAL_OBJECT_REF",			"Error JNet en el comando: Referencia de objeto no "+
																							"permitida (&1) para comando &2"},
	{ "JNetError.CMD_ILGL_OBJ_FOR_CMD",				"Error JNet en el comando: Tipo de objeto no permitido "+
																							"(&1) para comando &2"},
	{ "JNetError.CMD_ILLEGAL_PARAMTERS",			"Error JNet en el comando: Par\u00e1metro no permitido (&1) "+
																							"para el comando &2"},
	{ "JNetError.CMD_NO_MODEL",								"Error JNet en el comando: Comando &1 requiere un "+
																							"modelo (que primero no exist\u00eda)"},
	{ "JNetError.CMD_MODEL_NOT_EDITABLE",			"Error JNet en el comando: El modelo actual no se puede tratar"},
	{ "JNetError.CMD_WAIT_INTERRUPTED",				"Error JNet en el comando: Espera a resultado de comando "+
																							"interrumpido tras &1 segundos"},
	{ "JNetError.TYPE_UNKNOWN",               "Tipo '&1' de clase '&2' desconocido" },
	{ "JNetError.TYPE_ILLEGAL",               "Tipo no permitido: &1"},
	{ "JNetError.LAYOUTER_NO_JAR",            "No existen las clases de resp.layout del tipo &1"},
	{ "JNetError.LAYOUTER_NO_MEMORY",					"Error de grabaci\u00f3n en la creaci\u00f3n de disposici\u00f3n. "+
																							"Intente modificar las opciones de disposici\u00f3n o aumentar "+
																							"el espacio de memoria Java Heap (v\u00e9ase nota Example Corp 1014381)"},
	{ "JNetError.LAYOUTER_EXCEPTION",					"Excepci\u00f3n resp.laoyut: &1\nEl resp.layout notifica el "+
																							"error anterior. Puede continuar y grabar pero el layout "+
																							"del nodo, enlaces y textos probablemente no ser\u00e1n "+
																							"adecuados."},
	{ "JNetError.NO_FILTER_SPECIFIED",				"No indicar ning\u00fan filtro para la operaci\u00f3n de filtro"},
	{ "JNetError.EMPTY_FILTER_REFERENCE",			"Operaci\u00f3n de filtro necesita una referencia completa"},
	{ "JNetError.ILGL_FILTER_REFERENCE",			"Ctd.ref.para filtro '&1' no est\u00e1 en este gr\u00e1fico.\n"+
																							"Ctd.referencia indicada como '&2'. Debe ser un ID nodo, "+
																							"lista ID nodos (separada p.comas) o estar vac\u00eda (es "+
																							"decir, la selec.act.). De otro modo, deben existir todos "+
																							"los nodos."},
	{ "JNetError.EMPTY_FILTER_SET",						"Operaci\u00f3n filtro dio reg.nodos vac\u00edo"},
	{ "JNetError.APPLICATION",								"Error de aplicaci\u00f3n: &1" },
	{ "JNetError.LAST",												"Estos errores no deben aparecer nunca" },
	//
	// Application command texts
	// Syntax:
	//   <cmdName>					Name of Command
	//   <cmdName>.TOOLTIP  Description of ToolBar Command
	//
	{ "CMD.CHAR_MNEMONIC",             "&" },
	{ "CMD.SWITCH_FRAME.TOOLTIP", 		 "Cambiar marco para el editor" },
	{ "CMD.FILE",		 							 "Fich." },
	{ "CMD.NEW",		 							   "Nuevo" },
	{ "CMD.NEW.TOOLTIP",		       "Crear modelo nuevo" },
	{ "CMD.OPEN",		 							 "Abrir..." },
	{ "CMD.OPEN.TOOLTIP",	    		 "Cargar modelo nuevo" },
	{ "CMD.INSERT",		 							 "A\u00f1adir..." },
	{ "CMD.INSERT.TOOLTIP",	    		 "A\u00f1adir datos nuevos en el modelo actual" },
	{ "CMD.LOAD_LAST_SAVED",	      "Cargar la \u00faltima versi\u00f3n del documento" },
	{ "CMD.LOAD_LAST_SAVED.TOOLTIP","Datos cargados por \u00faltima vez" },
	{ "CMD.SAVE",		 							   "Grabar" },
	{ "CMD.SAVE.TOOLTIP",	    	     "Grabar modelo actual" },
	{ "CMD.SAVE_AS",		 						 "Grabar como..." },
	{ "CMD.SAVE_AS.TOOLTIP",	    	   "Grabar como..." },
	{ "CMD.INSERT",		 							 "A\u00f1adir..." },
	{ "CMD.PRINT",		 						   "Imprimir..." },
	{ "CMD.PRINT.TOOLTIP",	    	   	 "Imprimir modelo actual" },
	{ "CMD.PRINT_PREVIEW",		 				"Presentaci\u00f3n preliminar..." },
	{ "CMD.PRINT_PREVIEW.TOOLTIP", 		"Configurar impresi\u00f3n" },
	{ "CMD.PRINT_PAGE",								"Imprimir en una p\u00e1gina" },
	{ "CMD.EXPORT",										"Exportar como mapa de bits" },
	{ "CMD.OPTIONS",									"Opciones" },
	{ "CMD.OPTIONS.TOOLTIP",				 	"Tratar opciones JNet" },
	{ "CMD.CLOSE",                    "Cerrar" },
	{ "CMD.EXIT",		 						   	"Finalizar" },
	{ "CMD.EDIT",                     "Tratar" },
	{ "CMD.UNDO",										"Anular" },
	{ "CMD.UNDO.TOOLTIP",							"Deshacer \u00faltima acci\u00f3n" },
	{ "CMD.REDO",										"Repetir" },
	{ "CMD.REDO.TOOLTIP",							"Volver a crear la \u00faltima acci\u00f3n \"Deshacer\"" },
	{ "CMD.CUT",                      "Cortar" },
	{ "CMD.CUT.TOOLTIP",			  		  "Borrar y copiar en memoria intermedia" },
	{ "CMD.COPY",		                  "Copiar" },
	{ "CMD.COPY.TOOLTIP",					    "Copiar en el portapapeles" },
	{ "CMD.PASTE",		                "Insertar" },
	{ "CMD.PASTE.TOOLTIP",					  "Insertar desde el portapapeles" },
	{ "CMD.EXTRACT",		  			        "Extraer" },
	{ "CMD.EXTRACT.TOOLTIP",					"Copiar en documento nuevo" },
	{ "CMD.DELETE",                   "Borrar" },
	{ "CMD.SELECT",                   "Seleccionar" },
	{ "CMD.SELECT_ALL",               "Seleccionar todo" },
	{ "CMD.FIND",                     "Buscar" },
	{ "CMD.FIND.TOOLTIP",		       		"Buscar nodo para denominaciones" },
	{ "CMD.FIND_AGAIN",               "Seguir buscando" },
	{ "CMD.COLLAPSE",                 "Comprimir" },
	{ "CMD.COLLAPSE.TOOLTIP",		      "Comprimir nodos de contenedor o \u00e1rbol" },
	{ "CMD.EXPAND",                   "Desplegar" },
	{ "CMD.EXPAND.TOOLTIP",		        "Expandir nodos de contenedor o \u00e1rbol" },
	{ "CMD.GRAPH_PROPS",              "Modificar propiedades del gr\u00e1fico..." },
	{ "CMD.NODE_PROPS",               "Tratar propiedades de nodo" },
	{ "CMD.NODE_ADD",	                "Crear nodo" },
	{ "CMD.NODE_REMOVE",              "Eliminar nodos" },
	{ "CMD.SOCKET_ADD",	         	  "A\u00f1adir entrada de nodo" },
	{ "CMD.SOCKET_REMOVE",            "Borrar entrada de nodos" },
	{ "CMD.EDGE_ADD",                 "A\u00f1adir bordes" },
	{ "CMD.EDGE_REMOVE",              "Borrar bordes" },
	{ "CMD.EDGE_PROPS",               "Tratar propiedades de bordes..." },
	{ "CMD.VIEW",                     "Vista" },
	{ "CMD.SET_VIEWPORT",             "Pasar p\u00e1gina hasta ventana" },
	{ "CMD.SET_VIEWPORT.TOOLTIP",     "Pasar p\u00e1gina en ventana hasta la posici\u00f3n indicada" },
	{ "CMD.FIT",							        "Ajustar a la ventana" },
	{ "CMD.ZOOM_IN",                  "Zoom para acercar" },
	{ "CMD.ZOOM_IN.TOOLTIP",          "Zoom para acercar" },
	{ "CMD.ZOOM_OUT",                 "Zoom para alejar" },
	{ "CMD.ZOOM_OUT.TOOLTIP",         "Zoom para alejar" },
	{ "CMD.ZOOM_RESET",               "Acercar zoom a tama\u00f1o original" },
	{ "CMD.TOGGLE_GRID",              "Conmutar l\u00edneas de graduaci\u00f3n" },
	{ "CMD.TOGGLE_GRID.TOOLTIP",      "Conmutar l\u00edneas de graduaci\u00f3n" },
	{ "CMD.NAVIGATE",                 "Conmutar ventana de navegaci\u00f3n" },
	{ "CMD.NAVIGATE.TOOLTIP",         "Conmutar ventana de navegaci\u00f3n" },
	{ "CMD.CENTER_NODE",              "Pasar p\u00e1ginas en la ventana hasta el &nodo" },
	{ "CMD.CENTER_NODE.TOOLTIP",      "Pasar p\u00e1gina en ventana hasta que los nodos indicados sean visibles" },
	{ "CMD.FILTER",                   "Filtrar" },
	{ "CMD.FILTER.TOOLTIP",           "Ejecutar operaci\u00f3n de filtro actual" },
	{ "CMD.FILTER_OPTIONS",           "Opciones del filtro" },
	{ "CMD.FILTER_OPTIONS.TOOLTIP",   "Crear y modificar filtro" },
	{ "CMD.HELP",                     "Ayuda" },
	{ "CMD.HELP_HELP",                "Ayuda..." },
	{ "CMD.HELP_ABOUT",                "Mediante JNet..." },
	{ "CMD.HELP_ABOUT.TOOLTIP",       "V\u00e9ase en campo \"Sobre\"" },
	//
	// Special definitions (ToolBar)
	//
	{ "CMD.ZOOM",                     "Zoom para acercar" },
	{ "CMD.ZOOM.TOOLTIP",            	"Acercar la vista actual" },
	{ "CMD.ZOOM.VALUES",              "50 %,100 %,150 %,200 %,300 %,400 %,FIT" },
	{ "CMD.LAYOUT",		                "Layout" },
	{ "CMD.LAYOUT.TOOLTIP",							  "Layout autom\u00e1tico del modelo actual" },
	{ "CMD.LAYOUT.VALUES",						    "Aleatorio, \u00e1rbol, jer\u00e1rquico" },
	{ "CMD.LAYOUT_OPTIONS",						    "Opciones del layout" },
	{ "CMD.LAYOUT_OPTIONS.TOOLTIP",			"Especificar opciones p.resp.layout autom\u00e1tico" },
	{ "CMD.LOADGUID.TOOLTIP",							  "Cargar datos de UID" },
	//
	// JNetApplet texts
	//
	{ "JNetApplet.TITLE",	            "JNet &1 - [&2&3]" },
	{ "JNetApplet.TITLE_NAVIGATION",	  "JNet: Navegaci\u00f3n" },
	{ "JNetApplet.TITLE_PREVIEW",	      "JNet: Preimpresi\u00f3n" },
	//
	// About-Box
	//
	{ "JNcAbout.TITLE",               "Sobre JNet" },
	{ "JNcAbout.VERSION",              "Versi\u00f3n" },
	{ "JNcAbout.APPVERSION",           "version_" },
	{ "JNcAbout.COPYRIGHT",           "Copyright (c) 2001-&1 by Example Corp" },
	{ "JNcAbout.BUILD",               "Estructurar" },
	{ "JNcAbout.BUILD_DETAILS",       "Informaci\u00f3n de estructura adicional" },
	{ "JNcAbout.BUILD_VM",            "PP" },
	{ "JNcAbout.BUILD_DATE",          "Fecha" },
	{ "JNcAbout.BUILD_HOST",          "Host" },
	{ "JNcAbout.MAKE_RELEASE",        "Make-Release" },
	{ "JNcAbout.DC_RELEASE",          "DC Release" },
	{ "JNcAbout.P4_SERVER",           "Servidor fuente" },
	{ "JNcAbout.P4_CHANGELIST",       "Lista modificaciones" },
	{ "JNcAbout.SRC_DETAILS",         "Versi\u00f3n fuente" },
	{ "JNcAbout.N_A",                 "(sin datos)" },
	//
	// JNcStatusBar texts
	//
	{ "JNcStatusBar.READY",           "Preparado" },
	{ "JNcStatusBar.NODES",           "Nodos" },
	{ "JNcStatusBar.LINKS",           "Enlaces" },
	{ "JNcStatusBar.SIZE",            "Tama\u00f1o" },
	//
	// JNc options dialog texts
	//
	{ "JNcJNetOptionsDialog.TITLE",   "Opciones JNet" },
	{ "JNcJNetOptionsDialog.L.TRACELVL",  "Nivel de trace" },
	{ "JNcJNetOptionsDialog.L.UI",    "Apariencia \u00f3ptica" },
	//
	// JNc application window texts
	//
	{ "JNcAppWindow.CONFIRM_SAVED",   "Fichero &1 grabado" },
	{ "JNcAppWindow.FN_EXTRACTION",   "extraer &1 de &2" },
	//
	// JNc drawing area
	//
	{ "JNcDrawingArea.CMD.GRAPH",		  "Gr\u00e1fico" },
	{ "JNcDrawingArea.CMD.NODE",		    "Nodos" },
	{ "JNcDrawingArea.CMD.EDGE",		    "Arco" },
  //
  // Standard Dialogs Commands
  //   .CMD.<CMD_NAME> = Texts for standard dialog button/menu commands
  //
	{ "JNcDialogFrame.CMD.OK",			"OK" },
  { "JNcDialogFrame.CMD.CANCEL",  "Cancelar" },
  //
	// Option dialog
	//
	{ "JNcOptionDialog.CONF_OVER.TITLE",   "Confirmar sobrescritura de fichero" },
	{ "JNcOptionDialog.CONF_OVER.MSG",   		"Fichero &1 ya existe. "+
                                          	"\u00bfDesea sobrescribirlo?" },
	{ "JNcOptionDialog.SAVE_MODEL.TITLE",   "Grabar modelo actual" },
	{ "JNcOptionDialog.SAVE_MODEL.MSG",   	"El modelo actual no se ha grabado. "+
                                          	"\u00bfDesea grabarlo?" },
	//
	// File Chooser dialog
	//
	{ "JNcFileChooser.CONF_OVER.TITLE",               "Confirmar sobrescritura de fichero" },
	{ "JNcFileChooser.CONF_OVER.MESSAGE",           	"Fichero &1 ya existe. "+
                                          		"\u00bfDesea sobrescribirlo?" },
	{ "JNcFileChooser$Filter.FILETYPE",           		"&1 ficheros" },
	//
	// Error Dialog texts
	//
	{ "JNcErrDlg.TITLE",     "&1 &2 notificaci\u00f3n (Build &3)" },
	{ "JNcErrDlg.ERROR",     "Error" },
	{ "JNcErrDlg.EXCEPTION", "Excepci\u00f3n" },
	{ "JNcErrDlg.DETAILS",   "Detalles de error" },
	{ "JNcErrDlg.MORE_DETAILS","M\u00e1s detalles" },
	{ "JNcErrDlg.LINE",      "L\u00ednea" },
	{ "JNcErrDlg.COL",       "Columna" },
	{ "JNcErrDlg.IDS",       "IDs" },
	{ "JNcErrDlg.SOURCE",    "Documento fuente" },
	{ "JNcErrDlg.CALLSTACK", "Pila de llamada" },
	{ "JNcErrDlg.CMD.CONFIRM",         "Confirmar" },
	{ "JNcErrDlg.CMD.CONFIRM.TOOLTIP", "Hacer clic aqu\u00ed para confirmar los errores y "+
                                    "continuar con JNet" },
	{ "JNcErrDlg.CMD.CCOPY",           "Copiar en el portapapeles" },
	{ "JNcErrDlg.CMD.CCOPY.TOOLTIP",   "Hacer clic aqu\u00ed para copiar el mensaje de texto "+
                                    "explicativo en la memoria intermedia del "+
                                    "sistema" },
	{ "JNcErrDlg.CMD.IGNORE",          "Ignorar" },
	{ "JNcErrDlg.CMD.IGNORE.TOOLTIP",  "Ignorar excepci\u00f3n (e intentar continuar)" },
	{ "JNcErrDlg.CMD.ABORT",           "Parar JNet" },
  { "JNcErrDlg.CMD.ABORT.TOOLTIP",   "Cancelar la ejecuci\u00f3n del programa" },
	{ "JNcErrDlg.CMD.RESTART",         "Iniciar de nuevo" },
	{ "JNcErrDlg.CMD.RESTART.TOOLTIP", "Cancelar esta sesi\u00f3n e iniciar una nueva" },
	//
	// Find dialog texts
	//
	{ "JNcFindDialog.TITLE",        		"B\u00fasqueda JNet" },
	{ "JNcFindDialog.L.FIND_WHAT",			"Buscar" },
	{ "JNcFindDialog.L.MATCH_WORD",			"Buscar s\u00f3lo palabra entera" },
	{ "JNcFindDialog.L.MATCH_CASE",     "Considerar may\u00fasculas y min\u00fasculas" },
	{ "JNcFindDialog.L.INCLUDE_EDGES",  "A\u00f1adir texto de bordes" },
	{ "JNcFindDialog.L.INCLUDE_HIDDEN", "Insertar objetos ocultos" },
	{ "JNcFindDialog.L.INCLUDE_TABLE", 	"A\u00f1adir tabla(s)" },
	{ "JNcFindDialog.L.STATUS",         "Cantidad de elementos hallados" },
	{ "JNcFindDialog.CMD.FIND_NEXT",		"Continuar b\u00fasqueda" },
	{ "JNcFindDialog.CMD.MARK_ALL",			"Seleccionar todos" },
	{ "JNcFindDialog.CMD.CANCEL",				"Cancelar" },
	//
	// Layout
	//
	{ "JNetLayouter.DEFAULT_OPTIONS", 			"Para este layout no existen opciones a configurar" },
	{ "JNetLayouter.WORKING_MESSAGE",				"Responsable de layout en funcionamiento. Espere..." },
	{ "YOptsDlg.STYLE",										"Estilo de layout" },
	{ "YOptsDlg.STYLE.PENDULUM",					"Pendel" },
	{ "YOptsDlg.STYLE.LINEAR_SEGMENTS",		"Segmentos lineares" },
	{ "YOptsDlg.STYLE.POLYLINE",					"Polil\u00ednea" },
	{ "YOptsDlg.STYLE.TREE",						  "\u00c1rbol" },
	{ "YOptsDlg.STYLE.SIMPLEX",						"Simplex" },
	{ "YOptsDlg.STYLE.BCC_COMPACT",				"Compacto" },
	{ "YOptsDlg.STYLE.BCC_ISOLATED",			"Aislado" },
	{ "YOptsDlg.STYLE.SINGLE_CYCLE",			 "Ciclo \u00fanico" },
	{ "YOptsDlg.OFFSET",									"Offsets" },
	{ "YOptsDlg.OFFSET_HORZ",							"Horizontal" },
	{ "YOptsDlg.OFFSET_VERT",							"Vertical" },
	{ "YOptsDlg.DISTANCES",								"Distancias m\u00ednimas" },
	{ "YOptsDlg.DIST_LAYERS",							"Entre niveles" },
	{ "YOptsDlg.DIST_NODES",							"Entre nodos" },
	{ "YOptsDlg.DIST_EDGES",							"Entre bordes" },
	{ "YOptsDlg.DIST_HORZ",								"Horizontal" },
	{ "YOptsDlg.DIST_VERT",								"Vertical" },
	{ "YOptsDlg.GENTREE_OPTS",						"Opciones de \u00e1rbol especiales" },
	{ "YOptsDlg.RP",		    							"Orden de varias ra\u00edces" },
	{ "YOptsDlg.RP.NODE_DISTANCE",				"Seg\u00fan la distancia de nodos" },
	{ "YOptsDlg.RP.EVADE_SUBTREE",				"Perfeccionar orden de sub\u00e1rboles adyacentes" },
	{ "YOptsDlg.CP",			 				  		"Emplazamiento subordinado" },
	{ "YOptsDlg.CP.HORIZONTAL_DOWNWARD",	"Horizontal hacia abajo" },
	{ "YOptsDlg.CP.HORIZONTAL_UPWARD",		"Horizontal hacia arriba" },
	{ "YOptsDlg.CP.VERTICAL_TO_LEFT",			"Vertical hacia la izquierda" },
	{ "YOptsDlg.CP.VERTICAL_TO_RIGHT",		"Vertical hacia la derecha" },
	{ "YOptsDlg.RA",		    							"Orientaci\u00f3n ra\u00edz" },
	{ "YOptsDlg.RA.LEADING_OFFSET",				"antes de los hijos" },
	{ "YOptsDlg.RA.LEADING",				  		"hasta el primer hijo" },
	{ "YOptsDlg.RA.CENTER",		    				"hacia el centro de los hijos" },
	{ "YOptsDlg.RA.MEDIAN",		    				"hasta el centro del punto de conexi\u00f3n" },
	{ "YOptsDlg.RA.TRAILING",				  		"hasta el \u00faltimo hijo" },
	{ "YOptsDlg.RA.TRAILING_OFFSET",	    	"tras todos los hijos" },
	{ "YOptsDlg.RS",		    							"Estilo enrutamiento" },
	{ "YOptsDlg.RS.FORK",			 						"Bordes doblados; doblez en nodos hijos" },
	{ "YOptsDlg.RS.FORK_AT_ROOT",			   	"Bordes doblados; doblez en ra\u00edz" },
	{ "YOptsDlg.RS.POLY_LINE",   	        "Bordes rectos en conector sub\u00e1rbol" },
	{ "YOptsDlg.RS.STRAIGHT", 						"Bordes rectos forzados" },
	{ "YOptsDlg.LINES",			 								"Opciones de bordes" },
	{ "YOptsDlg.LINES_BENT",		  				"Fmto." },
	{ "YOptsDlg.LINES_BENT_GROUPING", "Dise\u00f1o bus" },
	{ "YOptsDlg.DEV_ANGLE",			  					"\u00c1ngulo inclinaci\u00f3n m\u00e1ximo" },
	{ "YOptsDlg.BENT",		 								"Angular" },
	{ "YOptsDlg.BUS_DESIGN",		 							"(s\u00f3lo bordes angulares)" },
	{ "YOptsDlg.LINES_LABELS",						"Etiquetas" },
	{ "YOptsDlg.LABELS",			 				  	"Layouts de textos de bordes" },
	{ "YOptsDlg.LPOS_CUSTOM",			  			"Layout de texto un\u00edvoco" },
	{ "YOptsDlg.LABELS_POS",			  			"Posiciones texto" },
	{ "YOptsDlg.LPosAlongLn.SOURCE",	    	"Fuente" },
	{ "YOptsDlg.LPosAlongLn.CENTER",	    	"Centro" },
	{ "YOptsDlg.LPosAlongLn.TARGET",	    	"Objetivo" },
	{ "YOptsDlg.LPosAlongLn.ANYWHERE",			"En todas partes" },
	{ "YOptsDlg.LPosOnLn.LEFT",   	        "Enlaces (de nodos fuente)" },
	{ "YOptsDlg.LPosOnLn.OVER",			  			"Arriba" },
	{ "YOptsDlg.LPosOnLn.RIGHT", 							"Derecha (de nodos fuente)" },
 //
 // Layout type names
 //
	{ "JNetLayouter.Type.RANDOM",		    "Aleatorio" },
	{ "JNetLayouter.Type.TREE",					"\u00c1rbol" },
	{ "JNetLayouter.Type.GENERIC_TREE", "\u00c1rbol gen\u00e9rico" },
	{ "JNetLayouter.Type.HIERARCHIC",	  "De jerarqu\u00eda" },
	{ "JNetLayouter.Type.HIER_INC",	    "Jerarqu\u00eda incremental" },
	{ "JNetLayouter.Type.CIRCULAR",     "Circular" },
	{ "JNetLayouter.Type.ORGANIC",      "Org\u00e1nico" },
	{ "JNetLayouter.Type.EDGE_ROUTER",  "Router edge" },
	{ "JNetLayouter.Type.UML_SEQUENCE", "Diagrama seq.UML" },
	{ "JNetLayouter.Type.INNER_NODES",      "Nodos internos" },
	{ "JNetLayouter.Type.PROJECT",      "Red proyecto" },

	{ "JNcLayoutDialog.TITLE",          		"Opciones de layout JNet" },
	{ "JNcLayoutDialog.L.LAYOUT_TYPE",			"Tipo de layout activo" },
	{ "JNcLayoutDialog.L.LAYOUT_POLICY",  	"Estrategia de layout" },
	{ "JNcLayoutDialog.L.EACH_CHANGE",    	"Layout seg\u00fan modificaci\u00f3n" },
	{ "JNcLayoutDialog.L.ON_DEMAND",  			"Layout por selecci\u00f3n personal" },
	{ "JNcLayoutDialog.L.RESCALE",  				"Volver a escalar por layout" },
	{ "JNcLayoutDialog.L.LAYOUT_PROPS",     "Opciones p.tipos de layout" },
	{ "JNcLayoutDialog.L.LAYOUT_NAME",      "Nombre de layout y versi\u00f3n" },
	{ "JNcLayoutDialog.CMD.OK",					"OK" },
	{ "JNcLayoutDialog.CMD.CANCEL",			"Cancelar" },
	{ "JNcLayoutDialog.CMD.DOLAYOUT",		"Layout" },
	//
	// Filter
	//
	{ "JNetGraphFilter.CUSTOM",							"Filtro definido por usuario" },
	{ "JNcFilterDialog.TITLE",          		"Opciones de filtro JNet" },
	{ "JNcFilterDialog.L.NAME",							"Nombre de filtro" },
	{ "JNcFilterDialog.TITLE.REFERENCE",    "Referencia" },
 	{ "JNcFilterDialog.L.REFERENCE",  			"Nodos de referencia" },
 	{ "JNcFilterDialog.DEF_REFERENCE", 			"<- Selecci\u00f3n actual ->" },
	{ "JNcFilterDialog.TITLE.FILTER",				"Filtro" },
 	{ "JNcFilterDialog.L.PREDECESSORS",			"Predecesores" },
 	{ "JNcFilterDialog.L.SUCCESSORS",				"Sucesor" },
 	{ "JNcFilterDialog.L.CYCLES",						"Incluir ciclos" },
 	{ "JNcFilterDialog.INFINITE",						"Infinito" },
 	{ "JNcFilterDialog.L.LEVELS",						"Nivel(es)" },
 	{ "JNcFilterDialog.L.MAXLEVELS",				"Cantidad m\u00e1xima de niveles" },
 	{ "JNcFilterDialog.L.INC_REF",					"Insertar referencia" },
 	{ "JNcFilterDialog.L.INVERT",						"Invertir (la cantidad complementaria del resultado del filtro)" },
	{ "JNcFilterDialog.TITLE.ACTION",				"Acci\u00f3n" },
 	{ "JNcFilterDialog.L.ACTION",						"Lo que debe ocurrir con la cantidad de resultado" },
	{ "JNcFilterDialog.CMD.OK",							"OK" },
	{ "JNcFilterDialog.CMD.CANCEL",					"Cancelar" },
	{ "JNcFilterDialog.CMD.DOFILTER",				"Ejecutar" },
	//
	// JNc/LN-dialogs
	//
	{ "JNcNodeDialog.TITLE",	        		"Propiedades de nodos &1" },
	{ "JNcNodeDialog.ID",			   	        "Nodos \"&1\"" },
	{ "JNcNodeDialog.L.LABEL", 	      			"Texto de nodos n\u00fam.&1" },
	{ "JNcNodeDialog.CMD.OK",	        		"OK" },
	{ "JNcNodeDialog.CMD.CANCEL",  	  		"Cancelar" },

	{ "JNcEdgeDialog.TITLE",	        		"Propiedades del borde de &1 a &2" },
	{ "JNcEdgeDialog.L.TYPE",   	       	"Tipo de borde" },
	{ "JNcEdgeDialog.L.LABELS",   	     	"Texto del borde" },
	{ "JNcEdgeDialog.L.BENDING_STRATEGY","Estrategia de curvatura" },
	{ "JNcEdgeDialog.BS.SOURCE",       "Con nodos fuente" },
	{ "JNcEdgeDialog.BS.CENTER",       "Centrado" },
	{ "JNcEdgeDialog.BS.TARGET",       "Con nodos destino" },
	{ "JNcEdgeDialog.BS.SMART",        "Inteligente" },
	{ "JNcEdgeDialog.BS.LAYERED",      "Separado por otras salidas de arcos" },
	{ "JNcEdgeDialog.L.LABEL", 	      	"N\u00ba de texto de borde &1" },
	{ "JNcEdgeDialog.L.COLOR",   	    	"Color del borde" },
	{ "JNcEdgeDialog.L.THICKNESS",      "Grosor del borde" },
	//
	// Print: JNcPreviewArea
	//
	{ "JNcPreviewArea.PORTRAIT",		  	"Formato vertical" },
	{ "JNcPreviewArea.LANDSCAPE",		  	"Formato apaisado" },
	{ "JNcPreviewArea.PAGE_NUMBERS",    "Imprimir n\u00famero de p\u00e1ginas" },
	{ "JNcPreviewArea.SNAP_GRID",	  		"Alinear en la trama" },
	{ "JNcPreviewArea.ZOOM_PREVIEW",    "Zoom vista previa" },
	{ "JNcPreviewArea.SCALE_GRAPH",	   	"Escalar gr\u00e1fico" },
	{ "JNcPreviewArea.NUM_PAGES",	      "Ctd.p\u00e1ginas" },
	{ "JNcPreviewArea.NUM_PAGES_HORZ",	"Horizontal" },
	{ "JNcPreviewArea.NUM_PAGES_VERT",	"Vertical" },
	{ "JNcPreviewArea.CANCEL",		    	"Cerrar" },
	{ "JNcPreviewArea.PRINT",			     	"Imprimir" },
	{ "JNcPreviewArea.PAGE",			      "P\u00e1gina" },
	{ "JNcPreviewArea.PRINTER",					"Impresora" },

	{ "JNcPreviewArea.PAGESIZE",				"Tama\u00f1o de p\u00e1gina" },
	{ "JNcPreviewArea.PRINT_IMDT",			"Imprimir inmediatamente" },
	//
	// Print: Media sizes (paper formats)
	//
	{ "Prt.MSz.a",                  	"Letter/ANSI A" },
	{ "Prt.MSz.b",                  	"Formato berlin\u00e9s/ANSI B" },
	{ "Prt.MSz.c",                  	"ANSI C" },
	{ "Prt.MSz.d",                  	"ANSI D" },
	{ "Prt.MSz.e",                  	"ANSI E" },
	{ "Prt.MSz.f",                  	"ANSI F" },
	{ "Prt.MSz.executive",          	"Ejecutivo" },
	{ "Prt.MSz.folio",              	"Folio" },
	{ "Prt.MSz.invoice",            	"Extracto" },
	{ "Prt.MSz.iso-a0",             	"A0" },
	{ "Prt.MSz.iso-a1",             	"A1" },
	{ "Prt.MSz.iso-a2",             	"A2" },
	{ "Prt.MSz.iso-a3",             	"A3" },
	{ "Prt.MSz.iso-a4",             	"A4" },
	{ "Prt.MSz.iso-a5",             	"A5" },
	{ "Prt.MSz.iso-a6",             	"A6" },
	{ "Prt.MSz.iso-a7",             	"A7" },
	{ "Prt.MSz.iso-a8",             	"A8" },
	{ "Prt.MSz.iso-a9",            		"A9" },
	{ "Prt.MSz.iso-a10",            	"A10" },
	{ "Prt.MSz.iso-b0",             	"B0" },
	{ "Prt.MSz.iso-b1",             	"B1" },
	{ "Prt.MSz.iso-b2",             	"B2" },
	{ "Prt.MSz.iso-b3",             	"B3" },
	{ "Prt.MSz.iso-b4",             	"B4" },
	{ "Prt.MSz.iso-b5",             	"B5" },
	{ "Prt.MSz.iso-b6",             	"B6" },
	{ "Prt.MSz.iso-b7",             	"B7" },
	{ "Prt.MSz.iso-b8",             	"B8" },
	{ "Prt.MSz.iso-b9",            	  "B9" },
	{ "Prt.MSz.iso-b10",            	"B10" },
	{ "Prt.MSz.iso-c0",             	"Sobre C0" },
	{ "Prt.MSz.iso-c1",             	"Sobre C1" },
	{ "Prt.MSz.iso-c2",             	"Sobre C2" },
	{ "Prt.MSz.iso-c3",             	"Sobre C3" },
	{ "Prt.MSz.iso-c4",             	"Sobre C4" },
	{ "Prt.MSz.iso-c5",             	"Sobre C5" },
	{ "Prt.MSz.iso-c6",            		"Sobre C6" },
	{ "Prt.MSz.iso-designated-long",	"Sobre DL" },
	{ "Prt.MSz.italian-envelope",			"Sobre italiano" },
	{ "Prt.MSz.oufuko-postcard",      "Postal doble japonesa girada" },
	{ "Prt.MSz.japanese-postcard",    "Postal japonesa" },
	{ "Prt.MSz.jis-b0",       "B0 (JIS)" },
	{ "Prt.MSz.jis-b1",       "B1 (JIS)" },
	{ "Prt.MSz.jis-b2",       "B2 (JIS)" },
	{ "Prt.MSz.jis-b3",       "B3 (JIS)" },
	{ "Prt.MSz.jis-b4",       "B4 (JIS)" },
	{ "Prt.MSz.jis-b5",       "B5 (JIS)" },
	{ "Prt.MSz.jis-b6",       "B6 (JIS)" },
	{ "Prt.MSz.jis-b7",       "B7 (JIS)" },
	{ "Prt.MSz.jis-b8",       "B8 (JIS)" },
	{ "Prt.MSz.jis-b9",       "B9 (JIS)" },
	{ "Prt.MSz.ledger",								"Ledger" },
	{ "Prt.MSz.monarch-envelope",			"Sobre monarca" },
	{ "Prt.MSz.na-10x13-envelope",			"Sobre n\u00ba 13 1/2" },
	{ "Prt.MSz.na-10x14-envelope",			"Sobre 10x14" },
	{ "Prt.MSz.na-10x15-envelope",			"Sobre 10x15" },
	{ "Prt.MSz.na-5x7",								"Foto 5x7" },
	{ "Prt.MSz.na-6x9-envelope",			"Sobre 6x9" },
	{ "Prt.MSz.na-7x9-envelope",			"Sobre 7x9" },
  { "Prt.MSz.na-8x10",							"\u00cdndice 8x10" },
	{ "Prt.MSz.na-9x11-envelope",			"Sobre 9x11" },
	{ "Prt.MSz.na-9x12-envelope",			"Sobre 9x12" },
	{ "Prt.MSz.na-legal",							"Oficio" },
	{ "Prt.MSz.na-letter",						"Carta" },
	{ "Prt.MSz.na-number-10-envelope",	"Sobre n\u00ba 10" },
	{ "Prt.MSz.na-number-11-envelope",	"Sobre n\u00ba 11" },
	{ "Prt.MSz.na-number-12-envelope",	"Sobre n\u00ba 12" },
	{ "Prt.MSz.na-number-14-envelope",	"Sobre n\u00ba 14" },
	{ "Prt.MSz.na-number-9-envelope",		"Sobre n\u00ba 9" },
	{ "Prt.MSz.personal-envelope",			"Sobre n\u00ba 6 3/4" },
	{ "Prt.MSz.quarto",			  				"Quatro" },
	{ "Prt.MSz.tabloid",			  				"Formato berlin\u00e9s" },

	//
	// Monitor: JNcProgressWindow
	//
  { "JNcProgressWindow.TITLE",              "Monitor de actualizaci\u00f3n" },
	{ "JNcProgressWindow.LOADING",			"Cargar datos de &1..." },
	{ "JNcProgressWindow.CREATING",			"Se est\u00e1n creando los objetos de los gr\u00e1ficos..." }
};

 /**
  * ListResourceBundle requires this override and calls it to load the pairs, usually once for each
  * bundle instance, the first time a key is looked up or the keys are listed. It then answers
  * later lookups from the table it built, so this method is not called again for each getString.
  * Entries with values that hold several choices, such as CMD.ZOOM.VALUES and CMD.LAYOUT.VALUES,
  * stay as a single comma-separated string in that table; splitting them into items is left to
  * whoever reads the value.
  */
 public Object[][] getContents()
 {
	// Returns the shared static array itself, not a copy. Every instance of this bundle therefore
	// reads the same rows, and since the field is package-private, code in com.sap.jnet that
	// changes an element before a bundle first loads would change what that bundle holds. Once
	// loading has happened, a later change to the array does not reach the lookup table that was
	// already built.
	return contents;
 }
};
