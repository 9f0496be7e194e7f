/*
 * Builds parameter strings for the custom events the mom drawing area raises. Each id names an
 * event in names, and buildParameter fills the matching slots of a five-entry array (EVENT,
 * TYPE_DROPPED, DROP_TARGET, NODE, VALUE). That array is then formatted with the shared pf_. The
 * constructor wraps the result in a CUSTOM_COMMAND JNetEvent.
 */
package com.sap.jnet.apps.mom;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetEvent;
import com.sap.jnet.graph.JNetGraphComponent;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UParameterFormat;
import com.sap.jnet.u.g.UGSelectable;

class Event extends JNetEvent {

 static final int NODE_DROPPED                  = 0;
 static final int NODE_DELETED                  = 1;
 static final int COLLAPSED                     = 2;
 static final int EXPANDED                      = 3;
 static final int STEPPED_IN                    = 4;
 static final int STEPPED_OUT                   = 5;
 static final int DIVIDER_MOVED                 = 6;
 static final int ZOOM                          = 7;
 /**
  * LAST counts the ids and bounds names; a new id goes before it and needs a case in
  * buildParameter, or its parameter stays null.
  */
 static final int LAST                          = 8;

 static final String[] names                    = U.getEnumNames(Event.eventClass == null ? (Event.eventClass = classForName("com.sap.jnet.apps.mom.Event")) : Event.eventClass,
                                                                     false, LAST);
 static Class eventClass;

 private static final String[] parms_           = { "EVENT", "TYPE_DROPPED", "DROP_TARGET", "NODE", "VALUE" };

 private static UParameterFormat pf_             = new UParameterFormat(parms_);

 private static String buildParameter(
         int id,
         Object[] pars)
 {
     // Slots that the chosen case does not set stay null in the formatted string.
     String[] parms = new String[parms_.length];
     
     parms[0] = names[id];
     
     switch (id)
     {
     case NODE_DROPPED:
         parms[1] = (String) pars[0]; /* TYPE_DROPPED */
         parms[2] = (String) pars[1]; /* DROP_TARGET */
         return pf_.buildParmStringO(parms);
     case NODE_DELETED:
     case COLLAPSED:
     case EXPANDED:
     case STEPPED_IN:
     case STEPPED_OUT:
         // The NODE slot is filled only when U.isArray(pars, 1, 1) holds; otherwise the event is
         // still formatted with a null NODE.
         if(U.isArray(pars, 1, 1))
             parms[3] = (String)pars[0];
         return pf_.buildParmStringO(parms);
     case DIVIDER_MOVED:
         // pars[0] must be an Integer, so a divider at 250 gives VALUE "250"; any other type
         // throws ClassCastException.
         parms[4] = ((Integer)pars[0]).toString();
         return pf_.buildParmStringO(parms);
     case ZOOM:
         // pars[0] must be a Double, so a scale of 1.5 gives VALUE "1.5".
         parms[4] = ((Double)pars[0]).toString();
         return pf_.buildParmStringO(parms);
     default: return null;
     }
 } 

 protected String buildParmString(
         Object[] pars)
 {
     // Returns null because the constructor sets the parameter directly.
     return null;
 }

 Event(
         JNet jnet_,
         int id,
         UGSelectable node,
         Object[] pars) {
     super(jnet_, JNetEvent.CUSTOM_COMMAND, (JNetGraphComponent) node);
     this.parameter = buildParameter(id, pars);
 }
 
    /**
     * Turns a missing class into NoClassDefFoundError, so the lookup can run in the static
     * initializer of names.
     */
    static Class classForName(String className) {
        Class ret = null;
        try {
            ret = Class.forName(className);
        } catch (ClassNotFoundException cnf) {
            // convert ClassNotFound to an Error
            throw new NoClassDefFoundError(cnf.getMessage());
        }
        return ret;
    }
}
