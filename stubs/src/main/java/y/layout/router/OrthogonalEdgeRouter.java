/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout.router;

import java.awt.Point;

import y.base.Edge;
import y.base.EdgeCursor;
import y.layout.EdgeLayout;
import y.layout.LayoutGraph;
import y.layout.Layouter;

/**
 * Routes the edges orthogonally without moving the nodes: from the side of the source facing the
 * target, with one bend (L shape) or two bends (Z shape) to the facing side of the target.
 */
public class OrthogonalEdgeRouter implements Layouter {
  private final int gridSpacing_ = 2;
  private final double minimumDistance_ = 2;

  public OrthogonalEdgeRouter() {
  }

  /**
   * These getters return fixed values in this stub, while yFiles returns the router's configured
   * settings.
   */
  public int getBadOrthogonal() { return 0; }
  public double getCenterToSpaceRatio() { return 0.5; }
  public boolean getCoupledDistances() { return true; }
  public double getCrossingCost() { return 1; }
  public int getCustomBorderCapacity() { return 1; }
  public boolean getCustomBorderCapacityEnabled() { return false; }
  public Point getGridOrigin() { return new Point(0, 0); }
  public int getGridSpacing() { return gridSpacing_; }
  public double getMinimumDistance() { return minimumDistance_; }
  public double getMinimumDistanceToNode() { return minimumDistance_; }
  public byte getRoutingStyle() { return 0; }
  public byte getSphereOfAction() { return 0; }
  public boolean isGridRoutingEnabled() { return false; }
  public boolean isInnerPortsEnabled() { return false; }
  public boolean isLocalCrossingMinimizationEnabled() { return false; }
  public boolean isReroutingEnabled() { return false; }

  public void doLayout(LayoutGraph g) {
    for (EdgeCursor ec = g.edges(); ec.ok(); ec.next()) {
      Edge e = ec.edge();
      if (e.isSelfLoop()) continue;
      EdgeLayout el = g.getEdgeLayout(e);
      el.clearPoints();
      double sx = g.getCenterX(e.source()), sy = g.getCenterY(e.source());
      double tx = g.getCenterX(e.target()), ty = g.getCenterY(e.target());
      double sw = g.getWidth(e.source()) / 2, sh = g.getHeight(e.source()) / 2;
      double tw = g.getWidth(e.target()) / 2, th = g.getHeight(e.target()) / 2;
      boolean vertical = Math.abs(ty - sy) - sh - th >= Math.abs(tx - sx) - sw - tw;
      if (vertical) {
        double dir = ty >= sy ? 1 : -1;
        el.setSourcePoint(new y.geom.YPoint(0, dir * sh));
        el.setTargetPoint(new y.geom.YPoint(0, -dir * th));
        if (sx != tx) {
          double my = (sy + dir * sh + ty - dir * th) / 2;
          el.addPoint(sx, my);
          el.addPoint(tx, my);
        }
      } else {
        double dir = tx >= sx ? 1 : -1;
        el.setSourcePoint(new y.geom.YPoint(dir * sw, 0));
        el.setTargetPoint(new y.geom.YPoint(-dir * tw, 0));
        if (sy != ty) {
          double mx = (sx + dir * sw + tx - dir * tw) / 2;
          el.addPoint(mx, sy);
          el.addPoint(mx, ty);
        }
      }
    }
  }
}
