/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout.tree;

import y.base.DataProvider;
import y.base.Node;
import y.layout.LayoutGraph;

/**
 * Arranges the (already laid out) subtrees of the children of a root and the root itself;
 * returns the shape of the whole subtree.
 */
public interface NodePlacer {
  GenericTreeLayouter.SubtreeShape placeSubtree(DataProvider subtreeShapes, LayoutGraph graph, Node root, byte parentConnectorDirection);
}
