package com.briviVex.graphics;

import com.briviVex.math.ICVector2D;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.image.DataBuffer;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Paint context rendering the gradient types of {@link ICPaintGradientExt}.
 */
class ICPaintGradientContext extends ICPaintContext {

  // index to the type of gradient rendering
  int type;

  // precalculated color values (pixel values to store in raster)
  int colors[];

  // paint is a cyclic gradient
  boolean cyclic;

  // gradient is to be followed according to concentric rings
  boolean concentric;

  // constant values for the rendering
  private double centerX, centerY, factorW, factorH, factorWCnt, factorHCnt, factorWRad, factorHRad, factorWDia, factorHDia, factorWH;

  // initial coordinates to start rendering the paint
  private double x1, y1;

  // sizes of the gradient rect
  private int width, height;

  /**Constructs the paint context with given parameters
   * @param rcPaint paint area
   * @param at  transformation to be performed on the paint
   * @param cFore  first color of the gradient
   * @param cBack  last color of the gradient
   * @param type type of gradient coloring
   * @param transparency transparency mode
   */
  public ICPaintGradientContext (Rectangle rcPaint, AffineTransform at, Color cFore, Color cBack, int type, int transparency) {
    // The transparency mode is handed to the base context before any field here is set.
    super (transparency);
    this.type = type;
    this.rcPaint = rcPaint;
    // delta-transform the unit vectors through the inverse transformation
    Point2D pt1 = new Point2D.Double (1, 0);
    Point2D pt2 = new Point2D.Double (0, 1);
    try {
      // A non-invertible transform leaves both delta vectors at zero instead of failing the
      // constructor; the inverse itself is only stored when it succeeds.
      transform = at.createInverse ();
      transform.deltaTransform (pt1, pt1);
      transform.deltaTransform (pt2, pt2);
    } catch (NoninvertibleTransformException nte) {
      pt1.setLocation (0, 0);
      pt2.setLocation (0, 0);
    }
    // origin of the paint area in device space
    Point2D ptOrigin = at.transform (new Point2D.Float (rcPaint.x, rcPaint.y), null);
    // initialize internal values for optimizations
    x1 = ptOrigin.getX ();
    y1 = ptOrigin.getY ();
    // One pixel is added so the gradient covers the last row and column; a 100x50 area gives width
    // 101 and height 51.
    width = (int) rcPaint.getWidth () + 1;
    height = (int) rcPaint.getHeight () + 1;
    // determine if the gradient is a cyclic or concentric gradient
    cyclic = false;
    concentric = false;
    // Cyclic types use a gradient table running there and back, so their renderers index modulo
    // 512 instead of 256.
    switch (type) {
      case ICPaintGradientExt.VERTICALCENTER:
      case ICPaintGradientExt.HORIZONTALCENTER:
      case ICPaintGradientExt.UPCENTER:
      case ICPaintGradientExt.DOWNCENTER:
        cyclic = true;
        break;
    }
    // Concentric types need the radius and diagonal factors, which getRaster only computes when
    // this flag is set.
    switch (type) {
      case ICPaintGradientExt.CENTERCIRCLE:
      case ICPaintGradientExt.LEFTTOPCIRCLE:
      case ICPaintGradientExt.RIGHTTOPCIRCLE:
        concentric = true;
        break;
    }
    // The AND keeps an alpha bit only if both colors have it, so an opaque color model is picked
    // only when both alphas are 255; for example 0xFF and 0x80 give 0x80 and a translucent model.
    setColorModel ((cFore.getRGB () & cBack.getRGB ()) >> 24 == 255);
    // render color gradient which will be used later for the display
    colors = ICGfxUtil.renderColorGradient (cFore.getRGB (), cBack.getRGB (), cyclic);
  }

  /**Returns a raster describing the reference paint
   * @return the paint raster
   */
  @Override
  public Raster getRaster (int x, int y, int w, int h) {
    // reuse the cached raster when it is large enough
    WritableRaster raster = rasterSave;
    try {
      // The cached raster is reused only when it covers the request in both directions; a larger
      // cached raster is partly filled, and the stride below skips the rest of each row.
      if ((raster == null) || (raster.getWidth () < w) || (raster.getHeight () < h)) { // need new paint raster
        raster = colorModel.createCompatibleWritableRaster (w, h); // for current transparency mode
        rasterSave = raster;
      }
      // get the raster output data buffer
      DataBuffer out = raster.getDataBuffer ();
      // iOut walks the buffer linearly; iAdd is the unused tail of each row, e.g. a 120 wide
      // raster filled 100 wide skips 20 elements per line.
      int iOut = 0, iAdd = 0;
      // need a line separator after next stride ?
      if (w < raster.getWidth ())
        iAdd = raster.getWidth () - w;
      // calculate some values, which are constant for paint rendering
      centerX = width / 2.0;
      centerY = height / 2.0;
      // txOrg and tyOrg are the tile offset relative to the paint origin, so neighbouring tiles
      // continue the same gradient.
      txOrg = (int) (x - x1);
      tyOrg = (int) (y - y1);
      // factors which will help renderers to perform faster
      factorW = (double) (colors.length - 1) / width;
      factorH = (double) (colors.length - 1) / height;
      factorWCnt = (double) (colors.length - 1) / centerX;
      factorHCnt = (double) (colors.length - 1) / centerY;
      factorWH = (double) (colors.length - 1) / (width + height);
      if (concentric) {
        // ICVector2D.getAmount on two equal sides scales the factor by the diagonal, so the far
        // corner of the area lands near the last table entry.
        factorWRad = (double) (colors.length - 1) / ICVector2D.getAmount (centerX, centerX);
        factorHRad = (double) (colors.length - 1) / ICVector2D.getAmount (centerY, centerY);
        factorWDia = (double) (colors.length - 1) / ICVector2D.getAmount (width, width);
        factorHDia = (double) (colors.length - 1) / ICVector2D.getAmount (height, height);
      }
      // depending on the paint type, renderer will be chosen so as to fill the output
      switch (type) {
        // A type with no case here leaves the raster with whatever it held before.
        case ICPaintGradientExt.RIGHTLEFT:       fillRightLeft (out, iOut, iAdd, w, h);       break;
        case ICPaintGradientExt.VERTICALCENTER:  fillVerticalCenter (out, iOut, iAdd, w, h);  break;
        case ICPaintGradientExt.TOPBOTTOM:       fillTopBottom (out, iOut, iAdd, w, h);       break;
        case ICPaintGradientExt.HORIZONTALCENTER:fillHorizontalCenter (out, iOut, iAdd, w, h);break;
        case ICPaintGradientExt.UP:              fillUp (out, iOut, iAdd, w, h);              break;
        case ICPaintGradientExt.UPCENTER:        fillUpCenter (out, iOut, iAdd, w, h);        break;
        case ICPaintGradientExt.DOWN:            fillDown (out, iOut, iAdd, w, h);            break;
        case ICPaintGradientExt.DOWNCENTER:      fillDownCenter (out, iOut, iAdd, w, h);      break;
        case ICPaintGradientExt.LEFTBOTTOM:      fillLeftBottom (out, iOut, iAdd, w, h);      break;
        case ICPaintGradientExt.RIGHTBOTTOM:     fillRightBottom (out, iOut, iAdd, w, h);     break;
        case ICPaintGradientExt.LEFTTOP:         fillLeftTop (out, iOut, iAdd, w, h);         break;
        case ICPaintGradientExt.RIGHTTOP:        fillRightTop (out, iOut, iAdd, w, h);        break;
        case ICPaintGradientExt.CENTERSQUARED:   fillCenterSquared (out, iOut, iAdd, w, h);   break;
        case ICPaintGradientExt.CENTERCIRCLE:    fillCenterCircle (out, iOut, iAdd, w, h);    break;
        case ICPaintGradientExt.LEFTTOPCIRCLE:   fillLeftTopCircle (out, iOut, iAdd, w, h);   break;
        case ICPaintGradientExt.RIGHTTOPCIRCLE:  fillRightTopCircle (out, iOut, iAdd, w, h);   break;
      }
    } catch (Exception | Error ex) { // rendering errors are ignored, the raster is returned as is
    }
    // After a failure the raster may be partly filled or hold data from an earlier request.
    return raster;
  }

  /**Fills an horizontal gradient
   * @param out  output data buffer
   * @param iOut  index in the output buffer
   * @param iAdd  end-of-line separator
   * @param w  paint area width
   * @param h  paint area height
   */
  protected void fillRightLeft (DataBuffer out, int iOut, int iAdd, int w, int h) {
    // process each line of the paint area
    for (int y = 0; y < h; iOut+=iAdd, y++)
      // compute each pixel of the line
      for (int x = 0, val; x < w; x++) {
        // Offsets left of the origin give values above 255; the modulo repeats the gradient
        // instead of overrunning the table.
        val = 255 - (int) ((txOrg + x) * factorW);
        // wrap negative values into the color range
        while (val < 0)
          val += 256;
        out.setElem (iOut++, colors[val % 256]);
      }
  }

  /**Fills a cyclic horizontal gradient
   * @param out  output data buffer
   * @param iOut  index in the output buffer
   * @param iAdd  end-of-line separator
   * @param w  paint area width
   * @param h  paint area height
   */
  protected void fillVerticalCenter (DataBuffer out, int iOut, int iAdd, int w, int h) {
    // process each line of the paint area
    for (int y = 0; y < h; iOut+=iAdd, y++)
      // compute each pixel of the line
      for (int x = 0, val; x < w; x++) {
        // Starting at 255, the middle of a 512 entry cyclic table, lets the gradient run outward
        // in both directions.
        val = 255 + (int) ((txOrg + x) * factorW);
        // wrap negative values into the color range
        while (val < 0)
          val += 512;
        out.setElem (iOut++, colors[val % 512]);
      }
  }

  /**Fills a vertical gradient
   * @param out  output data buffer
   * @param iOut  index in the output buffer
   * @param iAdd  end-of-line separator
   * @param w  paint area width
   * @param h  paint area height
   */
  protected void fillTopBottom (DataBuffer out, int iOut, int iAdd, int w, int h) {
    // process each line of the paint area
    for (int y = 0; y < h; iOut+=iAdd, y++)
      // compute each pixel of the line
      for (int x = w-1, val; x >= 0; x--) {
        // The x loop only counts pixels; every pixel of a row gets the same value.
        val = 255 - (int) ((tyOrg + y) * factorH);
        // wrap negative values into the color range
        while (val < 0)
          val += 256;
        out.setElem (iOut++, colors[val % 256]);
      }
  }

  /**Fills a cyclic vertical gradient
   * @param out  output data buffer
   * @param iOut  index in the output buffer
   * @param iAdd  end-of-line separator
   * @param w  paint area width
   * @param h  paint area height
   */
  protected void fillHorizontalCenter (DataBuffer out, int iOut, int iAdd, int w, int h) {
    // process each line of the paint area
    for (int y = 0; y < h; iOut+=iAdd, y++)
      // compute each pixel of the line
      for (int x = w-1, val; x >= 0; x--) {
        val = 255 + (int) ((tyOrg + y) * factorH);
        // wrap negative values into the color range
        while (val < 0)
          val += 512;
        out.setElem (iOut++, colors[val % 512]);
      }
  }

  /**Fills a diagonal gradient
   * @param out  output data buffer
   * @param iOut  index in the output buffer
   * @param iAdd  end-of-line separator
   * @param w  paint area width
   * @param h  paint area height
   */
  protected void fillUp (DataBuffer out, int iOut, int iAdd, int w, int h) {
    // process each line of the paint area
    for (int y = 0; y < h; iOut+=iAdd, y++)
      // compute each pixel of the line
      for (int x = w-1, val; x >= 0; x--) {
        // The distance runs from the right edge of the tile plus the row, so the value falls along
        // the anti-diagonal.
        val = 255 - (int) (((w - 1 - x + txOrg) + (tyOrg + y)) * factorWH);
        // wrap negative values into the color range
        while (val < 0)
          val += 256;
        out.setElem (iOut++, colors[val % 256]);
      }
  }

  /**Fills a cyclic diagonal gradient
   * @param out  output data buffer
   * @param iOut  index in the output buffer
   * @param iAdd  end-of-line separator
   * @param w  paint area width
   * @param h  paint area height
   */
  protected void fillUpCenter (DataBuffer out, int iOut, int iAdd, int w, int h) {
    // process each line of the paint area
    for (int y = 0; y < h; iOut+=iAdd, y++)
      // compute each pixel of the line
      for (int x = w-1, val; x >= 0; x--) {
        val = 255 + (int) (((w - 1 - x + txOrg) + (tyOrg + y)) * factorWH);
        // wrap negative values into the color range
        while (val < 0)
          val += 512;
        out.setElem (iOut++, colors[val % 512]);
      }
  }

  /**Fills a diagonal gradient
   * @param out  output data buffer
   * @param iOut  index in the output buffer
   * @param iAdd  end-of-line separator
   * @param w  paint area width
   * @param h  paint area height
   */
  protected void fillDown (DataBuffer out, int iOut, int iAdd, int w, int h) {
    // process each line of the paint area
    for (int y = 0; y < h; iOut+=iAdd, y++)
      // compute each pixel of the line
      for (int x = 0, val; x < w; x++) {
        // Measuring rows from the bottom of the gradient rect turns the diagonal the other way
        // from fillUp.
        val = 255 - (int) ((txOrg + x + (height - tyOrg - y)) * factorWH);
        // wrap negative values into the color range
        while (val < 0)
          val += 256;
        out.setElem (iOut++, colors[val % 256]);
      }
  }

  /**Fills a cyclic diagonal gradient
   * @param out  output data buffer
   * @param iOut  index in the output buffer
   * @param iAdd  end-of-line separator
   * @param w  paint area width
   * @param h  paint area height
   */
  protected void fillDownCenter (DataBuffer out, int iOut, int iAdd, int w, int h) {
    // process each line of the paint area
    for (int y = 0; y < h; iOut+=iAdd, y++)
      // compute each pixel of the line
      for (int x = 0, val; x < w; x++) {
        val = 255 + (int) ((txOrg + x + (height - tyOrg - y)) * factorWH);
        // wrap negative values into the color range
        while (val < 0)
          val += 512;
        out.setElem (iOut++, colors[val % 512]);
      }
  }

  /**Fills the paint with a horizontal or vertical gradient, depending on the side
   * of the gradient rectangle diagonal the pixel lies on
   */
  protected void fillLeftBottom (DataBuffer out, int iOut, int iAdd, int w, int h) {
    // process each line of the paint area
    for (int y = 0; y < h; iOut+=iAdd, y++)
      // compute each pixel of the line
      for (int x = 0, val; x < w; x++) {
        // according to these, we might have vertical or horizontal colors
        if (tyOrg + y > height - (txOrg + x) * height / width)
          val = (int) ((txOrg + x) * factorW);
        else
          // otherwise horizontal color gradient
          val = (int) ((height - 1 - tyOrg - y) * factorH);
        // wrap negative values into the color range
        while (val < 0)
          val += 256;
        // The branch test compares the row with the rect diagonal scaled by height / width in
        // integer arithmetic, so the split line steps in whole pixels.
        out.setElem (iOut++, colors[val % 256]);
      }
  }

  /**Fills the paint with a horizontal or vertical gradient, depending on the side
   * of the gradient rectangle diagonal the pixel lies on
   */
  protected void fillRightBottom (DataBuffer out, int iOut, int iAdd, int w, int h) {
    // process each line of the paint area
    for (int y = 0; y < h; iOut+=iAdd, y++)
      // compute each pixel of the line
      for (int x = 0, val; x < w; x++) {
        // according to these, we might have vertical or horizontal colors
        if (tyOrg + y > height - (width - txOrg - x) * height / width)
          val = 255 - (int) ((txOrg + x) * factorW);
        else
          // otherwise horizontal color gradient
          val = 255 - (int) ((tyOrg + y) * factorH);
        // wrap negative values into the color range
        while (val < 0)
          val += 256;
        out.setElem (iOut++, colors[val % 256]);
      }
  }

  /**Fills the paint with a horizontal or vertical gradient, depending on the side
   * of the gradient rectangle diagonal the pixel lies on
   */
  protected void fillLeftTop (DataBuffer out, int iOut, int iAdd, int w, int h) {
    // process each line of the paint area
    for (int y = 0; y < h; iOut+=iAdd, y++)
      // compute each pixel of the line
      for (int x = 0, val; x < w; x++) {
        // according to these, we might have vertical or horizontal colors
        if (tyOrg + y < height - (width - txOrg - x) * height / width)
          val = 255 - (int) ((width - 1 - txOrg - x) * factorW);
        else
          // otherwise horizontal color gradient
          val = 255 - (int) ((height - 1 - tyOrg - y) * factorH);
        // wrap negative values into the color range
        while (val < 0)
          val += 256;
        out.setElem (iOut++, colors[val % 256]);
      }
  }

  /**Fills the paint with a horizontal or vertical gradient, depending on the side
   * of the gradient rectangle diagonal the pixel lies on
   */
  protected void fillRightTop (DataBuffer out, int iOut, int iAdd, int w, int h) {
    // process each line of the paint area
    for (int y = 0; y < h; iOut+=iAdd, y++)
      // compute each pixel of the line
      for (int x = 0, val; x < w; x++) {
        // according to these, we might have vertical or horizontal colors
        if (tyOrg + y < height - (txOrg + x) * height / width)
          val = 255 - (int) ((txOrg + x) * factorW);
        else
          // otherwise horizontal color gradient
          val = 255 - (int) ((height - tyOrg - y) * factorH);
        // wrap negative values into the color range
        while (val < 0)
          val += 256;
        out.setElem (iOut++, colors[val % 256]);
      }
  }

  /**Fills the paint with a gradient from the center of the gradient rectangle
   * towards its four sides, split along both diagonals
   */
  protected void fillCenterSquared (DataBuffer out, int iOut, int iAdd, int w, int h) {
    // process each line of the paint area
    for (int y = 0; y < h; iOut+=iAdd, y++)
      // compute each pixel of the line
      for (int x = 0, val; x < w; x++) {
        // according to these, we might have vertical or horizontal colors
        // upper part of the square ?
        if ((tyOrg + y < height - (txOrg + x) * height / width) && (tyOrg + y < height - (width - txOrg - x) * height / width)) {
          // yes, it is the top of the square
          val = 255 - (int) ((tyOrg + y) * factorHCnt);
        } else if ((tyOrg + y < height - (txOrg + x) * height / width) && (tyOrg + y >= height - (width - txOrg - x) * height / width)) {
          // yes, it is the right of the square
          val = 255 - (int) ((txOrg + x) * factorWCnt);
        } else if ((tyOrg + y >= height - (txOrg + x) * height / width) && (tyOrg + y < height - (width - txOrg - x) * height / width)) {
          // yes, it is the left part of the square
          val = 255 - (int) ((width - 1 - txOrg - x) * factorWCnt);
        } else {
          // otherwise bottom part of the square
          val = 255 - (int) ((height - 1 - tyOrg - y) * factorHCnt);
        }
        // wrap negative values into the color range
        while (val < 0)
          val += 256;
        // Each of the four triangles measures distance from its own side against the half size
        // factors, so all reach the end of the table at the center.
        out.setElem (iOut++, colors[val % 256]);
      }
  }

  /**Fills the paint with concentric rings around the center of the gradient rectangle
   */
  protected void fillCenterCircle (DataBuffer out, int iOut, int iAdd, int w, int h) {
    // process each line of the paint area
    for (int y = 0, val; y < h; iOut+=iAdd, y++)
      // compute each pixel of the line
      for (int x = 0; x < w; x++) {
        // render circle
        val = (int) ICVector2D.getAmount ((centerX - (txOrg + x)) * factorWRad, (centerY - (tyOrg + y)) * factorHRad);
        // wrap negative values into the color range
        while (val < 0)
          val += 256;
        // getAmount is a distance, so val is never negative here and the wrap loop does not run.
        out.setElem (iOut++, colors[val % 256]);
      }
  }

  /**Fills the paint with concentric rings around the left top corner of the gradient rectangle
   */
  protected void fillLeftTopCircle (DataBuffer out, int iOut, int iAdd, int w, int h) {
    // process each line of the paint area
    for (int y = 0, val; y < h; iOut+=iAdd, y++)
      // compute each pixel of the line
      for (int x = 0; x < w; x++) {
        // render circle
        val = (int) ICVector2D.getAmount ((txOrg + x) * factorWDia, (tyOrg + y) * factorHDia);
        // wrap negative values into the color range
        while (val < 0)
          val += 256;
        out.setElem (iOut++, colors[val % 256]);
      }
  }

  /**Fills the paint with concentric rings around the right top corner of the gradient rectangle
   */
  protected void fillRightTopCircle (DataBuffer out, int iOut, int iAdd, int w, int h) {
    // process each line of the paint area
    for (int y = 0, val; y < h; iOut+=iAdd, y++)
      // compute each pixel of the line
      for (int x = 0; x < w; x++) {
        // render circle
        val = (int) ICVector2D.getAmount ((width - txOrg - x) * factorWDia, (tyOrg + y) * factorHDia);
        // wrap negative values into the color range
        while (val < 0)
          val += 256;
        // Distance is taken from the right edge of the gradient rect, so the rings center on the
        // right top corner.
        out.setElem (iOut++, colors[val % 256]);
      }
  }
}
