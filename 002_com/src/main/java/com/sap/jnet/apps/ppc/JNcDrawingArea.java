/*
 * Drawing area for the ppc app that loads its own text resource bundle when constructed.
 */
package com.sap.jnet.apps.ppc;

import com.sap.jnet.JNet;

import java.util.Locale;

public class JNcDrawingArea extends com.sap.jnet.clib.JNcDrawingArea
{


public JNcDrawingArea(JNet jnet)
{
  super(jnet);
  
  jnet.loadResourceBundle(
    "apps.ppc.JNetTexts", new Locale("",""));
  
}


}
