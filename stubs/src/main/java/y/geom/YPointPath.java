/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.geom;

import java.util.List;

/** A sequence of points. */
public class YPointPath {
  private final YPoint[] points_;

  public YPointPath(List points) {
    points_ = (YPoint[]) points.toArray(new YPoint[points.size()]);
  }

  public YPoint[] toArray() {
    return points_.clone();
  }
}
