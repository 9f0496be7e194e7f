/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout.tree;

import java.util.ArrayList;

import y.base.DataProvider;
import y.base.Edge;
import y.base.Node;
import y.layout.EdgeLayout;
import y.layout.LayoutGraph;

/**
 * Places the assistant children (data provider ASSISTANT_DPKEY) alternately left and right of a
 * line below the root, and the other children below them with the child node placer.
 */
public class AssistantPlacer extends AbstractRotatableNodePlacer {
  public static final Object ASSISTANT_DPKEY = "y.layout.tree.AssistantPlacer.ASSISTANT_DPKEY";

  private NodePlacer childPlacer_ = new DefaultNodePlacer();
  private final double distance_ = 20;

  public AssistantPlacer(Matrix m) {
    super(m);
  }

  public void setChildNodePlacer(NodePlacer p) {
    childPlacer_ = p;
  }

  public GenericTreeLayouter.SubtreeShape placeSubtree(final DataProvider shapes, LayoutGraph g, Node root, byte dir) {
    DataProvider assistants = g.getDataProvider(ASSISTANT_DPKEY);
    Edge[] children = GenericTreeLayouter.childEdges(root, shapes);
    ArrayList asst = new ArrayList(), others = new ArrayList();
    for (int i = 0; i < children.length; i++) {
      (assistants != null && assistants.getBool(children[i].target()) ? asst : others).add(children[i]);
    }
    double cx = g.getCenterX(root), y = g.getY(root) + g.getHeight(root) + distance_;
    GenericTreeLayouter.SubtreeShape res = new GenericTreeLayouter.SubtreeShape(g, root);
    for (int i = 0; i < asst.size(); i++) {
      Edge e = (Edge) asst.get(i);
      GenericTreeLayouter.SubtreeShape s = (GenericTreeLayouter.SubtreeShape) shapes.get(e.target());
      boolean left = (i % 2 == 0) != modificationMatrix.mirrorVertically;
      double x = left ? cx - distance_ - s.bounds.width : cx + distance_;
      s.move(x - s.bounds.x, y - s.bounds.y);
      EdgeLayout el = g.getEdgeLayout(e);
      el.clearPoints();
      el.addPoint(cx, g.getCenterY(e.target()));
      res.append(s, e);
      if (!left || i == asst.size() - 1) y += s.bounds.height + distance_;
    }
    if (!others.isEmpty()) {
      final Edge[] rest = (Edge[]) others.toArray(new Edge[others.size()]);
      final Node r = root;
      DataProvider dp = new DataProvider() {
        public Object get(Object key) { return key == r ? rest : shapes.get(key); }
        public int getInt(Object key) { return 0; }
        public double getDouble(Object key) { return 0; }
        public boolean getBool(Object key) { return shapes.getBool(key); }
      };
      double oldY = g.getY(root);
      // the other children hang below the assistants: place them for a root moved down
      g.setLocation(root, g.getX(root), y - g.getHeight(root) - distance_);
      GenericTreeLayouter.SubtreeShape s = childPlacer_.placeSubtree(dp, g, root, dir);
      g.setLocation(root, g.getX(root), oldY);
      for (int i = 0; i < rest.length; i++) {
        EdgeLayout el = g.getEdgeLayout(rest[i]);
        if (el.pointCount() > 0) {
          y.geom.YPoint p = el.getPoint(0);
          el.clearPoints();
          el.addPoint(cx, p.y);
          el.addPoint(g.getCenterX(rest[i].target()), p.y);
        }
      }
      res.bounds.add(s.bounds);
      for (int i = 0; i < rest.length; i++) res.append((GenericTreeLayouter.SubtreeShape) shapes.get(rest[i].target()), rest[i]);
    }
    return res;
  }
}
