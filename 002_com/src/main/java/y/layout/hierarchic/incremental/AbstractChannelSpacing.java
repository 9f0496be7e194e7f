package y.layout.hierarchic.incremental;

import y.base.Edge;
import y.base.EdgeList;
import y.geom.YPoint;

/**
 * Common base implementation for different channel spacing cases.
 * It keeps a list of edges and computes the bounds and extents of the lower
 * and upper channels from the number of those edges and the configured
 * margins, gaps and spacings.
 * Client Responsibilities:
 * 1. Set up the settings. Calling the setters is allowed at any time.
 * 2. Insert the edges.
 * 3. Access the spacing bounds information.
 */
abstract class AbstractChannelSpacing implements SpacingProvider
{
  protected double origin;
  protected double spacing;
  protected double size;
  protected double leadingMargin;
  protected double gapSpacing;
  protected double leadingGap;
  protected double trailingGap;
  protected double trailingMargin;

  private double lowerCursor;
  private double upperCursor;

  private EdgeList edgeList;

  public AbstractChannelSpacing()
  {
    origin = 0;
    // spacing, size and gapSpacing default to 10, 20 and 10; margins and gaps start at 0.
    spacing = 10;
    size = 20;
    this.trailingMargin = 0;
    this.leadingMargin = 0;
    this.gapSpacing = 10;
    this.leadingGap = 0;
    resetCursors();
  }

  /**
   * Retrieves the lower bound of the lower channel.
   * @return the lower bound.
   */
  public double getLowerBound()
  {
    int count = getEdgeCount();
    if (count < 1)
      return leadingMargin;
    // The lower bound is the position of the last edge, e.g. margin 0, gap 5, three edges and
    // spacing 10 give 25.
    return leadingMargin+leadingGap+(count-1) * gapSpacing;
  }

  /**
   * Retrieves the bound of the upper channel.
   * @return the upper bound.
   */
  public double getUpperBound()
  {
    int count = getEdgeCount();
    // With no edges both channels collapse to their start positions.
    if (count < 1)
      return origin;
    return (double) origin + size + (count - 1) * spacing;
  }

  /**
   * Provides the space occupied by the lower channel.
   * @return the extent of the lower channel.
   */
  public double getLowerExtent()
  {
    int count = getEdgeCount();
    if (count < 1)
      return leadingMargin;
    return leadingMargin + leadingGap+(count - 1) * gapSpacing + trailingGap;
  }

  /**
   * Provides the space occupied by the upper channel.
   * @return the extent of the upper channel.
   */
  public double getUpperExtent()
  {
    int count = getEdgeCount();
    if (count < 1)
      return origin;
    // The upper extent uses spacing, as the upper bound does, and adds the trailing margin.
    return origin + size + (count - 1) * spacing + trailingMargin;
  }

  /**
   * Set both cursors to the starting position for successively
   * obtaining lower or upper row positions.
   */
  public void resetCursors()
  {
    // The cursors start where the first edge of each channel lies, so the first call of
    // nextLowerPosition or nextUpperPosition returns the bound for one edge.
    lowerCursor = leadingMargin + leadingGap;
    upperCursor = origin + size;
  }

  /**
   * Provides the successive row position at the lower channel.
   * @return the current lower position; the cursor then advances by the gap spacing.
   */
  public double nextLowerPosition()
  {
    double position = lowerCursor;
    lowerCursor += gapSpacing;
    return position;
  }

  /**
   * Provides the successive row position at the upper channel.
   * @return the current upper position; the cursor then advances by the spacing.
   */
  public double nextUpperPosition()
  {
    double position = upperCursor;
    upperCursor += spacing;
    return position;
  }

  /**
   * Every setter resets the cursors, so positions handed out earlier are not continued.
   */
  public void setLeadingGap(double ySeparation)
  {
    this.leadingGap = ySeparation;
    resetCursors();
  }

  public void setSize(double ySize)
  {
    this.size = ySize;
    resetCursors();
  }

  public void setLeadingMargin(double yMargin)
  {
    this.leadingMargin = yMargin;
    resetCursors();
  }

  public void setSpacing(double ySeparation)
  {
    // The spacing setter sets both the gap spacing and the trailing gap.
    this.trailingGap = ySeparation;
    this.gapSpacing = ySeparation;
    resetCursors();
  }

  public void setTrailingGap(double yMargin)
  {
    this.trailingGap = yMargin;
    resetCursors();
  }

  public void setOrigin(double ySeparation)
  {
    this.origin = ySeparation;
    resetCursors();
  }

  public void setSpacingAndMargin(double ySeparation)
  {
    this.trailingMargin = ySeparation;
    this.spacing = ySeparation;
    resetCursors();
  }

  public void setTrailingMargin(double yMargin)
  {
    this.trailingMargin = yMargin;
    resetCursors();
  }

  public void appendEdge(Edge e) {
    getEdgeList().addLast(e);
  }

  /**
   * Returns how many edges are inserted already.
   * @return the number of inserted edges.
   */
  public int getEdgeCount() {
    // With no edge ever added the count is 0 without creating the list.
    return edgeList != null ? edgeList.size() : 0;
  }

  /**
   * Returns the list of inserted edges, creating it on first use.
   * @return the list containing the edges.
   */
  public EdgeList getEdgeList() {
    if (edgeList == null)
      edgeList = new EdgeList();

    return edgeList;
  }

  public YPoint toPoint(double x, double y) {
    // The coordinate mapping is left to subclasses through toX and toY.
    return new YPoint(toX(x,y), toY(x,y));
  }

  public void prependEdge(Edge e) {
    getEdgeList().addFirst(e);
  }
}
