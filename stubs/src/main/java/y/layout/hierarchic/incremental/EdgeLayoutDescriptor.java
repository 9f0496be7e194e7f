/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout.hierarchic.incremental;

/** How edges are routed. */
public class EdgeLayoutDescriptor {
  private boolean orthogonal_ = false;

  public void setOrthogonallyRouted(boolean b) { orthogonal_ = b; }
  public boolean isOrthogonallyRouted() { return orthogonal_; }
}
