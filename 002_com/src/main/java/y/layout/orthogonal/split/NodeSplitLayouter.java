/*
 * Lays out a graph with nested clusters orthogonally by turning it into a split graph that the
 * orthogonal core can handle. doLayoutCore() copies the node and edge lists, builds the hierarchy
 * if none was set, and breaks each edge whose one end is an ancestor of the other into a two-edge
 * chain through a zero-size dummy node. After chains are marked and the split graph normalized, it
 * wires ClusterNodeSplitter, OrthogonalRouter, EdgeRouter and CompactionStage into an
 * OrthogonalCore and runs it. Afterwards it deletes the dummy nodes and clears all per-run state.
 * Spacing, variant, compaction and alignment are read only when the core is built.
 */
package y.layout.orthogonal.split;

import y.base.Edge;
import y.base.EdgeCursor;
import y.base.EdgeList;
import y.base.Node;
import y.base.NodeCursor;
import y.base.NodeList;
import y.layout.CanonicMultiStageLayouter;
import y.layout.LayoutGraph;
import y.layout.grouping.IsolatedGroupComponentLayouter;
import y.layout.orthogonal.core.OrthogonalCore;
import y.layout.orthogonal.split.graph.ChainBuilder;
import y.layout.orthogonal.split.graph.OrthogonalRouter;
import y.layout.orthogonal.split.graph.SplitGraph;
import y.layout.orthogonal.split.graph.SplitGraphUtils;
import y.layout.orthogonal.split.hierarchy.HierarchyBuilder;
import y.layout.orthogonal.split.hierarchy.HierarchyItem;
import y.layout.orthogonal.split.hierarchy.HierarchyNode;
import y.layout.orthogonal.split.hierarchy.HierarchyUtils;
import y.layout.orthogonal.split.hierarchy.NodeHierarchy;
import y.layout.planar.FaceCursor;
import y.layout.planar.SimplePlanarInformation;

public class NodeSplitLayouter extends CanonicMultiStageLayouter {
  private SplitGraph splitGraph;
  /**
   * Set to null at the end of every doLayoutCore run, so a hierarchy given to setHierarchy applies
   * to the next layout only; later runs build their own.
   */
  private NodeHierarchy hierarchy = null;
  private LayoutGraph layoutGraph;
  private int spacing;
  /**
   * Passed unchanged to OrthogonalRouter.setVariant.
   */
  private int variant = 1;
  private boolean compact = true;
  private boolean aligned = true;
  /**
   * Snapshot of the edges before splitting; ClusterNodeSplitter passes it to
   * SplitGraphUtils.prepareEdges and SplitEdgeRestorer.restoreEdges.
   */
  private EdgeList originalEdges;
  private NodeList originalNodes;

  public NodeSplitLayouter() {
    // Group nodes stay visible, parallel edges are left to the core, and components are separated
    // by IsolatedGroupComponentLayouter; default spacing is 25.
    setGroupNodeHidingEnabled(false);
    setParallelEdgeLayouterEnabled(false);
    IsolatedGroupComponentLayouter componentLayouter = new IsolatedGroupComponentLayouter();
    setComponentLayouter(componentLayouter);
    setComponentLayouterEnabled(true);
    setSpacing(25);
  }

  /**
   * Sets the hierarchy information of the graph. If no hierarchy information
   * is set, {@link HierarchyBuilder} will be used to compute it.
   * @param hierarchy maps a {@link HierarchyItem} to each node of the graph.
   * @see HierarchyBuilder
   */
  public void setHierarchy(NodeHierarchy hierarchy) {
    this.hierarchy = hierarchy;
  }

  /**
   * Sets the desired spacing.
   */
  public void setSpacing(int spacing) {
    this.spacing = spacing;
  }

  /**
   * Returns the desired spacing.
   */
  public int getSpacing() {
    return spacing;
  }

  /**
   * Sets the strategy for the orthogonal node-edge layout.
   * The default is <code>1</code>.
   */
  public void setVariant(int variant) {
    this.variant = variant;
  }

  /**
   * Returns the strategy for the orthogonal node-edge layout.
   * @see NodeSplitLayouter#setVariant(int)
   */
  public int getVariant() {
    return variant;
  }

  /**
   * Enables or disables the compact node placement algorithm.
   */
  public void setCompact(boolean enabled) {
    this.compact = enabled;
  }

  /**
   * Whether the compact node placement algorithm is enabled or not.
   */
  public boolean isCompact() {
    return this.compact;
  }

  /**
   * Enables or disables edges aligned with nodes.
   */
  public void setAligned(boolean enabled) {
    this.aligned = enabled;
  }

  /**
   * Retrieve whether edges are aligned with nodes.
   * @see NodeSplitLayouter#setAligned(boolean)
   */
  public boolean isAligned() {
    return this.aligned;
  }

  public boolean canLayoutCore(LayoutGraph graph) {
    // Any graph is accepted.
    return true;
  }

  public void doLayoutCore(LayoutGraph graph) {
    layoutGraph = graph;
    originalNodes = new NodeList();
    originalEdges = new EdgeList();
    // Taken before splitEdges adds dummy nodes and chain edges, so the lists hold only the
    // caller's graph.
    originalNodes.addAll(layoutGraph.nodes());
    originalEdges.addAll(layoutGraph.edges());

    if (hierarchy == null) {
      hierarchy = HierarchyBuilder.build(layoutGraph);
    }
    splitGraph = new SplitGraph(layoutGraph, hierarchy);
    // Each edge is registered with the split graph before any edge is split.
    for (EdgeCursor ec = splitGraph.getGraph().edges(); ec.ok(); ec.next()) {
      Edge e = ec.edge();
      splitGraph.initEdge(e);
    }
    // Must run after the SplitGraph exists, since chains are recorded in it.
    splitEdges();
    EdgeList chains = ChainBuilder.buildChains(splitGraph.getGraph(), splitGraph.getHierarchy());
    for (EdgeCursor ec = chains.edges(); ec.ok(); ec.next()) {
      Edge e = ec.edge();
      splitGraph.markChainEdge(e);
    }
    SplitGraphUtils.normalize(splitGraph);

    OrthogonalCore core;
    core = new OrthogonalCore();
    core.setSpacing(spacing);
    // Components are already handled by this layouter's own component stage, so the core does not
    // repeat it.
    core.setComponentLayouterEnabled(false);

    OrthogonalRouter router;
    router = new OrthogonalRouter(splitGraph);
    router.setVariant(variant);
    router.setAligned(aligned);
    router.setCompact(compact);
    core.setRouter(router);

    core.setGroupNodeHidingEnabled(false);

    ClusterNodeSplitter cns;
    cns = new ClusterNodeSplitter(splitGraph, originalEdges);
    core.setSplitStage(cns);

    EdgeRouter er = new EdgeRouter();
    er.setHierarchy(hierarchy);
    er.setSplitGraph(splitGraph);
    core.setEdgeRouter(er);

    CompactionStage compaction;
    compaction = new CompactionStage();
    // Compaction uses a fixed spacing of 1; the configured spacing only reaches the core.
    compaction.setSpacing(1);
    core.setCompaction(compaction);

    core.setPostprocessingEnabled(false);
    core.setPerturbationEnabled(false);
    core.setRandomizationEnabled(false);
    core.doLayout(layoutGraph);

    // Dummy nodes are removed before disposing the split graph, since their chains are read from
    // it.
    removeDummyNodes();
    splitGraph.dispose();
    hierarchy = null;
    splitGraph = null;
    layoutGraph = null;
    originalEdges = null;
    originalNodes = null;
  }

  void removeDummyNodes() {
    for (EdgeCursor ec = layoutGraph.edges(); ec.ok(); ec.next()) {
      Edge edge = ec.edge();
      // For each edge with a recorded chain, the dummy node is the target of the chain's first
      // edge; removing that node also removes both chain edges.
      EdgeList split = splitGraph.getChain(edge);
      if (split != null) {
        layoutGraph.removeNode(split.firstEdge().target());
      }
    }
  }

  private void splitEdges() {
    EdgeCursor ec = layoutGraph.edges();
    // Walks the edges from the last one backwards.
    ec.toLast();
    while (ec.ok()) {
      Edge edge = ec.edge();
      HierarchyNode v = hierarchy.getItem(edge.source());
      HierarchyNode w = hierarchy.getItem(edge.target());
      HierarchyNode lca = (HierarchyNode) HierarchyUtils.getCommonAncestor(v, w);
      // lca == v means the source is an ancestor of the target; the dummy goes into the source's
      // parent. Example: an edge from cluster C to node x inside C becomes C->d->x, with d a child
      // of C's parent.
      if (lca == v) {
        HierarchyNode parent = (HierarchyNode) v.getParent();
        Node node = layoutGraph.createNode();
        layoutGraph.setSize(node, 0d, 0d);
        HierarchyItem item = hierarchy.createItem(parent, node);
        parent.addChild(item);
        Edge edge1 = layoutGraph.createEdge(edge.source(), node);
        Edge edge2 = layoutGraph.createEdge(node, edge.target());
        EdgeList chain = new EdgeList();
        chain.addLast(edge1);
        chain.addLast(edge2);
        splitGraph.setChain(edge, chain);
        // The original edge is hidden, not removed, and its chain is kept in the split graph.
        layoutGraph.hide(edge);
      } else if (lca == w) {
        HierarchyNode parent = (HierarchyNode) w.getParent();
        Node node = layoutGraph.createNode();
        layoutGraph.setSize(node, 0d, 0d);
        HierarchyItem item = hierarchy.createItem(parent, node);
        parent.addChild(item);
        Edge edge1 = layoutGraph.createEdge(edge.source(), node);
        Edge edge2 = layoutGraph.createEdge(node, edge.target());
        EdgeList chain = new EdgeList();
        chain.addLast(edge1);
        chain.addLast(edge2);
        splitGraph.setChain(edge, chain);
        layoutGraph.hide(edge);
      }
      ec.prev();
    }
  }

  /**
   * Prints the out-edges of every node in the planar information's graph to standard output.
   */
  protected void printNodeEdges(SimplePlanarInformation inf) {
    Node node;
    NodeCursor nodeCur;

    EdgeCursor edgeCur;

    nodeCur = inf.getGraph().nodes();
    while (nodeCur.ok()) {
      node = nodeCur.node();
      System.out.println("\nNode [" + node + "]: ");

      System.out.println("Outedges: ");
      edgeCur = node.outEdges();
      while (edgeCur.ok()) {
        System.out.println("\t"+edgeCur.edge());
        edgeCur.next();
      }
      nodeCur.next();
    }
  }
  /**
   * Prints every face of the planar information to standard output.
   */
  protected void printFaces(SimplePlanarInformation inf) {
    System.out.println("\nFaces: \n------");
    FaceCursor faces = inf.faces();
    while (faces.ok()) {
      System.out.println(faces.face());
      faces.next();
    }
  }

}
