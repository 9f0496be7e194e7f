/*
 * Builds custom-command events whose parameter string encodes what happened in the editor. Each
 * constructor gets a value array from prepareVals, fills the slots whose positions match the names
 * in parms_, and hands the array to the shared format pf_ to set the inherited parameter field.
 * Slots a constructor does not fill stay null.
 */
package com.sap.jnet.apps.wined;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetEvent;
import com.sap.jnet.graph.JNetNodeIO;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;
import com.sap.jnet.u.UParameterFormat;

import java.util.ArrayList;

class Event extends JNetEvent {

  // for array index
  public static final class ID extends UNamedEnum {
    /**
     * The parent of a node has changed
     */
    public static final int PARENT_CHANGED  = 0x00;

    /**
     * A plug has been clicked
     */
    public static final int PLUG_CLICKED    = 0x01;

    /**
     * Cover views of dragged nodes changed
     */
    public static final int VIEWS_COVERED   = 0x02;

    /**
     * Unselect all nodes/links... if none of the componnets can be unselected
     */
    public static final int UNSELECT        = 0X03;

    public static final String[] names = U.getEnumNames(ID.class, false, 3);
  }

  /**
   * Position in this list is the slot index used in the value arrays, e.g. OLD_PARENT is slot 2
   * and COVERED_VIEWS is slot 7.
   */
  private static final String[] parms_ = new String[] {
    "EVENT",
    "CHILD",
    "OLD_PARENT",
    "NEW_PARENT",
    "TYPE",
    "I",
    "CONTAINER",
    "COVERED_VIEWS"
  };

  private static UParameterFormat pf_ = new UParameterFormat(parms_);

  protected java.lang.String buildParmString(java.lang.Object[] objects) {
    return null;
  }

  private String[] prepareVals(int event) {
    // UNSELECT carries only its event name, so its array has one slot; every other event gets one
    // slot per name in parms_.
    String[] vals = new String[(event == ID.UNSELECT) ? 1 : parms_.length];
    vals[0]      = ID.names[event];
    return vals;
  }

  Event(JNet jnet, int event, ViewNode newChild, ViewNode oldParent, ViewNode newParent, String containerID) {
    super(jnet, JNetEvent.CUSTOM_COMMAND, newChild);

    // fill vals with parameters
    String[] vals = prepareVals(event);
    // With no old parent the node gained a parent, and with no new parent it lost one; the enum
    // name is kept only when both parents are set.
    if ( oldParent == null )
      vals[0] = "PARENT_GAINDED";
    else if ( newParent == null )
      vals[0] = "PARENT_LOST";
    vals[1]      = newChild.getID();
    if ( oldParent != null )
      vals[2]  = oldParent.getID();
    if ( newParent != null )
      vals[3]  = newParent.getID();
    if ( U.isString(containerID) ) {
      vals[6] = containerID;
    }

    // set id
    parameter = pf_.buildParmStringO(vals);
  }

  Event(JNet jnet, int event, ViewNode node, JNetNodeIO port) {
    super(jnet, JNetEvent.CUSTOM_COMMAND, node);

    // fill vals with parameters
    String[] vals = prepareVals(event);
    // A plug is reported as OUT and any other port as IN, and the port's index goes into slot I.
    vals[4]   = port.isPlug() ? "OUT" : "IN";
    vals[5]   = Integer.toString(port.getIndex());

    // set id
    parameter = pf_.buildParmStringO(vals);
  }

  Event(JNet jnet, int event, JNetGraphPic graph, ViewNode node, ArrayList coveredViews) {
    super(jnet, JNetEvent.CUSTOM_COMMAND, node);

    // fill vals with parameters
    String[] vals = prepareVals(event);

    // The list elements must be JNetNodePic, since toArray stores them into an array of that type;
    // the unparsed result is wrapped in parentheses.
    vals[7]   =  "("
                   + JNetGraphPic.unParseGraphComponents(
                                   (JNetNodePic[]) coveredViews.toArray(
                                                     new JNetNodePic[coveredViews.size()]
                                                   )
                                 )
                 + ")";

    // set id
    parameter = pf_.buildParmStringO(vals);
  }

  /**
   * Carries no source node; with UNSELECT only the event name is encoded.
   */
  Event(JNet jnet, int event) {
    super(jnet, JNetEvent.CUSTOM_COMMAND, null);

    // fill vals with parameters
    String[] vals = prepareVals(event);

    // set id
    parameter = pf_.buildParmStringO(vals);
  }

}
