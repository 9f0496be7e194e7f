package com.sap.jnet.u.g;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;
import com.sap.jnet.u.UTrace;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.RoundRectangle2D;

/**
 * Caches an AWT Shape built from the type and size; the flags isSizeValid_ and isPosValid_ decide
 * when it is rebuilt or only moved.
 */
public class UGShape extends UGSelectionObject {

  /**
   * Static class with shape combination type constants.
   */
  public static class Combination extends UNamedEnum {
    public static final int UNION        = 0;
    public static final int SUBTRACTION  = 1;
    public static final int INTERSECTION = 2;
    public static final int XOR          = 3;
    public final static String [] names = U.getEnumNames(Combination.class, /*bIncludeBase*/false, XOR);
  }
  
  // Simple shapes
  public static final int RECTANGLE      = 0;
  public static final int ROUNDEDRECT    = 1;
  public static final int ELLIPSE        = 2;
  public static final int DIAMOND        = 3;
  public static final int RHOMBUS        = 4;
  public static final int POLYGON        = 5;
  public static final int BITMAP         = 6;
  public static final int TRIANGLE       = 7;
  public static final int OPEN_TRIANGLE  = 8;
  public static final int SWITCHED_TRIANGLE  = 9;
  public static final int ARROWHEAD      = 10;
  public static final int SPEARHEAD      = 11;
  public static final int LEAF           = 12;
  public static final int GANTT_SUMMARY  = 13;
  public static final int GANTT_SUMMARY2 = 14;
  public static final int GANTT_PHASE    = 15;
  public static final int GANTT_CUSTOM   = 16;
  public static final int GENERAL_PATH   = 17;
  public static final int INFLATABLE_BITMAP   = 18;
  public static final int NATIVE_AWT     = 19;
  public static final int NONE           = 20;
  
  /**
   * Indexed by shape constant, so the constants must stay contiguous from 0 up to NONE.
   */
  public final static String[] names = U.getEnumNames(UGShape.class, /*bIncludeBase*/false, NONE);
  
  // The type of this shape
  protected int shape_ = TRIANGLE;
  // The fill color (null = none)
  protected Color fillColor_ = null;
  // Arc dimension for "rounded rectangle"
  private int arcWidth_ = -1, arcHeight_ = -1;
  // Actual Image (if BITMAP)
  private Image image_ = null;
  // For thick lines etc.
  protected BasicStroke jStroke_ = null;
  protected Shape jShape_ = null;
  // For combinations
  private int eCombination_ = -1;
  // For POLYGON type...
  private Point [] polygon_ = null;
  private Dimension szPolygon_ = null;
  private Point offsPolygon_ = null;
  
  /** Constructor */
  public UGShape (int shape) {
    super ();
    
    shape_ = shape;
    align_v_ = 2;
    align_h_ = 2;
  }

  /** Constructor */
  public UGShape (Shape shape) {
    this (NATIVE_AWT);
    jShape_ = shape;
  }

  // Copy Constructor with state
  void copy (UGObject objO) {
    super.copy (objO);
    
    UGShape obj = (UGShape)objO;
    this.shape_ = obj.shape_;
    this.arcHeight_ = obj.arcHeight_;
    this.arcWidth_ = obj.arcWidth_;
    copyPolygon (obj, /*reset*/false);
  }

  /**
   * With reset, the cached shape, stroke and polygon offset are dropped and both validity flags
   * cleared, so the next draw rebuilds from the copied polygon.
   */
  protected void copyPolygon (UGShape obj, boolean reset) {
    if (reset) {
      this.jShape_ = null;
      this.jStroke_ = null;
      this.isSizeValid_ = false;
    }
    this.polygon_ = null;
    this.szPolygon_ = null;
    if (obj.polygon_!=null)
      this.polygon_ = (Point[])U.copyArray (obj.polygon_);
    if (obj.szPolygon_!=null)
      this.szPolygon_ = new Dimension (obj.szPolygon_);
    if (reset) {
      this.isPosValid_ = false;
      this.offsPolygon_ = null;
    }
  }
  public void copyPolygon (UGShape obj) {
    copyPolygon (obj, /*reset*/true);
  }
  
  /**
   * Set the line thickness
   */
  public void setThickness (int thickness) {
    jStroke_ = null;
    // A thickness of 1 or less leaves the stroke null, which draws with the Graphics default
    // stroke.
    if (thickness>1)
      jStroke_ = new BasicStroke (thickness);
    jShape_ = null;
  }
  
  /**
   * Set the stroke.
   */
  public void setStroke (int style, int thickness) {
    jStroke_ = UGLine.createStroke (style, thickness);
    jShape_ = null;
  }
 
  /**
   * Set the fill color
   */
  public void setFillColor (Color fillColor) {
    fillColor_ = fillColor;
  }

  /**
   * Get the fill color
   */
  public Color getFillColor () {
    return fillColor_;
  }

  /**
   * Set the image to draw (only used if shape BITMAP)
   */
  public void setImage (Image image) {
    image_ = image;
    
    if (image_ != null) {
      // Set dimension from the image
      dim_.width = image_.getWidth (comp_);
      dim_.height = image_.getHeight (comp_);
      // Ensure correct alignment
      setOrg (org_.x, org_.y);
    }
    else {
      isSizeValid_ = false;
    }
  }

  /**
   * Get the associated image.
   */
  public Image getImage () {
    return image_;
  }

  /**
   * Set an array of points defining a polygon, optionally closed.
   * If szPolygon is given, it is used as reference size for scaling;
   * otherwise the extent is calculated from the points.
   */
  public void setPolygon (Point [] polygon, Dimension szPolygon, boolean closed) {
    if (U.isArray(polygon, 2, /*nMaxLen*/-1)==false)
      return;
    int len = polygon.length;
    // Closing appends a copy of the first point only when the last point differs, e.g. 3 open
    // points become 4.
    if (closed && !polygon[len-1].equals(polygon[0]))
      len++;
    polygon_ = new Point [len];
    System.arraycopy (polygon, 0, polygon_, 0, polygon.length);
    if (len!=polygon.length)
      polygon_[polygon.length] = polygon_[0];
      
    szPolygon_ = null;
    if (szPolygon!=null) {
      szPolygon_ = new Dimension (szPolygon);
    }
    
    // Without a reference size, position and size are the bounding box of the points, e.g.
    // (5,8),(15,2) gives pos (5,2), size 10x6.
    if (szPolygon_==null) {
      // Calculate extent
      pos_.y = pos_.x = Integer.MAX_VALUE;
      for (int i=0; i<polygon_.length; i++) {
        pos_.x = Math.min (pos_.x, polygon_[i].x);
        pos_.y = Math.min (pos_.y, polygon_[i].y);
      }
      dim_.height = dim_.width = Integer.MIN_VALUE;
      for (int i=0; i<polygon_.length; i++) {
        dim_.width = Math.max (dim_.width, polygon_[i].x - pos_.x);
        dim_.height = Math.max (dim_.height, polygon_[i].y - pos_.y);
      }
    }
  }

  /**
   * Set arc dimension for "rounded rectangle" shape.
   */
  public void setArcDimension (int arcWidth, int arcHeight) {
    arcWidth_ = arcWidth;
    arcHeight_ = arcHeight;
  }
  
  /**
   * Combine this shape with another one.
   */
  public boolean combine (UGShape obj, int type) {
    // Ensure own shape instance
    if (ensureShape()==false)
      return false;
    // Both shapes must exist; a missing one fails without changing this shape.
    if (obj.ensureShape()==false)
      return false;
    // Combine the two shapes
    Area area = new Area (jShape_);
    Area areaOther = new Area (obj.jShape_);
    switch (type) {
    case Combination.UNION:
      area.add (areaOther);
      break;
    case Combination.INTERSECTION:
      area.intersect (areaOther);
      break;
    case Combination.XOR:
      area.exclusiveOr (areaOther);
      break;
    case Combination.SUBTRACTION:
      area.subtract (areaOther);
      break;
    default:
      throw new IllegalArgumentException ("UGShape.combine: Illegal combination type: "+ type);
    }
    eCombination_ = type;
    jShape_ = area;
    // The combined area is marked valid so ensureShape never rebuilds it from the type; it stays
    // fixed from now on.
    translateShape();
    isPosValid_ = true;
    isSizeValid_ = true;
    
    return true;
  }
  
  /**
   * Gets the type of combination this shape is built from. If not built from a combination, returns -1.
   */
  public int getCombinationType () {
    return eCombination_;
  }
  
  /**
   * True, if this instance was built from a combination. False in any other case.
   */
  public boolean isCombination () {
    return (eCombination_>=0) ? true : false;
  }
  
  /**
   * If not instanced, instance a shape.
   */
  protected boolean ensureShape () {
    // Native and combined shapes cannot be recreated from their parameters, so a null shape here
    // means failure.
    if (NATIVE_AWT==shape_||isCombination()) {
      if (jShape_ == null)
        return false;
      return true;
    }
    // Check for scaled POLYGON: position is handled by translateShape
    if (POLYGON==shape_ && szPolygon_!=null) {
      if (jShape_ == null || isSizeValid_==false) {
        jShape_ = createShape();
      }
    }
    else {
      if (jShape_ == null || isSizeValid_==false || isPosValid_==false) {
        // not yet instanced or bounds not valid
        jShape_ = createShape();
      }
    }
    return (jShape_ != null);
  }

  /**
   * Draw the shape.
   */
  public void draw (Graphics g) {
    if (isVisibleForContext (g) == false) {
      return;
    }
    
    Graphics2D g2 = (Graphics2D)g;
    
    // If image, just draw it and return
    if (null != image_) {
      // A set image replaces the shape entirely and is drawn unscaled at the position.
      int x = pos_.x, y = pos_.y;
      g.drawImage (image_, x, y, null);
      return;
    }
    
    if (ensureShape()==false)
      return;
    
    // Ensure alignment
    if (isPosValid_==false)
      translateShape();
    
    // push
    pushG2 (g2);

    // If a fill color, fill shape with this color
    if (null != fillColor_) {
      g.setColor (fillColor_);
      g2.fill (jShape_);
    }
    //  Draw border
    g.setColor (clr_);
    // Apply stroke
    if (null!=jStroke_)
      g2.setStroke (jStroke_);
    g2.draw (jShape_);
    
    // pop
    popG2 (g2, 130);
  }

  /**
   * Draw the object; delegates to draw(Graphics).
   */
  public void draw (Graphics g, boolean bLocal) {
    draw (g);
  }

  /*
   * Bounds of the created shape, if any, else the base bounds.
   */
  public Rectangle getBounds () {
    if (jShape_!=null)
      return jShape_.getBounds();
    else
      return super.getBounds();
  }

  protected Shape createShape () {
    jShape_ = createShape (
      /*eType*/   shape_,
      /*width*/   dim_.width, 
      /*height*/  dim_.height,
      /*arcW*/    arcWidth_,
      /*arcH*/    arcHeight_,
      /*polygon*/ polygon_,
      /*szPolygon*/ szPolygon_
      );
    // A freshly built shape sits at the origin and must be translated before use.
    isPosValid_ = false;
    isSizeValid_ = true;
    return jShape_;
  }
  
  // Translate shape to intended position
  private void translateShape () {
    Rectangle rcBounds = jShape_.getBounds ();
    AffineTransform jTrans = null;
    if (POLYGON==shape_||isCombination()) {
      // Restore former transformed offset
      if (szPolygon_!=null) {
        int x = pos_.x, y = pos_.y;
        // The first translation records the polygon's own offset; later ones correct by the
        // difference so the shape is not moved twice.
        if (offsPolygon_==null) {
          offsPolygon_ = new Point (rcBounds.x, rcBounds.y);
        } else {
          x += offsPolygon_.x - rcBounds.x;
          y += offsPolygon_.y - rcBounds.y;
        }
        jTrans = AffineTransform.getTranslateInstance (x, y);
      }
    } else {
      // Some must be translated
      if (pos_.x!=rcBounds.x || pos_.y!=rcBounds.y) {
        // Moves the shape by the difference between its bounds and the position, e.g. bounds at
        // (0,0) and pos (30,12) shift by (30,12).
        jTrans = AffineTransform.getTranslateInstance (pos_.x-rcBounds.x, pos_.y-rcBounds.y);
      }
    }
    if (jTrans!=null)
      jShape_ = jTrans.createTransformedShape (jShape_);
    isPosValid_ = true;
  }
  
  /**
   * Create a shape with given dimension from given type.
   */
  public final static Shape createShape (int eType, int width, int height, int arcW, int arcH, Point [] polygon, Dimension szPolygon) {
    Shape shape = null;
    GeneralPath gpPath = null;
    int i;
    int w, h;

    // Regard one pixel off
    w = width-1;
    h = height-1;

    switch (eType) {
      
    // Simple shapes:

    case RECTANGLE:
      shape = new Rectangle (0, 0, w, h);
      break;

    case ROUNDEDRECT:
      // Only 1/4 for default
      if (arcW<=0)
        arcW = w /4;
      if (arcH<=0)
        arcH = h /4;
      shape = new RoundRectangle2D.Double (0, 0, w, h, arcW, arcH);
      break;
    
    case ELLIPSE:
      shape = new Ellipse2D.Double (0, 0, w, h);
      break;

    case DIAMOND:
      int w2 = w / 2, h2 = h / 2;
      gpPath = new GeneralPath ();
      gpPath.moveTo (w2, 0);
      gpPath.lineTo (w, h2);
      gpPath.lineTo (w2, h);
      gpPath.lineTo (0, h2);
      gpPath.closePath ();
      break;

    case RHOMBUS:
      int w4 = w / 2, h4 = h / 4;
      gpPath = new GeneralPath ();
      gpPath.moveTo (0, h4);
      gpPath.lineTo (w4, 0);
      gpPath.lineTo (w, h4);
      gpPath.lineTo (w, h-h4);
      gpPath.lineTo (w4, h);
      gpPath.lineTo (0, h-h4);
      gpPath.closePath ();
      break;

    // Special/Complex shapes:

    case TRIANGLE:
    case OPEN_TRIANGLE:
      gpPath = new GeneralPath ();
      gpPath.moveTo (0, h);
      gpPath.lineTo (w / 2, 0);
      gpPath.lineTo (w, h);
      if (eType==TRIANGLE)
        gpPath.closePath ();
      break;

    case SWITCHED_TRIANGLE:
      gpPath = new GeneralPath ();
      w2 = w / 2;
      gpPath.moveTo (0, 0);
      gpPath.lineTo (w / 2, h);
      gpPath.lineTo (w, 0);
      gpPath.closePath ();
      break;

    case ARROWHEAD:
      w2 = w / 2;
      h4 = h - (h / 4);
      gpPath = new GeneralPath ();
      gpPath.moveTo (0, h);
      gpPath.lineTo (w2, 0);
      gpPath.lineTo (w, h);
      gpPath.lineTo (w2, h4);
      gpPath.closePath ();
      break;

    case SPEARHEAD:
      w2 = w / 2;
      h4 = h - (h / 4);
      gpPath = new GeneralPath ();
      gpPath.moveTo (w2, 0);
      gpPath.lineTo (w, h4);
      gpPath.lineTo (w2, h);
      gpPath.lineTo (0, h4);
      gpPath.closePath ();
      break;
      
    case POLYGON:
      if (U.isArray(polygon, 2, /*nMaxLen*/-1)==false)
        break;
      gpPath = new GeneralPath();
      // The first point is also the target of the first lineTo, adding a zero-length segment.
      gpPath.moveTo (polygon[0].x, polygon[0].y);
      for (i=0; i<polygon.length; i++)
        gpPath.lineTo (polygon[i].x, polygon[i].y);
      // Scale, if size given...
      if (null!=szPolygon) {
        // Scaling uses the full size, undoing the one-pixel reduction.
        w++;
        h++;
        // Use bounds, overridden by the given reference size
        Rectangle rcBounds = gpPath.getBounds ();
        if (szPolygon.width>0)
          rcBounds.width = szPolygon.width;
        if (szPolygon.height>0)
          rcBounds.height = szPolygon.height;
        double fX=1.0, fY=1.0;
        // Each axis is scaled only if its reference size is positive, so the reference size maps
        // to the object size.
        if (szPolygon.width>0)
          fX = (double)w / (double)rcBounds.width;
        if (szPolygon.height>0)
          fY = (double)h / (double)rcBounds.height;
        AffineTransform jTrans = new AffineTransform ();
        if (szPolygon.width>0||szPolygon.height>0)
          jTrans.setToScale (fX, fY);
        Shape s = jTrans.createTransformedShape (gpPath);
        gpPath = new GeneralPath (s);
      }
      break;

    }
    if (gpPath != null) shape = gpPath;
    return shape;
  }
  
  /**
   * To String method.
   */
  public String toString (boolean incPolygon) {
    StringBuffer sb = new StringBuffer (super.toString());
    sb.append (", shape=");
    sb.append (names[shape_]);
    if (incPolygon && null!=polygon_) {
      sb.append (", Polygon: sz=");
      sb.append (szPolygon_);
      sb.append (' ');
      sb.append (UTrace.toString(polygon_));
    }
    return sb.toString ();
  }

  /**
   * To String method.
   */
  public String toString () {
    return toString (/*incPolygon*/false);
  }

}
