/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.geom;

/** An immutable size. */
public class YDimension {
  public final double width;
  public final double height;

  public YDimension(double width, double height) {
    this.width = width;
    this.height = height;
  }

  public double getWidth() { return width; }
  public double getHeight() { return height; }
}
