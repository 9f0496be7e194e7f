/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout;

import y.geom.YPoint;
import y.geom.YRectangle;

/**
 * Placement of a label box along the path of an edge: the placement bits name the position along
 * the edge (1 source, 4 center, 2 target) and beside it (0x10 left, 8 on, 0x20 right).
 */
final class LabelPlacements {
  private LabelPlacements() {
  }

  /** the path of the edge, from the source center to the target center, through the bends */
  static YPoint[] path(EdgeLayout el, NodeLayout s, NodeLayout t) {
    YPoint[] p = new YPoint[el.pointCount() + 2];
    YPoint sp = el.getSourcePoint();
    YPoint tp = el.getTargetPoint();
    p[0] = new YPoint(s.getX() + s.getWidth() / 2 + sp.x, s.getY() + s.getHeight() / 2 + sp.y);
    for (int i = 0; i < el.pointCount(); i++) p[i + 1] = el.getPoint(i);
    p[p.length - 1] = new YPoint(t.getX() + t.getWidth() / 2 + tp.x, t.getY() + t.getHeight() / 2 + tp.y);
    return p;
  }

  /** the upper left corner of the box at the fraction (0..1) of the path, offset to the side */
  static YPoint place(YRectangle box, YPoint[] p, double fraction, int side, double distance) {
    double len = 0;
    for (int i = 1; i < p.length; i++) len += dist(p[i - 1], p[i]);
    double goal = len * fraction;
    for (int i = 1; i < p.length; i++) {
      double d = dist(p[i - 1], p[i]);
      if (goal <= d || i == p.length - 1) {
        double f = d > 0 ? Math.min(1, goal / d) : 0;
        double x = p[i - 1].x + (p[i].x - p[i - 1].x) * f;
        double y = p[i - 1].y + (p[i].y - p[i - 1].y) * f;
        // normal to the segment (left of the direction of the edge)
        double nx = d > 0 ? (p[i].y - p[i - 1].y) / d : 0;
        double ny = d > 0 ? -(p[i].x - p[i - 1].x) / d : -1;
        double off = side == 0 ? 0 : side * (distance + Math.max(box.width, box.height) / 2);
        return new YPoint(x + nx * off - box.width / 2, y + ny * off - box.height / 2);
      }
      goal -= d;
    }
    return new YPoint(p[0].x - box.width / 2, p[0].y - box.height / 2);
  }

  static double fraction(byte placement) {
    if ((placement & 1) != 0) return 0.15;
    if ((placement & 2) != 0) return 0.85;
    return 0.5;
  }

  /** +1 left, -1 right, 0 on the edge */
  static int side(byte placement) {
    if ((placement & 0x10) != 0) return 1;
    if ((placement & 0x20) != 0) return -1;
    return 0;
  }

  private static double dist(YPoint a, YPoint b) {
    return Math.sqrt((a.x - b.x) * (a.x - b.x) + (a.y - b.y) * (a.y - b.y));
  }
}
