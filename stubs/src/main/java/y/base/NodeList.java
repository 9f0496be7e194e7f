/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.base;

/** A list of nodes. */
public class NodeList extends YList {
  public NodeList() {
  }

  public NodeCursor nodes() { return new ListCursor(this); }
  public Node firstNode() { return isEmpty() ? null : (Node) get(0); }
  public Node[] toNodeArray() { return (Node[]) toArray(new Node[size()]); }
}
