package com.briviVex.graphics;

import com.briviVex.math.ICMatrix3D;
import com.briviVex.text.ICTextUtil;
import com.briviVex.util.ICVectorInt;
import com.briviVex.util.ICVectorObject;
import com.briviVex.util.Range;

import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
** <b>ICRaster</b> encapsulates a two dimensional array of numbers.
** It supports 2 storage schemes, indexed colors, and direct
** colors. Up to 256 indexed colors are supported. Bounds are also
** provided indicating where the drawing area rectangle of the graphical
** ICRaster is located, and its size.
**
** The ICRaster can be flood filled with a color, and has several
** drawing methods: get, set, getR, getG, getB, setR, setG, setB.
** These let the caller access the data in the raster, regardless of
** the storage scheme used by the raster.
**
** The ICRaster implements the ImageProducer interface, to facilitate
** the conversion of a ICRaster to a java Image.
*/

public class ICRaster implements ImageProducer {

   /**
    * Indexed storage packs 32/usedBitCount palette indexes into each int, lowest bits first.
    */
   public static final int INDEXED = 0;

   /**
   ** direct color storage, one 32 bit ARGB value per element
   */
   public static final int ARGB = 10;
   

   /**
   ** Indicates that the blt operation should be &amp; for the A and the
   ** B bitmaps.  i.e. (A &amp; B) -> A
   */
   public static final int A_AND_B = 0;

   protected ICVectorObject consumers = new ICVectorObject();
   protected ICInsets bounds = new ICInsets();

   /**
    * Held on a 0-255 scale, not as a percent.
    */
   protected double transparency = 0;
   protected int[] colors;
   protected int[][] rasterData;
   protected int type = ARGB;
   /**
    * 1, 2, 4 or 8 for indexed storage and 32 for ARGB. It sets the divider and mask of every
    * packed access.
    */
   protected int usedBitCount;

   /**
   ** the current alpha value (based on transparency) for the drawing
   ** into this ICRaster
   */
   protected int alpha = 0xFF << 24; // no transparency

   /**
   ** Creates a raster with the specified characteristics
   ** @param width     number of horizontal elements
   ** @param height    number of vertical elements
   ** @param numColors number of colors in the color map
   */
   public ICRaster(int width, int height, int numColors) {

      // numColors decides storage: 1-256 gives indexed with an all-zero palette, anything else
      // gives ARGB with no palette.
      usedBitCount = getUsedBits(numColors);
      if (usedBitCount < 32) {
         type = INDEXED;
      }
      else {
         type = ARGB;
      }//END if (usedBitCount < 32)

      switch (type) {
      case INDEXED:
         colors = new int[numColors];
         break;
      case ARGB:
         colors = new int[0]; // no color palette
         break;
      }//END switch

      // create the raster
      create(width, height);

   }//END ICRaster

   /**
   ** Creates a raster with a copy of the specified data
   ** @param colors        an array of colors, littleEndian, high byte indicates
   **                      alpha value? (transparency = 255-alpha*100)
   ** @param width         the horizontal size of the image
   ** @param height        the vertical size of the image
   */
   public ICRaster(int width, int height, int[] colors) {

      // The type comes from colors.length alone. The colors are copied only for indexed storage
      // and ignored for ARGB.
      usedBitCount = getUsedBits(colors.length);
      if (usedBitCount < 32) {
         type = INDEXED;
      }
      else {
         type = ARGB;
      }//END if (usedBitCount < 32)

      switch (type) {
      case INDEXED:
         this.colors = new int[colors.length];
         System.arraycopy(colors, 0, this.colors, 0, colors.length);
         break;
      case ARGB:
         this.colors = new int[0];
         break;
      }//END switch

      create(width, height);

   }//END ICRaster(int[])

   /**
   ** Creates a raster with a copy of the specified data
   ** @param width         the horizontal size of the image
   ** @param height        the vertical size of the image
   ** @param rasterPixels  a 2 dimensional array of pixels
   ** @param colors        an array of colors, littleEndian, high byte indicates
   **                      alpha value? (transparency = 255-alpha*100)
   */
   public ICRaster(int width, int height, int[][] rasterPixels, int[] colors) {
      // This constructor sets the bounds but does not call create. Rows are copied as given, each
      // at its own length, so they must already use the packed layout chosen from colors.length.
      bounds.setWidth(width);
      bounds.setHeight(height);

      usedBitCount = getUsedBits(colors.length);
      if (usedBitCount < 32) {
         type = INDEXED;
      }
      else {
         type = ARGB;
      }//END if (usedBitCount < 32)

      switch (type) {
      case INDEXED:
         this.colors = new int[colors.length];
         System.arraycopy(colors, 0, this.colors, 0, colors.length);
         break;
      case ARGB:
         this.colors = new int[0];
         break;
      }//END switch

      // The row count comes from rasterPixels, not from height.
      rasterData = new int[rasterPixels.length][];
      for (int i=rasterPixels.length-1; i>=0; i--) {
         rasterData[i] = new int[rasterPixels[i].length];
         System.arraycopy(rasterPixels[i], 0, rasterData[i], 0, rasterData[i].length);
      }//END for (each row)
   }//END ICRaster(int,int,int[][],int[])

   /**
   ** Creates a raster with the data from the specified ImageProducer
   */
   public ICRaster(ImageProducer imageProd) {
      receive(imageProd);
   }//END ICRaster(ImageProducer)

   /**
   ** Performs a deep copy of the specified ICRaster
   */
   public ICRaster(ICRaster copyMe) {
      // usedBitCount must travel with rasterData, since it defines the packing of every row.
      this.type               = copyMe.type;
      this.usedBitCount              = copyMe.usedBitCount;
      this.alpha = copyMe.alpha;
      this.transparency       = copyMe.transparency;

      // copy the bounds
      this.bounds.set(copyMe.bounds);

      // copy the color map
      colors = new int[copyMe.colors.length];
      System.arraycopy(copyMe.colors, 0, colors, 0, colors.length);

      // copy the raster data
      rasterData = new int[copyMe.rasterData.length][];
      for (int i=rasterData.length-1; i>=0; i--) {
         rasterData[i] = new int[copyMe.rasterData[i].length];
         System.arraycopy(copyMe.rasterData[i], 0, rasterData[i], 0, rasterData[i].length);
      }//END for (each row)

      this.consumers.set(copyMe.consumers);
   }//END ICRaster()


   //
   // properties
   //
   /**
   ** @return the alpha value used for drawing, shifted down from the high byte
   */
   public int getAlpha() {
      // >>> yields 0-255; a signed shift would give -1 for full opacity.
      return alpha >>> 24;
   }//END getAlpha

   /**
   ** @return the current transparency level: 0-100%
   */
   public int getTransparency() {
      // Converts back to a percent and truncates: 127.5*100/255 = 50.
      return (int)(transparency*100.0/255);
   }//END getTransparency

   /**
   ** Sets the transparency level
   ** @param transparency transparency of the drawing: 0-100%
   */
   public void setTransparency(int transparency) {
      // Stored on a 0-255 scale. 50% gives 127.5, so alpha becomes (int)(255-127.5) = 127, i.e.
      // 0x7F000000. 100% gives alpha 0.
      this.transparency = transparency*255.0/100;
      alpha = ((int)(255.0-this.transparency) & 0xFF) << 24;
   }//END setTransparency

   /**
   ** @return the x position of the left side
   */
   public int getLeft() {
      return bounds.left;
   }//END getLeft

   /**
   ** Sets the x position of the left side
   ** @param left new x position of the left side
   */
   public void setLeft(int left) {
      bounds.left = left;
   }//END setLeft

   /**
   ** @return the y position of the top side
   */
   public int getTop() {
      return bounds.top;
   }//END getTop

   /**
   ** Sets the y position of the top side
   ** @param top new y position of the top side
   */
   public void setTop(int top) {
      bounds.top = top;
   }//END setTop

   /**
   ** @return the x position of the right side
   */
   public int getRight() {
      return bounds.right;
   }//END getRight

   /**
   ** Sets the x position of the right side
   ** @param right new x position of the right side
   */
   public void setRight(int right) {
      bounds.right = right;
   }//END setRight

   /**
   ** @return the y position of the bottom side
   */
   public int getBottom() {
      return bounds.bottom;
   }//END getBottom

   /**
   ** Sets the y position of the bottom side
   ** @param bottom new y position of the bottom side
   */
   public void setBottom(int bottom) {
      bounds.bottom = bottom;
   }//END setBottom

   /**
   ** @return the width of the graphic
   */
   public int getWidth() {
      return bounds.getWidth();
   }//END getWidth

   /**
   ** Sets the width of the graphic (the x position of the right
   ** side is the x position of the left side + width)
   ** @param width new width of the graphic
   */
   public void setWidth(int width) {
      // Only the right edge moves. The raster data keeps its size until create is called.
      bounds.right = bounds.left + width;
   }//END setWidth

   /**
   ** @return the height of the graphic
   */
   public int getHeight() {
      return bounds.getHeight();
   }//END getHeight

   /**
   ** Sets the height of the graphic (the y position of the bottom side
   ** is the y position of the top side + height)
   ** @param height new height of the graphic
   */
   public void setHeight(int height) {
      bounds.bottom = bounds.top + height;
   }//END setHeight

   /**
   ** @return the bounds currently being used by this ICRaster
   */
   public ICInsets getBounds() {
      return bounds;
   }//END getBounds

   /**
   ** Sets the new bounds for this ICRaster
   ** @param bounds the new bounds that are to be used (not copied,
   **               assigned directly)
   */
   public void setBounds(ICInsets bounds) {
      // The object is shared, so later changes to it reshape this raster. The raster data is not
      // reallocated.
      this.bounds = bounds;
   }//END setBounds

   /**
   ** Sets the new bounds for this ICRaster
   ** @param bounds the new bounds extracted from the passed bounds, and
   **               assigned to this ICRaster
   */
   public void setBounds(Insets bounds) {
      this.bounds = new ICInsets(bounds);
   }//END setBounds

   /**
   ** Sets the new bounds for this ICRaster
   ** @param bounds the new bounds extracted from the passed bounds, and
   **               assigned to this ICRaster
   */
   public void setBounds(Rectangle bounds) {
      this.bounds = new ICInsets(bounds);
   }//END setBounds


   //
   // public services
   //
   /**
   ** Gets the raster (indexed color) value
   ** @param x the x point to get the color information for
   ** @param y the y point to get the color information for
   ** @return the raster color index at "x, y", or -1 for ARGB rasters
   */
   public int getIndex(int x, int y) {
      if (type == ARGB) return -1;

      // determine the color used for the specified point
      int divider = getDivider();
      int r = x/divider;
      int bitshift = (x%divider)*usedBitCount;
      int mask = getMask(bitshift);
      // >>> keeps the top slot's index non-negative.
      return (rasterData[y][r] & mask) >>> bitshift;
   }//END getIndex

   /**
   ** Directly sets the raster (index) value.
   ** Used when you really know what you're doing :^)
   ** @param x the x point raster value to set
   ** @param y the y point raster value to set
   ** @param index the raster value at "x, y"
   */
   public void setIndex(int x, int y, int index) {
      if (type == ARGB) return; // that means don't do anything

      // determine the color used for the specified point
      int divider = getDivider();
      int r = x/divider;
      int bitshift = (x%divider)*usedBitCount;
      int mask = getMask(bitshift);
      // The index is OR-ed in without masking, so it must fit in usedBitCount bits or the extra
      // bits land in the next slot. ARGB rasters are left untouched.
      rasterData[y][r] = rasterData[y][r] & ~mask | (index << bitshift);
   }//END setIndex

   /**
   ** Gets the ARGB value for the specified coordinates
   ** @param x the x point to get the raster color value
   ** @param y the y point to get the raster color value
   ** @return the ARGB value for the specified coordinates
   */
   public int get(int x, int y) {
      switch (type) {
      case INDEXED:
         int divider = getDivider();
         int r = x/divider;
         int bitShift = (x%divider)*usedBitCount;
         int mask = getMask(bitShift);

         // The stored index must be below colors.length, or the lookup throws
         // ArrayIndexOutOfBoundsException.
         return colors[(rasterData[y][r] & mask) >>> bitShift];
      default:
         return rasterData[y][x];
      }//END switch (type)
   }//END get

   /**
   ** Sets the color at the specified point
   ** @param x the position along the x axis to set
   ** @param y the position along the y axis to set
   ** @param r the red component of the color to set (0-255)
   ** @param g the green component of the color to set (0-255)
   ** @param b the blue component of the color to set (0-255)
   */
   public void set(int x, int y, int r, int g, int b) {
      set(x, y, r<<16 | g<<8 | b);
   }//END set

   /**
   ** Sets the raster value to the ARGB value passed
   ** @param x the x point to get the raster color value
   ** @param y the y point to get the raster color value
   ** @param argb the ARGB value to which to set the raster
   */
   public void set(int x, int y, int argb) {
      switch (type) {
      case INDEXED:
         // A color missing from the palette is stored as index 0. Alpha is ignored in the lookup.
         int index = Math.max(0, indexOf(argb));
         int divider = getDivider();
         int r = x/divider;
         int bitShift = (x%divider)*usedBitCount;
         int mask = getMask(bitShift);

         rasterData[y][r] = rasterData[y][r] & ~mask | (index << bitShift);
         break;
      case ARGB:
         rasterData[y][x] = argb;
         break;
      }//END switch (type)
   }//END set

   /**
   ** @param x the x pixel of the color to return
   ** @param y the y pixel of the color to return
   ** @return the red value at location "x, y"
   */
   public int getR(int x, int y) {
      switch (type) {
      // Indexed rasters report 0 for every component, and setR, setG and setB do nothing on them.
      case INDEXED: return 0; // should throw unsupportedOperationException
      default:      return (rasterData[y][x] & 0x00FF0000) >> 16;
      }//END switch (type)
   }//END getR

   /**
   ** Sets the value of the red component at "x, y" to the value passed
   ** @param x     the x coordinate of the color to set
   ** @param y     the y coordinate of the color to set
   ** @param red   the value to which to set the red component: 0-255
   */
   public void setR(int x, int y, int red) {
      switch (type) {
      case ARGB:
         // Only the red byte changes. red is masked to 8 bits, so larger values cannot reach other
         // channels.
         rasterData[y][x] = rasterData[y][x] & ~0x00FF0000 | (red & 0xFF) << 16;
         break;
      }//END switch (type)
   }//END setR

   /**
   ** @param x the x pixel of the color to return
   ** @param y the y pixel of the color to return
   ** @return the green value at location "x, y"
   */
   public int getG(int x, int y) {
      switch (type) {
      case INDEXED: return 0; // should throw unsupportedOperationException
      default:      return (rasterData[y][x] & 0x0000FF00) >> 8;
      }//END switch (type)
   }//END getG

   /**
   ** Sets the value of the green component at "x, y" to the value passed
   ** @param x     the x coordinate of the color to set
   ** @param y     the y coordinate of the color to set
   ** @param green the value to which to set the green component: 0-255
   */
   public void setG(int x, int y, int green) {
      switch (type) {
      case ARGB:
         rasterData[y][x] = rasterData[y][x] & ~0x0000FF00 | (green & 0xFF) << 8;
         break;
      }//END switch (type)
   }//END setG

   /**
   ** @param x the x pixel of the color to return
   ** @param y the y pixel of the color to return
   ** @return the blue value at location "x, y"
   */
   public int getB(int x, int y) {
      switch (type) {
      case INDEXED: return 0; // should throw unsupportedOperationException
      default:      return (rasterData[y][x] & 0x000000FF);
      }//END switch (type)
   }//END getB

   /**
   ** Sets the value of the blue component at "x, y" to the value passed
   ** @param x    the x coordinate of the color to set
   ** @param y    the y coordinate of the color to set
   ** @param blue the value to which to set the blue component: 0-255
   */
   public void setB(int x, int y, int blue) {
      switch (type) {
      case ARGB:
         rasterData[y][x] = rasterData[y][x] & ~0x000000FF | blue & 0xFF;
         break;
      }//END switch (type)
   }//END setB

   /**
   ** Clears all of the data to zero
   */
   public void clear() {
      for (int i=0; i<rasterData.length; i++) {
         for (int j=0; j<rasterData[i].length; j++) {
            rasterData[i][j] = 0;
         }//END for (each col)
      }//END for (each row)
   }//END clear

   /**
   ** Removes from the drawing the pixels of the specified color
   ** @param r specifies the red value
   ** @param g specifies the green value
   ** @param b specifies the blue value
   */
   public void clearColor(int r, int g, int b) {
      // Components are not masked, so each must be 0-255. The packed color has alpha 0.
      clearColor(r<<16 | g<<8 | b);
   }//END clearColor

   /**
   ** Removes from the drawing the pixels of the specified color
   */
   public void clearColor(int color) {
      // Matches on RGB only. Matching pixels become 0, and indexed rasters are left unchanged.
      color = color & 0x00FFFFFF; // ignore the alpha
      switch (type) {
      case ARGB:
         for (int i=0; i<rasterData.length; i++) {
            for (int j=0; j<rasterData[i].length; j++) {
               if ((rasterData[i][j] & 0x00FFFFFF) == color) {
                  rasterData[i][j] = 0;
               }//END if (color)
            }//END for (each col)
         }//END for (each row)
         break;
      }//END switch (type)
   }//END clearColor

   /**
   ** Removes from the drawing the pixels of all but the
   ** specified color
   ** @param r specifies the red value
   ** @param g specifies the green value
   ** @param b specifies the blue value
   */
   public void clearAllButColor(int r, int g, int b) {
      clearAllButColor(r<<16 | g<<8 | b);
   }//END clearAllButColor

   /**
   ** Removes from the drawing the pixels of all but the
   ** specified color
   ** @param color is the color that will not be cleared
   */
   public void clearAllButColor(int color) {
      // Loops over the bounds rather than the array, indexed [row][col], which relies on ARGB rows
      // holding one int per pixel.
      int width = bounds.getWidth();
      int height = bounds.getHeight();
      color = color & 0x00FFFFFF; // ignore the alpha
      switch (type) {
      case ARGB:
         for (int i=0; i<width; i++) {
            for (int j=0; j<height; j++) {
               if ((rasterData[j][i] & 0x00FFFFFF) != color) {
                  rasterData[j][i] = 0;
               }//END if (color)
            }//END for (each row)
         }//END for (each col)
         break;
      }//END switch (type)
   }//END clearAllButColor

   /**
   ** Fills the raster with the specified color
   ** @param r specifies the red value
   ** @param g specifies the green value
   ** @param b specifies the blue value
   */
   public void fill(int r, int g, int b) {
      fill(r<<16 | g<<8 | b);
   }//END fill

   /**
   ** Fills the raster with the specified color
   ** @param color fills the raster with this color
   */
   public void fill(int color) {
      int fillColor = 0;
      color = color & 0x00FFFFFF; // ignore the alpha
      switch (type) {
      case INDEXED:
         // repeat the color index into every slot of the int
         int m = Math.max(0, indexOf(color));
         // Replicates the index into every slot of an int until it shifts out of the top. With 4
         // bits and index 3 this gives 0x33333333; with 8 bits and index 0xAB it gives 0xABABABAB.
         // Index 0, which includes a color missing from the palette, skips the loop and leaves 0,
         // meaning index 0 in every slot.
         while (m != 0) {
            fillColor |= m;
            m = m << usedBitCount;
         }//END for (each bit set)
         break;
      case ARGB:
         // ARGB fill takes its alpha from the current transparency, not from the argument.
         fillColor = alpha | color;
         break;
      }//END switch (type)

      for (int i=0; i<rasterData.length; i++) {
         for (int j=0; j<rasterData[i].length; j++) {
            rasterData[i][j] = fillColor;
         }//END for (each col)
      }//END for (each row)
   }//END fill

   /**
   ** Gets the raster (indexed color) value for the
   ** specified ARGB value
   ** @param argb a color value consisting of: alpha,red,grn,blue: 8 bits each
   ** @return the index into the color map that refers to the specified argb
   **         value (alpha ignored)
   */
   public int indexOf(int argb) {
      int output = -1;
      // Scans from the end, so with duplicate palette colors the highest index is returned. Only
      // the low 24 bits are compared. -1 means not found.
      for (int i=colors.length-1; i>=0; i--) {
         if ((colors[i] & 0x00FFFFFF) == (argb & 0x00FFFFFF)) {
            output = i;
            break;
         }//END if (found ==)
      }//END for (each color)
      return output;
   }//END indexOf

   /**
   ** Tests to ensure that the raster color set contains
   ** the specified color
   ** @param argb the ARGB value being sought
   ** @return <b>true</b> if the set has the color, <b>false</b> otherwise
   */
   public boolean hasColor(int argb) {
      boolean output = false;
      for (int i=colors.length-1; i>=0; i--) {
         // Unlike indexOf, this compares all 32 bits, so a palette entry with a different alpha
         // does not match.
         if (colors[i] == argb) {
            output = true;
            break;
         }//END if
      }//END for (each color)
      return output;
   }//END hasColor

   /**
   ** Performs a block transfer of the image
   ** @param srcToDest is a source image whose colors will be
   **        transferred to *this image
   ** @param operation the blt operation, e.g. A_AND_B
   */
   public void blt(ICRaster srcToDest, int operation) {
      blt(this, srcToDest, operation);
   }//END blt

   /**
   ** Performs a block transfer of the image
   ** @param destToSrc the image that receives the result
   ** @param srcToDest               is a source image whose colors will be
   **                                transferred to destToSrc
   ** @param operation the blt operation, e.g. A_AND_B
   */
   public static void blt(ICRaster destToSrc, ICRaster srcToDest, int operation) {
      // Only rasters with equal width and height are combined. Otherwise, or for an unknown
      // operation, nothing changes.
      if (destToSrc.bounds.getWidth() == srcToDest.bounds.getWidth() &&
          destToSrc.bounds.getHeight() == srcToDest.bounds.getHeight())
      {
         int width = destToSrc.bounds.getWidth();
         int height = destToSrc.bounds.getHeight();

         switch (operation) {
         case A_AND_B:
            for (int i=0; i<width; i++) {
               for (int j=0; j<height; j++) {
                  // This works through get and set, so an indexed destination stores the AND
                  // result as its palette index, or index 0 when that value is not in the palette.
                  destToSrc.set(i, j, destToSrc.get(i, j) & srcToDest.get(i, j));
               }//END for (every row)
            }//END for (every col)
            break;
         }//END switch

      }//END if (same sizes)
   }//END

   /**
   ** Changes the linear coords to alter aspect ratio, scale, etc.
   ** @param linear the transformation that represent the linear
   **               coordinates to transform
   ** @return the new scaled image
   */
   public ICRaster transform(ICTransform2D linear) {
      // Returns null when the source bounds or the transformed extent are empty.
      if (bounds.getWidth()>0 && bounds.getHeight()>0) {
         //
         // determine the new size
         //
         int[] xCoords = bounds.valuesX();
         int[] yCoords = bounds.valuesY();
         linear.apply(xCoords, yCoords);
         int newWidth = Range.getMinMax(xCoords).getRange();
         int newHeight = Range.getMinMax(yCoords).getRange();
         if (newWidth > 0 && newHeight > 0) {

            //
            // create a drawing for the transformation
            //
            ICRaster output = new ICRaster(newWidth, newHeight, colors);

            //
            // create the point to move, the linear coordinates are specified
            // from the origin, so all of the points, used by the matrix
            // must be relative to the origin, and not in absolute coordinates
            // of the original drawing.
            //
            ICMatrix3D pt = new ICMatrix3D();
            int offsetX = 0;
            int offsetY = 0;
            int xMin = Range.getMin(xCoords);
            int yMin = Range.getMin(yCoords);
            // A negative minimum shifts results toward zero: xMin = -5 gives offsetX = 4. Targets
            // are then clamped to [0, newWidth-1] and [0, newHeight-1].
            if (xMin < 0) offsetX = Math.abs(xMin) - 1;
            if (yMin < 0) offsetY = Math.abs(yMin) - 1;

            //
            // flow through all of the points, one by one, and move them
            // to their respective positions. The linear.apply()
            // method treats the pt param as a point passed by reference,
            // simply modifying its value, the return value is not needed.
            //
            for (int i=0; i<bounds.getWidth(); i++) {
               for (int j=0; j<bounds.getHeight(); j++) {
                  pt.mtx0 = i;
                  pt.mtx1 = j;
                  pt.mtx2 = 1;
                  linear.apply(pt); // modifies the pt matrix
                  // Several source pixels can map to one target, and the later one in this scan
                  // (columns outer, rows inner) wins. Targets no pixel reaches stay 0.
                  output.set(
                        Math.max(0, Math.min(newWidth-1, (int)(pt.mtx0 + offsetX)) ),
                        Math.max(0, Math.min(newHeight-1, (int)(pt.mtx1 + offsetY)) ),
                        get(i, j));
               }//END for (each row)
            }//END for (each col)

            return output;
         }//END if
      }//END if
      return null;
   }//END transform



   /**
   ** This function takes all of the rasterData that is currently direct
   ** (getting its color from ARGB) and turns it into the equivalent
   ** colors, but indexed.
   */
   public void indexDirectRGBs() {
      if (type == INDEXED) return; // that means do nothing

      ICVectorInt v = new ICVectorInt();
      v.setGrowBy(25);
      // Collection stops once 257 distinct values are seen, one past the 256 limit. getUsedBits
      // then returns 32 and the rows are not repacked. Values are compared as whole ints, so
      // pixels that differ only in alpha count as separate colors.
      for (int i=0; i<rasterData.length && v.getSize()<257; i++) {
         for (int j=0; j<rasterData[i].length && v.getSize()<257; j++) {
            if (!v.hasElement(rasterData[i][j])) {
               v.add(rasterData[i][j]);
            }//END if
         }//END for (each col)
      }//END for (each row)
      v.releaseElements();
      // usedBitCount is set before getDivider and getMask are called, because both read it.
      usedBitCount = getUsedBits(v.getSize());
      int newWidth = bounds.getWidth();
      int newHeight = bounds.getHeight();
      int divide = getDivider();
      newWidth = newWidth / divide;
      if (Math.IEEEremainder(bounds.getWidth(), divide) != 0) newWidth++;
      // Repacking happens only when the packed row is shorter than the width in pixels.
      if (newWidth < bounds.getWidth()) {
         for (int i=0; i<rasterData.length; i++) {
            int[] newRow = rasterData[i];
            rasterData[i] = new int[newWidth];
            for (int j=0; j<newRow.length; j++) {
               int r = j/divide;
               int bitshift = (j%divide)*usedBitCount;
               int mask = getMask(bitshift);
               // Each pixel's index is its position in v. So the palette below keeps first-seen
               // order, and every index fits in usedBitCount bits.
               rasterData[i][r] = rasterData[i][r] & ~mask | (v.indexOf(newRow[j]) << bitshift);
            }//END for (each col)
         }//END for (each row)
         // Palette entries keep the alpha bytes the pixels had.
         colors = v.toArray();
         type = INDEXED;
      }//END if
      v.removeAll();
   }//END indexDirectRGBs

   /**
   ** This function takes all of the rasterData that is currently indexed
   ** (getting its color from rasterData) and turns it into ARGB
   */
   public void directIndexedRGBs() {
      if (type == ARGB) return; // that means do nothing

      int divide = getDivider();
      for (int i=0; i<rasterData.length; i++) {
         // get a new set of colors
         int[] newRow = new int[bounds.getWidth()];

         for (int j=0; j<bounds.getWidth(); j++) {
            int r = j/divide;
            int bitshift = (j%divide)*usedBitCount;
            int mask = getMask(bitshift);
            // The current alpha is OR-ed into each palette color, so it can only add alpha bits to
            // what the entry already holds. For example, 0x00FF0000 with alpha 0x7F000000 gives
            // 0x7FFF0000.
            newRow[j] = colors[(rasterData[i][r] & mask) >>> bitshift] | alpha;
         }//END for (each col)

         // store the new colors
         rasterData[i] = newRow;
      }//END for (each row)
      // usedBitCount changes only after the loop because getMask above still needs the packed
      // width.
      usedBitCount = 32;
      type = ARGB;
   }//END directIndexedRGBs

   /**
   ** Transfers to the ImageConsumer the information represented by this ICRaster
   */
   public void send(ImageConsumer consumer) {
      send(consumer, 0, 0);
   }//END send(ImageConsumer)

   /**
   ** Transfers the pixels of this ICRaster to the ImageConsumer, row by row
   ** @param imageConsumer the ImageConsumer that will receive information
   **                      about the raster
   ** @param toLeft        currently unused
   ** @param toTop         currently unused
   */
   public void send(ImageConsumer imageConsumer, int toLeft, int toTop) {
      // create a scan line output
      int width = bounds.getWidth();
      int height = bounds.getHeight();
      int[] row = new int[width];

      // for each row, collect the ARGB values of its elements
      for (int h=0; h<height; h++) {
         // Pixels go out in the default RGB ColorModel, 0xAARRGGBB. An ARGB pixel with alpha 0
         // therefore shows as transparent, and indexed pixels carry their palette entry's alpha.
         switch (type) {
         case INDEXED:
            for (int w=0; w<width; w++) {
               row[w] = get(w, h);
            }//END for (every col)
            break;
         case ARGB:
            System.arraycopy(rasterData[h], 0, row, 0, width);
            break;
         }//END switch (type)

         // set the pixels and information about them
         imageConsumer.setPixels(
            0, h, width, 1,
            ColorModel.getRGBdefault(),
            row, 0, width);
      }//END for (each row)
   }//END send

   public void send(ICRaster destination) {
      send(destination, 0, 0);
   }//END send

   public void send(ICRaster destination, int toLeft, int toTop) {
      destination.bounds.set(bounds);
      // The destination keeps its own type and usedBitCount, and its rows are reallocated to these
      // bounds. Values pass through its set, so an indexed destination stores index 0 for colors
      // outside its palette.
      destination.createRaster();

      int width = bounds.getWidth();
      int height = bounds.getHeight();

      for (int w=0; w<width; w++) {
         for (int h=0; h<height; h++) {
            destination.set(w, h, get(w, h));
         }//END for (every row)
      }//END for (every col)
   }//END send

   /**
   ** import the image represented by the specified ImageProducer into this ICRaster
   */
   public void receive(ImageProducer producer) {
      receive(producer, 0, 0);
   }//END receive

   /**
   ** import the image represented by the specified ImageProducer into this ICRaster
   */
   public void receive(ImageProducer producer, int toLeft, int toTop) {
      ICPixelGrabber pg = new ICPixelGrabber(producer, this);
      pg.grab();
      // Data is packed only when there are at most 256 distinct ARGB values; otherwise it stays
      // direct.
      indexDirectRGBs(); // convert the ARGB into indexed rasterData
   }//END receive

   /**
   ** Adds the specified consumer to the set of consumers
   */
   public void addConsumer(ImageConsumer consumer) {
      consumers.add(consumer);
   }//END addConsumer

   /**
   ** Returns true if the specified consumer is already contained in the
   ** set of consumers for this ICRaster
   */
   public boolean isConsumer(ImageConsumer consumer) {
      boolean found = false;
      for (int i=consumers.getSize()-1; i>=0; i--) {
         // Compared by identity, so an equal but distinct consumer is not found.
         if (consumer == (ImageConsumer)consumers.getAt(i)) {
            found = true;
            break;
         }//END if (testing ==)
      }//END for (each consumer)
      return found;
   }//END isConsumer

   /**
   ** Removes the specified consumer from the set of consumers
   */
   public void removeConsumer(ImageConsumer consumer) {
      consumers.remove(consumer);
   }//END removeConsumer

   /**
   ** Has the ImageProducer begin production, for the specified ImageConsumer
   */
   public void startProduction(ImageConsumer consumer) {
      // These hints match send: whole rows, top to bottom, in one pass and one frame.
      consumer.setHints(ImageConsumer.TOPDOWNLEFTRIGHT |
                        ImageConsumer.COMPLETESCANLINES |
                        ImageConsumer.SINGLEPASS |
                        ImageConsumer.SINGLEFRAME);
      // The consumer is served directly and is not added to consumers.
      consumer.setDimensions(bounds.getWidth(), bounds.getHeight());
      send(consumer);
      consumer.imageComplete(ImageConsumer.STATICIMAGEDONE);
   }//END startProduction

   public void requestTopDownLeftRightResend(ImageConsumer consumer) {
   }//END

   /**
   ** Makes sure that the bounds have a positive width and height
   */
   public void normalizeBounds() {
      bounds.normalize();
   }//END normalizeBounds

   /**
   ** Removes all rasterData, assigns the bounds to the specified
   ** dimension, and creates a clean drawing.
   */
   public void create(int width, int height) {
      // copy the bounds
      bounds.setWidth(width);
      // Bounds must be set before createRaster, which sizes the rows from them. The old pixels are
      // discarded.
      bounds.setHeight(height);

      // create the raster data container
      createRaster();
   }//END create

   public void dispose() {
      // Any later pixel or palette access throws NullPointerException.
      colors = null;
      rasterData = null;
   }//END dispose

   /**
    * Maps a palette size to bits per element: 1-2 colors give 1 bit, 3-4 give 2, 5-16 give 4,
    * 17-256 give 8. Zero, negative or more than 256 colors give 32, which every constructor and
    * fromStream take as direct ARGB storage. For example, 17 colors need 8 bits even though 5
    * would hold them.
    */
   protected int getUsedBits(int numColors) {
      int output = 32; // 32 bit color exists by default, special meaning
      if (numColors > 0 && numColors <= 2) {
         output = 1; // monochrome
      }
      else if (numColors > 0 && numColors <= 4) {
         output = 2; // 4-color
      }
      else if (numColors > 0 && numColors <= 16) {
         output = 4; // common 16-color
      }
      else if (numColors > 0 && numColors <= 256) {
         output = 8; // common 256-color (256 can fit in 8 bits :^))
      }
      return output;
   }//END getUsedBits

   /**
    * Number of elements packed into one int, 32/usedBitCount: 32 for 1 bit, 16 for 2, 8 for 4, 4
    * for 8, and 1 for ARGB. Element x sits in int x/divider, in slot x%divider counted from the
    * low bits.
    */
   protected int getDivider() {
      // determine the array divider & mask, 
      int output = 1; // 1 int = 32 bits, holds 32/N elements of N bits
      if (usedBitCount == 1) {
         output = 32;
      }
      else if (usedBitCount == 2) {
         output = 16;
      }
      else if (usedBitCount <= 4) {
         output = 8;
      }
      else if (usedBitCount <= 8) {
         output = 4;
      }
      return output;
   }//END getDivider
   /**
    * Returns the element mask moved to the given slot. With 4 bits and x = 13 the shift is
    * (13%8)*4 = 20, giving 0x00F00000. Callers read with >>> because the top slot reaches the sign
    * bit.
    */
   protected int getMask(int shiftBits) {
      // determine the array divider & mask, 
      int mask = 0xFFFFFFFF; // 1 int = 32 bits, holds 32/N elements of N bits
      if (usedBitCount == 1) {
         mask = 0x01;
      }
      else if (usedBitCount == 2) {
         mask = 0x03;
      }
      else if (usedBitCount <= 4) {
         mask = 0x0F;
      }
      else if (usedBitCount <= 8) {
         mask = 0xFF;
      }
      return mask << shiftBits;
   }//END getMask;

   protected void createRaster() {
      int width = bounds.getWidth();
      int height = bounds.getHeight();

      // determine the array divider & mask, 
      int divide = getDivider();
      // Row length in ints is the width rounded up. With width 10 and 4 elements per int, 10/4 = 2
      // and the remainder is nonzero, so each row gets 3 ints. IEEEremainder is nonzero exactly
      // when the width is not a multiple of the divider.
      width = width / divide;
      if (Math.IEEEremainder(bounds.getWidth(), divide) != 0) width++;
      // New rows are zeroed, so each element starts as palette index 0 or ARGB 0.
      rasterData = new int[height][];
      for (int h=0; h<height; h++) {
         rasterData[h] = new int[width];
      }//END for (each row)
   }//END createRaster

   // Object member functions
   public String toString() {
      String typeString = "UNDEFINED";
      switch (type) {
      case INDEXED: typeString = "INDEXED"; break;
      case ARGB:    typeString = "ARGB";    break;
      }//END switch

      StringBuffer output = new StringBuffer();
      
      output.append("ICRaster, ");
      output.append(typeString).append(" [");
      output.append("bounds=").append(bounds).append(", ");
      output.append("transparency=").append((255-transparency)*2.55).append("%]");

      return output.toString();
   }//END toString

   /**
    * Layout: width, height, usedBitCount, palette length, palette entries, then every stored int
    * row by row, all as big-endian ints. Rows are written packed, so the reader needs usedBitCount
    * to know the row length.
    */
   public void toStream(DataOutputStream output) throws IOException {
      output.writeInt(bounds.getWidth());
      output.writeInt(bounds.getHeight());
      output.writeInt(usedBitCount);

      output.writeInt(colors.length);
      for (int i=0; i<colors.length; i++) {
         output.writeInt(colors[i]);
      }//END for (each color)

      for (int r=0; r<rasterData.length; r++) {
         for (int c=0; c<rasterData[r].length; c++) {
            output.writeInt(rasterData[r][c]);
         }//END for (each col)
      }//END for (each row)
   }//END toStream(DataOutputStream)

   public void fromStream(DataInputStream input) throws IOException {
      int width = input.readInt();
      int height = input.readInt();
      // Negative sizes are rejected before anything is allocated.
      if (width < 0 || height < 0) {
         throw new IOException("invalid raster size: " + width + "x" + height);
      }//END if
      int bitCount = input.readInt();

      // up to 256 indexed colors are supported, direct color rasters have none
      int numColors = input.readInt();
      // The limit matches getUsedBits: at most 256 palette entries.
      if (numColors < 0 || numColors > 256) {
         throw new IOException("invalid color count: " + numColors);
      }//END if

      bounds.setWidth(width);
      bounds.setHeight(height);
      // usedBitCount is set before createRaster so rows get the packed length the writer used. Any
      // value below 32 is read as indexed.
      usedBitCount = bitCount;
      if (usedBitCount < 32) {
         type = INDEXED;
      }
      else {
         type = ARGB;
      }//END if (usedBitCount < 32)

      colors = new int[numColors];
      for (int i=0; i<colors.length; i++) {
         colors[i] = input.readInt();
      }//END for

      createRaster();
      for (int r=0; r<rasterData.length; r++) {
         for (int c=0; c<rasterData[r].length; c++) {
            rasterData[r][c] = input.readInt();
         }//END for
      }//END for
   }//END fromStream
   
   public void toStream(PrintStream output) {
      char[] hex = new char[8];
      // super.toString is Object's, giving the class name and hash code rather than this class's
      // summary.
      output.print(super.toString() + "\ncolor palette [");
      for (int i=0; i<colors.length; i++) {
         ICTextUtil.toHexChar(hex, colors[i]);
         if (i==0) {
            output.print(hex);
         }
         else {
            output.print(" " + new String(hex));
         }//END if
      }//END for (each color)
      output.print("]\n");
      output.print("rasterData [\n");
      switch (type) {
      case INDEXED:
         // Two hex digits per element for 8-bit indexes, one for 1, 2 or 4 bits.
         char[] i = new char[usedBitCount > 4 ? 2 : 1];
         int divider = getDivider();
         for (int r=0; r<bounds.getHeight(); r++) {
            for (int c=0; c<bounds.getWidth(); c++) {
               // determine the color used for the specified point
               int m = c/divider;
               int bitshift = (c%divider)*usedBitCount;
               int mask = getMask(bitshift);

               // draw the point
               ICTextUtil.toHexChar(i, (rasterData[r][m] & mask) >>> bitshift, false);
               if (c==0) {
                  output.print("  " + new String(i));
               }
               else {
                  output.print(i);
               }//END if
            }//END for (digit)
            output.print("\n");
         }//END for (rowIndex)
         break;
      case ARGB:
         for (int r=0; r<rasterData.length; r++) {
            for (int c=0; c<rasterData[r].length; c++) {
               ICTextUtil.toHexChar(hex, rasterData[r][c], false);
               if (c==0) {
                  output.print("  " + new String(hex));
               }
               else {
                  output.print(hex);
               }//END if
            }//END for
            output.print("\n");
         }//END for
         break;
      }//END switch

      output.print("]\n");
   }//END toStream(PrintStream)
}//END ICRaster
