/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout;

/** Computes a layout of a layout graph. */
public interface Layouter {
  /** key of the data provider of node ids (kept across layouts) */
  Object NODE_ID_DPKEY = "y.layout.Layouter.NODE_ID_DPKEY";
  /** key of the data provider of edge ids (kept across layouts) */
  Object EDGE_ID_DPKEY = "y.layout.Layouter.EDGE_ID_DPKEY";

  void doLayout(LayoutGraph graph);
}
