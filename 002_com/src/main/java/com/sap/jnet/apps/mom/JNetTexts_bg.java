/*
 * Supplies Bulgarian labels for the JNet commands and the navigation window title as a
 * ListResourceBundle, so ResourceBundle lookups for a Bulgarian locale resolve the same keys to
 * these strings.
 */
package com.sap.jnet.apps.mom;

import java.util.ListResourceBundle;

/** Translations for Bulgarian.
 */
public class JNetTexts_bg extends ListResourceBundle
{
	/**
	 * Key/value pairs: the left string is the lookup key used by callers, the right one the text
	 * shown; keys must stay unique and neither side may be null.
	 */
	static final Object[][] contents = {
		{ "CMD.ACTIVE_PROPERTIES", "Активни свойства" },
		{ "CMD.ASSIGN_PEOPLE", "Присвояване на лица" },
		{ "CMD.COLLAPSE_ALL", "Скриване на всички" },
		{ "CMD.CREATE", "Създаване" },
		{ "CMD.DUMMY", "(Предстои уточняване)" },
		{ "CMD.EXPAND_ALL", "Разгръщане на всички" },
		{ "CMD.FLIP_TEMPLATES", "Скриване/Показване на шаблони" },
		{ "CMD.NAVIGATE", "Асистент за навигация" },
		{ "CMD.NODE_REMOVE", "Изтриване" },
		{ "CMD.PRINT", "Печат" },
		{ "CMD.PRINT_PREVIEW", "Предпечатен преглед" },
		{ "CMD.RELOCATE", "Преразпределяне" },
		{ "CMD.RENAME", "Преименуване" },
		{ "CMD.SET_DIVIDER", "Задаване позиция на разделител" },
		{ "CMD.STEP_IN", "Влизане" },
		{ "CMD.STEP_OUT", "Излизане" },
		{ "CMD.SWITCH_FRAME", "Смяна на рамка" },
		{ "CMD.ZOOM_100", "Мащаб на 100%" },
		{ "CMD.ZOOM_FIT", "Сместване в прозорец" },
		{ "CMD.ZOOM_IN", "Увеличаване" },
		{ "CMD.ZOOM_OUT", "Намаляване" },
		{ "JNetApplet.TITLE_NAVIGATION", "Асистент за навигация" },
	};

	public Object[][] getContents()
	{
		return contents;
	}
}
