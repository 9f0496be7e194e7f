/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.base;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** A directed graph: nodes, edges, maps and data providers registered under keys. */
public class Graph {
  /** set when the element indices must be computed again */
  boolean c = false;
  private final ArrayList nodes_ = new ArrayList();
  private final ArrayList edges_ = new ArrayList();
  private final LinkedHashMap dataProviders_ = new LinkedHashMap();

  public Graph() {
  }

  public Node createNode() {
    Node n = new Node(this, nodes_.size());
    n.b(nodes_.size());
    nodes_.add(n);
    return n;
  }

  public Edge createEdge(Node source, Node target) {
    return new Edge(this, source, null, target, null, 0, Edge.MODE_NONE);
  }

  /** Sets up a new edge (called by the Edge constructor). */
  void b(Edge e, Node source, Edge nextOut, Node target, Edge nextIn, int index, int flags) {
    e.init(this, source, target, edges_.size());
    edges_.add(e);
    source.linkOut(e);
    target.linkIn(e);
  }

  /** Computes the indices of nodes and edges again. */
  void b() {
    for (int i = 0; i < nodes_.size(); i++) ((Node) nodes_.get(i)).index = i;
    for (int i = 0; i < edges_.size(); i++) ((Edge) edges_.get(i)).index = i;
    c = false;
  }

  /** Removes the edge from the graph (it may be inserted again). */
  public void removeEdge(Edge e) {
    if (!edges_.remove(e)) return;
    e.source.unlinkOut(e);
    e.target.unlinkIn(e);
    c = true;
  }

  public void reInsertEdge(Edge e) {
    if (edges_.contains(e)) return;
    e.onReinsert();
    edges_.add(e);
    e.source.linkOut(e);
    e.target.linkIn(e);
    c = true;
  }

  /** Removes the node and its edges from the graph (they may be inserted again). */
  public void removeNode(Node n) {
    for (EdgeCursor ec = n.edges(); ec.ok(); ec.next()) removeEdge(ec.edge());
    nodes_.remove(n);
    c = true;
  }

  public void reInsertNode(Node n) {
    if (nodes_.contains(n)) return;
    nodes_.add(n);
    c = true;
  }

  /** Turns the edge round: source and target change places. */
  public void reverseEdge(Edge e) {
    e.source.unlinkOut(e);
    e.target.unlinkIn(e);
    Node s = e.source;
    e.source = e.target;
    e.target = s;
    e.source.linkOut(e);
    e.target.linkIn(e);
  }

  public boolean contains(Node n) { return nodes_.contains(n); }
  public boolean contains(Edge e) { return edges_.contains(e); }

  public int N() { return nodes_.size(); }

  public NodeCursor nodes() { return new ListCursor(nodes_); }
  public EdgeCursor edges() { return new ListCursor(edges_); }
  public Node firstNode() { return nodes_.isEmpty() ? null : (Node) nodes_.get(0); }
  public Node[] getNodeArray() { return (Node[]) nodes_.toArray(new Node[nodes_.size()]); }
  public Edge[] getEdgeArray() { return (Edge[]) edges_.toArray(new Edge[edges_.size()]); }

  public EdgeList getEdgeList() {
    EdgeList l = new EdgeList();
    l.addAll(edges_);
    return l;
  }

  public NodeMap createNodeMap() { return new HashDataMap(); }
  public EdgeMap createEdgeMap() { return new HashDataMap(); }
  /**
   * Disposing a map does nothing in this stub, while yFiles releases the map so that it must not
   * be used afterwards.
   */
  public void disposeNodeMap(NodeMap m) { }
  public void disposeEdgeMap(EdgeMap m) { }

  public void addDataProvider(Object key, DataProvider dp) { dataProviders_.put(key, dp); }
  public DataProvider getDataProvider(Object key) { return (DataProvider) dataProviders_.get(key); }
  public void removeDataProvider(Object key) { dataProviders_.remove(key); }
  public Object[] getDataProviderKeys() { return dataProviders_.keySet().toArray(); }

  /** Removes all nodes and edges. */
  public void clear() {
    nodes_.clear();
    edges_.clear();
  }
}
