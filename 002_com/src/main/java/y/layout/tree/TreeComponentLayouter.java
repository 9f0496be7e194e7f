/*
 * Lays out a graph that may hold several tree components. If the whole graph forms one tree, with
 * edges in either direction, the work goes straight to the tree component layouter. Otherwise each
 * component with more than two nodes is laid out alone while the rest of the graph is hidden. All
 * its nodes but the first are then replaced by a dummy node sized to the component's bounding box
 * and joined to that first node by a dummy edge. The core layouter arranges this reduced graph,
 * and each component is moved onto its dummy's place, mirrored on each axis where the dummy lies
 * left of or above the first node. Both layouters must be set, as canLayout checks.
 */
package y.layout.tree;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import y.algo.GraphChecker;
import y.algo.Trees;
import y.base.DataProvider;
import y.base.Edge;
import y.base.EdgeCursor;
import y.base.EdgeList;
import y.base.ListCell;
import y.base.Node;
import y.base.NodeCursor;
import y.base.NodeList;
import y.base.YList;
import y.geom.YPoint;
import y.layout.EdgeLayout;
import y.layout.LayoutGraph;
import y.layout.LayoutStage;
import y.layout.Layouter;
import y.layout.NodeLayout;
import y.layout.SelfLoopLayouter;
import y.util.GraphHider;

/**	A layout stage for graphs that are not just trees themselves but may
 *  consist of multiple tree components. Each tree component is laid out
 *  with the tree component core layouter and replaced by a dummy node,
 *  then the core layouter lays out the whole graph.
*/
public class TreeComponentLayouter implements LayoutStage
{
  /**
   * Key under which a provider is registered during the core layout. Its getBool is true exactly
   * for the dummy nodes.
   */
  public static final Object DUMMY_NODE_DPKEY = "y.layout.tree.TreeComponentLayouter.DUMMY_NODE_DPKEY";
	
  private Layouter coreLayouter;
  private Layouter treeComponentCoreLayouter;

  /**
   * When true, the fourth step may mirror the whole finished drawing.
   */
  private boolean orientationOptimizationActive;

  /** Creates a new instance of TreeComponentLayouter.
   */
  public TreeComponentLayouter(Layouter treeComponentCoreLayouter)
  {
    this.treeComponentCoreLayouter = treeComponentCoreLayouter;
  }
  
  /**
   * Ignores the graph and is true only when both layouters are set.
   */
  public boolean canLayout(LayoutGraph c) {
    return coreLayouter != null && treeComponentCoreLayouter != null; 
  }

  public void doLayout(LayoutGraph c)
  { 
		NodeList[] treeNodes = Trees.getTreeNodes(c); 
		if(treeNodes.length == 1 && treeNodes[0].size() == c.nodeCount()) {
			// Self loops are handed to a SelfLoopLayouter that wraps the tree layouter.
			if(GraphChecker.isSelfLoopFree(c)) {
				treeComponentCoreLayouter.doLayout(c);
			} else {
				new SelfLoopLayouter(treeComponentCoreLayouter).doLayout(c);
			}			
			return;
		} else if(GraphChecker.isTree(c)) {
			treeComponentCoreLayouter.doLayout(c);
			return;
		} else {
			// check whether the graph is a single tree when all edges are reversed
			for(EdgeCursor ec = c.edges(); ec.ok(); ec.next()) {
				c.reverseEdge(ec.edge());
			}
			NodeList[] reversedTreeNodes = Trees.getTreeNodes(c);
			for(EdgeCursor ec = c.edges(); ec.ok(); ec.next()) {
				c.reverseEdge(ec.edge());
			}

			if(reversedTreeNodes.length == 1 && reversedTreeNodes[0].size() == c.nodeCount()) {
				treeComponentCoreLayouter.doLayout(c);
				return;
			}
		}
		
		// some utility classes we will need ...
		GraphHider gh = new GraphHider(c);
		Set dummyNodes = new HashSet();
		// Edge lists line up with treeNodes by index.
		EdgeList[] treeEdges = Trees.getTreeEdges(c, treeNodes);
		List subtreeInfos = new ArrayList();

		// gh hides everything.
		gh.hideAll();
	
		// 1st: layout each tree component independently.
		for (int treeIndex = 0; treeIndex < treeNodes.length; ++treeIndex) {
			NodeList tree = treeNodes[treeIndex];
			EdgeList treeEdge = treeEdges[treeIndex];
			Node dummyNode;
			tree.firstNode();
			// Components of one or two nodes are not collapsed; they stay in the graph for the
			// core layout.
			if (tree.size() > 2) {
				gh.unhideSubgraph(c, treeEdge.edges());
				double x1, x2, y1, y2;
				x1 = y1 = Double.MAX_VALUE;
				x2 = y2 = -Double.MAX_VALUE;
				//layout subgraph
				Rectangle oldRect = c.getBoundingBox();
				treeComponentCoreLayouter.doLayout(c);
		
				//determine the bounding box of tree component
				NodeCursor tnc = tree.nodes();
				// Skipping the first list node keeps it out of the box, since that node stays in
				// the reduced graph as the anchor. Bends of the component's edges are included.
				tnc.next();
				for (; tnc.ok(); tnc.next()) {
					NodeLayout nl = c.getNodeLayout(tnc.node());
						x1 = Math.min(x1, nl.getX());
						y1 = Math.min(y1, nl.getY());
						x2 = Math.max(x2, nl.getX() + nl.getWidth());
						y2 = Math.max(y2, nl.getY() + nl.getHeight());
					}
					for (EdgeCursor te = treeEdge.edges(); te.ok(); te.next()) {
						EdgeLayout el = c.getEdgeLayout(te.edge());
						for (int i = 0; i < el.pointCount(); i++) {
							YPoint p = el.getPoint(i);
							x1 = Math.min(x1, p.x);
							y1 = Math.min(y1, p.y);
							x2 = Math.max(x2, p.x);
							y2 = Math.max(y2, p.y);
						}
					}

					//create dummy replacement
					tree.nodes().next();
					// The dummy edge runs from the component's first node to the dummy, so the
					// core layout treats the rest of the component as one node.
					dummyNode = c.createNode();
					dummyNodes.add(dummyNode);
				
					NodeLayout dnl = c.getNodeLayout(dummyNode);
					dnl.setSize(x2 - x1, y2 - y1);
					dnl.setLocation(oldRect.x, oldRect.y);
					Edge dummyEdge = c.createEdge(tree.firstNode(), dummyNode);
				
					gh.hide(tree);
					gh.hideAll();
				
					// store information of current subtree for later iteration.
					SubtreeInfo si = new SubtreeInfo();
					si.edge = dummyEdge;
					si.dummyNode = dummyNode;
					si.bounds = new Rectangle2D.Double(x1, y1, x2-x1, y2-y1);
					si.nodes = tree;
					si.edges = treeEdges[treeIndex];
					subtreeInfos.add(si);
				} 
			}
			// unhide the whole graph, then hide the tree nodes except each tree's first node.
			gh.unhideAll();
			for(int i = 0; i < subtreeInfos.size(); i++) {
				SubtreeInfo si = (SubtreeInfo)subtreeInfos.get(i);
				NodeCursor nc = si.nodes.nodes();
				nc.next();
				for(; nc.ok(); nc.next())
					gh.hide(nc.node());
			}
			
			// 2nd: layout the dummy-replacements
			doLayoutUsingDummies(c, new DummyNodeProvider(dummyNodes));
			gh.unhideAll();
			// Signed sums of node counts for mirrored and unmirrored components on each axis; a
			// negative sum means more nodes were mirrored on that axis.
			int xCoords = 0;
			int yCoords = 0;
			// 3rd: restore orientation of subtrees.
			for(int i = 0; i < subtreeInfos.size(); i++) {
				SubtreeInfo si = (SubtreeInfo)subtreeInfos.get(i);
				// Taken before the dummy edge is removed; it becomes the shared source point of
				// the first node's component edges.
				YPoint origSourcePoint = c.getEdgeLayout(si.edge).getSourcePoint();
				//determine the orientation of the subtree
				EdgeLayout el = c.getEdgeLayout(si.edge);
				boolean horizontal;
				// The first segment of the dummy edge, to its first bend or else to its target,
				// counts as horizontal when its x extent exceeds its y extent. From (0,0) to
				// (50,10) it is horizontal.
				if(el.pointCount() > 0) {
					YPoint branching = c.getSourcePointAbs(si.edge);
					YPoint firstPortPoint = el.getPoint(0);
					horizontal = Math.abs(branching.x-firstPortPoint.x) > Math.abs(branching.y-firstPortPoint.y);
				} else {
					YPoint src = c.getSourcePointAbs(si.edge);
					YPoint tgt = c.getTargetPointAbs(si.edge);
					horizontal = Math.abs(src.x-tgt.x) > Math.abs(src.y - tgt.y);
				}
				NodeLayout dnl = c.getNodeLayout(si.dummyNode);

				double oldCenterX = si.bounds.getCenterX();
				double oldCenterY = si.bounds.getCenterY();
				double newCenterX = dnl.getX() + dnl.getWidth()/2;
				double newCenterY = dnl.getY() + dnl.getHeight()/2;
				NodeCursor nc = si.nodes.nodes();
				NodeLayout firsttl = c.getNodeLayout(nc.node());

				// hm and vm mark a dummy placed left of or above the first node; the component is
				// then mirrored on that axis.
				final boolean hm = (c.getTargetPointAbs(si.edge).x < c.getSourcePointAbs(si.edge).x);
				final boolean vm = (c.getTargetPointAbs(si.edge).y < c.getSourcePointAbs(si.edge).y);
					
				c.removeEdge(si.edge);
				// A 5-node component with hm true adds -5 to xCoords.
				xCoords += (hm ? -si.nodes.size() : si.nodes.size());
				yCoords += (vm ? -si.nodes.size() : si.nodes.size());
				for (nc.next(); nc.ok(); nc.next()) {
					NodeLayout tl = c.getNodeLayout(nc.node()); // tree node layout

					double newX, newY;
					double tlOldCenterX = tl.getX() + tl.getWidth()/2.;
					double tlOldCenterY = tl.getY() + tl.getHeight()/2.;
					// Each center moves from the old box center to the dummy's center, with its
					// offset negated when mirrored. Old center 100, node center 130 and new center
					// 400 give 430 unmirrored and 370 mirrored.
					if(hm)
						newX = newCenterX - (tlOldCenterX - oldCenterX);
					else
						newX = newCenterX + (tlOldCenterX - oldCenterX);
					if(vm)
						newY = newCenterY - (tlOldCenterY - oldCenterY);
					else
						newY = newCenterY + (tlOldCenterY - oldCenterY);
					tl.setLocation(
						newX - tl.getWidth()/2.,
						newY - tl.getHeight()/2.
					);
				}
				
				// adjust the edges of the subtree
				List edgePoints = new ArrayList(6);
				// Bends get the same mapping, collected first and then written back in place of
				// the old points.
				for(EdgeCursor ec = si.edges.edges(); ec.ok(); ec.next()) {
					Edge curEdge = ec.edge();
					EdgeLayout curel = c.getEdgeLayout(curEdge);
					edgePoints.clear();
					edgePoints.clear();
					for(int cnt = 0; cnt < curel.pointCount(); cnt++) {
						YPoint curPoint = curel.getPoint(cnt);
						double cx = curPoint.x;
						double cy = curPoint.y;
						double newX, newY;
						if(hm)
							newX = newCenterX - (cx - oldCenterX);
						else
							newX = newCenterX + (cx - oldCenterX);
						if(vm)
							newY = newCenterY - (cy - oldCenterY);
						else
							newY = newCenterY + (cy - oldCenterY);
						edgePoints.add(new YPoint(newX, newY));
					}
					curel.clearPoints();
					for(int cnt = 0; cnt < edgePoints.size(); cnt++) {
						YPoint ep = (YPoint)edgePoints.get(cnt);
						curel.addPoint(ep.x, ep.y);
					}
					// Edges leaving the first node get their target offset mirrored and take the
					// saved source point. A new first bend then makes their opening segment
					// axis-parallel in the dummy edge's direction, so they share a line with other
					// edges at that source.
					if(ec.edge().source() == si.nodes.firstNode()) {
		                YPoint targetPoint = curel.getTargetPoint();
		                curel.setTargetPoint(new YPoint(hm?-targetPoint.x:targetPoint.x,vm?-targetPoint.y:targetPoint.y));
		                curel.setSourcePoint(origSourcePoint);

		                // generates right angled connection to source to share a line with other edges connected to source
		                YPoint srcAbs = c.getSourcePointAbs(ec.edge());
		                YPoint pnt = (curel.pointCount() > 0) ? curel.getPoint(0) : c.getTargetPointAbs(ec.edge());

		                YList l = c.getPointList(ec.edge());
		                if (horizontal) {
		                  l.addFirst(new YPoint(pnt.x, srcAbs.y));
		                } else {
		                  l.addFirst(new YPoint(srcAbs.x, pnt.y));
		                }		            
		                c.setPoints(ec.edge(), l);
					} else { 
		                // Any other component edge only gets its source offset mirrored.
		                YPoint sp = curel.getSourcePoint();
		                curel.setSourcePoint(new YPoint(hm?-sp.x:sp.x,vm?-sp.y:sp.y));
					}
				}
				c.removeNode(si.dummyNode);
			}
			// 4th: optimize orientation of complete graph
			if(isOrientationOptimizationActive() && (xCoords < 0 || yCoords < 0)) {
				for (NodeCursor nc = c.nodes();nc.ok();nc.next()) {
					Node n = nc.node();
					NodeLayout nl = c.getNodeLayout(n);
					if(xCoords < 0)
						nl.setLocation(-nl.getX()-nl.getWidth(), nl.getY());
					if(yCoords < 0)
						nl.setLocation(nl.getX(), -nl.getY()-nl.getHeight());
					
					for(EdgeCursor ec = n.outEdges(); ec.ok(); ec.next()) {
						Edge e = ec.edge();
						EdgeLayout el = c.getEdgeLayout(e);
						// correct the source port
						YPoint sp = el.getSourcePoint();
						el.setSourcePoint(new YPoint(xCoords<0?-sp.x:sp.x,yCoords<0?-sp.y:sp.y));
						// correct the target port
						YPoint tp = el.getTargetPoint();
						el.setTargetPoint(new YPoint(xCoords<0?-tp.x:tp.x,yCoords<0?-tp.y:tp.y));
						
						// correct any bend points too
						YList bends = c.getPointList(e);
						ListCell lc = bends.firstCell();
						for(; lc != null; lc = lc.succ()) {
							YPoint p = (YPoint)lc.getInfo();
							lc.setInfo(new YPoint(xCoords<0?-p.x:p.x,yCoords<0?-p.y:p.y));
						}
						c.setPoints(e, bends); 
					}
				}
			}
		   subtreeInfos.clear();
		}

	/**
	 * Runs the core layouter with the dummy flags registered under DUMMY_NODE_DPKEY and removes
	 * them afterwards.
	 */
	protected void doLayoutUsingDummies(LayoutGraph c, DataProvider nodeMap) {
		Layouter doLayouter = getCoreLayouter();
		c.addDataProvider(DUMMY_NODE_DPKEY, nodeMap);
		doLayouter.doLayout(c);
  	c.removeDataProvider(DUMMY_NODE_DPKEY);
	}

  /**
   * Supports only getBool, which tells whether a node is in the dummy set; every other getter
   * throws.
   */
  static final class DummyNodeProvider implements DataProvider {
    private Set nodeSet;
      
    DummyNodeProvider(Set nodeSet) {
      this.nodeSet = nodeSet;
    }
    
    public Object get(Object dataHolder) {
      throw new UnsupportedOperationException("Objects not supported!");
    }

    public boolean getBool(Object dataHolder) {
      return nodeSet.contains(dataHolder);
    }

    public double getDouble(Object dataHolder) {
      throw new UnsupportedOperationException("doubles not supported!");
    }

    public int getInt(Object dataHolder) {
     	throw new UnsupportedOperationException("ints not supported!");
    }
  }

  /**
   * Record of one collapsed component: its dummy, the dummy edge, the bounding box from its own
   * layout, and its node and edge lists.
   */
  static final class SubtreeInfo {
    public Node dummyNode;
    public Edge edge;
    public Rectangle2D bounds;
    public NodeList nodes;
    public EdgeList edges;
  }

  public Layouter getCoreLayouter() {
    return coreLayouter;
  }

	public void setCoreLayouter(Layouter coreLayouter) {
		this.coreLayouter = coreLayouter; 
	}

  public Layouter getTreeComponentCoreLayouter() {
    return treeComponentCoreLayouter;
  }

	public void setTreeComponentCoreLayouter(Layouter treeComponentCoreLayouter) {
		this.treeComponentCoreLayouter = treeComponentCoreLayouter; 
	}

  public boolean isOrientationOptimizationActive() {
    return orientationOptimizationActive;
  }

  public void setOrientationOptimizationActive(boolean orientationOptimizationActive) {
    this.orientationOptimizationActive = orientationOptimizationActive;
  }
}
