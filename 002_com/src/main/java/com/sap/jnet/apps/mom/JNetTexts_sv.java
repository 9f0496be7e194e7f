/*
 * Supplies Swedish display texts for command labels and the navigation title, using the same keys
 * as the other JNetTexts bundles in this package. ResourceBundle.getBundle picks this class for a
 * Swedish locale from its _sv name suffix, then calls getContents to build its key-to-text lookup.
 */
package com.sap.jnet.apps.mom;

import java.util.ListResourceBundle;

/**
 * Holds 22 key/text pairs; CMD.NAVIGATE and JNetApplet.TITLE_NAVIGATION map to the same text, so
 * both show identical wording.
 */
public class JNetTexts_sv extends ListResourceBundle{

   //swedish translation
   static final Object[][] contents = {
      {"CMD.ACTIVE_PROPERTIES",            "Aktiva egenskaper"},
      {"CMD.ASSIGN_PEOPLE",                "Tilldela personer"},
      {"CMD.COLLAPSE_ALL",                 "Komprimera alla"},
      {"CMD.CREATE",                       "Skapa"},
      {"CMD.DUMMY",                        "(Återstår att fastställa)"},
      {"CMD.EXPAND_ALL",                   "Expandera alla"},
      {"CMD.FLIP_TEMPLATES",               "Dölj/visa mallar"},
      {"CMD.NAVIGATE",                     "Navigeringsguide"},
      {"CMD.NODE_REMOVE",                  "Ta bort"},
      {"CMD.PRINT",                        "Skriv ut"},
      {"CMD.PRINT_PREVIEW",                "Förhandsgranska"},
      {"CMD.RELOCATE",                     "Flytta"},
      {"CMD.RENAME",                       "Byt namn"},
      {"CMD.SET_DIVIDER",                  "Sätt skiljeteckenposition"},
      {"CMD.STEP_IN",                      "Starta"},
      {"CMD.STEP_OUT",                     "Avsluta"},
      {"CMD.SWITCH_FRAME",                 "Byt ram"},
      {"CMD.ZOOM_100",                     "Zooma till 100 %"},
      {"CMD.ZOOM_FIT",                     "Anpassa till fönster"},
      {"CMD.ZOOM_IN",                      "Förstora"},
      {"CMD.ZOOM_OUT",                     "Förminska"},
      {"JNetApplet.TITLE_NAVIGATION",      "Navigeringsguide"}
   };

   /**
    * Lookup goes by key, so the alphabetical order of the rows only helps reading and comparing
    * bundles.
    */
   public Object[][] getContents() {
      // Returns the static table itself rather than a copy.
      return contents;
   }
   
}
