/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout.hierarchic;

import java.util.ArrayList;
import java.util.Comparator;

import y.base.DataProvider;
import y.base.Node;
import y.base.NodeCursor;
import y.layout.CanonicMultiStageLayouter;
import y.layout.LayoutGraph;
import y.layout.hierarchic.incremental.EdgeLayoutDescriptor;

/**
 * Layered drawing as HierarchicLayouter, with swim lanes: nodes with a SwimLaneDescriptor are
 * kept in the vertical band of their lane, lanes from left to right in the order they appear.
 */
public class IncrementalHierarchicLayouter extends CanonicMultiStageLayouter {
  public static final Object SWIMLANE_DESCRIPTOR_DPKEY = "y.layout.hierarchic.IncrementalHierarchicLayouter.SWIMLANE_DESCRIPTOR_DPKEY";

  private double layerDist_ = 20, nodeDist_ = 20, edgeDist_ = 10;
  private final EdgeLayoutDescriptor edgeLayout_ = new EdgeLayoutDescriptor();

  public IncrementalHierarchicLayouter() {
  }

  public void setMinimumLayerDistance(double d) { layerDist_ = d; }
  public void setNodeToNodeDistance(double d) { nodeDist_ = d; }
  public void setEdgeToEdgeDistance(double d) { edgeDist_ = d; }
  public EdgeLayoutDescriptor getEdgeLayoutDescriptor() { return edgeLayout_; }

  protected void doLayoutCore(LayoutGraph g) {
    final DataProvider lanes = g.getDataProvider(SWIMLANE_DESCRIPTOR_DPKEY);
    final ArrayList laneList = new ArrayList();
    if (lanes != null) {
      for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) {
        Object l = lanes.get(nc.node());
        if (l != null && !laneList.contains(l)) laneList.add(l);
      }
    }
    HierarchicLayouter hl = new HierarchicLayouter();
    hl.setMinimalLayerDistance(layerDist_);
    hl.setMinimalNodeDistance(nodeDist_);
    hl.setMinimalEdgeDistance(edgeDist_);
    // Only the orthogonal flag of the edge layout descriptor takes effect in this stub, while
    // yFiles also applies the descriptor's other edge settings.
    hl.setRoutingStyle((byte) (edgeLayout_.isOrthogonallyRouted() ? 1 : 0));
    if (!laneList.isEmpty()) {
      hl.laneOrder = new Comparator() {
        public int compare(Object a, Object b) {
          return laneIndex(lanes, laneList, a) - laneIndex(lanes, laneList, b);
        }
      };
    }
    hl.doLayoutCore(g);
    if (laneList.isEmpty()) return;
    // lanes side by side: each lane starts right of the one before
    double start = -Double.MAX_VALUE;
    for (int l = 0; l < laneList.size(); l++) {
      double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
      for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) {
        if (laneList.get(l) != lanes.get(nc.node())) continue;
        min = Math.min(min, g.getX(nc.node()));
        max = Math.max(max, g.getX(nc.node()) + g.getWidth(nc.node()));
      }
      if (min > max) continue;
      double dx = start > min ? start - min : 0;
      for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) {
        if (laneList.get(l) == lanes.get(nc.node())) g.setLocation(nc.node(), g.getX(nc.node()) + dx, g.getY(nc.node()));
      }
      start = max + dx + nodeDist_;
    }
  }

  private static int laneIndex(DataProvider lanes, ArrayList laneList, Object n) {
    Object l = n instanceof Node ? lanes.get(n) : null;
    return l == null ? -1 : laneList.indexOf(l);
  }
}
