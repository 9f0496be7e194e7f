package com.sap.jnet.apps.sameditor;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetEvent;
import com.sap.jnet.graph.JNetGraphComponent;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UParameterFormat;
import com.sap.jnet.u.g.UGSelectable;

//------------------------------------------------------------------------------
// Class:       Event
//
// Extends:     JNetEvent
//
//------------------------------------------------------------------------------
class Event extends JNetEvent
{
  /**
   * Event type codes index into names and select which slots of parms_ get filled; they must stay
   * dense from 0 to LAST-1.
   */
  static final int NODE_DROPPED = 0;
  static final int GROUP_ENTERED = 1;
  static final int GROUP_LEFT = 2;
  static final int GROUP_CHANGED = 3;
  static final int LAST = 4;
  /**
   * LAST bounds the enum names; a new event type must be added before LAST and LAST raised by one.
   */
  static final String names [] = U.getEnumNames (Event.class, false, LAST);

  //  parameters passed to the drop target with creation of new node
  private static final String parms_ [] = 
    { "EVENT"       //  type of event
    , "TYPE_DROPPED" //  type of node to be dropped
    , "DROP_TARGET"  //  id of node at drop target point, or <null>
    , "PARENT"       //  id of entered group node
    , "OLD_PARENT"  //  id of parent group node before dragging into group
    };
  /**
   * Parameter order in parms_ fixes the slot positions that buildParameter writes into.
   */
  private static UParameterFormat pf_ = new UParameterFormat (parms_);
  //----------------------------------------------------------------------------
  // Method:      buildParameter
  //----------------------------------------------------------------------------
  private static String buildParameter (int type, Object [] oParms)
  //----------------------------------------------------------------------------
  {
    //  NODE_DROPPED has two parms to be passed; no other parms are passed
    // GROUP_ENTERED has one parm (the parent node); no other parms to be passed
    // GROUP_LEFT has one parm (the parent node); no other parms to be passed
    //   GROUP-CHANGED has two parms (parent node and ex-parent node)
    String parms [] = new String [parms_.length];
    // Slot 0 always carries the event type name; type must be below LAST or this index fails.
    parms[0] = names [type]; //  type of event
    // An unknown type leaves every slot but the first null, so only the event name is sent.
    switch (type)
    {
      // NODE_DROPPED expects oParms as {type dropped, drop target id}; the target id may be null.
      case NODE_DROPPED : parms[1] = (String) oParms[0];
                          parms[2] = (String) oParms[1];
                          break;
    case GROUP_ENTERED : parms[3] = (String) oParms[0]; break;
      case GROUP_LEFT    : parms[4] = (String) oParms[0]; break;
    // GROUP_CHANGED expects oParms as {new parent id, old parent id}, so PARENT and OLD_PARENT are
    // both set.
    case GROUP_CHANGED : parms[3] = (String) oParms[0];
                           parms[4] = (String) oParms[1]; break;
    }
    return pf_.buildParmStringO (parms);
  } //  buildParameter

  //----------------------------------------------------------------------------
  // Method:      buildParmString
  //----------------------------------------------------------------------------
  protected String buildParmString (Object [] parms) { return null; }
  //----------------------------------------------------------------------------

  //----------------------------------------------------------------------------
  // Constructor: Event
  //----------------------------------------------------------------------------
  Event (JNet jnet, int type, UGSelectable evtSource, Object[] oParms)
  //----------------------------------------------------------------------------
  { 
    // The source must be a JNetGraphComponent; any other UGSelectable fails this cast.
    super (jnet, JNetEvent.CUSTOM_COMMAND, (JNetGraphComponent) evtSource);
    parameter = buildParameter (type, oParms);
  } //  Event
} //  Event
