package com.briviVex.graphics;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

/**
 * Paint filling an area with a repeated pattern.
 */
public class ICPaintPatternExt implements Paint {

  ICPattern pattern;
  Rectangle rcPaint;
  int transparency;

  public ICPaintPatternExt (Rectangle rcPaint, ICPattern pattern, int transparency) {
    this.transparency = transparency;
    this.rcPaint = rcPaint;
    this.pattern = pattern;
  }

  public PaintContext createContext (ColorModel cm, Rectangle dev, Rectangle2D user, AffineTransform transform, RenderingHints hints) {
    // only the translation part of the transformation is kept
    AffineTransform at;
    if (transform == null) {
      at = new AffineTransform (); // identity transformation
    } else {
      // As with the gradient paint, only the translation is kept, so the pattern is never rotated
      // or scaled.
      at = AffineTransform.getTranslateInstance (transform.getTranslateX (), transform.getTranslateY ());
    }
    return new ICPaintPatternContext (rcPaint, pattern, at, transparency);
  }

  public int getTransparency () {
    // if both colors are opaque then the paint is opaque
    if (((pattern.patternRaster.colors[0] & 0xff000000) >> 24 & ((pattern.patternRaster.colors[1] & 0xff000000) >> 24)) == 255) {
      return Transparency.OPAQUE;
    } else { // according to the alpha value
      return Transparency.TRANSLUCENT;
    }
  }
}
