/*
 * Provides Turkish texts for the same command keys and navigation title as the sibling bundles.
 * getBundle selects it for a Turkish locale by its _tr suffix and builds its lookup from
 * getContents.
 */
package com.sap.jnet.apps.mom;

import java.util.ListResourceBundle;

/**
 * 22 rows; a caller's key must match the left column exactly, case included, or the lookup finds
 * nothing here.
 */
public class JNetTexts_tr extends ListResourceBundle{

   //turkish translation
   static final Object[][] contents = {
      {"CMD.ACTIVE_PROPERTIES",            "Etkin özellikler"},
      {"CMD.ASSIGN_PEOPLE",                "Kişileri tayin et"},
      {"CMD.COLLAPSE_ALL",                 "Tümünü sıkıştır"},
      {"CMD.CREATE",                       "Yarat"},
      {"CMD.DUMMY",                        "(Hâlâ belirlenecek)"},
      {"CMD.EXPAND_ALL",                   "Tümünü genişlet"},
      {"CMD.FLIP_TEMPLATES",               "Şablonları gizle/görüntüle"},
      {"CMD.NAVIGATE",                     "Dolaşma yardımcısı"},
      {"CMD.NODE_REMOVE",                  "Kaldır"},
      {"CMD.PRINT",                        "Yazdır"},
      {"CMD.PRINT_PREVIEW",                "Yazdırma öngörünümü"},
      {"CMD.RELOCATE",                     "Kaydır"},
      {"CMD.RENAME",                       "Yeniden adlandır"},
      {"CMD.SET_DIVIDER",                  "Ayrıma çizgisi konumunu belirle"},
      {"CMD.STEP_IN",                      "Gir"},
      {"CMD.STEP_OUT",                     "Çık"},
      {"CMD.SWITCH_FRAME",                 "Çerçeveyi değiştir"},
      {"CMD.ZOOM_100",                     "%100 yakınlaştır"},
      {"CMD.ZOOM_FIT",                     "Pencereye göre ayarla"},
      {"CMD.ZOOM_IN",                      "Büyüt"},
      {"CMD.ZOOM_OUT",                     "Küçült"},
      {"JNetApplet.TITLE_NAVIGATION",      "Dolaşma yardımcısı"}
   };

   /**
    * This is the only method ListResourceBundle needs from a subclass; the rows it returns become
    * the bundle's key-to-text table.
    */
   public Object[][] getContents() {
      // The array is static, so it is built once per class load and shared by all instances.
      return contents;
   }
   
}
