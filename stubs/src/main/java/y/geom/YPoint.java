/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.geom;

/** An immutable point. */
public class YPoint {
  public final double x;
  public final double y;

  public YPoint(double x, double y) {
    this.x = x;
    this.y = y;
  }

  public double getX() { return x; }
  public double getY() { return y; }

  public String toString() {
    return "(" + x + "," + y + ")";
  }
}
