package com.briviVex.graphics;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.image.DataBuffer;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Paint context tiling an 8x8 pattern over the area, in the color slots already stored in the
 * pattern.
 */
class ICPaintPatternContext extends ICPaintContext {

  ICPattern pattern;
  double x1, y1;

  public ICPaintPatternContext (Rectangle rcPaint, ICPattern pattern, AffineTransform at, int transparency) {
    super (transparency);
    this.rcPaint = rcPaint;
    this.pattern = pattern;
    try {
      // A non-invertible transform keeps whatever transform the base context held.
      transform = at.createInverse ();
    } catch (NoninvertibleTransformException nte) {}
    Point2D ptOrigin = at.transform (new Point2D.Float (rcPaint.x, rcPaint.y), null);
    x1 = ptOrigin.getX ();
    y1 = ptOrigin.getY ();
    // Opaque model only when both pattern colors have alpha 255, same rule as the gradient
    // context.
    setColorModel ((pattern.patternRaster.colors[0] & pattern.patternRaster.colors[1]) >> 24 == 255);
  }

  @Override
  public void dispose () {}

  @Override
  public Raster getRaster (int x, int y, int w, int h) {
    // Offsets are clamped at zero so the modulo below never sees a negative index.
    txOrg = (int) Math.max (0, x - x1);
    tyOrg = (int) Math.max (0, y - y1);
    // reuse the cached raster when it is large enough
    WritableRaster raster = rasterSave;
    try {
      if ((raster == null) || (raster.getWidth () < w) || (raster.getHeight () < h)) { //  need new paint raster
        raster = colorModel.createCompatibleWritableRaster (w, h); // for current transparency mode
        rasterSave = raster;
      }
      // get the raster output data buffer
      DataBuffer data = raster.getDataBuffer ();
      int iOut = 0, iAdd = 0;
      // need a line separator after next stride ?
      if (w < raster.getWidth ())
        iAdd = raster.getWidth () - w;
      // process each line of the paint area
      for (int py = 0; py < h; iOut+=iAdd, py++) {
        // the 8x8 pattern is repeated over the area
        for (int px = 0; px < w; px++) {
          // The tile size is fixed at 8 here, whatever the pattern raster's size.
          data.setElem (iOut++, alpha | (pattern.patternRaster.get ((txOrg + px) % 8, (tyOrg + py) % 8) & 0xffffff));
        }
      }
    } catch (Exception | Error ex) { // rendering errors are ignored, the raster is returned as is
    }
    return raster;
  }
}
