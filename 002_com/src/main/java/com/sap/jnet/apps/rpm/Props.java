/*
 * Reads the RPM switches from one data element's properties and returns them as strings or
 * booleans, with FALSE for any switch that is not set.
 */
package com.sap.jnet.apps.rpm;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.util.Properties;

/** Props for RPM. */
class Props
   { 
   static final int        PROCESS_COLLAPSEEXPAND = 0; // if not set: fire event only
   static final int        PROCESS_RE_LINK      = 1; // if not set: fire event only
   static final int        PROCESS_NODE_REMOVE    = 2; // if not set: fire event only
   static final int        NO_UNSELECT    = 3;
   static final int        LAST           = 4;
   /**
    * Property names are the constant names indexed 0 to LAST-1. propsClass has no initializer, so
    * the class loaded here stays cached.
    */
   static final String[]   names = U.getEnumNames (Props.propsClass == null ? Props.propsClass = loadClass ("com.sap.jnet.apps.rpm.Props") : Props.propsClass, false, LAST);
   private static final String[] defaults_ = {"FALSE","FALSE","FALSE","FALSE"};

   void fromDOMElement (UDOMElement dom)
      {
      ps_ = UDOM.getProperties (dom, null); 
      }

   String get (int i)
      {
      String v = null;
      // Before fromDOMElement, or when a name is absent, the default applies. For example, an
      // unset PROCESS_RE_LINK reads FALSE and getBoolean gives false.
      if (ps_ != null)
         v = ps_.getProperty (names[i]);
      if (v == null)
         v = defaults_[i];
      return v;
      }

   boolean getBoolean (int i)  {  return U.parseBoolean (get(i), false);   }

   void dump()
      {
      for (int i = 0;  i < LAST;  i++)
         UTrace.out.println ("  ["+i+"]: "+names[i]+"="+get(i));
      }

   private Properties  ps_;

   static Class propsClass;
   
   static Class loadClass(String name)
      {
      try {   return Class.forName(name);   }
      catch (ClassNotFoundException x) {   throw new NoClassDefFoundError (x.getMessage());   }
      }
   
   }
