/*
 * Resource bundle with the display labels for the two SLM edge-add commands, loaded by the SLM
 * application window.
 */
package com.sap.jnet.apps.slm;

import java.util.ListResourceBundle;

/**
 * Texts of the SLM application.
 */
public class JNetTexts extends ListResourceBundle
{
   static final Object contents[][] =
   {
     {"CMD.EDGE_ADD_RECOMMENDED",     "Recommended"},
     {"CMD.EDGE_ADD_REQUIRED",        "Required"},

   };

   public Object[][] getContents()
   {
      return contents;
   }
}
