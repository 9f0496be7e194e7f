package com.sap.jnet.apps.tdc;

import com.sap.jnet.JNet;
import com.sap.jnet.clib.JNcAppWindow;

/**
 * Demo how to subclass a drawingArea to add new behaviour.
 *
 */
public class JNcDrawingArea extends com.sap.jnet.clib.JNcDrawingArea {

   /**
    * Never assigned in this class.
    */
   private JNcAppWindow win_;

   /**
    * @param jnet
    */
   public JNcDrawingArea(JNet jnet) {
      super(jnet);
      }
   }
