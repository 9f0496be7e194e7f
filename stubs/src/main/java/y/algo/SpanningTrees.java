/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.algo;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

import y.base.DataProvider;
import y.base.Edge;
import y.base.EdgeList;
import y.base.Graph;
import y.base.Node;

public final class SpanningTrees {
  private SpanningTrees() {
  }

  /** the edges of a minimum spanning forest for the edge costs (Kruskal) */
  public static EdgeList minimum(Graph g, final DataProvider cost) {
    Edge[] edges = g.getEdgeArray();
    Arrays.sort(edges, new Comparator() {
      public int compare(Object a, Object b) {
        return Double.compare(cost.getDouble(a), cost.getDouble(b));
      }
    });
    HashMap parent = new HashMap();
    EdgeList res = new EdgeList();
    for (int i = 0; i < edges.length; i++) {
      Node a = find(parent, edges[i].source());
      Node b = find(parent, edges[i].target());
      if (a == b) continue;
      parent.put(a, b);
      res.add(edges[i]);
    }
    return res;
  }

  private static Node find(HashMap parent, Node n) {
    Node p = (Node) parent.get(n);
    if (p == null) return n;
    Node r = find(parent, p);
    parent.put(n, r);
    return r;
  }
}
