/*
 * Custom-command event whose parameter string comes from buildParameter. Slot EVENT always holds
 * the event name, and the other slots are filled by event kind: TYPE_DROPPED and DROP_TARGET for a
 * drop, NODE for node events and VALUE for divider moves. Slots that are not filled stay null, and
 * the array is formatted by one shared UParameterFormat.
 */
package com.sap.jnet.apps.dpc;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetEvent;
import com.sap.jnet.graph.JNetGraphComponent;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UParameterFormat;
import com.sap.jnet.u.g.UGSelectable;

class Event extends JNetEvent {
  final static int NODE_DROPPED = 0;
  final static int NODE_DELETED = 1;
  final static int COLLAPSED = 2;
  final static int EXPANDED = 3;
  final static int STEPPED_IN = 4;
  final static int STEPPED_OUT = 5;
  final static int DIVIDER_MOVED = 6;
  final static int LAST = 7;
  final static String[] names = U.getEnumNames(Event.class, false, Event.LAST);
  private static final String parms_[] = {"EVENT","TYPE_DROPPED","DROP_TARGET","NODE","VALUE"};
  private static UParameterFormat pf_ = new UParameterFormat(parms_);

  /**
   * see UParameterFormat for format specification
   * @param evNum - event number.
   * @param parms - event specific values.
   */
  private static String buildParameter(int evNum, Object[] parms) {
    String[] parmValues = new String[parms_.length];
    parmValues[0] = names[evNum];
    switch (evNum) {
      case NODE_DROPPED:
        // parms must hold the tools item id first and the drop target node id second.
        parmValues[1] = (String)parms[0];
        parmValues[2] = (String)parms[1];
        return pf_.buildParmStringO(parmValues);
      case NODE_DELETED:
      case COLLAPSED:
      case EXPANDED:
      case STEPPED_IN:
      case STEPPED_OUT:
        if (U.isArray(parms, 1, 1)) { // in case parms = null: no node ID
          parmValues[3] = (String)parms[0];
        }
        return pf_.buildParmStringO(parmValues);
      case DIVIDER_MOVED:
        // parms[0] must be an Integer, such as the divider location.
        parmValues[4] = ((Integer)parms[0]).toString();
        return pf_.buildParmStringO(parmValues);
      default:
        // Any other event number gives a null parameter.
        return null;
    }
  }
  protected String buildParmString(Object[] parms) {
    return null;
  }

  Event (JNet jnet, int id, UGSelectable parmNode, Object[] parms) {
    super(jnet, JNetEvent.CUSTOM_COMMAND, (JNetGraphComponent)parmNode);
    // The id and parms set only the parameter; parmNode becomes the event's component.
    parameter = buildParameter(id, parms);
  }
}
