/*
 * English texts for the ICShapeGuiItem ids, chosen by ResourceBundle for English locales before
 * the base bundle; its entries match the base bundle entry for entry.
 */
package com.briviVex.gui.shapes;

import java.util.ListResourceBundle;

public class ICShapeGuiItemText_en extends ListResourceBundle
{
   /**
    * Keys are the ids as decimal strings, e.g. "1005" for ERR_MEMORY_LESS_IDS.
    */
   static final Object [][] contents =
   {
      { "1002", "Error while saving!" },
      { "1003", "Error while loading!" },
      { "1004", "Error while painting!" },

      { "1005", "Not enough memory available!" },
      { "1006", "Not enough resources available!" },
      { "1007", "Invalid index!" },
      { "1008", "Invalid argument!" },

      { "22142", "&Copy" },

      { "15000", "&Undo" },
      { "15001", "Ctrl+Z" },
      { "15002", "Move" },
      { "15004", "Change Size" },
      { "15007", "Not Available" },

      { "20064", "&Print..." },
      { "20066", "&Page Setup..." },
      { "20072", "&Close Print Preview" },

      { "22177", "&Print..." },
      { "22178", "Print Pre&view" }
   };

   /**
    * Returns the shared static array; the bundle reads it when first loading its keys.
    */
   public Object[][] getContents ()
   {
      return contents;
   }
}
