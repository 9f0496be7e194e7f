/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout;

import y.geom.YPoint;

/** The bend points of an edge and its end points relative to the centers of its nodes. */
public interface EdgeLayout {
  int pointCount();
  YPoint getPoint(int index);
  void addPoint(double x, double y);
  void clearPoints();
  YPoint getSourcePoint();
  YPoint getTargetPoint();
  void setSourcePoint(YPoint p);
  void setTargetPoint(YPoint p);
}
