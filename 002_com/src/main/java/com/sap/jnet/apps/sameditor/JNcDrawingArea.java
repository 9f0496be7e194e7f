package com.sap.jnet.apps.sameditor;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetEvent;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.u.U;

import java.awt.Point;

//-----------------------------------------------------------------------------
// Class:       JNcDrawingArea
//
// Extends:     com.sap.jnet.clib.JNcDrawingArea
//
//-----------------------------------------------------------------------------
public class JNcDrawingArea extends com.sap.jnet.clib.JNcDrawingArea
//-----------------------------------------------------------------------------
{
   //---------------------------------------------------------------------------
   // Constructor: JNcDrawingArea
   //---------------------------------------------------------------------------
   public JNcDrawingArea (JNet jnet)
   //---------------------------------------------------------------------------
   { super (jnet);
   }
   
   //---------------------------------------------------------------------------
   // Method:      eventHappened
   //---------------------------------------------------------------------------
   protected void eventHappened (final JNetEvent evt)
   //---------------------------------------------------------------------------
   {
      super.eventHappened (evt);
   } // eventHappened

   //---------------------------------------------------------------------------
   // Method:      testDrop
   //---------------------------------------------------------------------------
   protected boolean testDrop (String type, Point ptDrop)
   //---------------------------------------------------------------------------
   {
      // Status codes always notify the drop target, whatever lies under the drop point.
      if (((JNetGraphPic) jnGraphPic_).isStatusCode (type))
      {
         String parms[] = new String[2];
         parms[0] = type; // type of forthcoming dropped node
         // Null when the drop point is free space, which Event passes on as DROP_TARGET.
         parms[1] = ((JNetGraphPic) jnGraphPic_).getNodeIDForPoint (ptDrop); // id of parent potential group node or null
         super.eventHappened 
            (new Event (jnet_, Event.NODE_DROPPED, selMan_.getSingleSelection(), parms));
         // Returning false after the event was sent leaves the actual drop to the base class.
         return false; // 'false' let JNcDrawingArea do something with the to be dropped node
      }
      else if (((JNetGraphPic) jnGraphPic_).isPotentialGroupMember (type))
      {
         // check whether under drop point is a potential group
         String idParent = ((JNetGraphPic) jnGraphPic_).getNodeIDForPoint (ptDrop);
         // Free space gives no id, so a group member dropped outside any node falls through to
         // return true.
         if (U.isString (idParent))
         {
            // found a possible group under drop point
            JNetNodePic nd = (JNetNodePic) jnGraphPic_.getNodeFromID (idParent);
            // A node under the point that is not a potential group sends no event.
            if (((JNetGraphPic) jnGraphPic_).isPotentialGroup (nd))
            {
               // yes, it's a potential group
               // tell the drop target that a node will be dropped
               String parms[] = new String[2];
               parms[0] = type;     // type of forthcoming dropped node
               parms[1] = idParent; // id of parent potential group node
               super.eventHappened (new Event (jnet_, Event.NODE_DROPPED, selMan_.getSingleSelection(), parms));
               // 'false' let JNcDrawingArea do something with the
               // to be dropped node
               return false; 
            }
         }  
      }
      // anything else, no call to drop target
      return true;
   }
}
