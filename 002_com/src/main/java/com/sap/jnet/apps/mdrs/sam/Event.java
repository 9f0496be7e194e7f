/*
 * Builds the parameter string for a custom drop event. The constructor wraps the node as a
 * CUSTOM_COMMAND JNetEvent and stores the text from buildParameter. That method fills a five-slot
 * array laid out as in parms_ and formats it with the shared pf_. Only NODE_DROPPED yields a
 * string; any other id leaves the parameter null.
 */
package com.sap.jnet.apps.mdrs.sam;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetEvent;
import com.sap.jnet.graph.JNetGraphComponent;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UParameterFormat;
import com.sap.jnet.u.g.UGSelectable;

class Event extends JNetEvent {

 static final int NODE_DROPPED                  = 0;

 static final int LAST                          = 1;

 /**
  * names is indexed by event id, so ids must stay below LAST; the class object is looked up
  * through classForName and kept in eventClass.
  */
 static final String[] names                    = U.getEnumNames(Event.eventClass == null ? (Event.eventClass = classForName("com.sap.jnet.apps.mdrs.sam.Event")) : Event.eventClass,
                                                                     false, LAST);
 static Class eventClass;

 private static final String[] parms_           = { "EVENT", "TYPE_DROPPED", "DROP_TARGET", "NODE", "VALUE" };

 private static UParameterFormat pf_             = new UParameterFormat(parms_);

 private static String buildParameter(
         int id,
         Object[] pars)
 {
     // Slots follow the parms_ order and unset slots stay null, so for NODE_DROPPED the NODE and
     // VALUE entries are null.
     String[] parms = new String[parms_.length];
     
     parms[0] = names[id];
     
     switch (id)
     {
     case NODE_DROPPED:
         // pars must hold at least two Strings: the dropped type and the target node ID, which is
         // null when the drop lands on empty canvas.
         parms[1] = (String) pars[0]; /* TYPE_DROPPED */
         parms[2] = (String) pars[1]; /* DROP_TARGET */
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
     // node must be a JNetGraphComponent or null, otherwise the cast throws ClassCastException.
     super(jnet_, JNetEvent.CUSTOM_COMMAND, (JNetGraphComponent) node);
     this.parameter = buildParameter(id, pars);
 }
 
    /**
     * Turns a missing class into NoClassDefFoundError, so the lookup can run in a static field
     * initializer without a checked exception.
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
