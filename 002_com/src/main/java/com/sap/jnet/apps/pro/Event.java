/*
 * Builds custom-command events whose parameter string holds an event kind plus its details. An
 * event id selects which slots of a seven-entry array get filled. The slot names come from parms_,
 * and a shared UParameterFormat turns the filled array into the parameter string. A second
 * constructor takes the event name as a string instead of an id and adds the id of the selected
 * component. The names array is filled once, when the class loads, by U.getEnumNames over this
 * class up to LAST.
 */
package com.sap.jnet.apps.pro;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetEvent;
import com.sap.jnet.graph.JNetGraphComponent;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UParameterFormat;
import com.sap.jnet.u.g.UGSelectable;

public class Event extends JNetEvent

{
//----------------------------------------------------------
// event types
public static final int NODE_DROPPED = 0;
public static final int NODE_DELETED = 1;
public static final int COLLAPSED = 2;
public static final int EXPANDED = 3;
public static final int STEPPED_IN = 4;
public static final int STEPPED_OUT = 5;
public static final int DIVIDER_MOVED = 6;
public static final int NODE_FOUND = 7;
public static final int CELL_FOUND = 8;
public static final int LAST = 9;


//===========================================================
// constants for building the eventparameterlist

static final String[] 
names = U.getEnumNames(Event.eventClass==null 
  	   ?Event.eventClass= classForName("com.sap.jnet.apps.pro.Event")
	   :Event.eventClass, false, LAST); 

/**
 * Slot order matters: buildParameter writes by index, so 0 is the event name and 6 is the path;
 * reordering this list shifts every field.
 */
private static final String[] parms_ = { 
     "EVENT", "TYPE_DROPPED", "DROP_TARGET","NODE","VALUE","ROW" , "PATH"};

private static UParameterFormat pf_ = new UParameterFormat(parms_);

static Class eventClass;

/**
 * Slots that a case does not set stay null. The casts expect String entries, and an Integer for
 * DIVIDER_MOVED. An id that no case handles returns null instead of a string.
 */
private static String buildParameter(int id, Object[] parms)
{
  String[] p = new String[parms_.length];
  p[0] = names[id];
  switch (id) {
    case NODE_DROPPED:
      // parms [0] = type, parms[1] = drop target, parms[2] = node id
      p[1]=(String)parms[0]; // type
      p[2]=(String)parms[1]; // drop target
      // The node id is optional: with {"T","N1"} only TYPE_DROPPED and DROP_TARGET are set and
      // NODE stays empty.
      if (parms.length < 3 || parms[2] == null) break;
      p[3]=(String)parms[2]; // node
      break;
    case NODE_DELETED:
    case COLLAPSED:
    case EXPANDED:
    case STEPPED_IN:
    case STEPPED_OUT:
    case NODE_FOUND:
      // a single node id, or several ids as a path
      if (U.isArray(parms, 1, 1)) {
        if (parms.length == 1)
          p[3] = (String)parms[0];
        else {
          p[6] = pf_.buildValueList((String[])parms);
        }
      }
      break;
    case DIVIDER_MOVED:
      // parms [0] = new position
      p[4]=((Integer)parms[0]).toString();
      break;
    case CELL_FOUND:
      // parms [0] row name
      p[5] = (String)parms[0];
      break;
    case LAST:
      // parms [0] = node id
      p[3] = (String)parms[0];
      break;
    default:
      return null;
  } // switch
  return pf_.buildParmStringO(p);

} // Event.buildParameter

//---------------------------------

protected String buildParmString(Object[] parms) {

// the parameter string is built in the constructors

	return null;

} // Event.buildParmString


public Event(JNet ji, int id, UGSelectable gs, Object[] parms)
{

	// gs must be a JNetGraphComponent or null. The string is built here, which is why
	// buildParmString returns null.
	super(ji, JNetEvent.CUSTOM_COMMAND, (JNetGraphComponent)gs);
	parameter = buildParameter(id, parms);
}
public Event(JNet ji, String parameter, UGSelectable gs)
{
	super(ji, JNetEvent.CUSTOM_COMMAND, (JNetGraphComponent)gs);
  // The event name goes unchanged into the EVENT slot, the selected component's id into NODE, and
  // the slots in between stay null.
  String id = (gs == null)?null:((JNetGraphComponent)gs).getID();
  String[] p = new String[] {parameter, null, null,id};
	this.parameter = pf_.buildParmStringO(p);
}


//-------------------------------------------
static Class classForName(String s)
{
  try {
    // The checked exception is rethrown as an Error, so this call can be used inside the static
    // initializer of names.
    return Class.forName(s);
  }
  catch(java.lang.ClassNotFoundException ex) {
    throw new java.lang.NoClassDefFoundError(ex.getMessage());
  }
}

//-------------------------------------------

}
