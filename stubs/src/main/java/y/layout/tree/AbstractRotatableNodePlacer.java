/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout.tree;

/** Base of the node placers whose arrangement may be turned or mirrored. */
public abstract class AbstractRotatableNodePlacer implements NodePlacer {

  /** A turning/mirroring of an arrangement. */
  public static final class Matrix {
    /**
     * This stub has only this matrix, while yFiles also has rotations.
     */
    public static final Matrix MIR_VERT = new Matrix(true);

    final boolean mirrorVertically;

    private Matrix(boolean mirror) {
      mirrorVertically = mirror;
    }
  }

  protected final Matrix modificationMatrix;

  protected AbstractRotatableNodePlacer(Matrix m) {
    modificationMatrix = m;
  }
}
