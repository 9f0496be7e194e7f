package com.sap.platin.wdp.layout;

import com.sap.platin.wdp.api.Standard.CellBackgroundDesign;
import com.sap.platin.wdp.api.Standard.LayoutCellSeparator;
import com.sap.platin.wdp.plaf.common.DesignRectI;

import java.awt.Rectangle;

/**
 * CellLayout object during design time.
 * This is a helper class which provides access to all the data necesary for
 * painting this design cell.
 * 
 */
public class WdpCellDesign implements DesignRectI {

   /** the rectangle (x,y,width,height in absolute coordinates) */
   private Rectangle mRect = null;

   /** the layout object related to the rectangle */
   private CellBackgroundDesign mDesign = null;

   /**
    * Creates the object
    * 
    * @param rect
    *           its rectangle
    * @param design
    *           the layout object
    */
   public WdpCellDesign(Rectangle rect, CellBackgroundDesign design) {
      // The rectangle is stored by reference, so later changes by the caller show up in
      // getRectangle.
      super();
      mRect = rect;
      mDesign = design;
   }

   /**
    * returns the rectangle of the cellDesign in absolute coordinates
    */
   public Rectangle getRectangle() {
      return mRect;
   }

   public CellBackgroundDesign getBackGroundDesign() {
      return mDesign;
   }

   /**
    * Part of DesignRectI; this cell design only paints a background, so callers must handle a null
    * gutter.
    */
   public LayoutCellSeparator getGutterDesign() {
      // no gutter design is provided
      return null;
   }

   /**
    * for debugging the object
    * 
    * @return A string representation of this object.
    */
   public String toString() {
      // Null design or rectangle prints as "null".
      return "Design: " + mDesign + ", rect: " + mRect;
   }

}
