/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout.tree;

/** How the ends of the edges are placed on the nodes: 0 at the centers, 1 distributed on the sides. */
public class DefaultPortAssignment {
  final byte mode;

  public DefaultPortAssignment(byte mode) {
    this.mode = mode;
  }
}
