/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout;

import java.util.HashSet;

import y.base.Edge;
import y.base.EdgeCursor;
import y.base.NodeCursor;
import y.geom.YPoint;

/** Helpers on layout graphs. */
public final class LayoutTool {
  private LayoutTool() {
  }

  /** Moves the nodes by dx, dy, and the bends of the edges between them. */
  public static void moveSubgraph(LayoutGraph g, NodeCursor nc, double dx, double dy) {
    HashSet nodes = new HashSet();
    for (nc.toFirst(); nc.ok(); nc.next()) {
      nodes.add(nc.node());
      NodeLayout nl = g.getNodeLayout(nc.node());
      nl.setLocation(nl.getX() + dx, nl.getY() + dy);
    }
    for (EdgeCursor ec = g.edges(); ec.ok(); ec.next()) {
      Edge e = ec.edge();
      if (nodes.contains(e.source()) && nodes.contains(e.target())) moveEdge(g, e, dx, dy);
    }
  }

  static void moveEdge(LayoutGraph g, Edge e, double dx, double dy) {
    EdgeLayout el = g.getEdgeLayout(e);
    YPoint[] p = new YPoint[el.pointCount()];
    for (int i = 0; i < p.length; i++) p[i] = el.getPoint(i);
    el.clearPoints();
    for (int i = 0; i < p.length; i++) el.addPoint(p[i].x + dx, p[i].y + dy);
  }
}
