/*
 * Base text bundle for the ICShapeGuiItem ids, each keyed by the id as a decimal string;
 * ResourceBundle falls back to it when no locale-specific bundle holds a key.
 */
package com.briviVex.gui.shapes;

import java.util.ListResourceBundle;

public class ICShapeGuiItemText extends ListResourceBundle
{
   /**
    * Every key must stay the decimal string of an ICShapeGuiItem constant, or lookups by that id
    * fail.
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
    * Returns the static array itself; ListResourceBundle reads it when first loading the keys.
    */
   public Object[][] getContents ()
   {
      return contents;
   }
}
