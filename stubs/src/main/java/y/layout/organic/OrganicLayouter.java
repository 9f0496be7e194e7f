/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout.organic;

import java.util.HashMap;

import y.base.Edge;
import y.base.EdgeCursor;
import y.base.Node;
import y.layout.CanonicMultiStageLayouter;
import y.layout.LayoutGraph;

/** A force directed layout: edges pull their nodes toward the preferred length, nodes repel each other. */
public class OrganicLayouter extends CanonicMultiStageLayouter {
  private double edgeLength_ = 80;

  public OrganicLayouter() {
  }

  public void setPreferredEdgeLength(int length) { edgeLength_ = length; }

  protected void doLayoutCore(LayoutGraph g) {
    Node[] nodes = g.getNodeArray();
    int n = nodes.length;
    if (n == 0) return;
    double[] x = new double[n], y = new double[n];
    HashMap idx = new HashMap();
    java.util.Random rnd = new java.util.Random(n);
    for (int i = 0; i < n; i++) {
      idx.put(nodes[i], Integer.valueOf(i));
      x[i] = g.getCenterX(nodes[i]) + rnd.nextDouble();
      y[i] = g.getCenterY(nodes[i]) + rnd.nextDouble();
    }
    double k = edgeLength_, t = k * Math.sqrt(n);
    for (int it = 0; it < 200; it++) {
      double[] dx = new double[n], dy = new double[n];
      for (int i = 0; i < n; i++) {
        for (int j = i + 1; j < n; j++) {
          double ex = x[i] - x[j], ey = y[i] - y[j];
          double d = Math.max(0.01, Math.sqrt(ex * ex + ey * ey));
          double f = k * k / d;
          dx[i] += ex / d * f; dy[i] += ey / d * f;
          dx[j] -= ex / d * f; dy[j] -= ey / d * f;
        }
      }
      for (EdgeCursor ec = g.edges(); ec.ok(); ec.next()) {
        Edge e = ec.edge();
        if (e.isSelfLoop()) continue;
        int a = ((Integer) idx.get(e.source())).intValue(), b = ((Integer) idx.get(e.target())).intValue();
        double ex = x[a] - x[b], ey = y[a] - y[b];
        double d = Math.max(0.01, Math.sqrt(ex * ex + ey * ey));
        double f = d * d / k;
        dx[a] -= ex / d * f; dy[a] -= ey / d * f;
        dx[b] += ex / d * f; dy[b] += ey / d * f;
      }
      for (int i = 0; i < n; i++) {
        double d = Math.max(0.01, Math.sqrt(dx[i] * dx[i] + dy[i] * dy[i]));
        x[i] += dx[i] / d * Math.min(d, t);
        y[i] += dy[i] / d * Math.min(d, t);
      }
      t *= 0.97;
    }
    for (int i = 0; i < n; i++) g.setCenter(nodes[i], x[i], y[i]);
    for (EdgeCursor ec = g.edges(); ec.ok(); ec.next()) g.getEdgeLayout(ec.edge()).clearPoints();
  }
}
