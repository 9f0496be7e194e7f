/*
 * Supplies Croatian display texts for command labels and the navigation window title.
 * ResourceBundle chooses them through the _hr suffix.
 */
package com.sap.jnet.apps.mom;

public class JNetTexts_hr extends java.util.ListResourceBundle {
  /**
   * Keys are plain strings such as CMD.ZOOM_IN. Values are Strings, so getString and getObject
   * both return them without a cast error.
   */
  static final Object[][] contents = {{"CMD.ACTIVE_PROPERTIES","Aktivna svojstva"},{"CMD.ASSIGN_PEOPLE","Dodijeli osobe"},{"CMD.COLLAPSE_ALL","Sažmi sve"},{"CMD.CREATE","Kreiraj"},{"CMD.DUMMY","(Za navođenje)"},{"CMD.EXPAND_ALL","Proširi sve"},{"CMD.FLIP_TEMPLATES","Sakrij/pokaži predloške"},{"CMD.NAVIGATE","Pomoćnik usmjeravanja"},{"CMD.NODE_REMOVE","Ukloni"},{"CMD.PRINT","Ispiši"},{"CMD.PRINT_PREVIEW","Pregled ispisa"},{"CMD.RELOCATE","Premjesti"},{"CMD.RENAME","Preimenuj"},{"CMD.SET_DIVIDER","Postavi lokaciju djelitelja"},{"CMD.STEP_IN","Ulaz"},{"CMD.STEP_OUT","Izlaz"},{"CMD.SWITCH_FRAME","Zamijeni okvir"},{"CMD.ZOOM_100","Povećaj na 100%"},{"CMD.ZOOM_FIT","Prilagodi prozoru"},{"CMD.ZOOM_IN","Povećaj"},{"CMD.ZOOM_OUT","Smanji"},{"JNetApplet.TITLE_NAVIGATION","Pomoćnik usmjeravanja"},};
  public Object[][] getContents() {
    return contents;
  }
}
