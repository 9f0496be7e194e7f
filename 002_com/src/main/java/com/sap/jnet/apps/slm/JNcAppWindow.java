package com.sap.jnet.apps.slm;

import com.sap.jnet.JNet;
import com.sap.jnet.u.xml.UDOMElement;

/**
 * Application window that uses the SLM drawing area and texts.
 */
public class JNcAppWindow extends com.sap.jnet.clib.JNcAppWindow
{
   /**
    * Constructor.
    */
   public JNcAppWindow (JNet jnet)
   {
      // Texts are loaded after base setup; commands use CMD.* keys from JNetTexts.
      super (jnet);
      // load exe specific texts  
      jnet.loadResourceBundle ("apps.slm.JNetTexts", null);
   }
      
   /**
    * Creates a new drawing area JComponent.
    */
   protected com.sap.jnet.clib.JNcDrawingArea createDrawingArea 
          (JNet jnet, int absLevel, UDOMElement doFrame)
   {
      // Returns the SLM drawing area so its command mapping is used in this window.
      return new JNcDrawingArea (jnet, absLevel, this, doFrame);
   }


}
