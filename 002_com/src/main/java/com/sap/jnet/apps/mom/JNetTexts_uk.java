/*
 * Holds Ukrainian texts for the command labels and navigation title, under the keys the sibling
 * bundles use. getBundle picks this class for a Ukrainian locale by its _uk suffix and calls
 * getContents to fill its lookup table.
 */
package com.sap.jnet.apps.mom;

import java.util.ListResourceBundle;

/**
 * 22 key/text pairs; CMD.NAVIGATE and JNetApplet.TITLE_NAVIGATION carry the same text, so changing
 * one wording usually means changing both.
 */
public class JNetTexts_uk extends ListResourceBundle{

   //Ukrainian translation
   static final Object[][] contents = {
      {"CMD.ACTIVE_PROPERTIES",            "Активні властивості"},
      {"CMD.ASSIGN_PEOPLE",                "Присвоїти людей"},
      {"CMD.COLLAPSE_ALL",                 "Згорнути все"},
      {"CMD.CREATE",                       "Створити"},
      {"CMD.DUMMY",                        "(Буде вказано пізніше)"},
      {"CMD.EXPAND_ALL",                   "Розгорнути все"},
      {"CMD.FLIP_TEMPLATES",               "Приховати/показати шаблони"},
      {"CMD.NAVIGATE",                     "Асистент навігації"},
      {"CMD.NODE_REMOVE",                  "Вилучити"},
      {"CMD.PRINT",                        "Друкувати"},
      {"CMD.PRINT_PREVIEW",                "Перегляд перед друком"},
      {"CMD.RELOCATE",                     "Перемістити"},
      {"CMD.RENAME",                       "Перейменувати"},
      {"CMD.SET_DIVIDER",                  "Встановити місцезнаходження розділювача"},
      {"CMD.STEP_IN",                      "Крок усередину"},
      {"CMD.STEP_OUT",                     "Крок назовні"},
      {"CMD.SWITCH_FRAME",                 "Перемкнути рамку"},
      {"CMD.ZOOM_100",                     "Масштабувати до 100%"},
      {"CMD.ZOOM_FIT",                     "Адаптувати до вікна"},
      {"CMD.ZOOM_IN",                      "Збільшити"},
      {"CMD.ZOOM_OUT",                     "Зменшити"},
      {"JNetApplet.TITLE_NAVIGATION",      "Асистент навігації"}
   };

   /**
    * Rows are String keys paired with their display text; lookup is by key, not by row position.
    */
   public Object[][] getContents() {
      // Returns the static table directly instead of a copy.
      return contents;
   }
   
}
