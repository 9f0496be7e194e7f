/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.util;

import java.util.ArrayList;

import y.base.Edge;
import y.base.Graph;
import y.base.Node;

/** Hides nodes and edges of a graph and shows them again. */
public class GraphHider {
  private final Graph g_;
  private final ArrayList hiddenNodes_ = new ArrayList();
  private final ArrayList hiddenEdges_ = new ArrayList();

  public GraphHider(Graph g) {
    g_ = g;
  }

  public void hide(Node n) {
    if (!g_.contains(n)) return;
    for (y.base.EdgeCursor ec = n.edges(); ec.ok(); ec.next()) hide(ec.edge());
    g_.removeNode(n);
    hiddenNodes_.add(n);
  }

  public void hide(Edge e) {
    if (!g_.contains(e)) return;
    g_.removeEdge(e);
    hiddenEdges_.add(e);
  }

  public void unhideAll() {
    for (int i = 0; i < hiddenNodes_.size(); i++) g_.reInsertNode((Node) hiddenNodes_.get(i));
    for (int i = 0; i < hiddenEdges_.size(); i++) g_.reInsertEdge((Edge) hiddenEdges_.get(i));
    hiddenNodes_.clear();
    hiddenEdges_.clear();
  }
}
