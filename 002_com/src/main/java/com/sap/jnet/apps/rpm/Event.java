/*
 * Builds the parameter string for RPM notifications. Each Event goes to the host as a generic
 * custom-command event. The RPM-specific kind (collapsed, expanded, parent changed, node deleted)
 * travels only inside the parameter string, in its EVENT, NODE and NEW_PARENT slots.
 */
package com.sap.jnet.apps.rpm;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetEvent;
import com.sap.jnet.graph.JNetGraphComponent;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UParameterFormat;
import com.sap.jnet.u.g.UGSelectable;

/** Event for RPM. */
class Event extends JNetEvent
   {
   static final int        COLLAPSED      = 0;
   static final int        EXPANDED       = 1;
   static final int        PARENT_CHANGED = 2;
   static final int        NODE_DELETED   = 3;
   static final int        LAST           = 4;

   /**
    * Event names are indexed by the constants above. eventClass has no initializer, so the class
    * loaded here on first use stays cached.
    */
   static final String[]        names          = U.getEnumNames (Event.eventClass == null ? Event.eventClass = loadClass ("com.sap.jnet.apps.rpm.Event") : Event.eventClass, false, LAST);
   private static final String[] parms_ =
      {
      "EVENT",
      "NODE",
      "NEW_PARENT",
      };
   private static UParameterFormat pf_ = new UParameterFormat(parms_);
   
   private static String buildParameter (int event, Object[] userData)
      {
      String[] parms = new String[parms_.length];
      // The EVENT slot gets the constant's name, so event must lie between 0 and LAST-1.
      parms[0] = names[event];
      switch (event)
         {
         case COLLAPSED:
         case EXPANDED:
         case PARENT_CHANGED:
         case NODE_DELETED:
            // NODE is filled from the first user datum; PARENT_CHANGED always passes two and reads
            // NEW_PARENT from the second one.
            if (U.isArray (userData, 1, 1))
               parms[1] = (String) userData[0];
            if (event == PARENT_CHANGED)
               parms[2] = (String) userData[1];
            return pf_.buildParmStringO (parms);
         // Any other event value yields a null parameter.
         default:
            return null;
         }
      }
   protected String buildParmString (Object[] userData) { return null; }

   Event (JNet jnet_, int type, UGSelectable source, Object[] params)
      {
      super (jnet_, JNetEvent.CUSTOM_COMMAND, (JNetGraphComponent) source);
      // The type argument reaches the host only through this parameter string.
      parameter = buildParameter(type, params);
      }

   /** Class.forName($CLASS) with exception handling */
   static Class loadClass(String name)
      {
      try {   return Class.forName(name);   }
      catch (ClassNotFoundException x) {   throw new NoClassDefFoundError (x.getMessage());   }
      }

   static Class eventClass;

   }
