/*
 * Supplies Finnish display texts for commands and the navigation title. When the bundle family is
 * loaded for a Finnish locale, java.util.ResourceBundle picks this class by its _fi suffix and
 * reads the key/value pairs below.
 */
package com.sap.jnet.apps.mom;

public class JNetTexts_fi extends java.util.ListResourceBundle {
  /**
   * Each inner array is one {key, value} pair, and the trailing comma adds no element.
   */
  static final Object[][] contents = {{"CMD.ACTIVE_PROPERTIES","Aktiiviset ominaisuudet"},{"CMD.ASSIGN_PEOPLE","Kohdista henkilöt"},{"CMD.COLLAPSE_ALL","Tiivistä kaikki"},{"CMD.CREATE","Luo"},{"CMD.DUMMY","(Vielä määritettävä)"},{"CMD.EXPAND_ALL","Laajenna kaikki"},{"CMD.FLIP_TEMPLATES","Piilota/näytä mallit"},{"CMD.NAVIGATE","Navigointiavustaja"},{"CMD.NODE_REMOVE","Poista"},{"CMD.PRINT","Tulosta"},{"CMD.PRINT_PREVIEW","Tulostuksen esikatselu"},{"CMD.RELOCATE","Siirrä"},{"CMD.RENAME","Nimeä uudelleen"},{"CMD.SET_DIVIDER","Aseta erottimen paikka"},{"CMD.STEP_IN","Aloita"},{"CMD.STEP_OUT","Poistu"},{"CMD.SWITCH_FRAME","Vaihda kehystä"},{"CMD.ZOOM_100","Zoomaa 100 %:iin"},{"CMD.ZOOM_FIT","Sovita ikkunaan"},{"CMD.ZOOM_IN","Suurenna"},{"CMD.ZOOM_OUT","Pienennä"},{"JNetApplet.TITLE_NAVIGATION","Navigointiavustaja"},};
  public Object[][] getContents() {
    return contents;
  }
}
