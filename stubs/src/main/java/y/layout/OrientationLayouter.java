/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout;

import y.base.EdgeCursor;
import y.base.NodeCursor;
import y.geom.YPoint;

/**
 * Turns the layout of its core layouter (computed top to bottom) into the orientation: 0 top to
 * bottom, 1 left to right, 2 bottom to top, 3 right to left.
 */
public class OrientationLayouter extends AbstractLayoutStage {
  private byte orientation_ = 0;

  public OrientationLayouter(Layouter core) {
    super(core);
  }

  public void setOrientation(byte o) {
    orientation_ = o;
  }

  public void doLayout(LayoutGraph g) {
    boolean swap = orientation_ == 1 || orientation_ == 3;
    // the core works top to bottom: the present layout is turned into that system first
    if (orientation_ != 0) {
      for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) {
        NodeLayout nl = g.getNodeLayout(nc.node());
        YPoint c = unmap(new YPoint(nl.getX() + nl.getWidth() / 2, nl.getY() + nl.getHeight() / 2));
        double w = swap ? nl.getHeight() : nl.getWidth(), h = swap ? nl.getWidth() : nl.getHeight();
        nl.setLocation(c.x - w / 2, c.y - h / 2);
      }
      for (EdgeCursor ec = g.edges(); ec.ok(); ec.next()) {
        EdgeLayout el = g.getEdgeLayout(ec.edge());
        YPoint[] p = new YPoint[el.pointCount()];
        for (int i = 0; i < p.length; i++) p[i] = unmap(el.getPoint(i));
        el.clearPoints();
        for (int i = 0; i < p.length; i++) el.addPoint(p[i].x, p[i].y);
        el.setSourcePoint(unmap(el.getSourcePoint()));
        el.setTargetPoint(unmap(el.getTargetPoint()));
      }
    }
    if (swap) swapSizes(g);
    doLayoutCore(g);
    if (swap) swapSizes(g);
    if (orientation_ == 0) return;
    for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) {
      NodeLayout nl = g.getNodeLayout(nc.node());
      YPoint c = map(new YPoint(nl.getX() + (swap ? nl.getHeight() : nl.getWidth()) / 2, nl.getY() + (swap ? nl.getWidth() : nl.getHeight()) / 2));
      nl.setLocation(c.x - nl.getWidth() / 2, c.y - nl.getHeight() / 2);
    }
    for (EdgeCursor ec = g.edges(); ec.ok(); ec.next()) {
      EdgeLayout el = g.getEdgeLayout(ec.edge());
      YPoint[] p = new YPoint[el.pointCount()];
      for (int i = 0; i < p.length; i++) p[i] = map(el.getPoint(i));
      el.clearPoints();
      for (int i = 0; i < p.length; i++) el.addPoint(p[i].x, p[i].y);
      el.setSourcePoint(map(el.getSourcePoint()));
      el.setTargetPoint(map(el.getTargetPoint()));
    }
  }

  private static void swapSizes(LayoutGraph g) {
    for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) {
      NodeLayout nl = g.getNodeLayout(nc.node());
      nl.setSize(nl.getHeight(), nl.getWidth());
    }
  }

  private YPoint map(YPoint p) {
    switch (orientation_) {
    case 1: return new YPoint(p.y, p.x);
    case 2: return new YPoint(p.x, -p.y);
    case 3: return new YPoint(-p.y, p.x);
    default: return p;
    }
  }

  /** the inverse of map */
  private YPoint unmap(YPoint p) {
    switch (orientation_) {
    case 1: return new YPoint(p.y, p.x);
    case 2: return new YPoint(p.x, -p.y);
    case 3: return new YPoint(p.y, -p.x);
    default: return p;
    }
  }
}
