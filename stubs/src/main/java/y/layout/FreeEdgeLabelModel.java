/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout;

import y.geom.YPoint;
import y.geom.YRectangle;

/** Labels anywhere along the edge; the parameter is the placement (Byte). */
public class FreeEdgeLabelModel implements EdgeLabelModel {
  public FreeEdgeLabelModel() {
  }

  public Object createModelParameter(byte placement) {
    return Byte.valueOf(placement);
  }

  public YPoint getLabelPlacement(YRectangle box, EdgeLayout el, NodeLayout s, NodeLayout t, Object param) {
    byte pl = param instanceof Byte ? ((Byte) param).byteValue() : 0;
    return LabelPlacements.place(box, LabelPlacements.path(el, s, t), LabelPlacements.fraction(pl), LabelPlacements.side(pl), 2);
  }
}
