package com.sap.jnet.u.g;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;
import com.sap.jnet.u.UTrace;

import java.awt.AWTException;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.TexturePaint;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.UIManager;

/**
 * Exposes methods for building basic geometric objects, for converting between geometric
 * objects and strings, for drawing primitives, and for creating composite images.
 */

public class UG
{
  /* ****************************************************************** instance variables */

  /* character height taken from the default button font; the width is estimated from it */
  private static int charHt_ = UIManager.getFont( "Button.font" ).getSize();
  /**
   * The width is estimated as two thirds of the font height; a 12-point button font gives 8.
   */
  private static int charWd_ = charHt_ * 2 / 3;

  /* ************************************************ constants for vector graphics methods */

  /* Application specific rendering hint keys, set on and read from a Graphics2D object. */
  static public UG.RenderingHintsKey GP_CLIPPING_BUG = null;
  static public UG.RenderingHintsKey GP_ALPHA_BUG = null;
  static public UG.RenderingHintsKey GP_TEXTURE_BUG = null;
  static public UG.RenderingHintsKey GP_APP_CONTEXT = null;
  static public UG.RenderingHintsKey GP_COMPONENT = null;
  static public UG.RenderingHintsKey GP_TREE_MAY_OVERWRITE_CLIP = null;

  static {
    // RenderingHints.Key rejects a second key of the same class with the same integer, so
    // reloading the class or a clashing key ends up in the trace instead of failing class
    // initialisation.
    try {
      GP_CLIPPING_BUG = new RenderingHintsKey( 1000 );
      GP_ALPHA_BUG = new RenderingHintsKey( 1001 );
      GP_APP_CONTEXT = new RenderingHintsKey( 1002 );
      GP_COMPONENT = new RenderingHintsKey( 1003 );
      GP_TEXTURE_BUG = new RenderingHintsKey( 1004 );
      GP_TREE_MAY_OVERWRITE_CLIP = new RenderingHintsKey( 1005 );
    }
    catch (IllegalArgumentException exc )
    {
      UTrace.dump( exc, "MyRendering" );
    }
  }


  /* ************************************************ classes */

  /// <summary>
  /// Key for application specific RenderingHints of
  /// a graphics object.
  /// <p>
  /// Each key is identified by a unique integer value.
  /// </summary>
  static public class RenderingHintsKey extends RenderingHints.Key
  {
    /// <summary>
    /// Creates a key with the specified integer value.
    /// </summary>
    /// <param name="nKey">Unique integer value per application.</param>
    RenderingHintsKey( int nKey )
    {
      // The integer must be unique among RenderingHintsKey instances, or the superclass
      // constructor throws IllegalArgumentException.
      super( nKey );
    }
    /* override */ public boolean isCompatibleValue( Object oVal ) { return false; }

    /* override */
    public String toString()
    {
      // Prints like "com.sap.jnet.u.g.UG$RenderingHintsKey(1000)".
      return this.getClass().getName() + "(" + intKey() + ")";
    }
  }


  /* ************************************************ miscellaneous classes */

  static public class GState
  {
    static public final byte COLOR = 1;
    static public final byte FONT = 2;
    static public final byte CLIP = 4;
    static public final byte TRANSFORM = 8;

    // state saved on creation, selected by the mask
    //
    private Graphics g_ = null;
    private Color clr_ = null;
    private Font font_ = null;
    private Shape clip_ = null;
    private AffineTransform at_ = null;

    /**
     * TRANSFORM in the mask requires a Graphics2D, or the cast throws ClassCastException.
     */
    public GState(Graphics g, byte mask)
    {
      g_ = g;

      if ( 0 != (mask & COLOR) )
        clr_ = g.getColor();
      if ( 0 != (mask & FONT) )
        font_ = g.getFont();
      if ( 0 != (mask & CLIP) )
        clip_ = g.getClip();
      if ( 0 != (mask & TRANSFORM) )
        at_ = ((Graphics2D)g).getTransform();
    }

    /**
     * Only parts that were saved and are selected by the mask are restored; a part not saved at
     * construction stays as it is now.
     */
    public void restore( byte mask )
    {
      // The transform is restored before the clip because setClip reads the shape in the current
      // user space. The saved clip only matches its old area once the saved transform is back.
      if ( 0 != (mask & TRANSFORM) && at_ != null )
        ((Graphics2D)g_).setTransform( at_ );
      if (  0 != (mask & CLIP) && clip_ != null )
        g_.setClip( clip_ );
      if (  0 != (mask & FONT) && font_ != null )
        g_.setFont( font_ );
      if (  0 != (mask & COLOR) && clr_ != null )
        g_.setColor( clr_ );
    }

    public void restore()
    {
      // 0xFF selects every bit, so all saved parts come back.
      restore( (byte)0xFF );
    }
  }

  /**
   * A class to manage an invalid flag plus a Rectangle in the same class
   */
  static public class Rect extends Rectangle
  {
    public boolean isDirty = true;
    public boolean isPosDirty = true;
    public boolean isDimDirty = true;

    public void set( int rx, int ry, int rwd, int rht )
    {
      x = rx; y = ry; width = rwd; height = rht;
    }

    /**
     * A null rectangle sets width and height to 0 and keeps x and y.
     */
    public void set( Rectangle rect )
    {
      // null empties the size only
      if (rect == null) {
        width = height = 0;
        return;
      }
      x = rect.x; y = rect.y; width = rect.width; height = rect.height;
    }

    // true only if both width and height are zero
    public boolean isReallyEmpty() { return( width == 0 && height == 0 ); }

    public String toString()
    {
      return( "UG.Rect" + UG.toString(this) );
    }

    /**
     * Draws the outline in the given color and restores the previous color afterwards.
     */
    public void draw( Graphics g, Color color )
    {
      UG.drawRect( g, this.x, this.y, this.width, this.height , color );
    }
  }

  /**
   * A class to manage an invalid flag plus a Dimension in the same class
   */
  static public class Dim extends Dimension
  {
    public boolean isDirty = true;

    public boolean isWidthRelative = false;
    public boolean isHeightRelative = false;

    /**
     * The hash and equality use only the three flags, not width or height.
     */
    @Override
    public int hashCode()
    {
      int result = 17;
      result = 37 * result + ( isDirty ? 0 : 1);
      result = 37 * result + ( isWidthRelative ? 0 : 1);
      result = 37 * result + ( isHeightRelative ? 0 : 1);

      return result;
    }

    @Override
    public boolean equals( Object o )
    {
      if ( o == null )
        return false;

      if ( this == o )
        return true;

      if ( !(o instanceof Dim) )
        return false;

      Dim dim = (Dim)o;

      if ( dim.isDirty != isDirty )
        return false;
      if ( dim.isWidthRelative != isWidthRelative )
        return false;
      if ( dim.isHeightRelative != isHeightRelative )
        return false;

      return true;
    }

  }

  /**
   * A class to manage an invalid flag plus a Point in the same class
   */
  static public class Pt extends Point
  {
    public boolean isDirty = true;

    public boolean isXRelative = false;
    public boolean isYRelative = false;

    public Pt( Point point )
    {
      super( point );
    }

    public Pt( int x, int y )
    {
      super( x, y );
    }

    /**
     * The hash and equality use only the three flags, not x or y.
     */
    @Override
    public int hashCode()
    {
      int result = 17;
      result = 37 * result + ( isDirty ? 0 : 1);
      result = 37 * result + ( isXRelative ? 0 : 1);
      result = 37 * result + ( isYRelative ? 0 : 1);

      return result;
    }

    @Override
    public boolean equals( Object o )
    {
      if ( o == null )
        return false;

      if ( this == o )
        return true;

      if ( !(o instanceof Pt) )
        return false;

      Pt pt = (Pt)o;

      if ( pt.isDirty != isDirty )
        return false;
      if ( pt.isXRelative != isXRelative )
        return false;
      if ( pt.isYRelative != isYRelative )
        return false;

      return true;
    }

    /**
     * Relative coordinates get a "%" suffix, for example x=50 relative and y=10 absolute give
     * "50%,10". parsePt reads this form back.
     */
    public String unparse()
    {
      String str = "";

      str += Integer.toString( x );
      if ( isXRelative )
        str += "%";

      str += ",";

      str += Integer.toString( y );
      if ( isYRelative )
        str += "%";

      return str;
    }

    public String toString()
    {
      return unparse();
    }

  }

  /**
   * Geometric helper methods for points on circles and ovals.
   */
  static public class Geometry
  {
    private Geometry()
    {
    }
    /**
     * Creates a point which is located on a circle/ellipse with the specified radius and whose
     * center is at the coordinate's origin.
     * @param angle Angle [radians] of the point located on the circle/elllipse.
     * @param radiusX Radius of the circle/ellipse along the x-axis.
     * @param radiusY Radius of the circle/ellipse along the y-axis.
     * @return Logical point at the specified angle on the circle borders.
     */
    static public final Point polarToPoint(double angle, double radiusX, double radiusY)
    {
      double ang = angle;

      double s = Math.sin(ang);
      double c = Math.cos(ang);

      // Adding 0.5 before the int cast rounds positive values half up. Negative values only move
      // toward zero: -2.7 becomes -2.
      return( new Point( (int) (radiusX * c + 0.5), (int) (radiusY * s + 0.5) ));
    }

    /**
     * Creates a point located on an oval with the specified position and dimensions at the
     * specified angle.
     * @param x X-location of the top-left corner of the oval's bounding rect.
     * @param y Y-location of the top-left corner of the oval's bounding rect.
     * @param wd Width of the oval.
     * @param ht Height of the oval.
     * @param angle Angle [radians] of the point located on the circle/elllipse.
     * @return Logical point on the oval at the specified angle.
     */
    static public final Point pointOnOval(int x, int y, int wd, int ht, double angle)
    {
      // The radii are wd/2 and ht/2 in integer division, so an odd width of 5 gives radius 2.
      Point pt = polarToPoint( angle, wd/2, ht/2 );
      return( new Point( x + wd/2 + pt.x, y + ht/2 + pt.y ));
    }

    /**
     * Creates the point on the border of an oval with the specified location and
     * dimensions which lies in the direction of the specified to-point, seen from
     * the center of the oval. The direction is scaled by the oval's width and height.
     * @param x X-location of oval
     * @param y Y-location of oval
     * @param wd Width of oval
     * @param ht Height of oval
     * @param toX X of the point giving the direction.
     * @param toY Y of the point giving the direction.
     * @return Point on oval border in the specified direction.
     */
    static public final Point pointOnOval(int x, int y, int wd, int ht, int toX, int toY)
    {
      // The y difference is scaled by the width and the x difference by the height. This turns the
      // direction into the ellipse's parameter angle, so the point lies on the line toward (toX,
      // toY) and not just at the same raw angle.
      double angle = Math.atan2( (toY - (y+ht/2))*wd, (toX - (x+wd/2))*ht );
      Point pt = polarToPoint( angle, wd/2, ht/2 );

      return( new Point( x + wd/2 + pt.x, y + ht/2 + pt.y ));
    }
  }

  /**
   * Line clipping after Cohen-Sutherland.
   */
  public static class CohenSutherland
  {

    /**
     * Intersects the line with the edge at dEdgeCoord along one axis. If the hit lies inside the
     * clip range of the other axis, it moves end nPt of the line to that hit. dT is the line
     * parameter, in 0..1 only within the segment.
     */
    private static final boolean isValid(int nPt, double dEdgeCoord,
                                  double[] adLineStartEndOther,
                                  double[] adLineStartEndThis,
                                  double[] adLineStartEndRest)
    {
      boolean isValid = false;
      // A line parallel to the edge gives a zero divisor. dT then becomes infinite or NaN and
      // fails the 0..1 test.
      double dT = (dEdgeCoord - adLineStartEndThis[0]) / (adLineStartEndThis[1] - adLineStartEndThis[0]);
      if (dT >= 0 && dT <= 1)
      {
        double dIntersection = adLineStartEndRest[0]+dT*(adLineStartEndRest[1] - adLineStartEndRest[0]);
        if (dIntersection >= adLineStartEndOther[0] && dIntersection <= adLineStartEndOther[1])
        {
          adLineStartEndThis[nPt] = dEdgeCoord;
          adLineStartEndRest[nPt] = dIntersection;

          isValid = true;
        }
      }

      return isValid;
    }

   /**
    * Clips a line segment against a rectangle.
    * <p>
    * The 'clipRect' parameter is not modified.
    * @param results Array of two points which receive the clipped line ends.
    * @param lineStart Start of the line segment.
    * @param lineEnd End of the line segment.
    * @param clipRect Clip rectangle.
    * @return <tt>true</tt> if a part of the line lies inside the rectangle; 'results'
    *         then holds the clipped line ends.
    */

    public static final boolean clipLine( Point[] results,
                                   Point lineStart,
                                   Point lineEnd,
                                   Rectangle clipRect)
    {
      boolean clipped = false;

      double dLeft = lineStart.x;
      double dTop = lineStart.y;
      double dRight = lineEnd.x;
      double dBottom = lineEnd.y;

      double dClipLeft = clipRect.x;
      double dClipRight = clipRect.x+clipRect.width;
      double dClipTop = clipRect.y;
      double dClipBottom = clipRect.y+clipRect.height;

      // clip line segment
      int binaryCode[] = { 0, 0 };
      double[] clipLeft = { dClipLeft, dClipRight };
      double[] clipTop = { dClipTop, dClipBottom };
      double[] lineLeft = { dLeft, dRight };
      double[] lineTop = { dTop, dBottom };

      // binary endcodes for start and end point
      for (int nLine = 0; nLine < 2; ++nLine)
      {
        // left bit
        if (lineLeft[nLine] <= clipLeft[0])
          binaryCode[nLine] |= 0x01;
        // right bit
        else if (lineLeft[nLine] >= clipLeft[1])
          binaryCode[nLine] |= 0x02;

        // top bit
        if (lineTop[nLine] <= clipTop[0])
          binaryCode[nLine] |= 0x04;
        // bottom bit
        else if (lineTop[nLine] >= clipTop[1])
          binaryCode[nLine] |= 0x08;
      }

      // bitwise AND of binary codes: if result != 0 lines are outside of clip rect
      if ((binaryCode[0] & binaryCode[1]) == 0)
      {
        // if BOTH binary codes are 0 lines are COMPLETELY inside of clip rect
        if ((binaryCode[0] | binaryCode[1]) == 0)
        {
          results[0].x = (int)lineLeft[0];
          results[0].y = (int)lineTop[0];
          results[1].x = (int)lineLeft[1];
          results[1].y = (int)lineTop[1];

          clipped = true;
        }
        else
        {
          // clip line to rectangle
          for (int nBinCode = 0; nBinCode < 2; ++nBinCode)
          {
            // Top/bottom bits are shifted down to 1 or 2 and left/right bits masked to 1 or 2.
            // Subtracting 1 then indexes the near or far border in clipLeft or clipTop.
            int nBinCodeTop = binaryCode[nBinCode] >> 2;
            int nBinCodeLeft = binaryCode[nBinCode] & 0x03;

            if (nBinCodeLeft > 0)
            {
              // Each end is clipped against at most one vertical and one horizontal border. The
              // second clip works on coordinates already moved by the first.
              if (isValid(nBinCode, clipLeft[nBinCodeLeft-1], clipTop, lineLeft, lineTop))
                clipped = true;
            }
            if (nBinCodeTop > 0)
            {
              if (isValid(nBinCode, clipTop[nBinCodeTop-1], clipLeft, lineTop, lineLeft))
                clipped = true;
            }
          }
        }
      }

      // 'results' is written only when the method returns true. Both result points must already
      // exist, because only their fields are set.
      if (clipped)
      {
        results[0].x = (int)lineLeft[0];
        results[0].y = (int)lineTop[0];
        results[1].x = (int)lineLeft[1];
        results[1].y = (int)lineTop[1];
      }

      return clipped;
    }

  }

  /**
   * Approximates a smooth curve through a set of control points by repeated subdivision.
   */

  public static class CurveApproximator
  {
    /* **************************************************************** class members */

    /** the resulting coordinates of the smoothened curve */
    private float[][] curve_ = null;

    /* ********************************************************** constructors */

    /**
     * Constructor
     * @param aptLine Polygon which serves as input for the smoothing function.
     * @param nQuality Precission of the spline function [0 .. 9].
     *                 The higher the quality, the more points are generated out of
     *                 the points passed within 'aptLine'.
     * @param fCurvature Weight shifted from the outer to the inner points of each
     *                   section [0.0 .. 0.5].
     * @param bIsPolygon Whether the points form a closed polygon.
     */

    public CurveApproximator( Point[] aptLine, int nQuality, float fCurvature, boolean bIsPolygon )
    {
      // PRECONDITIONS: ...
      if (nQuality < 0 || nQuality > 9)
        throw new IllegalArgumentException( "'quality' must be 0 through 9" );
      if (fCurvature < 0.0 || fCurvature > 0.5 )
        throw new IllegalArgumentException( "'weight' must be 0.0 through 0.5" );
      // The four-point check is needed because each new point is weighted from four known points.
      if ( ! U.isArray( aptLine, 4, 4 ) )
        throw new IllegalArgumentException( "At least 4 points must be specified" );

      // ... implementation: 'fuzzy' spline-ify the line
      //
      curve_ = createLine( aptLine, nQuality, bIsPolygon, fCurvature );
    }

    /**
     * Constructor for an open line
     * @param aptLine Polygon which serves as input for the smoothing function.
     * @param nQuality Precission of the spline function [0 .. 9].
     */

    public CurveApproximator( Point[] aptLine, int nQuality )
    {
      this( aptLine, nQuality, 0.0f, false );
    }

    /**
     * Constructor for an open line with quality 3
     * @param aptLine Polygon which serves as input for the smoothing function.
     */

    public CurveApproximator( Point[] aptLine )
    {
      this( aptLine, 3, 0.0f, false );
    }

    /**
     * Builds a GeneralPath object out of the smoothened curve
     * @return A GeneralPath object based on the resulting curve
     */

    public GeneralPath getGeneralPath()
    {
      // Column 0 of each curve row is never used; x and y sit in columns 1 and 2.
      GeneralPath gp = new GeneralPath();

      gp.moveTo( curve_[0][1], curve_[0][2] );

      for (int i = 1; i < curve_.length; i++)
      {
        gp.lineTo( curve_[i][1], curve_[i][2] );
      }

      return gp;
    }

    /**
     * Creates an array of Points out of the smoothened curve
     * @return An array holding the Points of the spline curve.
     */

    public Point[] getPath()
    {
      Point[] spline = new Point[curve_.length];
      for ( int i = 0; i < spline.length; ++ i)
        spline[i] = new Point( (int) curve_[i][1], (int) curve_[i][2]);

      return spline;
    }

    /* **************************************************************** object methods */

    /**
     * @return A clear-text representation of the curve.
     */

    public String toString()
    {
      return( toString( curve_ ) );
    }

    /**
     * Transforms a coordinate array into a clear-text string.
     * @param curve Coordinate array which should be converted to text
     * @return A clear-text representation of the smoothened curve.
     */

    private static String toString( float[][] curve)
    {
      StringBuffer buffer = new StringBuffer();

      buffer.append( "[" );
      for (int i = 0; i < curve.length; i++)
    {
        if ( i > 0 )
          buffer.append( "->" );
        buffer.append( Integer.toString((int) curve[i][1]) );
        buffer.append( "," );
        buffer.append( Integer.toString((int) curve[i][2]) );
      }
      buffer.append( "]" );

      return( buffer.toString() );
    }

    /**
     * Calculates the resulting curve from the bare control points of a Java polygon.
     * @param aptLine Java Point array where smoothing should be applied to.
     * @param nQuality Precission of the spline function [0 .. 9].
     * @param bIsPolygon Whether the input points are taken as a closed polygon. If set, the
     *                   number of resulting points is 'aptLine.length * 2^nQuality', otherwise
     *                   '(aptLine.length - 1) * 2^nQuality + 1'.
     * @param fCurvature Weight shifted from the outer to the inner points.
     * @return An array with the point coordinates (as 'float' numbers) in columns 1 and 2.
     */

    private static final float[][] createLine( Point[] aptLine, int nQuality, boolean bIsPolygon,
                                      float fCurvature)
    {
      final int nLeftAdd = bIsPolygon ? 1 : 0;
      // Open line: (n-1)*2^q+1 points, such as 5 points at quality 2 giving 17. Closed polygon:
      // n*2^q, giving 20, where the wrap-around section ends back at point 0.
      final int MAX  = (aptLine.length - (1 - nLeftAdd))*(1 << nQuality) + (1 - nLeftAdd);
      final float[][] curve = new float[MAX][3];

      /* 1. Calculate the coordinates of the fixed points */
      fillFixedPoints( curve, aptLine, nQuality );

      /* 2. calculate the pseudo-coordinates between the fixed points */
      calcLine( curve, MAX, nQuality, bIsPolygon, fCurvature );

      return( curve );
    }

    /**
     * Fills all fixed points. Missing points need to be calculated afterwards.
     * @param curve Float array, at least of the correct size.
     * @param aptLine The (Integer) polygon Points which serve as input.
     * @param quality Precission of the spline function [0 .. 9].
     */

    private static final void fillFixedPoints( float[][] curve, Point[] aptLine, int quality )
    {
      /* the index of each input point in the result is its input index multiplied by 2 ** quality */

      for (int pt = 0; pt < aptLine.length; pt++ )
      {
        // Fixed points sit 2^quality apart, so at quality 2 the input points land at indices 0, 4,
        // 8 and so on. The subdivision passes fill the gaps.
        curve[pt * (1 << quality)][1] = aptLine[pt].x;
        curve[pt * (1 << quality)][2] = aptLine[pt].y;
      }
    }

   /**
    * Fills the points between the fixed points by repeated subdivision: in each pass a new
    * point is placed in the middle between two known points, weighted from the four known
    * points around it.
    * @param curve Coordinate array whose fixed points are already filled in.
    * @param count Number of points in 'curve'.
    * @param nQuality Number of subdivision passes.
    * @param bIsPolygon Whether the points form a closed polygon (indices wrap around).
    * @param fCurvature Weight shifted from the outer to the inner points [0.0 .. 0.5].
    */
    private static final void calcLine( float[][] curve, int count, int nQuality, boolean bIsPolygon,
                                        float fCurvature )
    {
      /* weights of the two outer and the two inner points of a section */
      final float fOutside = -1.0f + fCurvature;
      // With fCurvature 0 the weights are -1, 9, 9, -1. They sum to 16 for any curvature, so
      // fScaleUp keeps a straight line straight.
      final float fInside  =  9.0f - fCurvature;

      /* the weights of each point add up to 16 */
      final float fScaleUp = 1 / 16f;

      for (int q = 0; q < nQuality; q++)
      {
        // At quality 2 the first pass has s=4 and fills index 2 of each section, and the second
        // has s=2 and fills the odd indices. Each pass only reads points set by earlier passes.
        final int s = 1 << (nQuality-q);     /* distance between two known points in this pass */
        final int sp2 = s >> 1;              /* offset of the new point within the section */

        if ( bIsPolygon )
        {
          // closed polygon: the indices wrap around
          //
          for (int k = 0; k < count; k += s)
          {
            // Indices are taken modulo count so the sections before the first point and after the
            // last one wrap around the closed polygon.
            curve[(k+sp2) % count][1] = (
                                fOutside * curve[(k + (count - s)) % count][1] + fInside * curve[k][1] +
                                fInside * curve[(k + s) % count][1] + fOutside * curve[(k + 2 * s) % count][1] ) * fScaleUp;
            curve[(k+sp2) % count][2] = (
                                fOutside * curve[(k + (count - s)) % count][2] + fInside * curve[k][2] +
                                fInside * curve[(k + s) % count][2] + fOutside * curve[(k + 2 * s) % count][2] ) * fScaleUp;
          }
        }
        else
        {
          /* weights for the first and the last section, which have no outer point on one side */
          final float fDist    = (  5.0f + 3.0f * fCurvature );
          final float fDist1   = ( 15.0f - 7.0f * fCurvature );
          final float fDist2   = ( -5.0f + 5.0f * fCurvature );
          final float fDist3   = (  1.0f - fCurvature );

          // The first and last sections have no outer neighbour on one side and use the one-sided
          // weights. This needs at least four fixed points so that 3*s and k-2*s stay in range.
          for (int k = 0; k < count - s; k += s)
          {
            if ( k == 0 )
            {
              curve[sp2][1] = ( fDist * curve[0][1] + fDist1 * curve[s][1] +
                                fDist2 * curve[2 * s][1] + fDist3 * curve[3 * s][1] ) * fScaleUp;
              curve[sp2][2] = ( fDist * curve[0][2] + fDist1 * curve[s][2] +
                                fDist2 * curve[2 * s][2] + fDist3 * curve[3 * s][2] ) * fScaleUp;
            }
            else if ( k == count - 1 - s )
            {
              curve[k+sp2][1] = ( fDist3 * curve[k - 2 * s][1] + fDist2 * curve[k - s][1] +
                                  fDist1 * curve[k][1] + fDist * curve[k + s][1] ) * fScaleUp;
              curve[k+sp2][2] = ( fDist3 * curve[k - 2 * s][2] + fDist2 * curve[k - s][2] +
                                  fDist1 * curve[k][2] + fDist * curve[k + s][2] ) * fScaleUp;
            }
            else
            {
              curve[k+sp2][1] = ( fOutside * curve[k - s][1] + fInside * curve[k][1] +
                                  fInside * curve[k + s][1] + fOutside * curve[k + 2 * s][1] ) * fScaleUp;
              curve[k+sp2][2] = ( fOutside * curve[k - s][2] + fInside * curve[k][2] +
                                  fInside * curve[k + s][2] + fOutside * curve[k + 2 * s][2] ) * fScaleUp;
            }
          }
        }
      }
    }

  }

  /* *********************************************************************** constructors */

  /**
   * All methods are static: this class is not meant to be instantiated.
   */
  private UG()
  {
  }

  /* ******************************************************************* conversion utils */

  /**
   * Creates a clear-text representation of a Color, like "[255,0,0]".
   */
  static public final String toString( Color c )
  {
    // Prints three components for translucent colors and adds alpha as a fourth for opaque or
    // bitmask ones: opaque red gives "[255,0,0,255]".
    String str = null;

    if ( c == null )
      return null;

    str = "[" + c.getRed() + "," + c.getGreen() + "," + c.getBlue();

    if ( c.getTransparency() != Transparency.TRANSLUCENT )
      str += "," + c.getAlpha();

    str += "]";

    return str;
  }

  /**
   * Creates a clear-text representation of a Rectangle, like "[0,0;100x200]".
   */
  static public final String toString( Rectangle r )
  {
    String str = null;

    if ( r == null )
      return null;

    str = "[" + r.x + "," + r.y;
    str += ";" + r.width + "x" + r.height + "]";

    return str;
  }

  /**
   * Creates a clear-text representation of a Point, like "[10,20]".
   */
  static public final String toString( Point p )
  {
    String str = null;

    if ( p == null )
      return null;

    str = "[" + p.x + "," + p.y + "]";

    return str;
  }

  /**
   * Creates a clear-text representation of a Dimension,
   * like "[100x200]".
   */
  static public final String toString( Dimension dim )
  {
    String str = null;

    if ( dim == null )
      return null;

    str = "[" + dim.width + "x" + dim.height + "]";

    return str;
  }

  /**
   * Creates a clear-text representation of the specified Shape,
   * like "[0,0 0,100 100,0]".
   */
  static public final String toString( Shape gp )
  {
    if ( gp == null) return null;

    return "[" + UG.unparseShape( gp ) + "]";
  }

  /**
   * Creates a clear-text representation of the specified image.
   * @param img The image whose properties and/or pixels
   *            should be converted to text.
   * @param bWithPixels specifies whether the individual pixels
   *            should be included into the result or not.
   */
  static public final String toString( Image img, boolean bWithPixels )
  {
    String str = null;

    if ( img == null )
      return null;

    str = "[" + img.getProperty( "comment", null ) + ";" + img.getWidth(null) + "x" +
          img.getHeight(null) + "]";

    // Pixels are listed only for a BufferedImage; other images give just the comment property and
    // the size.
    if ( bWithPixels && img instanceof BufferedImage )
    {
      str += "\n  [";
      for ( int y = 0; y < img.getHeight(null); ++y )
      {
        for ( int x = 0; x < img.getWidth(null); ++x )
        {
          if (x > 0 )
            str += ",";
          str += toRGBString(((BufferedImage)img).getRGB(x,y) );
        }
        str += "\n    ";
      }
      str += "]";
    }

    return str;
  }

  /**
   * Creates a clear-text representation of the specified image, without its pixels.
   * @param img The image whose properties should be converted to text.
   */
  static public final String toString( Image img )
  {
    return toString( img, false );
  }

  /**
   * Creates a clear-text representation of the translation, scale and shear of a transform.
   */

  static public final String toString( AffineTransform at )
  {
    if ( at == null ) return( null );

    StringBuffer buf = new StringBuffer( 500 );
    buf.append( "AT[" );

    buf.append( "Trlt=(" );
    buf.append( Double.toString( at.getTranslateX() ) );
    buf.append( "," );
    buf.append( Double.toString( at.getTranslateY() ) );
    buf.append( ")" );

    buf.append( " Scl=(" );
    buf.append( Double.toString( at.getScaleX() ) );
    buf.append( "," );
    buf.append( Double.toString( at.getScaleY() ) );
    buf.append( ")" );

    buf.append( " Shr=(" );
    buf.append( Double.toString( at.getShearX() ) );
    buf.append( "," );
    buf.append( Double.toString( at.getShearY() ) );
    buf.append( ")" );

    buf.append( "]" );

    return( buf.toString() );
  }

  /**
   * Converts the specified color to clear text, including its alpha value.
   */
  static public final String toRGBString( int rgba )
  {
    // The int is read as ARGB with its alpha kept, so 0x80FF0000 gives "[a=128,r=255,g=0,b=0]".
    java.awt.Color color = new java.awt.Color( rgba, true );
    return( "[a=" + color.getAlpha() + ",r=" + color.getRed() + ",g=" + color.getGreen() +
                 ",b=" + color.getBlue() + "]" );
  }

  /**
   * Converts a point to a string of the form x,y.
   */
  static public final String unparsePoint( Point p )
  {
    StringBuffer retbuf = new StringBuffer( 10 );
    retbuf.append( Integer.toString(p.x) );
    retbuf.append( "," );
    retbuf.append( Integer.toString(p.y) );

    return retbuf.toString();
  }

  /** Converts a rectangle to a string of the form x,y,width,height. */
  static public final String unparseRect ( Rectangle r )
  {
    StringBuffer retbuf = new StringBuffer( 20 );
    retbuf.append( Integer.toString(r.x) );
    retbuf.append( "," );
    retbuf.append( Integer.toString(r.y) );
    retbuf.append( "," );
    retbuf.append( Integer.toString(r.width) );
    retbuf.append( "," );
    retbuf.append( Integer.toString(r.height) );

    return retbuf.toString();
  }

  /** Converts a <tt>Shape</tt> to clear text, listing its move-to and line-to points. */
  static public final String unparseShape( Shape gp )
  {
    StringBuffer retbuf = new StringBuffer( 100 );

    /* loop over all points and add the string per point */
    PathIterator it =  gp.getPathIterator( null );
    double coords[] = new double[6];
    int segment;
    int i = 0;

    while ( !it.isDone() )
    {
      segment = it.currentSegment(coords);

      if ( segment == PathIterator.SEG_MOVETO || segment == PathIterator.SEG_LINETO )
      {
        retbuf.append( Integer.toString((int)coords[0]) );
        retbuf.append( "," );
        retbuf.append( Integer.toString((int)coords[1]) );
        retbuf.append( " " );
      }
      i++;
      it.next();
    }

    return( retbuf.toString().trim() );
  }

  /* ****************************************************************** parsing helpers */

  /**
   * Parses a rectangle of the form x,y,width,height.
   */
  static public final Rectangle parseRect( String sRect )
  {
    Rectangle rect = null;

    if ( !U.isString(sRect) )
      return null;

    // Values past the fourth are ignored.
    int[] coords = U.parseIntArray( sRect, ",");

    if ( coords.length < 4 )
      return null;

    rect = new Rectangle( coords[0], coords[1], coords[2], coords[3] );

    return rect;
  }

  /**
   * Parses a point whose coordinates may be numbers, percentages or alignment names.
   */
  static public final Pt parsePt( String sPt )
  {
    Pt pt = null;

    if (!U.isString(sPt))
      return null;

    try
    {
      pt = new Pt( U.parsePoint( sPt, null ) );
    }
    catch ( Exception e )
    {
      UTrace.dump(e);
    }

    if ( pt == null )
      pt = new Pt( -1, -1 );

    // -1 marks a coordinate that U.parsePoint did not give, so a literal -1 is also reparsed as a
    // percentage or alignment name. An unknown name leaves -1 in place.
    if ( ( -1 == pt.x ) || ( -1 == pt.y ) )
    {
      String[] values = U.tokenizeString( sPt, "," );
      if ( values == null )
        return null;

      if ( values.length != 2 )
        return null;

      if ( -1 == pt.x )
      {
        if ( values[0].endsWith("%") )
        {
          // "25%" sets 25 and marks the coordinate relative.
          pt.x = Integer.parseInt( values[0].substring(0, values[0].length()-1).trim() );
          pt.isXRelative = true;
        }
        else
        {
          // LEFT and TOP map to an absolute 0, while CENTER and RIGHT/BOTTOM map to relative 50%
          // and 100%.
          int align = U.indexOf( A.names, values[0] );
          if ( align == A.LEFT )
            pt.x = 0;
          else if (align == A.CENTER  )
          {
            pt.x = 50;
            pt.isXRelative = true;
          }
          else if (align == A.RIGHT  )
          {
            pt.x = 100;
            pt.isXRelative = true;
          }
        }
      }
      if ( -1 == pt.y )
      {
        if ( values[1].endsWith("%") )
        {
          pt.y = Integer.parseInt( values[1].substring(0, values[1].length()-1).trim() );
          pt.isYRelative = true;
        }
        else
        {
          int align = U.indexOf( A.names, values[1] );
          if ( align == A.TOP )
            pt.y = 0;
          else if (align == A.CENTER  )
          {
            pt.y = 50;
            pt.isYRelative = true;
          }
          else if (align == A.BOTTOM  )
          {
            pt.y = 100;
            pt.isYRelative = true;
          }
        }
      }
    }
    return pt;
  }


    /* ************************************************************ FontMetrics utilities */

  /** Returns the best estimation for the average character's width that we can do. */
  static public final int getCharWidth()
  {
    return charWd_;
  }

   /** Returns the height of an 'average' character of the default button font. */
  static public final int getCharHeight()
  {
    return charHt_;
  }

  /* ******************************************************************* enumeration utils */

  /**
   * Returns an alignment for use with drawString() which keeps
   * the string's baseline at the drawing location.
   */

  static public final int alignFromOrientation( int nOrientation, int nSides )
  {
    // Zero sides and any side count other than 2, 4 or 8 keep LEFT.
    int al = A.LEFT;

    switch ( nSides )
    {
    /* no lines lead out of a node */
    case 0:
    default:
      break;

    /* two sides available */
    case 2:

      /* Horizontal */
      if ( O.HORIZONTAL == nOrientation )
        al = A.BOTTOM;
      /* Vertical */
      else
        al = A.TOP;

      break;

    /* four sides available */
    case 4:
      // Four sides are numbered 0 to 3; other orientation values keep LEFT.
      switch ( nOrientation )
      {
      case 0:
        al = A.BOTTOM;              /* keep baseline for string drawing */
        break;

      case 1:
        al = A.LEFT;
        break;

      case 2:
        al = A.TOP;
        break;

      case 3:
        al = A.RIGHT;
        break;

      default:
    }
      break;

    /* eight sides available */
    case 8:
      // Eight sides are numbered 0 to 7; other orientation values keep LEFT.
      switch ( nOrientation )
      {
      case 0:
        al = A.BOTTOM;    /* keep baseline for string drawing */
        break;
      case 1:
        al = A.BOTTOM;              /* keep baseline for string drawing */
        break;

      case 2:
        al = A.LEFT;
        break;

      case 3:
        al = A.TOP;
        break;

      case 4:
        al = A.TOP;
        break;

      case 5:
        al = A.TOP;
        break;

      case 6:
        al = A.RIGHT;
        break;

      case 7:
        al = A.BOTTOM;    /* keep baseline for string drawing */
        break;

      default:

      }
    }

    return al;
  }

  /**
   * Returns the four-sided orientation which matches the specified alignment mode.
   */
  static public final int orientationFromAlign( int nAlign )
  {
    // Maps an alignment to the side facing away from it: LEFT gives EAST and TOP gives SOUTH.
    // Anything else, CENTER included, gives NORTH.
    int o = D4.NORTH;

    switch ( nAlign )
    {
    case A.LEFT:
      o = D4.EAST;
      break;

    case A.RIGHT:
      o = D4.WEST;
      break;

    case A.TOP:
      o = D4.SOUTH;
      break;

    case A.BOTTOM:
      o = D4.NORTH;
      break;

    default:
      o = D4.NORTH;
      break;
    }

    return o;
  }

 /* ******************************************************************* graphics utilities */

  /**
   * Creates a rendering hint from the names of constants of the class <tt>RenderingHints</tt>.
   * @param strKey Name of the rendering hint key constant.
   * @param strValue Name of the rendering hint value constant.
   * @return An array of Objects of the form [rendering key, rendering value], or <tt>null</tt>
   *         in case of an invalid key or value name.
   */

  static public final Object[] createRenderingHint( String strKey, String strValue )
  {
    Object ags[] = null;

    try
    {
      // Key and value are names of static fields of RenderingHints, such as "KEY_ANTIALIASING" and
      // "VALUE_ANTIALIAS_ON". An unknown name is traced and null is returned.
      Object o1 = RenderingHints.class.getDeclaredField( strKey ).get( null );

      Object o2 = RenderingHints.class.getDeclaredField( strValue ).get( null );

      ags = new Object[]{o1, o2};
    }

    catch ( Exception e )
    {
      UTrace.dump( e );
    }

    return ags;
  }

  /**
   * Creates a collection of rendering hints from the names of their keys and values.
   * @param rgHintKeys Names of rendering hint keys.
   * @param rgHintValues Names of the rendering hint values (see parameter rgHintKeys).
   * @return Hints for the graphics engine's run time behaviour (rendering).
   * @see #setGraphicsProperty
   * @see #createRenderingHint
   * @see #createRenderingHints( Properties )
   */

  static public final RenderingHints createRenderingHints( String[] rgHintKeys,  String[] rgHintValues)
  {
    Hashtable hints = new Hashtable();

    // Only as many pairs as the shorter array holds are used.
    for ( int i = 0; i < Math.min( rgHintKeys.length, rgHintValues.length ); i++ )
    {
      Object[] ags = createRenderingHint( rgHintKeys[i], rgHintValues[i] );
      hints.put( ags[0], ags[1] );
    }

    return new RenderingHints( hints );
  }

  /**
   * Creates a collection of rendering hints from the specified properties, which map
   * key names to value names.
   * @param rendererHints Names of the hint keys and values.
   * @return Hints for a graphics engine's run time behaviour (rendering).
   * @see #setGraphicsProperty
   * @see #createRenderingHints( String[],  String[] )
   * @see #createRenderingHint
   */

  static public final RenderingHints createRenderingHints( Properties rendererHints )
  {
    if ( rendererHints == null )
      return null;

    Hashtable hints = new Hashtable();
    String skey = "";

    for ( Enumeration e = rendererHints.keys(); e.hasMoreElements(); )
    {
      skey = (String) e.nextElement();
      Object[] ags = createRenderingHint( skey, rendererHints.getProperty( skey ) );
      hints.put( ags[0], ags[1] );
    }

    return new RenderingHints( hints );
  }

  /**
   * Sets a graphic property as a rendering hint.
   * @param g Graphics object which receives the property.
   * @param nProperty Key of the property.
   * @param objValue Value of the property.
   * @see #createRenderingHint
   * @see #getGraphicsProperty
   */

  static public final void setGraphicsProperty( Graphics2D g, RenderingHintsKey nProperty, Object objValue )
  {
    // The key is added to the hints already set on g, not replacing them.
    g.addRenderingHints( new RenderingHints( nProperty, objValue ) );
  }

  /**
   * Retrieves a graphic property, which is stored as a rendering hint of the
   * Graphics2D object.
   * @see #setGraphicsProperty
   */

  static public final Object getGraphicsProperty( Graphics2D g, RenderingHintsKey nProperty )
  {
    return( g.getRenderingHint( nProperty ) );
  }

  /**
   * Converts a logical integer value into a physical one.
   * @param nLogical Value to be converted to physical coordinates.
   * @param dZoom Factor which specifies how to calculate between logical and physical units.
   * @return Corresponing integer value in physical coordinates, based on the current zoom.
   */

  static public final int toPhysical( int nLogical, double dZoom  )
  {
    // The result is truncated toward zero: 7 at zoom 1.5 gives 10, not 11.
    return ( (int) (nLogical * dZoom) );
  }

  /**
   * Converts a physical integer value into a logical one.
   * @param nPhysical Value in physical coordinates to be converted to logical unit values.
   * @param dZoom Factor which specifies how to calculate between logical and physical units.
   * @return Corresponing integer value in logical gunits, based on the current zoom.
   */

  static public final int toLogical( int nPhysical, double dZoom )
  {
    return ( (int) (nPhysical / dZoom ) );
  }

  /**
   * Converts a logical Point into one with physical coordinates, in place.
   * @param pt Coordinates which should be converted.
   * @param dZoom Factor to be used for scaling the values.
   */

  static public final void setToPhysical( Point pt, double dZoom )
  {
    // Point.setLocation(double, double) rounds, so this can differ by one from toPhysical(int,
    // double), which truncates.
    pt.setLocation( pt.x * dZoom, pt.y * dZoom );
  }

  /**
   * Converts a physical Point into one with logical coordinates, in place.
   */
  static public final void setToLogical( Point pt, double dZoom )
  {
    pt.setLocation( pt.x / dZoom, pt.y / dZoom );
  }

  /**
   * Converts a logical Dimension into physical units, in place.
   */

  static public final void setToPhysical( Dimension dim, double dZoom )
  {
    dim.setSize( dim.width * dZoom, dim.height * dZoom );
  }

  /**
   * Converts a physical Dimension into logical units, in place.
   */

  static public final void setToLogical( Dimension dim, double dZoom )
  {
    dim.setSize( dim.width / dZoom, dim.height / dZoom );
  }

  /**
   * Converts a logical Rectangle into physical units, in place.
   */

  static public final void setToPhysical( Rectangle rect, double dZoom )
  {
    // Rectangle.setRect(double...) keeps the integer rectangle that encloses the scaled one.
    rect.setRect( rect.x * dZoom, rect.y * dZoom, rect.width * dZoom, rect.height * dZoom );
  }

  /**
   * Converts a physical Rectangle into logical units, in place.
   */

  static public final void setToLogical( Rectangle rect, double dZoom )
  {
    rect.setRect( rect.x / dZoom, rect.y/ dZoom, rect.width / dZoom, rect.height / dZoom );
  }


  /**
   * Converts a logical Rectangle into one with physical coordinates.
   * @param rectLogical Coordinates which should be converted.
   * @param dZoom Factor to be used for scaling the values.
   * @return New rectangle in physical units.
   */

  static public final Rectangle toPhysical( Rectangle rectLogical, double dZoom )
  {
    Rectangle r = new Rectangle( rectLogical );
    setToPhysical( r, dZoom );
    return r;
  }

  /**
   * Converts a physical Rectangle into one with logical coordinates.
   *
   * @param rectPhysical Coordinates which should be converted.
   * @param dZoom Factor to be used for scaling the values.
   * @return New rectangle in logical units.
   */

  static public final Rectangle toLogical( Rectangle rectPhysical, double dZoom )
  {
    Rectangle r = new Rectangle( rectPhysical );
    setToLogical( r, dZoom );
    return r;
  }

  /**
   * Transforms the top-left and bottom-right corners of a rectangle and returns the
   * rectangle between the transformed corners.
   * @param rect Rectangle to be transformed.
   * @param at Transform to be applied.
   * @return The transformed rectangle.
   */

  static public final Rectangle transformRect( Rectangle rect, AffineTransform at )
  {
    double[] src = new double[4];
    double[] dst = new double[4];

    src[0] = rect.getX();
    src[1] = rect.getY();
    src[2] = src[0] + rect.getWidth();
    src[3] = src[1] + rect.getHeight();

    // Only two corners are transformed, so under rotation or shear the result is not a bounding
    // box. Under a mirroring transform, width or height comes out negative.
    at.transform( src, 0, dst, 0, 2 );

    return new Rectangle( (int) dst[0], (int) dst[1], (int) (dst[2] - dst[0]), (int) (dst[3] - dst[1]) );
  }

  /**
   * Creates the points of a triangle (arrow head) at the 'from' point, pointing away
   * from the 'to' point.
   *
   * @param from Point where the tip of the triangle is located.
   * @param to Point which gives the direction of the triangle.
   * @param iToTip Distance from the base of the triangle to its tip.
   * @param iWidth Width of the base of the triangle (perpendicular to tip line)
   * @return An array with four points: the tip, one base corner, the base center and the
   *         other base corner.
   */

  static public final Point[] buildTriangle( Point from, Point to, int iToTip, int iWidth )
  {
    Point[] pt = new Point[4];
    int dx, dy;

    /* distance vector between the two points (y flipped) */
    dx = from.x - to.x;
    // dy is negated here and added back below, so pt[2] steps from 'from' toward 'to' in screen
    // coordinates.
    dy = -(from.y - to.y );

    // 'from' equal to 'to' gives dist 0, and the divisions below then produce NaN.
    double dist = Math.sqrt(dx * dx + dy * dy);

    /* center of the base line */
    pt[2] = new Point( from.x - (int)((iToTip *  dx) / dist),
                       from.y + (int)((iToTip *  dy) / dist) );

    pt[1] = new Point( pt[2] );
    pt[3] = new Point( pt[2] );

    /* add the width parameter to one direction, subtract it from the other */
    pt[1].x += (int) ( ( iWidth * dy ) / (2.0 * dist));
    pt[1].y += (int) ( ( iWidth * dx ) / (2.0 * dist));

    pt[3].x -= (int) ( ( iWidth * dy ) / (2.0 * dist));
    pt[3].y -= (int) ( ( iWidth * dx ) / (2.0 * dist));

    pt[0] = from;

    return( pt );
  }

  /**
   * Calculates the side where a rectangle is intersected by a line from 'from' to its
   * center, and fills the intersection point's coordinates into its argument 'p'.
   * @param p Result: the intersection point on the border of the rectangle
   * @param r Rectangle which is intersected
   * @param from Reference position which defines the direction of the line
   * @return D4 side of the rectangle which is intersected.
   */

  public static final int calcIntersection( Point p, Rectangle r, Point from )
  {
    if ( r == null || from == null || p == null )
      throw new IllegalArgumentException( "UG.calcIntersection: at least one argument was 'null'" );

    Point to = new Point( r.x + r.width/2, r.y + r.height/2 );

    int side = D4.NORTH;

    /* 'from' is above the center of the rectangle */
    final boolean fromAbove = (from.y < to.y );
    if ( !fromAbove )
    {
      side = D4.SOUTH;
    }

    int dx = (to.x - from.x );
    int dy = (to.y - from.y );

    /* vertical distance from the center to the top or bottom border */
    int yDelta =  fromAbove ? r.y - to.y : r.y + r.height - to.y;

    /* intersection with the top or bottom border */
    p.x = to.x + (int) ((yDelta * dx) / (double) dy );
    p.y = to.y + yDelta;

    /* if the intersection is outside the rectangle, the line hits the left or right border */
    if ( p.x < r.x || p.x > r.x + r.width )
    {
      /* 'from' is left of the center of the rectangle */
      final boolean fromLeft = ( from.x < to.x);

      int xDelta =  fromLeft ? r.x - to.x : r.x + r.width - to.x;

      int yOffset = (int) ((xDelta * dy) / (double) dx );
      p.x = to.x + xDelta;
      p.y = to.y + yOffset;

      side = fromLeft ? D4.WEST: D4.EAST;
    }

    return( side );
  }

  /**
   * Checks whether the horizontal range of two rectangles has at least one pixel in common or not.
   * @param rectCheck Rectangle to be checked for intersection.
   * @param rectRef Rectangle with a range which should intersect.
   * @return <TT>true</TT> if there is at least one intersection, <TT>false</TT> if no intersection was found.
   */

  public static final boolean intersectHorz( Rectangle rectCheck, Rectangle rectRef )
  {
    // PRECONDITIONS: ...
    if ( rectCheck.width <= 0 )
      return false;
    if ( rectRef.width <= 0 )
      return false;

    // ... implementation
    //
    int tlx = rectCheck.x;
    int tlx1 = rectRef.x;
    int brx = rectCheck.width + tlx;
    int brx1 = rectRef.width + tlx1;

    // Each clause is true when one range's right end passes the other's left end. Widths are
    // checked above, so the brx1 < tlx1 and brx < tlx terms cannot hold unless the sum overflows.
    return (  ( brx1 < tlx1)
              ||
              ( brx1 > tlx )
            )
            &&
            (  ( brx < tlx)
              ||
              ( brx > tlx1 )
            );
  }

   /* ************************************************************** Graphics utils */
  /**
   * Used to set the graphics context's color. If the alpha bug property is set, a
   * translucent color is replaced by an opaque one blended towards white.
   */
   static public final void setColor( Graphics aGrf, Color aColor )
   {
      Graphics2D g = (Graphics2D) aGrf;

      /* alpha bug flag set and a translucent colour requested */
      if ( getGraphicsProperty( g, GP_ALPHA_BUG ) == Boolean.TRUE && aColor.getAlpha() != 255 )
      {
         g.getDeviceConfiguration().getColorModel();

         int nAlpha     = aColor.getAlpha();
         // lighten each component by the missing alpha
         //
         int nRed      = Math.min( 255, aColor.getRed()   + (255 - nAlpha) );
         int nGreen   = Math.min( 255, aColor.getGreen() + (255 - nAlpha) );
         int nBlue    = Math.min( 255, aColor.getBlue()  + (255 - nAlpha) );

         aGrf.setColor(new Color( nRed, nGreen, nBlue ) );
      }
      else
      {
         aGrf.setColor( aColor );
      }
   }

  /**
   * Draws a cross centered at the specified position.
   * @param g Graphics object to be used for drawing.
   * @param x X of the center.
   * @param y Y of the center.
   * @param iCrossSize length of each half of each line
   * @param c the color to be used for drawing, or <tt>null</tt> to use
   *           the graphics realization's current color.
   * @param isDiagonal whether the lines are drawn diagonally ("X") or
   *           horizontally and vertically ("+").
   */
  static public final void drawCross( Graphics g, int x, int y, int iCrossSize,
                                      Color c, boolean isDiagonal )
  {
    if ( g == null )
      return;

    // The caller's color is put back, so passing a color does not change g for later drawing.
    Color oldColor = g.getColor();

    if ( c != null )
      g.setColor( c );

    if ( isDiagonal )
    {
      g.drawLine( x - iCrossSize, y - iCrossSize, x + iCrossSize, y + iCrossSize );
      g.drawLine( x - iCrossSize, y + iCrossSize, x + iCrossSize, y - iCrossSize );
    }
    else
    {
      g.drawLine( x - iCrossSize, y, x + iCrossSize, y );
      g.drawLine( x, y - iCrossSize, x, y + iCrossSize );
    }

    g.setColor( oldColor );
  }

  /**
   * Draws a horizontal and a vertical line crossing at the specified position.
   * @param g Graphics object to be used for drawing.
   * @param x X of the center.
   * @param y Y of the center.
   * @param iCrossSize length of each half of each line
   * @param c the color to be used for drawing, or <tt>null</tt> to use
   *           the graphics realization's current color.
   */
  static public final void drawCross( Graphics g, int x, int y, int iCrossSize, Color c )
  {
    drawCross(g,x,y,iCrossSize,c,false);
  }

  /**
   * Draws a horizontal and a vertical line crossing at the specified point.
   * @param g Graphics object to be used for drawing.
   * @param ptCenter point around which the cross shall be centered.
   * @param c the color to be used for drawing, or <tt>null</tt> to use
   *           the graphics realization's current color.
   */
  static public final void drawCross( Graphics g, Point ptCenter, Color c )
  {
    if ( ptCenter != null )
      drawCross( g,ptCenter.x, ptCenter.y, 5, c, false );
  }

  /**
   * Draws two diagonal lines crossing at the specified position.
   * @param g Graphics object to be used for drawing.
   * @param x X of the center.
   * @param y Y of the center.
   * @param iCrossSize length of each half of each line
   * @param c the color to be used for drawing, or <tt>null</tt> to use
   *           the graphics realization's current color.
   */
  static public final void drawX( Graphics g, int x, int y, int iCrossSize, Color c )
  {
    drawCross( g,x,y,iCrossSize, c, true );
  }

  /**
   * Draws two diagonal lines crossing at the specified point.
   * @param g Graphics object to be used for drawing.
   * @param ptCenter point around which the cross shall be centered.
   * @param c the color to be used for drawing, or <tt>null</tt> to use
   *           the graphics realization's current color.
   */
  static public final void drawX( Graphics g, Point ptCenter, Color c )
  {
    if ( ptCenter != null )
      drawCross( g,ptCenter.x, ptCenter.y, 5, c, true );
  }

  /**
   * Draws a rectangle with the specified properties.
   * @param g Graphics object to be used for drawing.
   * @param x Left position of the rectangle.
   * @param y Upper position of the rectangle.
   * @param wd width of the rectangle.
   * @param ht height of the rectangle.
   * @param c the color to be used for drawing, or <tt>null</tt> to use
   *           the graphics realization's current color.
   */
  static public final void drawRect( Graphics g, int x, int y, int wd, int ht, Color c )
  {
    if ( g == null )
      return;

    Color oc = g.getColor();

    if ( c != null )
      g.setColor( c );

    g.drawRect( x, y, wd, ht );

    g.setColor( oc );
  }

  /**
   * Draws a rectangle with the specified properties.
   * @param g Graphics object used to draw.
   * @param rect Rectangle to draw.
   * @param color Color used for drawing.
   */

  static public final void drawRect( Graphics g, Rectangle rect, Color color )
  {
    drawRect( g, rect.x, rect.y, rect.width, rect.height, color);
  }

  /**
   * Draws an image into a rect (as stripe), repeating the image at regular intervals.
   * Does not paint beyond the specified box.
   * @param g Graphics context.
   * @param x Start x-coordinate where the stripe must start.
   * @param y Start y-coordinate where the stripe must start.
   * @param wd Maximum width where draw stripes.
   * @param img Image to be used for paiting.
   */

  static public final void drawStripe( Graphics g, int x, int y, int wd, Image img )
  {
    int iWidth = img.getWidth( null );
    int iHeight = img.getHeight( null );

    Shape clip = g.getClip();

    // clipRect intersects with the current clip, and the old clip is restored afterwards.
    g.clipRect( x, y, wd, iHeight );

    // The +1 draws one more tile for a partial remainder, and the clip cuts it off at wd.
    for ( int i = 0; i < (wd/iWidth)+1; i++ )
      g.drawImage( img, x + i * iWidth, y, null );

    g.setClip( clip );
  }

  /**
   * Draws the horizontal and the vertical edge of a rectangle corner.
   * @param g Graphics object to be used for drawing.
   * @param cx X of the corner.
   * @param cy Y of the corner.
   * @param iX Length of the horizontal edge.
   * @param iY Length of the vertical edge.
   * @param nQuadrant D8 corner which defines where the edges are painted
   * @param c the color to be used for drawing, or <tt>null</tt> to use
   *           the graphics realization's current color.
   */
  static public final void drawHalfRect( Graphics g, int cx, int cy, int iX, int iY, int nQuadrant, Color c )
  {
    Color oc = g.getColor();

    if ( c != null )
      g.setColor( c );

    // An unknown quadrant leaves x1 and y1 at the corner, so nothing is drawn. Zero edge lengths
    // also draw nothing.
    int x1=cx, y1=cy;

    switch ( nQuadrant )
    {
    case D8.NORTH_EAST:
      x1=cx-iX; y1=cy+iY; break;
    case D8.NORTH_WEST:
      x1=cx+iX; y1=cy+iY; break;
    case D8.SOUTH_EAST:
      x1=cx-iX; y1=cy-iY; break;
    case D8.SOUTH_WEST:
      x1=cx+iX; y1=cy-iY; break;
    }

    if ( cx != x1 && cy != y1 )
    {
      /* draw horizontal edge */
      g.drawLine( cx, cy, x1, cy );

      /* draw vertical edge */
      g.drawLine( cx, cy, cx, y1 );
    }

    g.setColor( oc );
  }

  /**
   * Fills a rectangle with the specified color.
   * @param g Graphics object to be used for filling.
   * @param cx Left position of the rectangle.
   * @param cy Upper position of the rectangle.
   * @param wd width of the rectangle.
   * @param ht height of the rectangle.
   * @param c the color to be used for filling, or <tt>null</tt> to use
   *           the graphics realization's current color.
   */
  static public final void fillRect( Graphics g, int cx, int cy, int wd, int ht, Color c )
  {
    Color oc = g.getColor();

    if ( c != null )
      g.setColor( c );

    g.fillRect( cx, cy, wd, ht );

    g.setColor( oc );
  }

  /* ************************************************************ Component */
  /**
   * Paints a component into the specified Graphics object, translated by the
   * specified offsets. The translation is removed afterwards.
   *
   * @param comp The component to be drawn.
   * @param g The Graphics object to be drawn into.
   * @param translateX  Linear translation along X.
   * @param translateY  Linear translation along Y.
   */
  static public final void paintTranslated( Component comp, Graphics g, int translateX, int translateY )
  {
    if ( comp == null ) return;
    if ( g == null ) return;

    g.translate( translateX, translateY );
    comp.paint( g );
    g.translate( -translateX, -translateY );
  }

  /**
   * Creates a polygon object which is used for all subsequent drawPolygon or fillPolygon calls.
   * @param pts Array of points which describe the coordinates of the polygon. A minimum of
   *            3 points needs to be specified.
   * @param bClosed Specifies whether the start point should be appended as the last point
   *            if the polygon is not closed yet.
   * @return Polygon with appropriate points, or <TT>null</TT> if there are fewer than
   *         3 points.
   */

  static public final Polygon createPolygon( Point[] pts, boolean bClosed )
  {
    if ( !U.isArray( pts, 3, -1 ) )
      return null;

    // A closing point is added only when asked and the first and last points differ.
    final int MAX = bClosed && !U.equals( pts[0], pts[pts.length-1] ) ? pts.length+1 : pts.length;
    int[] xpts = new int[MAX];
    int[] ypts = new int[MAX];

    for ( int i = 0; i < pts.length; i++ )
    {
      xpts[i] = pts[i].x;
      ypts[i] = pts[i].y;
    }

    if ( MAX > pts.length )
    {
      xpts[MAX-1] = xpts[0];
      ypts[MAX-1] = ypts[0];
    }

    return new Polygon( xpts, ypts, MAX );
  }

  /* ******************************************************************* GeneralPath utils */

  /**
   * Outputs the segments of a path as clear text to the trace output.
   */

  static public final void dumpPath( PathIterator pit )
  {
    UTrace.out.println( "winding rule: " + ( pit.getWindingRule() == PathIterator.WIND_EVEN_ODD ?
                                            "EVEN_ODD" : "NON_ZERO" ) );

    String label = null;
    double coords[] = new double[6];
    int segment;
    int i = 0;

    while ( !pit.isDone() )
    {
      segment = pit.currentSegment( coords );
      label = "MOVETO";
      switch (segment)
      {
      case PathIterator.SEG_MOVETO:
        break;
      case PathIterator.SEG_LINETO:
        label = "LINETO";
        break;
      case PathIterator.SEG_QUADTO:
        label = "QUADTO";
        break;
      case PathIterator.SEG_CUBICTO:
        label = "CUBICTO";
        break;
      case PathIterator.SEG_CLOSE:
        label = "CLOSE";
        break;
      }
      UTrace.out.println( "..[" + i + "]: " + label + "\t" +
          "[" + coords[0] + ", " + coords[1] + ", " +
          coords[2] + ", " + coords[3] + ", " +
          coords[4] + ", " + coords[5] + "]" );

      i++;
      pit.next();
    }
  }

  /** Outputs the segments of a general path to the trace output. */

  static public final void dump( GeneralPath gp )
  {
    dumpPath( gp.getPathIterator(null) );
  }

  /* ********************************************************************* Color Utilities */

  /** Maps a color component to its value for the specified brightness. */
  static private final int rgbForBrightness( int rgb, int brightness )
  {
    // Components above 200 stay at 255 for brightness over 50 and rise linearly from 100 below
    // that; 25 gives 177. Other components are 0 up to brightness 50 and then rise; 75 gives 110.
    int lowBndBrightness   = 50;
    int hiBndBrightness    = 200;

    int cd                 = 220;
    int lowBndRgb          = 100;
    int reduceBndRgb       = 255;

    if ( rgb > hiBndBrightness )
    {
      if ( brightness > lowBndBrightness )
        return( reduceBndRgb );
      else
        return( lowBndRgb + ( (reduceBndRgb - lowBndRgb) * 100 / lowBndBrightness * brightness ) / 100 );
    }
    else
    {
      if ( brightness > lowBndBrightness )
        return( ( cd * (brightness - lowBndBrightness) * 100 / lowBndBrightness ) / 100 );
      else
        return( 0 );
    }

  }




  /**
   * Creates a new Color, based on brightness and source color.
   *
   * @param c Original color, used to create the new one.
   * @param brightness A value from 0 .. 100,
   *        the higher, the brighter the new color will be.
   * @return New color with appropriate RGB values.
   */

   static public final Color createColourForBrightness( Color c, int brightness )
   {
      int red   = rgbForBrightness( c.getRed(),   brightness );
      int green = rgbForBrightness( c.getGreen(), brightness );
      int blue  = rgbForBrightness( c.getBlue(),  brightness );

      return new Color( red, green, blue );
   }

   /* *********************************************************** miscellaneous Graphics / GUI */

   /* This method creates a Stroke of the size thick and dashes of with dash.
    * @param thick Line width of the created dash
    * @param dash length of a single dash, the distance between dashes will be the same size
    * @return Stroke allocated with the specified paraemters
    */
   static public final BasicStroke createDashedStroke( int thick, int dash )
   {
      // Dash length and gap are equal; the dash length also serves as the miter limit.
      return (new BasicStroke(thick, BasicStroke.CAP_BUTT,
            BasicStroke.JOIN_MITER, dash, new float[]{dash}, 0.0f));
   }

   /* This method returns a hatching pattern whose background is of type colBackgr and whose
    * foreground is of type colForegr.
    *
    * @param colBackgr Background color of the hatching pattern
    * @param colForegr Foreground color of the hatching pattern
    * @param linewidth Size of the pattern tile
    * @return A paint object containing the created hatched pattern.
    */

   static public final Paint createHatchingPaint( Color colBackgr, Color colForegr, int linewidth )
   {
      // Create a buffered image with a background color and draw a diagonal line in it
      BufferedImage bufim = new BufferedImage( linewidth, linewidth, BufferedImage.TYPE_INT_RGB );

      // The diagonal runs from the top-left to the bottom-right, so tiling the image gives
      // repeating diagonal stripes.
      Graphics2D g2d = bufim.createGraphics();

      // Fill the two colors in the image
      g2d.setColor( colBackgr );
      g2d.fillRect( 0, 0, linewidth, linewidth );
      g2d.setColor( colForegr );
      g2d.drawLine( 0, 0, linewidth, linewidth );

      // Create a Rectangle shape the size of the image
      Rectangle re = new Rectangle( 0, 0, linewidth, linewidth );

      TexturePaint tp = new TexturePaint( bufim, re );

      // Dispose of graphics object to free system resources
      g2d.dispose();

      return( tp );
   }

   /* This method creates a hatching pattern whose foreground and background colors are
    * specified by the color parameters.
    *
    * @param comp Component given as parameter to create an image.
    * @param color0 the primary color  ("background") for the hatch pattern.
    * @param color1 the secondary color ("foreground") for the hatch pattern.
    * @return Image to be used for hatching operations.
    */

   static public final Image createHatchedImage( Component comp, Color color0, Color color1 )
   {
      final int nCellSize = 2;
      final int MAX    = nCellSize * 2;
       int[] nPixels = new int[MAX*MAX];
       int nRGBColor0 = color0.getRGB();
       int nRGBColor1 = color1.getRGB();

       // A 4x4 tile in row order: color1 forms a two-pixel-wide diagonal band that shifts one
       // pixel right per row, and color0 fills the rest.
       nPixels[0] = nRGBColor1;      nPixels[1] = nRGBColor1;      nPixels[2] = nRGBColor0;      nPixels[3] = nRGBColor0;
       nPixels[4] = nRGBColor0;      nPixels[5] = nRGBColor1;      nPixels[6] = nRGBColor1;      nPixels[7] = nRGBColor0;
       nPixels[8] = nRGBColor0;      nPixels[9] = nRGBColor0;      nPixels[10] = nRGBColor1;     nPixels[11] = nRGBColor1;
       nPixels[12] = nRGBColor0;     nPixels[13] = nRGBColor0;     nPixels[14] = nRGBColor0;     nPixels[15] = nRGBColor1;

      return( createImageForPixels( nPixels, MAX, MAX, comp ) );
    }

  /**
   * Creates an image to be used for texture filling. The image dimensions will be
   * samples[0].length x samples.length; both must be > 0 or a runtime exception will be thrown.
   *
   * @param comp An image may need a component context to be created from an image producing engine. If available, a
   *             reference to the component should be specified.
   * @param samples The rows of RGBA colors from which the image is created.
   * @return Image to be used for texture operations.
   */

   static public final Image createTextureImage( Component comp, int[][] samples )
   {
      int nHeight = samples.length;
      // An empty outer array throws ArrayIndexOutOfBoundsException here before the size check. All
      // rows are expected to be as long as the first.
      int nWidth = samples[0].length;

      if ( nHeight <= 0 || nWidth <= 0 )
         throw new IllegalArgumentException( "UG.createTextureImage: illegal RGB array: ht=" + nHeight + ", wd=" + nWidth );

      final  int[] imgData  = new int[nWidth * nHeight];
      int dx = 0;

      // transform the 2-dimensional array into a 1-dimensional one for the MemoryImageSource
      //
      for (int y = 0; y < nHeight; y++)
         for (int x = 0; x < nWidth; x++)
            imgData[dx++] = samples[y][x];

      return ( createImageForPixels( imgData, nWidth, nHeight, comp ) );
   }

   /**
    * Creates a paint for use in fill operations based on the specified set of RGB textures.
    * @param rgData A set of RGB values specified as an array of int which define the pixel colors.
    */

   static public final Paint createTexturePaint( int[][] rgData )
   {
      int nHt = rgData.length;
      int nWd = rgData[0].length;

      // Rows may be shorter than the first one; missing pixels stay transparent black.
      BufferedImage bufim = new BufferedImage( nWd, nHt, BufferedImage.TYPE_INT_ARGB );

      for ( int i = 0; i < rgData.length; i++ )
         for ( int j = 0; j < rgData[i].length; j ++ )
            bufim.setRGB( j, i, rgData[i][j] );

      // Create a Rectangle shape the size of the image
      Rectangle re = new Rectangle( 0, 0, nWd, nHt );

      return ( new TexturePaint( bufim, re ) );

   }

  /**
   * Retrieves an estimation of the average color of the specified texture paint.
   */

  static public final Color getColorForTexture( TexturePaint paint )
  {
    if ( paint == null)
      return( null );

    BufferedImage bi = paint.getImage();
    if ( bi == null )
      return( null );

    bi = bi.getSubimage(bi.getTileGridXOffset(), bi.getTileGridXOffset(),
                          bi.getTileWidth(), bi.getTileHeight() );

    if ( bi == null)
      return( null );

    int nRed = 0, nGreen = 0, nBlue = 0, nAvC = 0;
    int nColor = 0;

    // Averages red, green and blue over the sub image; alpha is ignored.
    for (int y = 0; y < bi.getHeight(); y++)
      for (int x = 0; x < bi.getWidth(); x++)
      {
        nColor = bi.getRGB( x, y );

        nRed   += (nColor & 0x00FF0000) >> 16;
        nGreen += (nColor & 0x0000FF00) >>  8;
        nBlue  += (nColor & 0x000000FF);
        nAvC++;
      }

      return( new Color( nRed/nAvC, nGreen/nAvC, nBlue/nAvC ) );
  }


  /**
   * This method creates a set of color pixels which can then be used to generate by producing an image from it.
   * @param pixelSize Width or height of the pixel array.
   * @param colors Array of colors to be chosen.
   * @return An array with pixels which then can be used to build an image via Toolkit.createImage...
   */

  static public final int[] createGradientPixels( int pixelSize, Color[] colors )
  {
    if ( pixelSize < 2 )
      throw new IllegalArgumentException( "size must be > 1" );

    // The U.isArray call only checks the array itself; the length rule is enforced by the next
    // test.
    if ( ! U.isArray( colors, colors.length, colors.length ) )
      throw new IllegalArgumentException( "at least 2 colours must be specified" );

    if ( colors.length < 2 )
      throw new IllegalArgumentException( "at least 2 colours must be specified" );

    int[] values = new int[pixelSize];

    // Special (simple) treatment for same array lengths
    //
    if ( pixelSize == colors.length )
    {
      for ( int i = 0; i < values.length; i++ )
        values[i] = colors[i].getRGB();
    }

    // Otherwise interpolate between each two neighbouring colors, with the first and the
    // last color filling the margins
    else
    {
      int nStepCount       = colors.length;
      int nStepCountInner  = colors.length - 1;
      // For 10 pixels and 3 colors: 4 pixels per step, the blend starts at 1 and ends at 9, so
      // pixel 0 takes the first color and pixel 9 the last.
      int nPerColorMul     = (int) (  pixelSize / (double)nStepCount + 1 );
      int nStart           = ( pixelSize - nStepCountInner * nPerColorMul ) / 2;
      int nEnd             = nStart + nStepCountInner * nPerColorMul;

      for ( int i = 0; i < pixelSize; i++ )
      {
        int nBase = 0;

        if ( i < nStart )
          nBase = colors[0].getRGB();
        else if ( i >= nEnd )
          nBase = colors[nStepCount-1].getRGB();
        else
        {
          int ci1  = ( i - nStart ) / nPerColorMul;
          Color col0  = colors[ ci1 ];
          Color col1  = colors[ ci1 + 1];

          int nStepInBetween  = ( i - nStart ) % nPerColorMul;
          double dColorRatio  = nStepInBetween / (double) nPerColorMul;
          double dRevRatio  = 1.0 - dColorRatio;

          // Alpha and each component are interpolated separately and packed as ARGB.
          nBase = (int) (dRevRatio * col0.getAlpha() + dColorRatio * col1.getAlpha() ) << 24 |
                       (int) (dRevRatio * col0.getRed()   + dColorRatio * col1.getRed()   ) << 16 |
                       (int) (dRevRatio * col0.getGreen() + dColorRatio * col1.getGreen() ) << 8 |
                       (int) (dRevRatio * col0.getBlue()  + dColorRatio * col1.getBlue()  )
                       ;
        }
        values[i] = nBase;
      }
    }

    return values;
  }

  /* This method creates a gradient image out of one row or column of pixels.
    *
    * @param comp Component used to create the image, or null to use the default toolkit
    * @param nWd Width of the image
    * @param nHt Height of the image
    * @param values Pixels of the gradient, one per row if 'run' is set, else one per column
    * @param run Whether the gradient runs vertically
    * @return The gradient image
    */

  static public final  Image createGradientImage( Component comp, int nWd, int nHt, int[] values, boolean run )
  {
    if ( values == null )
      throw new IllegalArgumentException( "rgbs == null" );

    // Build Image object from RGB settings
    //
    if ( nWd <= 0 || nHt <= 0 )
      throw new IllegalArgumentException( "Both width and height must be > 0" );

    if ( run )
    {
      if ( values.length != nHt )
        throw new IllegalArgumentException( "rgbs.length (" + values.length + ") != height (" + nHt + ")" );
    }
    else
    {
      if ( values.length != nWd )
        throw new IllegalArgumentException( "rgbs.length (" + values.length + ") != width (" + nWd + ")" );
    }

    int k = 0;
    int[] imgData = new int[nWd * nHt];

    // k is the start of row j. With 'run' set each row takes values[j], otherwise each column
    // takes values[i].
    for (int j = 0; j < nHt; j++, k += nWd)
      for (int i = 0; i < nWd; ++i)
        imgData[k + i] = values[run ? j : i];

    MemoryImageSource mis = new MemoryImageSource( nWd, nHt, imgData, 0, nWd );

    if (null != comp)
      return( comp.createImage( mis ) );
    else
      return( Toolkit.getDefaultToolkit().createImage( mis ) );
  }

   static public final Image createGradientImage( Component comp, int nWd, int nHt, Color[] colors, boolean isVerticalGradient )
   {
     int[] values = createGradientPixels( isVerticalGradient ? nHt : nWd, colors );
     return createGradientImage( comp, nWd, nHt, values, isVerticalGradient );
   }

  /* ******************************************************************* path output */

  /**
   * Outputs the first coordinates of each segment of a general path, transformed by the
   * transform of the Graphics object, to the trace output.
   */

  static public final void dumpGeneralPath( Graphics g, GeneralPath gp )
  {
    // Holding the path's monitor keeps other code that locks the same path from changing it while
    // it is iterated.
    synchronized ( gp )
    {
      double coords[] = new double[6];

      for ( PathIterator pit = gp.getPathIterator( ((Graphics2D)g).getTransform() ); !pit.isDone();)
      {
        pit.currentSegment( coords );
        UTrace.out.println( "..." + coords[0] + "," + coords[1] );
        pit.next();
      }
    }
  }

  /* ******************************************************************* image utils */

  /**
   * Creates a gray color from the red, green and blue components, weighted 3:4:2,
   * keeping the alpha value.
   */

  static public final Color toGray( Color col )
  {
    if ( col == null )
      return( null );
    int abgr = 0;

    final int weightr = 3;                          /* weight for red: 0..255 */
    final int weightg = 4;                          /* weight for green: 0..255 */
    final int weightb = 2;                          /* weight for blue: 0..255 */

    int colSum = ( weightr + weightg + weightb );

    abgr = col.getRGB();
    // Weights 3:4:2 sum to 9, so pure red gives (255*3)/9 = 85.
    abgr = ( ( (abgr & 0x00FF0000) >> 16 ) * weightr + (((abgr & 0x0000FF00) >> 8) * weightg) +
           ( (abgr & 0x000000FF) * weightb) ) / colSum;

    return( new Color( abgr, abgr, abgr, col.getAlpha() ) );
  }

  /**
   * Converts the specified image to a gray-scaled one.
   * @param image the source to be converted
   * @return the converted source
   */
  static public final Image toGray( Component comp, Image image )
  {
    ImageProcessor imgproc = new ImageProcessor( comp, image );

    imgproc.toGray();

    return( imgproc.createImage() );
  }

  static public final Image setContrast( Component comp, Image image, int percent )
  {
    ImageProcessor imgproc = new ImageProcessor( comp, image );

    imgproc.setContrast( percent, percent, percent );

    return( imgproc.createImage() );
  }


  /**
   * Changes the brightness of an image.
   * @param image Image to be changed.
   * @param percentRed Percentage by which the reds should be changed.
   * @param percentGreen Percentage by which the greens should be changed.
   * @param percentBlue Percentage by which the blues should be changed.
   */

  static public final Image setBrightness( Component comp, Image image, int percentRed, int percentGreen,
                                           int percentBlue )
  {
    ImageProcessor imgproc = new ImageProcessor( comp, image );

    imgproc.setBrightness( percentRed, percentGreen, percentBlue );

    return( imgproc.createImage() );
  }

  /**
   * Changes the alpha value of an image.
   * @param iAlpha New alpha value.
   */

  static public final Image setAlpha( Component comp, Image image, int iAlpha )
  {
    ImageProcessor imgproc = new ImageProcessor( comp, image );

    imgproc.setAlpha( iAlpha );
    return( imgproc.createImage() );
  }

  /**
   * Creates an image from a 1-D array with its pixels, row by row.
   * @param pixels The pixels of the image as a 1-dimensional array.
   * @param width Width of the resulting image.
   * @param height Height of the resulting image.
   * @param comp Component used to create the image, or null to use the default toolkit.
   * @return Image for the specified pixels.
   */

  public final static Image createImageForPixels( final int[] pixels, int width, int height, Component comp )
  {
    MemoryImageSource mis = new MemoryImageSource( width, height, pixels, 0, width );
    if (null != comp)
      return( comp.createImage( mis ) );
    else
      return( Toolkit.getDefaultToolkit().createImage( mis ) );
  }

  /**
   * Creates an image which is filled with the specified color.
   * @param colFill Color to be used for the solid color fill.
   * @param colFrame Color to be used for the border around the image.
   * @param wd Width of the resulting image.
   * @param ht Height of the resulting image.
   * @param frameWd Width of frame border where the image should take the border color.
   * @return Image which contains a frame and a solid fill over the whole area.
   */

  static public final Image createColorRect( Color colFill, Color colFrame, int wd, int ht, int frameWd,
                                            Component comp )
  {
    // The frame may take at most half of each side; frameWd 3 needs wd and ht of at least 6.
    if ( frameWd * 2 > wd )
      throw new IllegalArgumentException( "Border=" + frameWd + ", wd=" + wd );

    if ( frameWd * 2 > ht )
      throw new IllegalArgumentException( "Border=" + frameWd + ", ht=" + ht );

    // set fill color base (ARGB)
    //
    int nColBase = colFill.getRGB();
    int nColFrame = colFrame.getRGB();
    int nVal = 0;
    int[] nPixels =  new int[wd * ht];
    for ( int i = 0; i < ht; i++ )
    {
      for ( int j = 0; j < wd; j ++ )
      {
        // The frame color is the default, and the inner area is overwritten with the fill color.
        nVal = nColFrame;
        if ( i < frameWd || j < frameWd || i >= ht-frameWd || j >= wd-frameWd )
        {
          nVal = nColFrame;
        }
        else
        {
          nVal = nColBase;
        }
        nPixels[i*wd+j] = nVal;
      }
    }
    return( createImageForPixels( nPixels, wd, ht, comp ) );
  }

  /**
   * Creates an image of a filled triangle pointing in the specified D4 direction.
   * @param orientation D4 direction of the triangle's tip.
   * @param colFill Color of the triangle.
   * @param size Length of the triangle's height.
   * @param comp Component used to create the image, or null.
   */

  static public final Image createTriangleImage( int orientation, Color colFill, int size,
                                                 Component comp )
  {
    // Despite the method name, isVertical is true for EAST and WEST. Those triangles are 2*size-1
    // high and size wide, and NORTH and SOUTH ones size high and 2*size-1 wide.
    int nHT = D4.isVertical( orientation ) ? (size+size)-1 : size;
    int nWD = D4.isVertical( orientation ) ? size : (size+size)-1;

    int nColBase = colFill.getRGB();
    int[] nPixels =  new int[nWD * nHT];

    // A direction other than the four D4 values gives a fully transparent image.
    switch (orientation)
    {
    case D4.NORTH:
      for ( int i = 0; i < nHT; i++ )
      {
        // For NORTH with size 4 the image is 7 wide. Row 0 fills only column 3 and row 3 fills
        // columns 0 to 6.
        for ( int j = nWD/2-i; j < nWD/2+i+1; j ++ )
        {
          nPixels[i*nWD+j] =  nColBase;
        }
      }
      break;

    case D4.EAST:
      for ( int i = 0; i < nHT/2+1; i++ )
      {
        for ( int j = 0; j < i+1; j ++ )
        {
          nPixels[i*nWD+j] =  nColBase;
        }
      }
      for ( int i = nHT/2+1; i < nHT; i++ )
      {
        for ( int j = 0; j < ((nWD*2)-1)-i; j ++ )
        {
          nPixels[i*nWD+j] =  nColBase;
        }
      }
      break;

    case D4.SOUTH:
      for ( int i = 0; i < nHT; i++ )
      {
        for ( int j = i; j < nWD-i; j ++ )
        {
          nPixels[i*nWD+j] =  nColBase;
        }
      }
      break;

    case D4.WEST:
      for ( int i = 0; i < nHT/2+1; i++ )
      {
        for ( int j = (nWD-1)-i; j < nWD; j ++ )
        {
          nPixels[i*nWD+j] =  nColBase;
        }
      }
      for ( int i = nHT/2+1; i < nHT; i++ )
      {
        for ( int j = (i-nHT/2); j < nWD; j ++ )
        {
          nPixels[i*nWD+j] =  nColBase;
        }
      }
      break;
    }
    return( createImageForPixels( nPixels, nWD, nHT, comp ) );
  }

  /* ******************************************************************* image manipulation */

  /**
   * Returns the pixels of the specified image.
   */

  static public final int[] getImageData( Image img, Component comp )
  {
    ImageProcessor imgproc = new ImageProcessor( comp, img );
    return( imgproc.getPixels() );
  }

  static public final Image flipImage( Image image, Component comp )
  {
    ImageProcessor imgproc = new ImageProcessor( comp, image );
    imgproc.flip();

    Image imgFlipped = imgproc.createImage();
    // The wait only happens with a component, which is then used to track loading.
    if ( comp != null )
      imgproc.waitForImage( imgFlipped );

    return( imgFlipped );
  }

  static public final Image inflateImage( Image image, int right, int top, int left, int bottom,
                                          Component comp)
  {
    ImageProcessor imgproc = new ImageProcessor( comp, image );
    imgproc.inflate( right, top, left, bottom );

    return( imgproc.createImage() );
  }

  static public final Image setTransparent( Image image, int rgb, Component comp )
  {
    ImageProcessor imgproc = new ImageProcessor( comp, image );
    imgproc.setTransparent( rgb );

    return( imgproc.createImage() );
  }

  /**
   * Moves the specified point out of a rectangle, across the border which is closest to it.
   * @param pt Point to be moved if it is located inside the rect.
   * @param rect Rectangle which should keep the point outside.
   * @return <TT>true</TT> if the point was changed by the method, <TT>false</TT>
   *         otherwise.
   */

  static public final boolean forcePointOutsideBox( Point pt, Rectangle rect )
  {
    // Points outside the rectangle, including those on its right or bottom edge, are left
    // unchanged.
    if ( !rect.contains( pt ) )
      return( false );

    /* distances of the point to the four borders */
    int xMax = rect.x + rect.width;
    int yMax = rect.y + rect.height;

    int[] diffs = new int[4];
    // Indices are the D4 values, so NORTH, EAST, SOUTH and WEST must stay 0 to 3.
    diffs[D4.NORTH] = pt.y - rect.y;
    diffs[D4.SOUTH] = yMax - pt.y;
    diffs[D4.WEST] = pt.x - rect.x;
    diffs[D4.EAST] = xMax - pt.x;

    int side = D4.NORTH;
    int iDiff = diffs[side];

    for ( int i = 1; i < diffs.length; i++ )
    {
      // The strict comparison means ties go to the lower D4 value, so NORTH wins over the others.
      if ( diffs[i] < iDiff )
      {
        iDiff = diffs[i];
        side = i;
      }
    }

    switch (side)
    {
    case D4.NORTH:
      // Top and left move one pixel out, while right and bottom land on x+width or y+height, which
      // Rectangle.contains already treats as outside.
      pt.y = rect.y - 1;
      break;
    case D4.EAST:
      pt.x = xMax;
      break;
    case D4.SOUTH:
      pt.y = yMax;
      break;
    case D4.WEST:
      pt.x = rect.x - 1;
      break;
    default:
    }

    return( true );
  }

  /**
   * Fills the specified 'aptPoints' array with the eight points on the oval inside the
   * specified bounds, in the direction of the corners and side centers of the bounds.
   * The Points are clockwise ordered:
   * <br>1-----------2-----------3
   * <br>*                       *
   * <br>8                       4
   * <br>*                       *
   * <br>7-----------6-----------5
   */
  static public final void get8PointsOnOval( int tlx, int tly, int wd, int ht, Point[] aptPoints )
  {
    if ( aptPoints.length < 8 )
      throw new IllegalArgumentException( "Result array must be of length 8" );

    // The bounds are aimed at, not the oval, so with a non-square oval the corner points lie on
    // the line toward the corner.
    aptPoints[0] = Geometry.pointOnOval( tlx, tly, wd, ht, tlx, tly );
    aptPoints[1] = Geometry.pointOnOval( tlx, tly, wd, ht, tlx + wd / 2, tly );
    aptPoints[2] = Geometry.pointOnOval( tlx, tly, wd, ht, tlx + wd, tly );
    aptPoints[3] = Geometry.pointOnOval( tlx, tly, wd, ht, tlx + wd, tly + ht / 2 );
    aptPoints[4] = Geometry.pointOnOval( tlx, tly, wd, ht, tlx + wd, tly + ht );
    aptPoints[5] = Geometry.pointOnOval( tlx, tly, wd, ht, tlx + wd / 2, tly + ht );
    aptPoints[6] = Geometry.pointOnOval( tlx, tly, wd, ht, tlx, tly + ht );
    aptPoints[7] = Geometry.pointOnOval( tlx, tly, wd, ht, tlx, tly + ht / 2 );
  }

  /**
   * Returns one of eight points on the oval inside the specified bounds, clockwise
   * starting at the top center (0) and ending at the top-left corner (7).
   * @return The point on the oval, or <tt>null</tt> for an invalid sector number.
   */

  static public final Point getPoint8OnOval( int x, int y, int width, int height, int nSectorNo )
  {
    // This numbering starts at the top centre, unlike get8PointsOnOval which starts at the
    // top-left corner.
    switch ( nSectorNo )
    {
    case 0:
      return( Geometry.pointOnOval(x, y, width, height, x+width/2, y ) );
    case 1:
      return( Geometry.pointOnOval(x, y, width, height, x+(width), y ) );
    case 2:
      return( Geometry.pointOnOval(x, y, width, height, x+(width), y+height/2 ) );
    case 3:
      return( Geometry.pointOnOval(x, y, width, height, x+(width), y+height ) );
    case 4:
      return( Geometry.pointOnOval(x, y, width, height, x+width/2, y+height ) );
    case 5:
      return( Geometry.pointOnOval(x, y, width, height, x, y+height ) );
    case 6:
      return( Geometry.pointOnOval(x, y, width, height, x, y+height/2 ) );
    case 7:
      return( Geometry.pointOnOval(x, y, width, height, x, y ) );
    }
    return( null );

  }

  /**
   * Creates a smoothened curve through the specified points.
   * @param aptPoints List of coordinates to be used for the smoothing of the line.
   * @param quality Defines the quality of the smoothening function [0 .. 9].
   * @return The points of the smoothened curve.
   */

  static public final Point[] get4PointCurve( Point[] aptPoints, int quality )
  {
    return (new CurveApproximator( aptPoints, quality )).getPath();
  }

  /* ******************************************************************* constants */

  /**
   * Four directions.
   */

  static public final class D4 extends UNamedEnum
  {
    /** to the top of the view */
    static public final int NORTH = 0;

    /** to the right */
    static public final int EAST = 1;

    /** to the bottom of the view */
    static public final int SOUTH = 2;

    /** to the left */
    static public final int WEST = 3;

    /** label names associated with the D4 enum */
    static public final String[] names = U.getEnumNames( D4.class, false, 3 );

    /** @see UNamedEnum#indexOf */
    static public int indexOf(String name, boolean bCaseSensitive) {
      return UNamedEnum.indexOf(names, name, bCaseSensitive);
    }

    /**
     * Returns <tt>true</tt> for EAST and WEST.
     */

    static public final boolean isVertical( int nDir )
    {
      return ( nDir == D4.EAST || nDir == D4.WEST );
    }

    /**
     * @return True if both directions are vertical or both are not.
     */

    static public final boolean areParallel( int dir2, int dir )
    {
      // Directions outside 0..3 count as not vertical, so they are parallel to NORTH and SOUTH.
      return( ( D4.isVertical( dir2 ) &&  D4.isVertical( dir ) ) ||
              ( !D4.isVertical( dir2 ) && !D4.isVertical( dir ) ) );
    }

    /**
     * @return the direction which is lying opposite to the specified 'nSide'.
     */

    static public final int getOpposedSide( int nSide )
    {
      switch (nSide)
      {
      case D4.NORTH:  return D4.SOUTH;
      case D4.EAST:   return D4.WEST;
      case D4.SOUTH:  return D4.NORTH;
      case D4.WEST:   return D4.EAST;
      default: return -1;
      }
    }

    static public final String getInsetsName( int resultDir )
    {
      switch (resultDir)
      {
      case D4.NORTH:  return "TOP";
      case D4.EAST:   return "RIGHT";
      case D4.SOUTH:  return "BOTTOM";
      case D4.WEST:   return "LEFT";
      default: return null;
      }
    }

  }

  /**
   * Eight directions.
   */

  static public final class D8 extends UNamedEnum
  {
    /** to the top of the view */
    static public final int NORTH = 0;
    static public final int NORTH_EAST = 1;
    /** to the right */
    static public final int EAST = 2;
    static public final int SOUTH_EAST = 3;
    /** to the bottom of the view */
    static public final int SOUTH = 4;
    static public final int SOUTH_WEST = 5;
    /** to the left */
    static public final int WEST = 6;
    static public final int NORTH_WEST = 7;

    /** label names associated with the D8 enum */
    static public final String[] names = U.getEnumNames( D8.class, false, 7 );

    /** Converts a D4 direction into the corresponding D8 direction. */

    static public final int fromD4( int nDir )
    {
      switch ( nDir )
      {
      case D4.NORTH: return D8.NORTH;
      case D4.SOUTH: return D8.SOUTH;
      case D4.EAST: return D8.EAST;
      case D4.WEST: return D8.WEST;
      }
      // D8 values outside the D4 set give -1.
      return( -1 );
    }

    /**
     * @return the direction which is lying opposite to the specified 'nSide'.
     */

    static public final int getOpposedSide( int nSide )
    {
      switch (nSide)
      {
      case D8.NORTH:  return D8.SOUTH;
      case D8.NORTH_EAST: return D8.SOUTH_WEST;
      case D8.EAST:   return D8.WEST;
      case D8.SOUTH_EAST: return D8.NORTH_WEST;
      case D8.SOUTH:  return D8.NORTH;
      case D8.SOUTH_WEST: return D8.NORTH_EAST;
      case D8.WEST:   return D8.EAST;
      case D8.NORTH_WEST: return D8.SOUTH_EAST;
      default: return -1;
      }
    }
  }

  /**
   * Alignment modes.
   */

  static public final class A extends UNamedEnum
  {
    static public final int LEFT = 0;

    static public final int RIGHT = 1;

    static public final int CENTER = 2;

    static public final int TOP = 3;

    static public final int BOTTOM = 4;

    static public final int PARENT_ABSOLUTE = 5;

    static public final int PARENT_RELATIVE = 6;

    /** Names of the alignment modes, in the order of their values. */
    static public final String[] names = U.getEnumNames( A.class, false, 6 );

    /** @see UNamedEnum#indexOf */
    static public int indexOf(String s, boolean caseSensitive) {
      return UNamedEnum.indexOf(names, s, caseSensitive);
    }

    /** Checks whether the value is a valid index into the names. */
    static public boolean isValid( int nAlignValue )
    {
      // The check runs against the names array, so it depends on U.getEnumNames listing one name
      // per constant.
      return ( nAlignValue >= 0 && nAlignValue < names.length );
    }
  }

  /**
   * Layout orientations.
   */

  static public final class O extends UNamedEnum
  {
    /** Layout horizontally. */
    static public final int HORIZONTAL = 0;

    /** Layout vertically. */
    static public final int VERTICAL = 1;

    /** Names of the orientations, in the order of their values. */
    static public final String[] names = U.getEnumNames( O.class, false, 1 );

    /** @see UNamedEnum#indexOf */
    static public int indexOf(String s, boolean caseSensitive) {
      return UNamedEnum.indexOf(names, s, caseSensitive);
    }
  }

  /**
   * Fill modes.
   */

  static public final class Fill extends UNamedEnum
  {
    /** Fill with one solid color */
    public final static int PLANE     = 0;

    /** Fill with a color gradient */
    public final static int GRADIANT      = 1;

    /** Fill with an orthogonal color gradient */
    public final static int ORTH_GRADIANT      = 2;

     /** Fill with a texture. */
    public final static int TEXTURE   = 3;

    /** Fill with a custom filter. */
     public final static int CUSTOM_FILTER   = 4;

     /** List of all fill constants. */
    static public final String[] names = U.getEnumNames( Fill.class, false, 4 );
  }

  /**
   * Coordinate modes.
   */

  static public final class Coords extends UNamedEnum
  {
    /** Absolute coordinates. */
    public final static int ABSOLUTE      = 0;

    /** Coordinates relative to the surrounding component. */
    public final static int RELATIVE      = 1;

    /** Coordinates aligned on a grid. */
    public final static int GRID      = 2;

    static public final String[] names = U.getEnumNames( Coords.class, false, 2 );
  }

  /**
   * Defines ordinals for the font's style.
   * <p>
   */

  static public final class FontStyles extends UNamedEnum
  {
    /** Ordinal for a PLAIN style font. */
    static public final int PLAIN = 0;

    /** Ordinal for a BOLD font. */
    static public final int BOLD = 1;

    /** Ordinal for an ITALIC style font. */
    static public final int ITALIC = 2;

    /** Ordinal for a BOLD & ITALIC style font. */
    static public final int BOLDITALIC = 3;

    /** Names of all available styles. Corresponds To the ordinals. */
    static public final String[] names = U.getEnumNames( FontStyles.class, false, 3 );

    /**
     * Returns the ordinal of the font's style parameters.
     * @param font <TT>Font</TT> class, should not be <TT>null</TT>.
     * @return Numeric constant representing the fonr's style.
     */

    static public final int getStyleForFont( Font font )
    {
      // isPlain is tested first, so a plain font never reaches the other checks.
      if ( font.isPlain() )
        return PLAIN;

      if ( font.isItalic() )
      {
        if ( font.isBold() )
          return BOLDITALIC;

        return ITALIC;
      }

      if ( font.isBold() )
        return BOLD;

      return PLAIN;
    }

    /**
     * Returns the AWT font style for the specified ordinal.
     * @param nCustomStyle One of the ordinals of this class.
     * @return The AWT font style, or -1 for an unknown ordinal.
     * @see #getStyleForFont
     */

    static public final int getAWTStyle( int nCustomStyle )
    {
      switch ( nCustomStyle )
      {
      case PLAIN:
        return java.awt.Font.PLAIN;
      case BOLD:
        return java.awt.Font.BOLD;
      case ITALIC:
        return java.awt.Font.ITALIC;
      case BOLDITALIC:
        // Font.BOLD and Font.ITALIC are distinct bits, so their sum equals BOLD | ITALIC.
        return java.awt.Font.BOLD +java.awt.Font.ITALIC;
      default:
        return( -1 );
      }
    }

  }

  /**
   * Defines ordinals for the various pre-defined cursor styles.
   * @see java.awt.Cursor
   */

  static public class Cursor
  {
    /** The system's default cursor shape */
    static public final int DEFAULT             = 0;

    /** Explicitly requested default cursor. */
    static public final int DEFAULT_EXPLICIT    = 1;

    /** Crosshair cursor. */
    static public final int CROSSHAIR           = 2;

    /** Hand cursor. */
    static public final int HAND                = 3;

    /** Move cursor. */
    static public final int MOVE                = 4;

    /** Text cursor. */
    static public final int TEXT                = 5;

    /** Wait cursor, indicating that an operation requires time to finish */
    static public final int WAIT                = 6;

    /* ********************************************************************** sides */
    static public final int RESIZE_NORTH        = 7;

    static public final int RESIZE_EAST         = 8;

    static public final int RESIZE_SOUTH        = 9;

    static public final int RESIZE_WEST         = 10;

    /* ********************************************************************** corners */
    static public final int RESIZE_NORTHEAST    = 11;

    static public final int RESIZE_SOUTHEAST    = 12;

    static public final int RESIZE_SOUTHWEST    = 13;

    static public final int RESIZE_NORTHWEST    = 14;

    /* ********************************************************************** drag and drop */
    /** Copy drop icon. */
    static public final int COPY_DROP           = 15;

    /** The no-drop copy symbol icon. */
    static public final int COPY_NO_DROP        = 16;

    /** Drop move icon. */
    static public final int MOVE_DROP           = 17;

    /** The no-drop move icon. */
    static public final int MOVE_NO_DROP        = 18;

    /** Drop link icon. */
    static public final int LINK_DROP           = 19;

    /** The no-drop link icon. */
    static public final int LINK_NO_DROP        = 20;

    /** Drop operation is not allowed here. */
    static public final int INVALID             = 21;

    static public final String[] names = U.getEnumNames( Cursor.class, false, 21 );

    /* ****************************************************** enumeration to AWT cursor mappings */

    /** Maps the ordinals up to RESIZE_NORTHWEST to the predefined java.awt cursors. */
    static private final int[] awtCursor =
    {
      java.awt.Cursor.DEFAULT_CURSOR,
      java.awt.Cursor.DEFAULT_CURSOR,

      java.awt.Cursor.CROSSHAIR_CURSOR,
      java.awt.Cursor.HAND_CURSOR,
      java.awt.Cursor.MOVE_CURSOR,
      java.awt.Cursor.TEXT_CURSOR,
      java.awt.Cursor.WAIT_CURSOR,

      /* ************************************************************************************ */
      java.awt.Cursor.N_RESIZE_CURSOR,
      java.awt.Cursor.E_RESIZE_CURSOR,
      java.awt.Cursor.S_RESIZE_CURSOR,
      java.awt.Cursor.W_RESIZE_CURSOR,

      /* ************************************************************************************ */
      java.awt.Cursor.NE_RESIZE_CURSOR,
      java.awt.Cursor.SE_RESIZE_CURSOR,
      java.awt.Cursor.SW_RESIZE_CURSOR,
      java.awt.Cursor.NW_RESIZE_CURSOR
    };

    /** system custom cursor names for the drag and drop ordinals */
    static private final String[] awtCustomNames =
    {
      "CopyDrop.32x32", "CopyNoDrop.32x32", "MoveDrop.32x32", "MoveNoDrop.32x32",

      "LinkDrop.32x32", "LinkNoDrop.32x32", "Invalid.32x32"
    };

    /** convert the internal enum to an AWT cursor */
    static public final java.awt.Cursor awtCursor( int nCursor )
    {
      if ( nCursor < 0 )
        return( null );

      // Ordinals 0 to 14 give predefined cursors. 15 to 21 give the system custom cursors, looked
      // up by index nCursor minus 15.
      if ( nCursor < awtCursor.length )
      {
        return java.awt.Cursor.getPredefinedCursor( awtCursor[nCursor] );
      }
      else if ( nCursor < names.length )
      {
        try
        {
          // A name the system does not know is traced, and null is returned.
          return java.awt.Cursor.getSystemCustomCursor( awtCustomNames[nCursor-awtCursor.length] );

        }
        catch ( AWTException ae )
        {
          UTrace.dump( ae );
          return( null );
        }
        catch ( Exception e1 )
        {
          UTrace.dump( e1 );
          return( null );
        }
      }

      return( null );
    }

    static public final java.awt.Cursor awtCursor( Image oCursor, int nFallBackCursor )
    {
      return awtCursor( oCursor, null, null, nFallBackCursor );
    }

    static public final java.awt.Cursor awtCursor( Image oCursor, java.awt.Point ptOffset, String s,
                                                   int nFallBackCursor )
    {
      if ( oCursor == null )
        return( null );

      java.awt.Point p    = ptOffset == null ? new java.awt.Point( 0, 0 ) : ptOffset;
      // Without a name, a unique one is made from the image's hash code. The hotspot defaults to
      // the top-left corner.
      String sCursor      = s == null ? "JNetCursor@" + oCursor.hashCode() : s;

      java.awt.Cursor c = null;
      java.awt.Toolkit toolkit = java.awt.Toolkit.getDefaultToolkit();

      try
      {
        c = toolkit.createCustomCursor( oCursor, p, sCursor );
        // The fallback ordinal is used only when the toolkit returns null; an exception returns
        // null without a fallback.
        if ( c == null )
          c = awtCursor( nFallBackCursor );
      }
      catch ( Exception e )
      {
        UTrace.dump( e );
        return( null );
      }
      return( c );
    }
  }

}
