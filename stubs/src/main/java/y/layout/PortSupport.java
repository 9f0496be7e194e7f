/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout;

import y.base.DataProvider;
import y.base.Edge;
import y.base.EdgeCursor;
import y.geom.YPoint;

/** Places the ends of edges on the borders of their nodes, as the port constraints ask. */
final class PortSupport {
  private PortSupport() {
  }

  static void placePorts(LayoutGraph g) {
    DataProvider spc = g.getDataProvider(PortConstraintKeys.SOURCE_PORT_CONSTRAINT_KEY);
    DataProvider tpc = g.getDataProvider(PortConstraintKeys.TARGET_PORT_CONSTRAINT_KEY);
    for (EdgeCursor ec = g.edges(); ec.ok(); ec.next()) {
      Edge e = ec.edge();
      EdgeLayout el = g.getEdgeLayout(e);
      PortConstraint ps = spc != null ? (PortConstraint) spc.get(e) : null;
      PortConstraint pt = tpc != null ? (PortConstraint) tpc.get(e) : null;
      YPoint toward = el.pointCount() > 0 ? el.getPoint(0) : g.getCenter(e.target());
      if (ps == null || !ps.isStrong()) el.setSourcePoint(port(g.getNodeLayout(e.source()), ps, toward));
      toward = el.pointCount() > 0 ? el.getPoint(el.pointCount() - 1) : g.getCenter(e.source());
      if (pt == null || !pt.isStrong()) el.setTargetPoint(port(g.getNodeLayout(e.target()), pt, toward));
    }
  }

  /** the port relative to the node center: the middle of the constraint's side, or toward the point */
  static YPoint port(NodeLayout nl, PortConstraint pc, YPoint toward) {
    double w2 = nl.getWidth() / 2, h2 = nl.getHeight() / 2;
    if (pc != null) {
      switch (pc.getSide()) {
      case PortConstraint.NORTH: return new YPoint(0, -h2);
      case PortConstraint.SOUTH: return new YPoint(0, h2);
      case PortConstraint.EAST: return new YPoint(w2, 0);
      case PortConstraint.WEST: return new YPoint(-w2, 0);
      default: break;
      }
    }
    double dx = toward.x - (nl.getX() + w2), dy = toward.y - (nl.getY() + h2);
    if (dx == 0 && dy == 0) return new YPoint(0, 0);
    double s = Math.min(dx != 0 ? w2 / Math.abs(dx) : Double.MAX_VALUE, dy != 0 ? h2 / Math.abs(dy) : Double.MAX_VALUE);
    return new YPoint(dx * s, dy * s);
  }
}
