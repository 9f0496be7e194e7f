package com.briviVex.graphics;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Renderer filling an area with a single color.
 */
public class ICPaintSolid extends ICRenderer {

  /**Constructs the renderer with specified color
   * @param c  reference color
   */
  public ICPaintSolid (Color c) {
    // Transparency 0 selects the plain fill path in paint.
    this (c, 0);
  }

  /**Constructs the renderer with specified color
   * @param c  reference color
   * @param transparency transparency mode for the paint
   */
  public ICPaintSolid (Color c, int transparency) {
    super (c, transparency);
  }

  /**Performs the paint in the given rectangle with all the rendering settings
   * @param g  graphics used for the paint filling operation
   * @param x left bound of the paint rectangle
   * @param y top bound of the paint rectangle
   * @param width  of the rectangle
   * @param height  of the rectangle
   */
  @Override
  public void paint (Graphics g, int x, int y, int width, int height) {
    // quick fill if transparency disabled
    if (transparency == 0) {
      // With transparency 0 the color is drawn directly through Graphics, skipping the base
      // renderer.
      g.setColor (color);
      g.fillRect (x, y, width, height);
    } else {
      super.paint (g, x, y, width, height);
    }
  }

  /**Performs the paint in the given polygonal with all the rendering settings
   * @param g  graphics for the running of the painting
   * @param xPoints vector holding x coordinates of the points
   * @param yPoints vector holding y coordinates of the points
   * @param offset starting index in the lists
   * @param max maximum number of points to use in the lists
   * @param dx horizontal shift to be applied to the rendered paint objects (shifting mode)
   * @param dy vertical shift to be applied to the rendered paint objects (shifting mode)
   */
  @Override
  public void paint (Graphics g, int[] xPoints, int[] yPoints, int offset, int max, int dx, int dy) {
    // quick fill if transparency disabled
    if (transparency == 0) {
      g.setColor (color);
      // This path uses every point of the arrays and ignores offset, max, dx and dy, which only
      // the base renderer applies.
      g.fillPolygon (xPoints, yPoints, Math.min (xPoints.length, yPoints.length));
    } else {
      super.paint (g, xPoints, yPoints, offset, max, dx, dy);
    }
  }
}
