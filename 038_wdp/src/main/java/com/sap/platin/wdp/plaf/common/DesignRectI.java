package com.sap.platin.wdp.plaf.common;

import com.sap.platin.wdp.api.Standard.CellBackgroundDesign;
import com.sap.platin.wdp.api.Standard.LayoutCellSeparator;

import java.awt.Rectangle;

/**
 * Interface definition for all Rectangles, which are saved together with
 * their corresponding design to be used by the BackgroundPainter
 */
public interface DesignRectI {
  /**
   * Getter method for Rectangle
   */
  public Rectangle getRectangle();

  /**
   * Getter method for CellBackgroundDesign
   */
  public CellBackgroundDesign getBackGroundDesign();

  /**
   * Getter method for GutterDesign
   */
  public LayoutCellSeparator getGutterDesign();

  /**
   * Interface fields are implicitly public static final. This gives a shorthand for the design
   * that BackgroundPainter skips.
   */
  public CellBackgroundDesign TRANSPARENT = CellBackgroundDesign.TRANSPARENT;
}
