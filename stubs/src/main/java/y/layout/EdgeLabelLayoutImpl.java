/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout;

import y.geom.YRectangle;

/** A label of an edge: its box, its label model, the model parameter and the preferred placement. */
public class EdgeLabelLayoutImpl implements EdgeLabelLayout {
  private YRectangle box_ = new YRectangle(0, 0, 0, 0);
  private EdgeLabelModel model_ = null;
  private Object param_ = null;
  private byte preferredPlacement_ = 0;

  public void setBox(YRectangle box) { box_ = box; }
  public YRectangle getBox() { return box_; }

  public void setEdgeLabelModel(EdgeLabelModel model) {
    model_ = model;
    param_ = model.createModelParameter(preferredPlacement_);
  }

  public EdgeLabelModel getLabelModel() { return model_; }
  public Object getModelParameter() { return param_; }
  public void setModelParameter(Object p) { param_ = p; }

  public void setPreferredPlacement(byte placement) {
    preferredPlacement_ = placement;
    if (model_ != null) param_ = model_.createModelParameter(placement);
  }

  public byte getPreferredPlacement() { return preferredPlacement_; }
}
