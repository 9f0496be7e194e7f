package com.sap.jnet.graph;

import com.sap.jnet.JNetError;
import com.sap.jnet.types.JNetTypeEdge;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Container node that is drawn either collapsed or expanded, caches its children and the links
 * that cross its border, and keeps implicit container-to-container edges marked with IMPLICITE.
 */
public class JNetContainerNodePic extends JNetNodePic {

	private static final String IMPLICITE = "IMPLICITE";
	private JNetNode[] children_ = null;
	private JNetEdgePic[] childLinksIn_ = null;
	private JNetEdgePic[] childLinksOut_ = null;

	private JNetTypeNode tpCollapsed_ = null;
	private JNetTypeNode tpExpanded_ = null;
	private boolean skipInitialPartnerLinkCheck_ = false;
	private boolean includeGivenEdgesInPartnerLinkCheck_ = false;
	private boolean autoChildMove_ = false;
	private boolean linksArePartnerSensitive_ = false;
	private boolean processUncontainedNodes_ = false;
	
	/**
	 * Throws IllegalArgumentException if the type has no container part; the given type replaces
	 * the configured type for the starting state.
	 */
	public JNetContainerNodePic(JNetGraph graph, JNetTypeNode typeExpanded) {
		super(graph, typeExpanded);
		if (typeNode_.container == null)
		{
			throw new IllegalArgumentException("JNetContainerNodePic: " 
				+"type " 
				+ typeExpanded.tname 
				+ " is not a container");
		}
		
		isCollapsed_ = typeNode_.container.isCollapsed;
		autoChildMove_ = typeNode_.container.isAutoChildMove();
		linksArePartnerSensitive_ = typeNode_.container.linksArePartnerSensitive();
		processUncontainedNodes_ = typeNode_.container.processUncontainedNodes();
		skipInitialPartnerLinkCheck_ = typeNode_.container.skipInitialPartnerLinkCheck();
		includeGivenEdgesInPartnerLinkCheck_ = typeNode_.container.includeGivenEdgesInPartnerLinkCheck();
		
		// Both state types are looked up first; the one for the starting state is then overwritten
		// by the constructor argument.
		tpCollapsed_ = (JNetTypeNode) jnet_.getType("NODE", typeNode_.container.typeCollapsed);
		tpExpanded_ = (JNetTypeNode) jnet_.getType("NODE", typeNode_.container.typeExpanded);
		
		if (isCollapsed_)
		{
			tpCollapsed_ = typeExpanded;
		}
		else
		{
			tpExpanded_ = typeExpanded;
		}
	}
		
	/**
	 * Invalidates the contained-children data, so that it is
	 * fetched again via getContent() when next needed.
	 */
	public void invalidateContent()
	{
		// The children and the cached border-crossing links are dropped together.
		children_ = null;
		childLinksIn_ = null;
		childLinksOut_ = null;
	}
	

	private void ensureChildData()
	{
		if(children_ == null)
		{
			// The children stay null if the parent graph has no content for this container; every
			// later user must test for that.
			children_ = parent_.getContent(this);
		}

		if(children_ == null)
			// no content known
			return;
		
		if(childLinksIn_ == null)
		{
			/*
			 * Compute border crossing links
			 */
			Vector v = new Vector();
			for(int j = 0; j < children_.length; j++)
			{
				JNetEdge[] ej = parent_.getIncomingLinks(children_[j]);
				for(int i = 0; i < ej.length; i++)
				{
					// An incoming link counts as border-crossing only when its source sits in a
					// different container; sources outside any container are skipped.
					if(	ej[i].from_.node_.parentNode_ != null
						&&	!this.equals(ej[i].from_.node_.parentNode_))
					{
						v.add(ej[i]);
					}
				}
			}
			
			childLinksIn_ = (JNetEdgePic[])
				v.toArray(new JNetEdgePic[v.size()]);
		}
		
		if(childLinksOut_ == null)
		{
			Vector v = new Vector();
			for(int j = 0; j < children_.length; j++)
			{
				JNetEdge[] ej = parent_.getOutgoingLinks(children_[j]);
				for(int i = 0; i < ej.length; i++)
				{
					// Outgoing links without a target are skipped, as are targets outside any
					// container.
					if(		ej[i].to_ != null
						&& 	ej[i].to_.node_.parentNode_ != null
						&&	!this.equals(ej[i].to_.node_.parentNode_))
					{
						v.add(ej[i]);
					}
				}
			}
			
			childLinksOut_ = (JNetEdgePic[])
				v.toArray(new JNetEdgePic[v.size()]);
		}
	}
	

	/**
	 * The changeable branch is skipped when the children are unknown.
	 */
	protected void setupContainer()
	{
		ensureChildData();		
		calcBounds();

		// auto links: container changeable
		if(typeNode_.container.isChangeable && children_ != null)
		{
			JNetNode[] succs;

			for(int i = 0; i < children_.length; i++)
			{
				succs = parent_.getSuccessors(children_[i]);

				for(int j = 0; j < succs.length; j++)
				{
					// Create container edge only if the target node
					// is outside the container

					if(succs[j].parentNode_==null)
					{
						/*
						 * We have an edge to a node outside any container.
						 * Process it only if wanted.
						 */
						if(!processUncontainedNodes_)
							continue;
						else
						{
							// With processUncontainedNodes set, a successor outside every
							// container gets one implicit edge from this container, unless a link
							// already exists.
							JNetEdgePic alreadyExists =
								(JNetEdgePic) parent_.getLinkBetween(this, succs[j]);
							if(alreadyExists == null)
							{
								alreadyExists = createEdge(-1);
								alreadyExists.put(IMPLICITE, Boolean.TRUE);
								((JNetGraphPic)parent_).setLinkTo(alreadyExists, 
									(JNetSocketPic)((JNetNodePic)succs[j]).getSocket(-1,true));
							}
							continue;
						}
					}
					
					JNetNodePic targetContainer = 
						(JNetNodePic) succs[j].parentNode_;
					
					if(targetContainer == null) continue;
					if(equals(targetContainer)) continue;


					JNetEdgePic newEdge = (JNetEdgePic) 
						parent_.getLinkBetween(this, targetContainer);
						
					if(newEdge == null) 
					{
						// Without partner sensitivity no new edge is made, and only links that
						// already exist are reused.
						if(!linksArePartnerSensitive_)
						{
							continue;
						}
						newEdge = createEdge(-1);
						newEdge.put(IMPLICITE, Boolean.TRUE);
					}
					else
					{
						if(includeGivenEdgesInPartnerLinkCheck_)
						{
							newEdge.put(IMPLICITE, Boolean.TRUE);
						}
						// A reused edge has its path reset so it gets rerouted to the new
						// container bounds.
						newEdge.resetPath();
					}
					
					if(newEdge != null)
					{
						if(!skipInitialPartnerLinkCheck_)
							newEdge.setVisible(isCollapsed_ || targetContainer.isCollapsed_);
							
						if(newEdge.getTo() == null)
							((JNetGraphPic)parent_).setLinkTo(newEdge,
								(JNetSocketPic)targetContainer.getSocket(-1,true));
						
						if(newEdge.getTo() == null)
							System.out.println(" *** implct. edge w/o target: "+newEdge
								+", tgt cont: "+targetContainer);
					}
				}

				/*
				 * incoming edges only considered,
				 * if partner is outside
				 */
				if(processUncontainedNodes_)
				{
					succs = parent_.getPredecessors(children_[i]);
					for(int j = 0; j < succs.length; j++)
					{
						if(succs[j].parentNode_!=null) 
							continue;
						JNetEdgePic alreadyExists =
							(JNetEdgePic) parent_.getLinkBetween(succs[j], this);
							
						if(alreadyExists == null)
						{
							JNetTypeEdge et = getEdgeTypeForPlug(-1);
							alreadyExists = ((JNetNodePic)succs[j]).createEdge(-1, et);
							alreadyExists.put(IMPLICITE, Boolean.TRUE);
							((JNetGraphPic)parent_).setLinkTo(alreadyExists, 
								(JNetSocketPic)getSocket(-1,true));
						}
					}
				}
			}
		}
		
		// set the opposite state first, so that toggleState reaches the configured one
		if(typeNode_.container.isCollapsed)
		{
			isCollapsed_ = false;		
			toggleState();
		}
		else
		{
			isCollapsed_ = true;
			toggleState();
		}
	}

	/**
	 * Does nothing for an unknown or empty child list, so the bounds keep their old value.
	 */
	public void calcBounds()
	{
		Rectangle rect = new Rectangle(bounds_);
		
		ensureChildData();		

		if(children_ == null)
			return;

		if(children_.length < 1)
			return;

		if(isCollapsed_)
		{
			// use type size, centered on the old bounds
			Rectangle r0 = new Rectangle(rect);
			rect.width = typeNode_.shape.size.width;
			rect.height = typeNode_.shape.size.height;
			// Centers the type size on the old bounds, e.g. old width 200 and type width 100 give
			// x + 50.
			rect.x += (r0.width-rect.width)/2;
			rect.y += (r0.height-rect.height)/2;
		}
		else if(typeNode_.shape.size==null)
		{
			// bounds enclose all inner nodes

			rect.setBounds(0,0,0,0);
			for(int i = 0; i < children_.length; i++)
			{
				if(!children_[i].isVisible_)
					continue;
				// The first visible child starts the union, so an empty start rectangle at 0,0
				// cannot pull the bounds toward the origin.
				if(rect.isEmpty())
				{
					rect.setBounds(((JNetNodePic)children_[i]).bounds_);
				}
				else
					rect.add(((JNetNodePic)children_[i]).bounds_);
			}
			
			// When no child is visible, the bounds stay unchanged.
			if(rect.isEmpty()) return;

			// add insets
			Insets ins = typeNode_.container.insets;
			if(ins == null)
				ins = typeNode_.shape.border.insets;
				
			if(ins == null)
			{
				ins = new Insets(0,0,0,0);
				Dimension grid = ((JNetGraphPic)parent_).getGrid();
				if(grid != null)
				{
					// The container insets take precedence over the border insets. When both are
					// null the grid padding is used: grid width 10 and rect width 43 give (10-3)/2
					// = 3 on each side, so the total width is 49.
					ins.left = ins.right = 
						(grid.width-rect.width%grid.width)/2;
					ins.top = ins.bottom = 
						(grid.height-rect.height%grid.height)/2;
				}
			}
			rect.x -= ins.left;
			rect.y -= ins.top;
			rect.width += ins.left + ins.right;
			rect.height += ins.top + ins.bottom;
		}
		
		super.setBounds(rect, (short)-1);
	}
	
	/*
	 * COLLAPSE/EXPAND CONTAINER
	 */

	/**
	 * Set container to collapsed or expanded mode
	 * such that the respective collapse type is displayed
	 * or the respective expand type.
	 * 
	 * @return always null.
	 */
	protected JNetError toggleState()
	{
		isCollapsed_ = !isCollapsed_;
		ensureChildData();		
		JNetTypeNode tpn =
			isCollapsed_ ? tpCollapsed_ : tpExpanded_;

		if(typeNode_.container.isChangeable && tpn != null)
			setType(tpn);
		
		if(!typeNode_.container.isChangeable)
			// no inner structure shown
			return null;

		// make the containee visible/invisible
		if(children_ != null)
		{
			for(int i = 0; i < children_.length; i++)
			{
				// Nested containers are collapsed before being hidden, so they are collapsed again
				// when they next become visible.
				if(		isCollapsed_ 
					&&	children_[i].isContainer(0))
				{
					((JNetContainerNodePic)children_[i]).collapse();
				}

				((JNetNodePic)children_[i]).setVisible(!isCollapsed_, true);
			}
		}
		
		if(linksArePartnerSensitive_)
		{
			/*
			 * partner-sensitive container: update the visibility
			 * of implicit edges.
			 */
			for(int i = 0; i < jnEdges_.length; i++)
			{
				if(jnEdges_[i] != null)
				{
					if(		jnEdges_[i].to_ != null
						&&	Boolean.TRUE == jnEdges_[i].get(IMPLICITE))
					{
						// edges to a container
						if(isCollapsed_)
						{
							// show
							jnEdges_[i].setVisible(true);
						}
						else
						{
							// hide only if partner is expanded
							if(!((JNetNodePic)(jnEdges_[i].to_.node_)).isCollapsed_)
								jnEdges_[i].setVisible(false);
						}
					}
				}
			}

			// edges from a partner into a container
			JNetEdge[] ie = parent_.getIncomingLinks(this);
			for(int i = 0; i < ie.length; i++)
			{
				if(Boolean.TRUE == ie[i].get(IMPLICITE))
				{
					if(isCollapsed_)
					{
						ie[i].setVisible(true);
					}
					else
					{
						// hide only if partner is expanded
						if(!((JNetNodePic)(ie[i].from_.node_)).isCollapsed_)
							ie[i].setVisible(false);
					}
				}
			}
			
			for(int i = 0; i < sockets_.length; i++)
			{
				if(sockets_[i] != null)
					sockets_[i].testVisibility();
			}
		}
		
		// compute inner container link visibilities
		if(children_ != null)
		{
			// Runs only when the children are known, which is also when ensureChildData has filled
			// both link arrays.
			for(int i = 0; i < childLinksIn_.length; i++)
			{
				if(isCollapsed_)
				{
					// link is useless for collapsed container
					childLinksIn_[i].setVisible(false);
				}
				else
				{
					// link from a collapsed child container
					// should not be drawn because partner is
					// hidden.
					
					if(!((JNetNodePic)(childLinksIn_[i].from_.node_.parentNode_)).isCollapsed_)
						childLinksIn_[i].setVisible(true);
					else
						childLinksIn_[i].setVisible(false);
				}
			}
			
			for(int i = 0; i < childLinksOut_.length; i++)
			{
				if(isCollapsed_)
				{
					// link is useless for collapsed container
					childLinksOut_[i].setVisible(false);
				}
				else
				{
					// link to a collapsed child container
					// should not be drawn because partner is
					// hidden.
					
					if(!((JNetNodePic)(childLinksOut_[i].to_.node_.parentNode_)).isCollapsed_)
						childLinksOut_[i].setVisible(true);
					else
						childLinksOut_[i].setVisible(false);
				}
			}
		}
		
		// re-test visibility of all links
		((JNetGraphPic)parent_).testLinkVisibility();

		// recalc bounds
		calcBounds();

		return null;
	}

	/**
	 * Collapse container.
	 */
	public JNetError collapse()
	{
		if(isCollapsed_) return null;
		return toggleState();
	}
	
	/**
	 * Expand container.
	 */
	public JNetError expand(int level)
	{
		// The level argument is not used; only this container is expanded.
		if(!isCollapsed_)
			return null;
		else return toggleState();
	}
	
	public boolean isCollapsed()
	{
		return isCollapsed_;
	}
	
	/*
	 * CONTAINER
	 */


	/**
	 * Returns the direct children nodes of a container, including
	 * nested containers. Not recursive.
	 *
	 * @return contained nodes or null.
	 */
	public JNetNodePic[] getChildNodes()
	{
		return getChildNodes(false);
	}
	
	/**
	 * Returns the direct children nodes of a container.
	 *
	 * @param containersOnly If true, only children that are containers are returned.
	 * @return contained nodes or null.
	 */
	public JNetNodePic[] getChildNodes(boolean containersOnly)
	{
		ensureChildData();		

		if(children_ == null)
			return null;

		if(containersOnly)
		{
			Vector v = new Vector(children_.length);
			for(int i = 0; i < children_.length; i++)
				if(children_[i].isContainer(-1))
					v.add(children_[i]);
			return (JNetNodePic[])v.toArray(
				new JNetNodePic[v.size()]);
		}

		// Returns a copy typed as JNetNodePic, so callers can change the array without touching
		// the cache.
		return (JNetNodePic[])U.createArray(JNetNodePic.class, children_);
	}
	
	/**
	 * Returns children nodes of a container.
	 *
	 * @param levels Number of levels down. Use -1 for infinite.
	 * @param includeSelf If true, this container is the first entry.
	 * @param containersOnly If true, only children that are containers are returned.
	 * @return contained nodes.
	 */
	public JNetNodePic[] getChildNodes(int levels, boolean includeSelf, 
		boolean containersOnly)
	{
		ArrayList l = new ArrayList(10);
		if(includeSelf)
			l.add(this);
		getChildNodes(levels, containersOnly, l);
		return (JNetNodePic[])l.toArray(
			new JNetNodePic[l.size()]);
	}

	/**
	 * Recursive version of getChildNodes.
	 * @param levels number of levels, including this one. -1 means infinity.
	 */
	private void getChildNodes(int levels, boolean containersOnly, 
		ArrayList addTo)
	{
		// A negative level never reaches 0 by decrementing, so -1 recurses through every level.
		if(0 == levels)
			return;

		JNetNodePic[] children = getChildNodes(containersOnly);

		if(!U.isArray(children))
			return;

		for(int i = 0; i < children.length; i++)
		{
			addTo.add(children[i]);
			
			if(children[i] instanceof JNetContainerNodePic)
			{
				((JNetContainerNodePic)children[i]).getChildNodes(
						levels-1, containersOnly, addTo);
			}
		}
	}
	
	protected void setAutoChildMove(boolean b)
	{
		autoChildMove_ = b;
	}

	public boolean dragTo(int x, int y, boolean dryRun, short handle)
	{
		if(!dryRun && autoChildMove_)
		{
			// Handle 0 starts a drag and makes this container and all its descendants a move
			// group; handle 2 or higher ends it. Dry runs never change the group.
			if(handle == 0)
			{
				// drag start: attach all children as move group
				((JNetGraphPic)parent_).setMoveGroup(this, getChildNodes(-1, true, false));
			}
			else
			if(handle >= 2)
			{
				// release move group
				((JNetGraphPic)parent_).setMoveGroup(null, null);
			}
		}
		return super.dragTo(x, y, dryRun, handle);
	}

	protected void setLinksPartnerSensitive(boolean b)
	{
		linksArePartnerSensitive_ = b;
	}
	
	protected void processUncontainedNodes(boolean b)
	{
		processUncontainedNodes_ = b;
	}
}
