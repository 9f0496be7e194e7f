package y.layout.router;

import java.awt.geom.Rectangle2D;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import y.base.DataProvider;
import y.base.Edge;
import y.base.EdgeCursor;
import y.base.EdgeList;
import y.base.EdgeMap;
import y.base.Graph;
import y.base.ListCell;
import y.base.Node;
import y.base.NodeCursor;
import y.base.NodeList;
import y.base.NodeMap;
import y.base.YCursor;
import y.base.YList;
import y.geom.LineSegment;
import y.geom.YLineSegmentCursor;
import y.geom.YPoint;
import y.layout.AbstractLayoutStage;
import y.layout.EdgeLayout;
import y.layout.LayoutGraph;
import y.layout.Layouter;
import y.layout.PortConstraint;
import y.util.pq.BHeapIntNodePQ;

/**
 * Routing stage that first runs the core layouter, then moves edge segments into free lanes
 * ("sights") beside the nodes. Self-loops are split at proxy nodes for the duration of the
 * routing. It keeps per-run state in fields, so one instance must not run two layouts at once.
 */
class OrthogonalEdgeRouter2 extends AbstractLayoutStage {

	public static final byte MODE_ALL = 0;

	public static final byte MODE_SELECTED_EDGES = 2;

	public static final byte MODE_SELECTED_NODES = 4;

	private LayoutGraph layoutGraph;
	private LineSegmentDataProvider segmentTable;
	private NodeMap nodeDone;
	private EdgeMap edgeKeep;
	private NodeMap auxNodeInfo;
	private Graph auxGraph;
	private EdgeMap edgeSkipped;
	private EdgeMap edgeInfo;
	private YList verticalSights;
	private YList horizontalSights;
	private DataProvider segmentLanes;
	private DataProvider nodeLanes;
	private DataProvider overlapLists;
	private NodeDataProvider segmentToNode;
	private NodeMap nodeToSegment;
	private NodeMap sideInfo;
	private YList capacities;

	private static final byte SIDE_LEFT = 1;
	private static final byte SIDES_COMBO_A = 10;

	private static final byte SIDE_RIGHT = 2;

	private static final byte SIDES_COMBO_B = 20; 

	private static final byte SIDE_BOTTOM = 8;

	private static final byte SIDES_COMBO_C = 80; 

	private static final byte SIDE_TOP = 4;

	private static final byte SIDES_COMBO_D = 40; 

	private static final double EPSILON = 0.01;

	boolean addSpacers;
	boolean refineTracks;
	boolean fixedSpacing;
	YPoint gridOrigin;
	int spacing;
	int gridStep;
	double trackSpacing;
	byte mode;
	// used to hold proxy nodes and their corresponding loop edges
	Set loopNodes;

	/**
	 * Order matters: the core layout runs first, port constraints are read before loops are split,
	 * and segments are built on the split graph. Self-loops are joined only after all segments are
	 * placed.
	 */
	public void doLayout(LayoutGraph graph) {

		// Check for data providers.
		if (mode == MODE_SELECTED_EDGES) {
			if (graph.getDataProvider(Layouter.SELECTED_EDGES) == null) {
				throw new IllegalStateException("No DataProvider "
						+ Layouter.SELECTED_EDGES + " registered with graph!");
			}
		} else if (mode == MODE_SELECTED_NODES) {
			if (graph.getDataProvider(Layouter.SELECTED_NODES) == null) {
				throw new IllegalStateException("No DataProvider "
						+ Layouter.SELECTED_NODES + " registered with graph!");
			}
		}

		// Routing works on the coordinates the core layouter produced.
		Layouter coreLayouter = this.getCoreLayouter();
		if (coreLayouter != null) {
			coreLayouter.doLayout(graph);
		}

		// In case there`ve been no edges at all.
		if (graph.edgeCount() == 0)
			return;

		layoutGraph = graph;

		edgeInfo = graph.createEdgeMap();

		// Populate this map of data stores, one per layout graph edge.
		for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
			edgeInfo.set(ec.edge(), new EdgeInfo());
		}

		// Assign a port constraint to each edge.
		this.assignPortConstraints();

		auxGraph = new Graph();

		auxNodeInfo = auxGraph.createNodeMap();
		nodeDone = auxGraph.createNodeMap();
		edgeKeep = auxGraph.createEdgeMap();
		segmentTable = new LineSegmentDataProvider();

		// edges whose routing fails are marked in edgeSkipped
		edgeSkipped = layoutGraph.createEdgeMap();

		// extract possible self-loops from the layout graph
		this.collectSelfLoops(graph);

		// create the segments
		this.createSegments();

		// set up segment graph for further processing
		this.buildSegmentGraph();

		// route edges by allocating line segments in 'sights'
		this.routeEdges();

		// now that all edges are routed, place the line segments
		switch (mode) {
		case MODE_SELECTED_EDGES:
			this.layoutSelectedEdges();
			break;
		case MODE_SELECTED_NODES:
			this.layoutSelectedNodes();
			break;
		case MODE_ALL:
		default:
			this.layoutAllNodes();
		}

		// merge self-loop edges from proxy nodes back into real edges
		this.restoreSelfLoops();

		graph.disposeEdgeMap(edgeSkipped);
		graph.disposeEdgeMap(edgeInfo);

		// release auxiliary objects
		segmentToNode = null;
		nodeLanes = null;
		segmentLanes = null;
		overlapLists = null;
		nodeLanes = null;
		horizontalSights = null;
		verticalSights = null;
		nodeToSegment = null;
	}

	public boolean canLayout(LayoutGraph graph) {
		Layouter coreLayouter = this.getCoreLayouter();
		return (coreLayouter == null ? true : coreLayouter.canLayout(graph));
	}

	public void setMode(byte mode) {
		this.mode = mode;
	}

	// assign port constraints to the EdgeInfo instances; self-loops get two different sides
	private void assignPortConstraints() {
		for (EdgeCursor ec = layoutGraph.edges(); ec.ok(); ec.next()) {
			Edge e = ec.edge();
			EdgeInfo eInfo = (EdgeInfo) edgeInfo.get(e);
			PortConstraint sourcePortConstraint = PortConstraint.getSPC(
					layoutGraph, e);
			PortConstraint targetPortConstraint = PortConstraint.getTPC(
					layoutGraph, e);
			if (e.isSelfLoop()) {
				if (sourcePortConstraint == null)
					sourcePortConstraint = PortConstraint.create((byte) 0);
				if (targetPortConstraint == null)
					targetPortConstraint = PortConstraint.create((byte) 0);
				if (sourcePortConstraint.isAtAnySide()
						&& targetPortConstraint.isAtAnySide()) {
					sourcePortConstraint = PortConstraint.create((byte) 1,
							sourcePortConstraint.isStrong());
					targetPortConstraint = PortConstraint.create((byte) 4,
							targetPortConstraint.isStrong());
				} else if (sourcePortConstraint.isAtAnySide()) {
					sourcePortConstraint = PortConstraint.create(
							oppositeSide(targetPortConstraint.getSide()),
							sourcePortConstraint.isStrong());
				} else if (targetPortConstraint.isAtAnySide()
						|| targetPortConstraint.getSide() == sourcePortConstraint
								.getSide()) {
					targetPortConstraint = PortConstraint.create(
							oppositeSide(sourcePortConstraint.getSide()),
							targetPortConstraint.isStrong());
				}
			}
			eInfo.setPortConstraint(true, sourcePortConstraint);
			eInfo.setPortConstraint(false, targetPortConstraint);
		}
	}

	// return the side that is paired with the given side
	byte oppositeSide(byte side) {
		switch (side) {
		case 1:
			return 4;
		case 2:
			return 8;
		case 4:
			return 2;
		case 8:
			return 1;
		default:
			throw new IllegalArgumentException("" + side);
		}
	}

	// build a graph to represent the adjacency structure between `sights' 
	private void buildSegmentGraph() {
		Graph segmentGraph = new Graph();

		if (nodeToSegment != null) segmentGraph.disposeNodeMap(nodeToSegment);
		nodeToSegment = segmentGraph.createNodeMap();
		segmentToNode = new NodeDataProvider();

		// create one node per non-empty sight
		int verticalSegmentsCount = 0;
		for (YCursor ycv = horizontalSights.cursor(); ycv.ok(); ycv.next()) {
			verticalSegmentsCount++;
			Waypoint v = (Waypoint) ycv.current();
			if (v.getMinPosition() != v.getMaxPosition()) {
				Node n = segmentGraph.createNode();
				segmentToNode.putValue(v, n); // node obj.
				nodeToSegment.set(n, v); // segment obj. 
			}
		}

		int horizontalSegmentsCount = 0;
		for (YCursor ycv = verticalSights.cursor(); ycv.ok(); ycv.next()) {
			horizontalSegmentsCount++;
			Waypoint h = (Waypoint) ycv.current();
			if (h.getMinPosition() != h.getMaxPosition()) {
				Node n = segmentGraph.createNode();
				segmentToNode.putValue(h, n); // node obj.
				nodeToSegment.set(n, h); // segment obj. 
				// use overlapLists DP to determine proper neighbours
				Rectangle2D.Double rsv = new Rectangle2D.Double(h.minCorner.x, h.minCorner.y,
						h.maxCorner.x - h.minCorner.x, h.maxCorner.y - h.minCorner.y);
				YList crossingSegments = ((YList) overlapLists.get(h));
				int count = 0;
				for (YCursor ycw = crossingSegments.cursor(); ycw.ok(); ycw
						.next()) {
					Waypoint v = (Waypoint) ycw.current();
					if (v.getMinPosition() != v.getMaxPosition()) {
						Rectangle2D.Double rw = new Rectangle2D.Double(v.minCorner.x,
								v.minCorner.y, v.maxCorner.x - v.minCorner.x, v.maxCorner.y - v.minCorner.y);
						if (((Node)segmentToNode.get(v)) != null && rsv.intersects(rw)) {
							segmentGraph.createEdge(n,
									(Node) segmentToNode.get(v));
						}
					}
				}
			}
		}
	}

	// create the sights and lanes for the edge segments
	private void createSegments() {
		EdgeSegmentBuilder builder = new EdgeSegmentBuilder(layoutGraph,
				new EdgeList());

		// Fixed spacing sets the builder grid to five times spacing and uses a builder spacing of
		// 0.5.
		if (fixedSpacing) {
			builder.setGridSpacing(5 * spacing);
			builder.setSpacing(0.5);
		} else {
			builder.setSpacing(trackSpacing);
		}

		builder.setCollectOverlaps(true);
		builder.setDirection(SIDE_BOTTOM);

		builder.build();

		verticalSights = builder.getVerticalSights();
		horizontalSights = builder.getHorizontalSights();
		segmentLanes = builder.getSegmentLanes();
		nodeLanes = builder.getNodeLanes();
		overlapLists = builder.getOverlapLists();
	}

	// set a boolean option by its key; returns whether the option was handled
	boolean setOption(String key, Object value) {
		boolean handled = false;
		if (key.equals("TT")) {
			if (value instanceof Boolean) {
				refineTracks = (Boolean) value;
				handled = true;
			}
		} else if (key.equals("addS") && value instanceof Boolean) {
			addSpacers = (Boolean) value;
			handled = true;
		}
		return handled;
	}

	// allocate the segments of all edges that are not skipped
	void routeEdges() {
		for (EdgeCursor ec = layoutGraph.edges(); ec.ok(); ec.next()) {
			Edge e = ec.edge();
			if (!edgeSkipped.getBool(e))
				this.routeEdge(e);
		}
	}

	private void routeEdge(Edge e) {
		Object h1 = null;
		Object h2 = null;
		Object h3 = null;
		Object h4 = null;

		Node src = e.source();
		// Retrieve data store instance that has been mapped to e.
		EdgeInfo eInfo = (EdgeInfo) edgeInfo.get(e);
		// Edges created after edgeInfo was filled, such as proxy half edges from collectSelfLoops,
		// get their info here.
		if (eInfo == null) {
			eInfo = new EdgeInfo();
			edgeInfo.set(e, eInfo);
		}

		// The path of edge e and its first line segment.
		YLineSegmentCursor edgePathCursor = layoutGraph.getPath(e)
				.lineSegments();
		LineSegment edgeLineSegment = edgePathCursor.lineSegment();
		YPoint edgeFirstEndPoint = edgeLineSegment.getFirstEndPoint();
		YPoint edgeSecondEndPoint = edgeLineSegment.getSecondEndPoint();

		// If both end points of this segment lie inside the source node, skip it!
		if (layoutGraph.getRectangle(src).contains(edgeFirstEndPoint)
				&& layoutGraph.getRectangle(src).contains(edgeSecondEndPoint)) {
			edgeSkipped.setBool(e, true);
			return;
		}

		// Search the `sight' at the source node that holds the first segment of the edge.
		Sight sight = this.findSegmentLane(e, edgeFirstEndPoint,
				edgeSecondEndPoint, src);

		// When routing fails part-way, segments already allocated in sights stay there. The edge
		// is only flagged, so later steps ignore it.
		if (sight == null) {
			edgeSkipped.setBool(e, true);
			return;
		}

		// allocate first line segment in this `sight'
		if (sight.isVertical())
			sight.allocate(e, edgeFirstEndPoint.x, edgeFirstEndPoint.y,
					edgeSecondEndPoint.y);
		else
			sight.allocate(e, edgeFirstEndPoint.y, edgeFirstEndPoint.x,
					edgeSecondEndPoint.x);

		// register sight-lineSegment pair
		segmentTable.putValue(edgeLineSegment, sight);
		eInfo.addSegment(edgeLineSegment);

		edgePathCursor.next();

		// process remaining line segments (possibly none, e.g. straight route)
		while (edgePathCursor.ok()) {
			edgeLineSegment = edgePathCursor.lineSegment();
			edgeFirstEndPoint = edgeLineSegment.getFirstEndPoint();
			edgeSecondEndPoint = edgeLineSegment.getSecondEndPoint();

			Sight nextSight = this.findNeighborSegment(e, edgeFirstEndPoint,
					edgeSecondEndPoint, sight);

			if (nextSight == null) {
				edgeSkipped.setBool(e, true);
				return;
			}

			if (nextSight.isVertical()) {
				nextSight.allocate(e, edgeFirstEndPoint.x,
						edgeFirstEndPoint.y, edgeSecondEndPoint.y);
			} else {
				nextSight.allocate(e, edgeFirstEndPoint.y,
						edgeFirstEndPoint.x, edgeSecondEndPoint.x);
			}

			segmentTable.putValue(edgeLineSegment, nextSight);
			eInfo.addSegment(edgeLineSegment);

			sight = nextSight;
			edgePathCursor.next();
		}
	}

	// Given a point v on the boundary of node n, find the sight of n
	// that holds the corresponding edge end segment. 
	private Sight findSegmentLane(Edge e, YPoint v, YPoint w, Node n) {
		// Maps the side index to the side constant.
		byte[] sidesPattern = { 1, 2, 8, 4 };
		// result holder for this function
		Sight s = null;
		// Retrieve instance of Lanes belonging to node n.
		Lanes lanes = (Lanes) (nodeLanes.get(n));
		// Index of the side at which the segment leaves n.
		int i = sideOf(n, v, w);
		// The segment is neither horizontal nor vertical.
		if (i == -9)
			return null;
		// Select the sights of the side and the coordinate to look up.
		YList waypoints = null;
		double currCoordinate = 0.0;
		switch (sidesPattern[i]) {
		case SIDE_LEFT:
			waypoints = lanes.north;
			currCoordinate = v.x;
			break;
		case SIDE_RIGHT:
			waypoints = lanes.south;
			currCoordinate = v.x;
			break;
		case SIDE_BOTTOM:
			waypoints = lanes.west;
			currCoordinate = v.y;
			break;
		case SIDE_TOP:
			waypoints = lanes.east;
			currCoordinate = v.y;
			break;
		}
		// Find the first sight whose range contains the coordinate.
		boolean found = false;
		for (YCursor ycv = waypoints.cursor(); ycv.ok() && !found; ycv.next()) {
			Sight sv = (Sight) ycv.current();
			if (currCoordinate >= sv.getMinPosition() && currCoordinate < sv.getMaxPosition()) {
				found = true;
				s = sv;
			}
		}
		return s;
	}

	// Given a `sight' s containing the previous line segment of edge e,
	// search for a `sight' adjacent to s in the segment graph whose range
	// contains the current line segment.
	private Sight findNeighborSegment(Edge e, YPoint v, YPoint w,
			Sight s) {
		// Result holder for this function.
		Sight nextSight = null;
		// Node of the current sight in the segment graph.
		Node n = (Node) segmentToNode.get(s);
		// The coordinate along the previous sight picks the neighbor whose [min, max) range holds
		// it. The first match in edge order wins.
		double val = s.isVertical() ? v.y : v.x;
		// Iterate over the neighbors of s in the segment graph.
		boolean found = false;
		for (EdgeCursor ec = n.edges(); ec.ok() && !found; ec.next()) {
			Node crtNeighbor = ec.edge().opposite(n);
			Sight crtSight = (Sight) nodeToSegment.get(crtNeighbor);
			if (val >= crtSight.getMinPosition() && val < crtSight.getMaxPosition()) {
				found = true;
				nextSight = crtSight;
			}
		}
		return nextSight;
	}

	// Return the index of the node side at which the segment from v to w
	// leaves the node, or -9 if the segment is not axis-parallel.
	private int sideOf(Node node, YPoint v, YPoint w) {
		int result;
		if (Math.abs(v.x - w.x) < EPSILON) {
			double m = layoutGraph.getY(node) + layoutGraph.getHeight(node)
					/ 2.0;
			result = (w.y <= m) ? 0 : 1;
		} else if (Math.abs(v.y - w.y) < EPSILON) {
			double m = layoutGraph.getX(node) + layoutGraph.getWidth(node)
					/ 2.0;
			result = (w.x <= m) ? 2 : 3;
		} else {
			result = -9;
		}
		return result;
	}

	// place the line segments of all nodes
	void layoutAllNodes() {
		// The heap pops the minimum, so priorities are negated and the node with the most edges on
		// its current side goes first. After each side the node is re-queued with its next side,
		// and a node whose next side is empty is dropped.
		BHeapIntNodePQ pq = new BHeapIntNodePQ(layoutGraph);
		sideInfo = layoutGraph.createNodeMap();

		NodeCursor ncIt = layoutGraph.nodes();
		for (; ncIt.ok(); ncIt.next()) {
			Node crtNode = ncIt.node();
			SideSequence crtSideInfo = this.newSideInfo(crtNode, null);
			sideInfo.set(crtNode, crtSideInfo);
			int crtVal = crtSideInfo.currentList().size();
			if (crtVal > 0)
				pq.add(crtNode, -crtVal);
		}

		// first pass
		while (!pq.isEmpty()) {
			Node n = pq.getMin();
			SideSequence nSideInfo = (SideSequence) sideInfo.get(n);

			spreadEdges(n, nSideInfo.currentList());
			auxGraph.clear(); // clear aux graph for reuse

			if (nSideInfo.advance()) {
				int crtVal = nSideInfo.currentList().size();
				if (crtVal > 0) pq.changePriority(n, -crtVal);
				else pq.removeMin();
			} else {
				pq.removeMin();
			}
		}

		// The second pass clears the gaps of all of a node's sights and revisits the sides from
		// the start, so that edges can be placed again against the tracks the first pass produced.
		if (refineTracks) {
			NodeCursor ncIt2 = layoutGraph.nodes();
			while (ncIt2.ok()) {
				Node n = ncIt2.node();
				Lanes lanes = (Lanes) (nodeLanes.get(n));
				for (YCursor ycv = lanes.north.cursor(); ycv.ok(); ycv.next())
					((Sight) ycv.current()).resetGaps(false);
				for (YCursor ycv = lanes.south.cursor(); ycv.ok(); ycv.next())
					((Sight) ycv.current()).resetGaps(true);
				for (YCursor ycv = lanes.west.cursor(); ycv.ok(); ycv.next())
					((Sight) ycv.current()).resetGaps(false);
				for (YCursor ycv = lanes.east.cursor(); ycv.ok(); ycv.next())
					((Sight) ycv.current()).resetGaps(true);
				SideSequence nSideInfo = (SideSequence) sideInfo.get(n);
				nSideInfo.reset();
				int crtVal = nSideInfo.currentList().size();
				if (crtVal > 0)
					pq.add(n, -crtVal);
				ncIt2.next();
			}

			// second pass
			while (!pq.isEmpty()) {
				Node n = pq.getMin();
				SideSequence nSideInfo = (SideSequence) sideInfo.get(n);
				spreadEdges(n, nSideInfo.currentList());
				auxGraph.clear(); // clear aux graph for reuse
				if (nSideInfo.advance()) {
					int crtVal = nSideInfo.currentList().size();
					if (crtVal > 0) pq.changePriority(n, -crtVal);
					else pq.removeMin();
				} else {
					pq.removeMin();
				}
			}
		}

		// cleanup
		layoutGraph.disposeNodeMap(sideInfo);
		pq.dispose();
	}

	// relocate self-loops to proxy nodes
	void collectSelfLoops(LayoutGraph graph) {
		loopNodes = new HashSet();
		for(EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
			Edge e = ec.edge();
			if (e.isSelfLoop()) {
				// only loops with at least five path points are relocated
				YList path = graph.getPathList(e);
				if (path.size() >= 5) {
					// path of the new half edge
					YList cloned = new YList();
					cloned.add(path.pop());
					cloned.add(path.pop());
					cloned.add(path.first());
					Node source = e.source();
	                Node target = graph.createNode();
	                // change half edge to proxy
	                graph.setSize(target, 1.0, 1.0);
	                graph.setCenter(target, (YPoint)path.first());
	                Edge inEdge = graph.createEdge(source, target);
	                graph.setPath(inEdge, cloned);
	                graph.changeEdge(e, target, e.target());
	                graph.setPath(e, path);
	                // register
	                loopNodes.add(target);
				}
			}
		}
	}

	// merge the half edges at proxy nodes back into loops
	void restoreSelfLoops() {
		for (Iterator i = loopNodes.iterator(); i.hasNext();) {
			Node proxy = (Node)i.next();
			Edge outEdge = proxy.firstOutEdge();
			Edge inEdge = proxy.firstInEdge();
			YList outPath = layoutGraph.getPathList(outEdge);
			YList inPath = layoutGraph.getPathList(inEdge);
			inPath.popLast();
			inPath.splice(outPath);
			layoutGraph.removeEdge(inEdge);			
			layoutGraph.changeEdge(outEdge, inEdge.source(), outEdge.target());
			layoutGraph.removeNode(proxy);
			layoutGraph.setPath(outEdge, inPath);
		}
		loopNodes = null;
	}
	
	// place all segments belonging to those nodes that have been explicitly
	// selected
	void layoutSelectedNodes() {
		BHeapIntNodePQ pq = new BHeapIntNodePQ(layoutGraph);
		sideInfo = layoutGraph.createNodeMap();

		// fetch selected nodes data
		DataProvider dp = layoutGraph.getDataProvider(Layouter.SELECTED_NODES);

		NodeCursor ncIt = layoutGraph.nodes();

		for (; ncIt.ok(); ncIt.next()) {
			Node crtNode = ncIt.node();
			if (dp.getBool(crtNode)) {
				// node is selected, process it
				SideSequence crtSideInfo = this.newSideInfo(crtNode, null);
				sideInfo.set(crtNode, crtSideInfo);
				int crtVal = crtSideInfo.currentList().size();
				if (crtVal > 0)
					pq.add(crtNode, -crtVal);
			}
		}

		// first pass
		while (!pq.isEmpty()) {
			Node n = pq.getMin();
			SideSequence nSideInfo = (SideSequence) sideInfo.get(n);

			spreadEdges(n, nSideInfo.currentList());
			auxGraph.clear(); // clear aux graph for reuse

			if (nSideInfo.advance()) {
				int crtVal = nSideInfo.currentList().size();
				if (crtVal > 0)
					pq.changePriority(n, -crtVal);
				else
					pq.removeMin();
			} else {
				pq.removeMin();
			}
		}

		if (refineTracks) {
			NodeCursor ncIt2 = layoutGraph.nodes();
			while (ncIt2.ok()) {
				Node n = ncIt2.node();
				if (dp.getBool(n)) {
					Lanes lanes = (Lanes) (nodeLanes.get(n));
					for (YCursor ycv = lanes.north.cursor(); ycv.ok(); ycv.next())
						((Sight) ycv.current()).resetGaps(false);
					for (YCursor ycv = lanes.south.cursor(); ycv.ok(); ycv.next())
						((Sight) ycv.current()).resetGaps(true);
					for (YCursor ycv = lanes.west.cursor(); ycv.ok(); ycv.next())
						((Sight) ycv.current()).resetGaps(false);
					for (YCursor ycv = lanes.east.cursor(); ycv.ok(); ycv.next())
						((Sight) ycv.current()).resetGaps(true);
					SideSequence nSideInfo = (SideSequence) sideInfo.get(n);
					nSideInfo.reset();
					int crtVal = nSideInfo.currentList().size();
					if (crtVal > 0)
						pq.add(n, -crtVal);
				}
				ncIt2.next();
			}

			// second pass
			while (!pq.isEmpty()) {
				Node n = pq.getMin();
				SideSequence nSideInfo = (SideSequence) sideInfo.get(n);
				spreadEdges(n, nSideInfo.currentList());
				auxGraph.clear(); // clear aux graph for reuse
				if (nSideInfo.advance()) {
					int crtVal = nSideInfo.currentList().size();
					if (crtVal > 0)
						pq.changePriority(n, -crtVal);
					else
						pq.removeMin();
				} else {
					pq.removeMin();
				}
			}
		}

		// cleanup
		layoutGraph.disposeNodeMap(sideInfo);
		pq.dispose();
	}

	// place the line segments belonging to edges that have been explicitly 
	// selected
	void layoutSelectedEdges() {
		// A node is collected once, as soon as one of its edges is selected and not skipped. The
		// side sequence then keeps only the sides that hold a selected edge.
		NodeList selectedNodes = new NodeList();
		// fetch edge selection information
		DataProvider dp2 = layoutGraph.getDataProvider(Layouter.SELECTED_EDGES);
		// collect all nodes with an incident selected edge
		NodeMap visitCheckerNodeMap = layoutGraph.createNodeMap();
		NodeCursor ncIt = layoutGraph.nodes();
		for (; ncIt.ok(); ncIt.next()) {
			Node crtNode = ncIt.node();
			EdgeCursor iecIt = crtNode.edges();
			for (; iecIt.ok(); iecIt.next()) {
				Edge crtEdge = iecIt.edge();
				// check for node`s edges and for explicit selection
				if (!edgeSkipped.getBool(crtEdge) && dp2.getBool(crtEdge)) {
					if (!visitCheckerNodeMap.getBool(crtNode)) {						
						selectedNodes.add(crtNode);
						visitCheckerNodeMap.setBool(crtNode, true);
					}
					break;
				}
			}
		}
		layoutGraph.disposeNodeMap(visitCheckerNodeMap);
		BHeapIntNodePQ pq = new BHeapIntNodePQ(layoutGraph);
		sideInfo = layoutGraph.createNodeMap();
		// iterate over all collected nodes -- create side info for each node
		// considering only sides with selected edges
		NodeCursor nlIt = selectedNodes.nodes();
		for (; nlIt.ok(); nlIt.next()) {
			Node crtNode = nlIt.node();
			SideSequence crtSideInfo = this.newSideInfo(crtNode, dp2);			
			sideInfo.set(crtNode, crtSideInfo);
			int crtVal = crtSideInfo.currentList().size();
			if (crtVal > 0)
				pq.add(crtNode, -crtVal);			
		}
		// first pass
		while (!pq.isEmpty()) {
			Node n = pq.getMin();
			SideSequence nSideInfo = (SideSequence)sideInfo.get(n);
			this.spreadEdges(n, nSideInfo.currentList());
			auxGraph.clear(); // clear aux graph for reuse
			if (nSideInfo.advance()) {
				int priority = nSideInfo.currentList().size();
				if (priority > 0)
					pq.changePriority(n, -priority);
				else
					pq.removeMin();
			} else {
				pq.removeMin();
			}
		}
		/* 
		 * Second pass over the collected nodes; only done if 
		 * refineTracks is set. 
		 */
		if (refineTracks) {
			NodeCursor ncIt2 = selectedNodes.nodes();
			while (ncIt2.ok()) {
				Node n = ncIt2.node();
				Lanes lanes = (Lanes)(nodeLanes.get(n));
				for (YCursor ycv = lanes.north.cursor(); ycv.ok(); ycv.next())
					((Sight)ycv.current()).resetGaps(false);
				for (YCursor ycv = lanes.south.cursor(); ycv.ok(); ycv.next())
					((Sight)ycv.current()).resetGaps(true);
				for (YCursor ycv = lanes.west.cursor(); ycv.ok(); ycv.next())
					((Sight)ycv.current()).resetGaps(false);
				for (YCursor ycv = lanes.east.cursor(); ycv.ok(); ycv.next())
					((Sight)ycv.current()).resetGaps(true);
				SideSequence nSideInfo = (SideSequence)sideInfo.get(n);
				nSideInfo.reset();
				int priority = nSideInfo.currentList().size();
				if (priority > 0)
					pq.add(n, -priority);
				ncIt2.next();
			}
			// second pass
			while (!pq.isEmpty()) {
				Node n = pq.getMin();
				SideSequence nSideInfo = (SideSequence)sideInfo.get(n);
				this.spreadEdges(n, nSideInfo.currentList());
				auxGraph.clear(); // clear aux graph for reuse
				if (nSideInfo.advance()) {
					int priority = nSideInfo.currentList().size();
					if (priority > 0)
						pq.changePriority(n, -priority);
					else
						pq.removeMin();
				} else {
					pq.removeMin();
				}
			}
		}
		// cleanup
		layoutGraph.disposeNodeMap(sideInfo);
		pq.dispose();
	}

	/**
	 * One edge on a side needs no spreading. Sorting first fixes the chain order of the edge
	 * nodes, and processSegments relies on that order.
	 */
	private void spreadEdges(Node n, EdgeList edges) {
		if (edges.size() < 2)
			return;
		edges.sort(new EdgeSideComparator(layoutGraph, n));
		SideSequence sideInfo_n = (SideSequence)sideInfo.get(n);
		byte[] crtlistOrder = { SIDE_LEFT, SIDE_RIGHT, SIDE_BOTTOM, SIDE_TOP };
		Lanes nodeSegs_n = (Lanes)(nodeLanes.get(n));
		YList currentWaypoints = null;
		boolean horizontal = false;
		switch (crtlistOrder[sideInfo_n.currentSide()]) {
			case SIDE_LEFT:
					currentWaypoints = nodeSegs_n.north;
					horizontal = false;
					break;
			case SIDE_RIGHT:
					currentWaypoints = nodeSegs_n.south;
					horizontal = true;
					break;
			case SIDE_BOTTOM:
					currentWaypoints = nodeSegs_n.west;
					horizontal = false;
					break;
			case SIDE_TOP:
					currentWaypoints = nodeSegs_n.east;
					horizontal = true;
					break;
		}
		// Sort Waypoints.
		currentWaypoints.sort(new LocationComparator(layoutGraph.getLocation(n)));
		// Assign tracks to segments.
		this.assignTracks(currentWaypoints, horizontal);
		// Add gaps as chained nodes to the aux structure.
		NodeDataProvider segmentToNodeLocal = new NodeDataProvider();
		Node prevNode = null;
		YCursor wpcIt = currentWaypoints.cursor();
		for (; wpcIt.ok(); wpcIt.next()) {
			Sight s = (Sight)wpcIt.current();
			YList s_gaps = s.getGaps(horizontal);
			if (s_gaps == null)
				continue;
			YCursor ycIt = s_gaps.cursor();
			for (; ycIt.ok(); ycIt.next()) {
				Sight.Gap crtGap = (Sight.Gap)ycIt.current();
				Node crtGapNode = auxGraph.createNode();
				crtGap.node = crtGapNode;
				if (prevNode != null) {
					// link the previous gap node to the current one
					NodeInfo prevInfo = (NodeInfo)auxNodeInfo.get(prevNode);
					prevInfo.setNext(crtGapNode);
				}
				NodeInfo crtNodeInfo_seg = newNodeInfo();
				crtNodeInfo_seg.isSegment = true;
				crtNodeInfo_seg.setOwner(newSegmentRef(s, crtGap.position));
				crtNodeInfo_seg.setWeight(crtGap.width);
				auxNodeInfo.set(crtGapNode, crtNodeInfo_seg);
				if (prevNode == null) {
					segmentToNodeLocal.putValue(s, crtGapNode);
				}
				prevNode = crtGapNode;
			}
		}
		// Add a node for each edge whose end at n is neither fixed nor
		// already done nor skipped.
		NodeInfo prevNodeInfo_edges = null;
		for (EdgeCursor ecIt = edges.edges(); ecIt.ok(); ecIt.next()) {
			Edge e = ecIt.edge();
			boolean isFirst = (e.source() == n);
			EdgeInfo eInfo = (EdgeInfo)edgeInfo.get(e);
			// Fixed or reserved ports, edges already finished on an earlier side, and edges whose
			// routing failed get no edge node. Their lanes stay where they are.
			if (eInfo.isPortFixed(isFirst) || eInfo.isPortReserved(isFirst) || eInfo.isDone()
					|| edgeSkipped.getBool(e))
				continue;
			Node crtEdgeNode = auxGraph.createNode();
			eInfo.setAuxNode(crtEdgeNode);
			if (prevNodeInfo_edges != null) {
				prevNodeInfo_edges.setNext(crtEdgeNode);
			}
			NodeInfo crtNodeInfo_e = newNodeInfo();
			prevNodeInfo_edges = crtNodeInfo_e;
			crtNodeInfo_e.isSegment = false;
			crtNodeInfo_e.setOwner(e);
			auxNodeInfo.set(crtEdgeNode, crtNodeInfo_e);
			LineSegment firstEdgeSegment = null;
			YCursor segCursor = eInfo.segments();
			if (isFirst) {
				segCursor.toFirst();
			} else {
				segCursor.toLast();
			}
			firstEdgeSegment = (LineSegment)segCursor.current();
			Sight firstSight = (Sight)segmentTable.get(firstEdgeSegment);
			double lowerBound = horizontal ? firstSight.getMinExtent() : firstSight.getMaxExtent();
			double edgeLaneMin = 0;
			double edgeLaneMax = 0;
			double edgeLocation = 0;
			if (firstSight.isVertical()) {
				edgeLaneMin = Math.min(firstEdgeSegment.getFirstEndPoint().y,
						firstEdgeSegment.getSecondEndPoint().y);
				edgeLaneMax = Math.max(firstEdgeSegment.getFirstEndPoint().y,
						firstEdgeSegment.getSecondEndPoint().y);
				edgeLocation = firstEdgeSegment.getFirstEndPoint().x;
			} else {
				edgeLaneMin = Math.min(firstEdgeSegment.getFirstEndPoint().x,
						firstEdgeSegment.getSecondEndPoint().x);
				edgeLaneMax = Math.max(firstEdgeSegment.getFirstEndPoint().x,
						firstEdgeSegment.getSecondEndPoint().x);
				edgeLocation = firstEdgeSegment.getFirstEndPoint().y;
			}
			// The extent on the node side is replaced by the bound of the first sight. The weight
			// is then the length the end segment needs from the sight's node-facing bound.
			if (horizontal) {
				edgeLaneMin = lowerBound;
			} else {
				edgeLaneMax = lowerBound;
			}
			// A single-segment edge spans the whole sight, so it demands the sight's full length.
			if (segCursor.size() == 1) {
				crtNodeInfo_e.weight = firstSight.getLength();
			} else {
				crtNodeInfo_e.weight = edgeLaneMax - edgeLaneMin;
			}
			// connect the edge node to the gaps of its first sight
			createEdgesAt(crtEdgeNode, firstSight, crtNodeInfo_e.weight,
					horizontal, edgeLocation);
		}
		for (NodeCursor auxNodeCursor = auxGraph.nodes(); auxNodeCursor.ok(); auxNodeCursor
				.next()) {
			Node p = auxNodeCursor.node();
			NodeInfo pInfo = (NodeInfo)auxNodeInfo.get(p);
			// Edges incident to n.
			if (!pInfo.isSegment) {
				Edge crtEdge = (Edge)(pInfo.getOwner());
				// Straight edges (two path points) use matching segments.
				YList path = layoutGraph.getPathList(crtEdge);
				YList candidateRoutingSegments = null;
				// A straight edge (two path points) can only move to a sight with the same length
				// and the same end nodes. A bent edge can move to any sight adjacent to its second
				// segment's sight.
				if (path.size() == 2) {
					candidateRoutingSegments = matchingSegments(n, crtEdge,
							currentWaypoints);
				} else {
					candidateRoutingSegments = neighborSegments(n, crtEdge,
							currentWaypoints);
				}
				for (YCursor segsCursor = candidateRoutingSegments.cursor(); segsCursor
						.ok(); segsCursor.next()) {
					createEdgesTo(p, (Sight)segsCursor.current(),
							pInfo.weight, horizontal);
				}
			}
		}
		if (!auxGraph.isEmpty())
			this.processSegments(n, edges, horizontal);
	}

	// Assign the edge nodes of the aux graph to gap nodes and move the
	// edge end segments to the chosen sights.
	private void processSegments(Node n, EdgeList edges, boolean horizontal) {
		capacities = new YList();
		NodeCursor nc = auxGraph.nodes();
		NodeInfo pInfo = (NodeInfo)(auxNodeInfo.get(nc.node()));
		// the aux graph has to start with a gap node
		if (!pInfo.isSegment) {
			return;
		}
		double firstPosition = ((SegmentRef)(pInfo.getOwner())).position;
		// skip the leading gap nodes
		while (nc.ok() && ((NodeInfo)auxNodeInfo.get(nc.current())).isSegment) {
			nc.next();
		}
		// register the demand of the remaining edge nodes
		while (nc.ok()) {
			NodeInfo qInfo = (NodeInfo)(auxNodeInfo.get(nc.node()));
			this.addCapacity(capacities, qInfo.getWeight());
			nc.next();
		}
		// Handle the leading gap nodes; a gap node with a neighbor of
		// degree 1 keeps only the edge to that neighbor.
		nc.toFirst();
		boolean finished = false;
		while (nc.ok() && !finished) {
			Node cn = nc.node();
			pInfo = (NodeInfo)(auxNodeInfo.get(cn));
			if (pInfo.isSegment) {
				this.incrementCount(capacities, pInfo.getWeight());
				boolean foundDegreeOne = false;
				for (EdgeCursor ecv = cn.edges(); ecv.ok()
						&& !foundDegreeOne; ecv.next()) {
					Edge bestEdge = ecv.edge();
					Node bestNeighbor = bestEdge.opposite(cn);
					// An edge node of degree 1 has only this gap available, so it is assigned here
					// before the greedy pass can hand that gap to someone else.
					if (bestNeighbor.degree() == 1) {
						NodeInfo qInfo = (NodeInfo)(auxNodeInfo.get(bestNeighbor));
						this.removeInterval(capacities, pInfo.getWeight(), qInfo.getWeight());
						edgeKeep.setBool(bestEdge, true);
						nodeDone.setBool(bestNeighbor, true);
						foundDegreeOne = true;
					}
				}
				if (foundDegreeOne) {
					// remove the other edges of the gap node
					for (EdgeCursor ecv = cn.edges(); ecv.ok(); ecv.next()) {
						Edge tmpEdge = ecv.edge();
						if (!edgeKeep.getBool(tmpEdge)) {
							auxGraph.removeEdge(tmpEdge);
						}
					}
					nodeDone.setBool(cn, true);
				}
				nc.next();
				continue;
			}
			finished = true;
		}
		// Assign the remaining edge nodes.
		double maxPosition = firstPosition;
		NodeList leaves = new NodeList();
		Node w = null;
		NodeInfo wInfo = null;
		// Greedy assignment of the edge nodes in chain order. maxPosition only grows, so each edge
		// is assigned to a gap at or beyond the furthest gap used so far. This keeps the edges in
		// the order given by the sort in spreadEdges.
		while (nc.ok()) {
			Node cn = nc.node();
			NodeInfo crtNodeInfo = (NodeInfo)(auxNodeInfo.get(cn));
			if (!nodeDone.getBool(cn)) {
				EdgeList yrOld = new EdgeList();
				EdgeOrderComparator edgeOrder = new EdgeOrderComparator(cn,
						auxNodeInfo);
				EdgeList ecMinimumLengthVector = new EdgeList(cn.edges());
				ecMinimumLengthVector.sort(edgeOrder);
				boolean segmentFitsIn = false;
				boolean isWxSelected = false;
				DemandTracker nodeSet = newDemandTracker();
				nodeSet.addNode(cn);
				// collect the candidate edges up to the first gap at or beyond maxPosition
				for (EdgeCursor ecIt = ecMinimumLengthVector.edges(); ecIt.ok() && !isWxSelected; ecIt.next()) {
					Edge ee = ecIt.edge();
					w = ee.opposite(cn);
					wInfo = (NodeInfo)auxNodeInfo.get(w);
					double currPosition = ((SegmentRef)(wInfo.getOwner())).position;
					if (!nodeDone.getBool(cn)
							&& isRemovable(capacities, wInfo.getWeight(), crtNodeInfo.getWeight())) {
						yrOld.add(ee);
					}
					isWxSelected = (currPosition >= maxPosition) ? true : false;
					if (isWxSelected && yrOld.isEmpty()) {
						isWxSelected = false;
					}
				}
				// take candidates from the back until one fits in
				Edge ee = null;
				// Candidates are tried from the last collected one back. The first one whose
				// following chain still satisfies the demand is taken, and each try pushes
				// maxPosition forward.
				while (!yrOld.isEmpty() && !segmentFitsIn) {
					ee = (Edge)yrOld.popLast();
					w = ee.opposite(cn);
					segmentFitsIn = nodeSet.canAddNode(w);
					wInfo = (NodeInfo)(auxNodeInfo.get(w));
					maxPosition = Math.max(maxPosition, ((SegmentRef)(wInfo.getOwner())).position);
				}
				// An edge node with no usable gap ends the whole assignment. Gap assignments
				// already made are still applied only if the loop below runs, and here it does
				// not.
				if (ee == null) {
					// no candidate found
					return;
				}
				removeInterval(capacities, wInfo.getWeight(),
						crtNodeInfo.getWeight());
				edgeKeep.setBool(ee, true);
				nodeDone.setBool(cn, true);
				nodeDone.setBool(w, true);
				// Once w is taken, every other edge of w is dropped. A neighbor left with a single
				// edge can only go to that gap, so it is fixed at once by propagateLeaves.
				for (EdgeCursor wec = w.edges(); wec.ok(); wec.next()) {
					Edge wx = wec.edge();
					if (wx != ee) {
						Node wNeigh = wx.opposite(w);
						auxGraph.removeEdge(wx);
						if (!nodeDone.getBool(wNeigh) && wNeigh.degree() == 1) {
							leaves.add(wNeigh);
							propagateLeaves(leaves);
						}
					}
				}
			} else {
				// already assigned: account for the position of its gap
				Node q = cn.edges().edge().opposite(cn);
				NodeInfo ndQ_q = (NodeInfo)(auxNodeInfo.get(q));
				maxPosition = Math.max(maxPosition, ((SegmentRef)(ndQ_q.getOwner())).position);
			}
			nc.next();
		}
		// Move the edge end segments to the gaps they have been assigned to.
		nc.toFirst();
		while (nc.ok()) {
			Node cn = nc.node();
			NodeInfo ndCte = (NodeInfo)(auxNodeInfo.get(cn));
			Edge e = null;
			if (ndCte.isSegment) {
				Sight laneSight = ((SegmentRef)(ndCte.getOwner())).sight;
				double lanePosition = ((SegmentRef)(ndCte.getOwner())).position;
				boolean selected = false;
				for (EdgeCursor ecv = cn.edges(); ecv.ok()
						&& !selected; ecv.next()) {
					if (edgeKeep.getBool(ecv.edge())) {
						e = ecv.edge();
						selected = true;
					}
				}
				if (selected) {
					Node oppNode = e.opposite(cn);
					NodeInfo oppNodeInfo = (NodeInfo)auxNodeInfo.get(oppNode);
					Edge crtEdge = ((Edge)(oppNodeInfo.getOwner()));
					EdgeInfo edgeInfoHelper = (EdgeInfo)edgeInfo.get(crtEdge);
					YCursor edgeSegsCursor = edgeInfoHelper.segments();
					boolean isFirst = (n == crtEdge.source());
					if (isFirst)
						edgeSegsCursor.toFirst();
					else
						edgeSegsCursor.toLast();
					Sight sight =
							(Sight) (segmentTable.get(edgeSegsCursor
									.current()));
					Sight.Allocation currAllocation = sight.findAllocation(crtEdge, horizontal);
					// The gap lies in another sight, so the allocation moves there with its
					// from/to range unchanged. In the same sight only the position changes, and
					// only if it differs.
					if (laneSight != sight) {
						// reassign the segment to the sight of the gap
						sight.removeAllocation(currAllocation);
						laneSight.allocate(crtEdge, lanePosition, currAllocation.from,
								currAllocation.to);
						this.moveSegmentEnd(crtEdge, isFirst, lanePosition, laneSight);
					} else if (currAllocation != null && lanePosition != currAllocation.position) {
						laneSight.moveAllocation(currAllocation, lanePosition);
						this.moveSegmentEnd(crtEdge, isFirst, lanePosition,
								null);
					}
					// With a single segment both ends of the edge have now been placed, so the
					// edge is marked done and later sides skip it. Otherwise the segment table is
					// re-keyed to the new path, and the next segment's allocation is stretched to
					// the moved bend.
					if (edgeSegsCursor.size() == 1) {
						edgeInfoHelper.setDone(true);
					} else {
						// moveSegmentEnd created new LineSegment objects. Without this re-mapping,
						// segmentTable lookups by the path's segments would miss.
						this.reverseSegments(crtEdge);
						YCursor nextSegs = edgeInfoHelper.segments();
						if (isFirst) {
							nextSegs.toFirst();
							nextSegs.next();
						} else {
							nextSegs.toLast();
							nextSegs.prev();
						}
						LineSegment currLineSegment =
								(LineSegment) nextSegs.current();
						Sight segmentSight =
								(Sight) (segmentTable.get(currLineSegment));
						segmentSight.updateAllocation(segmentSight.getAllocation(crtEdge),
								currLineSegment.getFirstEndPoint(),
								currLineSegment.getSecondEndPoint());
					}
				}
			}
			nc.next();
		}
	}

	// re-map the recorded segments of the edge to the segments of its current path
	private void reverseSegments(Edge crtEdge) {
		EdgeInfo eInfo = (EdgeInfo)(edgeInfo.get(crtEdge));
		YLineSegmentCursor pathSegments = (layoutGraph.getPath(crtEdge).lineSegments());
		YCursor eiSegments = eInfo.segments();
		YList newEISegments = new YList();
		while (eiSegments.ok()) {
			LineSegment prevSegment = (LineSegment)eiSegments.current();
			LineSegment newSegment = (LineSegment)pathSegments.current();
			Sight ndEiSegment = (Sight)segmentTable.get(prevSegment);
			// Move the sight mapping from prevSegment to newSegment.
			segmentTable.putValue(prevSegment, null);
			segmentTable.putValue(newSegment, ndEiSegment);
			newEISegments.add(newSegment);
			eiSegments.next();
			pathSegments.next();
		}
		eInfo.setSegments(newEISegments);
	}

	// Move the end segment of the edge to the given lane coordinate and
	// update the edge layout accordingly.
	private void moveSegmentEnd(Edge crtEdge, boolean isFirst,
			double laneCoordinate, Sight sight) {
		EdgeInfo eInfo = (EdgeInfo)(edgeInfo.get(crtEdge));
		YCursor eiSegments = eInfo.segments();
		if (isFirst) {
			eiSegments.toFirst();
		} else {
			eiSegments.toLast();
		}
		LineSegment crtSeg = (LineSegment)eiSegments.current();
		Sight crtSight = (Sight)segmentTable.get(crtSeg);
		EdgeLayout eLayout = layoutGraph.getLayout(crtEdge);
		YPoint currSegment1stEndPoint = null;
		YPoint currSegment2ndEndPoint = null;
		YPoint mutableFirstSegmentPort = null;
		YPoint mutableFirstSegmentEndPoint = null;
		// The port moves across to the lane and the adjacent bend moves with it, so the end
		// segment stays axis-parallel. Without bends the segment runs port to port, and the other
		// port moves too.
		if (isFirst) {
			if (crtSight.isVertical()) {
				mutableFirstSegmentPort = new YPoint(laneCoordinate,
						layoutGraph.getSourcePointAbs(crtEdge).y);
				layoutGraph.setSourcePointAbs(crtEdge,
						mutableFirstSegmentPort);
				if (eLayout.pointCount() > 0) {
					// Move the first bend, if there is one.
					mutableFirstSegmentEndPoint = new YPoint(laneCoordinate,
							eLayout.getPoint(0).y);
					eLayout.setPoint(0, mutableFirstSegmentEndPoint.x,
							mutableFirstSegmentEndPoint.y);
				} else {
					mutableFirstSegmentEndPoint = new YPoint(laneCoordinate,
							layoutGraph.getTargetPointAbs(crtEdge).y);
					layoutGraph.setTargetPointAbs(crtEdge,
							mutableFirstSegmentEndPoint);
				}
			} else {
				mutableFirstSegmentPort = new YPoint(
						layoutGraph.getSourcePointAbs(crtEdge).x,
						laneCoordinate);
				layoutGraph.setSourcePointAbs(crtEdge,
						mutableFirstSegmentPort);
				if (eLayout.pointCount() > 0) {
					// Move the first bend, if there is one.
					mutableFirstSegmentEndPoint = new YPoint(
							eLayout.getPoint(0).x, laneCoordinate);
					eLayout.setPoint(0, mutableFirstSegmentEndPoint.x,
							mutableFirstSegmentEndPoint.y);
				} else {
					mutableFirstSegmentEndPoint = new YPoint(
							layoutGraph.getTargetPointAbs(crtEdge).x,
							laneCoordinate);
					layoutGraph.setTargetPointAbs(crtEdge,
							mutableFirstSegmentEndPoint);
				}
			}
		} else { // !isFirst
			if (crtSight.isVertical()) {
				mutableFirstSegmentPort = new YPoint(laneCoordinate,
						layoutGraph.getTargetPointAbs(crtEdge).y);
				layoutGraph.setTargetPointAbs(crtEdge,
						mutableFirstSegmentPort);
				if (eLayout.pointCount() > 0) {
					// Move the last bend, if there is one.
					mutableFirstSegmentEndPoint = new YPoint(laneCoordinate,
							eLayout.getPoint(eLayout.pointCount() - 1).y);
					eLayout.setPoint(eLayout.pointCount() - 1,
							mutableFirstSegmentEndPoint.x,
							mutableFirstSegmentEndPoint.y);
				} else {
					mutableFirstSegmentEndPoint = new YPoint(laneCoordinate,
							layoutGraph.getSourcePointAbs(crtEdge).y);
					layoutGraph.setSourcePointAbs(crtEdge,
							mutableFirstSegmentEndPoint);
				}
			} else {
				mutableFirstSegmentPort = new YPoint(
						layoutGraph.getTargetPointAbs(crtEdge).x,
						laneCoordinate);
				layoutGraph.setTargetPointAbs(crtEdge,
						mutableFirstSegmentPort);
				if (eLayout.pointCount() > 0) {
					// Move the last bend, if there is one.
					mutableFirstSegmentEndPoint = new YPoint(
							eLayout.getPoint(eLayout.pointCount() - 1).x,
							laneCoordinate);
					eLayout.setPoint(eLayout.pointCount() - 1,
							mutableFirstSegmentEndPoint.x,
							mutableFirstSegmentEndPoint.y);
				} else {
					mutableFirstSegmentEndPoint = new YPoint(
							layoutGraph.getSourcePointAbs(crtEdge).x,
							laneCoordinate);
					layoutGraph.setSourcePointAbs(crtEdge,
							mutableFirstSegmentEndPoint);
				}
			}
		}
		// finally update the end segment on the EdgeInfo instance
		// and in the segmentTable map.
		LineSegment newEndSegment = new LineSegment(
				mutableFirstSegmentPort, mutableFirstSegmentEndPoint);
		segmentTable.putValue(crtSeg, null);
		// A null sight means the segment stays in its current sight and only its position changed.
		segmentTable.putValue(newEndSegment, (sight != null) ? sight : crtSight);
		eInfo.setEndSegment(isFirst, newEndSegment);
	}

	// collect the sights of the given list with the same length as the
	// first sight of the edge and the same first nodes on both sides
	private YList matchingSegments(Node n, Edge crtEdge, YList listOfWs) {
		YList result = new YList();
		EdgeInfo eInfo = (EdgeInfo)edgeInfo.get(crtEdge);
		YCursor eiSegments = eInfo.segments();
		eiSegments.toFirst();
		LineSegment s0_line = (LineSegment)eiSegments.current();
		Waypoint s0 = (Waypoint)segmentTable.get(s0_line);
		double startPos = s0.getLength();
		Lanes lanes_s0 = (Lanes)(segmentLanes.get(s0));
		YList vslan = null;
		YList tracks = null;
		vslan = s0.isVertical() ? lanes_s0.north : lanes_s0.west;
		tracks = s0.isVertical() ? lanes_s0.south : lanes_s0.east;
		if (vslan.isEmpty() || tracks.isEmpty())
			return result;
		Node lower = (Node)vslan.first();
		Node upper = (Node)tracks.first();
		for (YCursor ycSightList = listOfWs.cursor(); ycSightList.ok(); ycSightList
				.next()) {
			Waypoint crtSight = (Waypoint)ycSightList.current();
			if (crtSight == s0)
				continue;
			if (crtSight.getLength() != startPos)
				continue;
			Lanes lanes_crtSight = (Lanes)(segmentLanes.get(crtSight));
			Node crtLower = null;
			Node crtUpper = null;
			if (s0.isVertical()) {
				crtLower = (Node)lanes_crtSight.north.first();
				crtUpper = (Node)lanes_crtSight.south.first();
			} else {
				crtLower = (Node)lanes_crtSight.west.first();
				crtUpper = (Node)lanes_crtSight.east.first();
			}
			if ((lower == crtLower) && (upper == crtUpper)) {
				result.add(crtSight);
			}
		}
		return result;
	}

	/**
	 * For a source end the second recorded segment is used, for a target end the one before the
	 * last. The edge therefore needs at least two recorded segments.
	 */
	private YList neighborSegments(Node n, Edge crtEdge, YList listOfWs) {
		YList result = new YList();
		EdgeInfo eInfo = ((EdgeInfo)(edgeInfo.get(crtEdge)));
		YCursor eiSegments = eInfo.segments();
		Waypoint s0 = null;
		LineSegment s1_line = null;
		if (n == crtEdge.source()) {
			eiSegments.toFirst();
			s0 = (Waypoint)segmentTable.get(eiSegments.current());
			eiSegments.next(); // get second segment here!
			s1_line = (LineSegment)eiSegments.current();
		} else {
			eiSegments.toLast();
			s0 = (Waypoint)segmentTable.get(eiSegments.current());
			eiSegments.prev();
			s1_line = (LineSegment)eiSegments.current();
		}
		Waypoint s1 = (Waypoint)segmentTable.get(s1_line);
		Node s1_node = (Node)segmentToNode.get(s1);
		for (YCursor ycSightList = listOfWs.cursor(); ycSightList.ok(); ycSightList
				.next()) {
			Waypoint crtSight = (Waypoint)ycSightList.current();
			if (crtSight == s0)
				continue;
			Node crtSight_node = (Node)segmentToNode.get(crtSight);
			// Is crtSight adjacent to s1?
			for (NodeCursor ncNeigh = crtSight_node.neighbors(); ncNeigh.ok(); ncNeigh
					.next()) {
				if (ncNeigh.node() == s1_node) {
					result.add(crtSight);
				}
			}
		}
		return result;
	}

	// assign the lanes of the given sights and collect their overlap intervals
	private void assignTracks(YList segments, boolean horizontal) {
		if (segments.isEmpty())
			return;
		for (YCursor ycSegments = segments.cursor(); ycSegments.ok(); ycSegments
				.next()) {
			Sight s = (Sight)ycSegments.current();
			this.assignLane(s, horizontal);
			this.addNeighborIntervals(s);
		}
	}

	// Collect the allocations of the sights adjacent to s in the segment
	// graph that overlap the range of s.
	private void addNeighborIntervals(Sight s) {
		s.clearOverlaps();
		for (NodeCursor ncNeigh = ((Node)segmentToNode.get(s)).neighbors(); ncNeigh
				.ok(); ncNeigh.next()) {
			Sight sNeigh = (Sight)nodeToSegment.get(ncNeigh.node());
			if (sNeigh != null) {
				YCursor yclist = sNeigh.overlaps();
				if (yclist != null) {
					for (; yclist.ok(); yclist.next()) {
						Sight.Allocation ct = (Sight.Allocation)yclist.current();
						// Keeps only the neighbor allocations whose range shares interior with
						// [min, max) of s. Ranges that merely touch are left out.
						if (!(ct.to <= s.getMinPosition()) && !(ct.from >= s.getMaxPosition())) {
							s.addOverlap(ct);
						}
					}
				}
			}
		}
	}

	// Create the gaps of sight s on the given side from its overlaps and,
	// if spacers are enabled, additional gaps before and after them.
	private void assignLane(Sight s, boolean horizontal) {
		Lanes sLanes = (Lanes)segmentLanes.get(s);
		YList sideNodes = null;
		if (s.isVertical()) {
			sideNodes = horizontal ? sLanes.north : sLanes.south;
		} else {
			sideNodes = horizontal ? sLanes.west : sLanes.east;
		}
		if (sideNodes.isEmpty())
			return;
		Node n = (Node)sideNodes.first();
		// Overlaps are sorted before use, because the gap loop relies on positions ascending.
		YCursor yc = s.overlaps();
		if (yc != null && yc.size() > 0) {
			s.sortOverlaps();
			s.setAssigned(true);
			double firstPosition = ((Sight.Allocation)yc.current()).position;
			// spacer gaps before the first overlap
			if (addSpacers) {
				if (fixedSpacing) {
					YList gridAlignedPositions = this.gridPositions(s.getMinPosition(),
							firstPosition - 1.0, s.isVertical());
					if (gridAlignedPositions != null) {
						for (YCursor ycgi = gridAlignedPositions
								.cursor(); ycgi.ok(); ycgi.next()) {
							s.addGap(((Double)ycgi.current()).doubleValue(), s.getLength(), horizontal);
						}
					}
				} else {
					YList lower = s.lowerNeighbors;
					double minKPos = s.getMinPosition() - trackSpacing;
					double minNPos = minKPos - 1.0;
					for (YCursor ycvNeighbors = lower.cursor(); ycvNeighbors
							.ok(); ycvNeighbors.next()) {
						double newMinNPos = ((Sight)ycvNeighbors.current()).getMaxTrack();
						if (!Double.isNaN(newMinNPos)) {
							minNPos = Math.max(minKPos, newMinNPos);
						}
					}
					double lowerBound;
					// When a lower neighbor has tracks, the spacers keep 2·trackSpacing clear of
					// its highest track. Otherwise they keep trackSpacing clear of this sight's
					// own minimum.
					if (minNPos > minKPos) {
						lowerBound = minNPos + 2.0 * trackSpacing;
					} else {
						lowerBound = s.getMinPosition() + trackSpacing;
					}
					// Spacer gaps step down from the first overlap every 2·trackSpacing. Example:
					// firstPosition 100, lowerBound 62 and trackSpacing 5 give floor(38/10) = 3
					// gaps, at 90, 80 and 70.
					int trackCount =
							(int)Math.floor((firstPosition - lowerBound)
									/ (2.0 * trackSpacing));
					if (trackCount > 0) {
						for (int i = 1; i <= trackCount; i++) {
							s.addGap(firstPosition - i * 2 * trackSpacing, s.getLength(), horizontal);
						}
					}
				}
			}
			// one gap per distinct overlap position, unless it is blocked
			double gapPosition = firstPosition - 1.0;
			double gapStart = 0.0;
			double gapEnd = 0.0;
			boolean blocked = false;
			boolean first = true;
			Sight.Allocation ct = null;
			while (yc.ok()) {
				ct = (Sight.Allocation)yc.current();
				if (ct.position > gapPosition) {
					if (!first && !blocked) {
						s.addGap(gapPosition, gapEnd - gapStart, horizontal).last = true;
					}
					gapPosition = ct.position;
					gapStart = s.getMinExtent();
					gapEnd = s.getMaxExtent();
					blocked = false;
					first = false;
				}
				if (!blocked) {
					if (horizontal) {
						if (ct.from == s.getMinExtent()) {
							EdgeInfo eInfo = (EdgeInfo)edgeInfo.get(ct.edge);
							boolean isFirst = (ct.edge.source() == n);
							blocked = (eInfo.isPortFixed(isFirst) || eInfo.isPortReserved(isFirst))
									| (ct.to == s.getMaxExtent() && eInfo.isDone());
						} else {
							gapEnd = Math.min(gapEnd, ct.from
									- (fixedSpacing ? spacing : 2.0 * trackSpacing));
						}
					} else if (ct.to == s.getMaxExtent()) {
						EdgeInfo eInfo = (EdgeInfo)edgeInfo.get(ct.edge);
						boolean isFirst = (ct.edge.source() == n);
						blocked = (eInfo.isPortFixed(isFirst) || eInfo.isPortReserved(isFirst))
								| (ct.from == s.getMinExtent() && eInfo.isDone());
					} else {
						gapStart = Math.max(gapStart, ct.to
								+ (fixedSpacing ? spacing : 2.0 * trackSpacing));
					}
				}
				yc.next();
			}
			if (!blocked) {
				s.addGap(gapPosition, gapEnd - gapStart, horizontal).last = true;
			}
			// spacer gaps after the last overlap
			if (addSpacers) {
				if (fixedSpacing) {
					YList gridAlignedPositions = this.gridPositions(ct.position + 1.0,
							s.getMaxPosition(), s.isVertical());
					if (gridAlignedPositions != null) {
						for (YCursor ycgi = gridAlignedPositions
								.cursor(); ycgi.ok(); ycgi.next()) {
							s.addGap(((Double)ycgi.current()).doubleValue(), s.getLength(), horizontal);
						}
					}
				} else {
					YList upper = s.upperNeighbors;
					double maxKPos = s.getMaxPosition() + trackSpacing;
					double maxNPos = maxKPos + 1.0;
					for (YCursor ycvNeighbors = upper.cursor(); ycvNeighbors
							.ok(); ycvNeighbors.next()) {
						double newMaxNPos = ((Sight)ycvNeighbors.current()).getMinTrack();
						if (!Double.isNaN(newMaxNPos)) {
							maxNPos = Math.min(maxKPos, newMaxNPos);
						}
					}
					double upperBound;
					if (maxNPos < maxKPos) {
						upperBound = maxNPos - 2.0 * trackSpacing;
					} else {
						upperBound = s.getMaxPosition() - trackSpacing;
					}
					// Mirror of the lower spacers. Example: ct.position 100, upperBound 137 and
					// trackSpacing 5 give 3 gaps, at 110, 120 and 130.
					int trackCount =
							(int)Math.floor((upperBound - ct.position)
									/ (2.0 * trackSpacing));
					if (trackCount > 0) {
						for (int i = 1; i <= trackCount; i++) {
							s.addGap(ct.position + i * 2 * trackSpacing, s.getLength(), horizontal);
						}
					}
				}
			}
		} else if (addSpacers) {
			// s has no overlaps: fill its whole range with spacer gaps
			if (fixedSpacing) {
				YList gridAlignedPositions = this.gridPositionsFor((Waypoint)s);
				if (gridAlignedPositions != null) {
					for (YCursor ycgi = gridAlignedPositions
							.cursor(); ycgi.ok(); ycgi.next()) {
						double g =
								((Double)ycgi.current()).doubleValue();
						s.addGap(g, s.getLength(), horizontal);
					}
				}
			} else {
				YList lower = s.lowerNeighbors;
				double minKPos = s.getMinPosition() - trackSpacing;
				double minNPos = minKPos - 1;
				for (YCursor ycvNeighbors = lower.cursor(); ycvNeighbors
						.ok(); ycvNeighbors.next()) {
					Sight nc = (Sight)ycvNeighbors.current();
					double newMinNPos = nc.getMaxTrack();
					if (!Double.isNaN(newMinNPos)) {
						minNPos = Math.max(minKPos, newMinNPos);
					}
				}
				double lowerBound = 0.0;
				if (minNPos > minKPos) {
					lowerBound = minNPos + 2 * trackSpacing;
				} else {
					lowerBound = s.getMinPosition() + trackSpacing;
				}
				YList upper = s.upperNeighbors;
				double maxKPos = s.getMaxPosition() + trackSpacing;
				double maxNPos = maxKPos + 1;
				for (YCursor ycvNeighbors = upper.cursor(); ycvNeighbors
						.ok(); ycvNeighbors.next()) {
					Sight nc = (Sight)ycvNeighbors.current();
					double newMaxNPos = nc.getMinTrack();
					if (!Double.isNaN(newMaxNPos)) {
						maxNPos = Math.min(maxKPos, newMaxNPos);
					}
				}
				double upperBound = 0.0;
				if (maxNPos < maxKPos) {
					upperBound = maxNPos - 2 * trackSpacing;
				} else {
					upperBound = s.getMaxPosition() - trackSpacing;
				}
				// With no overlaps the spacers run upward from lowerBound. Example: lowerBound 10,
				// upperBound 45 and trackSpacing 5 give floor(35/10) = 3 gaps, at 10, 20 and 30.
				int trackCount =
						(int)Math.floor((upperBound - lowerBound)
								/ (2 * trackSpacing));
				if (trackCount > 0) {
					for (int i = 0; i < trackCount; ++i) {
						s.addGap(lowerBound + i * 2 * trackSpacing, s.getLength(), horizontal);
					}
				}
			}
		}
	}

	// return the grid positions in [low, high), or null if there are none
	private YList gridPositions(double low, double high, boolean vertical) {
		YList positions = null;
		double x = vertical ? gridOrigin.x : gridOrigin.y;
		// first grid position not less than low
		int f = (int)Math.floor((low - x ) / gridStep);
		double firstGridPos = f * gridStep + x;
		if (firstGridPos < low) {
			firstGridPos += gridStep;
		}
		// last grid position less than high
		f = (int)Math.floor((high - x) / gridStep);
		double lastGridPos = f * gridStep + x;
		if (lastGridPos >= high) {
			lastGridPos -= gridStep;
		}
		if (firstGridPos < low || lastGridPos >= high) {
			return null;
		}
		positions = new YList();
		for (double pos = firstGridPos; pos <= lastGridPos; pos += gridStep) {
			positions.add(new Double(pos));
		}
		return positions;
	}

	private YList gridPositionsFor(Waypoint w) {
		return gridPositions(w.getMinPosition(), w.getMaxPosition(), w.isVertical()); 
	}

	// connect an edge node to the gap nodes of its own sight
	private void createEdgesAt(Node node, Sight s, double w, boolean horizontal,
			double p) {
		YList gapList = s.getGaps(horizontal);
		if (gapList == null)
			return;
		for (YCursor ycIt = gapList.cursor(); ycIt.ok(); ycIt.next()) {
			// A gap at the edge's current position is always linked whatever its width, so the
			// edge can keep its place. Other gaps need width at least w.
			Sight.Gap gap = ((Sight.Gap)ycIt.current());
			if (gap.position == p
					&& node.getGraph() == auxGraph
					&& gap.node.getGraph() == auxGraph) {
				// the gap lies at the current location of the edge
				auxGraph.createEdge(node, gap.node);
			} else if (gap.width >= w) {
				double aliveGapStart = horizontal ? (s.getMinExtent() + w)
						: (s.getMaxExtent() - w);
				NodeInfo qInfo = (NodeInfo)auxNodeInfo.get(node);
				if (node.getGraph() == auxGraph
						&& gap.node.getGraph() == auxGraph) {
					auxGraph.createEdge(node, gap.node);
				}
			}
		}
	}

	// connect an edge node to the wide enough, unblocked gap nodes of another sight
	private void createEdgesTo(Node node, Sight s, double w, boolean horizontal) {
		YList gapList = s.getGaps(horizontal);
		if (gapList == null)
			return;
		for (YCursor ycIt = gapList.cursor(); ycIt.ok(); ycIt.next()) {
			Sight.Gap gap = ((Sight.Gap)ycIt.current());
			if (gap.width >= w) {
				double aliveGapStart = horizontal ? (s.getMinExtent() + w)
						: (s.getMaxExtent() - w);
				NodeInfo qInfo = (NodeInfo)auxNodeInfo.get(node);
				// Gaps of other sights must also be free over the range the edge would take. The
				// range runs from the sight's node-facing bound inward by w.
				if (!s.isOccupied(gap.position, aliveGapStart, (Edge)qInfo.getOwner())
						&& node.getGraph() == auxGraph
						&& gap.node.getGraph() == auxGraph) {
					auxGraph.createEdge(node, gap.node);
				}
			}
		}
	}

	// add one unit of demand at alpha to the sorted list
	private void addCapacity(YList cl, double alpha) {
		boolean semaphore = false;
		ListCell cell = cl.firstCell();
		while (cell != null && semaphore == false) {
			CapacityEntry currentTrack = (CapacityEntry)cell.getInfo();
			double currValue = currentTrack.position;
			if (currValue < alpha) {
				cell = cl.succCell(cell);
			} else if (currValue == alpha) {
				currentTrack.demand++;
				semaphore = true;
			} else {
				cell = cl.insertBefore(newCapacityEntry(alpha, 0, 1),
						cell);
				semaphore = true;
			}
		}
		if (!semaphore) {
			cl.add(newCapacityEntry(alpha, 0, 1));
		}
	}

	// increment the capacity of all entries up to alpha
	private void incrementCount(YList c, double alpha) {
		boolean semaphore = false;
		ListCell cell = c.firstCell();
		while (cell != null && semaphore == false) {
			CapacityEntry crt = (CapacityEntry)cell.getInfo();
			if (crt.position <= alpha) {
				crt.capacity++;
				cell = c.succCell(cell);
			} else {
				semaphore = true;
			}
		}
	}

	// decrement the capacity of all entries up to alpha and the demand at alpha
	private void removeCapacity(YList cl, double alpha) {
		boolean semaphore = false;
		ListCell cell = cl.firstCell();
		while (cell != null && semaphore == false) {
			CapacityEntry crt = (CapacityEntry)cell.getInfo();
			double currValue = crt.position;
			if (currValue < alpha) {
				crt.capacity--;
				cell = cl.succCell(cell);
			} else if (currValue == alpha) {
				crt.capacity--;
				crt.demand--;
				semaphore = true;
			} else {
				semaphore = true;
			}
		}
	}

	// Remove the capacity up to alpha and the demand at beta; entries
	// without demand are dropped.
	private void removeInterval(YList c, double alpha, double beta) {
		boolean semaphore = false;
		for (YCursor ycIt = c.cursor(); ycIt.ok() && semaphore == false; ycIt
				.next()) {
			CapacityEntry crtAlphaInterval = (CapacityEntry)ycIt.current();
			if (crtAlphaInterval.position <= alpha) {
				crtAlphaInterval.capacity--;
			}
			if (crtAlphaInterval.position == beta) {
				crtAlphaInterval.demand--;
			}
			if (crtAlphaInterval.demand == 0) {
				c.removeAt(ycIt);
			}
			semaphore = crtAlphaInterval.position > alpha ? true : false;
		}
	}

	// check whether removing the capacity up to alpha and the demand at
	// beta keeps the list feasible
	private boolean isRemovable(YList c, double alpha, double beta) {
		boolean result = true;
		int bundleSumm = 0;
		YCursor ycIt = c.cursor();
		ycIt.toLast();
		for (; ycIt.ok() && result; ycIt.prev()) {
			CapacityEntry crtAlphaInterval = (CapacityEntry)ycIt.current();
			int deltaMinus = crtAlphaInterval.capacity;
			int deltaPlus = crtAlphaInterval.demand;
			if (crtAlphaInterval.position <= alpha) {
				deltaMinus--;
			}
			if (crtAlphaInterval.position == beta) {
				deltaPlus--;
			}
			// the capacity must cover the accumulated demand
			bundleSumm += deltaPlus;
			if (deltaPlus > 0 && deltaMinus < bundleSumm) {
				result = false;
			}
			if (deltaMinus < deltaPlus) {
				result = false;
			}
		}
		return result;
	}

	// assign the leaves of the aux graph to their only neighbors
	private void propagateLeaves(NodeList leaves) {
		NodeCursor nc = leaves.nodes();
		while (nc.ok()) {
			Node leaf = nc.node();
			NodeInfo leaf_info = (NodeInfo)auxNodeInfo.get(leaf);
			Edge e = leaf.edges().edge();
			Node v = e.opposite(leaf);
			NodeInfo v_info = (NodeInfo)auxNodeInfo.get(v);
			this.removeInterval(capacities, v_info.getWeight(), leaf_info.getWeight());
			edgeKeep.setBool(e, true);
			// mark both nodes as processed
			nodeDone.setBool(leaf, true);
			nodeDone.setBool(v, true);
			leaves.removeAt(nc);
			EdgeCursor vec = v.edges();
			while (vec.ok()) {
				Edge we = vec.edge();
				if (!edgeKeep.getBool(we)) {
					Node w = we.opposite(v);
					auxGraph.removeEdge(we);
					if (!nodeDone.getBool(w) && w.degree() == 1) {
						leaves.add(w);
					}
				}
				vec.next();
			}
			nc.next();
		}
	}

	SideSequence newSideInfo(Node n, DataProvider sel) {
		return new SideSequence(n, sel);
	}

	NodeInfo newNodeInfo() {
		return new NodeInfo();
	}

	SegmentRef newSegmentRef(Sight s, double gapLocation) {
		return new SegmentRef(s, gapLocation);
	}

	DemandTracker newDemandTracker() {
		return new DemandTracker();
	}

	CapacityEntry newCapacityEntry(double d, int capacity, int demand) {
		return new CapacityEntry(d, capacity, demand);
	}

	private void printSights() {
		System.out.println("sightV");
		YCursor ycv = verticalSights.cursor();
		Sight p = null;
		while (ycv.ok()) {
			p = (Sight)ycv.current();
			p.dump();
			ycv.next();
		}
		System.out.println("sightH");
		ycv = horizontalSights.cursor();
		while (ycv.ok()) {
			p = (Sight)ycv.current();
			p.dump();
			ycv.next();
		}
	}

	private void printGraph(Graph g, String indent) {
		System.out.print(indent);
		System.out.println(g.N() + " nodes, "
				+ g.E() + " edges");
		NodeCursor nc = g.nodes();
		while (nc.ok()) {
			System.out.println("  node:" + nc.node());
			nc.next();
		}
		EdgeCursor ec = g.edges();
		while (ec.ok()) {
			System.out.println("  edge:" + ec.edge());
			ec.next();
		}
	}

	private void printGraphWithKeep(Graph g, String indent, boolean keepSet) {
		System.out.print(indent);
		System.out.println(g.N() + " nodes, "
				+ g.E() + " edges");
		NodeCursor nc = g.nodes();
		while (nc.ok()) {
			System.out.println("  node:" + nc.node());
			nc.next();
		}
		EdgeCursor ec = g.edges();
		while (ec.ok()) {
			System.out.println("  edge:" + ec.edge()
					+ " ; keep = " + edgeKeep.getBool(ec.edge()));
			ec.next();
		}
	}

	private void printCapacities(YList cl) {
		System.out.println("____DEBUG_printCapacityAndDemand()");
		YCursor yc = cl.cursor();
		while (yc.ok()) {
			CapacityEntry crt = (CapacityEntry)(yc.current());
			System.out.println("  " + crt.position + "; "
					+ crt.capacity + " // " + crt.demand);
			yc.next();
		}
	}

	static class RoutingContext {
		LayoutGraph layoutGraph;
		EdgeMap edgeSkipped;
		EdgeMap edgeInfo;
		YList verticalSights;
		YList horizontalSights;
		DataProvider segmentLanes;
		DataProvider nodeLanes;
		NodeDataProvider segmentToNode;
		NodeMap nodeToSegment;
		boolean addSpacers;
		boolean refineTracks;
		boolean fixedSpacing;
		YPoint gridOrigin;
		int spacing;
		int gridStep;
		double trackSpacing;
	}

	// capacity and demand at one position
	class CapacityEntry {
		double position;

		int capacity;

		int demand;

		public CapacityEntry(double position, int capacity, int demand) {
			this.position = position;
			this.capacity = capacity;
			this.demand = demand;
		}
	}

	// Helper data structure for checking whether an edge node fits into a chain of gaps.
	class DemandTracker {
		private YList entries;

		public DemandTracker() {
			this.entries = new YList();
		}

		/**
		 * Adds the demand of the unprocessed nodes that follow the given
		 * edge node in its chain.
		 */
		public void addNode(Node n) {
			NodeInfo p = (NodeInfo)auxNodeInfo.get(n);
			if (p.isSegment) {
				return;
			}
			boolean result = false;
			while (!result) {
				Node next = (Node)p.getNext();
				if (next != null) {
					p = (NodeInfo)auxNodeInfo.get(next);
					if (!nodeDone.getBool(next)) {
						OrthogonalEdgeRouter2.this.addCapacity(this.entries,
								p.weight);
					}
				} else {
					result = true;
				}
			}
		}

		/**
		 * Adds the capacity of the unprocessed gap nodes that follow the
		 * given gap node in its chain and returns whether the demand can
		 * still be met.
		 */
		public boolean canAddNode(Node n) {
			boolean result = false;
			NodeInfo p = (NodeInfo)OrthogonalEdgeRouter2.this.auxNodeInfo.get(n);
			if (!p.isSegment) {
				return false;
			}
			boolean bResult = false;
			while (!bResult) {
				Node next = (Node)p.getNext();
				if (next != null) {
					p = (NodeInfo)OrthogonalEdgeRouter2.this.auxNodeInfo.get(next);
					if (!OrthogonalEdgeRouter2.this.nodeDone.getBool(next)) {
						OrthogonalEdgeRouter2.this.incrementCount(this.entries, p.weight);
					}
				} else {
					bResult = true;
				}
			}
			result = isFeasible();
			return result;
		}

		/**
		 * Hall-style check over the sorted entries. Walking from the widest demand down, the
		 * running sum of demands must never exceed the capacity at a position that itself has
		 * demand. Capacity at a position counts the gaps at least that wide, because
		 * incrementCount credits every entry up to a gap's width.
		 */
		private boolean isFeasible() {
			boolean result = true;
			int bundleSumm = 0;
			YCursor ycIter = this.entries.cursor();
			ycIter.toLast();
			for (; ycIter.ok() && result; ycIter.prev()) {
				CapacityEntry crtAlphaInterval = (CapacityEntry)ycIter
						.current();
				bundleSumm += crtAlphaInterval.demand;
				if (crtAlphaInterval.demand > 0
						&& crtAlphaInterval.capacity < bundleSumm) {
					result = false;
				}
				if (crtAlphaInterval.capacity < crtAlphaInterval.demand) {
					result = false;
				}
			}
			return result;
		}
	}

	/**
	 * Gap identity: the sight and the position across it.
	 */
	class SegmentRef {
		public final Sight sight;
		public final double position;

		public SegmentRef(Sight s, double gapLocation) {
			this.sight = s;
			this.position = gapLocation;
		}
	}

	class NodeInfo {
		public boolean isSegment;

		private Object owner;
		private int degree;
		private int index;
		private Object next;
		private EdgeList realEdges;
		private double weight;

		public void setOwner(Object owner) {
			this.owner = owner;
		}

		public Object getOwner() {
			return this.owner;
		}

		public void setDegree(int degree) {
			this.degree = degree;
		}

		public int getDegree() {
			return this.degree;
		}

		public void decrementDegree() {
			this.degree--;
		}

		public void setIndex(int index) {
			this.index = index;
		}

		public int getIndex() {
			return this.index;
		}

		public void setNext(Object next) {
			this.next = next;
		}

		public Object getNext() {
			return this.next;
		}

		public void addRealEdge(Edge e) {
			if (this.realEdges == null) {
				this.realEdges = new EdgeList();
			}
			this.realEdges.add(e);
		}

		public EdgeCursor realEdgeCursor() {
			if (this.realEdges != null) {
				return this.realEdges.edges();
			} else {
				return null;
			}
		}

		public void setWeight(double weight) {
			this.weight = weight;
		}

		public double getWeight() {
			return this.weight;
		}

		public void dumpEdges() {
			if (this.realEdges == null) {
				System.out.println("  no real edges here");
				return;
			}
			for (EdgeCursor ecIt = realEdges.edges(); ecIt.ok(); ecIt.next()) {
				System.out.println("  dec.edge() = " + ecIt.edge());
			}
		}
	}

	// The edges of a node grouped by side, and the order in which the sides are processed.
	class SideSequence {
		private EdgeList[] sideLists = new EdgeList[4];
		private int[] sideOrder = new int[4];
		private int currIndex = 0;

		private Node node;
		private LayoutGraph layoutGraph;

		public SideSequence(Node n, DataProvider selected) {
			for (int i = 0; i < 4; ++i)
				this.sideLists[i] = new EdgeList();
			this.node = n;
			this.layoutGraph = (LayoutGraph)node.getGraph();
			if (selected != null) {
				// keep only sides with selected edges
				collectSelected(selected);
			} else {
				// collect all edges of this node
				collectAll();
			}
			this.computeOrder();
		}

		/**
		 * Edges are sorted by side as in collectAll. Sides with no selected edge are then emptied,
		 * so their edges are not moved.
		 */
		private void collectSelected(DataProvider selected) {
			boolean[] selectedSides = new boolean[4];		
			EdgeCursor ecIt = node.edges();
			while (ecIt.ok()) {
				Edge e = ecIt.edge();
				if (!edgeSkipped.getBool(e)) {
					boolean isSource = (node == e.source());
					// Use the edge path to determine the side of the node.
					YList path = layoutGraph.getPathList(e);
					int pathSize = path.size();
					YPoint opposite = null;
					YPoint current = null;
					if (isSource) {
						current = (YPoint)path.elementAt(0);
						opposite = (YPoint)path.elementAt(1);
					} else {
						current = (YPoint)path.elementAt(pathSize - 1);
						opposite = (YPoint)path.elementAt(pathSize - 2);
					}
					int i = sideOf(current, opposite);
					// Legal value: 0,1,2,3
					if (i != -9) {
						this.sideLists[i].add(e);
						if (selected.getBool(e)) {
							selectedSides[i] = true;
						}
					}
				}
				ecIt.next();
			}
			// remove edge lists of sides with no selected edges
            for (int i = 0; i < 4; i++) {
                  if (!selectedSides[i])
                        sideLists[i].clear();
            }
		}

		private void collectAll() {
			EdgeCursor ecIt = node.edges();
			while (ecIt.ok()) {
				Edge e = ecIt.edge();
				boolean isSource = (node == e.source());
				// Use the edge path to determine the side of the node.
				YList path = layoutGraph.getPathList(e);
				int pathSize = path.size();
				YPoint opposite = null;
				YPoint current = null;
				if (isSource) {
					current = (YPoint)path.elementAt(0);
					opposite = (YPoint)path.elementAt(1);
				} else {
					current = (YPoint)path.elementAt(pathSize - 1);
					opposite = (YPoint)path.elementAt(pathSize - 2);
				}
				int i = sideOf(current, opposite);
				// Legal value: 0,1,2,3
				if (i != -9) {
					this.sideLists[i].add(e);
				}
				ecIt.next();
			}
		}


		// Return the index of the side at which the segment from 'current'
		// to 'reference' leaves the node, or -9 if it is not axis-parallel.
		private int sideOf(YPoint current, YPoint reference) {
			int result;
			if (Math.abs(current.x - reference.x) < EPSILON) {
				double m = layoutGraph.getY(node)
						+ layoutGraph.getHeight(node) / 2.0;
				result = (reference.y <= m) ? 0 : 1;
			} else if (Math.abs(current.y - reference.y) < EPSILON) {
				double m = layoutGraph.getX(node)
						+ layoutGraph.getWidth(node) / 2.0;
				result = (reference.x <= m) ? 2 : 3;
			} else {
				result = -9;
			}
			return result;
		}

		// order: side with most edges, the two middle sides by size, side with fewest edges
		private void computeOrder() {
			int i;
			int maximum = Integer.MIN_VALUE;
			int maxima = -1;
			int minimum = Integer.MAX_VALUE;
			int minima = -1;
			for (i = 0; i < 4; ++i) {
				if (this.sideLists[i].size() > maximum) {
					maxima = i;
					maximum = this.sideLists[i].size();
				}
				if (this.sideLists[i].size() <= minimum) {
					minima = i;
					minimum = this.sideLists[i].size();
				}
			}
			this.sideOrder[0] = maxima;
			this.sideOrder[3] = minima;
			int[] middle = { 0, 0 };
			// middle[0] ends as the higher of the two remaining indices, and on a tie in size the
			// lower index comes first.
			for (i = 0; i < 4; i++) {
				if (i != minima && i != maxima) {
					middle[1] = middle[0];
					middle[0] = i;
				}
			}
			if (this.sideLists[middle[0]].size() > this.sideLists[middle[1]]
					.size()) {
				this.sideOrder[1] = middle[0];
				this.sideOrder[2] = middle[1];
			} else {
				this.sideOrder[1] = middle[1];
				this.sideOrder[2] = middle[0];
			}
		}

		/**
		 * Reset the internal currIndex to the first side. Used together with
		 * {@link SideSequence#advance()} for traversing all sides.
		 */
		public void reset() {
			this.currIndex = 0;
		}

		/**
		 * Moves to the next side.
		 * @return whether the new index denotes a valid side.
		 */
		public boolean advance() {
			++this.currIndex;
			return (this.currIndex >= 0 && this.currIndex < 4);
		}

		public EdgeList currentList() {
			return this.sideLists[this.sideOrder[this.currIndex]];
		}

		public int currentSide() {
			return this.sideOrder[this.currIndex];
		}

		/**
		 * Inverse of the side constants used in spreadEdges: 1 maps to 0, 2 to 1, 8 to 2 and 4 to
		 * 3.
		 */
		public EdgeList listForSide(byte side) {
			EdgeList result = null;
			switch (side) {
			case 1:
				result = this.sideLists[0];
				break;
			case 2:
				result = this.sideLists[1];
				break;
			case 4:
				result = this.sideLists[3];
				break;
			case 8:
				result = this.sideLists[2];
				break;
			}
			return result;
		}

		public String toString() {
			String result = new String();
			result += "[n: " + node;
			result += "; sequence = (";
			for (int i = 0; i < 3; i++) {
				result += this.sideOrder[i] + ", ";
			}
			result += this.sideOrder[3] + ")";
			result += "; currIndex = " + this.currIndex + "]";
			return result;
		}
	}

}
