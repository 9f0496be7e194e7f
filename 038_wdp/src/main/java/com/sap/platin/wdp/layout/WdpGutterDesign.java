/*
 * Describes a vertical gutter as a rectangle plus a separator design and reports it through
 * DesignRectI with no background design. The width comes from getVGutterPixels, which maps each
 * separator to a pixel width read from ResManager resources. Callers read the width with getWidth,
 * then place the gutter with setBounds.
 */
package com.sap.platin.wdp.layout;

import com.sap.plaf.ResManager;
import com.sap.platin.wdp.api.Standard.CellBackgroundDesign;
import com.sap.platin.wdp.api.Standard.LayoutCellSeparator;
import com.sap.platin.wdp.plaf.common.DesignRectI;

import java.awt.Rectangle;

/**
 * Used to implement a gutter for the MatrixLayout.
 * 
 */
public class WdpGutterDesign implements DesignRectI {

  /**
   * Read once at class initialization; a separator with a rule gets the same width as the one
   * without.
   */
  public static final int kVGutterMedium = ResManager.getInt(null, "Ur.LayoutGutter.narrowPadding");
  public static final int kVGutterLarge = ResManager.getInt(null, "Ur.LayoutGutter.widePadding");
  public static final int kVGutterXLarge = ResManager.getInt(null, "Ur.LayoutGutter.xlPadding");

  private Rectangle mRect = null;
  private LayoutCellSeparator mDesign = null;

  public WdpGutterDesign(Rectangle rect, LayoutCellSeparator design) {
    mRect = rect;
    mDesign = design;
  }

  public WdpGutterDesign(LayoutCellSeparator design) {
    // Width comes from the separator; x, y and height stay 0 until setBounds.
    this(new Rectangle(0, 0, getVGutterPixels(design), 0), design);
  }

  public int getWidth() {
    return mRect.width;
  }

  /**
   * Width is left unchanged, so the width fixed at construction survives repositioning.
   */
  public void setBounds(int left, int top, int height) {
    mRect.x = left;
    mRect.y = top;
    mRect.height = height;
  }

  // Begin of DesignRectI interface --> always a gutter:
  public CellBackgroundDesign getBackGroundDesign() {
    // A gutter has no background, so this is always null.
    return null;
  }

  public LayoutCellSeparator getGutterDesign() {
    return mDesign;
  }

  public Rectangle getRectangle() {
    return mRect;
  }

  // End of DesignRectI interface

  public String toString() {
    return "Design: " + mDesign + ", rect: " + mRect;
  }

  // Static utils to get a delta for a LayoutCellSeparator design:
  public static final int getVGutterPixels(LayoutCellSeparator vGutter) {
    // A null separator, or any value not listed in the switch, gives 0; for example, LARGEWITHRULE
    // gives kVGutterLarge.
    int retVal = 0;
    if (vGutter != null) {
      switch (vGutter.intValue()) {
      case LayoutCellSeparator.MEDIUM_VALUE:
      case LayoutCellSeparator.MEDIUMWITHRULE_VALUE:
        retVal = kVGutterMedium;
        break;
      case LayoutCellSeparator.LARGE_VALUE:
      case LayoutCellSeparator.LARGEWITHRULE_VALUE:
        retVal = kVGutterLarge;
        break;
      case LayoutCellSeparator.XLARGE_VALUE:
      case LayoutCellSeparator.XLARGEWITHRULE_VALUE:
        retVal = kVGutterXLarge;
        break;
      }
    }
    return retVal;
  }
}
