/*
 * Draws the border of a region, or an outline along a polygon or shape, in one of four styles, and
 * reports the insets and bounds the border occupies. A line border on all sides is stroked as one
 * outline with a cached stroke. A border on chosen sides, and every etched, raised or lowered
 * border, is painted side by side from the position and size stored in pos_ and dim_. The nesw_
 * bitmask (1 north, 2 east, 4 south, 8 west) selects the sides for both painting and getInsets. An
 * optional Shadow backed by a DefaultStyle colour list paints an offset shadow and widens the
 * reported bounds.
 */
package com.sap.jnet.u.g;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Stroke;

/**
 UGBorder is a class responsible for drawing container borders.

 Valid styles are: Style.LINE, Style.ETCHED, Style.RAISED and Style.LOWERED

 See generalized paint framework of AWT package java.awt.Graphics2D.

 @see UGContainer
 */

public class UGBorder
  {
  private int         style_       = Style.LINE;
  private int         stroke_      = 0;
  private int         thickness_   = 1;
  private Color       color_       = Color.black;
  private Insets      insets_      = null;
  boolean       individualSides_   = false;
  private UGLine[]    lines_       = null;
  /**
   * The initial -1 has every bit set, so a border made with the all-sides constructor covers all
   * four sides in getInsets and in the etched and 3D painters.
   */
  private byte        nesw_        = -1;
  private BasicStroke jStroke_     = null;
  private Shadow      shadow_      = null;
  private boolean     areColorsGray_ = false;
  /**
   * Set only by draw(Graphics, Point, Dimension) and read by the private side painters, which must
   * therefore run after that call.
   */
  protected Point     pos_         = null;
  protected Dimension dim_         = null;

  private static final Color CLR_GRAY     = new Color( 0x8e, 0x8e, 0x8e );
  private static final Color CLR_DARKGRAY = new Color( 0x63, 0x63, 0x63 );



  /**
   Creates a border on all sides of a rectangular region

   <code>thickness</code> can be:
    <UL>
    <LI> <B> Style.LINE    </B> any thickness, any line style
    <LI> <B> Style.ETCHED  </B> always 2
    <LI> <B> Style.RAISED  </B> always 2
    <LI> <B> Style.LOWERED </B> always 2
    </UL>

    <code>shadowStyleInfo</code> can be:
      <BR> <B> Shadow.DefaultStyle </B> array with 3 gray colors
    @param style
    @param lineStyle
    @param thickness
    @param color
    @param insets
    @param shadowStyleInfo
   */

  public              UGBorder( int style, int lineStyle, int thickness, Color color,
                      Insets insets, Object shadowStyleInfo )
    {
    style_            = style;
    stroke_     = lineStyle;
    thickness_  = thickness;
    color_      = color;
    insets_     = insets;
    if ( shadowStyleInfo != null )
      shadow_   = new Shadow( 0, shadowStyleInfo );
    // These styles always take 2 pixels, the width of their double lines, whatever thickness was
    // passed.
    if ( style_ == Style.ETCHED ||
         style_ == Style.RAISED ||
         style_ == Style.LOWERED )
      thickness_   = 2;
    }

  /**
   Creates a border on one or more sides of a rectangular region
   */

  public              UGBorder( int style, int lineStyle, int thickness, Color color,
                      Insets insets, boolean north, boolean east, boolean south, boolean west )
    {
    // Delegation already forces thickness 2 for the double-line styles; the side mask is then
    // rebuilt from zero.
    this( style, lineStyle, thickness, color, insets, null );
    nesw_             = 0x00;
    individualSides_  = true;
    if ( north )
      nesw_          |= 0x01;
    if ( south )
      nesw_          |= 0x04;
    if ( east )
      nesw_          |= 0x02;
    if ( west )
      nesw_          |= 0x08;
    switch ( style )
      {
      case Style.LINE:
        // Only a line border gets UGLine objects: one shared instance placed in the slot of each
        // chosen side.
        lines_        = new UGLine[4];
        UGLine line   = new UGLine( color, thickness, lineStyle );
        // indices: 0 north, 1 east, 2 south, 3 west
        if ( north )
          lines_[0] = line;
        if ( south )
          lines_[2] = line;
        if ( east )
          lines_[1] = line;
        if ( west )
          lines_[3] = line;
        break;
      }
    }

  public int          getThickness()
    {
    return thickness_;
    }

  public Insets       getInsets()
    {
    // Each side in the mask contributes the thickness, and explicit insets can only enlarge it;
    // e.g. thickness 2 on north only gives top 2 and zeros elsewhere, but insets of 5 on every
    // side turn every side into 5.
    Insets            insets                             = new Insets( 0,0,0,0 );
    if ( ( nesw_ & 0x01 ) != 0 ) insets.top              = thickness_;
    if ( ( nesw_ & 0x04 ) != 0 ) insets.bottom           = thickness_;
    if ( ( nesw_ & 0x02 ) != 0 ) insets.right            = thickness_;
    if ( ( nesw_ & 0x08 ) != 0 ) insets.left             = thickness_;
    if ( insets_ != null )
      {
      insets.top                                         = Math.max( insets_.top, insets.top );
      insets.left                                        = Math.max( insets_.left, insets.left );
      insets.bottom                                      = Math.max( insets_.bottom, insets.bottom );
      insets.right                                       = Math.max( insets_.right, insets.right );
      }
    return insets;
    }

  public void         setInsets( final int top, final int left, final int bottom,
                                 final int right )
    {
    // The first call creates the Insets; later calls overwrite that same object.
    if ( insets_ == null )
      insets_            = new Insets( top, left, bottom, right );
    else
      {
      insets_.top        = top;
      insets_.left       = left;
      insets_.bottom     = bottom;
      insets_.right      = right;
      }
    }

  public void         setColorsToGray( boolean colorsToGray )
    {
    areColorsGray_    = colorsToGray;
    }

  public Rectangle    getBounds( Polygon poly, int shape, Point pos,
                                Dimension dim, Dimension arc )
    {
    if ( shadow_ != null )
      return shadow_.getBounds( shape, pos, dim, arc );
    // Without a shadow the box shifts up and left by half the thickness but keeps dim's size; e.g.
    // thickness 3 at (10, 20) gives (9, 19).
    final int d             = thickness_ / 2;
    return new Rectangle( pos.x - d, pos.y - d, dim.width, dim.height );
    }

  public void         drawShadow( Graphics g, Polygon poly, int shape,
                                 Point pos, Dimension dim, Dimension arc )
    {
    if ( shadow_ == null )
      return;
    shadow_.draw( g, shape, pos, dim, arc );
    }

  private boolean     isPolygonClosed( Polygon poly )
    {
    // Closed means the first and last array entries coincide; closed polygons go to drawPolygon,
    // open ones to drawPolyline.
    if ( poly.xpoints[0] != poly.xpoints[poly.xpoints.length-1] )
      return false;
    if ( poly.ypoints[0] != poly.ypoints[poly.ypoints.length-1] )
      return false;
    return true;
    }

  public void         draw( Graphics g, Polygon poly, int shape,
                                 Point pos, Dimension dim, Dimension arc )
    {
    if ( thickness_ == 0 )
      return;
    // Partial borders and every non-line style are painted side by side; only an all-sides line
    // border is stroked as one outline below.
    if ( individualSides_ || style_ != Style.LINE )
      {
      draw( g, pos, dim );
      return;
      }
    Graphics2D        g2         = (Graphics2D) g;
    // The Graphics colour and stroke are saved here and restored at the end, so the caller's state
    // is unchanged.
    Color             colorSave  = g.getColor();
    g.setColor( areColorsGray_ ? UG.toGray( color_ ) : color_ );
    Stroke            strokeSave = null;
    // A custom stroke is used only for thick or patterned lines; a 1-pixel solid line keeps the
    // current stroke.
    if ( thickness_ > 1 || stroke_ != 0 )
      {
      strokeSave  = g2.getStroke();
      if ( jStroke_ == null )
        jStroke_            = UGLine.createStroke( stroke_, thickness_ );
      g2.setStroke( jStroke_ );
      }
    if ( poly != null )
      {
      if ( isPolygonClosed( poly ) )
        g.drawPolygon( poly.xpoints, poly.ypoints, poly.npoints );
      else
        g.drawPolyline( poly.xpoints, poly.ypoints, poly.npoints );
      }
    else if ( pos != null && dim != null && dim.width > 1 && dim.height > 1 )
      {
      // shape: 0 rectangle, 1 rounded rectangle, 2 oval
      switch ( shape )
        {
        case 0:
          // Width and height minus one keep the outline inside dim, since AWT's drawRect covers
          // width + 1 pixels.
          g.drawRect( pos.x, pos.y, dim.width-1, dim.height-1 );
          break;
        case 1:
          if ( arc != null )
            g.drawRoundRect( pos.x, pos.y, dim.width-1, dim.height-1, arc.width, arc.height );
          break;
        case 2:
          g.drawOval( pos.x, pos.y, dim.width-1, dim.height-1 );
          break;
        }
      }
    if ( strokeSave != null )
      g2.setStroke( strokeSave );
    g.setColor( colorSave );
    }

  /**
   draws border from center of width.

   A 'border note' is drawn from the center of
   the line thickness as follows:

   |-----------|
   |           |
   |           |
   |           |
   |-----------|
   */

  public void         draw( Graphics g, Point pos, Dimension dim )
    {
    pos_              = pos;
    dim_              = dim;
    draw( g );
    }

  public Color        getColor()
    {
    return color_;
    }

  public void         setColor( Color color )
    {
    color_            = color;
    if ( lines_ != null )
      for ( int i=0 ; i<lines_.length ; i++ )
        if ( lines_[i] != null )
          lines_[i].setColor( color );
    }

  /**
   Performs drawing of border note
   */

  private void        draw( Graphics g )
    {
    if ( thickness_ == 0 )
      return;
    switch( style_ )
      {
      case Style.LINE:    drawLine( g );    break;
      case Style.ETCHED:  drawEtched( g );  break;
      case Style.RAISED:  draw3D( g );  break;
      case Style.LOWERED: draw3D( g );  break;
      }
    }

  private void        drawLine( Graphics g )
    {
    if ( lines_ == null )
      return;
    // Each side is moved half a thickness inward on one axis, so a wide stroke centred on it stays
    // nearer the region. Slots follow the constructor: 0 north (the default case), 1 east, 2
    // south, 3 west.
    final int         dh          = thickness_ / 2;
    for ( int i=0 ; i<lines_.length ; i++ )
      {
      if ( lines_[i] == null )
        continue;
      int             x1          = pos_.x;
      int             y1          = pos_.y;
      if ( UG.D4.isVertical( i ) )
        x1                      += dh;
      else
        y1                      += dh;
      int             y2, x2;
      switch ( i )
        {
        case 1:
          x1                     += dim_.width - dh - 1;
          x2                      = x1;
          y2                      = pos_.y + dim_.height - 1;
          break;
        case 2:
          y1                     += dim_.height - dh - 1;
          x2                      = pos_.x + dim_.width -  1;
          y2                      = y1;
          break;
        case 3:
          x2                      = x1;
          y2                      = pos_.y + dim_.height - 1;
          break;
        default:
          x2                      = pos_.x + dim_.width - 1;
          y2                      = y1;
          break;
        }
      lines_[i].draw( g, x1, y1, x2, y2 );
      }
    }

  /**
   It seem so that for etched borders we always use sytem colors
   */

  private void        drawEtched( Graphics g )
    {
    // Uses a fixed grey and white regardless of color_: each chosen side gets a grey line and a
    // white one beside it, inside at north and west and outside at south and east.
    Color             colorSave  = g.getColor();
    Color             dark       = CLR_GRAY;
    Color             lite       = Color.white;
    // East (right-hand side)
    if ( ( nesw_ & 0x02 ) != 0 )
      drawVert( g, dark, lite, dim_.width-1 );
    // South (bottom)
    if ( ( nesw_ & 0x04 ) != 0 )
      drawHorz( g, dark, lite, dim_.height-1 );
    // West (left-hand side)
    if ( ( nesw_ & 0x08 ) != 0 )
      drawVert( g, dark, lite, 0 );
    // North (top)
    if ( ( nesw_ & 0x01 ) != 0 )
      drawHorz( g, dark, lite, 0 );
    g.setColor( colorSave );
    }

  /**
   It seem so that for 3d borders we always use sytem colors
   */

  private void        draw3D( Graphics g )
    {
    // Raised gives north and west two white lines, and south and east grey with a darker grey just
    // outside. Lowered gives north and west grey with a darker grey just inside, and south and
    // east white.
    Color             colorSave  = g.getColor();
    Color             lite       = Color.white;
    Color             dark       = CLR_GRAY;
    Color             darkest    = CLR_DARKGRAY;
    boolean           raised     = style_ == Style.RAISED;
    // East (right-hand side)
    if ( ( nesw_ & 0x02 ) != 0 )
      drawVert( g, raised ? dark : lite, raised ? darkest : lite, dim_.width-1 );
    // South (bottom)
    if ( ( nesw_ & 0x04 ) != 0 )
      drawHorz( g, raised ? dark : lite, raised ? darkest : lite, dim_.height-1 );
    // West (left-hand side)
    if ( ( nesw_ & 0x08 ) != 0 )
      drawVert( g, raised ? lite : dark, raised ? lite : darkest, 0 );
    // North (top)
    if ( ( nesw_ & 0x01 ) != 0 )
      drawHorz( g, raised ? lite : dark, raised ? lite : darkest, 0 );
    g.setColor( colorSave );
    }

  /**
   Draws a horizontal double line l pixels down from pos_.y;
   the second line is shortened at both ends if l is 0.
   */

  private void        drawHorz( Graphics g, Color first, Color second, int l )
    {
    // With pos_ (0, 0) and width 100, l = 0 draws x 0..99 at y 0 and x 1..98 at y 1, while l = 49
    // draws x 0..99 at y 49 and x 0..100 at y 50, one pixel beyond the region.
    g.setColor( first );
    g.drawLine( pos_.x, pos_.y + l, pos_.x + dim_.width-1, pos_.y + l );
    g.setColor( second );
    if ( l == 0 )
      g.drawLine( pos_.x+1, pos_.y + l + 1, pos_.x + dim_.width-2, pos_.y + l + 1 );
    else
      g.drawLine( pos_.x, pos_.y + l + 1, pos_.x + dim_.width, pos_.y + l + 1 );
    }

  /**
   Draws a vertical double line l pixels right from pos_.x;
   the second line is shortened at both ends if l is 0.
   */

  private void        drawVert( Graphics g, Color first, Color second, int l )
    {
    // Mirrors drawHorz: for l other than 0 the second line sits one column past the region and
    // runs one pixel past its bottom.
    g.setColor( first );
    g.drawLine( pos_.x + l, pos_.y, pos_.x + l, pos_.y + dim_.height-1 );
    g.setColor( second );
    if ( l == 0 )
      g.drawLine( pos_.x + l + 1, pos_.y + 1, pos_.x + l + 1, pos_.y + dim_.height-2 );
    else
      g.drawLine( pos_.x + l + 1, pos_.y, pos_.x + l + 1, pos_.y + dim_.height );
    }

  /**
   Defines the possible styles for shadows; every shadow object has
   a 'renderer' object appropriate for each shadow style.
   */

  public static final class Shadow
    {

    public static final class DefaultStyle
      {
      private static final Color[] CLRS_SHADOW =
        {
        new Color( 0x8c, 0x8c, 0x8c ),
        new Color( 0xaa, 0xaa, 0xaa ),
        new Color( 0xd7, 0xd7, 0xd7 )
        };
      private Color[] clrs_                          = CLRS_SHADOW;

      /**
       * The array must not be null, since draw and getBounds read its length.
       */
      public              DefaultStyle( Color[] clrs )
        {
        clrs_                  = clrs;
        }

      void draw( Graphics g, int shape, Point pos, Dimension dim, Dimension arc )
        {
        // Rectangle: colour i draws the bottom and right edges pushed i pixels outward, starting 5
        // pixels in from the corner. E.g. at (0, 0) with size 100x40, colour 0 draws
        // (5,40)-(100,40) and (100,5)-(100,40); colour 1 draws (4,41)-(101,41) and
        // (101,4)-(101,41), plus short ticks closing the ends.
        if ( 0 == shape )
          {
          for ( int i=0 ; i<clrs_.length ; i++ )
            {
            g.setColor( clrs_[i] );
            int       x1    = pos.x + 5 - i;
            int       y1    = pos.y + 5 - i;
            int       x2    = pos.x + dim.width + i;
            int       y2    = pos.y + dim.height + i;
            g.drawLine( x1, y2, x2, y2 );
            g.drawLine( x2, y1, x2, y2 );
            if ( i > 0 )
              {
              g.drawLine( x1, y2, x1, y2-i );
              g.drawLine( x2, y1, x2-i, y1 );
              }
            }
          }
        else if ( 1 == shape )
          {
          if ( arc == null )
            return;
          final int d   = 4;
          // Rounded: fills from the last colour to the first, each one pixel smaller, 4 pixels
          // down and right, so earlier colours lie on top and later ones show as rings toward the
          // outer edge.
          for ( int i=clrs_.length-1 ; i>=0 ; i-- )
            {
            g.setColor( clrs_[i] );
            g.fillRoundRect( pos.x + d, pos.y + d,
              dim.width - d + i + 1, dim.height - d + i + 1, arc.width, arc.height );
            }
          }
        }

      Rectangle getBounds( int shape, Point pos, Dimension dim, Dimension arc )
        {
        // E.g. 3 colours on 100x40 at (0, 0) give bounds (5, 5, 103, 43).
        return new Rectangle( pos.x + 5, pos.y + 5,
          dim.width + clrs_.length, dim.height + clrs_.length );
        }
      }

    private Object      styleInfo_       = null;

    /**
     * The style number is not kept; styleInfo must be a DefaultStyle, since draw and getBounds
     * cast it.
     */
    public              Shadow( final int shadowStyle, Object styleInfo )
      {
      styleInfo_       = styleInfo;
      }

    void                draw( Graphics g, int shape, Point pos, Dimension dim, Dimension arc )
      {
      if ( styleInfo_ != null )
        ((DefaultStyle)styleInfo_).draw( g, shape, pos, dim, arc );
      }

    Rectangle getBounds( int shape, Point pos, Dimension dim, Dimension arc )
      {
      if ( styleInfo_ != null )
        return ((DefaultStyle)styleInfo_).getBounds( shape, pos, dim, arc );
      else
        return new Rectangle( pos.x, pos.y, dim.width, dim.height );
      }
    }

  public static final class Style extends UNamedEnum
    {
    public static final int   LINE              = 0;
    public static final int   ETCHED            = 1;
    public static final int   RAISED            = 2;
    public static final int   LOWERED           = 3;

    public static final String[] names        = U.getEnumNames( Style.class, false, Style.LOWERED );
    }
  }
