package com.sap.jnet.apps.slm;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;
import com.sap.jnet.u.xml.UDOMElement;

/**
 * Drawing area that handles adding required and recommended edges.
 */
public class JNcDrawingArea extends com.sap.jnet.clib.JNcDrawingArea
{
   /**
    * Constructor.
    */
   public JNcDrawingArea (JNet jnet, int absLevel, 
                          JNcAppWindow awin, UDOMElement doFrame)
   {
      super (jnet, absLevel, awin, doFrame);
   }

   /**
    * Turns the EDGE_ADD_REQUIRED and EDGE_ADD_RECOMMENDED commands into
    * edge add commands with a solid or dotted link type.
    */   
   public boolean processCommand (JNetCommand command)
   {
    
      // Parsed once to read the command name and target node.
      com.sap.jnet.clib.JNcDrawingArea.Command cmd = new com.sap.jnet.clib.JNcDrawingArea.Command (command);
      if ("EDGE_ADD_REQUIRED".equals (cmd.sCmd))
      {
         // Both commands become EDGE_ADD on the same node and differ only in link type.
         command = new JNetCommand (JNetCommand.EDGE_ADD, command, 
                                    cmd.nd.getID(), "SLM.Link.solid");
      }
      else if ("EDGE_ADD_RECOMMENDED".equals (cmd.sCmd))
      {
         command = new JNetCommand (JNetCommand.EDGE_ADD, command, 
                                    cmd.nd.getID(), "SLM.Link.dotted");
      }
            
      // Commands other than the two are passed on unchanged.
      return super.processCommand (command);
   }
        
}
