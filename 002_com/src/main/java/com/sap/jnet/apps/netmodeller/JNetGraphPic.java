/*
 * Adapts the graph picture to the net modeller: it creates Node pictures and manages links whose
 * target is a JNetSocketPicNM. It fires change events for added, removed and re-linked edges,
 * skipping temporary edges. Hit tests for nodes, sockets and ports walk the z-order from top to
 * bottom. Set corrected coordinates replace the event position in each of these tests.
 */
package com.sap.jnet.apps.netmodeller;

import com.sap.jnet.JNet;
import com.sap.jnet.graph.JNetEdge;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraphChangeEvent;
import com.sap.jnet.graph.JNetGraphComponent;
import com.sap.jnet.graph.JNetNodeIO;
import com.sap.jnet.graph.JNetNodeIOPic;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.graph.JNetSocketPic;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.UQueue;
import com.sap.jnet.u.xml.UDOMElement;

/**
*	extends com.sap.jnet.graph.JNetGraphPic for the net modeller.
*
*	@see		com.sap.jnet.graph.JNetGraphPic
*/
public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic {

/**
 * Corrected hit coordinates; when correctedX_ is not -1, both values replace the event position in
 * every point search.
 */
int correctedX_=-1, correctedY_=-1;


public JNetGraphPic(JNet jnet)
{
	super(jnet);
}


protected JNetNodePic createNode (JNetTypeNode node)
{
	Object nodeTypeConfig = null;

	return new Node(this, node);
}

public void fromDOMElement(UDOMElement elem)
{
	super.fromDOMElement(elem);
}

protected void setPlugTo(JNetEdgePic dette, JNetNodeIOPic neuKnoten)
{
	JNetNodeIO altKnoten = dette.getFrom();

	// The old plug is captured first so the LINK_CHANGED event can report it.
	dette.setNodeFrom(neuKnoten);

	fireEvent(new JNetGraphChangeEventNM(jnet_, JNetGraphChangeEvent.LINK_CHANGED,
										this, dette, new Object[] { altKnoten }));
}


/** protected method used to fire the events...
*/
protected void fireEvent(JNetGraphChangeEvent evt)
{
	super.fireEvent(evt);
}

protected void setLinkTo(JNetEdgePic edge, JNetSocketPic neuKnoten, boolean blFitRectAndLayout)
{
	JNetNodeIO altKnoten = edge.getTo();
	// A saved socket index is restored on the old socket before the edge moves, then cleared.
	int idx = ((JNetEdgePicNM)edge).oldIdx_;
	boolean bChanged = false;
	if (idx != -1) {
		((JNetSocketPicNM)altKnoten).changeIndexTo(idx);
		((JNetEdgePicNM)edge).oldIdx_ = -1;
	}

	// An edge without a target is given one directly before it is added, so getTo() is not null
	// when the link is registered.
	if (neuKnoten!=null)
		neuKnoten.setTemporary(false);
	// added to the link list if not yet linked
	if (edge.getTo()==null) {
		if (neuKnoten!=null) {
			((JNetEdgePicNM)edge).setTo(neuKnoten);
			super.addLink(edge);
		}
	}
	else {
		// Removing the target of a linked edge drops the link; replacing it with another socket is
		// reported as LINK_CHANGED with the old socket.
		if (neuKnoten==null) {
			super.removeLink(edge);
			edge.resetPath(); 
		}
		else
			bChanged = true;
	}
	edge.setNodeTo(neuKnoten);

	if (bChanged)
		fireEvent(new JNetGraphChangeEventNM(jnet_, JNetGraphChangeEvent.LINK_CHANGED,
										this, edge, new Object[] { altKnoten }));
 	// Collapse/expand and layout run only outside graph construction and when the caller asks for
 	// them.
 	if (!inGraphConstruction_ && blFitRectAndLayout) {
 		if (autoCollapseExpand_)	checkCollapseExpand();
 		if (autoLayout_) 			doLayout();
	}
}
 	
/** convenience method to remove a <code>JNetEdge</code> from this graph. */
public void removeLink(JNetEdge edge)
{
	aLinks_.remove(edge);
	setInvalid();

	// Temporary edges leave the list silently; others report their target socket in LINK_REMOVED.
	if (!((JNetEdgePicNM)edge).isTemporary())
		fireEvent(new JNetGraphChangeEventNM(jnet_, JNetGraphChangeEvent.LINK_REMOVED,
											 this, edge, new Object[] { edge.getTo() }));
}

public boolean addLink(JNetEdge edge, boolean blFireEvent, UQueue evtPutInQueue)
{
	// An edge is rejected when either end is missing, when it is already listed, or when an
	// IllegalArgumentException is handed to jnet_.
	if ((edge.getTo() == null) || (edge.getFrom() == null)) return false;

	if (aLinks_.contains(edge))
		return false;

	if (blFireEvent)
		checkID(edge);

	try {

		aLinks_.add(edge);
		setInvalid();

		if (blFireEvent && !((JNetEdgePicNM)edge).isTemporary()) {
			JNetGraphChangeEventNM evt = new JNetGraphChangeEventNM(jnet_, JNetGraphChangeEvent.LINK_ADDED, this, edge);
			// With a queue the event is stored for later instead of being fired now.
			if (evtPutInQueue == null)
				fireEvent(evt);
			else
				evtPutInQueue.add(evt);
		}
	}
	catch(IllegalArgumentException ex) {
		jnet_.handleException(ex);
		return false;
	}
	return true;
}



/** find the <code>NodePic</code>: the topmost visible <code>NodePic</code> that 
	contains the point <code>(x,y)</code>.
	@param xEvt0	x of the point to test
	@param yEvt0	y of the point to test
	@param pic <code>NodePic</code> to exclude from the search, or to search below (may be null)
	@param blParentOnly	if true, only <code>pic</code> itself is skipped
	@return the <code>NodePic</code> found; or null; if not found */   
public JNetNodePic getNodeForPoint(int xEvt0, int yEvt0, JNetNodePic pic, boolean blParentOnly)
{
	int xEvt=xEvt0, yEvt=yEvt0;

	if (correctedX_ != -1) {
		xEvt = correctedX_;
		yEvt = correctedY_;
	}

	int startIdx;
	ensureZOrder();
	JNetGraphComponent[] zOrder = getZOrder(false);

	startIdx = zOrder.length-1;
	// If pic is not in the z-order, startIdx ends at -1 and no node is searched; with pic at index
	// 3 of 5, the search starts at 2.
	if ((pic != null) && !blParentOnly) {
		// search only below pic in z-order
		for (; startIdx>=0; startIdx--) {
			if (zOrder[startIdx] instanceof JNetNodePic) {
				if (pic.equals(zOrder[startIdx])) {
					startIdx--;
					break;
				}
			}
		}
	}

	for (int i= startIdx; i>=0; i--) {
		if (zOrder[i].isVisible() && zOrder[i] instanceof JNetNodePic) {
			if ((blParentOnly && (pic != null) && pic.equals(zOrder[i])) || !zOrder[i].isVisible())
				continue;

			JNetNodePic nodePic = (JNetNodePic)zOrder[i];
			if (nodePic.getOuterBounds().contains(xEvt,yEvt))
				return nodePic;
		}
	}

	return null;
}

public JNetSocketPic getSocketForPoint(int xEvt0, int yEvt0)
{
	int xEvt=xEvt0, yEvt=yEvt0;

	if (correctedX_ != -1) {
		xEvt = correctedX_;
		yEvt = correctedY_;
	}

	JNetSocketPic sock=null;
	if (!isValid_[10])
		ensureZOrder();
	JNetGraphComponent[] zOrder = getZOrder(false);

	for (int i= zOrder.length-1; i>=0; i--)
		if ((zOrder[i].isVisible()) && (zOrder[i] instanceof JNetNodePic)) {
			// The topmost visible node that reports a socket wins; each node is cast to Node, so
			// z-order nodes must be Node instances.
			if ((sock = ((Node)zOrder[i]).getSocketForPoint(xEvt, yEvt)) != null)
				return sock;
		}

	return null;
}

/**
 * Works like getSocketForPoint for any port; blParentOnly is passed through to each Node.
 */
public JNetNodeIOPic getPortForPoint(int xEvt0, int yEvt0, boolean blParentOnly)
{
	int xEvt=xEvt0, yEvt=yEvt0;

	if (correctedX_ != -1) {
		xEvt = correctedX_;
		yEvt = correctedY_;
	}

	JNetNodeIOPic port=null;
	if (!isValid_[10])
		ensureZOrder();
	JNetGraphComponent[] zOrder = getZOrder(false);

	for (int i= zOrder.length-1; i>=0; i--)
		if ((zOrder[i].isVisible()) && (zOrder[i] instanceof JNetNodePic)) {
			if ((port = ((Node)zOrder[i]).getPortForPoint(xEvt, yEvt, blParentOnly)) != null)
				return port;
		}

	return null;
}

public void setDragMode(short mode)
{
	dragMode_ = mode;
}

}
