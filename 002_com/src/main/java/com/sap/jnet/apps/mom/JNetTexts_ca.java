/*
 * Gives Catalan texts for the same command keys and navigation title, served through the standard
 * ListResourceBundle mechanism when a Catalan locale is requested.
 */
package com.sap.jnet.apps.mom;

import java.util.ListResourceBundle;

/** Translations for Catalan.
 */
public class JNetTexts_ca extends ListResourceBundle
{
	/**
	 * Each row is {key, text}; ResourceBundle builds its lookup from these rows, so a null key or
	 * value there makes the lookup throw NullPointerException.
	 */
	static final Object[][] contents = {
		{ "CMD.ACTIVE_PROPERTIES", "Propietats actives" },
		{ "CMD.ASSIGN_PEOPLE", "Asignar persones" },
		{ "CMD.COLLAPSE_ALL", "Comprimir-ho tot" },
		{ "CMD.CREATE", "Crear" },
		{ "CMD.DUMMY", "(Encara per especificar)" },
		{ "CMD.EXPAND_ALL", "Expandir-ho tot" },
		{ "CMD.FLIP_TEMPLATES", "Ocultar/Visualitzar models" },
		{ "CMD.NAVIGATE", "Auxiliar de navegació" },
		{ "CMD.NODE_REMOVE", "Eliminar" },
		{ "CMD.PRINT", "Imprimir" },
		{ "CMD.PRINT_PREVIEW", "Presentació preliminar" },
		{ "CMD.RELOCATE", "Desplaçar" },
		{ "CMD.RENAME", "Reanomenar" },
		{ "CMD.SET_DIVIDER", "Fixar caràcter separador" },
		{ "CMD.STEP_IN", "Accedir" },
		{ "CMD.STEP_OUT", "Sortir" },
		{ "CMD.SWITCH_FRAME", "Canviar marc" },
		{ "CMD.ZOOM_100", "Fer zoom a 100%" },
		{ "CMD.ZOOM_FIT", "Ajustar a finestra" },
		{ "CMD.ZOOM_IN", "Ampliar" },
		{ "CMD.ZOOM_OUT", "Reduir" },
		{ "JNetApplet.TITLE_NAVIGATION", "Auxiliar de navegació" },
	};

	/**
	 * Hands the table to ListResourceBundle, which reads it to answer getString calls.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
}
