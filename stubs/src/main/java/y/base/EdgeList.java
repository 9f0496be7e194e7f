/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.base;

/** A list of edges. */
public class EdgeList extends YList {
  public EdgeList() {
  }

  public EdgeCursor edges() { return new ListCursor(this); }
  public Edge firstEdge() { return isEmpty() ? null : (Edge) get(0); }
  public Edge[] toEdgeArray() { return (Edge[]) toArray(new Edge[size()]); }

  /** Moves all edges of the other list to the end of this one. */
  public void splice(EdgeList other) {
    addAll(other);
    other.clear();
  }
}
