/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout.hierarchic;

import java.util.HashSet;

import y.base.Edge;
import y.base.EdgeCursor;
import y.base.EdgeList;
import y.base.Node;
import y.base.NodeCursor;
import y.base.NodeMap;
import y.layout.LayoutGraph;

/** Breaks cycles by reversing the back edges of a depth first search, then layers by longest paths. */
public class TopologicalLayerer implements Layerer {
  public TopologicalLayerer() {
  }

  public int assignNodeLayer(LayoutGraph g, NodeMap layerMap, EdgeList reversedEdges) {
    HashSet done = new HashSet(), onStack = new HashSet();
    EdgeList back = new EdgeList();
    for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) {
      if (nc.node().inDegree() == 0) dfs(nc.node(), done, onStack, back);
    }
    for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) dfs(nc.node(), done, onStack, back);
    for (EdgeCursor ec = back.edges(); ec.ok(); ec.next()) {
      if (ec.edge().isSelfLoop()) continue;
      g.reverseEdge(ec.edge());
      reversedEdges.add(ec.edge());
    }
    int max = -1;
    java.util.HashMap layer = new java.util.HashMap();
    for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) max = Math.max(max, longest(nc.node(), layer));
    for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) layerMap.setInt(nc.node(), ((Integer) layer.get(nc.node())).intValue());
    return max + 1;
  }

  private static void dfs(Node v, HashSet done, HashSet onStack, EdgeList back) {
    if (done.contains(v)) return;
    done.add(v);
    onStack.add(v);
    for (EdgeCursor ec = v.outEdges(); ec.ok(); ec.next()) {
      Edge e = ec.edge();
      if (onStack.contains(e.target())) back.add(e);
      else dfs(e.target(), done, onStack, back);
    }
    onStack.remove(v);
  }

  private static int longest(Node v, java.util.HashMap layer) {
    Integer l = (Integer) layer.get(v);
    if (l != null) return l.intValue();
    int res = 0;
    for (EdgeCursor ec = v.inEdges(); ec.ok(); ec.next()) {
      if (!ec.edge().isSelfLoop()) res = Math.max(res, longest(ec.edge().source(), layer) + 1);
    }
    layer.put(v, Integer.valueOf(res));
    return res;
  }
}
