/*
 * Supplies Hungarian display texts, which ResourceBundle selects through the _hu suffix and reads
 * into its lookup table on first access.
 */
package com.sap.jnet.apps.mom;

public class JNetTexts_hu extends java.util.ListResourceBundle {
  /**
   * Two keys may share a value, as CMD.NAVIGATE and JNetApplet.TITLE_NAVIGATION do. A repeated
   * key, by contrast, would keep only its later pair.
   */
  static final Object[][] contents = {{"CMD.ACTIVE_PROPERTIES","Aktív tulajdonságok"},{"CMD.ASSIGN_PEOPLE","Személyek hozzárendelése"},{"CMD.COLLAPSE_ALL","Az összes visszazárása"},{"CMD.CREATE","Létrehozás"},{"CMD.DUMMY","(még meghatározandó)"},{"CMD.EXPAND_ALL","Az összes kibontása"},{"CMD.FLIP_TEMPLATES","Sablon elrejtése/megjelenítése"},{"CMD.NAVIGATE","Navigációs asszisztens"},{"CMD.NODE_REMOVE","Eltávolítás"},{"CMD.PRINT","Nyomtatás"},{"CMD.PRINT_PREVIEW","Nyomtatási kép"},{"CMD.RELOCATE","Mozgatás"},{"CMD.RENAME","Átnevezés"},{"CMD.SET_DIVIDER","Elválasztóhely beállítása"},{"CMD.STEP_IN","Kezdés"},{"CMD.STEP_OUT","Befejezés"},{"CMD.SWITCH_FRAME","Keret váltása"},{"CMD.ZOOM_100","Nagyítás 100%-ra"},{"CMD.ZOOM_FIT","Igazítás ablakhoz"},{"CMD.ZOOM_IN","Nagyítás"},{"CMD.ZOOM_OUT","Kicsinyítés"},{"JNetApplet.TITLE_NAVIGATION","Navigációs asszisztens"},};
  public Object[][] getContents() {
    return contents;
  }
}
