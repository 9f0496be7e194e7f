/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout;

/** The side of a node (1 north, 2 south, 4 east, 8 west) where an edge is to end; strong: at its exact point. */
public class PortConstraint {
  public static final byte NORTH = 1;
  public static final byte SOUTH = 2;
  public static final byte EAST = 4;
  public static final byte WEST = 8;

  private final byte side_;
  private final boolean strong_;

  private PortConstraint(byte side, boolean strong) {
    side_ = side;
    strong_ = strong;
  }

  public static PortConstraint create(byte side, boolean strong) {
    return new PortConstraint(side, strong);
  }

  public byte getSide() { return side_; }
  public boolean isStrong() { return strong_; }
}
