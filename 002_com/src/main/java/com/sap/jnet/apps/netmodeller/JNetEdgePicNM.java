/*
 * Draws and edits one net modeller edge, which runs from a plug port (from_) to an optional socket
 * port (to_). A selection test records which end port was hit in dragPort_. isDraggable, dragTo
 * and getStartPos then use that port to decide whether the free end or the start point follows the
 * mouse. buildPath turns the current start and end positions into a point array: two points for
 * straight lines, or extra orthogonal bend points chosen by how the port sides relate. setNodeTo
 * keeps the socket's edge list, the plug decoration and the plugged flag in step with the target.
 */
package com.sap.jnet.apps.netmodeller;

import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetNodeIO;
import com.sap.jnet.graph.JNetNodeIOPic;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetTypeEdge;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UG;
import com.sap.jnet.u.g.UGSelectable;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
*  Edge picture of the net modeller: an edge from a plug to a socket.
*/
public class JNetEdgePicNM extends JNetEdgePic {

	/**
	 * Port hit by the last testSelection call, or null when the hit was elsewhere; it is cleared
	 * when a drag ends with mode 2.
	 */
	private JNetNodeIOPic dragPort_; // determined for testSelection()/Dragging
	/**
	 * Socket index to restore, with -1 meaning none; JNetGraphPic.setLinkTo applies it to the old
	 * socket and resets it to -1.
	 */
	int oldIdx_ = -1;

/* -------------------------------------------------------------------------------
 * constructor
 */ 
protected JNetEdgePicNM(JNetTypeEdge type, JNetNodeIOPic plug, JNetNodeIOPic socket)
{
	super(type, plug, socket);
}

/* -------------------------------------------------------------------------------
 * public methods
 */ 
protected void incState(short attributeMask)
{
	super.incState(attributeMask);
}

public int getIndexInPlug () {
	return 0;
}

public int getIndexInSocket ()
{
	return 0;
}

public boolean isDraggable (int x, int y)
{	// prevent dragging if plugged
	// A plugged edge can be dragged only when the grabbed port has position mode 1; an unplugged
	// edge follows the superclass rule alone.
	return super.isDraggable(x,y) & 
	// exception: edge can be dragged on a port with position mode 1
		( ((dragPort_!=null) && (dragPort_.getPositionMode()==1)) ||
		 !isPlugged() );
}

public boolean isInDrag() 				{ return inDrag_; }
public boolean isTemporary()			{ return isTemporary_; }
public JNetNodeIOPic getDraggingPort()	{ return dragPort_; }

public boolean testSelection(UGSelectable.Selection sel)
{
	// Hits are tested in order: end ports, edge shape, selection area, then the visible labels;
	// the first hit wins.
	if (!isVisible_) return false;

	// do not use super-testSelection; check from and to ports first
	dragPort_ = getPortForPoint (sel.x, sel.y);
	// dragPort_ is assigned even when the test fails, so a miss clears the port from any earlier
	// hit.
	if (dragPort_ != null || gEdge_.contains (sel.x, sel.y))
		return returnTestSelection (sel);
	else
		if (rSelArea_.contains(sel.x, sel.y)) 
			return returnTestSelection(sel);
		// The label check runs only when neither the ports, the edge shape nor the selection area
		// contained the point.
		if (gLabels_!=null) {
			for (int i=0; i< gLabels_.length; i++) {
				if (gLabels_[i]!=null && gLabels_[i].isVisible() && gLabels_[i].getBounds().contains(sel.x,sel.y))
						return returnTestSelection(sel);
			}
		}
	return false;
}

public JNetNodeIOPic getPortForPoint (int x, int y)
{
	// from_ is checked first, so when both port bounds contain the point the plug port is
	// returned.
	Rectangle r = ((JNetNodeIOPic)from_).getBounds();
	if ((r!=null) && r.contains(x,y)) return (JNetNodeIOPic)from_;
	// to can be null
	r = (to_!=null) ? ((JNetNodeIOPic)to_).getBounds() : null;
	if ((r!=null) && r.contains(x,y)) return (JNetNodeIOPic)to_;
	return null;
}

public void setPortsVisible (boolean b)
{
	// The casts require the target to be a JNetSocketPicNM and the source a JNetNodeIOPicNM.
	if (to_!=null) ((JNetSocketPicNM)to_).getPortDeco().setVisible(b);
	if (from_!=null) ((JNetNodeIOPicNM)from_).getPortDeco().setVisible(b);
}

protected void setPlugged (boolean b)
{
	// The socket's port decoration is updated along with the edge so both show the same plugged
	// state.
	super.setPlugged(b);
	if (to_!=null)  ((JNetSocketPicNM)to_).getPortDeco().setPlugged(b);
}

public boolean dragTo(int x, int y, boolean doOffset, short mode)
{
	// Only mode 2 returns true and marks the edge dirty; every other mode moves geometry and
	// returns false.
	boolean accept = false;
	((JNetGraphPic)parent_).setDragMode(mode);
	dragMode_ = mode;

	// Any mode other than 2 counts as dragging, and the cached path is dropped so
	// getStartPos/getEndPos read the live gEdge_ positions.
	inDrag_ = (dragMode_ != 2);

	if (inDrag_) path_ = null;		// path is rebuilt while dragging

	// Grabbing the socket end in mode 0 unplugs the edge, so the end then follows the mouse
	// instead of the socket.
	if ((mode==0) && (dragPort_ != null) && !dragPort_.isPlug())
		setPlugged(false);

	// Mode 2 ends the drag: the graph and the edge reset their drag mode to -1 and the grabbed
	// port is forgotten.
	if (2 == mode) {
		accept = true;
		((JNetGraphPic)parent_).setDragMode((short)-1);
		dragMode_ = -1;
		dragPort_ = null;
	}
	else {
		// With doOffset, x and y are a displacement for the whole edge shape, not an absolute
		// position.
		if (doOffset)
			gEdge_.moveBy(x,y);
		else {
			// An unplugged edge moves its end point; a plugged one moves its start point, and each
			// is kept inside the node it belongs to.
			if (!isPlugged()) {
				Point pos = new Point(x,y);

			// do not allow end beyond the node borders
				if (to_!=null) {
					Rectangle bounds = to_.getNode().getBounds();
					// The point is clamped one pixel inside the node: with bounds x=10 and
					// width=50, x=5 becomes 11 and x=70 becomes 59.
					pos.x = Math.min(bounds.x + bounds.width-1, Math.max(bounds.x+1, pos.x));
					pos.y = Math.min(bounds.y + bounds.height-1, Math.max(bounds.y+1, pos.y));
				}
				gEdge_.setEndPos(pos.x,pos.y);	
			}
			else {
				Point pos = new Point(x,y);
			// do not allow start beyond the node borders
				Rectangle bounds = from_.getNode().getBounds();
				pos.x = Math.min(bounds.x + bounds.width-1, Math.max(bounds.x+1, pos.x));
				pos.y = Math.min(bounds.y + bounds.height-1, Math.max(bounds.y+1, pos.y));
				gEdge_.setStartPos(pos);	
			}
		}
	}
	// Only the finishing call in mode 2 marks the edge dirty.
	if (accept)
		setDirty();
	return accept;
}

public void invalidate()			{ setDirty(); }


/* -------------------------------------------------------------------------------
 * Graphics
 */ 
private boolean returnTestSelection(UGSelectable.Selection sel)
{		
	sel.parameter = "";
	return true;
}


public void draw(Graphics g, int img, boolean bWasChanged)
{
	draw (g, getStartPos(), img, false, bWasChanged);
}

public void draw(Graphics g, boolean bWasChanged)
{
	// call draw() in superclass
	super.draw(g, false);
}

public void drawInNavigationArea(Graphics g)
{
	// Nothing is drawn without a target, a target node, a visible target node, or when the type's
	// navigation setting hides the edge.
	if (to_ == null) return;
	if (to_.getNode() == null) return;
	if (!(to_.getNode().isVisible())) return;
	if ((typeEdge_.navigation!=null) && typeEdge_.navigation.getHide()) return;

	// The source port's index is passed as the image index.
	int img = from_.getIndex();
	draw (g, getStartPos(), img, true, false);
}

protected Point[] buildPath (Point endPos)
{
	// Draggers are kept only if their count still equals the number of bend points built below;
	// otherwise they are dropped after the switch.
	int draggerCount = 0;
	if (draggers_ != null) draggerCount = draggers_.length;
	boolean bent;
	int sideFrom, sideTo;
	boolean active = false;
	// The edge counts as active only when its socket is plugged and no drag is running; every bend
	// calculation below depends on this.
	if ((to_!=null) && !inDrag_) active = ((JNetNodeIOPic)to_).isPlugged();
	Point[] aP;

	Point startPos = from_.getPos();
	Point endToPos = new Point(endPos);

	if (getDeco(false)!=null) {
		correctArrowTip(endToPos, false, false);
	}

	// Shape 6 always gives a two-point line; shape 4 with a target also does, after the port sides
	// are stored as the edge's angles.
	if (6 == typeEdge_.shape) {
		aP = new Point[]{ startPos, endToPos };
	} else 

	if (4 == typeEdge_.shape && to_!=null) {
		gEdge_.setAngles(new int[] {from_.getSide(), to_.getSide()});
		aP = new Point[]{ startPos, endToPos };
	} else 

	{ // polygonal line
		// bend around the nodes if the ports are on the same side or a node lies between them
		bent = false;
		// Bending needs a shape other than 0 and an active edge: ports on the same side, or either
		// node overlapping the box spanned by the two ends (at least 1x1), force it.
		if (0 != typeEdge_.shape && active) {
			if (from_.getSide()==to_.getSide())  {
				bent = true;
			}
			else {
				Rectangle rectEdgeCore = new Rectangle(Math.max(1,Math.abs(startPos.x-endToPos.x)), Math.max(1,Math.abs(startPos.y-endToPos.y)));
				rectEdgeCore.setLocation(Math.min(startPos.x, endToPos.x), Math.min(startPos.y, endToPos.y));
				bent = ((to_.getNode().getBounds().intersects(rectEdgeCore)) || (from_.getNode().getBounds().intersects(rectEdgeCore)));
			}
		}

		boolean straight = !bent;
		// A bent edge stays non-straight while active or dragging, but any drag then forces a
		// straight line, so dragging always shows two points.
		if (isBent() && (active || inDrag_)) straight = false;
		if (inDrag_) straight = true; // drawn straight while dragging

		if (!straight) {
			boolean same = true;
			// A non-straight path is reached only when the edge is active, so to_ is never null
			// from here on; an inactive edge keeps same=true.
			if (active) same = UG.D4.areParallel(from_.getSide(),to_.getSide());

			// number of bending points
			int bendMode;
			// Bend count: not bent gives 2 for parallel sides and 1 otherwise; bent gives 2 for
			// the same side, 4 for opposite sides and 3 for perpendicular sides.
			if (!bent)
				bendMode = same ? 2 : 1;
			else if (same)
				bendMode = (from_.getSide()==to_.getSide()) ? 2 : 4;
			else
				bendMode = 3;

			JNetTypeEdge.BendingStrategy strategy = typeEdge_.getBendingStrategy();
			// Strategy 4 takes its point count from the type's bending strategy object and treats
			// the path as not bent.
			if (4 == getBendingStrategy()) {
				bent = false;
				bendMode = strategy.getNumPoints();
			}

			aP = new Point[2+bendMode];
			aP[0] = startPos;
			aP[aP.length-1] = endToPos;

			int sourceDistance = strategy.getSourceDistance();
			int targetDistance = strategy.getTargetDistance();
			int nodeDistance = strategy.getNodeDistance();
			sideFrom = from_.getSide();
			sideTo = to_.getSide();
			int bendingStrategy2 = getBendingStrategy();

			switch(bendMode) {
				case 1:
					// One corner: it copies the start and takes the end's x when the source side
					// is vertical, otherwise the end's y.
					aP[1] = new Point(startPos);

					if (UG.D4.isVertical(sideFrom))
						aP[1].x= endToPos.x;
					else
						aP[1].y= endToPos.y;
					break;

				case 2:
					aP[1] = new Point(startPos);
					aP[2] = new Point(endToPos);
					// Bent same-side case: both middle points go past both ends, e.g. side 0 with
					// start y 100, end y 120, distances 10 and 15 gives min(90,105)=90.
					if (bent) {
						switch(sideFrom) {
							case 0:
								aP[2].y = aP[1].y = Math.min(startPos.y - sourceDistance, endToPos.y - targetDistance);
								break;
							case 1:
								aP[2].x = aP[1].x = Math.max(startPos.x + sourceDistance, endToPos.x + targetDistance);
								break;
							case 2:
								aP[2].y = aP[1].y = Math.max(startPos.y + sourceDistance, endToPos.y + targetDistance);
								break;
							case 3:
								aP[2].x = aP[1].x = Math.min(startPos.x - sourceDistance, endToPos.x - targetDistance);
								break;
							default:
								break;
						}
						break;
					}
					// Strategy 0 offsets from the source, strategy 2 from the target, and any
					// other places the line midway: start x 20 and end x 80 give 50.
					if (UG.D4.isVertical(sideFrom)) {
						switch(bendingStrategy2) {
							case 0:
								if (sideFrom==1) aP[1].x = startPos.x + sourceDistance;
								else aP[1].x = startPos.x - sourceDistance;
								break;
							case 2:
								if (sideTo==1) aP[1].x = endToPos.x + targetDistance;
								else aP[1].x = endToPos.x - targetDistance;
								break;
							default: 
								aP[1].x= Math.min(startPos.x, endToPos.x) + Math.abs(startPos.x-endToPos.x)/2 ;
								break;
						}
						aP[2].x = aP[1].x;
					}
					else {
						switch(bendingStrategy2) {
							case 0:
								if (sideFrom==2) aP[1].y = startPos.y + sourceDistance;
								else aP[1].y = startPos.y - sourceDistance;
								break;
							case 2:
								if (sideTo==2) aP[1].y = endToPos.y + targetDistance;
								else aP[1].y = endToPos.y - targetDistance;
								break;
							default: 
								aP[1].y= Math.min(startPos.y, endToPos.y) + Math.abs(startPos.y-endToPos.y)/2 ;
								break;
						}
						aP[2].y = aP[1].y;
					}
					// The strategy object adjusts the points unless strategy 1 is used without
					// layered bending.
					if ((bendingStrategy2 != 1) || isBendingLayered()) applyBendingStrategy(aP);

					break;

				case 3:
					aP[1] = new Point(startPos);
					aP[3] = new Point(endToPos);
					// Two stubs leave source and target by their distances, and the middle corner
					// joins them at right angles.
					if (UG.D4.isVertical(sideFrom)) {
						if (1 == sideFrom) aP[1].x += sourceDistance; else aP[1].x -= sourceDistance;
						if (2 == sideTo) aP[3].y += targetDistance; else aP[3].y -= targetDistance;
						aP[2] = new Point(aP[1]);
						aP[2].y =  aP[3].y;
					}
					else {
						if (2 == sideFrom) aP[1].y += sourceDistance; else aP[1].y -= sourceDistance;
						if (1 == sideTo) aP[3].x += targetDistance;
						else						aP[3].x -= targetDistance;
						aP[2] = new Point(aP[1]);
						aP[2].x =  aP[3].x;
					}
					break;

				case 4:  // around the source node
					// Routes around the source node: the stubs leave both ports, and a middle line
					// runs between them past the node.
					Rectangle rectFrom = ((JNetNodePic)from_.getNode()).getBounds();
	
					aP[1] = new Point(startPos);
					aP[4] = new Point(endToPos);
					if (UG.D4.isVertical(sideFrom)) {
						if (1 == sideFrom) aP[1].x += sourceDistance; else aP[1].x -= sourceDistance;
						if (1 == sideTo) aP[4].x += targetDistance; 
						else     aP[4].x -= targetDistance;
						// if the middle runs through the source node, pass below or above it
						int middle = Math.min(startPos.y, endToPos.y) + Math.abs(startPos.y-endToPos.y)/2;
						// If the middle line falls inside the node's span widened by nodeDistance,
						// or strategy is 0, it moves past the node.
						int donorLineY = rectFrom.y-nodeDistance, donorLineYEnd = rectFrom.y+rectFrom.height+nodeDistance;
						if (((middle > donorLineY) && (middle < donorLineYEnd)) || 
							(bendingStrategy2 == 0)) 
						{
							// Example: node y 100, height 40, nodeDistance 10 gives the band
							// (90,190); start y 120 and end y 160 give middle 140, so it moves to
							// 150.
							if (endToPos.y > startPos.y)
								middle = rectFrom.y + rectFrom.height + (nodeDistance);
							else 
								middle = (rectFrom.y - (nodeDistance+1));
						}
						aP[2] = new Point(aP[1]);
						aP[2].y =  middle; 
						aP[3] = new Point(aP[4]);
						aP[3].y = aP[2].y;
					}
					else {
						if (2 == sideFrom) aP[1].y += sourceDistance; else aP[1].y -= sourceDistance;
						if (2 == sideTo) aP[4].y += targetDistance;
						else											aP[4].y -= targetDistance;
						// if the middle runs through the source node, pass right or left of it
						int middle = Math.min(startPos.x, endToPos.x) + Math.abs(startPos.x-endToPos.x)/2;
						int donorLineX = rectFrom.x-nodeDistance, donorLineXEnd = rectFrom.x+rectFrom.width+nodeDistance;
						if (((middle > donorLineX) && (middle < donorLineXEnd)) || 
							(bendingStrategy2 == 0))
						{
							if (endToPos.x > startPos.x)
								middle = rectFrom.x + rectFrom.width + (nodeDistance);
							else
								middle = (rectFrom.x - (nodeDistance+1));
						}
						aP[2] = new Point(aP[1]);
						aP[2].x = middle; 
						aP[3] = new Point(aP[4]);
						aP[3].x = aP[2].x;
					}
				break;

				default:
					break;
			}

			// number of draggers must match the number of bending points
			if ((draggers_ != null) && (aP.length-2 != draggerCount)) draggers_ = null;
		}
		else { // not bent
			aP = new Point[2];
			aP[0] = startPos;
			aP[1] = endToPos;
		}
	} // polygonal line
	return aP;
}

public Point getDefaultEndPos(int index)
{
	// The default free end lies 8 pixels plus the plug size out from the source port, on the
	// port's side: 0 up, 1 right, 2 down, 3 left.
	Point endPos = from_.getPos();
	int delta = 8;
	// validatePlug runs before dimPlug_ is read.
	validatePlug();

	switch(from_.getSide()) {
		case 0:
			endPos.y -= delta+dimPlug_.height;
			break;
		case 1:
			endPos.x += delta+dimPlug_.width;
			break;
		case 2:
			endPos.y += delta+dimPlug_.height;
			break;
		case 3:
			endPos.x -= delta+dimPlug_.width;
			break;
		default:
			break;
	}

	return endPos;
}

/**
	return the end/target/to-position of the edge;
*/
protected Point getEndPos()
{
	// A path stored from data with at least one point takes precedence over any computed position.
	if (plugPosSetInData_ && U.isArray(path_, 1,-1))
		return path_[path_.length-1];
	else {
		Point pos;
		// While an unplugged edge is dragged the end follows gEdge_; otherwise it is the socket
		// position, or the default end when there is no target.
		if (inDrag_ && !isPlugged())
			pos = gEdge_.getEndPos();
		else	
			pos = (to_ == null) ? getDefaultEndPos(from_.getIndex()) : 
						((Node)to_.getNode()).getSocketPos(to_.getIndex(), to_.getSide());
		
		// shift pos by the node distance of the plug
		if ((to_ != null) && (gPlug_ != null)) {
			// The position is shifted by the plug's node distance only when the edge has a target
			// and a plug shape.
			validatePlug();
			gPlug_.translateForNodeDistance(pos, false);
		}
		return pos;
	}
}

/**
	return the start/from-position of the edge;
*/
protected Point getStartPos() 
{
	// Once the plug end has been grabbed, the start follows gEdge_, which dragTo moves, instead of
	// the source port.
	if (plugPosSetInData_ && U.isArray(path_, 1,-1))
		return path_[0];
	else
		return ((dragPort_!=null) && dragPort_.isPlug()) ? gEdge_.getStartPos() : from_.getPos();
}

/* -------------------------------------------------------------------------------
 * Model
 */ 

public void setNodeTo(JNetNodeIO node)
{
	// An unchanged side of the source is kept when node is null; a new socket makes the plug face
	// the side opposite that socket.
	int sideFrom = from_.getSide();

	// remove old to from list
	if ((to_!=null) && !to_.equals(node)) {
		((JNetSocketPicNM)to_).removeEdge(this);
		((Node)to_.getNode()).removePort((JNetSocketPicNM)to_);
	}
	// add to to list
	if (node != null) {
		((JNetSocketPicNM)node).addEdge(this);
		((JNetSocketPicNM)node).invalidate(false);
		sideFrom = UG.D4.getOpposedSide(node.getSide());
	}
	to_ = node;
	// A rotating target decoration is not turned to a fixed direction here.
	if ((gPlug_ != null) && !typeEdge_.decoTarget.rotate) {
		gPlug_.setDirection4(sideFrom);
		validatePlug();
	}
	// The plugged state follows whether a target is set, and the path is reset so it is rebuilt
	// for the new ends.
	setPlugged(to_ != null);
	resetPath(); // invalidate path is needed
}

void setTo(JNetNodeIO node)
{
	// setTo and setFrom assign the end only, without the socket, decoration and path updates of
	// setNodeTo.
	to_ = node;
}
void setFrom(JNetNodeIO node)
{
	from_ = node;
}


} // class JNetEdgePicNM
