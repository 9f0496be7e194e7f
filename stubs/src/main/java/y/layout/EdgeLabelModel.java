/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout;

import y.geom.YPoint;
import y.geom.YRectangle;

/** Where a label of an edge may be placed; the parameter selects one of the places. */
public interface EdgeLabelModel {
  /** the upper left corner of the label box for the parameter */
  YPoint getLabelPlacement(YRectangle labelBox, EdgeLayout edge, NodeLayout source, NodeLayout target, Object param);

  /** the parameter for a placement as given by the preferred placement bits */
  Object createModelParameter(byte preferredPlacement);
}
