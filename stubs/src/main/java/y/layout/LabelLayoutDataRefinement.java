/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout;

import y.base.Edge;
import y.base.EdgeCursor;
import y.base.NodeCursor;
import y.geom.YPoint;

/**
 * After the core layout, moves edge labels that would cover a node to the other side of their
 * edge (or onto it), where their model allows.
 */
public class LabelLayoutDataRefinement extends AbstractLayoutStage {
  public LabelLayoutDataRefinement() {
  }

  public void doLayout(LayoutGraph g) {
    doLayoutCore(g);
    for (EdgeCursor ec = g.edges(); ec.ok(); ec.next()) {
      Edge e = ec.edge();
      EdgeLabelLayout[] ls = g.getLabelLayout(e);
      for (int i = 0; i < ls.length; i++) {
        if (!(ls[i] instanceof EdgeLabelLayoutImpl) || ls[i].getLabelModel() == null) continue;
        EdgeLabelLayoutImpl l = (EdgeLabelLayoutImpl) ls[i];
        if (!coversNode(g, e, l)) continue;
        byte pref = l.getPreferredPlacement();
        byte[] sides = { 0x10, 0x20, 8 };
        for (int s = 0; s < sides.length; s++) {
          Object p = l.getLabelModel().createModelParameter((byte) ((pref & 7) | sides[s]));
          Object old = l.getModelParameter();
          l.setModelParameter(p);
          if (!coversNode(g, e, l)) break;
          l.setModelParameter(old);
        }
      }
    }
  }

  private static boolean coversNode(LayoutGraph g, Edge e, EdgeLabelLayout l) {
    YPoint p = l.getLabelModel().getLabelPlacement(l.getBox(), g.getEdgeLayout(e), g.getNodeLayout(e.source()),
        g.getNodeLayout(e.target()), l.getModelParameter());
    for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) {
      NodeLayout nl = g.getNodeLayout(nc.node());
      if (p.x < nl.getX() + nl.getWidth() && p.x + l.getBox().width > nl.getX()
          && p.y < nl.getY() + nl.getHeight() && p.y + l.getBox().height > nl.getY()) return true;
    }
    return false;
  }
}
