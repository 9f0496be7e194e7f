/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout;

import java.awt.Rectangle;
import java.util.ArrayList;

import y.base.Edge;
import y.base.EdgeCursor;
import y.base.Graph;
import y.base.Node;
import y.base.NodeCursor;
import y.geom.YDimension;
import y.geom.YPoint;
import y.geom.YPointPath;

/** A graph whose nodes have a position and size and whose edges have bends and port points. */
public abstract class LayoutGraph extends Graph {

  public abstract NodeLayout getNodeLayout(Node n);
  public abstract EdgeLayout getEdgeLayout(Edge e);
  public abstract EdgeLabelLayout[] getLabelLayout(Edge e);

  public EdgeLayout getLayout(Edge e) { return getEdgeLayout(e); }

  public YPoint getLocation(Node n) {
    NodeLayout nl = getNodeLayout(n);
    return new YPoint(nl.getX(), nl.getY());
  }

  public void setLocation(Node n, YPoint p) { getNodeLayout(n).setLocation(p.x, p.y); }
  public void setLocation(Node n, double x, double y) { getNodeLayout(n).setLocation(x, y); }

  public YDimension getSize(Node n) {
    NodeLayout nl = getNodeLayout(n);
    return new YDimension(nl.getWidth(), nl.getHeight());
  }

  public void setSize(Node n, double w, double h) { getNodeLayout(n).setSize(w, h); }

  public double getX(Node n) { return getNodeLayout(n).getX(); }
  public double getY(Node n) { return getNodeLayout(n).getY(); }
  public double getWidth(Node n) { return getNodeLayout(n).getWidth(); }
  public double getHeight(Node n) { return getNodeLayout(n).getHeight(); }
  public double getCenterX(Node n) { NodeLayout nl = getNodeLayout(n); return nl.getX() + nl.getWidth() / 2; }
  public double getCenterY(Node n) { NodeLayout nl = getNodeLayout(n); return nl.getY() + nl.getHeight() / 2; }
  public YPoint getCenter(Node n) { return new YPoint(getCenterX(n), getCenterY(n)); }

  public void setCenter(Node n, double x, double y) {
    NodeLayout nl = getNodeLayout(n);
    nl.setLocation(x - nl.getWidth() / 2, y - nl.getHeight() / 2);
  }

  public void setSourcePointRel(Edge e, YPoint p) { getEdgeLayout(e).setSourcePoint(p); }
  public void setTargetPointRel(Edge e, YPoint p) { getEdgeLayout(e).setTargetPoint(p); }

  public YPoint getSourcePointAbs(Edge e) {
    YPoint p = getEdgeLayout(e).getSourcePoint();
    return new YPoint(getCenterX(e.source()) + p.x, getCenterY(e.source()) + p.y);
  }

  public YPoint getTargetPointAbs(Edge e) {
    YPoint p = getEdgeLayout(e).getTargetPoint();
    return new YPoint(getCenterX(e.target()) + p.x, getCenterY(e.target()) + p.y);
  }

  /** source port, bends and target port, in absolute coordinates */
  public YPointPath getPath(Edge e) {
    EdgeLayout el = getEdgeLayout(e);
    ArrayList l = new ArrayList();
    l.add(getSourcePointAbs(e));
    for (int i = 0; i < el.pointCount(); i++) l.add(el.getPoint(i));
    l.add(getTargetPointAbs(e));
    return new YPointPath(l);
  }

  /** the bounds of all nodes and bends */
  public Rectangle getBoundingBox() {
    double x0 = Double.MAX_VALUE, y0 = Double.MAX_VALUE, x1 = -Double.MAX_VALUE, y1 = -Double.MAX_VALUE;
    for (NodeCursor nc = nodes(); nc.ok(); nc.next()) {
      NodeLayout nl = getNodeLayout(nc.node());
      x0 = Math.min(x0, nl.getX());
      y0 = Math.min(y0, nl.getY());
      x1 = Math.max(x1, nl.getX() + nl.getWidth());
      y1 = Math.max(y1, nl.getY() + nl.getHeight());
    }
    for (EdgeCursor ec = edges(); ec.ok(); ec.next()) {
      EdgeLayout el = getEdgeLayout(ec.edge());
      for (int i = 0; i < el.pointCount(); i++) {
        YPoint p = el.getPoint(i);
        x0 = Math.min(x0, p.x);
        y0 = Math.min(y0, p.y);
        x1 = Math.max(x1, p.x);
        y1 = Math.max(y1, p.y);
      }
    }
    if (x0 > x1) return new Rectangle();
    return new Rectangle((int) Math.floor(x0), (int) Math.floor(y0), (int) Math.ceil(x1 - x0), (int) Math.ceil(y1 - y0));
  }
}
