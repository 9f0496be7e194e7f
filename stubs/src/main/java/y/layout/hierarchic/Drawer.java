/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout.hierarchic;

import y.base.DataProvider;
import y.base.NodeList;
import y.base.NodeMap;
import y.layout.LayoutGraph;

/** Assigns coordinates to the nodes of ordered layers (dummy nodes of long edges marked by the provider). */
public interface Drawer {
  void assignCoordinates(LayoutGraph g, NodeList[] layers, DataProvider dummy);
  void setDummyMap(NodeMap dummies);
  void setMinimalNodeDistance(double d);
  void setMinimalLayerDistance(double d);
  void setMinimalEdgeDistance(double d);
  void setMinimalMultiEdgeDistance(double d);
}
