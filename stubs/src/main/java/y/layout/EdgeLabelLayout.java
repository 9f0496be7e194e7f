/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout;

import y.geom.YRectangle;

public interface EdgeLabelLayout {
  YRectangle getBox();
  EdgeLabelModel getLabelModel();
  Object getModelParameter();
}
