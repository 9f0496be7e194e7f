/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout.tree;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;

import y.base.DataProvider;
import y.base.Edge;
import y.base.EdgeCursor;
import y.base.Node;
import y.base.NodeCursor;
import y.layout.CanonicMultiStageLayouter;
import y.layout.EdgeLayout;
import y.layout.LayoutGraph;

/**
 * Tree layout: each subtree is arranged by the node placer of its root (data provider
 * NODE_PLACER_DPKEY, default DefaultNodePlacer); several trees side by side. Edges that are not
 * part of the tree (a node's second parent) stay straight.
 */
public class GenericTreeLayouter extends CanonicMultiStageLayouter {
  public static final Object NODE_PLACER_DPKEY = "y.layout.tree.GenericTreeLayouter.NODE_PLACER_DPKEY";

  /** The bounds of a laid out subtree and its nodes and edges, to move it as a whole. */
  public static class SubtreeShape {
    final LayoutGraph graph;
    final ArrayList nodes = new ArrayList();
    final ArrayList edges = new ArrayList();
    final Rectangle2D.Double bounds = new Rectangle2D.Double();

    SubtreeShape(LayoutGraph g, Node root) {
      graph = g;
      nodes.add(root);
      bounds.setRect(g.getX(root), g.getY(root), g.getWidth(root), g.getHeight(root));
    }

    public Rectangle2D getBounds() {
      return (Rectangle2D) bounds.clone();
    }

    public void addBoundsToShape(double x, double y, double w, double h) {
      bounds.add(new Rectangle2D.Double(x, y, w, h));
    }

    /** Adds the subtree below to this one (after it was moved to its place). */
    void append(SubtreeShape s, Edge e) {
      nodes.addAll(s.nodes);
      edges.addAll(s.edges);
      edges.add(e);
      bounds.add(s.bounds);
      EdgeLayout el = graph.getEdgeLayout(e);
      for (int i = 0; i < el.pointCount(); i++) bounds.add(el.getPoint(i).x, el.getPoint(i).y);
    }

    void move(double dx, double dy) {
      for (int i = 0; i < nodes.size(); i++) {
        Node n = (Node) nodes.get(i);
        graph.setLocation(n, graph.getX(n) + dx, graph.getY(n) + dy);
      }
      for (int i = 0; i < edges.size(); i++) {
        EdgeLayout el = graph.getEdgeLayout((Edge) edges.get(i));
        y.geom.YPoint[] p = new y.geom.YPoint[el.pointCount()];
        for (int j = 0; j < p.length; j++) p[j] = el.getPoint(j);
        el.clearPoints();
        for (int j = 0; j < p.length; j++) el.addPoint(p[j].x + dx, p[j].y + dy);
      }
      bounds.setRect(bounds.x + dx, bounds.y + dy, bounds.width, bounds.height);
    }
  }

  private Comparator childComparator_ = null;
  private DefaultPortAssignment portAssignment_ = new DefaultPortAssignment((byte) 0);

  public GenericTreeLayouter() {
  }

  public void setDefaultChildComparator(Comparator c) { childComparator_ = c; }
  /**
   * This stub stores the port assignment but never applies it, while yFiles places the edge ends
   * by it.
   */
  public void setDefaultPortAssignment(DefaultPortAssignment pa) { portAssignment_ = pa; }

  protected void doLayoutCore(LayoutGraph g) {
    DataProvider placers = g.getDataProvider(NODE_PLACER_DPKEY);
    HashMap shapes = new HashMap();
    HashSet visited = new HashSet();
    ArrayList roots = new ArrayList();
    for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) if (nc.node().inDegree() == 0) roots.add(nc.node());
    for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) if (roots.isEmpty()) roots.add(nc.node());
    for (EdgeCursor ec = g.edges(); ec.ok(); ec.next()) g.getEdgeLayout(ec.edge()).clearPoints();
    double x = 0;
    for (int i = 0; i < roots.size(); i++) {
      Node r = (Node) roots.get(i);
      if (visited.contains(r)) continue;
      SubtreeShape s = layout(g, r, placers, shapes, visited);
      s.move(x - s.bounds.x, -s.bounds.y);
      x += s.bounds.width + 20;
    }
    for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) {
      if (!visited.contains(nc.node())) {
        SubtreeShape s = layout(g, nc.node(), placers, shapes, visited);
        s.move(x - s.bounds.x, -s.bounds.y);
        x += s.bounds.width + 20;
      }
    }
  }

  private SubtreeShape layout(LayoutGraph g, Node v, DataProvider placers, final HashMap shapes, HashSet visited) {
    visited.add(v);
    ArrayList out = new ArrayList();
    for (EdgeCursor ec = v.outEdges(); ec.ok(); ec.next()) {
      if (!visited.contains(ec.edge().target())) {
        out.add(ec.edge());
        visited.add(ec.edge().target());
      }
    }
    if (childComparator_ != null) Collections.sort(out, childComparator_);
    for (int i = 0; i < out.size(); i++) {
      Edge e = (Edge) out.get(i);
      visited.remove(e.target());
      shapes.put(e.target(), layout(g, e.target(), placers, shapes, visited));
    }
    Object p = placers != null ? placers.get(v) : null;
    NodePlacer placer = p instanceof NodePlacer ? (NodePlacer) p : new DefaultNodePlacer();
    final Edge[] children = (Edge[]) out.toArray(new Edge[out.size()]);
    final Node root = v;
    DataProvider dp = new DataProvider() {
      public Object get(Object key) { return key == root ? children : shapes.get(key); }
      public int getInt(Object key) { return 0; }
      public double getDouble(Object key) { return 0; }
      public boolean getBool(Object key) { return shapes.containsKey(key); }
    };
    SubtreeShape s;
    if (out.isEmpty()) {
      s = new SubtreeShape(g, v);
    } else {
      s = placer.placeSubtree(dp, g, v, (byte) 0);
      for (int i = 0; i < out.size(); i++) {
        Edge e = (Edge) out.get(i);
        if (!s.edges.contains(e)) s.append((SubtreeShape) shapes.get(e.target()), e);
      }
    }
    shapes.put(v, s);
    return s;
  }

  /** the tree edges from the root to its children, in child order (the provider gives them for the root) */
  static Edge[] childEdges(Node root, DataProvider shapes) {
    return (Edge[]) shapes.get(root);
  }
}
