/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout;

/** Position (upper left corner) and size of a node. */
public interface NodeLayout {
  double getX();
  double getY();
  double getWidth();
  double getHeight();
  void setLocation(double x, double y);
  void setSize(double width, double height);
}
