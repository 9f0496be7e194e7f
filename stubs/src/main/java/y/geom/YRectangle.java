/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.geom;

/** An immutable rectangle given by its upper left corner and size. */
public class YRectangle extends YDimension {
  public final double x;
  public final double y;

  public YRectangle(double x, double y, double width, double height) {
    super(width, height);
    this.x = x;
    this.y = y;
  }
}
