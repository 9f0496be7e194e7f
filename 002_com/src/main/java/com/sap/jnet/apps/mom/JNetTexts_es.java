/*
 * Gives Spanish texts for the command keys and the navigation title via ListResourceBundle for a
 * Spanish locale.
 */
package com.sap.jnet.apps.mom;

import java.util.ListResourceBundle;

/** Translations for Spanish.
 */
public class JNetTexts_es extends ListResourceBundle
{
	/**
	 * Keys on the left must match exactly, including case and the CMD. or JNetApplet. prefix,
	 * because ResourceBundle finds texts by exact key equality.
	 */
	static final Object[][] contents = {
		{ "CMD.ACTIVE_PROPERTIES", "Propiedades activas" },
		{ "CMD.ASSIGN_PEOPLE", "Asignar personas" },
		{ "CMD.COLLAPSE_ALL", "Comprimir todo" },
		{ "CMD.CREATE", "Crear" },
		{ "CMD.DUMMY", "(Aún por determinar)" },
		{ "CMD.EXPAND_ALL", "Desplegar todo" },
		{ "CMD.FLIP_TEMPLATES", "Suprimir/Visualziar modelos" },
		{ "CMD.NAVIGATE", "Asistente de navegación" },
		{ "CMD.NODE_REMOVE", "Eliminar" },
		{ "CMD.PRINT", "Imprimir" },
		{ "CMD.PRINT_PREVIEW", "Presentación preliminar" },
		{ "CMD.RELOCATE", "Desplazar" },
		{ "CMD.RENAME", "Renombrar" },
		{ "CMD.SET_DIVIDER", "Fijar carácter separador" },
		{ "CMD.STEP_IN", "Acceder" },
		{ "CMD.STEP_OUT", "Salir" },
		{ "CMD.SWITCH_FRAME", "Cambiar marco" },
		{ "CMD.ZOOM_100", "Zoom a 100%" },
		{ "CMD.ZOOM_FIT", "Ajustar a la ventana" },
		{ "CMD.ZOOM_IN", "Zoom para acercar" },
		{ "CMD.ZOOM_OUT", "Zoom para alejar" },
		{ "JNetApplet.TITLE_NAVIGATION", "Asistente de navegación" },
	};

	/**
	 * Returns the static table to ListResourceBundle for its lookup.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
}
