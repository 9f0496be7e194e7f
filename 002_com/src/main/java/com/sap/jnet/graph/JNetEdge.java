package com.sap.jnet.graph;

import com.sap.jnet.types.JNetTypeEdge;

/**
 * The graph edge connects source (from_) and target (to_) I/O connector.
 */
public class JNetEdge extends JNetGraphComponent {

	protected JNetNodeIO from_ = null;
	protected JNetNodeIO to_ = null;
	protected JNetTypeEdge typeEdge_;


	public JNetEdge(JNetGraph parent, JNetNodeIO from, JNetNodeIO to)
	{
		super("", parent);

		this.from_ = from;
		this.to_ = to;
	}
	
	/**
	 * Needs a non-null source, whose node provides the graph.
	 */
	public JNetEdge(JNetNodeIO from, JNetNodeIO to)
	{
		this(from.getNode().getParent(), from, to);
	}
	
	public JNetEdge(JNetGraph parent)
	{
		this(parent, null, null);
	}
	

	public JNetNode getNodeFrom()
	{
		// Returns null when the source is null, as it is for edges made with the graph-only constructor.
		return (from_ != null) ? from_.node_ : null;
	}
	
	/**
	 * Returns null for an edge that has no target yet.
	 */
	public JNetNode getNodeTo()
	{
		return (to_ != null) ? to_.node_ : null;
	}
	
	public JNetNodeIO getFrom()
	{
		return from_;
	}
	
	public JNetNodeIO getTo()
	{
		return to_;
	}
}
