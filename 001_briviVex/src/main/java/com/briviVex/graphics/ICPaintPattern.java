package com.briviVex.graphics;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Renderer filling an area with a two color pattern.
 */
public class ICPaintPattern extends ICRenderer {

  /**pattern object to render*/
  protected ICPattern pattern;

  /**color reference to use for pattern rendering*/
  protected Color colorFore;

  /**color reference to use for pattern rendering*/
  protected Color colorBack;

  /**Constructs the renderer with specified colors
   * @param pattern reference pattern
   * @param cFore  pattern color reference
   * @param cBack  background color reference
   */
  public ICPaintPattern (ICPattern pattern, Color cFore, Color cBack) {
    // Transparency 0 is the default mode passed to the base renderer.
    this (pattern, cFore, cBack, 0);
  }

  /**Constructs the renderer with specified colors
   * @param pattern reference pattern
   * @param cFore  pattern color reference
   * @param cBack  background color reference
   * @param transparency transparency mode
   */
  public ICPaintPattern (ICPattern pattern, Color cFore, Color cBack, int transparency) {
    super (transparency);
    this.pattern = pattern;
    this.colorFore = cFore;
    this.colorBack = cBack;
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
    // A missing pattern paints nothing rather than failing.
    if (pattern == null)
      return;
    // pattern is empty, nothing to paint
    if ((pattern.getType () == -1) ||
        (pattern.patternRaster.getWidth () <= 0) ||
        (pattern.patternRaster.getHeight () <= 0)) {
      return;
    }
    // The pattern's two color slots are overwritten on each paint, so a pattern shared between
    // renderers takes the colors of whichever painted last; index 0 is background, index 1
    // foreground.
    pattern.patternRaster.colors[0] = colorBack.getRGB ();
    pattern.patternRaster.colors[1] = colorFore.getRGB ();
    super.paint (g, x, y, width, height);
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
    if (pattern == null)
      return;
    // pattern is empty, nothing to paint
    if ((pattern.getType () == -1) ||
        (pattern.patternRaster.getWidth () <= 0) ||
        (pattern.patternRaster.getHeight () <= 0)) {
      return;
    }
    pattern.patternRaster.colors[0] = colorBack.getRGB ();
    pattern.patternRaster.colors[1] = colorFore.getRGB ();
    super.paint (g, xPoints, yPoints, offset, max, dx, dy);
  }

  /**Renders one row of the pattern, leaving masked pixels transparent
   */
  @Override
  protected void renderRow (int py, int w, int idx, int[] colors) {
    int wp = pattern.patternRaster.getWidth ();
    int hp = pattern.patternRaster.getHeight ();
    for (int px = w - 1; px >= 0; px--) {
      // Where a mask exists and its index is 0 the pixel gets value 0, which is fully transparent.
      if ((rasterMask != null) && (rasterMask.getIndex (px, py) == 0)) {
        colors[px] = 0x0000;
      } else {
        // The pattern repeats over the row via the modulo, and its own alpha is replaced by this
        // renderer's alpha.
        colors[px] = alpha | (pattern.patternRaster.get (px % wp, py % hp) & 0xffffff);
      }
    }
  }
}
