package com.sap.jnet.u.g;

import com.sap.jnet.u.U;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.geom.GeneralPath;
import java.awt.image.ImageObserver;
import java.util.ArrayList;

/**
 *
 *	Implementation of node objects. (is a grapical matrix).
 *
 */
public class UGNode extends UGContainer implements UGPackable, ImageObserver {

  private int shape_ = 0;

  private int dimWd_;
  private int dimHt_;

  private Dimension dimExtra_ = null;

  private boolean filled_;

  private Image icon_ = null; // image instead of shape

  private int layout_ = 0;

  private Color[] fillColors_ = null;
  private boolean fillColorsVertical_ = true;
  private int[] rgbs_ = null;

  private UGBorder border_ = null;

  protected Polygon polygon_ = null;

  /**
   *
   *  helper class for explicit polygons created by vertex positions
   *
   */
  private class ExplicitPolygon {
    /**
     *
     *  Constructor
     *
     *  @param  points    vertices
     *  @param  size      expected width/height (or null for the bounds
     *                    of the vertices)
     *
     */
    ExplicitPolygon(Point[] points, Dimension size) {
      this.points = points;
      this.size = size;
      this.innerOffset = new Point(0,0);
    }
    Point[] points;
    Dimension size;
    Point innerOffset;
  }
  private ExplicitPolygon explicitPolygon_ = null;

  private GeneralPath gPath_ = null;

  private UGObject[] decos_ = null; // decorations

  private boolean isTextValid_ = false;

  /**
   * Constructor with image.
   * <p/>
   *
   * @param image the image of the node.
   */
  public UGNode(Image image) {
    this(6, null, false, image, null, null, 0, null);
  }

  /**
   * Constructor with all nescessary data.
   * <p/>
   *
   * @param shape the shape of the node.
   * @param border the border of the node.
   * @param filled true if filled.
   * @param icon the image replacing shape and border.
   * @param color the color of the node.
   * @param comps the components of the node.
   * @param layout layout style
   * @param layoutInfo array of layout constraints
   */
  public UGNode(
    int shape,
    UGBorder border,
    boolean filled,
    Image icon,
    Color color,
    UGObject[] comps,
    int layout,
    Object[] layoutInfo) {

    this.dim_.width = 50;
    this.dim_.height = 30;
    this.align_v_ = 2;
    this.align_h_ = 2;
    this.clr_ = color;
    this.shape_ = shape;
    this.border_ = border;
    this.filled_ = filled;
    this.icon_ = icon;
    this.layout_ = layout;
    setLayout(UGLayouter.createLayouterForStyle(layout_));

    if (icon_ != null) {
      // Image.getWidth and getHeight return -1 while the image is still loading; setOrg retries
      // when the size is not positive.
      this.dim_.width = icon_.getWidth(this);
      this.dim_.height = icon_.getHeight(this);
    }

    this.insets_ =
           (border_ == null)? new Insets(0,0,0,0): border_.getInsets();

    if (comps == null) {
       return;
    }
    setComponents(comps);

    if (layouter_ != null && layoutInfo != null) {
      setLayoutInfo(layoutInfo);
    }
  }
  /**
   * Defines a new icon to be displayed. Must be used carefully,
   * since it user is responsible for having a correct image fitting into
   * the node box.
   * Icon can forinstance be combined with fillColors.
   *
   * @param icon image to use for this node instead of defined border.
   *             null deletes existing icon.
   */
  public void setIcon(Image icon) {

    // Icons are allowed only for shapes 6 and 18.
    if (shape_ != 6 && shape_ != 18) {
       throw new IllegalArgumentException(
              "Shape must be "+UGShape.names[6]+
              " or "+UGShape.names[18]
            );
    }
    this.icon_ = icon;

    if (icon_ != null) {
      this.dim_.width = icon_.getWidth(this);
      this.dim_.height = icon_.getHeight(this);
    }
  }
  /**
   * Defines colors to be uses for a vertical/horizontal gradient
   * filling of this boxed node.
   *
   * @param colors null removes colors, at list two
   */
  public void setFillGradients(Color[] colors, boolean vertical) {

    // Gradients apply only to shape 0; for any other shape the call does nothing.
    if (shape_ != 0) {
       return;
    }
    fillColors_ = colors;
    fillColorsVertical_ = vertical;
    rgbs_ = null; // dimension may not fit, recalculate on demand
    // A texture and a gradient exclude each other, so setting gradients drops the texture.
    paintTexture_ = null;
  }
  private Paint paintTexture_ = null;
  /**
   * Defines a texture used to fill this node.
   *
   * @param pixels texture pixels
   */
  public void setFillTexture(int[][] pixels) {
    paintTexture_ = UG.createTexturePaint(pixels);
  }
  /**
   * Defines the origin for this object in diagram coordinates. This
   * includes recalulation of size, if a icon is used.
   *
   * @param x the x value of the new origin.
   * @param y the y value of the new origin.
   * @return returns true if values are modified, false otherwise.
   */
  public boolean setOrg(int x, int y) {

    // ensure that an icon dimension is properly set
    // when displayed for the first time:
    if (icon_ != null && (dim_.width <= 0 || dim_.height <= 0)) {
        dim_.width = icon_.getWidth(this);
        dim_.height = icon_.getHeight(this);
    }
    if (polygon_ != null) { // explicit polygon:
      // An existing polygon is in absolute coordinates, so it is shifted by the same delta before
      // super updates pos_; after super runs the old position is no longer known.
      polygon_.translate(x-pos_.x, y-pos_.y);
    }
    return super.setOrg(x, y);
  }
  /**
   * Defines the position of this object in diagram coordinates.
   *
   * @param x the x value of the position.
   * @param y the y value of the position.
   * @return returns true if values are modified, false otherwise.
   */
  public boolean setPos(int x, int y) {

    if (polygon_ != null) { // explicit polygon:
      polygon_.translate(x-pos_.x, y-pos_.y);
    }
    return super.setPos(x, y);
  }
  /**
   * Defines the size of this object in diagram coordinates.
   * Ensures, that explicit polygon is recalculated when
   * necessary (this for box-nodes only).
   *
   * @param width the width of the object.
   * @param height the height of the object.
   */
  public void setSize(int width, int height) {

    // Every resize discards the polygon so buildPolygon recomputes its vertices from the new dim_
    // before the next draw.
    polygon_ = null; // always force new calculation
    if (fillColors_ != null) {
      if (fillColorsVertical_) {
        // The gradient pixel row spans only the height for vertical gradients or only the width
        // for horizontal ones, so it is cleared only when that one dimension changes.
        if (dim_.height != height) {
          rgbs_ = null; // dimension does not fit, recalculate on demand
        }
      } else {
        if (dim_.width != width) {
          rgbs_ = null; // dimension does not fit, recalculate on demand
        }
      }
    }
    super.setSize(width, height);

    if (fillColors_ != null && !isSizeValid_) {
      // The gradient image lives in icon_, so a size change drops it here and ensureDimension
      // builds a new one at the new size. This also discards any icon set through setIcon while
      // fill colors are present.
      icon_ = null; // dimension does not fit, recalculate on demand
    }
  }
  /**
   * Translates the object and all its components and decos by the
   * given deltas.
   *
   * @param dx the delta to be added to the x position.
   * @param dy the delta to be added to the y position.
   */
  public void moveBy(int dx, int dy) {

    if (polygon_ != null) { // explicit polygon:
      polygon_.translate(dx, dy);
    }
    super.moveBy(dx, dy);

    if (decos_ != null) {
      for (int i=0; i<decos_.length; i++) {
        if (decos_[i] != null) {
          (decos_[i]).moveBy(dx, dy);
        }
      }
    }
  }
  /**
   * Defines the dimensions of this node with all values (including percent).
   *
   * @param width the width the node.
   * @param height the height the node.
   * @param wdValue the value of the width of corners.
   * @param wdPercent wd is interpreted in percent.
   * @param htValue the value of the height of corners.
   * @param htPercent ht is interpreted in percent.
   *
   */
  public void setDimensions(
            int width,
            int height,
            int wdValue, boolean wdPercent,
            int htValue, boolean htPercent) {

    setSize(width, height);

    // Percent values are taken from the new width or height, e.g. 20 percent of a 150 wide node
    // gives 30. A result of zero falls back to half the width.
    dimWd_ = wdPercent? wdValue*width/100:wdValue;
    if (dimWd_ == 0)
      dimWd_ = width/2;
    // A zero corner height falls back to the full width, not the height.
    dimHt_ = htPercent? htValue*height/100:htValue;
    if (dimHt_ == 0)
      dimHt_ = width;

    // Both values are nonzero by this point unless width is 0 or 1, so dimExtra_ is normally
    // created and updated.
    if (dimWd_ != 0 || dimHt_ != 0) {

      if (dimExtra_ == null)
        dimExtra_ = new Dimension();

      dimExtra_.width = dimWd_;
      dimExtra_.height = dimHt_;
    }
    // Only layout style 0 centres components on the node, so only then do zero-sized components
    // take on the whole node size.
    if (layout_ != 0) {
      return;
    }
    comps_ = getComponents();
    if (comps_ == null) {
       return;
    }
    // all components sized with zero values get the size of the node:
    for (int i=0; i<comps_.length; i++) {
      if (comps_[i] != null && comps_[i].isVisible()) {
        if (comps_[i].dim_.width == 0 && comps_[i].dim_.height == 0) {
          comps_[i].setSize(width, height);
        }
      }
    }
  }
  /**
   * Retrieves the width or the height of the corners for
   * object with round corners.
   *
   * @param getHt get the height or width of the corners.
   * @return returns the width of the corners.
   */
  protected int getArcDimension(boolean getHt) {

    return getHt? dimHt_: dimWd_;
  }
  /**
   * Forces the representation of this node in gray.
   * Need to overridden, since node supports user changable
   * color calculation.
   *
   * @param grayed source color to be grayed
   */
  public void setColorsToGray(boolean grayed) {
    super.setColorsToGray(grayed);
    comps_ = getComponents();
    if (comps_ != null) {
      for (int i=0; i<comps_.length; i++) {
        if (comps_[i] != null) {
          (comps_[i]).setColorsToGray(grayed);
        }
      }
    }
    if (border_ != null) // may have different color than node
       border_.setColorsToGray(grayed);
  }
  /**
   * Sets the array of labels.
   *
   * @param labels the new array of labels.
   */
  public void setLabels(UGLabel[] labels) {
    setComponents(labels);
    invalidate();
  }
  /**
   * Sets the layout of the components in the node by specifying
   * a layout style.
   *
   * Deletes an existing layout
   *
   * @param layout the new layout style
   * @param layoutInfo an array corresponding to the
   *        components which needs constraint information
   *        for example the positions of the components.
   */
  public void setLayout(int layout, Object[] layoutInfo) {

    layout_ = layout;
    setLayout(UGLayouter.createLayouterForStyle(layout));
    setLayoutInfo(layoutInfo);
    invalidate();
  }

  /**
   * @param layouter a fully initialized {@link UGLayouter} instance,
   * which is used as the new layouter instance of this node.
   * @param layoutInfo an array corresponding to the
   *        components which needs constraint information
   *        for example the positions of the components.
   */
  public void setLayout(UGLayouter layouter, Object[] layoutInfo) {
     // Layout style 1 is recorded for any layouter set directly, whatever kind it is.
     layout_ = 1;
     setLayout(layouter);
     setLayoutInfo(layoutInfo);
     invalidate();
  }
  /**
   * Whatever it may mean at time to invalidate an object,
   * in <code>UGNode</code> means to invalidate text, too.
   */
  public void invalidate() {

    isSizeValid_ = false;
    isTextValid_ = false; // not yet (re)calculated
    areToolTipsValid_ = false;
  }
  /**
   * Builds the polygon of this node according to its shape.
   */
  protected void buildPolygon() {

    int[] xNode = null;
    int[] yNode = null;

    switch (shape_) {
       case 3: // diamond
       {
          int wh2 = dim_.width/2;
          int hh2 = dim_.height/2;

          xNode = new int[]
           { pos_.x,         pos_.x+wh2,         pos_.x+dim_.width, pos_.x+wh2,         pos_.x };
          yNode = new int[]
           { pos_.y+hh2,     pos_.y,             pos_.y+hh2,        pos_.y+dim_.height, pos_.y+hh2 };

          polygon_ = new Polygon(xNode, yNode, xNode.length);
       }
       break;

       case 4: // hexagon
       {
          int w_3 = dim_.width/3;
          int hh2 = dim_.height/2;
          xNode = new int[]
            {pos_.x,pos_.x+w_3,pos_.x+2*w_3,pos_.x+dim_.width,pos_.x+2*w_3,pos_.x+w_3,pos_.x };
          yNode = new int[]
            {pos_.y+hh2,pos_.y,pos_.y,pos_.y+hh2,pos_.y+dim_.height,pos_.y+dim_.height,pos_.y+hh2 };

          polygon_ = new Polygon(xNode, yNode, xNode.length);
       }
       break;

       case 5: // explicit polygon
       {
         // Without vertices from setPolygon nothing is built, polygon_ stays null and draw()
         // returns early for this shape.
         if (explicitPolygon_ == null)
            break;
         if (!isSizeValid_ || polygon_ == null) {

            polygon_ = UG.createPolygon(explicitPolygon_.points, false);

            // scale:
            Rectangle polygonBounds = polygon_.getBounds();
            int defWidth = polygonBounds.width;
            int defHeight = polygonBounds.height;
            if (explicitPolygon_.size != null) {
               defWidth = explicitPolygon_.size.width;
               defHeight = explicitPolygon_.size.height;
            }
            // Scales the vertices from their reference size to the node size; e.g. vertices
            // spanning 100x50 drawn in a 200x25 node give factors 2.0 and 0.5. A reference width
            // or height of zero yields infinite or NaN factors.
            double widthFactor = dim_.width / (double)defWidth;
            double heightFactor = dim_.height / (double)defHeight;

            for (int i=0; i<polygon_.npoints; i++) {
               polygon_.xpoints[i] = (int)(widthFactor * polygon_.xpoints[i]);
               polygon_.ypoints[i] = (int)(heightFactor * polygon_.ypoints[i]);
            }

            // translate to pos_:
            polygon_.translate(pos_.x, pos_.y);

            // remember inner offset (for help of future translations)
            polygonBounds = polygon_.getBounds(); // new calculated bounds
            // innerOffset is the distance from pos_ to the top-left of the scaled vertices, which
            // need not be at 0,0; the translate-only branch below uses it to re-place the polygon
            // without rescaling.
            explicitPolygon_.innerOffset.x = polygonBounds.x - pos_.x;
            explicitPolygon_.innerOffset.y = polygonBounds.y - pos_.y;
         } else { // is valid, but is being translated:
            // When the size is still valid only the position moved, so the existing polygon is
            // shifted so that its bounds sit at pos_ plus innerOffset.
            Rectangle polygonBounds = polygon_.getBounds();
            polygon_.translate(
               pos_.x - polygonBounds.x + explicitPolygon_.innerOffset.x,
               pos_.y - polygonBounds.y + explicitPolygon_.innerOffset.y
            );
         }
       }
       break;

       case 7: // rhombus
       {
          int wh2 = dim_.width/2;

          xNode = new int[]
           { pos_.x+wh2, pos_.x+dim_.width, pos_.x,                 pos_.x+wh2 };
          yNode = new int[]
           { pos_.y,     pos_.y+dim_.height,pos_.y+dim_.height,pos_.y  };

          polygon_ = new Polygon(xNode, yNode, xNode.length);
       }
       break;

       case 9: // trapeze pointing down
       {
          int wh2 = dim_.width/2;

          xNode = new int[]
           { pos_.x, pos_.x+dim_.width, pos_.x+wh2,         pos_.x };
          yNode = new int[]
           { pos_.y, pos_.y,            pos_.y+dim_.height, pos_.y };

          polygon_ = new Polygon(xNode, yNode, xNode.length);
       }
       break;

       case 13: // trapezoidal
       {
          int hh2 = dim_.height/2;

          xNode = new int[]
           {pos_.x,pos_.x+dim_.width, pos_.x+dim_.width,pos_.x+dim_.width-hh2,pos_.x+hh2,pos_.x,          pos_.x };
          yNode = new int[]
           {pos_.y, pos_.y,           pos_.y+dim_.height,pos_.y+hh2,          pos_.y+hh2,  pos_.y+dim_.height,pos_.y };

          polygon_ = new Polygon(xNode, yNode, xNode.length);
       }
       break;

       case 14:
       {
          int hh2 = dim_.height/2;
          xNode = new int[]
           { pos_.x-hh2,pos_.x+dim_.width+hh2,pos_.x+dim_.width+hh2,pos_.x+dim_.width,    pos_.x+dim_.width-hh2,pos_.x+hh2, pos_.x,pos_.x-hh2,            pos_.x-hh2 };
          yNode = new int[]
           { pos_.y,     pos_.y,              pos_.y+hh2,           pos_.y+dim_.height,  pos_.y+hh2,            pos_.y+hh2,pos_.y+dim_.height,pos_.y+hh2,   pos_.y };

          polygon_ = new Polygon(xNode, yNode, xNode.length);
       }
       break;
       default:
       break;
    }
  }
  /**
   * Define the polygon for this node. During calculation of node
   * size, polygon will be scaled and positioned properly.
   *
   * @param points vertices of the polygon
   *
   * @param size reference dimension of the vertices; if null,
   *        the bounds of the vertices are used.
   */
  public void setPolygon(Point[] points, Dimension size) {

     explicitPolygon_ = new ExplicitPolygon(points, size);
  }
  /**
   * Define the genaral path for this node. It is supposed to
   * be already correctly calculated (is used as-is).
   *
   *
   * @param path general path
   */
  public void setGeneralPath(GeneralPath path) {
     gPath_ = path;
  }
  /**
   * Initializes internal variables necessary for the drawing of
   * this object.
   * This must be called after the node has all informations which do not
   * depend on graphics an after the labels are localized and
   * made of the size of the given 'text'. This is necessary,
   * because the dimensions of the labels have to be calculated.
   *
   * @param g graphics used to measure labels, may be null
   * @return true if succeeded, false otherwise.
   */
  public boolean ensureDimension(Graphics g) {

    // Nothing is recalculated while both position and size are still valid; invalidate() or a size
    // change forces a new pass.
    if (isPosValid_ && isSizeValid_)
       return true;

    // Table layout fills a width or height that is not positive from the preferred inner size plus
    // the insets and keeps any positive value.
    if (5 == layout_ && (dim_.width <= 0 || dim_.height <= 0)) { // table layout:
       Dimension prefSize = UGTableLayout.getContainerInnerSize((UGTableLayout)layouter_, this);
       Insets insets = getInsets();
       if (dim_.width <= 0) { // use prefered and override
          dim_.width = prefSize.width + insets.left + insets.right;
       }
       if (dim_.height <= 0) {
          dim_.height = prefSize.height + insets.top + insets.bottom;
       }
    }
    // Layout 4 needs each label measured before layoutComponents runs; g may be null here.
    if (layout_ == 4) { // enforce every label has dimension:
       for (int i=0; i<comps_.length; i++) {
          if (comps_[i] != null && comps_[i] instanceof UGLabel) {
             ((UGLabel)comps_[i]).ensureDimension(g);
          }
       }
    }
    layoutComponents();
    // Layout 3 sets the height to the sum of component heights plus top and bottom insets,
    // overriding any height given earlier.
    if (layout_ == 3) {
      dim_.height = insets_.top + insets_.bottom;
      for (int i=0; i<comps_.length; i++) {
        if (comps_[i] != null) {
          dim_.height += comps_[i].dim_.height;
        }
      }
    }
    // adopt location of decorations:
    if (decos_ != null) {
      for (int i=0; i<decos_.length; i++) {
        if (decos_[i] != null && (decos_[i]).relPos_ != null) {
          int x = pos_.x + (decos_[i]).relPos_.x;
          int y = pos_.y + (decos_[i]).relPos_.y;
          (decos_[i]).setOrg(x, y);
        }
      }
    }
    // A gradient is only rendered when no icon is set and both sides exceed 2 pixels; the result
    // is stored in icon_, so draw() paints it like an icon. The pixel row is reused until setSize
    // or setFillGradients clears rgbs_.
    if (U.isArray(fillColors_) && (icon_ == null) && (dim_.width > 2) && (dim_.height > 2)) {
       if (rgbs_ == null) {
          rgbs_ = UG.createGradientPixels((fillColorsVertical_)? dim_.height: dim_.width, fillColors_);
       }
       icon_ = UG.createGradientImage(
                   comp_,
                   dim_.width,
                   dim_.height,
                   rgbs_,
                   fillColorsVertical_
               );
    }
    isPosValid_ = true;
    isSizeValid_ = true;
    isTextValid_ = true;
    return true;
  }
  /**
   * Draws the object according to the drawing properties previously defined.
   *
   * @param g graphics to draw the object on.
   */
  public void draw(Graphics g) {
     draw(g, true);
  }
  public void draw(Graphics g, boolean fillBkgnd) {
     // update polygon, when necessary:
     if (
           (shape_ == 3) ||
           (shape_ == 4) ||
           (shape_ == 7) ||
           (shape_ == 9) ||
           (shape_ == 13) ||
           (shape_ == 14) ||
           (shape_ == 5)
     ) {
        // Polygon shapes are rebuilt before ensureDimension marks the node valid, so the polygon
        // is built with the size and position of the current pass.
        if (!isPosValid_ || !isSizeValid_ || polygon_ == null) {
           buildPolygon();
           if (polygon_ == null) {
              return; // error, polygon not initialized properly
           }
        }
     }
     ensureDimension(g);
     // draw  the border shadow
     if (fillBkgnd && border_ != null) {
        border_.drawShadow(g, polygon_, shape_, pos_, dim_, dimExtra_);
     }
     if (icon_ != null) {
        g.drawImage(icon_, pos_.x, pos_.y, this);
     } else if (filled_) {
        Rectangle b = getBounds();
        Graphics2D g2d = (Graphics2D)g;
        if (paintTexture_ != null) {
           // Intersect:
           b = (g2d.getClipBounds()).intersection(b);
           // Graphics flagged with the texture property get a single color derived from the
           // texture instead of the texture paint.
           if (UG.getGraphicsProperty(g2d, UG.GP_TEXTURE_BUG) == Boolean.TRUE) {
              g2d.setPaint(UG.getColorForTexture((TexturePaint)paintTexture_));
           } else {
              g2d.setPaint(paintTexture_);
           }
        } else {
           setColor(g);
        }
        switch (shape_) {
           case 0:
              g.fillRect(b.x, b.y, b.width, b.height);
           break;
           case 1:
              g.fillRoundRect(b.x, b.y, b.width, b.height, dimWd_, dimHt_);
           break;
           case 2:
              g.fillOval(b.x, b.y, b.width, b.height);
           break;
           case 3:
           case 4:
           case 5:
           case 7:
           case 9:
           case 13:
           case 14:
              g.fillPolygon(polygon_);
           break;
           default:
           break;
        }
        restoreColor(g);
     }
     // draw the labels of the node:
     if (fillBkgnd) {
       drawLabels(g);
     }
     // draw the border:
     if (border_ != null) {
        boolean modeXOR = false;
        // A filled box whose border has the fill color is left without its border.
        if (filled_ && shape_ == 0 && clr_ != null && clr_.equals(border_.getColor()) && fillColors_ == null && paintTexture_ == null) {
           // border would not show on a fill of the same color
           modeXOR = true;
        }
        if (!modeXOR) {
           border_.draw(g, polygon_, shape_, pos_, dim_, dimExtra_);
        }
     } else if (polygon_ != null) {
        g.drawPolyline(polygon_.xpoints, polygon_.ypoints, polygon_.npoints);
     }
     drawDecos(g, fillBkgnd);
  }
  /**
   * Draws the labels on the graphics g.
   *
   * @param g graphics to draw the labels on.
   */
  protected void drawLabels(Graphics g) {

   comps_ = getComponents();
   if (comps_ == null || dim_.width-2 <= 0)
      return;

   long cRightBottom = 0;
   int displayedComps = 0;

   for (int i=0; i<comps_.length; i++) {
     if (comps_[i] != null && comps_[i].isVisible()) {
       // With layout 0 components are drawn around the node centre; other layouts place them
       // through the layouter.
       if (layout_ == 0)
        (comps_[i]).draw(g, pos_.x + dim_.width/2, pos_.y + dim_.height/2);
       else
        (comps_[i]).draw(g);
     }
   }
  }
  /**
   * Draws decorations on the graphics g.
   *
   * @param g graphics to draw the labels on.
   * @param drawLabels all decos, if true, non labels else
   */
  protected void drawDecos(Graphics g, boolean drawLabels) {
    // draw all decorations of the node:
    if (decos_ != null) {
      for (int i=0; i<decos_.length; i++) {
        if (decos_[i] != null && decos_[i].isVisible()) {
           // With drawLabels false, label decorations are skipped and only the other decorations
           // are drawn.
           if (drawLabels || !(decos_[i] instanceof UGLabel)) {
              (decos_[i]).draw(g);
           }
        }
      }
    }
  }
  /**
   * Defines the border of this node according to the specified style.
   *
   * @param border the new border of the node.
   */
  public void setBorder(UGBorder border) {

    border_ = border;
    invalidate();
  }
  /**
   * Retrieves the border of this node.
   *
   * @return returns the border of this node.
   */
  public UGBorder getBorder() {
    return border_;
  }
  /**
   * Sets the array of decorations.
   *
   * @param decos the new array of decorations.
   */
  public void setDecos(UGObject[] decos) {

    decos_ = decos;
    invalidate();
  }
  /**
   * Adds a deco to this node
   *
   * @param child deco
   */
  public void addDeco(UGObject child) {

    decos_ = (UGObject[])U.appendArray(decos_, child);
    invalidate();
  }
  /**
   * Retrieves the array of decorations.
   *
   * @return returns the array of decorations.
   */
  public UGObject[] getDecos() {

	return (decos_);
  }
  /**
   * Retrieves the basic bounding box of this node.
   *
   * @return returns the basic bounding box of this node.
   */
  public Rectangle getBounds() {
    // Bounds are recalculated first, so an invalid node gets its size and position before they are
    // read.
    ensureDimension(null);
    return super.getBounds();
  }
  public Rectangle getOuterBounds() {
    Rectangle wholeRect = getBounds();
    // must calculate wider than
    // bounds for border out of bounds:
    if (border_ != null) {
       // A border can reach past the node box, so its bounds and those of visible decorations are
       // added to the result.
       Rectangle rect = border_.getBounds(polygon_, shape_, pos_, dim_, dimExtra_);
       if (!rect.isEmpty()) {
          wholeRect.add(rect);
       }
    }
    if (decos_ != null) {
       for (int i=0; i<decos_.length; i++) {
          if (decos_[i] != null && (decos_[i]).isVisible()) {
             Rectangle visibleRect = (decos_[i]).getVisibleBounds();
             if (!visibleRect.isEmpty()) {
                wholeRect.add(visibleRect);
             }
          }
       }
    }
    return wholeRect;
  }
  private Insets insetsSelectionDeco_ = null; // not set by default
  /**
   * Extra insets for the rectangular area to be used for deco rect.
   *
   * @param insets insets or null
   */
  public void setSelectionDecoInsets(Insets insets) {
     // use private fresh objects,
     // don't offer modifying public objects!
     insetsSelectionDeco_ = (insets != null)?
              new Insets(insets.top, insets.left, insets.bottom, insets.right): null;
  }
  public void getBoundsForSelectionDeco(Rectangle rc) {
     super.getBounds(rc);
     if (insetsSelectionDeco_ != null) {
        rc.x += insetsSelectionDeco_.left;
        rc.y += insetsSelectionDeco_.top;
        // Left and top move the origin inward, and right and bottom grow the size; e.g. left 2 and
        // right 3 shift x by 2 and widen by 1.
        rc.width += -insetsSelectionDeco_.left + insetsSelectionDeco_.right;
        rc.height += -insetsSelectionDeco_.top + insetsSelectionDeco_.bottom;
     }
  }
  /**
   * Recognizes truncated labels to momentarily decide when
   * to pop up tooltips.
   *
   * @param labels array of labels to be examined
   * @param dest helper to contain result
   */
  private void collectTrunctatedLabels(UGObject[] labels, ArrayList dest) {
    if (labels != null) {
      for (int i=0; i<labels.length; i++) {
        if (labels[i] != null && labels[i].isVisible()) {
           if (labels[i] instanceof UGLabel && ((UGLabel)labels[i]).gText_.isTruncated()) {
              dest.add(labels[i]);
              if (U.isArray(lTruncated_)) {
                 // newToolTips_ becomes true only when a truncated label was not in the previous
                 // list or there was no previous list.
                 if (!newToolTips_) {
                    if (U.indexOf(lTruncated_, labels[i]) < 0) {
                       newToolTips_ = true;
                    }
                 }
              } else { // first time:
                 newToolTips_ = true;
              }
           }
        }
      }
    }
  }
  /**
   * Recognizes truncated labels to momentarily decide when
   * to pop up tooltips.
   */
  private void checkDynamicTooltips() {

    if (dim_.width-2 < 0)
       return;

    ArrayList dynLabels = new ArrayList(50);

    newToolTips_ = false;

    collectTrunctatedLabels(comps_, dynLabels);
    collectTrunctatedLabels(decos_, dynLabels);

    // The list is replaced when new labels are truncated or when the count changed, such as a
    // label no longer being truncated.
    if (newToolTips_ || lTruncated_ != null && dynLabels.size() != lTruncated_.length) {
      lTruncated_ = (UGLabel[])dynLabels.toArray(new UGLabel[dynLabels.size()]);
    }
    areToolTipsValid_ = true;
  }
  private boolean newToolTips_ = false;
  private boolean areToolTipsValid_ = false;
  public boolean haveNewTruncatedLabels() {

    // Truncation is checked again only after text, size or tooltips were invalidated.
    if (!isTextValid_ || !isSizeValid_ || !areToolTipsValid_) {
       checkDynamicTooltips();
    }
    return (newToolTips_);
  }
  private UGLabel[] lTruncated_ = null;
  public UGLabel[] getTruncatedLabels() {
    return lTruncated_;
  }
  /**
   * Returns the text of the indexed label, if any, followed
   * by the dimension of the node.
   */
  public String toString(int i) {
     String str = "UGNode(";
     if (comps_ != null && U.isArrayMemberSet(comps_, i) &&
         comps_[i] instanceof UGLabel) {
        str += ((UGLabel)comps_[i]).getText();
     }
     str += ")";
     str += UG.toString(dim_);
     return str;
  }
  public String toString() {
     return this.toString(0)+"@"+hashCode();
  }
  /**
  *
  *  implementation for java.awt.image.ImageObserver
  *
  */

  public boolean imageUpdate(Image img,
                             int flags,
                             int x, int y,
                             int width, int height) {
     // Always returning true keeps this node registered for further updates about its images.
     return true;
  }
}
