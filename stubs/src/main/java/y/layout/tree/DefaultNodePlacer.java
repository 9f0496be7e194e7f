/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout.tree;

import y.base.DataProvider;
import y.base.Edge;
import y.base.Node;
import y.layout.EdgeLayout;
import y.layout.LayoutGraph;

/**
 * Places the child subtrees in a row below (0) or above (2) the root, or in a column to the
 * left (1) or right (3) of it; the root is aligned to the row (0 leading offset, 1 leading,
 * 2 center, 3 median, 4 trailing, 5 trailing offset); edges routed as fork (1), fork at root (2),
 * straight (3) or polyline (4).
 */
public class DefaultNodePlacer implements NodePlacer {
  private byte childPlacement_ = 0;
  private byte rootAlignment_ = 2;
  private byte routingStyle_ = 1;
  private double verticalDistance_ = 40;
  private double horizontalDistance_ = 40;
  /** the graph and the subtree shapes of the current placement */
  protected LayoutGraph graph;
  protected DataProvider subtreeShapes;

  public DefaultNodePlacer() {
  }

  public DefaultNodePlacer(byte childPlacement, byte rootAlignment, byte routingStyle, double verticalDistance, double horizontalDistance) {
    childPlacement_ = childPlacement;
    rootAlignment_ = rootAlignment;
    routingStyle_ = routingStyle;
    verticalDistance_ = verticalDistance;
    horizontalDistance_ = horizontalDistance;
  }

  public byte getChildPlacement() { return childPlacement_; }
  public void setChildPlacement(byte b) { childPlacement_ = b; }
  public byte getRootAlignment() { return rootAlignment_; }
  public void setRootAlignment(byte b) { rootAlignment_ = b; }
  public byte getRoutingStyle() { return routingStyle_; }
  public void setRoutingStyle(byte b) { routingStyle_ = b; }
  public double getVerticalDistance() { return verticalDistance_; }
  public void setVerticalDistance(double d) { verticalDistance_ = d; }
  public double getHorizontalDistance() { return horizontalDistance_; }
  public void setHorizontalDistance(double d) { horizontalDistance_ = d; }

  public GenericTreeLayouter.SubtreeShape placeSubtree(DataProvider shapes, LayoutGraph g, Node root, byte parentConnectorDirection) {
    graph = g;
    subtreeShapes = shapes;
    return placeSubtree(root, parentConnectorDirection);
  }

  protected GenericTreeLayouter.SubtreeShape getSubtreeShape(Node n) {
    return (GenericTreeLayouter.SubtreeShape) subtreeShapes.get(n);
  }

  /**
   * This stub never reads parentConnectorDirection, and every edge it routes starts at the root's
   * center, whereas the yFiles placer uses that argument to decide on which side the subtree
   * connects to its parent.
   */
  protected GenericTreeLayouter.SubtreeShape placeSubtree(Node root, byte parentConnectorDirection) {
    Edge[] children = GenericTreeLayouter.childEdges(root, subtreeShapes);
    GenericTreeLayouter.SubtreeShape res = new GenericTreeLayouter.SubtreeShape(graph, root);
    double rx = graph.getX(root), ry = graph.getY(root), rw = graph.getWidth(root), rh = graph.getHeight(root);
    boolean row = childPlacement_ == 0 || childPlacement_ == 2;
    if (row) {
      double x = 0, total = 0;
      for (int i = 0; i < children.length; i++) total += getSubtreeShape(children[i].target()).bounds.width + (i > 0 ? horizontalDistance_ : 0);
      double y = childPlacement_ == 0 ? ry + rh + verticalDistance_ : ry - verticalDistance_;
      double left = rootLeft(rx, rw, total, children);
      for (int i = 0; i < children.length; i++) {
        GenericTreeLayouter.SubtreeShape s = getSubtreeShape(children[i].target());
        double top = childPlacement_ == 0 ? y : y - s.bounds.height;
        s.move(left + x - s.bounds.x, top - s.bounds.y);
        x += s.bounds.width + horizontalDistance_;
      }
    } else {
      double y = ry + rh + verticalDistance_;
      for (int i = 0; i < children.length; i++) {
        GenericTreeLayouter.SubtreeShape s = getSubtreeShape(children[i].target());
        double left = childPlacement_ == 3 ? rx + rw / 2 + horizontalDistance_ / 2 : rx + rw / 2 - horizontalDistance_ / 2 - s.bounds.width;
        s.move(left - s.bounds.x, y - s.bounds.y);
        y += s.bounds.height + verticalDistance_ / 2;
      }
    }
    for (int i = 0; i < children.length; i++) {
      route(root, children[i]);
      res.append(getSubtreeShape(children[i].target()), children[i]);
    }
    return res;
  }

  /** the left end of the row of children, so that the root is aligned as asked */
  private double rootLeft(double rx, double rw, double total, Edge[] children) {
    double c = rx + rw / 2;
    switch (rootAlignment_) {
    case 0: return rx + rw / 2;
    case 1: return rx;
    case 4: return rx + rw - total;
    case 5: return rx + rw / 2 - total;
    case 3:
      if (children.length > 0) {
        double before = 0;
        for (int i = 0; i < children.length / 2; i++) before += getSubtreeShape(children[i].target()).bounds.width + horizontalDistance_;
        return c - before - getSubtreeShape(children[children.length / 2].target()).bounds.width / 2;
      }
      return c - total / 2;
    default: return c - total / 2;
    }
  }

  private void route(Node root, Edge e) {
    EdgeLayout el = graph.getEdgeLayout(e);
    el.clearPoints();
    Node c = e.target();
    double sx = graph.getCenterX(root), sy = graph.getCenterY(root);
    double tx = graph.getCenterX(c), ty = graph.getCenterY(c);
    boolean row = childPlacement_ == 0 || childPlacement_ == 2;
    if (routingStyle_ == 3) return;
    if (!row) {
      el.addPoint(sx, ty);
      return;
    }
    double rootEdge = childPlacement_ == 0 ? graph.getY(root) + graph.getHeight(root) : graph.getY(root);
    double childEdge = childPlacement_ == 0 ? graph.getY(c) : graph.getY(c) + graph.getHeight(c);
    if (routingStyle_ == 4) {
      el.addPoint(tx, (rootEdge + childEdge) / 2);
      return;
    }
    double my = routingStyle_ == 2 ? rootEdge + (childEdge - rootEdge) / 4 : (rootEdge + childEdge) / 2;
    if (sx != tx) {
      el.addPoint(sx, my);
      el.addPoint(tx, my);
    }
  }
}
