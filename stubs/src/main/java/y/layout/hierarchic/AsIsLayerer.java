/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout.hierarchic;

import java.util.Arrays;
import java.util.Comparator;

import y.base.EdgeList;
import y.base.Node;
import y.base.NodeMap;
import y.layout.LayoutGraph;

/** Layers the nodes as they lie: nodes whose vertical extents overlap share a layer. */
public class AsIsLayerer implements Layerer {
  public AsIsLayerer() {
  }

  public int assignNodeLayer(final LayoutGraph g, NodeMap layerMap, EdgeList reversedEdges) {
    Node[] nodes = g.getNodeArray();
    Arrays.sort(nodes, new Comparator() {
      public int compare(Object a, Object b) {
        return Double.compare(g.getY((Node) a), g.getY((Node) b));
      }
    });
    int layer = -1;
    double bottom = -Double.MAX_VALUE;
    for (int i = 0; i < nodes.length; i++) {
      if (g.getY(nodes[i]) >= bottom) {
        layer++;
        bottom = g.getY(nodes[i]) + g.getHeight(nodes[i]);
      } else {
        bottom = Math.max(bottom, g.getY(nodes[i]) + g.getHeight(nodes[i]));
      }
      layerMap.setInt(nodes[i], layer);
    }
    reversedEdges.splice(EdgeReverser.reverseUpwardEdges(g, layerMap));
    return layer + 1;
  }
}
