/*
 * Extends the graph picture with editor node types, nesting of view nodes inside container nodes,
 * and editor-specific events. The constructor loads settings into props, and createNode picks the
 * node class from the type name. After a layout change of a ViewNode, fireEvent calls
 * updateContainers, which diffs the new containment tree against the one kept in tContainment_. It
 * then dispatches Events for nodes whose container changed and for nodes that overlap the moved
 * one. The active port, active label and highlighted container label are shared state read by the
 * mouse and popup handlers; setting a port or a label clears the other.
 */
package com.sap.jnet.apps.wined;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;
import com.sap.jnet.JNetEvent;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraphChangeEvent;
import com.sap.jnet.graph.JNetGraphComponent;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.graph.JNetNodeIOPic;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.graph.JNetSocketPic;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTree;
import com.sap.jnet.u.g.UGLabel;
import com.sap.jnet.u.g.UGSelectable;
import com.sap.jnet.u.g.UGSelectionManager;
import com.sap.jnet.u.g.UGSelectionObject;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JComponent;

/**
 * Node factory, container handling and event management for the graph.
 */
public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic {


	private static final String
		PREFIX_VIEW = "WE.Node.View"
	;

	private static final String
		PREFIX_PLUG = "WE.Node.Plug"
	;

	Props props = new Props();

	public JNetGraphPic(JNet net) {
		super(net);
		ViewNode.initClass(net);
		// Props reads its settings from this element; any key missing there falls back to its
		// default.
		UDOMElement data = net.getData().getDOMElement(0,0);
		props.fromDOMElement(data);
	}

	/**
	 * The class is chosen by type-name prefix, e.g. a type named "WE.Node.View..." yields a
	 * ViewNode and "WE.Node.Plug..." a PlugNode; any other name gets the base node.
	 */
	protected JNetNodePic createNode(JNetTypeNode type) {
		JNetNodePic ret = null;
		if (type.tname.startsWith(PREFIX_VIEW)) {
			ret = new ViewNode(this, type);
		}
		else if (type.tname.startsWith(PREFIX_PLUG)) {
			ret = new PlugNode(this, type);
		}
		else {
			ret = super.createNode(type);
		}
		return(ret);
	}

	/**
	 * When the base method yields a ViewNode, that node also reads its own settings from the same
	 * element.
	 */
	protected JNetNodePic createNode(UDOMElement e) {
		JNetNodePic ret = super.createNode(e);
		if (ret instanceof ViewNode) ((ViewNode) ret).fromDOMElement(e);
		return(ret);
	}

	/**
	 * The base event is fired first; only LAYOUT_CHANGED on a ViewNode gets extra handling.
	 */
	protected void fireEvent(int id, JNetGraphComponent ugo) {
		super.fireEvent(id, ugo);
		switch (id) {
			case JNetGraphChangeEvent.LAYOUT_CHANGED: {
				if (ugo instanceof ViewNode) {
					ViewNode node = ((ViewNode) ugo);
					// Parent and container id are captured before updateContainers can change
					// them, so old and new can be compared.
					ViewNode oldP = (ViewNode) node.getParentNode();
					String cid = node.getContainerID();
					// Each difference between the previous and the new containment tree yields one
					// Event with id 0, and each moved node's sizeable flag is set.
					UTree.Difference[] elp = updateContainers();
					if (U.isArray(elp)) {
						for (int i = 0; i < elp.length; ++i) {
							ViewNode n = (ViewNode) elp[i].getNewParent();
							// a node placed inside a container is not sizeable
							if (n != null && n.isContainer()) ((ViewNode) elp[i].getNode()).setSizeable(false);
							else ((ViewNode) elp[i].getNode()).setSizeable(true);
							// An id-0 Event carries the node, its old parent, its new parent and
							// its container id.
							jnet_.getEventManager().dispatchEvent(jnet_,
								new Event(
									jnet_, 0,
									((ViewNode) elp[i].getNode()),
									((ViewNode) elp[i].getOldParent()),
									((ViewNode) elp[i].getNewParent()),
									((ViewNode) elp[i].getNode()).getContainerID()
								)
							);
						}
					}
					else {
						// With no tree difference, a changed container id of the moved node alone
						// still triggers an id-0 Event.
						String cidNew = node.getContainerID();
						if (!U.equals(cid, cidNew)) {
							ViewNode newP = (ViewNode) node.getParentNode();
							jnet_.getEventManager().dispatchEvent(jnet_,
								new Event(
									jnet_, 0, node, oldP, newP, cidNew
								)
							);
						}
					}
					// Overlap here means full containment either way, e.g. bounds (0,0,10,10) and
					// (2,2,5,5) match, while a partial overlap does not.
					if (!node.isContainer()) {
						// collect non-container view nodes overlapping this one
						ArrayList dups = new ArrayList();
						Rectangle bn = node.getBounds();
						JNetNode[] nodes = getNodes();
						for (int i = 0; i < nodes.length; ++i) {
							if (nodes[i] != null     &&
								nodes[i] instanceof ViewNode   &&
								nodes[i] != ugo       &&
								!((ViewNode) nodes[i]).isContainer()) {
									Rectangle bni = nodes[i].getBounds();
									if (bni.contains(bn) || bn.contains(bni)) {
										dups.add(nodes[i]);
									}
							}
						}
						if (dups.size() > 0) {
							// An id-2 Event carries this graph, the moved node and the list of
							// overlapping nodes.
							jnet_.getEventManager().dispatchEvent(jnet_,
								new Event(	jnet_, 2, this, node, dups)
							);
						}
					}
				}
				break;
			}
		}
	}

	protected void setLinkTo(JNetEdgePic ab, JNetSocketPic port, boolean dfdb) {
		super.setLinkTo(ab, port, dfdb);
	}

	public void fromDOMElement(UDOMElement data) {
		super.fromDOMElement(data);
		updateContainers();
	}

	/**
	 * True only for index 24; PlugNode uses this to decide whether to start an edge.
	 */
	boolean inEdgeCreation(int x) {
		return(24 == x);
	}

	/**
	 * The containment tree from the last update; it starts as null, so the first diff is taken
	 * against null.
	 */
	private UTree tContainment_=null;

	/**
	 * Invalidates every container, then walks the z-order from its last entry to its first, so
	 * that order decides which container claims a node first. A node is added when it has no
	 * container id yet and the container's testChild returns a positive value. Returns the changes
	 * against the previous tree.
	 */
	private UTree.Difference[] updateContainers() {
		UTree containers = new UTree(true, true, aNodes_.size());
		// The node list's backing array is read directly; only indices below aNodes_.size() are
		// used.
		JNetNodePic[] dp = (JNetNodePic[]) aNodes_.elementData;

		// invalidate containers:
		for (int i = 0; i < aNodes_.size(); ++i) {
			if (dp[i] != null && dp[i] instanceof ViewNode &&
			    ((ViewNode) dp[i]).isContainer()) {
				((ViewNode) dp[i]).invalidateContent();
			}
		}

		// sequence in which to handle the containers:
		JNetGraphComponent[] zOrder = getZOrder(false);
		// Falls back to the other z-order when the first call returns null.
		if (zOrder == null) zOrder = getZOrder(true);

		for (int i = zOrder.length - 1; i >= 0; --i) {
			if ((zOrder[i] != null           ) &&
				  (zOrder[i] instanceof ViewNode  ) &&
					((ViewNode) zOrder[i]).isContainer()) {
					for (int j = 0; j < aNodes_.size(); ++j) {
						if ((dp[j]                          != null           ) &&
						    (dp[j]                          instanceof ViewNode) &&
						    (zOrder[i]                      != dp[j]          ) &&
						    (((ViewNode) dp[j]).getContainerID() == null          ) &&
						    // first come, first served: nodes already in a container are skipped
						    (((ViewNode) zOrder[i]).testChild((ViewNode) dp[j], true) > 0)){
						    	((ViewNode) zOrder[i]).addChildNode((ViewNode) dp[j]);
						    	containers.addNode(zOrder[i], dp[j], true);
						    	// A container with no parent node is hung under the tree's null
						    	// root.
						    	if (((ViewNode)zOrder[i]).getParentNode() == null) containers.addNode(null, zOrder[i], true);
						}
					}
			}
		}
		setInvalid(10);
		// The new tree is stored after diffing, so the next call reports only changes made after
		// this one.
		UTree.Difference[] ret = containers.getChanges(tContainment_);
		tContainment_ = containers;

		return(ret);
	}

	public void setComponent(JComponent c) {
		super.setComponent(c);
		// The drawing area forwards its mouse presses to this graph's mousePressed.
		if (null != comp_) ((JNcDrawingArea) comp_).setMouseListener(this);
	}

	// **********************************************************************************************************

	private boolean hadSelection_ = false;

	/**
	 * A mouse listener routine.
	 * Resets the selection for active ports and labels, reports a press on the
	 * selected object as a double click and reports deselection.
	 * @param m The mouse event.
	 */
	public void mousePressed(MouseEvent m) {

		// Read before any reset, so it reflects the selection as it was before this press.
		UGSelectable selo = selMan_.getSingleSelection();

		if (activeLabel_ != null) {
			selMan_.reset(false);
		}

		if (activePort_ != null) {
			selMan_.reset(false);
		}

		if (selo != null && activePort_ == null) {
			UGSelectable.Selection csel = selMan_.getLastCheckedSelection();
			// The code is 1000 for a node and 1002 for any other component; the checked parameter,
			// if any, is passed along.
			if (selo.testBounds(csel.x, csel.y)) {
				// a press on the selected object is reported as a double click
				JNetEvent ev = new JNetEvent(jnet_,
					(selo instanceof JNetNode) ? 1000 : 1002,
						(JNetGraphComponent) selo,
						(csel != null) ? new String[] {csel.parameter} : null
					);
				jnet_.getEventManager().dispatchEvent(jnet_, ev);
			}
		}

		if (selo == null) {
			selMan_.reset(false);
			// An id-3 Event is sent only when the previous press left a selection, port or label
			// active and this press leaves none.
			if (hadSelection_ && activePort_ == null && activeLabel_ == null) {
				jnet_.getEventManager().dispatchEvent(jnet_,
					new Event(jnet_, 3)
				);
			}
		}

		// Remembered for the next press, to decide whether an id-3 Event is due.
		hadSelection_ = (null != selo) || (activePort_ != null) || (activeLabel_ != null);
		((JNcDrawingArea)comp_).checkCommands();
	}

	/**
	 * Always returns false; its only effect is clearing the active port and label after a SELECT
	 * command.
	 */
	public boolean selectionChanged(UGSelectionManager m) {
		boolean ret = false;
		Object oo = m.popSelectionOriginator();
		// A SELECT command clears both the active port and the active label.
		if (oo != null && (oo instanceof JNetCommand) && ((JNetCommand) oo).getIndex() == JNetCommand.SELECT) {
			setActivePort(null);
			setActiveLabel(null);
		}

		return(ret);
	}

	// ******************************************** Repaint clipping **********************************************

	private Rectangle decBounds_ = new Rectangle(0,0,0,0);

	/**
	 * Repaints the active label, or else the active port's object, including its selection
	 * decoration; decBounds_ is reused to avoid allocating.
	 */
	private void testRepaint() {
		if (activePort_ == null && this.activeLabel_ == null) return;
		UGSelectionObject fr = this.activeLabel_ != null ? this.activeLabel_ : activePort_.getUGO();
		fr.getBounds(decBounds_);
		fr.addSelectionDecoToBounds(decBounds_);
		comp_.repaint(decBounds_);
	}

	// **********************************************************************************************************

	/**
	 * Active port framework.
	 */
	private ViewNode.Port activePort_ = null;

	/**
	 * On a change, the old port's area is repainted before the switch and the new one's after;
	 * setting the same port again repaints nothing.
	 */
	void setActivePort(JNetNodeIOPic p) {
		boolean sync = (p != activePort_);
		if (sync) testRepaint();
		activePort_ = (ViewNode.Port) p;
		if (activePort_ != null) {
			// Port and label are mutually exclusive; clearing the label with null ends there, as
			// setActiveLabel(null) calls nothing back.
			if (activeLabel_ != null) setActiveLabel(null);
			if (sync) testRepaint();
		}
	}

	JNetNodeIOPic getActivePort() {
		return(activePort_);
	}

	boolean isActivePort(JNetNodeIOPic p) {
		// A null argument always yields false, even when no port is active.
		return(p != null ? (p == activePort_) : false);
	}

	// **********************************************************************************************************

	/**
	 * Active label framework.
	 */
	private UGLabel activeLabel_ = null;

	/**
	 * Mirrors setActivePort: repaint old, switch, clear the port and repaint the new label.
	 */
	void setActiveLabel(UGLabel l) {
		boolean sync = (l != activeLabel_);
		if (sync) testRepaint();
		activeLabel_ = l;
		if (activeLabel_ != null) {
			setActivePort(null);
			if (sync)	testRepaint();
		}
	}

	UGLabel getActiveLabel() {
		return(activeLabel_);
	}

	boolean isActiveLabel(UGLabel p) {
		return(p != null ? (p == activeLabel_) : false);
	}

	// **********************************************************************************************************

	private UGLabel contHi_ = null;

	/**
	 * The old label's frame is reset and the new one gets the high frame; the repainted area is
	 * the new label's bounds, or the old label's when clearing with null.
	 */
	void highlightContainer(UGLabel f) {
		UGLabel clp = contHi_;
		if (f != null) clp = f;
		boolean sync = !U.equals(f, contHi_);
		if (   sync  &&   contHi_ != null) contHi_.setSelectionFrame(ViewNode.frContainerLabel_ );
		contHi_ = f;
		if (   sync  && contHi_ != null) {
		    contHi_.setSelectionFrame(ViewNode.frContainerLabelHigh_);
		}
		if (sync && clp != null) comp_.repaint(clp.getBounds());
	}

  boolean isHighlightedContainer(UGLabel p) {
	  // A null argument always yields false.
	  return(p != null ? (p == contHi_) : false);
	}

	// **********************************************************************************************************

	UDOMElement getPopupXMLForPoint(Point p) {

		// The active label's owner is taken after the port's XML and so wins; with neither, a
		// single selected ViewNode supplies the menu, otherwise null is returned.
		UDOMElement ret = null;

		if (activePort_ != null) {
			ret = activePort_.getPopupXML();
		}
		if (activeLabel_ != null) {
			ret = (UDOMElement) activeLabel_.getOwner();
		}

		if (ret == null) {
			UGSelectable sel = selMan_.getSingleSelection();
			if (sel != null && sel instanceof ViewNode) {
				ret = ((ViewNode) sel).getPopupXMLForPoint(p);
			}
		}

		return(ret);

	}


	// **********************************************************************************************************


}
