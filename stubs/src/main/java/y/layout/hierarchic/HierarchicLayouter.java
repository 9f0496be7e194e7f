/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout.hierarchic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

import y.base.DataProvider;
import y.base.Edge;
import y.base.EdgeCursor;
import y.base.EdgeList;
import y.base.Node;
import y.base.NodeCursor;
import y.base.NodeList;
import y.base.NodeMap;
import y.geom.YPoint;
import y.layout.CanonicMultiStageLayouter;
import y.layout.EdgeLayout;
import y.layout.LayoutGraph;
import y.layout.Layouter;

/**
 * Layered drawing: layering, dummy nodes for edges over several layers, ordering of the layers by
 * barycenters, coordinates by the drawer, bends where the dummy nodes were.
 */
public class HierarchicLayouter extends CanonicMultiStageLayouter {
  private Layerer layerer_ = new TopologicalLayerer();
  private Drawer drawer_ = new MedianLinearSegmentDrawer();
  private final MementoSupport memento_ = new MementoSupport();
  private byte routingStyle_ = 0;
  private double layerDist_ = 20, nodeDist_ = 20, edgeDist_ = 10;
  /** comparator for the initial order of the nodes of a layer, or null */
  Comparator laneOrder;

  public HierarchicLayouter() {
  }

  /** 5: layers from the present drawing (from sketch); all others: longest paths from the sources */
  public void setLayeringStrategy(byte strategy) {
    if (strategy == 5) layerer_ = new AsIsLayerer();
    else layerer_ = new TopologicalLayerer();
  }

  public Layerer getLayerer() { return layerer_; }
  public void setLayerer(Layerer l) { layerer_ = l; }
  public void setDrawer(Drawer d) { drawer_ = d; }

  /** the drawing style; all styles are drawn with the median linear segment drawer here */
  public void setLayoutStyle(byte style) {
    // The style argument is ignored in this stub, unlike yFiles, where the layout style constant
    // picks which drawer computes the coordinates.
    drawer_ = new MedianLinearSegmentDrawer();
  }

  /** 0: polyline, 1: orthogonal edges */
  public void setRoutingStyle(byte style) { routingStyle_ = style; }
  public void setMinimalLayerDistance(double d) { layerDist_ = d; }
  public void setMinimalNodeDistance(double d) { nodeDist_ = d; }
  public void setMinimalEdgeDistance(double d) { edgeDist_ = d; }
  public MementoSupport getMementoSupport() { return memento_; }

  protected void doLayoutCore(LayoutGraph g) {
    if (g.N() == 0) return;
    DataProvider ids = g.getDataProvider(Layouter.NODE_ID_DPKEY);
    NodeMap layerMap = g.createNodeMap();
    EdgeList reversed = new EdgeList();
    int nLayers;
    HashMap mem = memento_.getMemento();
    if (memento_.isLayering() && ids != null && allKnown(g, ids, mem)) {
      int max = 0;
      for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) {
        int l = ((int[]) mem.get(ids.get(nc.node())))[0];
        layerMap.setInt(nc.node(), l);
        max = Math.max(max, l);
      }
      reversed.splice(EdgeReverser.reverseUpwardEdges(g, layerMap));
      nLayers = max + 1;
    } else {
      nLayers = layerer_.assignNodeLayer(g, layerMap, reversed);
    }
    for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) nLayers = Math.max(nLayers, layerMap.getInt(nc.node()) + 1);

    // dummy nodes for edges over more than one layer
    NodeMap dummy = g.createNodeMap();
    HashMap chains = new HashMap();
    Edge[] edges = g.getEdgeArray();
    for (int i = 0; i < edges.length; i++) {
      Edge e = edges[i];
      int ls = layerMap.getInt(e.source()), lt = layerMap.getInt(e.target());
      if (lt - ls <= 1) continue;
      ArrayList chain = new ArrayList();
      Node prev = e.source();
      for (int l = ls + 1; l < lt; l++) {
        Node d = g.createNode();
        g.setSize(d, 1, 1);
        layerMap.setInt(d, l);
        dummy.setBool(d, true);
        chain.add(d);
        g.createEdge(prev, d);
        prev = d;
      }
      g.createEdge(prev, e.target());
      g.removeEdge(e);
      chains.put(e, chain);
    }

    // layers in an initial order, then barycenter sweeps
    final NodeList[] layers = new NodeList[nLayers];
    for (int i = 0; i < nLayers; i++) layers[i] = new NodeList();
    for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) layers[layerMap.getInt(nc.node())].add(nc.node());
    final HashMap pos = new HashMap();
    for (int i = 0; i < nLayers; i++) {
      if (memento_.isSequencing() && ids != null) sortByMemento(layers[i], ids, mem);
      if (laneOrder != null) java.util.Collections.sort(layers[i], laneOrder);
      number(layers[i], pos);
    }
    if (!memento_.isSequencing()) {
      for (int it = 0; it < 4; it++) {
        for (int i = 1; i < nLayers; i++) sweep(layers[i], true, pos);
        for (int i = nLayers - 2; i >= 0; i--) sweep(layers[i], false, pos);
      }
    }

    drawer_.setMinimalLayerDistance(layerDist_);
    drawer_.setMinimalNodeDistance(nodeDist_);
    drawer_.setMinimalEdgeDistance(edgeDist_);
    drawer_.setDummyMap(dummy);
    drawer_.assignCoordinates(g, layers, dummy);

    // remember layers and order
    if (mem != null && ids != null) {
      for (int i = 0; i < nLayers; i++) {
        int k = 0;
        for (NodeCursor nc = layers[i].nodes(); nc.ok(); nc.next()) {
          if (!dummy.getBool(nc.node())) mem.put(ids.get(nc.node()), new int[] { i, k++ });
        }
      }
    }

    // bends at the dummy nodes, then the dummies go
    for (int i = 0; i < edges.length; i++) {
      Edge e = edges[i];
      EdgeLayout el = g.getEdgeLayout(e);
      el.clearPoints();
      ArrayList chain = (ArrayList) chains.get(e);
      if (chain != null) {
        g.reInsertEdge(e);
        for (int j = 0; j < chain.size(); j++) {
          Node d = (Node) chain.get(j);
          el.addPoint(g.getCenterX(d), g.getCenterY(d));
        }
        for (int j = 0; j < chain.size(); j++) g.removeNode((Node) chain.get(j));
      }
      if (routingStyle_ == 1) orthogonalize(g, e, el);
    }
    // edges turned back to their direction, with their bends in reverse order
    for (EdgeCursor ec = reversed.edges(); ec.ok(); ec.next()) {
      Edge e = ec.edge();
      g.reverseEdge(e);
      EdgeLayout el = g.getEdgeLayout(e);
      YPoint[] p = new YPoint[el.pointCount()];
      for (int j = 0; j < p.length; j++) p[j] = el.getPoint(j);
      el.clearPoints();
      for (int j = p.length - 1; j >= 0; j--) el.addPoint(p[j].x, p[j].y);
    }
    g.disposeNodeMap(layerMap);
    g.disposeNodeMap(dummy);
  }

  private static boolean allKnown(LayoutGraph g, DataProvider ids, HashMap mem) {
    for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) {
      if (mem.get(ids.get(nc.node())) == null) return false;
    }
    return true;
  }

  private static void sortByMemento(NodeList layer, final DataProvider ids, final HashMap mem) {
    java.util.Collections.sort(layer, new Comparator() {
      public int compare(Object a, Object b) {
        int[] pa = (int[]) mem.get(ids.get(a)), pb = (int[]) mem.get(ids.get(b));
        return (pa != null ? pa[1] : Integer.MAX_VALUE) - (pb != null ? pb[1] : Integer.MAX_VALUE);
      }
    });
  }

  private static void number(NodeList layer, HashMap pos) {
    for (int k = 0; k < layer.size(); k++) pos.put(layer.get(k), Double.valueOf(k));
  }

  /** Orders the layer by the barycenters of the neighbours in the layer above (or below). */
  private void sweep(NodeList layer, boolean fromAbove, final HashMap pos) {
    final HashMap bary = new HashMap();
    for (int k = 0; k < layer.size(); k++) {
      Node n = (Node) layer.get(k);
      double sum = 0;
      int cnt = 0;
      for (EdgeCursor ec = fromAbove ? n.inEdges() : n.outEdges(); ec.ok(); ec.next()) {
        Double p = (Double) pos.get(ec.edge().opposite(n));
        if (p != null) {
          sum += p.doubleValue();
          cnt++;
        }
      }
      bary.put(n, Double.valueOf(cnt > 0 ? sum / cnt : ((Double) pos.get(n)).doubleValue()));
    }
    Object[] arr = layer.toArray();
    Arrays.sort(arr, new Comparator() {
      public int compare(Object a, Object b) {
        int c = Double.compare(((Double) bary.get(a)).doubleValue(), ((Double) bary.get(b)).doubleValue());
        if (c == 0 && laneOrder != null) c = laneOrder.compare(a, b);
        return c;
      }
    });
    if (laneOrder != null) Arrays.sort(arr, laneOrder);
    layer.clear();
    layer.addAll(Arrays.asList(arr));
    number(layer, pos);
  }

  /** Replaces each oblique segment by a vertical, a horizontal and a vertical piece. */
  private static void orthogonalize(LayoutGraph g, Edge e, EdgeLayout el) {
    ArrayList pts = new ArrayList();
    pts.add(g.getCenter(e.source()));
    for (int j = 0; j < el.pointCount(); j++) pts.add(el.getPoint(j));
    pts.add(g.getCenter(e.target()));
    el.clearPoints();
    for (int j = 1; j < pts.size(); j++) {
      YPoint a = (YPoint) pts.get(j - 1), b = (YPoint) pts.get(j);
      if (a.x != b.x && a.y != b.y) {
        double my = (a.y + b.y) / 2;
        el.addPoint(a.x, my);
        el.addPoint(b.x, my);
      }
      if (j < pts.size() - 1) el.addPoint(b.x, b.y);
    }
  }
}
