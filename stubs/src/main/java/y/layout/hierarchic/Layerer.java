/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout.hierarchic;

import y.base.EdgeList;
import y.base.NodeMap;
import y.layout.LayoutGraph;

/**
 * Assigns each node a layer (0..n-1); edges are reversed in the graph (and added to
 * reversedEdges) so that they all point from lower to higher (or the same) layers.
 */
public interface Layerer {
  int assignNodeLayer(LayoutGraph g, NodeMap layerMap, EdgeList reversedEdges);
}
