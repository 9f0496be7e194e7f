package com.sap.jnet.layout.y;

import y.base.DataProvider;
import y.base.Node;
import y.base.NodeCursor;
import y.base.NodeList;
import y.base.NodeMap;
import y.geom.YPoint;
import y.layout.LayoutGraph;
import y.layout.hierarchic.AbstractDrawer;
import y.layout.hierarchic.Drawer;
import y.layout.hierarchic.MedianLinearSegmentDrawer;
import y.util.D;

/**
 * Drawer for trees; graphs that are not trees are passed on to an alternative drawer.
 */
class MyTreeDrawer extends AbstractDrawer {

    /** Non-tree graphs are drawn using this drawer */
    private Drawer alternative = new MedianLinearSegmentDrawer();

    /** Construct a MyTreeDrawer */
    public MyTreeDrawer () { }

    /**
     * Sets the minimum distance between an edge and all of its neighbor nodes.
     * @param d The minimum distance in drawing coordinates.
     */
    public void setMinimalEdgeDistance(double d) {
	// Forwarded so the fallback drawer spaces edges the same way when the graph turns out not to
	// be a tree.
	super.setMinimalEdgeDistance(d);
	alternative.setMinimalEdgeDistance(d);
    }

    /**
     * Sets the minimum distance between all of the edges connecting to the same
     * node.
     * This distance is used to prevent multi edges (egdes that share the same
     * source node and target node) from being drawn on top of each other.
     * @param d The minimum distance in drawing coordinates.
     */
    public void setMinimalMultiEdgeDistance(double d) {
	super.setMinimalMultiEdgeDistance(d);
	alternative.setMinimalMultiEdgeDistance(d);
    }

    /**
     * Sets the minimal distance between neighboring nodes.
     * @param minimalNodeDistance Minimal distance in pixels.
     */
    public void setMinimalNodeDistance(double minimalNodeDistance) {
	// The inherited field is set directly, and the same value is mirrored to the fallback so both
	// drawers use matching node spacing.
	this.minimalNodeDistance = minimalNodeDistance;
	alternative.setMinimalNodeDistance(minimalNodeDistance);
    }

    /**
     * Sets the minimal distance between neighboring node layers.
     * @param minimalLayerDistance Minimal distance in pixels.
     */
    public void setMinimalLayerDistance(double minimalLayerDistance) {
	this.minimalLayerDistance = minimalLayerDistance;
	alternative.setMinimalLayerDistance(minimalLayerDistance);
    }

    /**
     * Algorithm to use if the graph is not a tree.
     */
    public void setAlternativeDrawer(Drawer alternative) {
	// Distances set earlier went only to the previous drawer and are not copied to this one; set
	// them again after replacing it.
	this.alternative = alternative;
    }

    /**
     *  Implementation of drawing algorithm.
     */
    protected void assignCoordinates(NodeList layers[], DataProvider dpDummy) {
	// the alternative drawer needs the dummy map
	LayoutGraph lg = graph;
	// The dummy map is handed over before the tree check so the fallback has it whichever way the
	// check goes.
	if(alternative != null) {
	    if(dummyMap != null)
		alternative.setDummyMap(dummyMap);
	}

	/*
	 *  Sanity Check
	 */
	// only one root node allowed
	if(layers[0].size() != 1) {
	    // A tree has exactly one root, so the top layer must hold exactly one node; otherwise the
	    // fallback draws the whole graph.
	    D.bug(this, "Treedrawer: Not a tree !");
	    alternative.assignCoordinates(lg, layers, dpDummy);
	    return;
	}
	// all nodes should have only one parent (except root)
	NodeCursor nc = lg.nodes();
	while(nc.ok()) {
	    // Any node with more than one incoming edge has two parents, so the graph is not a tree.
	    if(!(nc.node().inDegree() <= 1)) {
		D.bug(this, "Treedrawer: Not a tree !");
		alternative.assignCoordinates(lg, layers, dpDummy);
		return;
	    }
	    nc.next();
	}
	D.bug(this, "Treedrawer: It's a tree !");

	/*
	 *  Gather Data
	 */
	NodeCursor layer_nc[] = new NodeCursor[layers.length];
	// These cursors are also reused by balanceLayout, which moves each one to its last node before
	// walking backwards.
	for(int i = 0; i < layers.length; i++) {
	    layer_nc[i] = layers[i].nodes();
	}
	// y - coordinates can be assigned immediately
	assignYCoords(lg, layer_nc);

	/*
	 *  Preliminary x coordinates are assigned from top to bottom.
	 *  Finally, the x coordinates are balanced from bottom to top,
	 *  i.e. correct subtree alignment.
	 */
	Node root = layers[0].firstNode();
	NodeMap nmWidth = lg.createNodeMap();
	// Layering scenario
	//   1. Calculate width of all subtrees
	//   2. Assign x coordinates (depends on subtree width)
	//   3. Adjust parents x coordinates according to the children's
	calcSizes(lg, nmWidth, root);
	// Order matters: subtree widths must exist before x offsets are derived, and balancing needs
	// the preliminary x of the children.
	calcXCoordinates(lg, nmWidth, layers);
	balanceLayout(lg, layer_nc);
	lg.disposeNodeMap(nmWidth);
    }

    /**
     *  Recursive dfs implementation for width calculation of (sub)trees
     */
    private double calcSizes(LayoutGraph lg, NodeMap nmWidth,
			     Node start) {
	// Subtree width is the larger of the node's own width and its children's widths plus the gaps
	// between them. With children 20, 30 and 10 and a gap of 5, that is 60 + 2*5 = 70; a node 40
	// wide then gets 70. For a leaf, outDegree is 0, so the gap term is -gap and the node's own
	// width wins.
	double width = lg.getWidth(start);
	double childrenwidth = 0;
	// Sum up all children subtree widths
	for(NodeCursor nc = start.successors(); nc.ok(); nc.next()) {
	    childrenwidth += calcSizes(lg, nmWidth, nc.node());
	}
	// Calculate total size of subtree + all node distances
	childrenwidth += getMinimalNodeDistance() * ((double) start.outDegree() - 1.0);
	width = Math.max(width, childrenwidth);
	// Save subtree width in map
	nmWidth.setDouble(start, width);
	D.bug(this, "Calculated size for: " + start + " -> " + width);
	return width;
    }

    /**
     *  Assigns preliminary x-coordinates from top to bottom
     */
    private void calcXCoordinates(LayoutGraph lg, NodeMap nmWidth,
				  NodeList layers[]) {
	NodeMap nmOffsetX = lg.createNodeMap();
	// zero all xCoords
	NodeCursor nc = lg.nodes();
	while(nc.ok()) {
	    // Every node starts at offset 0; only successors are given a non-zero offset below.
	    nmOffsetX.setDouble(nc.node(), 0);
	    nc.next();
	}
	// for root
	nmOffsetX.setDouble(layers[0].firstNode(), 0);

	// iterate through layers from top to bottom
	// if node: set successors children offset to node's offset
	// if offset: recalculate node position from offset
	double pos;
	for(int i = 0; i < layers.length; i++) {
	    D.bug(this, "Layer: " + i);
	    double offsetX = 0;
	    nc = layers[i].nodes();
	    while(nc.ok()) {
		Node node = nc.node();
		// set position offset for successors
		D.bug(this, "Node: " + node);
		// Children are laid out left to right from the parent's offset, each shifted by the
		// previous subtree width plus a gap. With offset 0, subtree widths 70 and 20 and a gap of
		// 5, the children get offsets 0 and 75.
		offsetX = nmOffsetX.getDouble(node);
		for(NodeCursor nc2 = node.successors(); nc2.ok(); nc2.next()) {
		    Node successor = nc2.node();
		    nmOffsetX.setDouble(successor, offsetX);
		    offsetX += nmWidth.getDouble(successor) + getMinimalNodeDistance();
		}
		D.bug(this, "OffsetX: " + nmOffsetX.getDouble(node));
		// Node shall be directly (no offset) above successors
		pos = nmOffsetX.getDouble(node);
		// The node's left edge is placed at its offset, which aligns it with its first child;
		// balanceLayout centers it later.
		lg.setLocation(node, new YPoint(pos, lg.getY(node)));
		D.bug(this, "Pos: " + pos);
		nc.next();
	    }
	}
	lg.disposeNodeMap(nmOffsetX);
    }

    /**
     * Returns the x of the median successor center, or the average of the two middle centers when
     * the count is even. For 4 successors this is the average of the 2nd and 3rd. A node with no
     * successors keeps its own center. The cursor is advanced, so callers must pass a fresh one.
     */
    double getMedianPos(LayoutGraph lg, Node node, NodeCursor successors) {
	double pos;
	if(!successors.ok()) {
	    // No successor, so keep the node's own center
	    pos = lg.getCenter(node).getX();
	} else {
	    int median = (successors.size() - 1) / 2;
	    for(int i = median; i > 0; i--) {
		successors.next();
	    }
	    pos = lg.getCenter(successors.node()).getX();
	    if(successors.size() % 2 == 0) {
		// Number of successors is even, take average
		successors.next();
		pos = (pos + lg.getCenter(successors.node()).getX()) / 2;
	    }
	}
	return pos;
    }

    /**
     *  Balances the x-coordinates from bottom to top
     */
    void balanceLayout(LayoutGraph lg, NodeCursor layers[]) {
	// Bottom-up order ensures that the children are final before a parent is centered over them.
	for(int i = layers.length - 1; i >= 0; i--) {
	    double pos;
	    double minfound = Double.MAX_VALUE;
	    // Traverse nodes in layer from right to left
	    NodeCursor nc = layers[i];
	    nc.toLast();
	    for(; nc.ok(); nc.prev()) {
		Node node = nc.node();
		// The median is a center x, but setLocation takes the left edge, so half the node width is
		// subtracted.
		pos = getMedianPos(lg, node, node.successors()) -
		    (lg.getWidth(node) / 2);
		lg.setLocation(node, new YPoint(pos, lg.getY(node)));
		minfound = Math.min(minfound, 
				    lg.getX(node) - getMinimalNodeDistance());
	    }
	}
    }
}
