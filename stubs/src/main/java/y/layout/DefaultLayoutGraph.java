/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout;

import java.util.ArrayList;
import java.util.HashMap;

import y.base.Edge;
import y.base.Node;
import y.geom.YPoint;

/** A layout graph keeping the layouts of its nodes, edges and edge labels in maps. */
public class DefaultLayoutGraph extends LayoutGraph {

  static class NL implements NodeLayout {
    double x, y, w = 30, h = 30;
    public double getX() { return x; }
    public double getY() { return y; }
    public double getWidth() { return w; }
    public double getHeight() { return h; }
    public void setLocation(double x, double y) { this.x = x; this.y = y; }
    public void setSize(double w, double h) { this.w = w; this.h = h; }
  }

  static class EL implements EdgeLayout {
    final ArrayList points = new ArrayList();
    YPoint sp = new YPoint(0, 0), tp = new YPoint(0, 0);
    public int pointCount() { return points.size(); }
    public YPoint getPoint(int i) { return (YPoint) points.get(i); }
    public void addPoint(double x, double y) { points.add(new YPoint(x, y)); }
    public void clearPoints() { points.clear(); }
    public YPoint getSourcePoint() { return sp; }
    public YPoint getTargetPoint() { return tp; }
    public void setSourcePoint(YPoint p) { sp = p; }
    public void setTargetPoint(YPoint p) { tp = p; }
  }

  private final HashMap nodeLayouts_ = new HashMap();
  private final HashMap edgeLayouts_ = new HashMap();
  private final HashMap labelLayouts_ = new HashMap();

  public DefaultLayoutGraph() {
  }

  public NodeLayout getNodeLayout(Node n) {
    NL nl = (NL) nodeLayouts_.get(n);
    if (nl == null) {
      nl = new NL();
      nodeLayouts_.put(n, nl);
    }
    return nl;
  }

  public EdgeLayout getEdgeLayout(Edge e) {
    EL el = (EL) edgeLayouts_.get(e);
    if (el == null) {
      el = new EL();
      edgeLayouts_.put(e, el);
    }
    return el;
  }

  public EdgeLabelLayout[] getLabelLayout(Edge e) {
    EdgeLabelLayout[] l = (EdgeLabelLayout[]) labelLayouts_.get(e);
    return l != null ? l : new EdgeLabelLayout[0];
  }

  public void setLabelLayout(Edge e, EdgeLabelLayout[] layouts) {
    labelLayouts_.put(e, layouts);
  }

  public void clear() {
    super.clear();
    nodeLayouts_.clear();
    edgeLayouts_.clear();
    labelLayouts_.clear();
  }
}
