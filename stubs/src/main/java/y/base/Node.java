/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.base;

import java.util.ArrayList;

/** A node of a Graph with its incoming and outgoing edges. */
public class Node extends c {
  Graph graph;
  int index;
  final ArrayList outs = new ArrayList();
  final ArrayList ins = new ArrayList();

  Node(Graph g, int index) {
    graph = g;
    this.index = index;
  }

  public int index() {
    if (graph.c) graph.b();
    return index;
  }

  public int outDegree() { return outs.size(); }
  public int inDegree() { return ins.size(); }

  public EdgeCursor outEdges() { return new ListCursor(outs); }
  public EdgeCursor inEdges() { return new ListCursor(ins); }

  public EdgeCursor edges() {
    ArrayList l = new ArrayList(outs);
    l.addAll(ins);
    return new ListCursor(l);
  }

  public NodeCursor successors() {
    ArrayList l = new ArrayList();
    for (int i = 0; i < outs.size(); i++) l.add(((Edge) outs.get(i)).target());
    return new ListCursor(l);
  }

  public String toString() {
    return "#" + index;
  }

  void linkOut(Edge e) {
    e.prevOut = outs.isEmpty() ? null : (Edge) outs.get(outs.size() - 1);
    if (e.prevOut != null) e.prevOut.nextOut = e;
    e.nextOut = null;
    outs.add(e);
  }

  void linkIn(Edge e) {
    e.prevIn = ins.isEmpty() ? null : (Edge) ins.get(ins.size() - 1);
    if (e.prevIn != null) e.prevIn.nextIn = e;
    e.nextIn = null;
    ins.add(e);
  }

  void unlinkOut(Edge e) {
    if (e.prevOut != null) e.prevOut.nextOut = e.nextOut;
    if (e.nextOut != null) e.nextOut.prevOut = e.prevOut;
    outs.remove(e);
  }

  void unlinkIn(Edge e) {
    if (e.prevIn != null) e.prevIn.nextIn = e.nextIn;
    if (e.nextIn != null) e.nextIn.prevIn = e.prevIn;
    ins.remove(e);
  }
}
