/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout.hierarchic;

import java.util.ArrayList;
import java.util.Collections;

import y.base.DataProvider;
import y.base.EdgeCursor;
import y.base.Node;
import y.base.NodeCursor;
import y.base.NodeList;

/**
 * Places the nodes of each layer side by side in their order and moves them, keeping the order
 * and the distances, toward the median of their neighbours in the adjacent layers.
 */
public class MedianLinearSegmentDrawer extends AbstractDrawer {
  public MedianLinearSegmentDrawer() {
  }

  protected void assignCoordinates(NodeList[] layers, DataProvider dummy) {
    NodeCursor[] ncs = new NodeCursor[layers.length];
    for (int i = 0; i < layers.length; i++) ncs[i] = layers[i].nodes();
    assignYCoords(graph, ncs);
    for (int i = 0; i < layers.length; i++) {
      double x = 0;
      for (NodeCursor nc = layers[i].nodes(); nc.ok(); nc.next()) {
        graph.setLocation(nc.node(), x, graph.getY(nc.node()));
        x += graph.getWidth(nc.node()) + distance(nc.node(), dummy);
      }
    }
    for (int it = 0; it < 8; it++) {
      boolean down = it % 2 == 0;
      for (int k = 0; k < layers.length; k++) {
        int i = down ? k : layers.length - 1 - k;
        Node[] nodes = layers[i].toNodeArray();
        double[] want = new double[nodes.length];
        for (int j = 0; j < nodes.length; j++) {
          ArrayList cs = new ArrayList();
          EdgeCursor ec = down ? nodes[j].inEdges() : nodes[j].outEdges();
          for (; ec.ok(); ec.next()) cs.add(Double.valueOf(graph.getCenterX(ec.edge().opposite(nodes[j]))));
          if (cs.isEmpty()) {
            want[j] = graph.getCenterX(nodes[j]);
          } else {
            Collections.sort(cs);
            int m = cs.size() / 2;
            want[j] = cs.size() % 2 == 1 ? ((Double) cs.get(m)).doubleValue()
                : (((Double) cs.get(m - 1)).doubleValue() + ((Double) cs.get(m)).doubleValue()) / 2;
          }
          want[j] -= graph.getWidth(nodes[j]) / 2;
        }
        // keep order and distances: push right, then pull back left toward the wanted places
        for (int j = 1; j < nodes.length; j++) {
          double min = want[j - 1] + graph.getWidth(nodes[j - 1]) + distance(nodes[j - 1], dummy);
          if (want[j] < min) want[j] = min;
        }
        for (int j = nodes.length - 2; j >= 0; j--) {
          double max = want[j + 1] - graph.getWidth(nodes[j]) - distance(nodes[j], dummy);
          if (want[j] > max) want[j] = max;
        }
        for (int j = 0; j < nodes.length; j++) graph.setLocation(nodes[j], want[j], graph.getY(nodes[j]));
      }
    }
  }

  private double distance(Node n, DataProvider dummy) {
    return dummy != null && dummy.getBool(n) ? minimalEdgeDistance : minimalNodeDistance;
  }
}
