package com.sap.jnet;

import com.sap.jnet.graph.JNetEdge;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetGraphComponent;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UParameterFormat;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.xml.UDOMElement;

import java.util.EventObject;

/**
 * An event (non-command) indicating something that happened on graph level or model level.
 */
public class JNetEvent extends EventObject {
/**
 * Shared per event class within one JNet through its singleton store; created on first use.
 */
protected Parameter parmFormatter_ = null;
protected int id;
protected transient JNetGraphComponent component;
/** Additional descriptorString (this parameter format is determined by ID) */
protected transient String parameter = "";
protected transient JNetCommand originator = null;


/**
 * Values supporting JNet-level events.
 */
public static final int JNET_INITIALIZED		= 100;
public static final int TRACELEVEL_CHANGED      = 101;
public static final int CUSTOM_COMMAND          = 102;
public static final int SAVE_REQUEST            = 103;
public static final int FRAME_SWITCHED          = 104;
public static final int SCROLL_REQUEST          = 105;


/** Values supporting MODEL-related events. */
public static final int MODEL_ADDED             = 200;
public static final int MODEL_REMOVED           = 201;
public static final int MODEL_SAVED             = 202;
public static final int MODEL_EXTRACTED         = 203;
public static final int MODEL_DIRTY             = 204; 

/**
 * Values supporting GRAPH_COMPONENT-related events.
 */

public static final int NODE_SELECTED           = 1000;
public static final int NODE_DOUBLE_CLICKED     = 1001;
public static final int EDGE_SELECTED           = 1002;
public static final int SELECTION_CHANGED       = 1003;
public static final int RECTANGLE_SELECTED      = 1004;
public static final int EDGE_DOUBLE_CLICKED     = 1005;

/**
 * Constructor not for use by customers.
 * The parameter is generated internally.
 */
public JNetEvent (JNet jnet, int type )
  { this (jnet, type, null, null); }
public JNetEvent (JNet jnet, int type, JNetGraphComponent component)
  { this (jnet, type, component, null); }
public JNetEvent (JNet jnet, int type, JNetGraphComponent source, Object[] parameters)
  { this (jnet, type, source, parameters, true); }

/**
 * Constructor not for use by customers.
 * Additionally sets the command that originated this event.
 */
protected JNetEvent (JNet jnet, int type, JNetGraphComponent source, JNetCommand command, Object[] parameters, boolean bUseNew)
{
  this (jnet, type, source, parameters, bUseNew);
  this.originator = command;
}
/**
 * Creates the event; if bUseNew is set, the parameter string is built from the additional parameters.
 */
protected JNetEvent (JNet jnet, int type, JNetGraphComponent source, Object[] additionalObjectParameter, boolean bUseNew)
{
  super (jnet);
  id = type;
  component = source;
  // Defaults to the command running when the event is created; the longer constructor overrides it
  // afterwards.
  this.originator = jnet.getCurrentCommand();
  // the parameter formatter is shared per event class within one JNet
  parmFormatter_ = (JNetEvent.Parameter) jnet.getSingleton (this.getClass().getName());
  if (null == parmFormatter_) {
    parmFormatter_ = new JNetEvent.Parameter();
    try {
      // 66: the parameter holding the value encoding
      parmFormatter_.setValueEncoding(U.indexOf(UParameterFormat.ValueEncoding.names, jnet.getParam(JNet.Params.EVENT_VALUE_ENCODING)));
    }
    catch (IllegalArgumentException ex) {
      UTrace.dump (ex);
    }
    jnet.putSingleton (this.getClass().getName(), parmFormatter_);
  }
  if (bUseNew)
    this.parameter = buildParmString (additionalObjectParameter);
}

/**
 * Turns the creation parameters into the event's parameter string. Most types expect parms[0] to
 * be a String; a null or empty array throws for those types. Types not listed give "".
 */
protected String buildParmString (Object[] parms) {
  switch (id) {
    case TRACELEVEL_CHANGED:
      // Reads the JNet's current trace level and ignores parms.
      return Integer.toString (getJNet().getTraceLevel());

    case CUSTOM_COMMAND:
      // A non-empty second string wins over the first; otherwise the first is used.
      if (parms.length > 1) {
        if (U.isString ((String) parms [1]) )
          return (String) parms [1];
        else
          return (String) parms [0];
      }
      else
        return (String) parms [0];

    case FRAME_SWITCHED:
      return (String) parms [0];

    case SCROLL_REQUEST:
      return (String) parms [0];
    
    case NODE_SELECTED:
      return (String) parms [0];

    case EDGE_SELECTED:
      return (String) parms [0];

    case NODE_DOUBLE_CLICKED:
      return (String) parms [0];

    case EDGE_DOUBLE_CLICKED:
      return (String) parms [0];

    case RECTANGLE_SELECTED:
      if (null == parms) return "";
      // The array is sized to all parameter names; slots left null are presumably left out of the
      // formatted string.
      Object[] objParms = new Object[Parameter.names.length];
      // parms holds x, y, width, height in this order.
      objParms[Parameter.X] = parms[0];
      objParms[Parameter.Y] = parms[1];
      objParms[Parameter.WIDTH] = parms[2];
      objParms[Parameter.HEIGHT] = parms[3];
      return parmFormatter_.buildParmStringO (objParms);

    case SELECTION_CHANGED:
      if (null == parms) return "";
      objParms = new Object[Parameter.names.length];
      // parms[0] is a mixed array of graph components, split into node IDs and edge IDs.
      if (parms[0] != null) {
        objParms[Parameter.NODE] = JNetGraph.getIDsForComponents ((JNetNode[]) U.filterArray (JNetNode.class ,(Object[]) parms[0], false));
        objParms[Parameter.EDGE] = JNetGraph.getIDsForComponents ((JNetEdge[]) U.filterArray (JNetEdge.class ,(Object[]) parms[0], false));
      }
      // When more than one parameter is given, parms must also hold the row at index 1, the column
      // at index 2 and the cell array at index 3.
      if (parms.length > 1) {
        objParms[Parameter.ROW] = parms[1];
        objParms[Parameter.COL] = parms[2];
        if (U.isArray ((Object[]) parms[3], 4, 4)) {
          objParms[Parameter.CELL] = parmFormatter_.buildValueList ((String[]) parms[3]);
        }
      }
      return parmFormatter_.buildParmStringO (objParms);

    case MODEL_SAVED:
      return (String) parms [0];
  }
  return "";
}

public void setOriginator(JNetCommand command) { originator = command; }
/** Returns the type of this event. */
public int getID() {  return id;  }
/** Returns type of this event as string constant: "MODEL_ADDED", etc. */
public String getIDAsString() {  return getIDAsString (id);  }
/**
 * Returns null for ids without a name, such as values not defined in this class.
 */
public static String getIDAsString (int id) {
  switch (id) {
    case TRACELEVEL_CHANGED:                return "TRACELEVEL_CHANGED";
    case CUSTOM_COMMAND:                    return "CUSTOM_COMMAND" ;
    case FRAME_SWITCHED: 		            return "FRAME_SWITCHED";
    case NODE_SELECTED:                     return "NODE_SELECTED";
    case EDGE_SELECTED:                     return "EDGE_SELECTED";
    case NODE_DOUBLE_CLICKED:               return "NODE_DOUBLE_CLICKED";
    case EDGE_DOUBLE_CLICKED:               return "EDGE_DOUBLE_CLICKED";
    case SELECTION_CHANGED:                 return "SELECTION_CHANGED";
    case RECTANGLE_SELECTED:                return "RECTANGLE_SELECTED";
    case MODEL_SAVED:                       return "MODEL_SAVED";

    case JNET_INITIALIZED:                  return "JNET_INITIALIZED";

    case MODEL_ADDED:                       return "MODEL_ADDED";

    case SAVE_REQUEST:                      return "SAVE_REQUEST";
    case SCROLL_REQUEST:                    return "SCROLL_REQUEST";
    case MODEL_REMOVED:                     return "MODEL_REMOVED";
    case MODEL_EXTRACTED:                   return "MODEL_EXTRACTED";
    case MODEL_DIRTY:                       return "MODEL_DIRTY";
  }
  return null;
}
/** Returns the JNet object on which the event originated. */
public JNet getJNet() {  return (JNet)this.source;  }

/** Returns the graph on which the event originated. */
public JNetGraph getGraph() {
  // The graph is the component's parent; events without a component have no graph.
  if (component != null)
    return component.getParent ();
  return null;  
}

/** Returns the graph component on which the event originated. */
public JNetGraphComponent getGraphComponent() {  return component;  }

/** Returns the command that fired this event. */
public JNetCommand getOriginator() {  return originator;  }

/**
 * Returns the Parameter string for this event. The representation of the
 * parameter depends on the type of the event.
 */
public String getParameter() {  return parameter;  }


/**
 * Returns the value of the defined parameter of this event.
 * The parameter names are defined by {@link Parameter#names}.
 * This method is only usefull with limited number of values.
 * If you are expecting several values with same input parameter name,
 * use {@link #getParameter} to get the whole parameter string.
 */
public String getParameterValue(int index) {
  // Throws if index is outside Parameter.names.
  if (parmFormatter_ == null)
    return null;
  return parmFormatter_.getParameterValue(parameter,Parameter.names[index]);
}

public String paramString () {
  String paramStr = this.getIDAsString ();
  if (component != null)
    paramStr += ",component=" + component.getID();
  if (originator != null)
    paramStr += ",org=" + originator;
  paramStr += ",parameter=" + parameter;
  return paramStr;
}

public String toString () {
  String paramStr = "JNetEvent("+paramString ();
  return paramStr+")";
}

/** Returns this event as a JNetEvent element. */
public UDOMElement toXML () {
  // Element with the id name and the JNet ID; component and originator are added only when
  // present, and the parameter string becomes a child element.
  UDOMElement elem = new UDOMElement (null, XML.JNetEvent);
  elem.addAttribute (XML.id, getIDAsString());
  elem.addAttribute (XML.jnet, getJNet().getID());
  if (component != null && U.isString (component.getID()))
    elem.addAttribute (XML.component, component.getID());
  if (originator != null)
    elem.addAttribute (XML.originator, originator.toString());
  if (U.isString (parameter))
    new UDOMElement (elem, XML.parameter, parameter);
  return elem;
}

public static class XML {
  /** parent node: JNetEvent */
  public static final String JNetEvent = "JNetEvent";
  public static final String id = "id";
  public static final String jnet = "jnet";
  public static final String component = "component";
  public static final String originator = "originator";
  public static final String parameter = "parameter";
}
/**
 * Format parameter strings supports generation of strings of the following form:
 * <code>paramName1="value1";paramName2="value2";paramName3=value3</code>
 */
public static class Parameter extends UParameterFormat {
  /**
   * Indices into names, so the order of these constants fixes the order of names; OPERATION must
   * stay the highest, as it bounds the names table.
   */
  public final static int TYPE       =  0;
  public final static int ID         =  1;
  public final static int ROW        =  2;
  public final static int COL        =  3;
  public final static int CELL       =  4;
  public final static int PATH       =  5;
  public final static int X          =  6;
  public final static int Y          =  7;
  public final static int WIDTH      =  8;
  public final static int HEIGHT     =  9;
  public final static int VALUE      = 10;
  public final static int PARENT     = 11;
  public final static int SIBLING    = 12;
  public final static int I          = 13;
  public final static int DATE       = 14;
  public final static int PCT        = 15;
  public final static int NODE       = 16;
  public final static int EDGE       = 17;
  public final static int GRAPH      = 18;
  public final static int SOURCE     = 19;
  public final static int TARGET     = 20;
  public final static int OLD        = 21;
  public final static int LAYOUTER   = 22;
  public final static int SELECTION  = 23;
  public final static int OPERATION  = 24;

  public final static String[] names = U.getEnumNames (Parameter.class, false, OPERATION );

  protected Parameter () {
    super (names);
  }

}
}
