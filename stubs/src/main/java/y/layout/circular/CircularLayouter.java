/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout.circular;

import y.algo.GraphConnectivity;
import y.base.Node;
import y.base.NodeCursor;
import y.base.NodeList;
import y.base.NodeMap;
import y.layout.CanonicMultiStageLayouter;
import y.layout.LayoutGraph;

/**
 * Places the nodes on circles: one circle for all nodes (style 3, single cycle) or one circle
 * per connected component (other styles), circles side by side.
 */
public class CircularLayouter extends CanonicMultiStageLayouter {
  private byte style_ = 0;
  private int maxDeviation_ = 90;
  private byte partitionStyle_ = 0;

  public CircularLayouter() {
  }

  public void setLayoutStyle(byte style) { style_ = style; }
  /**
   * Partition style and deviation angle are stored but never read in this stub, unlike yFiles,
   * which uses both in placing nodes.
   */
  public void setPartitionLayoutStyle(byte style) { partitionStyle_ = style; }
  public void setMaximalDeviationAngle(int angle) { maxDeviation_ = angle; }

  protected void doLayoutCore(LayoutGraph g) {
    NodeMap comp = g.createNodeMap();
    int n = style_ == 3 ? 1 : GraphConnectivity.connectedComponents(g, comp);
    NodeList[] parts = new NodeList[n];
    for (int i = 0; i < n; i++) parts[i] = new NodeList();
    for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) parts[style_ == 3 ? 0 : comp.getInt(nc.node())].add(nc.node());
    double x = 0;
    for (int i = 0; i < n; i++) {
      Node[] nodes = parts[i].toNodeArray();
      double circ = 0, maxSize = 0;
      for (int j = 0; j < nodes.length; j++) {
        double d = Math.max(g.getWidth(nodes[j]), g.getHeight(nodes[j]));
        circ += d + 20;
        maxSize = Math.max(maxSize, d);
      }
      double r = nodes.length > 1 ? Math.max(circ / (2 * Math.PI), maxSize) : 0;
      double cx = x + r + maxSize / 2, cy = r + maxSize / 2;
      for (int j = 0; j < nodes.length; j++) {
        double a = 2 * Math.PI * j / nodes.length;
        g.setCenter(nodes[j], cx + r * Math.cos(a), cy + r * Math.sin(a));
      }
      x += 2 * r + maxSize + 40;
    }
    for (y.base.EdgeCursor ec = g.edges(); ec.ok(); ec.next()) g.getEdgeLayout(ec.edge()).clearPoints();
    g.disposeNodeMap(comp);
  }
}
