package y.layout.router;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import y.base.DataProvider;
import y.base.Edge;
import y.base.EdgeCursor;
import y.base.EdgeList;
import y.base.EdgeMap;
import y.base.Node;
import y.base.NodeCursor;
import y.base.NodeList;
import y.base.NodeMap;
import y.base.YCursor;
import y.geom.YPoint;
import y.layout.AbstractLayoutStage;
import y.layout.LayoutGraph;
import y.layout.LayoutStage;
import y.layout.LayoutTool;
import y.layout.Layouter;
import y.layout.NodeLayout;
import y.util.D;
import y.util.DataProviders;
import y.util.GraphHider;
import y.util.GraphPartitionManager;
import y.util.Maps;

/**
 * This stage accelerates orthogonal edge routing for large graphs.
 * PatchRouterStage does not perform a layouting on its own, for this task an
 * appropriate instance of {@link y.layout.router.OrthogonalEdgeRouter} must be
 * part of the core layouter chain.
 * <p>
 * If the graph is large enough, its nodes are partitioned by their coordinates.
 * First, only the inter-partition (long) edges are routed, while the other nodes
 * are replaced by tile nodes that reserve their space.
 * Then each partition is routed separately, together with the boundary elements
 * that lie within its bounds.
 * </p>
 */
public class PatchRouterStage extends AbstractLayoutStage {

  private static boolean debugEnabled = false;

  private int activationThreshold = 1000;

  public PatchRouterStage(final Layouter layouter) {
    setCoreLayouter(layouter);
  }

  public boolean canLayout(final LayoutGraph graph) {
    return getCoreLayouter().canLayout(graph);
  }

  public void setActivationThreshold(final int activationThreshold) {
    this.activationThreshold = activationThreshold;
  }

  public int getActivationThreshold() {
    return activationThreshold;
  }

  public void doLayout(final LayoutGraph graph) {
    //first make sure that there is an OrthogonalEdgeRouter in the mix ...
    final OrthogonalEdgeRouter oer = findOrthogonalRouter();
    if (oer == null) {
      throw new IllegalStateException("No OrthogonalEdgeRouter in coreLayouter");
    }
    //only if all preconditions are met, patching is used
    if (!isApplicable(graph, oer)) {
      //the task is directly sent to the core layouter
      getCoreLayouter().doLayout(graph);
    } else {
      final NodeMap partitions = graph.createNodeMap();

      //choose a suitable partition size ...

      //determine approximately optimal problem sizes
      int numberOfElements =  Integer.MAX_VALUE;

      // The starting partition size is a quarter of the activation threshold, capped at 200; with
      // the default threshold of 1000 this gives 250 capped to 200, so sizes 200, 400, 800 and
      // 1600 are tried. It is at least 2 so that every bisection shrinks its range.
      final int cd = Math.max(Math.min(getActivationThreshold() / 4, 200), 2);
      int problemSize = cd;
      int best = cd;

      // Sizes double until they pass 2000, or pass the starting size if that is larger, so at
      // least one size is always tried.
      while (problemSize <= Math.max(cd, 2000)) {
        if (debugEnabled) D.bug("problemSize = " + problemSize);

        //partition nodes
        int partitionCount = partitionNodes(graph, partitions, problemSize);
        // Integer division; partitionCount is at least 1 for a non-empty graph, since the
        // recursion always assigns one partition at a leaf.
        int avgPartitionSize = graph.N() / partitionCount;

        //find tiling
        final Set rectangles = findBestTiling(graph, partitions);

        // A size is kept only if it lowers both the tile count and the average partition size
        // below the best tile count so far, so the first size tried always wins at least once.
        if ((rectangles.size() < numberOfElements) &&
            (avgPartitionSize < numberOfElements)) {
          numberOfElements = rectangles.size();
          best = problemSize;
        }

        problemSize *= 2;
      }

      // The partitioning is recomputed with the chosen size because the trial loop left the map
      // holding the last size tried.
      final int partitionCount = partitionNodes(graph, partitions, best);
      final Set rectangles = findBestTiling(graph, partitions);

      final NodeMap boundaries = graph.createNodeMap();

      //embed partition boundaries rectangles in graph to preserve spacing
      //while 'compressing' the partition
      final EdgeMap longEdge = graph.createEdgeMap();

      final EdgeList border = new EdgeList();
      final NodeList anchors = new NodeList();
      Edge e;
      EdgeCursor crossPartition = graph.edges();
      while (crossPartition.ok()) {
        e = crossPartition.edge();
        // An edge whose ends lie in different partitions is a long edge; both its end nodes become
        // boundary nodes kept in the long edge pass.
        if (partitions.getInt(e.source()) != partitions.getInt(e.target())) {
          longEdge.setBool(e, true);
          border.add(e);
          boundaries.setBool(e.source(), true);
          boundaries.setBool(e.target(), true);
        }
        crossPartition.next();
      }

      //leave out edges which are wholly inside a partition
      final GraphHider innerEdgeFilter = new GraphHider(graph);
      crossPartition = (EdgeCursor) graph.edges();
      while (crossPartition.ok()) {
        if (!longEdge.getBool(crossPartition.edge()))
          innerEdgeFilter.hide(crossPartition.edge());
        crossPartition.next();
      }
      //...and also leave out nodes which have no inter-partition edges
      final GraphHider innerNodeFilter = new GraphHider(graph);
      final NodeCursor borderNodes = graph.nodes();
      while (borderNodes.ok()) {
        if (!boundaries.getBool(borderNodes.node())) {
          innerNodeFilter.hide(borderNodes.node());
        }
        borderNodes.next();
      }

      // Each tile node stands in for the space of hidden nodes, so the long edges are routed
      // around it rather than through it.
      final List tileNodes = new ArrayList(rectangles.size());
      for (Iterator it = rectangles.iterator(); it.hasNext();) {
        final Rectangle2D tile = (Rectangle2D) it.next();
        final Node v = graph.createNode();
        tileNodes.add(v);
        graph.setSize(v, tile.getWidth(), tile.getHeight());
        graph.setLocation(v, tile.getX(), tile.getY());
      }

      if (debugEnabled) D.bug("long edge graph: N=" + graph.N() + "  E=" + graph.E());
      //now route the long edges
      getCoreLayouter().doLayout(graph);

      //remove dummy nodes
      for (Iterator it = tileNodes.iterator(); it.hasNext();) {
        final Node temp = (Node) it.next();
        graph.removeNode(temp);
      }
      //make all nodes and edges visible again
      innerNodeFilter.unhideAll();
      innerEdgeFilter.unhideAll();

      //restrict routing to the edges that are not long edges
      final byte sphereOfAction = oer.getSphereOfAction();
      final DataProvider SELECTED_EDGES = graph.getDataProvider(Layouter.SELECTED_EDGES);
      // With the negated long edge map as selection, the partition passes route only the inner
      // edges and leave long edge routes untouched.
      oer.setSphereOfAction((byte) 2);
      graph.addDataProvider(Layouter.SELECTED_EDGES,
                            DataProviders.createNegatedDataProvider(longEdge));

      //hide all nodes of the graph for the incremental layouting process
      final GraphPartitionManager gpm = new GraphPartitionManager(graph, partitions);
      gpm.hideAll();

      final NodeList changedNodes = new NodeList();
      final EdgeList changedEdges = new EdgeList();
      Integer partitionNumber;
      for (int i = 0; i < partitionCount; ++i) {
        //show edges and nodes of the current partition
        partitionNumber = new Integer(i);
        gpm.unhidePartition(partitionNumber);

        // Long edges reaching into the current partition, and their end nodes, are shown too so
        // that inner routes avoid them; they are hidden again right after the pass.
        unhideBoundaryElements(changedEdges, changedNodes, border, graph);

        if (debugEnabled) D.bug("patch graph " + i + ": N=" + graph.N() + "  E=" + graph.E());
        //layout the graph (incrementally)
        getCoreLayouter().doLayout(graph);
        hideElements(changedEdges, changedNodes, graph);
        gpm.hidePartition(partitionNumber);
      }

      // Everything is unhidden before the maps are disposed; the order of restoring data provider,
      // sphere of action and maps matches their setup.
      gpm.unhideAll();
      if (SELECTED_EDGES != null) {
        graph.addDataProvider(Layouter.SELECTED_EDGES, SELECTED_EDGES);
      } else {
        graph.removeDataProvider(Layouter.SELECTED_EDGES);
      }
      oer.setSphereOfAction(sphereOfAction);
      graph.disposeEdgeMap(longEdge);
      graph.disposeNodeMap(boundaries);
      graph.disposeNodeMap(partitions);
    }
  }

  /**
   * Tries to find an {@link OrthogonalEdgeRouter} in the LayoutStage chain starting
   * with the core layouter of <code>this</code> instance.
   * @return the first <code>OrthogonalEdgeRouter</code> found in the LayoutStage
   * chain starting with the core layouter.
   * If such an <code>OrthogonalEdgeRouter</code> cannot be found <code>null</code>
   * is returned.
   */
  OrthogonalEdgeRouter findOrthogonalRouter() {
    // Walks down the chain of core layouters; stops at the first non-stage layouter and returns
    // null if no router was met before it.
    Layouter l = getCoreLayouter();
    while (l instanceof LayoutStage) {
      if (l instanceof OrthogonalEdgeRouter) {
        return (OrthogonalEdgeRouter) l;
      }
      l = ((LayoutStage)l).getCoreLayouter();
    }
    return null;
  }

  /**
   * Hides nodes and edges that have temporarily been unhidden.
   * @param edges the edges to be hidden.
   * @param nodes the nodes to be hidden.
   * @param g the graph that contains the given edges and nodes.
   */
  void hideElements(final EdgeList edges, final NodeList nodes, final LayoutGraph g) {
    while (!edges.isEmpty()) g.hide(edges.popEdge());
    while (!nodes.isEmpty()) g.hide(nodes.popNode());
  }

  /**
   * Unhides nodes and edges that are within a patch boundary.
   * @param edges an <code>EdgeList</code> that will be cleared and filled
   * with the hidden edges that have been unhidden.
   * @param nodes a <code>NodeList</code> that will be cleared and filled
   * with the hidden nodes that have been unhidden.
   * @param candidates a list that contains the long edges to be checked.
   * @param g the layout graph to be altered by this method.
   */
  void unhideBoundaryElements(final EdgeList edges, final NodeList nodes,
                              final EdgeList candidates,final LayoutGraph g) {
    // Must run while only the current partition is visible: the patch bounds come from the
    // bounding box of the visible nodes, grown by 10 on each side.
    final Rectangle2D r2 = new Rectangle2D.Double();
    edges.clear();
    nodes.clear();

    //determine patch boundary
    final Rectangle2D r1 = LayoutTool.getBoundingBox(g, g.nodes());
    r1.setFrame(r1.getX()-10, r1.getY()-10, r1.getWidth() + 20, r1.getHeight() + 20);

    EdgeCursor ec = candidates.edges();
    while (ec.ok()) {
      final Edge edge = ec.edge();
      final YCursor pc = g.getPathList(edge).cursor();
      //show long edges crossing the boundary of the current patch
      while (pc.ok()) {
        final YPoint anchor = (YPoint) pc.current();
        // An edge is shown as soon as one of its path points falls inside the patch bounds; the
        // break stops further points from adding it twice.
        if (r1.contains(anchor.x, anchor.y)) {
          edges.add(edge);
          // A node whose graph is null is hidden; this check keeps a node from being unhidden or
          // listed twice.
          if (edge.source().getGraph() == null) {
            g.unhide(edge.source());
            nodes.add(edge.source());
          }
          if (edge.target().getGraph() == null) {
            g.unhide(edge.target());
            nodes.add(edge.target());
          }
          g.unhide(edge);
          break;
        }
        pc.next();
      }
      //also show all nodes that partially lie within the patch boundaries
      NodeLayout nl = g.getLayout(edge.source());
      r2.setFrame(nl.getX(), nl.getY(), nl.getWidth(), nl.getHeight());
      if (edge.source().getGraph() == null && r1.intersects(r2)) {
        g.unhide(edge.source());
        nodes.add(edge.source());
      }
      nl = g.getLayout(edge.target());
      r2.setFrame(nl.getX(), nl.getY(), nl.getWidth(), nl.getHeight());
      if (edge.target().getGraph() == null && r1.intersects(r2)) {
        g.unhide(edge.target());
        nodes.add(edge.target());
      }
      ec.next();
    }
  }

  /**
   * Factorizes the graph into approximately equal-sized partitions
   * by repeatedly bisecting the nodes along their x and y coordinates.
   * A range of nodes is bisected until it holds at most
   * <code>sizeThreshold</code> nodes.
   * @param g the graph whose nodes are partitioned.
   * @param cellMap receives the partition number of each node.
   * @param sizeThreshold the maximum number of nodes per partition.
   * @return the number of partitions created.
   */
  int partitionNodes(final LayoutGraph g, final NodeMap cellMap,
                     final int sizeThreshold) {
    final Node[] cells = g.getNodeArray();
    final CoordinateComparator xComp =
          new CoordinateComparator(g, true); //horizontal comparison
    final CoordinateComparator yComp =
          new CoordinateComparator(g, false); //vertical comparison

    return assignPartitions(cellMap, sizeThreshold, cells, 0, cells.length,
                            xComp, yComp, true, 0);
  }

  //a simple kind of KD-Tree decomposition...
  int assignPartitions(final NodeMap cellMap, final int sizeThreshold,
                       final Node[] nodes, final int f, final int t,
                       final Comparator c1, final Comparator c2,
                       final boolean primaryComparator, final int cellNumber) {
    // size is one less than the node count of the range [f, t), so a range is split once it holds
    // more than sizeThreshold nodes.
    final int size = t-f-1;
    int number = cellNumber;
    if (size < sizeThreshold) {
      for (int i = f; i < t; ++i) {
        cellMap.setInt(nodes[i], number);
      }
      ++number;
    } else {
      // The sort axis alternates with each recursion level, x first, as in a k-d tree; equal
      // coordinates fall back to the other axis.
      Arrays.sort(nodes, f, t, primaryComparator ? c1 : c2);
      // Splits at f+size/2: for 9 nodes size is 8 and the halves hold 4 and 5 nodes. Partition
      // numbers are handed on so they run from cellNumber without gaps.
      number = assignPartitions(cellMap, sizeThreshold, nodes, f, f+size/2, c1, c2, !primaryComparator, number);
      number = assignPartitions(cellMap, sizeThreshold, nodes, f+size/2, t, c1, c2, !primaryComparator, number);
    }
    return number;
  }

  /**
   * Returns the mean of widths and heights over all nodes, or 0 for an empty graph.
   */
  double averageNodeSize(final LayoutGraph g) {
    //determine average node size
    double result = 0;
    if (g.isEmpty()) {
      return 0;
    } else {
      final NodeCursor cells =  g.nodes();
      while (cells.ok()) {
        result += g.getWidth(cells.node()) + g.getHeight(cells.node());
        cells.next();
      }
      return result / (2. * g.N());
    }
  }

  /**
   * Tries tile sizes halving from half the average node size while above 10 and doubling from
   * twice it while below 1000, and keeps the size giving the fewest tiles; ties keep the earlier
   * size.
   */
  Set findBestTiling(final LayoutGraph g, final DataProvider isActive) {
    final double cd = averageNodeSize(g);
    // pitches marks the end nodes of long edges, which stay visible and must not be covered by
    // tiles.
    final NodeMap pitches = Maps.createIndexNodeMap(new boolean[g.N()]);
    //border nodes are marked
    final EdgeCursor longEdges = g.edges();
    while (longEdges.ok()) {
      final Edge le = longEdges.edge();
      if (isActive.getInt(le.source()) != isActive.getInt(le.target())) {
        //longEdge was found - mark its end nodes
        pitches.setBool(le.source(), true);
        pitches.setBool(le.target(), true);
      }
      longEdges.next();
    }

    Set result = createTiles(g, pitches, cd);
    if (debugEnabled) D.bug("tileDim = " + cd + "   tileCount = " + result.size());
    double tileDim = cd;
    double tileCount = result.size();

    //investigate dividing tiling...
    double tileDim2 = cd / 2;
    while (tileDim2 > 10) {
      result = createTiles(g, pitches, tileDim2);
      if (debugEnabled) D.bug("tileDim = " + tileDim2 + "   tileCount = " + result.size());
      if (result.size() < tileCount) {
        tileDim = tileDim2;
        tileCount = result.size();
      }
      tileDim2 = tileDim2 / 2.0;
    }
    //investigate dilating tiling...
    tileDim2 = cd * 2.0;
    while (tileDim2 < 1000) {
      result = createTiles(g, pitches, tileDim2);
      if (debugEnabled) D.bug("tileDim = " + tileDim2 + "   tileCount = " + result.size());
      if (result.size() < tileCount) {
        tileDim = tileDim2;
        tileCount = result.size();
      }
      tileDim2 = tileDim2 * 2.0;
    }

    return createTiles(g, pitches, tileDim);
  }

  /**
   * Marked nodes claim the grid cells they cover; unmarked nodes are covered by grid cells, but a
   * node touching a claimed cell is kept as a tile of its exact bounds so the tile does not
   * overlap a marked node.
   */
  Set createTiles(final LayoutGraph g, final DataProvider isActive, final double tileDim) {
    final Set tiles = new HashSet();
    final Set jokers = new HashSet();
    final Rectangle2D.Double r = new Rectangle2D.Double();

    //collect the grid cells covered by the marked nodes
    final NodeCursor cells = g.nodes();
    while (cells.ok()) {
      final Node curNode = cells.node();
      if (isActive.getBool(curNode)) {
        final double x = g.getX(curNode);
        final double y = g.getY(curNode);
        final double w = g.getWidth(curNode);
        final double h = g.getHeight(curNode);

        // The start is snapped down to the grid by flooring; for x=250 and tileDim 100 cells
        // start at 200.
        for (double l = Math.floor(x / tileDim) * tileDim; l < x + w; l += tileDim) {
          for (double m = Math.floor(y / tileDim) * tileDim; m < y + h; m += tileDim) {
            r.setFrame(l, m, tileDim, tileDim);
            if (!jokers.contains(r)) {
              // A copy is stored because r is reused and mutating a rectangle already in the hash
              // set would corrupt it.
              jokers.add(r.getBounds2D());
            }
          }
        }
      }
      cells.next();
    }
    //create tiles for the unmarked nodes; a node that meets a marked cell
    //becomes a tile of its own
    final NodeCursor nodes = g.nodes();
    while (nodes.ok()) {
      final Node curNode = nodes.node();
      if (!isActive.getBool(curNode)) {
        final double x = g.getX(curNode);
        final double y = g.getY(curNode);
        final double w = g.getWidth(curNode);
        final double h = g.getHeight(curNode);

wTest:            for (double l = Math.floor(x / tileDim) * tileDim; l < x + w; l += tileDim) {
                    for (double m = Math.floor(y / tileDim) * tileDim; m < y + h; m += tileDim) {
                      r.setFrame(l, m, tileDim, tileDim);
                      if (jokers.contains(r)) {
                        r.setFrame(x, y, w, h);
                        tiles.add(r.getBounds2D());
                        break wTest;
                      } else {
                        if (!tiles.contains(r)) tiles.add(r.getBounds2D());
                      }
                    }
            }
      }
      nodes.next();
    }

    Rectangle2D.Double[] sorted = (Rectangle2D.Double[]) tiles.toArray(new Rectangle2D.Double[tiles.size()]);
    //join adjacent tiles
    Arrays.sort(sorted, new Comparator() {
      public int compare(final Object o1, final Object o2) {
        final Rectangle2D.Double arg1 = (Rectangle2D.Double) o1;
        final Rectangle2D.Double arg2 = (Rectangle2D.Double) o2;
        double sign = arg1.y - arg2.y;
        if (sign < 0) return -1;
        if (sign > 0) return +1;
        sign = arg1.x - arg2.x;
        if (sign < 0) return -1;
        if (sign > 0) return +1;
        return 0;
      }
    });
    //horizontal merger
    Rectangle2D.Double temp = sorted.length > 0 ? sorted[0] : null;
    for(int k = 1; k < sorted.length; ++k) {
      final Rectangle2D.Double sn = sorted[k];
      // Only tiles with the same top edge that touch exactly are joined; heights are not checked
      // here.
      if (temp.getMaxX() == sn.getMinX() && temp.getMinY() == sn.getMinY()) {
        // The tile is removed before resizing and added back after, because changing it in place
        // alters its hash.
        tiles.remove(temp);
        tiles.remove(sn);
        temp.setFrame(temp.x, temp.y, temp.width+sn.width, temp.height);
        tiles.add(temp);
      } else {
        temp = sn;
      }
    }

    sorted = (Rectangle2D.Double[]) tiles.toArray(new Rectangle2D.Double[tiles.size()]);
    //vertical merger
    Arrays.sort(sorted, new Comparator() {
      public int compare(final Object o1, final Object o2) {
        final Rectangle2D.Double arg1 = (Rectangle2D.Double) o1;
        final Rectangle2D.Double arg2 = (Rectangle2D.Double) o2;
        double sign = arg1.x - arg2.x;
        if (sign < 0) return -1;
        if (sign > 0) return +1;
        sign = arg1.y - arg2.y;
        if (sign < 0) return -1;
        if (sign > 0) return +1;
        return 0;
      }
    });
    temp = sorted.length > 0 ? sorted[0] : null;
    for(int k = 1; k < sorted.length; ++k) {
      final Rectangle2D.Double sn = sorted[k];
      // Vertical joins also need equal left and right edges so the result stays a rectangle.
      if (temp.getMaxY() == sn.getMinY() && temp.getMinX() == sn.getMinX() && temp.getMaxX() == sn.getMaxX()) {
        tiles.remove(temp);
        tiles.remove(sn);
        temp.setFrame(temp.x, temp.y, temp.width, temp.height+sn.height);
        tiles.add(temp);
      } else {
        temp = sn;
      }
    }

    return tiles;
  }

  /**
   * Checks whether patching is applicable for a LayoutGraph.
   * @param g the LayoutGraph to be analyzed.
   * @param oer the <code>OrthogonalEdgeRouter</code> to be configured
   * while patching.
   * @return <code>true</code> if a patch layout is possible;
   * <code>false</code> otherwise.
   */
  boolean isApplicable(final LayoutGraph g, final OrthogonalEdgeRouter oer) {
    // Patching runs only when the router's sphere of action is 0 and nodes plus edges reach the
    // activation threshold; otherwise the core layouter handles the graph directly.
    if (oer.getSphereOfAction() != 0) {
      return false;
    } else {
      if (g.N() + g.E() < getActivationThreshold())
        //don't do patching for small graphs
        return false;
      else
        return true;
    }
  }


  static class CoordinateComparator implements Comparator {
    LayoutGraph graph;
    boolean horizontal;
    CoordinateComparator(final LayoutGraph g, final boolean horizontal) {
      graph = g;
      this.horizontal = horizontal;
    }
    public int compare(final Object o1, final Object o2) {
      double diff;
      if (horizontal) {
        diff = graph.getX((Node) o1) - graph.getX((Node) o2);
      } else {
        diff = graph.getY((Node) o1) - graph.getY((Node) o2);
      }
      if (diff > 0) return 1;
      else if (diff < 0) return -1;
      else {
        // Ties on the main axis are broken by the other axis, so the order does not depend on the
        // input order.
        if (!horizontal) {
          diff = graph.getX((Node) o1) - graph.getX((Node) o2);
        } else {
          diff = graph.getY((Node) o1) - graph.getY((Node) o2);
        }
        if (diff > 0) return 1;
        else if (diff < 0) return -1;
        else return 0;
      }
    }
  }
}
