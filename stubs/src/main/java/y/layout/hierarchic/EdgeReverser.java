/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout.hierarchic;

import y.base.Edge;
import y.base.EdgeList;
import y.base.NodeMap;
import y.layout.LayoutGraph;

public final class EdgeReverser {
  private EdgeReverser() {
  }

  /** Reverses (in the graph) the edges leading to a lower layer and returns them. */
  public static EdgeList reverseUpwardEdges(LayoutGraph g, NodeMap layerMap) {
    EdgeList res = new EdgeList();
    Edge[] edges = g.getEdgeArray();
    for (int i = 0; i < edges.length; i++) {
      if (layerMap.getInt(edges[i].source()) > layerMap.getInt(edges[i].target())) {
        g.reverseEdge(edges[i]);
        res.add(edges[i]);
      }
    }
    return res;
  }
}
