/*
 * Supplies Italian display texts through the _it suffix. ResourceBundle calls getContents once, on
 * the first lookup, and keeps the pairs in a map.
 */
package com.sap.jnet.apps.mom;

public class JNetTexts_it extends java.util.ListResourceBundle {
  /**
   * The order of the pairs has no effect on lookups, since they land in a hash map. Only the key
   * strings must agree with those the caller asks for.
   */
  static final Object[][] contents = {{"CMD.ACTIVE_PROPERTIES","Proprietà attive"},{"CMD.ASSIGN_PEOPLE","Assegnare persone"},{"CMD.COLLAPSE_ALL","Comprimere (tutti)"},{"CMD.CREATE","Creare"},{"CMD.DUMMY","(Ancora da definire)"},{"CMD.EXPAND_ALL","Esplodere (tutti)"},{"CMD.FLIP_TEMPLATES","Nascondere/visualizzare modelli"},{"CMD.NAVIGATE","Assistente di navigazione"},{"CMD.NODE_REMOVE","Eliminare"},{"CMD.PRINT","Stampare"},{"CMD.PRINT_PREVIEW","Anteprima di stampa"},{"CMD.RELOCATE","Spostare"},{"CMD.RENAME","Ridenominare"},{"CMD.SET_DIVIDER","Impostare posizione separatore"},{"CMD.STEP_IN","Accedere"},{"CMD.STEP_OUT","Uscire"},{"CMD.SWITCH_FRAME","Commutare cornice"},{"CMD.ZOOM_100","Effettuare zoom del 100%"},{"CMD.ZOOM_FIT","Adattare alla finestra"},{"CMD.ZOOM_IN","Ingrandire"},{"CMD.ZOOM_OUT","Ridurre"},{"JNetApplet.TITLE_NAVIGATION","Assistente di navigazione"},};
  public Object[][] getContents() {
    return contents;
  }
}
