/*
 * Turns the split graph into a planar embedding in which each non-leaf, non-root cluster node with
 * incident edges is replaced by a ring of border nodes. The constructor reads the group node
 * insets and, only when they exist, registers an edge map under INSETS_KEY. prepare() walks the
 * hierarchy with NodeSplitVisitor, then builds a PlanarInformation with reverse pairs, inserted
 * edges, crossing marks, faces and an outer face, and attaches a handler that carries insets onto
 * subdivided edges. dispose() undoes this and must follow prepare(), since it uses the planar
 * information that prepare() creates.
 */
package y.layout.orthogonal.split;

import java.awt.Insets;

import y.base.DataProvider;
import y.base.Edge;
import y.base.EdgeCursor;
import y.base.EdgeList;
import y.base.EdgeMap;
import y.base.Graph;
import y.base.Node;
import y.base.NodeCursor;
import y.base.NodeList;
import y.layout.grouping.GroupingKeys;
import y.layout.orthogonal.core.SplitStage;
import y.layout.orthogonal.split.graph.SplitGraph;
import y.layout.orthogonal.split.graph.SplitGraphUtils;
import y.layout.orthogonal.split.hierarchy.HierarchyItem;
import y.layout.orthogonal.split.hierarchy.HierarchyNode;
import y.layout.orthogonal.split.hierarchy.HierarchyTraversal;
import y.layout.orthogonal.split.hierarchy.HierarchyVisitor;
import y.layout.orthogonal.split.hierarchy.NodeHierarchy;
import y.layout.planar.Face;
import y.layout.planar.PlanarInformation;
import y.layout.planar.SubdivisionHandler;

public class ClusterNodeSplitter implements SplitStage {
  /**
   * Key under which the constructor registers the per-edge insets map, so the insets of each ring
   * edge can be read from the graph.
   */
  public static final String INSETS_KEY =
    "y.layout.orthogonal.cluster.NodeSplitter.INSETS_KEY";
  private SplitGraph splitGraph;
  private Graph graph;
  private NodeHierarchy hierarchy;
  private EdgeList splitEdges;
  private PlanarInformation planarInfo;
  /**
   * Null when the graph has no group node insets; then neither the insets map nor the subdivision
   * handler is created.
   */
  private DataProvider insetsProvider;
  private EdgeMap insetsMap;
  private SubdivisionHandler subdivisionHandler;

  public ClusterNodeSplitter(SplitGraph splitGraph, EdgeList splitEdges) {
    this.splitGraph = splitGraph;
    this.splitEdges = splitEdges;
    this.graph = splitGraph.getGraph();
    insetsProvider = graph.getDataProvider(
        GroupingKeys.GROUP_NODE_INSETS_DPKEY);
    // The edge map exists only when insets exist, so insetsMap != null doubles as the test for
    // insets handling in prepare() and dispose().
    if (insetsProvider != null) {
      insetsMap = graph.createEdgeMap();
      graph.addDataProvider(INSETS_KEY, insetsMap);
    }
    this.hierarchy = splitGraph.getHierarchy();
  }

  /**
   * Ignored: this stage takes its graph and hierarchy from the split graph given to the
   * constructor.
   */
  public void setSubgraphInfo(PlanarInformation subgraphInfo) {
  }

  public void setVariant(int variant) {
  }

  public void prepare() {
    SplitGraphUtils.prepareEdges(splitGraph, splitEdges);
    // The hierarchy traversal runs between startSplitting and finishSplitting, so all border nodes
    // and ring edges are created inside that bracket.
    splitGraph.startSplitting();

    HierarchyTraversal.traverse(new NodeSplitVisitor(), hierarchy);

    splitGraph.finishSplitting();

    planarInfo = new PlanarInformation(splitGraph.getGraph());
    // Copies the reverse pairing and inserted-edge flags of the split graph into the new planar
    // information before faces are computed.
    for (EdgeCursor ec = splitGraph.getGraph().edges(); ec.ok(); ec.next()) {
      Edge e1 = ec.edge();
      Edge e2 = splitGraph.getReverse(e1);

      planarInfo.setReverse(e1, e2);

      if (splitGraph.isInsertedEdge(e1)) {
        planarInfo.markAsInsertedEdge(e1);
      }
    }
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      Node v = nc.node();

      // Border nodes made by the visitor get the same crossing mark as the split graph's own
      // crossings.
      if (splitGraph.isCrossing(v) || splitGraph.isBorderNode(v)) {
        planarInfo.markAsCrossing(v);
      }
    }
    // Faces are computed after all reverse pairs and marks are set; the insets handler is added
    // afterwards, so it only sees later subdivisions.
    planarInfo.calcFaces();
    if (insetsMap != null) {
      subdivisionHandler = new InsetsSubdivisionHandler(insetsMap);
      planarInfo.addSubdivisionHandler(subdivisionHandler);
    }
    // The face of the root cluster's first border edge becomes the outer face.
    HierarchyNode root = (HierarchyNode) hierarchy.getRoot().children().current();
    // If that child was split, getEdges returns the ring edges stored by setEdges in the visitor,
    // so the first ring edge picks the face; the edge list must not be empty.
    Edge e = splitGraph.getEdges(root.getNode()).edges().edge();
    Face outer = planarInfo.faceOf(e);
    planarInfo.setOuterFace(outer);
  }

  public PlanarInformation getPlanarInfo() {
    return planarInfo;
  }

  public void dispose() {
    if (insetsMap != null) {
      graph.disposeEdgeMap(insetsMap);
    }
    if (subdivisionHandler != null) {
      planarInfo.removeSubdivisionHandler(subdivisionHandler);
    }
    // Edge recovery runs on the planar information before SplitEdgeRestorer uses splitEdges to
    // restore the edges.
    planarInfo.doEdgeRecovery();
    SplitEdgeRestorer.restoreEdges(splitGraph, splitEdges);
  }

  //
  // private embedded classes
  //
  private class NodeSplitVisitor implements HierarchyVisitor {

    public NodeSplitVisitor() {
    }

    /**
     *	replaces a cluster node that has incident edges
     *  by a cycle of new border nodes
     *  */
    public void visit(HierarchyItem item) {
      // Only inner clusters below the root are replaced; leaves and the root keep their nodes.
      if (item.isLeaf()) {
        return;
      }

      if (item.isRoot()) {
        return;
      }

      Node node = ((HierarchyNode) item).getNode();
      EdgeList incidentEdges = splitGraph.getIncidentEdges(node);
      // A cluster without incident edges keeps its node and gets no ring.
      if (incidentEdges.size() == 0) {
        return;
      }
      EdgeList cycleList = new EdgeList();
      NodeList newNodes = new NodeList();
      EdgeCursor ec = incidentEdges.edges();
      // Walks the incident edges from last to first; each step takes an edge and its successor and
      // moves both of them, together with their reverses, off the cluster node onto one new border
      // node.
      for (ec.toLast(); ec.ok(); ec.prev()) {

        Edge e1 = ec.edge();
        Edge rev1 = splitGraph.getReverse(e1);
        Edge e2 = splitGraph.getSuccessor(e1);
        Edge rev2;
        // If the successor points into the cluster, it is swapped with its reverse, so that e2,
        // like e1, is re-attached at its source and rev2 at its target.
        if (e2.target() == node) {
          rev2 = e2;
          e2 = splitGraph.getReverse(rev2);
        } else {
          rev2 = splitGraph.getReverse(e2);
        }
        // For three incident edges a, b, c the border nodes are created in the order c, b, a, so
        // newNodes holds them in reverse edge order.
        Node newNode = graph.createNode();
        splitGraph.markBorderNode(newNode);
        graph.changeEdge(e1, newNode, e1.target());
        graph.changeEdge(e2, newNode, e2.target());
        graph.changeEdge(rev1, rev1.source(), newNode);
        graph.changeEdge(rev2, rev2.source(), newNode);
        // The border node's edge list starts with the two moved edges; the ring edges are inserted
        // into it below.
        EdgeList nodeList = splitGraph.getEdges(newNode);
        nodeList.addLast(e1);
        nodeList.addLast(e2);
        newNodes.addLast(newNode);
      }
      // Insets stay null without a provider or when it has no value for this cluster; all ring
      // edges of the cluster get the same value.
      Insets insets = null;
      if (insetsProvider != null) {
        insets = (Insets) insetsProvider.get(node);
      }
      EdgeList newEdges = new EdgeList();
      // Starting from the last node closes the ring: with nodes n1, n2, n3 the edges are n3->n1,
      // n1->n2, n2->n3; with a single node the one ring edge is a self-loop.
      Node last = newNodes.lastNode();

      // add cycle edges
      for (NodeCursor nc = newNodes.nodes(); nc.ok(); nc.next()) {
        Node current = nc.node();
        Edge e1 = graph.createEdge(last, current);
        if (insetsProvider != null) {
          insetsMap.set(e1, insets);
        }
        splitGraph.markBorderEdge(e1);
        Edge e2 = splitGraph.createReverse(e1);
        splitGraph.markBorderEdge(e2);
        // Only the reverse of each ring edge is marked inserted, in the split graph's own planar
        // information.
        splitGraph.getPlanarInformation().markAsInsertedEdge(e2);
        newEdges.addLast(e1);

        EdgeList nodeList = splitGraph.getEdges(last);
        // Places the ring edge at the end of the previous node's list and its reverse at the front
        // of the current node's list, relative to the two moved edges.
        splitGraph.insertEdge(last, nodeList.lastEdge(), e1);
        nodeList = splitGraph.getEdges(current);
        splitGraph.insertEdge(current, nodeList.firstEdge(), e2);

        last = current;
      }
      // The cluster node's edge list becomes its ring edges and the node is hidden, so later
      // stages see only the border.
      splitGraph.setEdges(node, newEdges);
      graph.hide(node);
    }

  }
  /**
   * Prints each cluster's border to standard output.
   */
  private void printBorders() {
    HierarchyTraversal.traverse(new DebugBorderPrinter(), hierarchy);
  }

  private class DebugBorderPrinter implements HierarchyVisitor {
    public void visit(HierarchyItem item) {
      if (item.isLeaf()) {
        return;
      }

      if (item.isRoot()) {
        return;
      }

      Node node = ((HierarchyNode) item).getNode();
      System.out.println("Node: " + node);
      System.out.println("Border: " + splitGraph.getBorder(node));
    }
  }

  class InsetsSubdivisionHandler implements SubdivisionHandler {
    EdgeMap edgeInsets;

    InsetsSubdivisionHandler(EdgeMap edgeInsets) {
      this.edgeInsets = edgeInsets;
    }

    /**
     * Each piece of a subdivided edge takes the insets of the edge it came from, so a ring edge
     * split into three keeps the cluster's insets on all three.
     */
    public void subdivide(Edge edge, Edge[] edges) {
      for (int i = 0; i < edges.length; i++) {
        edgeInsets.set(edges[i], edgeInsets.get(edge));
      }
    }

    /**
     * Faces carry no insets, so face splits need no bookkeeping.
     */
    public void splitFace(Edge edge, Face[] oldFaces, Face[] newFaces) {

    }

    public void unsubdivide(Edge[] edges, Edge edge) {
      edgeInsets.set(edge, edges[0]);
    }

    public void unsplitFace(Edge edge, Face[] newFaces, Face[] oldFaces) {

    }
  }
}
