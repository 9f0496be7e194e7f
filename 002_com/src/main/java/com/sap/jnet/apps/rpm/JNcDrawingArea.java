/*
 * Drawing area for the RPM graph. It handles the zoom commands ZOOM_100 (scale 1.0) and ZOOM_FIT
 * itself and passes every other command to the base drawing area.
 */
package com.sap.jnet.apps.rpm;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;
import com.sap.jnet.JNetEvent;

/** Drawing area for RPM component. */
public class JNcDrawingArea extends com.sap.jnet.clib.JNcDrawingArea
   {

   public JNcDrawingArea (JNet jnet)
      {
      super (jnet);
      }

   protected void eventHappened (JNetEvent evt)
      {
      super.eventHappened (evt);
      }

   public boolean processCommand (JNetCommand icmd)
      {
      com.sap.jnet.clib.JNcDrawingArea.Command cmd = new com.sap.jnet.clib.JNcDrawingArea.Command (icmd);
      if ("ZOOM_100".equals (cmd.sCmd))
         setScale (1.0D);
      else
      if ("ZOOM_FIT".equals (cmd.sCmd))
         setScaleToFit();
      else
         return super.processCommand (icmd);
      // Only the two zoom commands get here, so they are reported as handled.
      return true;
      }

   }
