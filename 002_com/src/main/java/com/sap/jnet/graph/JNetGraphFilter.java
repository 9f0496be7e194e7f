package com.sap.jnet.graph;

import com.sap.jnet.JNetCommand;
import com.sap.jnet.JNetError;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.util.Hashtable;

/**
 * This class is used to describe filters to be applied for graphs.
 * It also is able to load itself from a UDOMElement.
 *
 */

public class JNetGraphFilter
{
	/*package*/ static final class Names
	{
		public static final String NAME = "name";
		public static final String REFERENCE = "reference";
		public static final String ACTION = "action";
		public static final String PREDECESSORS = "predecessors";
		public static final String SUCCESSORS = "successors";
		public static final String INCLUDE_REFERENCE = "includeReference";
		public static final String INVERT = "invert";
		public static final String MAXLEVEL = "maxlevel";
		public static final String INCLUDE_CYCLES = "includeCycles";
	}
	
	private String name_ = null;

	public static class Dependents
	{
		public static final int PREDECESSORS = 0;
		public static final int SUCCESSORS = 1;
		/**
		 * -1 is kept unless set from XML or the constructor; it is passed unchanged as the level
		 * limit to the graph traversal.
		 */
		int maxlevel			= -1;
		boolean includeCycles	= true;
		
		public Dependents(){}
		
		public Dependents(int ml, boolean incl)
		{
			maxlevel = ml;
			includeCycles = incl;
		}
		
		public int getMaxLevel(){ return maxlevel; }
		public boolean getIncludeCycles(){ return includeCycles; }
		
		/*package*/ void fromDOMElement(UDOMElement e)
		{
			// Missing attributes keep the current values, so defaults survive partial XML.
			maxlevel = UDOM.getAttributeInt(e, Names.MAXLEVEL, maxlevel);
			includeCycles = UDOM.getAttributeBoolean(e, Names.INCLUDE_CYCLES, includeCycles);
		}

    	/*package*/ static Dependents createFromDOMElement(UDOMElement e)
    	{
    		// A missing child element gives null, which disables that direction in getNodes.
    		if(e == null) return null;
    		Dependents d = new Dependents();
    		d.fromDOMElement(e);
    		return d;
    	}
    	
    	public String toString()
    	{
    		StringBuffer buf = new StringBuffer();
    		buf.append("Depndnts[");
    		buf.append("maxlvl=").append(maxlevel);
    		buf.append(",inclCyc=").append(includeCycles);
    		buf.append("]");
    		return buf.toString();
    	}
	}
	private boolean includeReference_ = true;
	private boolean invert_ = false;
	private JNetGraphFilter.Dependents depPreds_ = null;
	private JNetGraphFilter.Dependents depSuccs_ = null;
	/**
	 * Index into JNetCommand.names; toString looks it up directly, so it must stay a valid index.
	 */
	private int action_ = JNetCommand.SELECT;
	private String sRef_ = null;

	public JNetGraphFilter(String theName)
	{
		if(!U.isString(theName))
			throw new IllegalArgumentException("JNetGraphFilter: must provide name");
		name_ = theName;
	}

	private JNetError error_ = null;
	
	/**
	* after calling {@link #getNodes}, this may report errors that occurred
	* during filtering
	*/
	public JNetError getLastError(){ return error_; }

	/** if {@link #setReference} has set a reference string,
	*  this method parses and returns it.
	*/
	public JNetNodePic[] getReferenceForGraph(JNetGraphPic g)
	{
		JNetNodePic[] nodes = null;
		error_ = null;
		// An explicit reference that resolves to nothing is an error and does not fall back to the
		// selection.
		if(U.isString(sRef_))
		{
			try
			{
				nodes = (JNetNodePic[])U.copyArray(g.parseGraphComponents(sRef_));
			}
			catch(Exception e){ UTrace.dump(e); /* not allowed to happen */ }
			if(!U.isArray(nodes, 1, -1))
			{
				error_ = new JNetError(g.jnet_, 49, name_, sRef_);
				return null;
			}
		}
		// With no reference string, the current node selection is used as the reference.
		if(!U.isArray(nodes)) nodes = g.getSelectedNodes();
		if(!U.isArray(nodes))
			error_ = new JNetError(g.jnet_, 48);
		return nodes;
	}
	
	/**
	* Returns the list of nodes that match this filter. This method
	* should only be called for already loaded graphs!
	*/
	public JNetNodePic[] getNodes(JNetGraphPic g)
	{
		if(g == null) return null;
		error_ = null;
		JNetNodePic[] reference = getReferenceForGraph(g);
        if(!U.isArray(reference, 1, -1)) return null;
		// Nodes are keyed in a Hashtable, so a node reached from several references or in both
		// directions appears once.
		Hashtable ht = new Hashtable(g.aNodes_.size());
		boolean logical = true;
		int i;
		if(depPreds_ != null)
			for(i = 0; i < reference.length; i++)
			{
				ht.putAll(g.getPredecessorsSet(reference[i], depPreds_.maxlevel,
					depPreds_.includeCycles, logical, null));
			}
		if(depSuccs_ != null)
			for(i = 0; i < reference.length; i++)
			{
				ht.putAll(g.getSuccessorsSet(reference[i], depSuccs_.maxlevel,
					depSuccs_.includeCycles, logical, null));
			}
		// now, add the reference, if asked:
		JNetNodePic[] result = (JNetNodePic[])ht.values().toArray(new JNetNodePic[ht.size()]);
		// Only reference nodes not already reached as dependents are appended, so each appears once.
		if(includeReference_) result = (JNetNodePic[])U.appendNewArrayMembers(result, reference);
		// invert, if needed:
		if(invert_) result = (JNetNodePic[])g.getComplement(result);
		if(!U.isArray(result))
			error_ = new JNetError(g.jnet_, 50); 
		return result;
	}

	/** returns the name of this filter */
	public String getName()
	{
		return name_;
	}

	/** returns the 'dependent' part of this filter for a certain type */
	public JNetGraphFilter.Dependents getDependents(int type)
	{
		switch(type)
		{
			case JNetGraphFilter.Dependents.PREDECESSORS: return depPreds_;
			case JNetGraphFilter.Dependents.SUCCESSORS: return depSuccs_;
			default: break;
		}
		return null;
	}
	
	/** sets the 'dependent' part of this filter for a certain type */
	public void setDependents(int type, JNetGraphFilter.Dependents d)
	{
		switch(type)
		{
			case JNetGraphFilter.Dependents.PREDECESSORS: depPreds_ = d; break;
			case JNetGraphFilter.Dependents.SUCCESSORS: depSuccs_ = d; break;
			default: break;
		}
	}

	/** returns inversion flag for this filter */
	public boolean getInvert()
	{
		return invert_;
	}

	public void setInvert(boolean invert)
	{
		invert_ = invert;
	}

	/** returns inclusion of reference flag for this filter */
	public boolean getIncludeReference()
	{
		return includeReference_;
	}

	public void setIncludeReference(boolean include)
	{
		includeReference_ = include;
	}

	/** returns the action associated with this filter */
	public int getAction()
	{
		return action_;
	}

	/** sets the action associated with this filter */
	public void setAction(String action)
	{
		int idx = U.indexOf(JNetCommand.names, action);
		// Unknown command names are ignored and the previous action stays.
		if(idx >= 0) action_ = idx;
	}

	/** sets the reference string of this filter. Can be a node ID or a 
	* list of node IDs (in brackets), see Graph parsing.
	*/
	public void setReference(String ref)
	{
		sRef_ = ref;
	}

	/** returns the reference string of this filter */
	public String getReferenceAsString()
	{
		return sRef_;
	}

	/** fills the data from a (converted) DOM filter element. */
	public void fromDOMElement(UDOMElement e)
	{
		// NOTE: name must be set already; cannot change in this method;
		sRef_		= e.getAttribute(Names.REFERENCE);
		// Every field except the name is replaced, and a missing predecessors or successors child
		// clears that direction.
		action_		= UDOM.getAttributeEnum(e, Names.ACTION,
						JNetCommand.names, action_);
		depPreds_	= Dependents.createFromDOMElement(e.getChild(Names.PREDECESSORS));
		depSuccs_	= Dependents.createFromDOMElement(e.getChild(Names.SUCCESSORS));
		includeReference_	= UDOM.getAttributeBoolean(e, Names.INCLUDE_REFERENCE,
								includeReference_);
		invert_				= UDOM.getAttributeBoolean(e, Names.INVERT, invert_);
	}
	
	/**
	 * The returned array is shared, so callers that change it change the allowed list for
	 * everyone.
	 */
	private static final int[] acs_ = new int []	{
		JNetCommand.SELECT, JNetCommand.CUT, JNetCommand.COPY,
		JNetCommand.EXTRACT
	};

	/** returns the list of allowed filter action commands */
	public static final int[] getActionCommands()
	{
		return acs_;
	}

	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append("Filter[");
		buf.append("name=").append(name_);
		buf.append(", ref=").append(sRef_);
		buf.append(", action=").append(JNetCommand.names[action_]);
		buf.append(", preds=").append(depPreds_);
		buf.append(", succs=").append(depSuccs_);
		buf.append(", inclRef=").append(includeReference_);
		buf.append(", invert=").append(invert_);
		buf.append("]");
		return buf.toString();
	}
}
