/*
 * Supplies French display texts for commands and the navigation title. ResourceBundle finds them
 * through the _fr suffix when the locale's language is French.
 */
package com.sap.jnet.apps.mom;

public class JNetTexts_fr extends java.util.ListResourceBundle {
  /**
   * Keys must match those of the other language bundles exactly. A key left out here is looked up
   * further along the parent bundle chain.
   */
  static final Object[][] contents = {{"CMD.ACTIVE_PROPERTIES","Propriétés actives"},{"CMD.ASSIGN_PEOPLE","Affecter personnes"},{"CMD.COLLAPSE_ALL","Réduire tout"},{"CMD.CREATE","Créer"},{"CMD.DUMMY","(encore à définir)"},{"CMD.EXPAND_ALL","Développer tout"},{"CMD.FLIP_TEMPLATES","Masquer/afficher les modèles"},{"CMD.NAVIGATE","Assistant de navigation"},{"CMD.NODE_REMOVE","Supprimer"},{"CMD.PRINT","Imprimer"},{"CMD.PRINT_PREVIEW","Aperçu avant impression"},{"CMD.RELOCATE","Déplacer"},{"CMD.RENAME","Renommer"},{"CMD.SET_DIVIDER","Définir position du séparateur"},{"CMD.STEP_IN","Afficher au niveau supérieur"},{"CMD.STEP_OUT","Annuler affichage au niveau supérieur"},{"CMD.SWITCH_FRAME","Changer cadre"},{"CMD.ZOOM_100","Zoomer à 100 %"},{"CMD.ZOOM_FIT","Adapter à la fenêtre"},{"CMD.ZOOM_IN","Agrandir"},{"CMD.ZOOM_OUT","Réduire"},{"JNetApplet.TITLE_NAVIGATION","Assistant de navigation"},};
  public Object[][] getContents() {
    return contents;
  }
}
