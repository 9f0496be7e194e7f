/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout.hierarchic;

import java.awt.Insets;

import y.base.DataProvider;
import y.base.Node;
import y.base.NodeCursor;
import y.layout.LayoutGraph;
import y.layout.grouping.GroupingKeys;

/**
 * Hierarchic layout of graphs with group nodes: the inner nodes are laid out, then each group
 * node is set to enclose its inner nodes (plus its insets).
 */
public class HierarchicGroupLayouter extends HierarchicLayouter {
  public HierarchicGroupLayouter() {
  }

  protected void doLayoutCore(LayoutGraph g) {
    DataProvider isGroup = g.getDataProvider(GroupingKeys.GROUP_DPKEY);
    DataProvider ids = g.getDataProvider(GroupingKeys.NODE_ID_DPKEY);
    DataProvider parents = g.getDataProvider(GroupingKeys.PARENT_NODE_ID_DPKEY);
    DataProvider insets = g.getDataProvider(GroupingKeys.GROUP_NODE_INSETS_DPKEY);
    y.util.GraphHider hider = new y.util.GraphHider(g);
    Node[] all = g.getNodeArray();
    if (isGroup != null) {
      for (int i = 0; i < all.length; i++) {
        if (isGroup.getBool(all[i])) hider.hide(all[i]);
      }
    }
    super.doLayoutCore(g);
    hider.unhideAll();
    if (isGroup == null || ids == null || parents == null) return;
    for (int i = 0; i < all.length; i++) {
      if (isGroup.getBool(all[i])) fit(g, all[i], all, isGroup, ids, parents, insets);
    }
  }

  private void fit(LayoutGraph g, Node group, Node[] all, DataProvider isGroup, DataProvider ids, DataProvider parents, DataProvider insets) {
    Object id = ids.get(group);
    double x0 = Double.MAX_VALUE, y0 = Double.MAX_VALUE, x1 = -Double.MAX_VALUE, y1 = -Double.MAX_VALUE;
    for (int i = 0; i < all.length; i++) {
      if (id == null || !id.equals(parents.get(all[i]))) continue;
      if (isGroup.getBool(all[i])) fit(g, all[i], all, isGroup, ids, parents, insets);
      x0 = Math.min(x0, g.getX(all[i]));
      y0 = Math.min(y0, g.getY(all[i]));
      x1 = Math.max(x1, g.getX(all[i]) + g.getWidth(all[i]));
      y1 = Math.max(y1, g.getY(all[i]) + g.getHeight(all[i]));
    }
    if (x0 > x1) return;
    Insets in = insets != null && insets.get(group) instanceof Insets ? (Insets) insets.get(group) : new Insets(10, 10, 10, 10);
    g.setLocation(group, x0 - in.left, y0 - in.top);
    g.setSize(group, x1 - x0 + in.left + in.right, y1 - y0 + in.top + in.bottom);
  }
}
