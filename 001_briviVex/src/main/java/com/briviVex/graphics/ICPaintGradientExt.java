package com.briviVex.graphics;

import java.awt.Color;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

/**
 * Paint filling an area with a two color gradient of a chosen type.
 */
public class ICPaintGradientExt implements Paint {

  /**color gradient from right to left*/
  public static final int RIGHTLEFT = 0;
  /**cyclic horizontal color gradient*/
  public static final int VERTICALCENTER = 1;
  /**color gradient from top to bottom*/
  public static final int TOPBOTTOM = 2;
  /**cyclic vertical color gradient*/
  public static final int HORIZONTALCENTER = 3;
  /**color gradient from left bottom to right top*/
  public static final int UP = 4;
  /**color gradient from center to the up corners*/
  public static final int UPCENTER = 5;
  /**color gradient from left top to bottom right*/
  public static final int DOWN = 6;
  /**color gradient from center to the down corners*/
  public static final int DOWNCENTER = 7;
  /**color gradient from top right to left bottom*/
  public static final int LEFTBOTTOM = 8;
  /**color gradient from top left to bottom right*/
  public static final int RIGHTBOTTOM = 9;
  /**color gradient from bottom right to top left*/
  public static final int LEFTTOP = 10;
  /**color gradient from bottom left to top right*/
  public static final int RIGHTTOP = 11;
  /**color gradient from center of the area to the upper, bottom, left & right sides*/
  public static final int CENTERSQUARED = 12;
  /**color gradient from center to corners*/
  public static final int CENTERCIRCLE = 13;
  /**circular color gradient around the left top corner*/
  public static final int LEFTTOPCIRCLE = 14;
  /**circular color gradient around the right top corner*/
  public static final int RIGHTTOPCIRCLE = 15;

  /**color to use in first gradient stops*/
  Color colorFore;
  /**color to use in last gradient stops*/
  Color colorBack;

  /**paint area*/
  Rectangle rcPaint;

  /**transparency mode*/
  int transparency;

  /**gradient type. choose from static values*/
  int type = RIGHTLEFT;

  /**
   * The colors and rectangle are stored as given; a null color fails only when a context is
   * created or transparency queried.
   */
  public ICPaintGradientExt (Rectangle rcPaint, Color cFore, Color cBack, int type, int transparency) {
    this.transparency = transparency;
    this.type = type;
    this.rcPaint = rcPaint;
    this.colorFore = cFore;
    this.colorBack = cBack;
  }

  /**Creates the paint context for the paint rendering
   * @param cm  used color model
   * @param dev device bounds
   * @param user user space bounds
   * @param at  transformation to apply
   * @param hints for interpolation and rendering
   * @return paint context
   */
  public PaintContext createContext (ColorModel cm, Rectangle dev, Rectangle2D user, AffineTransform at, RenderingHints hints) {
    // only the translation part of the transformation is kept
    AffineTransform at2;
    // Rotation and scale are dropped, so the gradient always lies axis aligned over rcPaint
    // whatever the graphics transform is.
    if (at == null) {
      at2 = new AffineTransform (); // identity transformation
    } else {
      at2 = AffineTransform.getTranslateInstance (at.getTranslateX (), at.getTranslateY ());
    }
    // A new context is made for every call, so it does not share cached rasters with earlier
    // contexts.
    return new ICPaintGradientContext (rcPaint, at2, colorFore, colorBack, type, transparency);
  }

  /**Returns the transparency mode of the filling area
   * @return transparency mode
   */
  public int getTransparency () {
    // if both colors are opaque then the paint is opaque
    if ((colorBack.getAlpha () & colorFore.getAlpha ()) == 255) {
      // The AND of the two alphas equals 255 only if both are 255.
      return Transparency.OPAQUE;
    } else { // according to the alpha value
      return Transparency.TRANSLUCENT;
    }
  }
}
