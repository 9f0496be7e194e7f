/*
 * Describes the changes that can happen to a graph and turns each change into a parameter string.
 * The constructors hand the event id, the changed component and an optional parameter array to
 * JNetEvent. buildParmString switches on the id, fills a slot array laid out like
 * JNetEvent.Parameter.names from the component and the parameters, and passes it to
 * parmFormatter_. Any case it does not handle falls back to the base class. The static and
 * instance predicates sort ids into node events, link events and events that make the model dirty.
 */
package com.sap.jnet.graph;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetEvent;
import com.sap.jnet.u.U;

import java.awt.Rectangle;
import java.util.BitSet;

/**
* Event, that is fired when something has changed in a JNetGraphPic object. <P>
* This is a technical class and should not be used by JNet plugin developers.
*/

public class JNetGraphChangeEvent extends JNetEvent
{
	/**
	 * The ids run without gaps from 2001 to 2012, and makesModelDirty depends on that range
	 * staying unbroken.
	 */
	public static final int GRAPH_ADDED		= 2001;
	public static final int GRAPH_REMOVED	= 2002;
	public static final int NODE_ADDED		= 2003;
	public static final int NODE_REMOVED	= 2004;
	public static final int EDGE_ADDED		= 2005;
	public static final int EDGE_REMOVED	= 2006;
	public static final int LINK_ADDED		= 2007;
	public static final int LINK_REMOVED	= 2008;
	public static final int LINK_CHANGED	= 2009;
	public static final int LAYOUT_CHANGED	= 2010;
	public static final int NODE_PROPS_CHANGED	= 2011;
	public static final int EDGE_PROPS_CHANGED	= 2012;

	// standard constructor
	public JNetGraphChangeEvent(JNet jnet,
		int id,
		JNetGraph caller,
		JNetGraphComponent c)
	{
		// The caller argument is not passed to the base class. The event is built with no
		// parameters and marked severe.
		this(jnet, id, caller, c, null, true);	}

	// special constructor
	public JNetGraphChangeEvent(
		JNet jnet,
		int id,
		JNetGraph caller,
		JNetGraphComponent c,
		Object [] parms)
	{
		super(jnet, id, c, parms, true);
	}

	// special constructor
	public JNetGraphChangeEvent(
		JNet jnet,
		int id,
		JNetGraph caller,
		JNetGraphComponent c,
		Object [] parms,
		boolean isSevere)
	{
		super(jnet, id, c, parms, isSevere);
	}

	/**
	 * Turns the set of changed label indices into an indexed list of index and name. Each index
	 * string is parsed back to an int and used to look up the name in items, and a string that
	 * does not parse leaves its name null. For example, index strings "0" and "2" with items
	 * {"a","b","c"} give names "a" and "c".
	 */
	private String buildParmString_IndexedList(BitSet changes, String[] items)
	{
		// A missing bit set gives null, not an empty string.
		if(changes == null) return null;
		String [] sLblIdx = U.buildStringArray(changes);
		String [] sLblNam = new String[sLblIdx.length];
		for(int i=0; i<sLblIdx.length; i++)
		{
			int l = U.parseInt(sLblIdx[i], -1);
			if(l != -1) sLblNam[i] = items[l];
		}
		return parmFormatter_.buildIndexedNameAndValues(
			JNetEvent.Parameter.names[10],
			sLblIdx, sLblNam);
	}

	/**
	 * Gives an empty string when the endpoint or its node is missing, so that slot is formatted as
	 * empty.
	 */
	protected String buildParmString_NodeIO(JNetNodeIO nio)
	{
		if(nio == null) return "";
		if(nio.getNode() == null) return "";
		return parmFormatter_.buildValueList(new String [] {
			nio.getNode().getID(),
			Integer.toString(nio.getIndex()) });
	}

	protected String buildParmString(Object [] parms)
	{
		// One slot per known parameter name. The fixed indices below address positions in that
		// table.
		Object [] s = new Object[JNetEvent.Parameter.names.length];
		switch(id)
		{
		case NODE_ADDED:
		{
			JNetNodePic node = (JNetNodePic)component;
			// With no node or no type, the break hands formatting to the base class.
			if(node == null || node.getType(false) == null) break;
			s[0] = node.getType(false).tname;

			if(U.isArray(parms, 2, 2))
			{
				s[6] = parms[0];
				s[7] = parms[1];
				if(U.isArray(parms, 4, 4))
				{
					s[8] = parms[2];
					s[9] = parms[3];
				}
			}
			return parmFormatter_.buildParmStringO(s);
		}
		case LINK_ADDED:
		{
			JNetEdgePic edge = (JNetEdgePic)component;
			s[19] = buildParmString_NodeIO(edge.getFrom());
			s[20] = buildParmString_NodeIO(edge.getTo());
			return parmFormatter_.buildParmStringO(s);
		}
		case LINK_REMOVED:
		{
			JNetEdgePic edge = (JNetEdgePic)component;
			s[19] = buildParmString_NodeIO(edge.getFrom());
			// The node endpoint passed in parms[0] fills slot 21. Slot 20 is left unset in this
			// case.
			if(U.isArray(parms, 1, 1))
			{
				s[21] =
					buildParmString_NodeIO((JNetNodeIO)parms[0]);
			}
			return parmFormatter_.buildParmStringO(s);
		}
		case LINK_CHANGED:
		{
			JNetEdgePic edge = (JNetEdgePic)component;
			s[19] = buildParmString_NodeIO(edge.getFrom());
			s[20] = buildParmString_NodeIO(edge.getTo());
			if(U.isArray(parms, 1, 1))
			{
				s[21] =
					buildParmString_NodeIO((JNetNodeIO)parms[0]);
			}
			return parmFormatter_.buildParmStringO(s);
		}
		case EDGE_ADDED:
		{
			JNetEdgePic edge = (JNetEdgePic)component;
			// Without a source endpoint, the break hands formatting to the base class.
			if(edge.getFrom() == null) break;
			s[16] = edge.getFrom().getNode().getID();
			s[13] = Integer.toString(edge.getFrom().getIndex());
			return parmFormatter_.buildParmStringO(s);
		}
		case EDGE_REMOVED:
		{
			JNetEdgePic edge = (JNetEdgePic)component;
			// The source node and index come from parms[0], not from the edge. Slot 17 is filled
			// only when a second parameter is set.
			if(U.isArray(parms, 1, 1))
			{
				JNetNodeIO nio = (JNetNodeIO)parms[0];
				s[16] = nio.getNode().getID();
				s[13] = Integer.toString(nio.getIndex());
				if(U.isArrayMemberSet(parms, 1))
					s[17] = parms[1];
			}
			return parmFormatter_.buildParmStringO(s);
		}
		case NODE_PROPS_CHANGED:
		{
			if(!U.isArray(parms, 1, 1)) break;
			JNetNodePic node = (JNetNodePic)component;
			// A bit set lists the changed labels directly. A node dialog reports only the type
			// name when the type changed, and otherwise its own set of changed labels.
			if(parms[0] instanceof BitSet)
				return buildParmString_IndexedList(
					(BitSet)parms[0], node.getLabels());
			else if(parms[0] instanceof com.sap.jnet.clib.JNcNodeDialog)
			{
				com.sap.jnet.clib.JNcNodeDialog dlg =
					(com.sap.jnet.clib.JNcNodeDialog)parms[0];
				if(dlg.isTypeChanged())
				{
					s[0] = node.getType(false).tname;
					return parmFormatter_.buildParmStringO(s);
				}
				else
					return buildParmString_IndexedList(
						dlg.getChangedLabels(), node.getLabels());
			}
		}
		case EDGE_PROPS_CHANGED:
		{
			if(!U.isArray(parms, 1, 1)) break;
			JNetEdgePic edge = (JNetEdgePic)component;
			if(parms[0] instanceof BitSet)
				return buildParmString_IndexedList((BitSet)parms[0], edge.getLabels());
			else if(parms[0] instanceof com.sap.jnet.clib.JNcEdgeDialog)
			{
				com.sap.jnet.clib.JNcEdgeDialog dlg =
					(com.sap.jnet.clib.JNcEdgeDialog)parms[0];
				if(dlg.isTypeChanged())
				{
					s[0] = edge.getType(false).tname;
					return parmFormatter_.buildParmStringO(s);
				}
				else
					return buildParmString_IndexedList(
						dlg.getChangedLabels(), edge.getLabels());
			}
			break;
		}
		case LAYOUT_CHANGED:
		{
			// With no component, parms[0] must be a string and goes into slot 22. Otherwise the
			// node's bounds give x and y, and width and height only for sizeable nodes.
			if(null == component)
			{		
				s[22]	= (String) parms[0];
			}
			else
			{
				JNetNodePic node = (JNetNodePic)component;
				Rectangle bo = node.getBounds();
				s[6] = Integer.toString(bo.x);
				s[7] = Integer.toString(bo.y);
			
				if(node.isSizeable())
				{
					s[8] = Integer.toString(bo.width);
					s[9] = Integer.toString(bo.height);
					// After a resize the layout is tagged "RESIZE" so that it can be told apart
					// from a move.
					if(node.lastLayoutWasResize())
						s[24] = "RESIZE";
				}
			}
			return parmFormatter_.buildParmStringO(s);
		}
		default:
			break;
		}
		// Reached by the default case and by every case that breaks.
		return super.buildParmString(parms);
	}

	public String getIDAsString() { return getIDAsString(id); }

	/** Maps an event id to a string, e.g. NODE_ADDED --> "NODE_ADDED". */
	public static String getIDAsString(int id)
	{
		switch(id)
		{
			case GRAPH_ADDED:	return "GRAPH_ADDED";
			case GRAPH_REMOVED:	return "GRAPH_REMOVED";
			case NODE_ADDED:	return "NODE_ADDED";
			case NODE_REMOVED:	return "NODE_REMOVED";
			case EDGE_ADDED:	return "EDGE_ADDED";
			case EDGE_REMOVED:	return "EDGE_REMOVED";
			case LINK_ADDED:	return "LINK_ADDED";
			case LINK_REMOVED:	return "LINK_REMOVED";
			case LINK_CHANGED:	return "LINK_CHANGED";
			case LAYOUT_CHANGED:	return "LAYOUT_CHANGED";
			case NODE_PROPS_CHANGED:	return "NODE_PROPS_CHANGED";
			case EDGE_PROPS_CHANGED:	return "EDGE_PROPS_CHANGED";
			// Ids not defined here are named by the base event class.
			default: return JNetEvent.getIDAsString(id);
		}
	}

	/** Determines, if the component of this event is a node or not. */
	public boolean isNodeEvent()
	{
		// LAYOUT_CHANGED counts as a node event because its component is cast to a node whenever
		// one is present.
		return id==NODE_ADDED || id==NODE_REMOVED ||
				id==LAYOUT_CHANGED || id==NODE_PROPS_CHANGED;
	}

	/** Determines, if the component of this event is a link/edge or not. */
	public boolean isLinkEvent()
	{
		return id==EDGE_ADDED || id==EDGE_REMOVED || id==LINK_ADDED ||
			id==LINK_REMOVED || id==LINK_CHANGED || id==EDGE_PROPS_CHANGED;
	}

	/** Determines, if this event makes the model dirty or not. */
	public boolean makesModelDirty()
	{
		// Every id from 2001 to 2012 makes the model dirty. For example, 2010 (LAYOUT_CHANGED)
		// does, while any base-class id outside that range does not.
		return (id>=GRAPH_ADDED) && (id<=EDGE_PROPS_CHANGED);
	}
	
	public String toString()
	{
		// Wraps the inherited parameter string in a "GraphChangeEvent(...)" label.
		return "GraphChangeEvent("+paramString()+")";
	}
}
