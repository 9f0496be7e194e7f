/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout;

import y.geom.YPoint;
import y.geom.YRectangle;

/** Labels sliding along the edge, on it (mode 0) or beside it (mode 1); the parameter is the fraction. */
public class SliderEdgeLabelModel implements EdgeLabelModel {
  private final byte mode_;

  public SliderEdgeLabelModel(byte mode) {
    mode_ = mode;
  }

  public Object createModelParameter(byte placement) {
    return Double.valueOf(LabelPlacements.fraction(placement));
  }

  public YPoint getLabelPlacement(YRectangle box, EdgeLayout el, NodeLayout s, NodeLayout t, Object param) {
    double f = param instanceof Double ? ((Double) param).doubleValue() : 0.5;
    return LabelPlacements.place(box, LabelPlacements.path(el, s, t), f, mode_ == 0 ? 0 : 1, 2);
  }
}
