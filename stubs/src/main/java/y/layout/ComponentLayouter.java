/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout;

import java.awt.geom.Rectangle2D;

import y.algo.GraphConnectivity;
import y.base.Edge;
import y.base.EdgeCursor;
import y.base.EdgeList;
import y.base.Node;
import y.base.NodeCursor;
import y.base.NodeList;
import y.base.NodeMap;
import y.geom.YPoint;
import y.geom.YRectangle;
import y.util.GraphHider;

/** Lays out each connected component with the core layouter and arranges the components. */
public class ComponentLayouter extends AbstractLayoutStage {
  private double prefWidth_ = 1, prefHeight_ = 1;
  /**
   * This stub fixes the spacing between components at 20 and gives no setter for it, unlike the
   * yFiles ComponentLayouter, which lets the component spacing be set.
   */
  private double spacing_ = 20;

  public ComponentLayouter() {
  }

  /** the aspect ratio the arrangement aims at */
  public void setPreferredLayoutSize(double width, double height) {
    prefWidth_ = width;
    prefHeight_ = height;
  }

  public void doLayout(LayoutGraph g) {
    NodeMap comp = g.createNodeMap();
    int n = GraphConnectivity.connectedComponents(g, comp);
    NodeList[] nodes = new NodeList[n];
    EdgeList[] edges = new EdgeList[n];
    for (int i = 0; i < n; i++) {
      nodes[i] = new NodeList();
      edges[i] = new EdgeList();
    }
    for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) nodes[comp.getInt(nc.node())].add(nc.node());
    for (EdgeCursor ec = g.edges(); ec.ok(); ec.next()) edges[comp.getInt(ec.edge().source())].add(ec.edge());
    YRectangle[] rects = new YRectangle[n];
    for (int i = 0; i < n; i++) {
      if (getCoreLayouter() != null) {
        GraphHider hider = new GraphHider(g);
        for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) {
          if (comp.getInt(nc.node()) != i) hider.hide(nc.node());
        }
        doLayoutCore(g);
        hider.unhideAll();
      }
      rects[i] = bounds(g, nodes[i], edges[i]);
    }
    arrangeComponents(g, nodes, edges, rects, new Rectangle2D[n]);
    g.disposeNodeMap(comp);
  }

  /** Places the components in rows so that the whole comes near the preferred aspect ratio. */
  protected void arrangeComponents(LayoutGraph g, NodeList[] components, EdgeList[] edges, YRectangle[] rects, Rectangle2D[] cycleRects) {
    double area = 0;
    for (int i = 0; i < rects.length; i++) area += (rects[i].width + spacing_) * (rects[i].height + spacing_);
    double rowWidth = Math.sqrt(area * prefWidth_ / prefHeight_);
    double x = 0, y = 0, rowHeight = 0;
    for (int i = 0; i < components.length; i++) {
      if (x > 0 && x + rects[i].width > rowWidth) {
        x = 0;
        y += rowHeight + spacing_;
        rowHeight = 0;
      }
      setOrigin(g, components[i], edges[i], new YPoint(x, y), rects[i]);
      x += rects[i].width + spacing_;
      rowHeight = Math.max(rowHeight, rects[i].height);
    }
  }

  /** Moves the component so that the upper left corner of its bounds comes to the origin. */
  protected void setOrigin(LayoutGraph g, NodeList nodes, EdgeList edges, YPoint origin, YRectangle rect) {
    double dx = origin.x - rect.x, dy = origin.y - rect.y;
    for (NodeCursor nc = nodes.nodes(); nc.ok(); nc.next()) {
      NodeLayout nl = g.getNodeLayout(nc.node());
      nl.setLocation(nl.getX() + dx, nl.getY() + dy);
    }
    for (EdgeCursor ec = edges.edges(); ec.ok(); ec.next()) LayoutTool.moveEdge(g, ec.edge(), dx, dy);
  }

  private static YRectangle bounds(LayoutGraph g, NodeList nodes, EdgeList edges) {
    double x0 = Double.MAX_VALUE, y0 = Double.MAX_VALUE, x1 = -Double.MAX_VALUE, y1 = -Double.MAX_VALUE;
    for (NodeCursor nc = nodes.nodes(); nc.ok(); nc.next()) {
      Node n = nc.node();
      x0 = Math.min(x0, g.getX(n));
      y0 = Math.min(y0, g.getY(n));
      x1 = Math.max(x1, g.getX(n) + g.getWidth(n));
      y1 = Math.max(y1, g.getY(n) + g.getHeight(n));
    }
    for (EdgeCursor ec = edges.edges(); ec.ok(); ec.next()) {
      EdgeLayout el = g.getEdgeLayout(ec.edge());
      for (int i = 0; i < el.pointCount(); i++) {
        x0 = Math.min(x0, el.getPoint(i).x);
        y0 = Math.min(y0, el.getPoint(i).y);
        x1 = Math.max(x1, el.getPoint(i).x);
        y1 = Math.max(y1, el.getPoint(i).y);
      }
    }
    if (x0 > x1) return new YRectangle(0, 0, 0, 0);
    return new YRectangle(x0, y0, x1 - x0, y1 - y0);
  }
}
