/*
 * Provides texts for the zh_CN locale, which getBundle tries before JNetTexts_zh when the
 * requested locale has language zh and country CN. JNetTexts_zh becomes this bundle's parent, so a
 * key absent here would resolve there.
 */
package com.sap.jnet.apps.mom;

import java.util.ListResourceBundle;

/**
 * Its 22 rows match JNetTexts_zh key for key and escape for escape, so a change to a text in one
 * file has to be made in the other as well, or the two locales will drift apart.
 */
public class JNetTexts_zh_CN extends ListResourceBundle{

   //china chinese translation
   static final Object[][] contents = {
      {"CMD.ACTIVE_PROPERTIES",            "\u6D3B\u52A8\u7684\u5C5E\u6027"},
      {"CMD.ASSIGN_PEOPLE",                "\u5206\u914D\u4EBA\u5458"},
      {"CMD.COLLAPSE_ALL",                 "\u5168\u90E8\u6298\u53E0"},
      {"CMD.CREATE",                       "\u521B\u5EFA"},
      {"CMD.DUMMY",                        "(\u5F85\u6307\u5B9A)"},
      {"CMD.EXPAND_ALL",                   "\u5168\u90E8\u5C55\u5F00"},
      {"CMD.FLIP_TEMPLATES",               "\u9690\u85CF/\u663E\u793A\u6A21\u677F"},
      {"CMD.NAVIGATE",                     "\u5BFC\u822A\u52A9\u624B"},
      {"CMD.NODE_REMOVE",                  "\u79FB\u9664"},
      {"CMD.PRINT",                        "\u6253\u5370"},
      {"CMD.PRINT_PREVIEW",                "\u6253\u5370\u9884\u89C8"},
      {"CMD.RELOCATE",                     "\u91CD\u65B0\u5206\u914D"},
      {"CMD.RENAME",                       "\u91CD\u547D\u540D"},
      {"CMD.SET_DIVIDER",                  "\u8BBE\u7F6E\u5206\u5272\u5668\u4F4D\u7F6E"},
      {"CMD.STEP_IN",                      "\u6B65\u5165"},
      {"CMD.STEP_OUT",                     "\u6B65\u51FA"},
      {"CMD.SWITCH_FRAME",                 "\u5207\u6362\u6846\u67B6"},
      {"CMD.ZOOM_100",                     "\u653E\u5927\u4E3A 100%"},
      {"CMD.ZOOM_FIT",                     "\u9002\u5408\u7A97\u53E3"},
      {"CMD.ZOOM_IN",                      "\u653E\u5927"},
      {"CMD.ZOOM_OUT",                     "\u7F29\u5C0F"},
      {"JNetApplet.TITLE_NAVIGATION",      "\u5BFC\u822A\u52A9\u624B"}
   };

   /**
    * Each row pairs a String key with its display text, the layout ListResourceBundle expects from
    * getContents.
    */
   public Object[][] getContents() {
      // Returns the static array itself, shared by all instances of this bundle.
      return contents;
   }
   
}
