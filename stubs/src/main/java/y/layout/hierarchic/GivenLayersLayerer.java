/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout.hierarchic;

import java.util.TreeSet;

import y.base.DataProvider;
import y.base.EdgeList;
import y.base.NodeCursor;
import y.base.NodeMap;
import y.layout.LayoutGraph;

/** Takes the layers from the data provider LAYER_ID_KEY (any ints; equal ints share a layer). */
public class GivenLayersLayerer implements Layerer {
  public static final Object LAYER_ID_KEY = "y.layout.hierarchic.GivenLayersLayerer.LAYER_ID_KEY";

  public GivenLayersLayerer() {
  }

  public int assignNodeLayer(LayoutGraph g, NodeMap layerMap, EdgeList reversedEdges) {
    DataProvider dp = g.getDataProvider(LAYER_ID_KEY);
    TreeSet ids = new TreeSet();
    for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) ids.add(Integer.valueOf(dp != null ? dp.getInt(nc.node()) : 0));
    Integer[] sorted = (Integer[]) ids.toArray(new Integer[ids.size()]);
    for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) {
      int id = dp != null ? dp.getInt(nc.node()) : 0;
      layerMap.setInt(nc.node(), java.util.Arrays.binarySearch(sorted, Integer.valueOf(id)));
    }
    reversedEdges.splice(EdgeReverser.reverseUpwardEdges(g, layerMap));
    return sorted.length;
  }
}
