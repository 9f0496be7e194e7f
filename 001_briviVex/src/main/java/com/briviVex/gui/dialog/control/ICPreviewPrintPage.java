/*
 * Draws a scaled miniature of a print page layout: the page sheet, its margin, header and footer
 * lines, and a sample image placed by the page's horizontal and vertical alignment. The page
 * extent, in portrait or landscape order, is fitted into the component. The factor returned by
 * that fitting is applied to every offset of the ICPrintPage, so all lines share the page's scale.
 * Nothing is painted until set supplies a page, and set itself does not repaint.
 */
package com.briviVex.gui.dialog.control;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGfxUtil;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.gui.print.ICPrintPage;
import com.briviVex.util.ICSystemEnvironment;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageProducer;
import java.io.IOException;
import java.net.URL;

import javax.swing.JPanel;

public class ICPreviewPrintPage extends JPanel
{
  protected ICSystemEnvironment envSys;
  protected ICGfxEnvironment envGfx;
  protected ICPrintPage printPage;
  /**
   * Shared by all instances. loadImage returns the existing image when one is already loaded, so
   * the resource is read only by a constructor that finds it null.
   */
  private static Image imgSample;

  //==========================================================================
  //  L i f e c y c l e
  //==========================================================================

  public ICPreviewPrintPage(ICSystemEnvironment _envSys) {
    envSys = _envSys;
    envGfx = (ICGfxEnvironment)_envSys.createGfxEnvironment(new Object[] { new Integer(2) });
    imgSample = loadImage(imgSample, "PrintSample.gif");
    setOpaque(false);
  }

  //==========================================================================
  //  B e a n   A c c e s s o r s ,   L o c a l
  //==========================================================================

  public Dimension getPreferredSize() {
    return new Dimension(120, 120);
  }

  public void set(ICPrintPage _pp) {
    printPage = _pp;
  }

  //==========================================================================
  //  P a i n t
  //==========================================================================

  public void paintComponent(Graphics _g) {
    if (printPage == null)
      return;

    Dimension dState = getSize();
    // One pixel is taken off each size so the right and bottom edges of the page fall inside the
    // component.
    dState.width--;
    dState.height--;

    ICGraphics g = envGfx.createGraphics(_g);
    Dimension dPage = g.toLog(dState);
    // Arguments run top, left, bottom, right, so the sheet spans the whole shrunk component in
    // logical units.
    ICInsets insPage = new ICInsets(0, 0, dPage.height, dPage.width);

    // orientation: 0 = portrait, 1 = landscape
    double f = 1.0;
    // For landscape, the extent's width and height are swapped before fitting. Any other
    // orientation value leaves f at 1.0, so the offsets are drawn unscaled.
    switch (printPage.orientation) {
      case 0:
        f = ICGfxUtil.scaleInsets(insPage, printPage.extPage.cx, printPage.extPage.cy);
        break;
      case 1:
        f = ICGfxUtil.scaleInsets(insPage, printPage.extPage.cy, printPage.extPage.cx);
        break;
    }

    g.use(ICGraphics.STROKE_DEFAULT, ICGraphics.PAINT_DEFAULT);
    g.fillRect(insPage);

    // Each offset is scaled and rounded; for example, a top offset of 100 with f of 0.05 becomes
    // 5.
    int offPrinter = (int)Math.round((double)printPage.offPrinter * f);
    int offLeft = (int)Math.round((double)printPage.offLeft * f);
    int offRight = (int)Math.round((double)printPage.offRight * f);
    int offTop = (int)Math.round((double)printPage.offTop * f);
    int offBottom = (int)Math.round((double)printPage.offBottom * f);
    int offHeader = (int)Math.round((double)printPage.offHeader * f);
    int offFooter = (int)Math.round((double)printPage.offFooter * f);

    ICInsets insMargins = new ICInsets(insPage.top+offTop,
                                       insPage.left+offLeft,
                                       insPage.bottom-offBottom,
                                       insPage.right-offRight);

    g.use(ICPrintPage.STROKE_LINES);
    // Margin lines run across the full sheet. The header line sits offHeader below the sheet's top
    // and the footer line offFooter above its bottom.
    g.drawLine(insMargins.left, insPage.top, insMargins.left, insPage.bottom);
    g.drawLine(insMargins.right, insPage.top, insMargins.right, insPage.bottom);
    g.drawLine(insPage.left, insMargins.top, insPage.right, insMargins.top);
    g.drawLine(insPage.left, insMargins.bottom, insPage.right, insMargins.bottom);
    g.drawLine(insPage.left, insPage.top+offHeader, insPage.right, insPage.top+offHeader);
    g.drawLine(insPage.left, insPage.bottom-offFooter, insPage.right, insPage.bottom-offFooter);

    int cxMargins = insMargins.getCenterX();
    int cyMargins = insMargins.getCenterY();
    int cxImg = g.toLog(imgSample.getWidth(this));
    int cyImg = g.toLog(imgSample.getHeight(this));
    int xImg = 0;
    int yImg = 0;
    // horizontal: 0 = left, 1 = right, 4 = center
    switch (printPage.alignH) {
      case 0:
        xImg = insMargins.left;
        break;
      case 1:
        xImg = insMargins.right - cxImg;
        break;
      case 4:
        xImg = cxMargins - (cxImg/2);
        break;
    }
    // vertical: 2 = top, 3 = bottom, 4 = center
    switch (printPage.alignV) {
      case 2:
        yImg = insMargins.top;
        break;
      case 3:
        yImg = insMargins.bottom - cyImg;
        break;
      case 4:
        yImg = cyMargins - (cyImg/2);
        break;
    }

    g.drawImage(imgSample, xImg, yImg, this);
  }

  private Image loadImage(Image _img, String _name) {
    if (_img != null)
      return _img;
    try {
      URL urlImg = getClass().getResource("resource/" + _name);
      return Toolkit.getDefaultToolkit().createImage((ImageProducer)urlImg.getContent());
    } catch (IOException exc) {
      return null;
    }
  }
}
