package com.sap.jnet.apps.netmodeller;

import com.sap.jnet.JNet;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetGraphChangeEvent;
import com.sap.jnet.graph.JNetGraphComponent;
import com.sap.jnet.graph.JNetNodeIO;
import com.sap.jnet.u.g.UG;

public class JNetGraphChangeEventNM extends JNetGraphChangeEvent
{

// constructors

public JNetGraphChangeEventNM(JNet jnet, int id, JNetGraph graph, JNetGraphComponent comp, Object[] parms)
{
	super(jnet, id, graph, comp, parms);
}

public JNetGraphChangeEventNM(JNet jnet, int id, JNetGraph graph, JNetGraphComponent comp)
{
	super(jnet, id, graph, comp, null, true);
}

/**
* Creates a String containing informations about a NodeIO port.
* May be overriden in subclasses.
* @param	node	NodeIO node.
* @return			port info as a String.
*/
protected String buildParmString_NodeIO(JNetNodeIO node)
{
	// A missing port or a port without a node gives an empty string instead of throwing.
	if (node == null)
		return "";
	if (node.getNode() == null)
		return "";

	// Values are node ID, port index and side name; side must be a valid index into UG.D4.names.
	return parmFormatter_.buildValueList( new String[] {
					node.getNode().getID(),
					Integer.toString(node.getIndex()),
					UG.D4.names[node.getSide()]
				} 
			);
}


} // class JNetGraphChangeEventNM
