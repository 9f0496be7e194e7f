/*
 * Supplies Russian texts for the cause-effect keys through ListResourceBundle, which getBundle
 * selects when a Russian locale is asked for.
 */
package com.sap.jnet.apps.causeeffect;

import java.util.ListResourceBundle;

public class JNetTexts_ru extends ListResourceBundle {
	static final Object[][] contents = {
		{ "CEColor.Back", "Фоновый цвет №&1" },
		{ "CEColor.Link", "Цвет строки №&1" },
		{ "CEColor.Note", "Цвет указания №&1" },
		{ "CEColor.Text", "Цвет текста №&1" },
		{ "CMD.ADD_TO_GROUP", "Добавить в группу" },
		{ "CMD.NODE_ADD", "Добавить примечание" },
		{ "CMD.SHOW_OUTPORTS", "Новая стрелка действия" },
		{ "FontSize", "&1 пункт." },
		{ "FontStyle.0", "Стандарт" },
		{ "FontStyle.1", "Жирный" },
		{ "FontStyle.2", "Курсив" },
		{ "FontStyle.3", "Жиирный курсив" },
		{ "Header.T.ACTUAL", "Факт" },
		{ "Header.T.ASSESSMENT", "Аттестация" },
		{ "Header.T.NAME", "Элемент стартегии/показатель" },
		{ "Header.T.PLAN", "Запланировано" },
		{ "Header.T.SCORE", "Балл" },
		{ "Header.T.TARGET", "Цель" },
		{ "Header.T.TREND", "Тренд" },
		{ "JNetGraphPic$EPDlg.L.COLOR", "Цвет:" },
		{ "JNetGraphPic$EPDlg.L.THCKNSS", "Толщина:" },
		{ "JNetGraphPic$EPDlg.TITLE", "Свойства для ссылки с '&1' по '&2'" },
		{ "Objective$PropsDlg.L.BACKCLR", "Фоновый цвет:" },
		{ "Objective$PropsDlg.L.FONTSTL", "Стиль шрифта:" },
		{ "Objective$PropsDlg.L.FONTSZ", "Размер шрифта:" },
		{ "Objective$PropsDlg.L.TEXT", "Текст узла:" },
		{ "Objective$PropsDlg.L.TEXTCLR", "Цвет текста:" },
		{ "Objective$PropsDlg.TITLE", "Свойства для элемента стратегии '&1'" },
		{ "PostIt$PropsDlg.TITLE", "Свойства для ноты '&1'" }
		};

	/**
	 * Get the language dependent content of this bundle.
	 *
	 * @return An array with the language dependent content.
	 */
	public Object[][] getContents ( ) {
		// Lookups through getObject or getString use the map built from this array; a key missing
		// here raises MissingResourceException unless a parent bundle has it.
		return contents;
	} //GetContents
}
