package y.base;

/**
 * An edge of a {@link y.base.Graph Graph} object.
 * This class represents an edge of an underlying Graph; it holds the two end nodes and 
 * provides several methods for processing incoming and outgoing edges.
 * @see Graph
 * @see Node
 */
public class Edge extends c {
  static final int MODE_NONE   = 0;
  static final int MODE_ACTIVE = 1;

  Edge nextOut;
  Edge nextIn;
  Edge prevOut;
  Edge prevIn;
  Node source;
  Node target;
  int index;
  Graph graph;

  /**
   * Creates an edge by letting the given graph set it up.
   */
  protected Edge(Graph graph, Node source, Edge nextOut, Node target, Edge nextIn, int index, int flags) {
    // The constructor assigns no fields itself. All setup is handed to graph.b with the same
    // arguments.
    graph.b(this, source, nextOut, target, nextIn, index, flags);
  }

  /**
   * Creates a new edge in the given graph between the given nodes.
   */
  public Edge createCopy(Graph graph, Node source, Node target) {
    // The copy gets no neighbour links, index 0 and MODE_NONE. Its list position and index come
    // from graph.b.
    return new Edge(graph, source, null, target, null, 0, MODE_NONE);
  }

  /**
   * Returns the Graph this Edge belongs to.
  */
  public Graph getGraph() {
    return graph;
  }

  /**
   * Returns the index of the Edge in the Graph.
   */
  public int index() {
    // When graph.c is set, graph.b() runs before the field is read. Reading index directly would
    // skip that step.
    if (graph.c)
      graph.b();
    return index;
  }

  /**
   * Returns the source Node of this Edge.
   */
  public Node source() {
    return source;
  }

  /**
   * Returns the target Node of this Edge.
   */
  public Node target() {
    return target;
  }

  /**
   * Returns the opposite Node of this Edge.
   * @return the opposite Node from <code>n</code>, i.e., source, if
   * <code>n</code> is target, or target, if <code>n</code> is source.
   * If <code>n</code> is <code>null</code>, <code>source</code> is returned.
   */
  public Node opposite(Node n) {
    // Ends are compared by identity. A node that is neither end also yields source, and a
    // self-loop yields target, which is the same node.
    return (source == n) ? target : source;
  }

  /**
   * Returns whether this is a self-loop.
   * An edge is a self-loop if source and target are the same.
   */
  public boolean isSelfLoop() {
    // This is an identity comparison, so it is also true when both ends are null.
    return (target == source);
  }

  /**
   * Returns a human-readable form of this edge for debugging.
   * Human-readable form is, e.g., "(source node) &#45;&#62; (target node)"
   */
  public String toString() {
    return source() + " -> " + target();
  }

  /**
   * Clears all four list links so a reinserted edge starts with no neighbours in either list.
   * Otherwise nextOutEdge() and the other accessors would return stale edges.
   */
  protected void onReinsert() {
    nextIn  = null;
    prevIn  = null;
    nextOut = null;
    prevOut = null;
  }

  /**
   * Returns the next Edge after this one in the EdgeList of the source
   * Node. 
   */
  public Edge nextOutEdge() {
    return nextOut;
  }

  /**
   * Returns the next Edge after this one in the EdgeList of the target
   * Node. 
   */
  public Edge nextInEdge() {
    return nextIn;
  }

  /**
   * Returns the predecessor Edge of this one in the EdgeList of the source
   * Node. 
   */
  public Edge prevOutEdge() {
    return prevOut;
  }

  /**
   * Returns the predecessor Edge of this one in the EdgeList of the target
   * Node. 
   */
  public Edge prevInEdge() {
    return prevIn;
  }

  /**
   * Initializes this edge with its graph, end nodes and index.
   * This routine is used internally.
   */
  void init(Graph graph, Node source, Node target, int index) {
    // b(index) is called before graph, source and target are assigned.
    b(index);
    this.graph = graph;
    this.source = source;
    this.target = target;
  }
  
  
  /**
   * Routine used internally.
   * Sets the graph of this edge.
   * @param g Graph this edge belongs to.
   */
  void setGraph(Graph g) {
    this.graph = g;
  }
  
  /**
   * Routine used internally.
   * Returns whether the given node is the source node of this edge.
   * @param source node to test
   */
  boolean hasSource(Node source) {
    // Compares by identity, not equals().
    return this.source==source;
  }
  
  /**
   * Routine used internally.
   * Returns whether the given node is the target node of this edge.
   * @param target node to test
   */
  boolean hasTarget(Node target) {
    return this.target==target;
  }
}
