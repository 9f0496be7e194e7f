/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.algo;

import java.util.ArrayList;

import y.base.EdgeCursor;
import y.base.Graph;
import y.base.Node;
import y.base.NodeCursor;
import y.base.NodeMap;

public final class GraphConnectivity {
  private GraphConnectivity() {
  }

  /** Numbers the connected components (ignoring edge directions) 0..n-1 in compNum; returns n. */
  public static int connectedComponents(Graph g, NodeMap compNum) {
    java.util.HashSet seen = new java.util.HashSet();
    int n = 0;
    for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) {
      if (seen.contains(nc.node())) continue;
      ArrayList stack = new ArrayList();
      stack.add(nc.node());
      seen.add(nc.node());
      while (!stack.isEmpty()) {
        Node v = (Node) stack.remove(stack.size() - 1);
        compNum.setInt(v, n);
        for (EdgeCursor ec = v.edges(); ec.ok(); ec.next()) {
          Node w = ec.edge().opposite(v);
          if (g.contains(w) && seen.add(w)) stack.add(w);
        }
      }
      n++;
    }
    return n;
  }
}
