/*
 * Provides Vietnamese texts for the command labels and navigation title under the keys shared by
 * the sibling bundles. getBundle selects this class for a Vietnamese locale by its _vi suffix and
 * turns the rows from getContents into its key-to-text map.
 */
package com.sap.jnet.apps.mom;

import java.util.ListResourceBundle;

public class JNetTexts_vi extends ListResourceBundle{

   //vietnamese translation
   static final Object[][] contents = {
      {"CMD.ACTIVE_PROPERTIES",            "\u0110\u0103\u0323c ti\u0301nh hoa\u0323t \u0111\u00f4\u0323ng"},
      {"CMD.ASSIGN_PEOPLE",                "Ga\u0301n ng\u01b0\u01a1\u0300i"},
      {"CMD.COLLAPSE_ALL",                 "Thu go\u0323n t\u00e2\u0301t ca\u0309"},
      {"CMD.CREATE",                       "Ta\u0323o"},
      {"CMD.DUMMY",                        "(\u0110\u00ea\u0309 \u0111\u01b0\u01a1\u0323c \u0111i\u0323nh ro\u0303)"},
      {"CMD.EXPAND_ALL",                   "M\u01a1\u0309 r\u00f4\u0323ng t\u00e2\u0301t ca\u0309"},
      {"CMD.FLIP_TEMPLATES",               "\u0102\u0309n/Hi\u00ea\u0323n ro\u0303 ca\u0301c m\u00e2\u0303u"},
      {"CMD.NAVIGATE",                     "Tr\u01a1\u0323 ly\u0301 \u0111i\u00ea\u0300u h\u01b0\u01a1\u0301ng"},
      {"CMD.NODE_REMOVE",                  "Loa\u0323i bo\u0309"},
      {"CMD.PRINT",                        "In"},
      {"CMD.PRINT_PREVIEW",                "Xem tr\u01b0\u01a1\u0301c Trang in"},
      {"CMD.RELOCATE",                     "\u0110i\u0323nh vi\u0323 la\u0323i"},
      {"CMD.RENAME",                       "\u0110\u00f4\u0309i t\u00ean"},
      {"CMD.SET_DIVIDER",                  "Thi\u00ea\u0301t l\u00e2\u0323p vi\u0323 tri\u0301 b\u00f4\u0323 chia"},
      {"CMD.STEP_IN",                      "B\u01b0\u01a1\u0301c va\u0300o"},
      {"CMD.STEP_OUT",                     "B\u01b0\u01a1\u0301c ra"},
      {"CMD.SWITCH_FRAME",                 "Chuy\u00ea\u0309n khung"},
      {"CMD.ZOOM_100",                     "Pho\u0301ng l\u00ean 100%"},
      {"CMD.ZOOM_FIT",                     "Kh\u01a1\u0301p v\u01a1\u0301i c\u01b0\u0309a s\u00f4\u0309"},
      {"CMD.ZOOM_IN",                      "Pho\u0301ng to"},
      {"CMD.ZOOM_OUT",                     "Thu nho\u0309"},
      {"JNetApplet.TITLE_NAVIGATION",      "Tr\u01a1\u0323 ly\u0301 \u0111i\u00ea\u0300u h\u01b0\u01a1\u0301ng"}
   };

   /**
    * The rows must stay String-key/text pairs, since ListResourceBundle reads the first element as
    * the key and the second as the value.
    */
   public Object[][] getContents() {
      // Returns the shared static array rather than a copy.
      return contents;
   }
   
}
