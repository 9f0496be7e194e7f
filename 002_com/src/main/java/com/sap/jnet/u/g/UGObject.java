package com.sap.jnet.u.g;

import com.sap.jnet.u.U;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.util.Hashtable;

import javax.swing.JComponent;

/**
 * Base for drawable objects. It keeps org_ (the logical anchor) and pos_ (the drawn top-left
 * corner) consistent through the alignment and the current size.
 */
public abstract class UGObject {

  public boolean t=false;
  
  protected Point    org_         = new Point(0, 0);

  //
  // The variables org_ and pos_ may differ, and the difference depends
  // on the alignment, width and height.
  //
  // org_ is the 'logical' fixed origin of this object. The width,
  // height and alignment do not prevent to relocate an object by
  // changing org_.
  //
  // pos_ is a result of org_, width, height and alignment and is the real
  // upper left point of the drawn object. 
  //
  protected Point    pos_        = new Point(0,0);

  protected Dimension dim_       = new Dimension(0, 0);

  /**
   * With the defaults (vertical 3, horizontal 0), neither switch in calcRawPos changes the
   * coordinate, so pos_ equals org_ until an alignment is set.
   */
  protected int align_v_ = 3;

  protected int align_h_ = 0;

  protected boolean enabled_=true, visible_=true;

  protected Color clr_=Color.black, clrBackground_=null, clrShadow_=null;

  protected boolean isSizeValid_=false;
  
  protected boolean isPosValid_=false;

  protected Point relPos_=null;
  
  protected JComponent comp_=null;

  /**
   * Always returns false and never reads the field t.
   */
  public boolean t() {
	  return false;
  }
  
  /**
   * Makes fresh Point and Dimension objects so the copy shares no mutable state with src. It does
   * not copy visible_, the validity flags, relPos_, comp_ or the gray state.
   */
  void copy (UGObject src) {
	  org_ =new Point(src.org_);
	  pos_=new Point(src.pos_);
	  dim_ =new Dimension(src.dim_);
	  align_v_=src.align_v_;
	  align_h_=src.align_h_;
	  enabled_ = src.enabled_;
	  clr_=src.clr_; clrBackground_=src.clrBackground_; clrShadow_=src.clrShadow_;
  }
  
  //
  // <--------------------- helper to keep track of Graphics2D changes ------------->
  //
  protected class GraphicsValidation {
	  
	  // whether a non-null Graphics was ever passed:
	  private boolean hadGraphics_ = false;
	  
	  // last known device type, -1 if no device configuration was available:
	  private int lastDeviceType_=GraphicsDevice.TYPE_RASTER_SCREEN /* 0 */;
	  
	  /**
	   * Starts at scale 1.0 and a raster screen, so the very first call with an unscaled screen
	   * Graphics already returns true.
	   */
	  private double lastScale_=1.0;
	  
	  // whether the transform has a shear component:
	  private boolean isRotated_=false;
	  
	  /**
	   * Returns true only if scaleX and the device type match the previous call. On a mismatch it
	   * stores the new values and returns false, so an immediate repeat returns true. A null
	   * argument changes no state. Non-null arguments must be Graphics2D, or the cast throws.
	   */
	  protected boolean isValid(Graphics g) {
		  if (null == g) {
			  // null may be passed: return the last known state
			  return hadGraphics_;
		  }
		  // just remember: valid graphics passed BEFORE...
		  hadGraphics_ = true; 
		  GraphicsConfiguration gfxCfg = ((Graphics2D) g).getDeviceConfiguration();
		  if (null == gfxCfg) {
			  // no device configuration: mark the device type as unknown
			  lastDeviceType_=-1;
			  // The -1 device type makes the next call that has a configuration report a change;
			  // lastScale_ is left as it was.
			  return false;
		  }
		  
		  // <--------------- store current rotation state: ------------------->
		  isRotated_=(((Graphics2D)g).getTransform().getShearX()!=0.0 || ((Graphics2D)g).getTransform().getShearY()!=0.0);
		  // <--------------- store current device type: ------------------->
		  int currentDeviceType=gfxCfg.getDevice().getType();
		  
		  // <--------------- store current scale: ------------------->
		  double scale= ((Graphics2D)g).getTransform().getScaleX();
		  // Only scaleX and the device type are compared. Changes to translation or scaleY, and
		  // the recorded shear, do not affect the result.
		  if (scale != lastScale_ || currentDeviceType != lastDeviceType_) {
			  // scale or device type changed - we have to validate the cached sizes:
			  lastScale_= scale;
			  lastDeviceType_=currentDeviceType;
			  return false;
		  } else {
			  // all up-2-date:
			  return true;
		  }
	  }
	  
	  protected int getDeviceType() {
		  return lastDeviceType_;
	  }
	  
	  protected double getScale() {
		  return lastScale_;
	  }
	  
	  protected boolean isRotated() {
		  return isRotated_;
	  }
	  
	  protected boolean hadValidGraphics() {
		  return hadGraphics_;
	  }
	  
  }
  
  protected GraphicsValidation graphicsTester_ = new GraphicsValidation();
  
  /**
   * Stays 0 in this file, so the +/- adjustments below currently add nothing.
   */
  private static int BOTTOM_RIGHT_ADJUSTMENT_ = 0;

  // origin and relation to raw position

  // alignment codes: horizontal 1 = right, 2 = center; vertical 2 = middle, 4 = bottom
  protected Point calcRawPos(int x, int y) {
    // The returned Dimension is discarded. This call changes dim_ only where a subclass overrides
    // getSize.
    if (dim_.width == 0 || dim_.height == 0)
      getSize();
    Point pnt = new Point(x, y);
    // Example: centered, width 41, x 100 gives 100-20=80 (integer division); bottom, height 20, y
    // 50 gives 30.
    switch (align_h_) {
      case 1: 	pnt.x = x - dim_.width+BOTTOM_RIGHT_ADJUSTMENT_; 
        break;
      case 2:   pnt.x = x - (dim_.width / 2); 
        break;
      default:
        break;
    }
    switch (align_v_) {
      case 2: pnt.y = y - (dim_.height / 2); 
        break;
      case 4: 	pnt.y = y - dim_.height+BOTTOM_RIGHT_ADJUSTMENT_; 
        break;
      default:
        break;
    }
    return pnt;
  }

  /**
   * Inverse of calcRawPos. Both use the same truncated half size, so a round trip returns the
   * starting point even for odd sizes.
   */
  protected Point calcOrg(int x, int y) {
    if (dim_.width == 0 || dim_.height == 0)
      getSize();
    Point pnt = new Point(x, y);
    switch (align_h_) {
      case 1: pnt.x = x + dim_.width-BOTTOM_RIGHT_ADJUSTMENT_;
        break;
      case 2: pnt.x = x + (dim_.width / 2);
        break;
      default:
        break;
    }
    switch (align_v_) {
      case 2: pnt.y = y + (dim_.height / 2);
        break;
      case 4: pnt.y =  y + dim_.height - BOTTOM_RIGHT_ADJUSTMENT_;
        break;
      default:
        break;
    }
    return pnt;
  }

  /**
   * Scales dim_ in place; the compound assignment truncates, e.g. 15*1.5 gives 22. A factor of 0
   * yields 0 and a negative one leaves that side unchanged. isSizeValid_ is not touched.
   */
  protected Dimension calcZoom(float fX, float fY) {
    // if < 0 do not change size
    if (fX >= 0)
      dim_.width *= fX;
    if (fY >= 0)
      dim_.height *= fY;
    return new Dimension(dim_.width, dim_.height);
  }

  //
  // <-------------------- Graphics2D state utilities ---------------------------------->
  //
  
  // single-level storage for the pushed graphics state:
  private Graphics2D g2Stack_=null;
  
  // pushGraphicsState: may pass null to mark a 'removed' state 
  protected synchronized void pushG2 (Graphics g) {
	  if (g==null) {
		  g2Stack_=null;
		  return;
	  }
	  // Snapshot copy of the whole state. A second push replaces the earlier snapshot, so only the
	  // latest one can be restored.
	  g2Stack_ = (Graphics2D) g.create();
  }
  
  // grafic state: 
  protected final static int GS_CLIP = 0x001;
  protected final static int GS_COLOR = 0x002;
  protected final static int GS_FONT = 0x004;
  
  // 1D state:
  // clip, color, font...
  
  // 2D state:
  // Background, Composite, Paint, RenderingHints, Stroke, Transform
  // Background color used for clearing a region.
  protected final static int G2S_BACKGROUND = 0x008;
  // Composite in Effect, used in all drawing methods such as drawImage, drawString, drawPath, fillRect, and so on.
  protected final static int G2S_COMPOSITE = 0x10;
  // Paint, used in all Graphics2D.draw(Shape), Graphics2D.fill(), and Graphics2D.drawString methods. 
  protected final static int G2S_PAINT = 0x20;
  // The current rendering hints, used by implementations in deciding how to render something.
  protected final static int G2S_RENDERINGHINTS = 0x40;
  // Current stroke, used in the Graphics2D.draw(Shape) method.
  protected final static int G2S_STROKE = 0x80;
  // the current Transform in the Graphics2D context. 
  protected final static int G2S_TRANSFORM = 0x100;

  
  /**
   * whatToRestore is a bit mask, e.g. GS_CLIP|GS_COLOR = 0x003. The snapshot is disposed
   * afterwards, so each push serves exactly one pop, and a pop without a push does nothing.
   */
  protected synchronized void popG2 (Graphics2D g2_, int whatToRestore) {
	  if (g2Stack_==null) return; // nothing pushed
	  if (0!=(whatToRestore & GS_CLIP)) g2_.setClip(g2Stack_.getClip());

	  if (0!=(whatToRestore & GS_COLOR)) g2_.setColor(g2Stack_.getColor());

	  if (0!=(whatToRestore & GS_FONT)) g2_.setFont(g2Stack_.getFont());

      // <----------------------------------------------------------------------------------->
      
	  if (0!=(whatToRestore & G2S_BACKGROUND)) g2_.setBackground(g2Stack_.getBackground());
	  
	  if (0!=(whatToRestore & G2S_COMPOSITE)) g2_.setComposite(g2Stack_.getComposite());
	  
	  if (0!=(whatToRestore & G2S_PAINT)) g2_.setPaint(g2Stack_.getPaint());
	  
	  // setRenderingHints replaces all current hints instead of merging them.
	  if (0!=(whatToRestore & G2S_RENDERINGHINTS)) g2_.setRenderingHints(g2Stack_.getRenderingHints());
	  
	  if (0!=(whatToRestore & G2S_STROKE)) g2_.setStroke(g2Stack_.getStroke());
	  
	  if (0!=(whatToRestore & G2S_TRANSFORM)) g2_.setTransform(g2Stack_.getTransform());


	  
	  g2Stack_.dispose(); g2Stack_=null;
  }

  // <-------------------- 1D color utilities ---------------------------------->
  
  private Color oldColor_=null;
  /**
   * Pairs with restoreColor. oldColor_ is a single field, so calls must not interleave, and a null
   * clr_ makes the later restore a no-op.
   */
  protected void setColor(Graphics g) {
    if (null!=clr_) {
      oldColor_=g.getColor();
      g.setColor(areColorsGray_ ? UG.toGray(clr_) : clr_);
    } else
      oldColor_=null;
  }

  protected void restoreColor(Graphics g) {
    if (null!=oldColor_) 
      g.setColor(oldColor_);
  }

  // <-------------------- JComponent specific helpers ---------------------------------->
  
  public void setComponent(JComponent jc) {
    comp_=jc;
  }

  public JComponent getComponent() {
    return comp_;
  }
  
  public void setBackground(Color clr) {
    clrBackground_=clr;
  }

  public Color getBackground() {
    return clrBackground_;
  }

  public void setShadow(Color clr) {
    clrShadow_=clr;
  }

  public boolean isPosValid() {
	  return isPosValid_;
  }
  
  public boolean isSizeValid() {
	  return isSizeValid_;
  }
  
  public int getAlignmentHorz() {
    return align_h_;
  }

  public int getAlignmentVert() {
    return align_v_;
  }

  public void setAlignmentHorz(int align) {
    if (!UG.A.isValid(align))
      return;
    align_h_ = align;
	isPosValid_=false;
  }

  public void setAlignmentVert(int align) {
    if (!UG.A.isValid(align))
      return;
    align_v_ = align;
	isPosValid_=false;
  }

  public Point getPos() {
    return new Point(pos_.x, pos_.y);
  }
  
  /**
   * pos_ is stored even when unchanged, and org_ is always recomputed from the alignment; the flag
   * is cleared only on an actual change.
   */
  public boolean setPos(int x, int y) {
    boolean changed= x != pos_.x || y != pos_.y;
	if (changed)
		isPosValid_=false;
    pos_.x = x; pos_.y = y;
    org_ = calcOrg(pos_.x, pos_.y);
    return changed;
  }
  
  public Point getOrg() {
    return new Point(org_.x, org_.y);
  }
  
  public boolean setOrg(int x, int y) {
    boolean changed= x != org_.x || y != org_.y;
	if (changed)
		isPosValid_=false;
	org_.x = x; org_.y = y;
    pos_ = calcRawPos(org_.x, org_.y);
    return changed;
  }

  public boolean setOrg(Point org) {
    return setOrg(org.x, org.y);
  }

  /**
   * Shifts pos_ and org_ by the same amount, so the alignment offset between them is kept without
   * recalculation.
   */
  public void moveBy(int dx, int dy) {
    pos_.x += dx; 
    pos_.y += dy;
    org_.x += dx; 
    org_.y += dy;
	if (dx!=0 || dy!=0)
		isPosValid_=false;
  }
  
  /**
   * Offset from pos_ to org_, e.g. centered both ways with size 40x20 gives (20,10).
   */
  public Point getDisplacement() {
    // calculates the offset from pos_ to org_:
    return calcOrg(0,0);
  }
  
  public int getWidth() {
    return dim_.width;
  }

  public int getHeight() {
    return dim_.height;
  }
  
  public Dimension getSize() {
    return new Dimension(dim_.width, dim_.height);
  }

  /**
   * Does not recompute pos_ or org_, so the offset between them is not updated here.
   */
  public void setSize (int width, int height) {
    if ( width!=dim_.width ||  height!=dim_.height)
	    isSizeValid_=false;
    
    dim_.width = width; 
    dim_.height = height;
  }

  /**
   * Keeps the aspect ratio: 40x20 with dim 80 and ofWidth gives factor 2.0 and size 80x40. The
   * derived side is truncated.
   */
  public void setToDimension(int dim, boolean ofWidth) {
    // this is based on actual size
    double dVal = (double) dim / (ofWidth ? dim_.width : dim_.height);
    setSize(ofWidth ? dim : (int) (dim_.width * dVal),
        ofWidth ? (int) (dim_.height * dVal) : dim);
  }

  public void setBounds (int x, int y, int w, int h) {
    setPos(x, y);
    setSize(w, h);
  }
  
  public void setBounds(Rectangle r) { 
    setPos(r.x, r.y); 
    setSize(r.width, r.height); 
  }

  public void getBounds(Rectangle r) { 
    r.setBounds(pos_.x, pos_.y, dim_.width, dim_.height); 
  }

  public Rectangle getBounds() {
    Rectangle r = new Rectangle();
    getBounds(r);
    return r;
  }

  public void setRelPos(int dx, int dy) {
    if (null==relPos_) relPos_=new Point();
    relPos_.x=dx; relPos_.y=dy;
  }

  public void resetRelPos() {
    relPos_=null;
  }

  public Rectangle getVisibleBounds() {
    return getBounds();
  }

  // <---------------------- Border-specific ----------------------->
  public Dimension getInnerSize() {
    return getSize();
  }

  public boolean isInnerSizeReliable(boolean preferred) {
    return false;
  }
  
  // <--------------------- 'color' and enabled stuff --------------------->
  
  public void setColor(Color clr) {
    clr_=clr;
  }
  
  public Color getColor() {
    return clr_;
  }
  
   // gray-stuff:
   private boolean areColorsGray_=false;
   public void setColorsToGray(boolean isGray) {
     areColorsGray_=isGray;
   }
   public boolean areColorsGray() {
     return areColorsGray_; 
   }
   
   // disabled stuff:
   private boolean customDisabledLAF_=false;   
   /**
    * Turning this on clears the gray state once; later setEnabled calls then leave it alone.
    */
   public void setCustomDisabledLookAndFeel(boolean isCstm) {
       customDisabledLAF_=isCstm;
       if (customDisabledLAF_) {
           setColorsToGray(false);
       }
   }
  public void setEnabled(boolean on) {
      enabled_=on;
      // if custom disabled LAF was set, setEnabled must not modify the 'gray state':
      if (!customDisabledLAF_) {
          setColorsToGray(!on);
      }
  }
  
  public boolean isEnabled() {
    return enabled_;
  }
  
  public void setVisible(boolean on) {
    visible_=on;
  }
  
  public boolean isVisible() {
    return visible_;
  }
  
  
  // <-------------------------------------- draw ------------------------------------>
  
  public void draw(Graphics g) {
    drawBackground(g);
  }
  
  public void draw(Graphics g, int x, int y) {
    setOrg(x, y);
    draw(g);
  }
  
  // xend/yend are the right/bottom coordinates
  public void draw(Graphics g, int xpos, int ypos, int xend, int yend) {
    setPos(xpos, ypos);
    setSize(xend - xpos, yend - ypos);
    draw(g);
  }
  
  public void drawBackground(Graphics g) {
    if (null!=clrBackground_) {
      Color oldclr=g.getColor();
      g.setColor(areColorsGray_ ? UG.toGray(clrBackground_) : clrBackground_);
      g.fillRect(pos_.x, pos_.y, dim_.width, dim_.height);
      
      g.setColor(oldclr);
    }
  }
  
  
  /**
   * The polygon is shifted in place and shifted back, so the caller's coordinates are unchanged
   * afterwards. The color is restored even if sclr is null.
   */
  protected static final void drawWithOffset (Graphics g, Polygon pg, int xoff, int yoff, Color sclr) {
    Color oldclr=g.getColor();
    if (null!=sclr) UG.setColor(g,sclr);
    pg.translate(xoff, yoff);
    g.drawPolygon(pg);
    pg.translate(-xoff, -yoff);
    g.setColor(oldclr);
  }
  
  protected static final void drawWithOffset (Graphics2D g, GeneralPath pg, int xoff, int yoff, Color sclr) {
    Color oldclr=g.getColor();
    if (null!=sclr) UG.setColor(g,sclr);
    // getTransform returns a copy, so setToTranslation never alters g; only the path is moved
    // there and back.
    AffineTransform at=g.getTransform();
    at.setToTranslation(xoff, yoff);
    pg.transform(at);
    g.draw(pg);
    at.setToTranslation(-xoff, -yoff);
    pg.transform(at);
    g.setColor(oldclr);
  }
  
  void drawPosOrg(Graphics g) {
    UG.drawCross(g, pos_.x, pos_.y, 4, Color.red);
    UG.drawCross(g, org_.x, org_.y, 4, Color.green);
  }
  
  public String toString() {
    return new StringBuffer()
    	.append(U.trimClassName(getClass().getName()))
		.append(UG.toString(pos_))
		.append(UG.toString(dim_))
		.append(", ")
		.append(UG.A.names[align_h_])
		.append("/")
		.append(UG.A.names[align_v_])
		.toString(); 
  }
  
  
  //<=======================================================================================>
  // ConditionalVisibility
  //<---------------------------------------------------------------------------------------<
  
  public static class ConditionalVisibility {
    protected double minScale_;
    protected int minHeight_, minWidth_;
    protected ConditionalVisibility() {};
    private ConditionalVisibility(double scale, int w, int wh) {
        minScale_=scale; minHeight_=wh; minWidth_=w;
    }
    
    /**
     * Instance cache keyed by the instances themselves (equals/hashCode). Identical parameters
     * always return the same instance.
     */
    private static Hashtable ht_=new Hashtable();
    public final static ConditionalVisibility getInstance(double scale, int width, int height) {
        ConditionalVisibility key=new ConditionalVisibility(scale, width, height);
        ConditionalVisibility cv=(ConditionalVisibility)ht_.get(key);
        if (null==cv) {
            cv=key;
            ht_.put(key, cv);
        }
        return cv;
    }
    public final static ConditionalVisibility getInstance(double scale) {
        return getInstance(scale, 0, 0);
    }
    public final static ConditionalVisibility getInstance(int width, int height) {
        return getInstance(0.0, width, height);
    }
    
    
    private final static int calcHashCode(double scale, int width, int height) {
        int result = 17;
        result=37*result+U.calcHashCode(scale);
        result=37*result+width;
        result=37*result+height;
        return result;
    }
  
    public boolean equals(Object o) {
      if (this == o) return true;
      if ( !(o instanceof ConditionalVisibility) ) return false;
      final ConditionalVisibility cv = (ConditionalVisibility) o;
      if ( minScale_ == cv.minScale_ && minWidth_ == cv.minWidth_ && minHeight_ == cv.minHeight_) return true;
      return false;
    }
    
    public int hashCode() {
      return calcHashCode(minScale_, minWidth_, minHeight_); 
    }
    
    /**
     * A threshold counts only when positive. An instance with none set never hides anything and is
     * stored as null in setConditionalVisibility.
     */
    private boolean isEmpty() {
        if (minScale_<=0 && minWidth_<=0 && minHeight_ <=0)
            return true;
        return false;
    }
    
    /**
     * Compares the scaled size with the minimums, e.g. scale 0.5 and height 30 gives 15, which is
     * below a minHeight_ of 20, so the object is hidden.
     */
    private boolean isVisible(Graphics g, UGObject ugo) {
        if (isEmpty())
            return true;
        double scale= ((Graphics2D)g).getTransform().getScaleX();
        if (minScale_ > 0 && scale < minScale_)
            return false;
        if (minHeight_ > 0 && (scale*ugo.dim_.height) < minHeight_)
            return false;
        if (minWidth_ > 0 && (scale*ugo.dim_.width) < minWidth_)
            return false;
        return true;
    }

    
  } 
  
  private ConditionalVisibility[] cvs_=null;
  
  /**
   * vi must not be null. The array grows to context+1 entries, and a negative context throws. When
   * U.getArrayLength yields 0 the array is dropped, and isVisibleForContext then returns at once.
   */
  public void setConditionalVisibility(int context, ConditionalVisibility vi) {
    // re-allocate ?
    if (null==cvs_)
        cvs_=new ConditionalVisibility[context+1];
    else if (context >= cvs_.length) {
        ConditionalVisibility[] newArr=new ConditionalVisibility[context+1];
        System.arraycopy(cvs_, 0, newArr, 0, cvs_.length);
        cvs_=newArr;
    }
    
    if (vi.isEmpty())
        vi=null;

    cvs_[context]=vi;
    // do we now have an empty field ?
    if (0==U.getArrayLength(cvs_))
        cvs_=null;
  }
  
  /**
   * The object stays visible unless a ConditionalVisibility is registered for the context stored
   * as the UG.GP_APP_CONTEXT property of g.
   */
  public boolean isVisibleForContext(Graphics g) {
      if (null==cvs_) return true;
      
      Integer iContext=(Integer)UG.getGraphicsProperty((Graphics2D)g, UG.GP_APP_CONTEXT);
      if (iContext==null) return true;
      
      int context=iContext.intValue();
      
      // no context defined ?
      if (context<0 || context >=cvs_.length) return true;
      
      ConditionalVisibility cv=cvs_[context];
      
      // no specifiers set for this context:
      if (null==cv) return true;
      
      return cv.isVisible(g, this);
  }
  
} // class UGObject
