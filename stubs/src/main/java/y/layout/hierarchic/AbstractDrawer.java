/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout.hierarchic;

import y.base.DataProvider;
import y.base.Node;
import y.base.NodeCursor;
import y.base.NodeList;
import y.base.NodeMap;
import y.layout.LayoutGraph;

/** Base of the drawers: distances, the graph being drawn and the layers' y coordinates. */
public abstract class AbstractDrawer implements Drawer {
  protected LayoutGraph graph;
  protected NodeMap dummyMap;
  protected double minimalNodeDistance = 20;
  protected double minimalLayerDistance = 20;
  protected double minimalEdgeDistance = 10;
  protected double minimalMultiEdgeDistance = 5;

  public void setDummyMap(NodeMap dummies) { dummyMap = dummies; }
  public void setMinimalNodeDistance(double d) { minimalNodeDistance = d; }
  public void setMinimalLayerDistance(double d) { minimalLayerDistance = d; }
  public void setMinimalEdgeDistance(double d) { minimalEdgeDistance = d; }
  public void setMinimalMultiEdgeDistance(double d) { minimalMultiEdgeDistance = d; }
  public double getMinimalNodeDistance() { return minimalNodeDistance; }

  public void assignCoordinates(LayoutGraph g, NodeList[] layers, DataProvider dummy) {
    graph = g;
    assignCoordinates(layers, dummy);
  }

  protected abstract void assignCoordinates(NodeList[] layers, DataProvider dummy);

  /** Puts the layers one below the other, each node centered in the height of its layer. */
  protected void assignYCoords(LayoutGraph g, NodeCursor[] layers) {
    double y = 0;
    for (int i = 0; i < layers.length; i++) {
      double h = 0;
      for (layers[i].toFirst(); layers[i].ok(); layers[i].next()) h = Math.max(h, g.getHeight(layers[i].node()));
      for (layers[i].toFirst(); layers[i].ok(); layers[i].next()) {
        Node n = layers[i].node();
        g.setLocation(n, g.getX(n), y + (h - g.getHeight(n)) / 2);
      }
      y += h + minimalLayerDistance;
    }
  }
}
