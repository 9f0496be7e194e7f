/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout;

import y.geom.YPoint;
import y.geom.YRectangle;

/**
 * Labels at a few places: the candidate mask holds the allowed placements as bits of
 * (along: 1 source, 4 center, 2 target) x (side: 0x10 left, 8 on, 0x20 right) shifted into
 * one bit each, see bit().
 */
public class DiscreteEdgeLabelModel implements EdgeLabelModel {
  private final int mask_;
  private int distance_ = 2;

  public DiscreteEdgeLabelModel(int candidateMask) {
    mask_ = candidateMask;
  }

  public void setDistance(int d) {
    distance_ = d;
  }

  /** the candidate bit of a placement */
  private static int bit(byte placement) {
    int along = (placement & 1) != 0 ? 0 : (placement & 2) != 0 ? 2 : 1;
    int side = (placement & 0x10) != 0 ? 0 : (placement & 0x20) != 0 ? 2 : 1;
    return 1 << (along * 3 + side);
  }

  /** the preferred placement if it is a candidate, else the first candidate */
  public Object createModelParameter(byte placement) {
    if ((mask_ & bit(placement)) != 0 || mask_ == 0) return Byte.valueOf(placement);
    byte[] alongs = { 1, 4, 2 };
    byte[] sides = { 0x10, 8, 0x20 };
    for (int a = 0; a < 3; a++) {
      for (int s = 0; s < 3; s++) {
        byte p = (byte) (alongs[a] | sides[s]);
        if ((mask_ & bit(p)) != 0) return Byte.valueOf(p);
      }
    }
    return Byte.valueOf(placement);
  }

  public YPoint getLabelPlacement(YRectangle box, EdgeLayout el, NodeLayout s, NodeLayout t, Object param) {
    byte pl = param instanceof Byte ? ((Byte) param).byteValue() : 0;
    return LabelPlacements.place(box, LabelPlacements.path(el, s, t), LabelPlacements.fraction(pl), LabelPlacements.side(pl), distance_);
  }
}
