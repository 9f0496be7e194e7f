/*
 * Provides Ukrainian texts for command and dialog keys through ListResourceBundle.
 * ResourceBundle.getBundle picks this class for locales whose language is uk, and any key missing
 * here is looked up in the parent bundle.
 */
package com.sap.jnet.apps.pro;

import java.util.ListResourceBundle;

public class JNetTexts_uk extends ListResourceBundle {
  /**
   * Each row pairs a key with its text, and every value is a String, so getString succeeds for all
   * of them.
   */
  static final Object[][] contents = {
    { "CMD.COLLAPSE_ALL", "Згорнути все" },
    { "CMD.DOWNGRADE", "Відступ" },
    { "CMD.EXPAND_ALL", "Розгорнути все" },
    { "CMD.NODE_REMOVE", "Вилучити" },
    { "CMD.SORT_LEFT", "Перемістити ліворуч" },
    { "CMD.SORT_RIGHT", "Перемістити праворуч" },
    { "CMD.STEP_IN", "Крок усередину" },
    { "CMD.STEP_OUT", "Крок назовні" },
    { "CMD.SWITCH_FRAME", "Перемкнути рамку" },
    { "CMD.UPGRADE", "Виступ" },
    { "CMD.ZOOM_100", "Масштабувати до 100%" },
    { "CMD.ZOOM_FIT", "Адаптувати до вікна" },
    { "CMD.ZOOM_IN", "Збільшити" },
    { "CMD.ZOOM_OUT", "Зменшити" },
    { "JNcFindDialog.CLOSE", "Закрити" },
    { "JNcFindDialog.FIND", "Знайти" },
    { "JNcFindDialog.NEXT", "Далі" },
    { "JNcFindDialog.NO_RES", "Записів не знайдено" },
    { "JNcFindDialog.TITLE", "Знайти елемент проекту" },
  };
  public Object[][] getContents() {
    return contents;
  }
}
